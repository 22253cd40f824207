/*
 * Writes non-null debug messages to the log under one fixed tag.
 */
package com.plugin.utils;

import android.util.Log;

public class F {
    private  boolean isDebug = true;

    public static void d(String msg) {
        if (msg != null)
            Log.d("Sininm_SDK", msg);
    }
}
