/*
 * Builds a TaggedResult with tag 18 from a raw token and its claims; when TokenParser throws zzvz,
 * it logs an error and uses an empty claim map instead.
 */
package auth.token;

import authlog.AuthLogger;
import results.TaggedResult;

import com.google.android.gms.internal.firebase_auth_api.zzvz;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {

    public static final AuthLogger logger = new AuthLogger("GetTokenResultFactory");

    public static TaggedResult fromToken(String token) {
        Map<String, Object> claims;

        try {
            claims = TokenParser.parseClaims(token);
        } catch (zzvz e) {
            logger.error("Error parsing token claims", e);
            claims = new HashMap();
        }

        return new TaggedResult(18, token, claims);

    }
}
