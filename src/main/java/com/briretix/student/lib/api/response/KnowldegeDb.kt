/*
 * Immutable data class for one KnowldegeDb entry: integer ids and codes, a name, a string
 * resourceId and two Long timestamps.
 */
package com.briretix.student.lib.api.response

data class KnowldegeDb(
        val id: Int,
        val type: Int,
        val name: String,
        val resourceId: String,
        val packageId: Int,
        val status: Int,
        val createTime: Long,
        val updateTime: Long
)
