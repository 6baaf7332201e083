/*
 * Describes one class session with topic, media and teacher fields, nesting its timetable entry
 * with begin and end times.
 */
package com.briretix.student.lib.api.response

data class QueryClassDetailResponse(
		var id: Int,
		var topic: String?,
		var mediaType: Int,
		var sharpness: Int,
		var recordAvator: String? = "",
		var videoSource: Int,
		var teacher: Int,
		var teacherName: String? = "",
		var timeTable: TimeTableBean?
) : BasicResp<Any>() {

	/**
	 * Not a data class, so instances compare by identity.
	 */
	class TimeTableBean(
			var userId: Int,
			var userType: Int,
			var roleType: Int,
			var orgId: Int,
			var taskId: Int,
			var beginTime: Long,
			var endTime: Long,
			var topic: String,
			var taskType: Int,
			var taskGen: Int
	)
}
