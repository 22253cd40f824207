// Stand-in for Play services' ConnectionResult codes (Play services is not part of this build).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
