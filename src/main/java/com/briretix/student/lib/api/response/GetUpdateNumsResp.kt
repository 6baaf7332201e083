/*
 * Groups five non-null integer counts into one immutable value object.
 */
package com.briretix.student.lib.api.response

data class GetUpdateNumsResp(
	val NewZY: Int,
	val NewInBox: Int,
	val NewQa: Int,
	val NewExam: Int,
	val NewTextNum: Int
)
