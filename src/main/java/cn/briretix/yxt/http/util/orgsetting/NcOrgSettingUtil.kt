/*
 * Keeps one OrgSettingResp in memory, backed by a JSON string stored through SpUtil under a single
 * key so it survives restarts. Reads load the stored JSON lazily on first use, while saves and
 * clear update memory and storage together.
 */
package cn.briretix.yxt.http.util.orgsetting

import cn.briretix.yxt.http.api.response.OrgSettingResp
import cn.briretix.yxt.util.sp.SpUtil
import com.google.gson.Gson

object NcOrgSettingUtil {
    private const val KEY_NC_ORG_SETTING = "KEY_NC_ORG_SETTING"

    private var ncOrgSettingResp: OrgSettingResp? = null
    fun getNcOrgSettingResp(): OrgSettingResp? {
        // While nothing is cached, each call rereads the stored JSON. An empty string means no
        // setting, and a parse failure leaves the result null, so the next call tries again.
        if (ncOrgSettingResp == null) {
            val configJson = SpUtil.getString(KEY_NC_ORG_SETTING) ?: ""
            if (configJson.isNotEmpty()) {
                try {
                    ncOrgSettingResp =
                        Gson().fromJson(configJson, OrgSettingResp::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return ncOrgSettingResp
    }
    @JvmStatic
    fun saveNcOrgSetting(resp: OrgSettingResp?) {
        ncOrgSettingResp = resp
        if (resp != null) {
            SpUtil.saveStringApply(KEY_NC_ORG_SETTING, Gson().toJson(resp))
        } else {
            SpUtil.saveStringApply(KEY_NC_ORG_SETTING, "")
        }
    }
    @JvmStatic
    fun clear() {
        ncOrgSettingResp = null
        SpUtil.saveStringApply(KEY_NC_ORG_SETTING, "")
    }
    @JvmStatic
    fun isEnableMall(): Boolean {
        // Without a stored setting the mall counts as disabled.
        return getNcOrgSettingResp()?.isEnableMall ?: false
    }
}
