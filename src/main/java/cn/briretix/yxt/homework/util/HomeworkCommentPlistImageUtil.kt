/*
 * Rewrites commentInfo.currentImage in a plist JSON so that every image becomes a `[fileId,
 * fileName]` pair. The field holds a JSON array serialized as a string. That string is parsed,
 * each entry is reduced to a bare file name, and the rebuilt array is written back as a string.
 * Any parse failure leaves the input unchanged.
 */
package cn.briretix.yxt.homework.util

import cn.briretix.yxt.util.logger.YXTLog

import java.io.File

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

/**
 * 将 commentInfo.currentImage 转为由 [fileId, fileName] 组成的数组，
 * fileName 统一为纯文件名；fileId 由 fileName 去掉扩展名得到。
 */
object HomeworkCommentPlistImageUtil {

    private const val TAG = "HomeworkCommentPlistImageUtil"

    /**
     * 规范化 plist JSON 中 commentInfo.currentImage。
     *
     * @param plistJson plist 的 JSON 字符串
     * @return 规范化后的 plist JSON 字符串；无 currentImage 或解析失败时返回原字符串
     */
    @JvmStatic
    fun normalizeCommentImagesInPlistJson(plistJson: String?): String {
        // Null becomes an empty string, while a blank non-null string is returned as given.
        if (plistJson.isNullOrBlank()) return plistJson ?: ""
        return try {
            val root = JSONObject(plistJson)
            val commentInfo = root.optJSONObject("commentInfo") ?: return plistJson
            val raw = commentInfo.optString("currentImage")
            if (raw.isBlank()) return plistJson

            val currentImage = JSONArray(raw)
            val normalized = normalizeCurrentImageArray(currentImage)
            // The array is stored back as a string, not as a nested array, matching the string
            // form it was read from.
            commentInfo.put("currentImage", normalized.toString())
            root.put("commentInfo", commentInfo)
            root.toString()
        } catch (e: Exception) {
            YXTLog.e(TAG, "normalizeCommentImagesInPlistJson: $e")
            plistJson
        }
    }

    private fun normalizeCurrentImageArray(images: JSONArray): JSONArray {
        val output = JSONArray()
        for (i in 0 until images.length()) {
            // Entries that yield no name, or that are neither strings nor arrays, are dropped
            // rather than kept.
            val entry = images.opt(i) ?: continue
            val fileName = resolveFileName(entry) ?: continue
            if (fileName.isEmpty()) continue

            // Only the last extension is stripped: `a.b.png` gives `a.b`, and a name without a dot
            // keeps the whole name as its id.
            val fileId = fileName.substringBeforeLast(".", fileName)
            val pair = JSONArray()
            pair.put(fileId)
            pair.put(fileName)
            output.put(pair)
        }
        return output
    }

    /**
     * [fileId, fileName] 中取 fileName（第二项）；兼容纯文件名/路径、以及单元素数组
     */
    private fun resolveFileName(entry: Any): String? {
        return when (entry) {
            is String -> {
                val name = File(entry).name
                if (name.isEmpty()) null else name
            }
            is JSONArray -> {
                // A pair of two or more items uses its second item, and a one-element array uses
                // its only item. `["x", "dir/y.jpg"]` gives `y.jpg`, and an empty array gives
                // null.
                val raw = when {
                    entry.length() > 1 -> entry.optString(1)
                    entry.length() == 1 -> entry.optString(0)
                    else -> null
                }
                val name = raw?.let { File(it).name }
                if (name.isNullOrEmpty()) null else name
            }
            else -> null
        }
    }
}
