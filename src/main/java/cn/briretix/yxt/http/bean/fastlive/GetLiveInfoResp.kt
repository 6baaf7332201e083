/*
 * Pairs a LiveInfo with a dwords list whose elements are untyped (Any).
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetLiveInfoResp(val dwords: List<Any>, val liveInfo: LiveInfo)
