/*
 * Request carrying one mutable, non-null packageId Int with no BasicReq base.
 */
package com.briretix.student.lib.api.request

data class QueryLastStudyRequest(var packageId: Int)
