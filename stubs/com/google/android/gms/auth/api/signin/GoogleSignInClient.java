// Stand-in for Google Sign-In (not the real library): nobody is signed in, so a silent sign-in fails with
// SIGN_IN_REQUIRED (4) and the sign-in intent opens internal.SignInHubActivity, which comes back with no account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private static final int SIGN_IN_REQUIRED = 4;
    private final Context context;

    /**
     * The options are ignored, while the real client asks for what they request.
     */
    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setClass(context, SignInHubActivity.class);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new ApiException(new Status(SIGN_IN_REQUIRED, "Sign in required")));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
