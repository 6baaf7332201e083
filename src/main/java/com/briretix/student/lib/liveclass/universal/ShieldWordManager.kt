/*
 * Keeps a locally cached, per-organisation shield word file in step with the server and delivers
 * its words to a listener. queryShieldWord asks the server for the file URL. updateLocalShieldWord
 * downloads the file when no local file exists, when the cached file belongs to another
 * organisation, or when the cached version is older. A finished download triggers readShieldWord,
 * which parses the JSON off the main thread and calls mListener.update on the main thread. mOrgId
 * must be set to a non-negative value before queries do anything. startAutoRefresh repeats the
 * query every two minutes until stopAutoRefresh is called.
 */
package com.briretix.student.lib.liveclass.universal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import com.alibaba.fastjson.JSONException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.QueryShieldWordRequest
import com.briretix.student.lib.download.oss.OSSHelper
import com.briretix.student.lib.liveclass.fastlive.model.ShieldWordList
import com.briretix.student.lib.util.file.FileUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShieldWordManager private constructor(){

    private val TAG = "ShieldWordManager"

    var mListener: ShieldWordListener? = null

    var mOrgId: Int = -1

    companion object {

        /**
         * 延迟刷新的时长：2min
         */
        const val DELAY_DURATION_REFRESH: Long = 60 * 2000

        /**
         * This one message code is used to post, detect and remove the refresh message.
         */
        private val WHAT_REFRESH_PAGE = 0

        //单例对象
        private var mInstance: ShieldWordManager? = null

        /**
         * The instance is created on the first call, and every later call returns that same
         * instance.
         */
        fun getInstance(): ShieldWordManager? {
            if (null == ShieldWordManager.mInstance) {
                synchronized(ShieldWordManager::class.java) {
                    if (null == ShieldWordManager.mInstance) {
                        ShieldWordManager.mInstance = ShieldWordManager()
                    }
                }
            }
            return ShieldWordManager.mInstance
        }
    }

    /**
     * 定时器，每2分钟去服务器查询最新的屏蔽词
     */
    private var mTimerHandler: TimerHandler? = TimerHandler(Looper.getMainLooper())

    /**
     * Each handled message runs a query and then re-posts itself, so the chain keeps going until
     * stopAutoRefresh removes the pending message.
     */
    private inner class TimerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            queryShieldWord()

            //再发送延迟消息
            mTimerHandler?.sendEmptyMessageDelayed(WHAT_REFRESH_PAGE, DELAY_DURATION_REFRESH)
            YXTLog.i(TAG, "Refresh shield word.")
        }
    }

    /**
     * With the default mOrgId of -1 this does nothing. The request runs in GlobalScope, and any
     * exception is only logged, so a failed refresh simply waits for the next timer tick.
     */
    fun queryShieldWord() {
        if (mOrgId < 0) {
            return
        }

        GlobalScope.launch {
            try {
                val query = QueryShieldWordRequest(mOrgId)
                val service = RetrofitHelper.getFastLiveService()
                val response = service.queryShieldWord(query)

                //更新本地屏蔽词文件
                withContext(Dispatchers.Main) {
                    // A null body or null url makes updateLocalShieldWord return without touching
                    // the cache.
                    updateLocalShieldWord(response.body()?.url)
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query shield word failed. ${e}")
            }
        }
    }

    interface ShieldWordListener {
        fun update(words: List<String>?)
    }

    internal fun updateLocalShieldWord(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        // The name keeps its leading separator. For example, ".../a/12-5.json" gives "/12-5.json".
        val fileName = url?.substring(url.lastIndexOf(File.separator))
        val configPath = FileUtil.getConfigFilePath(MainApplication.getApplication().applicationContext, "")
        val localFiles = File(configPath).listFiles()
        if (!FileUtils.isExist(configPath) || localFiles.isNullOrEmpty()) {
            OSSHelper.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
        } else {
            // Only the first entry that listFiles returns is compared against the new file.
            val absolutePath = localFiles?.get(0)?.absolutePath

            val oldName = absolutePath?.substring(absolutePath.lastIndexOf(File.separator))
            // The dash must follow the ID. For mOrgId 12, "/12-3.json" matches, but "/123-3.json"
            // does not, so that cache is wiped and downloaded again.
            if (oldName?.startsWith("${File.separator}${mOrgId}-") != true) {
                //非当前机构的屏蔽词
                FileUtils.deleteFile(configPath, false)
                OSSHelper.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
                return
            }

            val oldVersion = StringUtil.cutOutString(oldName)
            val newVersion = StringUtil.cutOutString(fileName)
            // When the versions are equal, or the cached one is newer, nothing is downloaded. In
            // that case onFinish does not fire and the listener gets no update from this path.
            if (oldVersion < newVersion) {
                FileUtils.deleteFile(configPath, false)
                OSSHelper.syncDownloadFile(url, configPath + File.separator + fileName, mDownloadListener, true)
            }
        }
    }

    /**
     * The listener may receive null when no usable word list is found.
     */
    fun readShieldWord() {
        GlobalScope.launch (Dispatchers.IO) {
            //去读文件
            val wordList = readShieldWord(MainApplication.getApplication().applicationContext)
            withContext(Dispatchers.Main) {
                mListener?.update(wordList)
            }
        }
    }

    fun startAutoRefresh() {
        // This check stops a second call from starting a parallel refresh chain.
        if (mTimerHandler?.hasMessages(WHAT_REFRESH_PAGE) == true) {
            return
        }

        mTimerHandler?.sendEmptyMessageDelayed(WHAT_REFRESH_PAGE, DELAY_DURATION_REFRESH)
    }

    fun stopAutoRefresh() {
        // Passing null removes every pending message and callback. A query that has already
        // launched still completes and may still download a file.
        mTimerHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Only onFinish acts. If a download fails, the local state stays as the earlier branch left
     * it.
     */
    private val mDownloadListener = object : OSSHelper.DownloadListener {
        override fun onStart() {
            //暂无
        }

        override fun onProgress(progress: Int) {
            //暂无
        }

        override fun onFileExist(filePath: String) {
            //暂无
        }

        override fun onFinish(filePath: String) {
            //更新屏蔽词列表
            readShieldWord()
        }

        override fun onFail(errorMsg: String) {
            //暂无
        }

    }

    /**
     * Returns null when the context is null, the config directory is empty, the first file is
     * empty, JSON parsing fails, or the parsed list is empty. Null entries are skipped, so the
     * result can be shorter than the parsed list.
     */
    fun readShieldWord(context: Context?): List<String>? {
        if(null == context) {
            return null
        }
        val configPath = FileUtil.getConfigFilePath(context, "")
        val localFiles = File(configPath).listFiles()
        if (ObjectUtils.isEmpty(localFiles)) {
            return null
        }
        val absolutePath = localFiles[0].absolutePath
        if (TextUtils.isEmpty(absolutePath)) {
            return null
        }

        val content = FileUtils.readFile(absolutePath)
        if (TextUtils.isEmpty(content)) {
            return null
        }

        var wordList: List<ShieldWordList.ShieldWordBean?>? = null
        try {
            val shieldWord = Gson().fromJson(content, ShieldWordList::class.java)

            wordList = shieldWord?.list
        } catch (e: JsonParseException) {
            YXTLog.i(TAG, "Parse shield word failed. exception: $e")
        }

        if (ObjectUtils.isEmpty(wordList)) {
            return null
        }

        val shieldWordList = arrayListOf<String>()
        for(bean in wordList!!) {
            if (bean == null) {
                continue
            }
            shieldWordList.add(bean.word)
        }

        return shieldWordList
    }
}
