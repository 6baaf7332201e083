/*
 * Holds one entry of a document-center back stack, a file or folder id and name plus current and
 * total page. Only id and name go into toJSONObject, so paging is lost when the path is saved.
 * equals and hashCode compare all four fields.
 */
package com.briretix.student.lib.doccenter.pad

import org.json.JSONObject

data class FileDataCache(
        var fileId: String = "",
        var fileName: String = "",
        var curPage: Int = 0,
        var totalPage: Int = 0) {

    /**
     * Used by FileDataSpCache.getPathList to build the saved path array.
     */
    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("fileId", fileId)
        jsonObject.put("fileName", fileName)
        return jsonObject
    }

    override fun toString(): String {
        return "[$fileId | $fileName | $curPage | $totalPage]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileDataCache) return false

        if (fileId != other.fileId) return false
        if (fileName != other.fileName) return false
        if (curPage != other.curPage) return false
        if (totalPage != other.totalPage) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + curPage.hashCode()
        result = 31 * result + totalPage.hashCode()
        return result
    }

}
