/*
 * Pairs a file id with a second id returned alongside it.
 */
package com.briretix.student.lib.api.response

data class CollectionResponse(
    val fileId: String,
    val _id: String//学生收藏Id
)
