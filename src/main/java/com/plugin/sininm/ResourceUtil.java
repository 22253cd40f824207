package com.plugin.sininm;

import android.content.Context;

/**
 * Looks resources up by type and name in the context's package. A name that isn't there gives
 * id 0.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getRawId(Context context, String name) {
        return getResId(context, name, "raw");
    }

    public static int getAnimId(Context context, String name) {
        return getResId(context, name, "anim");
    }

    public static String getString(Context context, String name) {
        return context.getString(getResId(context, name, "string"));
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
