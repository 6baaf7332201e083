/*
 * Both fields are non-null, so each value must be given at construction.
 */
package cn.briretix.yxt.http.api.response

data class PackageManagerAppVersionResp(
    val appVersion: String,
    val apkUrl: String
)
