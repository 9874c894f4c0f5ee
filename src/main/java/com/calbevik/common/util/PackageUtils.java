/*
 * Package name and version name of the running app.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Gives the versionName from the manifest of the running package.
     */
    public static String getVersionName(Context context) {
        try {
            // If the package manager cannot find the app's own package, this returns an empty
            // string rather than throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
