/*
 * Decides whether the settings lab is shown: the app's package name must be in this whitelist and
 * the organisation settings must also allow it.
 */
package com.briretix.student.lib.mine.settings.lab

import android.content.Context

import com.briretix.student.lib.MainApplication

val SettingLabWhiteList = mutableListOf("com.briretix.studentClientBetaBRIRETIX", "com.briretix.yxt")

fun showSettingLab(context: Context): Boolean {
    val packageName: String = context.packageName
    return SettingLabWhiteList.contains(packageName) &&
        MainApplication.getApplication().orgSettingResp.showSettingLab()
}
