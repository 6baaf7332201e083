/*
 * Reads the installed app's version name from the package manager, giving an empty string when
 * that name is null or the package lookup fails.
 */
package com.briretix.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Version {

    /** The installed version name of the app, "" when unknown. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
