// Stand-in for Google sign-in's client (Play services is not part of this build). Its sign-in
// Intent opens the sign-in screen with the app's options; signOut forgets the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("serverClientId", options.idTokenClientId)
                .putExtra("requestEmail", options.email);
    }

    public void signOut() {
        GoogleSignIn.lastSignedInAccount = null;
    }
}
