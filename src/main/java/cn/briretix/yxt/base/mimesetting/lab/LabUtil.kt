/*
 * Decides whether the settings lab is shown and whether new live is on. The lab needs this app's
 * package in the whitelist and an org setting allowing it, and new live is checked only after that
 * gate passes.
 */
package cn.briretix.yxt.base.mimesetting.lab

import android.content.Context
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.sp.SpUtil

object LabUtil {

    val settingLabWhiteList = mutableListOf(
        "com.briretix.studentClientBetaBRIRETIX",
        "com.briretix.yxt",
    )

    @JvmStatic
    fun showSettingLab(context: Context): Boolean {
        val packageName = context.packageName
        // A null org response counts as false, so the lab stays hidden.
        return settingLabWhiteList.contains(packageName) && OrgSettingUtil.getInstance().getOrgSettingResp()?.showSettingLab() == true

    }

    @JvmStatic
    fun isOpenNewLive(context: Context): Boolean {
        if (!showSettingLab(context)) return false
        return SpUtil.getNewLiveSwitch(OrgSettingUtil.getInstance().getOrgSettingResp()?.labNewLiveOpen() == true)

    }

}
