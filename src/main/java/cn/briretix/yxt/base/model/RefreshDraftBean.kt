package cn.briretix.yxt.base.model

import com.google.gson.annotations.SerializedName

/**
 *
 * @Description:刷新草稿
 */
class RefreshDraftBean(
    var topic: String = "",
    var time: Long = 0,
    var folderPath: String = "",
    var recordType: String = "",
    @get:SerializedName("isKeepDraft")
    var isKeepDraft:Boolean = false
) {
}
