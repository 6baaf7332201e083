/*
 * Decides whether the bottom mall tab is shown, reading the guest setting for guests and the org
 * setting for logged-in users.
 */
package com.briretix.student.lib.app.util

import cn.briretix.yxt.http.util.login.LoginStatusUtil
import cn.briretix.yxt.http.util.orgsetting.NcOrgSettingUtil
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

/**
 * 底部的商城tab是否展示
 */
object MallTabUtil {
    @JvmStatic
    fun shouldShowMall(): Boolean {
        return if (LoginStatusUtil.isGuest) {
            NcOrgSettingUtil.isEnableMall()
                    // 游客是否开通商城
        } else {
            OrgSettingUtil.getInstance().isEnableMall
                    // 是否开通商城
        }

    }
}
