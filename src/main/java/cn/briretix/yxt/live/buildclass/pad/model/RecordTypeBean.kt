package cn.briretix.yxt.live.buildclass.pad.model

/**
 * The build-class record choice is the same bean as the app layer's.
 */
typealias RecordTypeBean = com.briretix.student.lib.liveclass.model.RecordTypeBean
