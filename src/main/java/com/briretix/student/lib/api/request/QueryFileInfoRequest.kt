/*
 * Request carrying one nullable file id; a null fileId is accepted at construction.
 */
package com.briretix.student.lib.api.request

data class QueryFileInfoRequest(val fileId: String?)
