/*
 * Holds a single read-only integer qaId as a data-class value.
 */
package com.briretix.student.lib.api.request

data class AddLockByQAIdReq(
        val qaId: Int
)
