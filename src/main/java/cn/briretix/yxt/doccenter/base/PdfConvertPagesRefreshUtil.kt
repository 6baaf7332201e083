/*
 * Refreshes the parse state of unparsed PDF and Word items in the recent list. Only items in the
 * live_class scene are checked, and only when scroll page mode is enabled. The ids of unparsed
 * items are sent in one DataService request. Each returned record updates pdfConvertPages on the
 * matching caller-owned item in place. If anything changed, the whole list is rewritten to a
 * per-user cache file, and the callback is then posted to the main thread.
 */
package cn.briretix.yxt.doccenter.base

import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.briretix.yxt.base.util.FileCommonUtil
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.http.model.CommonFileEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.file.FileUtils

import com.google.gson.Gson

import java.io.File

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

/**
 * 最近列表中 PDF / Word 未解析标识（pdfConvertPages）的刷新工具。
 */
object PdfConvertPagesRefreshUtil {
    /**
     * This flag is set just before the request and cleared in both network callbacks. While it is
     * true, new calls return at once and never receive a callback.
     */
    private var isRefreshing =false
    interface RefreshCallback {
        fun onFinished(changed: Boolean)
    }

    /**
     * Posting through the main looper means onFinished runs on the UI thread, whatever thread
     * DataService calls back on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmStatic
    fun refreshRecentItemsIfNeeded(
        context: Context,
        scene: String?,
        items: List<CommonFileEntity>?,
        callback: RefreshCallback?,
    ) {
        // An empty list, or a refresh already in flight, ends the call without a request or a
        // callback.
        if (items == null || items.isEmpty() || isRefreshing) {
            return
        }
        if (!PdfConvertUnparsedUtil.shouldShowPdfConvertMark(scene)) {
            return
        }
        val targetIds = JSONArray()
        for (item in items) {
            if (!PdfConvertUnparsedUtil.isUnparsedPdfOrWord(
                    FileCommonUtil.getNameForSuffix(item),
                    item.pdfConvertPages
                )
            ) {
                continue
            }
            // Items whose myId is null or empty are left out, because the lookup is done by id.
            item.myId?.takeIf { it.isNotEmpty() }?.let { targetIds.put(it) }
        }
        if (targetIds.length() == 0) {
            return
        }
        isRefreshing = true
        DataService.getService()
            .fetchContentInfoByIds(LoginRespUtil.getToken(), targetIds, object : DataService.ContentInfoCallback {
                // The flag is cleared first, so a later call may start even while the results are
                // still being merged.
                override fun onSuccess(obj: JSONArray) {
                    isRefreshing = false
                    var changed = false
                    for (index in 0 until obj.length()) {
                        val refreshedItem = Gson().fromJson(
                            obj.getJSONObject(index).toString(),
                            CommonFileEntity::class.java
                        )
                        for (item in items) {
                            // The loop skips items with a different id and items whose page count
                            // is already current. It stops at the first item it updates, so a
                            // duplicated id only updates its first occurrence.
                            if (item.myId != refreshedItem.myId || item.pdfConvertPages == refreshedItem.pdfConvertPages) {
                                continue
                            }
                            item.pdfConvertPages = refreshedItem.pdfConvertPages
                            changed = true
                            break
                        }
                    }
                    // The cache is written only when at least one item changed. The callback still
                    // fires with false when nothing changed.
                    if (changed) {
                        persistRecentItems(context, items)
                    }
                    mainHandler.post(Runnable { callback?.onFinished(changed) })
                }

                // On failure only the flag is reset. No callback is posted and the items are left
                // as they were.
                override fun onFailure() {
                    isRefreshing = false
                }
            })
    }

    /**
     * Serializes every item through Gson and replaces the cache file with the whole list, not just
     * the changed entries.
     */
    private fun persistRecentItems(context: Context, items: List<CommonFileEntity>) {
        val cacheFile = recentCacheFile(context)
        cacheFile.parentFile?.mkdirs()
        val cacheArray = JSONArray()
        for (item in items) {
            cacheArray.put(JSONObject(Gson().toJson(item)))
        }
        FileUtils.writeFile(cacheFile.absolutePath, cacheArray.toString(), false)
    }

    private fun recentCacheFile(context: Context): File {
        // The cache path is filesDir/collection/<user id>.txt, so each logged-in user has a
        // separate recent cache.
        return File(context.filesDir, "collection/" + LoginRespUtil.getBriretixUserId() + ".txt")
    }
}
