/*
 * Lists apps with a total count; every AppInfo field is nullable and defaults to null.
 */
package cn.briretix.yxt.http.api.response

data class InstallListResp(
    val apps: List<AppInfo>,
    val total: Int,

    ) {
    data class AppInfo(
        val sessionId: String? = null,
        val appName: String? = null,
        val appVersion: String? = null,
        val packageName: String? = null,
        val apkUrl: String? = null,

        )

}
