/*
 * Describes one folder entry with ids, name and page position.
 */
package cn.briretix.yxt.base.navigation.file

import org.json.JSONObject

data class FileDataCache(
    var fileId: String = "",
    var packageId: String = "",
    var fileName: String = "",
    var curPage: Int = 0,
    var totalPage: Int = 0
) {

    /**
     * Only fileId and fileName are written; packageId and the page counters are left out.
     */
    fun toJSONObject():JSONObject{
        val obj = JSONObject()
        obj.put("fileId",fileId)
        obj.put("fileName",fileName)
        return obj
    }

    override fun toString(): String = "[" + fileId + " | " + fileName + " | " + curPage + " | " + totalPage + "]"
}
