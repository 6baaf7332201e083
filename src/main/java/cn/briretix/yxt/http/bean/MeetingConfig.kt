/*
 * Holds a meeting host, port and raw query string, and derives a numeric pv value from the query.
 */
package cn.briretix.yxt.http.bean

import android.net.Uri

class MeetingConfig(val host: String?, val port: Int?, val query: String?) {

    val pv: Double
        get() {
            // Uri.parse needs a full URI, so the query is appended to a fixed base; a missing or
            // non-numeric pv gives 0.0.
            return Uri.parse("https://www.meeting.example?" + query).getQueryParameter("pv")?.toDoubleOrNull() ?: 0.0
        }
}
