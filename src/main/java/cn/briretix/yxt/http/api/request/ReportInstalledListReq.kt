/*
 * Groups a list of InstalledList entries, each describing one app by package name, version and app
 * name.
 */
package cn.briretix.yxt.http.api.request

data class ReportInstalledListReq(
    val apps: List<InstalledList>
) {
    /**
     * Only packageName, appVersion and appName are required; the other four fields default to
     * null.
     */
    data class InstalledList(
        var sessionId: String? = null,
        var packageName: String,
        var appVersion: String,
        var appName: String,
        var status: Int? = null,
        var optType: Int? = null,
        var timeStamp: Long? = null
    )
}
