/*
 * Carries a mutable list of Int groupIds and extends BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class UnReadNumReq(
    var groupIds:List<Int>
) :BasicReq()
