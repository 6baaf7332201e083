/*
 * Mutable draft-refresh record, built empty or with all five fields set at once.
 */
package com.briretix.student.lib.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 草稿箱刷新相关.
 */
class RefreshDraftBean {
    var topic = ""
    var time: Long = 0
    var folderPath = ""
    var recordType=""
    /**
     * Fixes the JSON key as isKeepDraft instead of the name fastjson derives from the getter.
     */
    @get:JSONField(name = "isKeepDraft")
    var isKeepDraft: Boolean = false

    constructor()

    constructor(topic: String, time: Long, folderPath: String, recordType: String, isKeepDraft: Boolean) {
        this.topic = topic
        this.time = time
        this.folderPath = folderPath
        this.recordType=recordType
        this.isKeepDraft = isKeepDraft
    }
}
