/*
 * Compresses a log directory into upload_log.zip and uploads that archive, together with a JSON
 * part describing the user and device, as a multipart POST to the log host. start stores the
 * context and then runs compressFile and uploadFile in order on a GlobalScope coroutine.
 * compressFile sets the shared mZipDir path that uploadFile and deleteFile read, so nothing is
 * sent when the directory is missing or empty. The upload itself is queued asynchronously on the
 * OkHttp client. Any server response clears the log files and deletes the archive, while a network
 * failure deletes only the archive.
 */
package com.briretix.plasoliveclassandroidsdk.control

import android.content.Context
import android.text.TextUtils

import cn.briretix.Globals
import cn.briretix.api.HttpUtils

import cn.briretix.yxt.util.system.DeviceUUIDUtils
import com.briretix.plasoliveclassandroidsdk.util.CommUtil
import com.briretix.plogger.upime.UpimeLog
import com.briretix.util.ZIP
import com.briretix.xlog.LogUtils

import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.net.URLDecoder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

class UploadLogManager private constructor() {

    /**
     * Used only for the device id lookup in getRequestJson, and replaced on each start.
     */
    private var mContext: Context? = null
    private var mZipDir: String? = null

    private val TAG = "UploadLogManager"

    /**
     * The holder is created once, when instance is first reached through the companion.
     */
    private object Holder {
        val holder: UploadLogManager = UploadLogManager()
    }

    fun start(context: Context?, logDir: String?) {
        mContext = context
        if (TextUtils.isEmpty(logDir)) {
            return
        }
        // GlobalScope ties this work to no lifecycle. The compression finishes before the upload
        // begins because both calls run sequentially in the same coroutine.
        GlobalScope.launch {
            compressFile(logDir)
            uploadFile(logDir)
        }
    }

    private fun compressFile(logDir: String?) {
        if (TextUtils.isEmpty(logDir)) {
            return
        }
        val dirFile = File(logDir)
        if (dirFile.exists()) {
            val files = dirFile.listFiles()
            if (null != files && files.isNotEmpty()) {
                // Example: logDir /a/logs yields /a/upload_log.zip. The archive sits beside the
                // folder, not inside it, so it is not zipped into itself.
                mZipDir = dirFile.parent + File.separator + ZIP_FILE_NAME
                ZIP.ZipFolder(logDir, mZipDir)
            }
        }
    }

    private fun uploadFile(logDir: String?) {
        if (TextUtils.isEmpty(logDir) || TextUtils.isEmpty(mZipDir)) {
            return
        }
        val zipFileType = URLConnection.guessContentTypeFromName(ZIP_FILE_NAME)

        val fileBody = RequestBody.create(zipFileType.toMediaTypeOrNull(), File(mZipDir))
        val jsonBody = RequestBody.create(JSON_MEDIA_TYPE.toMediaTypeOrNull(), getRequestJson())

        // The JSON part is added without a form field name, and the archive goes in the field
        // named by PART_NAME.
        val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(jsonBody)
                .addFormDataPart(PART_NAME, ZIP_FILE_NAME, fileBody)
                .build()

        val request = Request.Builder()
                .url(Globals.logHost + Globals.SuffixInterface.UPLOAD)
                .post(multipartBody)
                .build()

        HttpUtils.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                UpimeLog.i(TAG, "Upload file failed. $e")
                deleteFile(mZipDir)
            }

            // onResponse also runs for error statuses, so the logs are cleared whenever the server
            // answers at all.
            override fun onResponse(call: Call, response: Response) {
                UpimeLog.i(TAG, "Upload file success. $response")
                // Closing the response releases the connection; its body is never read.
                response.close()
                LogUtils.clearFolderFiles(logDir)
                deleteFile(mZipDir)
            }
        })
    }

    private fun getRequestJson(): String {
        val jsonObj = JSONObject()
        if (!TextUtils.isEmpty(Globals.query)) {
            val map = Globals.parse(URLDecoder.decode(Globals.query, Charsets.UTF_8.toString()))
            if (null != map && map.isNotEmpty()) {
                // A missing key yields the string "null" through toString. Example: loginName=t1
                // and userType=2 give uId "t1-2".
                val loginName = map[LOGIN_NAME].toString()
                val userType = map[USER_TYPE].toString()
                val appId = map[APP_ID].toString()
                val uid = "$loginName$DIVIDE_LINE$userType"
                jsonObj.put(U_ID, uid)
                jsonObj.put(APP_ID, appId)
            }
        }
        // The device field is always added, even when the query is empty or has no parameters.
        jsonObj.put(DEVICE, DeviceUUIDUtils.getDeviceUUID(mContext, !CommUtil.isPad(mContext)))
        return jsonObj.toString()
    }

    /**
     * The argument is only tested for emptiness, and the file deleted is always mZipDir. The
     * result is true when there is nothing to delete, and false only when deletion fails.
     */
    private fun deleteFile(file: String?): Boolean {
        if (TextUtils.isEmpty(file)) {
            return true
        }
        val zipFile = File(mZipDir)
        if (zipFile.exists()) {
            return zipFile.delete()
        }
        return true
    }

    companion object {
        /**
         * Separator placed between loginName and userType to form uId.
         */
        val DIVIDE_LINE = "-"
        val ZIP_FILE_NAME = "upload_log.zip"

        val JSON_MEDIA_TYPE = "application/json"

        val PART_NAME = "logFile"

        val LOGIN_NAME = "loginName"
        val USER_TYPE = "userType"
        val APP_ID = "appId"
        val U_ID = "uId"
        val DEVICE = "device"
        val DIR = "dir"
        val instance: UploadLogManager = Holder.holder
    }
}
