/*
 * Describes one installed app for Gson, mapping the JSON keys id, package_name, app_version and
 * app_name onto these properties.
 */
package com.briretix.student.lib.receiver

import com.google.gson.annotations.SerializedName

/**
 * status, timeStamp and failureReason default to null and, under Gson's default naming, keep their
 * own names as keys.
 */
data class ReceivedInstalledList(@SerializedName("id")var sessionId: Int?,
                                 @SerializedName("package_name")var packageName: String?,
                                 @SerializedName("app_version")var appVersion: String?,
                                 @SerializedName("app_name")var appName: String?,
                                 var status: Int? = null,
                                 var timeStamp:Long?=null,
                                 var failureReason:String?=null)
