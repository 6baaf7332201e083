/*
 * Holds the list of LiveClassUser entries for a live class.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetLiveClassUserResp(val list: List<LiveClassUser>)
