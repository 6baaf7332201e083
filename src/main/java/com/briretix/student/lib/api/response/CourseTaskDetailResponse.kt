package com.briretix.student.lib.api.response

/**
 * 获取任务详情的返回体
 */
data class CourseTaskDetailResponse(
    var customLearn: Int//0:原格式,1:手机格式,2:独立启动模式
) : BasicResp<Any>()
