/*
 * Holds a user's watch progress within a group.
 */
package com.briretix.student.lib.api.response

data class ProgressResponse(
		val userId: Int,
		val groupId: Int,
		val userType: Int,
		var watchProgress: Double
) {
	/**
	 * Excluded from data-class equals and copy.
	 */
	var name: String? = null
	var cover: String? = null
}
