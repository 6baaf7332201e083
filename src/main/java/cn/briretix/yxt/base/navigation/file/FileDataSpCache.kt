/*
 * Converts folder paths to and from a JSON array string of id/name objects. The getPathList
 * overloads serialize a back stack, optionally with one extra entry, or a list, and parsePath
 * rebuilds the list. getFileDataSpCacheList reads a tab's stored path through SpUtil and returns
 * at least one entry.
 */
package cn.briretix.yxt.base.navigation.file

import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import java.util.Stack
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class FileDataSpCache(var fileId:String="",var fileName:String="") {
    companion object {
        const val FILE_ID = "fileId"
        const val FILE_NAME = "fileName"

        private const val TAG = "FileDataSpCache"

        @JvmStatic
        fun getPathList(backStack: Stack<FileDataCache>):String{
            val array =   JSONArray()
            // Stack iterates in push order, so the array runs from the first pushed entry to the
            // most recent.
            for (cache in backStack){
                array.put(cache.toJSONObject())
            }
            return array.toString()
        }

        @JvmStatic
        fun getPathList(backStack: Stack<FileDataCache>,fileId:String,packageId:String,fileName:String):String{
            val array =   JSONArray()
            for (cache in backStack){
                array.put(cache.toJSONObject())
            }
            // The new folder goes last, after the stack contents, without being pushed onto the
            // stack.
            array.put(FileDataCache(fileId,packageId,fileName).toJSONObject())
            return array.toString()
        }

        @JvmStatic
        fun getPathList(caches:List<FileDataSpCache>): String{
            val array = JSONArray()
            for (cache in caches){
                array.put(cache.toJSONObject())
            }
            return array.toString()
        }

        @JvmStatic
        fun parsePath(path:String): MutableList<FileDataSpCache> {
            val list: MutableList<FileDataSpCache> = mutableListOf()
            try {
                val array =  JSONArray(path)
                for (index in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(index)
                    list.add(FileDataSpCache(jsonObject))
                }
            } catch (e: JSONException) {
                YXTLog.e(TAG, "JSONException: $e")
            }
            return list
        }

        /** Reads the stored path for the tab, seeding it with the root folder when nothing is stored. */
        @JvmStatic
        fun getFileDataSpCacheList(tabId: Int, rootDirName:String): MutableList<FileDataSpCache> {
            val list = parsePath(SpUtil.getDocCenterPath(tabId))
            // An empty stored path and an unparsable one both land here.
            if(list.isEmpty()) {
                YXTLog.i(TAG, "getFileDataSpCacheList mFileDataSpCacheList isEmpty")
                // The root entry uses the directory name as both id and name, e.g. "Docs" gives
                // {fileId:"Docs", fileName:"Docs"}.
                list.add(FileDataSpCache(rootDirName,rootDirName))
                SpUtil.setDocCenterPath(tabId, getPathList(list))
                YXTLog.i(TAG, "getFileDataSpCacheList setRootFolder: $tabId, $rootDirName, $rootDirName")
            }
            return list
        }
    }

    constructor(obj: JSONObject) : this(){
        // optString yields an empty string for a missing key, so absent fields do not throw.
        fileId = obj.optString(FileDataSpCache.FILE_ID)
        fileName = obj.optString(FileDataSpCache.FILE_NAME)
    }

    private fun toJSONObject(): JSONObject{
        val obj = JSONObject()
        obj.put(FileDataSpCache.FILE_ID,fileId)
        obj.put(FileDataSpCache.FILE_NAME,fileName)
        return obj
    }
}
