// Stand-in for Google Sign-In (not the real library): no sign-in service is rebuilt. The sign-in intent comes back
// with no account (see internal.SignInHubActivity), so the caller's error path runs.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    static final String EXTRA_STATUS = "googleSignInStatus";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Succeeds only when the result intent carries an account; else fails with the status it carries. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Status status = Status.RESULT_INTERNAL_ERROR;
        GoogleSignInAccount account = null;
        if (data != null) {
            account = data.getParcelableExtra(EXTRA_ACCOUNT);
            Status carried = data.getParcelableExtra(EXTRA_STATUS);
            if (account != null) {
                status = Status.RESULT_SUCCESS;
            } else if (carried != null) {
                status = carried;
            }
        }
        if (status.isSuccess() && account != null) {
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(status));
    }
}
