package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import android.os.Build
import cn.briretix.yxt.http.api.response.TokenResp
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun TokenResp.StsToken.getHost(): String {
  return if (this.host != null) {
    this.host
  } else if (this.accelerateDomain != null) {
    this.accelerateDomain
  } else {
    "${this.bucket}.${this.region}.${this.domain ?: "aliyuns.com"}"
  }
}

private fun getIso8601Time(): String {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    val formatter = DateTimeFormatter.ofPattern("")
    val now = LocalDateTime.now(ZoneOffset.UTC)
    val iso8601Time = now.format(formatter)
    iso8601Time
  } else {
    // Android 8.0 以下版本使用 SimpleDateFormat 标准库函数
    val format = SimpleDateFormat("", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    val timeString = format.format(Date())
    timeString
  }
}

private fun formatDate(date: Date): String {
  val week = listOf<String>("", "", "", "", "", "", "")
  val month = listOf<String>("", "", "", "", "", "", "",
      "", "", "", "", "")
  val cd = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
  cd.setTime(date)
  //week
  val iWeekId = cd[Calendar.DAY_OF_WEEK]
  //day
  val iDay = cd[Calendar.DAY_OF_MONTH]
  //month
  val iMonth = cd[Calendar.MONTH]
  //year
  val iYear = cd[Calendar.YEAR]
  //hour
  val iHour = cd[Calendar.HOUR_OF_DAY]
  //minute
  val iMinute = cd[Calendar.MINUTE]
  //second
  val iSecond = cd[Calendar.SECOND]

  var formatDate = StringBuffer()
  formatDate.append(week.get(iWeekId - 1)).append(", ")
      .append(if (iDay <= 9) "0" else "").append(iDay.toString())
      .append(" ").append(month.get(iMonth)).append(" ").append(iYear.toString())
      .append(if (iHour <= 9) " 0" else " ").append(iHour.toString())
      .append(if (iMinute <= 9) ":0" else ":").append(iMinute.toString())
      .append(if (iSecond <= 9) ":0" else ":").append(iSecond.toString())
      .append(" GMT")
  return formatDate.toString()
}
