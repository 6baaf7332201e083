/*
 * Live URL request whose six fields are all required; it does not extend BasicReq.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetLiveUrlReq(val appId: String, val meetingId: String, val subId: String, val userId: Int, val userType: Int, val orgId: String)
