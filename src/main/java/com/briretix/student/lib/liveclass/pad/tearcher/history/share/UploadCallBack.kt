/*
 * Reports an upload's outcome: success with path, URL and result maps; failure with code and
 * message; or notImplemented.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

interface UploadCallBack {
    fun success(path: String?, url: String?, result: ArrayList<Map<String, Any>>?)
    fun failed(errorCode: Int?, errorMessage: String?)
    fun notImplemented()
}
