/*
 * One history entry with an id, duration, file id and gone flag.
 */
package cn.briretix.yxt.http.bean.fastlive

data class GetLiveHistoryResp(val _id: String, val duration: Int, val fileId: String, val gone: Boolean)
