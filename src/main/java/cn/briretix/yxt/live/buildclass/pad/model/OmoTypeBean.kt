package cn.briretix.yxt.live.buildclass.pad.model

/**
 * The build-class OMO choice is the same bean as the app layer's.
 */
typealias OmoTypeBean = com.briretix.student.lib.liveclass.model.OmoTypeBean
