/*
 * User info request whose only field, org, defaults to 1 when omitted.
 */
package cn.briretix.yxt.http.api.request

class GetUserInfoReq2(
    val org: Int = 1  //默认为1
) : BasicReq()
