/*
 * Holds an ArrayList of Long qaIds; copy() shares that same list instance.
 */
package com.briretix.student.lib.api.request

data class CheckLockByQAIdsReq(
        val qaIds: ArrayList<Long>
)
