/*
 * Extends BasicReq with begin, end and delta time fields that start at 0 and stay mutable so they
 * can be set later; device defaults to mobile.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.request.BasicReq

data class WatchTJReq(val appId: String,
                      var beginTime: Long = 0,
                      var deltaTime: Long = 0,
                      val device: String = "mobile",
                      var endTime: Long = 0,
                      val meetingId: String,
                      val subId: String,
                      val userId: String): BasicReq()
