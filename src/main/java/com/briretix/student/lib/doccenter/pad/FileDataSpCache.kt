/*
 * Keeps a document-center folder path per tab as a JSON array of {fileId, fileName} objects, saved
 * and loaded through SpUtil. The getPathList overloads turn a FileDataCache back stack or a list
 * of these entries into that string, and parsePath reads it back. getFileDataSpCacheList loads a
 * tab's path and, when nothing is stored, seeds and saves a root entry, so callers always get at
 * least one entry.
 */
package com.briretix.student.lib.doccenter.pad

import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import java.util.Stack

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class FileDataSpCache(
        var fileId: String = "",
        var fileName: String = "") {

    /**
     * optString yields "" for a missing key, so a partial object still builds an entry.
     */
    constructor(obj: JSONObject) : this() {
        fileId = obj.optString(FILE_ID)
        fileName = obj.optString(FILE_NAME)
    }

    private fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(FILE_ID, fileId)
        jsonObject.put(FILE_NAME, fileName)
        return jsonObject
    }

    override fun toString(): String {
        return "FileDataSpCache(fileId=$fileId, fileName=$fileName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileDataSpCache) return false

        if (fileId != other.fileId) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    companion object {
        private const val TAG = "FileDataSpCache"

        const val FILE_ID = "fileId"
        const val FILE_NAME = "fileName"

        @JvmStatic
        fun getPathList(backStack: Stack<FileDataCache>): String {
            val jsonArray = JSONArray()
            backStack.forEach {
                jsonArray.put(it.toJSONObject())
            }
            return jsonArray.toString()
        }

        @JvmStatic
        fun getPathList(backStack: Stack<FileDataCache>, fileId: String, fileName: String): String {
            val jsonArray = JSONArray()
            backStack.forEach {
                jsonArray.put(it.toJSONObject())
            }
            jsonArray.put(FileDataCache(fileId, fileName).toJSONObject())
            return jsonArray.toString()
        }

        @JvmStatic
        fun getPathList(caches: List<FileDataSpCache>): String {
            val jsonArray = JSONArray()
            caches.forEach {
                jsonArray.put(it.toJSONObject())
            }
            return jsonArray.toString()
        }

        @JvmStatic
        fun parsePath(path: String): MutableList<FileDataSpCache> {
            val list = mutableListOf<FileDataSpCache>()
            try {
                JSONArray(path).let { jsonArray ->
                    for (i in 0 until jsonArray.length()) {
                        list.add(FileDataSpCache(jsonArray.getJSONObject(i)))
                    }
                }
            } catch (e: JSONException) {
                YXTLog.e(TAG, "JSONException: $e")
            }
            return list
        }

        @JvmStatic
        fun getFileDataSpCacheList(tabId: Int, rootDirName: String): MutableList<FileDataSpCache> {
            val fileDataSpCacheList = parsePath(SpUtil.getDocCenterPath(tabId))
            if (fileDataSpCacheList.isEmpty()) {
                YXTLog.i(TAG, "getFileDataSpCacheList mFileDataSpCacheList isEmpty")
                fileDataSpCacheList.add(FileDataSpCache(rootDirName, rootDirName))
                SpUtil.setDocCenterPath(tabId, getPathList(fileDataSpCacheList))
                YXTLog.i(TAG, "getFileDataSpCacheList setRootFolder: $tabId, $rootDirName, $rootDirName")
            }
            return fileDataSpCacheList
        }
    }
}
