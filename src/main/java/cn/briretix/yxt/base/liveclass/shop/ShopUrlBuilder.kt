package cn.briretix.yxt.base.liveclass.shop

import cn.briretix.upime.shop.ShopUrlRequest
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.web.url.SingleUrlGetter

import com.briretix.util.BriretixProp

/**
 * 作用：根据 appType 构建商城地址。
 * Role: build shop page url by appType.
 */
object ShopUrlBuilder {

    private const val TAG = "ShopUrlBuilder"

    /**
     * Returns "" for a blank appType or for any exception. A null result from the getter counts as
     * an exception through !!.
     */
    fun build(request: ShopUrlRequest): String {
        // 作用：基础校验，防止空值导致无效跳转。
        // Role: guard empty inputs to avoid invalid navigation.
        val appType = request.appType.trim()
        if (appType.isEmpty()) {
            YXTLog.w(TAG, "build: appType empty")
            return ""
        }
        return run {
            // 作用：异常时返回空串，避免外部调用 crash。
            // Role: return empty string on failure to avoid crashing callers.
            try {
                // 作用：使用通用接口拼接商城地址。
                // Role: build shop url using the common getter.
                SingleUrlGetter.getShopPageUrl(appType)!!
            } catch (e: Exception) {
                YXTLog.w(TAG, "build failed appType=$appType err=$e")
                ""
            }
        }
    }

    /**
     * Each parameter is added only when its value is non-empty and "key=" is not already in the
     * url. For example, "h/p" gives "h/p?androidVersion=…&…&isWindow=0".
     */
    fun appendOpenPageParams(url: String): String {
        if (url.isEmpty()) {
            return url
        }
        var target = url
        target = appendAndroidPadParam(target)
        target = appendQueryParam(target, "androidVersion", BriretixProp.getApp_ver())
        target = appendQueryParam(target, "oemName", BriretixProp.getOem())
        target = appendQueryParam(target, "platform", SpUtil.getString("custom_platform") ?: "")
        target = appendQueryParam(target, "isWindow", "0")
        return target
    }

    fun appendAndroidPadParam(url: String): String {
        // 作用：平板端追加标识参数。
        // Role: append pad flag on tablet devices.
        if (!DeviceUtil.isPad()) {
            return url
        }
        if (url.contains("isAndroidPad=")) {
            return url
        }
        // Joins with "?" or "&" depending on whether the url already carries a query.
        return appendQueryParam(url, "isAndroidPad", "true")
    }

    private fun appendQueryParam(url: String, key: String, value: String): String {
        // The presence check matches a substring, so "key=" inside another parameter's name also
        // counts as present.
        if (value.isEmpty() || url.contains("$key=")) {
            return url
        }
        val separator = if (url.contains("?")) "&" else "?"
        return "$url$separator$key=$value"
    }
}
