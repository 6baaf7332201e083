/*
 * Response with a nullable exceed flag and nullable total and used counts.
 */
package com.briretix.student.lib.api.response

data class OrgStorageResp(
        val isExceed: Boolean?,
        val total: Long?,
        val used: Long?) : BasicResp<Any>()
