/*
 * Holds a single read-only integer orgId as a data-class value.
 */
package com.briretix.student.lib.api.request

data class ConfigPrepareLessonRequest (
    val orgId: Int
)
