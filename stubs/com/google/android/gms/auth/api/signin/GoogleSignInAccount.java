// Stand-in for a Google account signed in through Play services (not part of this build): the id
// and id token that the sign-in screen returned. Its id token lasts an hour, as Google's do.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private static final long ID_TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000;

    private final String id;
    private final String idToken;
    private final long expiresAt;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
        this.expiresAt = System.currentTimeMillis() + ID_TOKEN_LIFETIME_MILLIS;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
