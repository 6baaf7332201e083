/*
 * Pairs file and directory ids with watchProgress and availWatchTimes counts.
 */
package com.briretix.student.lib.course.model

data class CourseProgressBean(var fileId: String?,
                              var dirId: String?,
                              var watchProgress: Int,
                              var availWatchTimes: Int)
