/*
 * Carries a non-null deviceToken string and extends BasicReq with no constructor arguments.
 */
package com.briretix.student.lib.api.request

data class BindDeviceReq(val deviceToken: String) :BasicReq()
