/*
 * A singleton ties three paths together: a main-looper Handler acts as a timer and re-queries the
 * server, the returned URL is compared with the single file in the config folder and downloaded
 * when the org or version differs, and a finished download triggers a re-read that parses the JSON
 * and hands the words to mListener on the main thread. mOrgId must be set to zero or more before
 * any query runs, and mListener must be set for a read to reach anyone. Timer state lives only in
 * the handler's message queue, so start and stop may each be called repeatedly.
 */
package cn.briretix.yxt.base.liveclass.fastlive.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.QueryShieldWordRequest
import cn.briretix.yxt.http.model.fastlive.ShieldWordList
import cn.briretix.yxt.http.util.oss.OssUtil
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the org's muted-word file in the config folder up to date (checked every two minutes
 * while auto refresh runs) and hands the word list to the listener.
 */
class ShieldWordManager private constructor(private val context: Context) {

    private val TAG = "ShieldWordManager"

    var mListener: ShieldWordListener? = null

    /**
     * -1 means no org yet; while it is negative queryShieldWord returns at once and the timer
     * ticks do nothing.
     */
    var mOrgId: Int = -1

    companion object {

        /**
         * 延迟刷新的时长：2min
         */
        const val DELAY_DURATION_REFRESH: Long = 60 * 2000

        private const val WHAT_REFRESH_PAGE = 0

        private var mInstance: ShieldWordManager? = null

        fun getInstance(context: Context): ShieldWordManager? {
            if (null == mInstance) {
                synchronized(ShieldWordManager::class.java) {
                    if (null == mInstance) {
                        // The application context is kept, so this long-lived singleton never
                        // holds on to a passed-in Activity.
                        mInstance = ShieldWordManager(context.applicationContext)
                    }
                }
            }
            return mInstance
        }
    }

    /**
     * 定时器，每2分钟去服务器查询最新的屏蔽词
     */
    private val mTimerHandler = object : Handler(Looper.getMainLooper()) {
        // Each tick queries and then posts itself again, so a single queued message keeps the
        // two-minute cycle going until stopAutoRefresh removes it.
        override fun handleMessage(msg: Message) {
            queryShieldWord()
            sendEmptyMessageDelayed(WHAT_REFRESH_PAGE, DELAY_DURATION_REFRESH)
            YXTLog.i(TAG, "Refresh shield word.")
        }
    }

    interface ShieldWordListener {
        fun update(words: List<String>?)
    }

    fun queryShieldWord() {
        // Nothing is queried before an org is set.
        if (mOrgId < 0) {
            return
        }
        // Runs in GlobalScope, so neither stopAutoRefresh nor any screen's lifecycle cancels it;
        // any exception from the request or the file update is logged and dropped.
        GlobalScope.launch {
            try {
                val response = RetrofitHelper.getFastLiveService().queryShieldWord(QueryShieldWordRequest(mOrgId))
                // The file comparison and download run on the IO dispatcher; a null body or url
                // reaches updateLocalShieldWord as null, which it ignores.
                withContext(Dispatchers.IO) {
                    updateLocalShieldWord(response.body()?.url)
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query shield word failed. $e")
            }
        }
    }

    /**
     * The config folder holds one file named "<orgId>-<version>..."; it is replaced when the url
     * names another org or a newer version.
     */
    private fun updateLocalShieldWord(url: String?) {
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }
        // The name keeps its leading separator; a url with no separator makes lastIndexOf return
        // -1 and substring throw, which the caller's catch logs.
        val fileName = url.substring(url.lastIndexOf(File.separator))
        val configPath = FileUtils.getConfigFilePath(context, "")
        val localFiles = File(configPath).listFiles()
        // listFiles returns null when the folder is missing; both null and empty go straight to a
        // download.
        if (localFiles.isNullOrEmpty()) {
            OssUtil.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
            return
        }
        // Only the first listed file is compared, and listFiles gives no fixed order, so this
        // relies on the folder holding one file.
        val absolutePath = localFiles[0].absolutePath
        val oldName = absolutePath.substring(absolutePath.lastIndexOf(File.separator))
        // oldName also starts with the separator, so for org 12 the prefix is "/12-": "/12-3.json"
        // matches, "/120-3.json" does not.
        if (!oldName.startsWith("${File.separator}${mOrgId}-")) {
            //非当前机构的屏蔽词
            FileUtils.deleteFile(configPath, false)
            OssUtil.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
            return
        }
        // Only a strictly greater version in the new name replaces the file; an equal or older url
        // leaves the local copy as it is.
        if (StringUtil.cutOutString(oldName) < StringUtil.cutOutString(fileName)) {
            FileUtils.deleteFile(configPath, false)
            OssUtil.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
        }
    }

    fun readShieldWord() {
        // Reads and parses on IO, then calls the listener on the main thread; null is passed on as
        // well, so the listener also learns when there is no usable file.
        GlobalScope.launch(Dispatchers.IO) {
            val wordList = readShieldWordFile()
            withContext(Dispatchers.Main) {
                mListener?.update(wordList)
            }
        }
    }

    fun startAutoRefresh() {
        // This guard keeps repeated starts from queueing a second timer; the first query comes
        // only after a full two-minute delay.
        if (mTimerHandler.hasMessages(WHAT_REFRESH_PAGE)) {
            return
        }
        mTimerHandler.sendEmptyMessageDelayed(WHAT_REFRESH_PAGE, DELAY_DURATION_REFRESH)
    }

    fun stopAutoRefresh() {
        // A null token removes every pending message, which stops the cycle; a query coroutine
        // already running still completes.
        mTimerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only a finished download matters: it re-reads the file so the listener gets the new words
     * without a separate call.
     */
    private val mDownloadListener = object : OssUtil.DownloadListener {
        override fun onStart() {}

        override fun onProgress(progress: Int) {}

        override fun onFileExist(path: String) {}

        override fun onFinish(path: String) {
            //更新屏蔽词列表
            readShieldWord()
        }

        override fun onFail(reason: String) {}
    }

    /**
     * The words of the local file; null when there is no file or it holds none.
     */
    private fun readShieldWordFile(): List<String>? {
        val configPath = FileUtils.getConfigFilePath(context, "")
        val localFiles = File(configPath).listFiles()
        if (ObjectUtils.isEmpty(localFiles)) {
            return null
        }
        val content = FileUtils.readFile(localFiles!![0].absolutePath)
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val wordList = try {
            // Malformed JSON is logged and treated like an empty file; ?.list also covers JSON
            // that parses to null.
            Gson().fromJson(content, ShieldWordList::class.java)?.list
        } catch (e: JsonSyntaxException) {
            YXTLog.i(TAG, "Parse shield word failed. exception: $e")
            null
        }
        if (wordList.isNullOrEmpty()) {
            return null
        }
        // Null entries and entries without a word are dropped, so entries a, {} and null give just
        // ["a"].
        return wordList.mapNotNull { it?.word }
    }
}
