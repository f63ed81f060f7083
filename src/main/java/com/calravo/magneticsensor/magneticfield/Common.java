/*
 * Helpers for store links: one reads the package name from a link's id query parameter, the other
 * asks the package manager whether that package is installed.
 */
package com.calravo.magneticsensor.magneticfield;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Common {

    /**
     * The package name in a store link, its "id" parameter.
     */
    public static String getPackageName(String link) {
        return Uri.parse(link).getQueryParameter("id");
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            // Flags 0 requests no extra details, because only whether the lookup throws decides
            // the result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
