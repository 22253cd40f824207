// Stand-in for Google sign-in (Play services is not part of this build). There is no account until
// the sign-in screen returns one: its result Intent carries the account's "id" and "idToken", and
// a result without an id is a cancelled sign-in. The account returned stays the last signed-in
// account until GoogleSignInClient.signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new Task<>(null, new ApiException("12501: sign-in cancelled"));
        }
        lastSignedInAccount = new GoogleSignInAccount(id, data.getStringExtra("idToken"));
        return new Task<>(lastSignedInAccount, null);
    }
}
