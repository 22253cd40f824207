/*
 * Holds this package's custom permission name strings as constants, so code can refer to them by
 * field.
 */
package com.dortevan.cubinet.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dortevan.cubinet.android.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.dortevan.cubinet.android.permission.JPUSH_MESSAGE";
    }
}
