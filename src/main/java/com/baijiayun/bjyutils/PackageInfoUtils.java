package com.baijiayun.bjyutils;

import android.content.Context;

public class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    /** The application's label. */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
