/*
 * Request that wraps one SignParamsBean under signParams and extends BasicReq.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class GetUpimeSignReq(
    val signParams: SignParamsBean
) : BasicReq()
