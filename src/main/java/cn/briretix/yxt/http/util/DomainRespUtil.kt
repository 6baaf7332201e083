/*
 * Applies a server-sent domain config: it stores the response, makes the primary and backup routes
 * end with "/", and keeps the current single-page path unless it matches neither route. It also
 * sets the image download host and, when given, the website domain, then starts route detection.
 * selectSinglePage tries the route last saved in SpUtil first. The path chosen by
 * NetworkUtil.detectAndSelectRoute is applied on the UI thread through EnvUtil.updateSinglePage,
 * and a failed detection does nothing further.
 */
package cn.briretix.yxt.http.util

import android.text.TextUtils

import cn.briretix.yxt.http.api.response.DomainResp
import cn.briretix.yxt.http.util.network.NetworkUtil
import cn.briretix.yxt.util.ThreadUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.string.StringUtil

import com.google.gson.Gson
import com.briretix.util.BriretixProp

object DomainRespUtil {
    private const val TAG = "DomainRespUtil"

    @JvmStatic
    var domainResp: DomainResp? = null

    @JvmStatic
    fun handleDomain(domainResp: DomainResp) {
        DomainRespUtil.domainResp = domainResp
        YXTLog.i(TAG, "Get remote domain. ${Gson().toJson(domainResp)}")
        // 主备路由统一以 / 结尾，备用路由为空时使用主路由
        val correctedRhost: String = domainResp.rhost?.let { if (!it.endsWith("/")) "${it}/" else domainResp.rhost } ?: domainResp.rhost
        val correctedBakRhost: String = domainResp.rhost2?.let { if (!it.endsWith("/")) "${it}/" else it } ?: domainResp.rhost
        if (BriretixProp.getSinglePagePath() != correctedRhost && BriretixProp.getSinglePagePath() != correctedBakRhost) {
            // 当前路径不是主备路由之一时，才切换到主路由
            BriretixProp.setSinglePagePath(correctedRhost)
        }
        StringUtil.DOWNLOAD_PATH = domainResp.downloadImgHost
        if (!TextUtils.isEmpty(domainResp.websiteDomain)) {
            EnvUtil.setWebsiteDomain(domainResp.websiteDomain)
        }
        YXTLog.i(TAG, "Get domainResp.rhost: ${domainResp.rhost}")
        YXTLog.i(TAG, "Get domainResp.rhost2: ${domainResp.rhost2}")
        if (domainResp.rhost2 != null) {
            selectSinglePage(domainResp.rhost, domainResp.rhost2)
        } else {
            selectSinglePage(domainResp.rhost, domainResp.rhost)
        }
    }

    private fun selectSinglePage(rhost1: String, rhost2: String) {
        var mainUrl = rhost1
        var backupUrl = rhost2
        YXTLog.i(TAG, "Start route detection. main: $mainUrl, backupUrl: $backupUrl")
        // 上次选中的路由不是主路由时，交换主备路由
        if (SpUtil.getSinglePage() != null) {
            val correctedMainUrl = if (!mainUrl.endsWith("/")) "${mainUrl}/" else mainUrl
            if (SpUtil.getSinglePage() != correctedMainUrl) {
                mainUrl = rhost2
                backupUrl = rhost1
            }
        }
        YXTLog.i(TAG, "Start route detection. main: $mainUrl, backupUrl: $backupUrl")
        // Only the success callback changes state, and it switches to the UI thread before
        // updating the environment.
        NetworkUtil.detectAndSelectRoute(mainUrl, backupUrl, { selectedPath ->
            ThreadUtils.runOnUiThread {
                YXTLog.i(TAG, "selete single page: $selectedPath")
                EnvUtil.updateSinglePage(selectedPath, false)
            }
        }, {
            // 路由检测失败时不做处理
        })
    }
}
