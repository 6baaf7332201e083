/*
 * Holds the settings for one live class session and fills them from a URL query string through
 * parseQuery. Each parameter is read by name. Numeric ones fall back to fixed defaults when they
 * are missing or not a number. A d_dimension value of the form WIDTHxHEIGHT also sets the width,
 * height, ratio and camera height. isAudio and isVideo are derived from mediaType.
 */
package cn.briretix.data

import android.net.Uri
import android.text.TextUtils

class LiveClassConfig {
    var appId: String? = null
    var meetingId: String? = null
    var beginTime: Long = 0
    var validTime: Long = 0
    var endTime: Long? = null
    var meetingType: String? = null
    var userType: String? = null
    var loginName: String? = null
    var vendorType: String? = null
    var uniqueId: String? = null
    var onlineMode = 6
    /**
     * Starts as "audio", but parseQuery sets it to null when the parameter is absent, and then
     * isAudio and isVideo are both false.
     */
    var mediaType: String? = "audio"
    var pv: Number = 0
    var signature: String? = null
    /**
     * Starts at VD_360P, but parseQuery replaces it with the d_sharpness value, or with VD_720P
     * when that parameter is absent.
     */
    var videoDimension = VD_360P
    var openFileMode: String? = null
    val isAudio: Boolean get() = "audio" == mediaType
    val isVideo: Boolean get() = "video" == mediaType

    /**
     * Stays 4:3 unless parseQuery finds a d_dimension that parses.
     */
    var flutterDimensionRatio: Double = 4.0 / 3.0

    var flutterWidth = 0.0
    var flutterHeight = 0.0
    var cameraHeight = 0.0

    var d_dimension: String? = null
    var d_restrictAssistantPerm: Int = 0
    var uniqueMeetingId: String? = null
    var subId: Int = 0
    var classOption: Int = 0
    var videoStream: Int = 0

    var userName: String? = null
    var avatarInterval: Int = 0

    fun parseQuery(query: String) {
        // Dummy base so the query string can be parsed as a URI
        val url = "https://classroom.example?$query"
        val uri = Uri.parse(url)

        this.appId = uri.getQueryParameter("appId")
        this.meetingId = uri.getQueryParameter("meetingId")
        // A missing or non-numeric value gives 0, while endTime below stays null in that case.
        this.beginTime = uri.getQueryParameter("beginTime")?.toLongOrNull() ?: 0
        this.validTime = uri.getQueryParameter("validTime")?.toLongOrNull() ?: 0
        this.endTime = uri.getQueryParameter("endTime")?.toLongOrNull()
        this.meetingType = uri.getQueryParameter("meetingType")
        this.userType = uri.getQueryParameter("userType")
        this.loginName = uri.getQueryParameter("loginName")
        this.vendorType = uri.getQueryParameter("vendorType")
        this.uniqueId = uri.getQueryParameter("uniqueId")
        this.onlineMode = uri.getQueryParameter("onlineMode")?.toIntOrNull() ?: 6
        this.mediaType = uri.getQueryParameter("mediaType")
        this.signature = uri.getQueryParameter("signature")
        this.videoDimension = uri.getQueryParameter("d_sharpness") ?: VD_720P
        this.openFileMode = uri.getQueryParameter("openFileMode")

        this.d_dimension = uri.getQueryParameter("d_dimension")
        this.d_restrictAssistantPerm = uri.getQueryParameter("d_restrictAssistantPerm")?.toIntOrNull() ?: 0

        // Only the first two parts are used, so "1280x720" gives width 1280, height 720,
        // cameraHeight 80 and a ratio of about 1.78; "1280x" or "12.5x720" leaves the defaults.
        d_dimension?.let {
            val arr = it.split("x")
            // The isNotEmpty checks are needed because TextUtils.isDigitsOnly returns true for an
            // empty string.
            if (arr.size >= 2 && arr[0].isNotEmpty() && arr[1].isNotEmpty() &&
                TextUtils.isDigitsOnly(arr[0]) && TextUtils.isDigitsOnly(arr[1])) {
                flutterWidth = arr[0].toDouble()
                flutterHeight = arr[1].toDouble()
                cameraHeight = flutterHeight / 9
                flutterDimensionRatio = flutterWidth / flutterHeight
            }
        }
    }

    companion object {
        const val VD_360P = "10"
        const val VD_720P = "20"
        const val VD_1080P = "30"
    }


}
