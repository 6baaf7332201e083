/*
 * Reports one OSS upload's outcome: success with result maps, or failure details.
 */
package cn.briretix.yxt.http.util.oss

interface UploadCallBack {
    fun success(path: String?, url: String?, result : ArrayList<MutableMap<String, Any?>?>)
    fun failed(errorCode: Int?, errorMessage: String?)
}
