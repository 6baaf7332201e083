package com.briretix.student.lib.liveclass.model

/**
 * Mutable selectable entry whose index defaults to 1, with a nullable name and a selection flag
 * that starts false.
 */
data class RecordTypeBean(
	var index: Int = 1,
	var name: String?,
	var isSelected: Boolean = false
)
