/*
 * Class detail query body holding one id; it does not extend BasicReq.
 */
package com.briretix.student.lib.api.request

data class QueryClassDetailRequest(var liveclassId: Int)
