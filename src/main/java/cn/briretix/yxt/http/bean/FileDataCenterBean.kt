/*
 * Holds one file-center entry read by Gson, with "_id" mapped to id; since every constructor
 * parameter has a default, missing JSON keys keep those defaults.
 */
package cn.briretix.yxt.http.bean

import com.google.gson.annotations.SerializedName

/**
 * isSelected is the only var, so it alone can change after parsing.
 */
data class FileDataCenterBean (
        @SerializedName("_id")
        val id: String? = "",
        val name: String? = "",
        val type: Int = 0,
        val userId: Int = 0,
        val userType: Int = 0,
        val orgId: Int = 0,
        val parentId: String? = "",
        val createTime: Long = 0,
        val updateTime: Long = 0,
        val originId: String? = "",
        val ntype: Int = 0,
        val myid: String? = "",
        val fileCount: Int = 0,
        val isEncrypt: Boolean = false,
        var isSelected: Boolean = false,
        val isRootDir: Boolean = false
)
