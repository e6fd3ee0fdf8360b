// Stand-in for Google Sign-In (not the real library): the activity behind the sign-in intent. No account can be
// chosen here, so it finishes at once as a cancelled sign-in (RESULT_CANCELED, status SIGN_IN_CANCELLED 12501).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {
    private static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(SIGN_IN_CANCELLED)));
        finish();
    }
}
