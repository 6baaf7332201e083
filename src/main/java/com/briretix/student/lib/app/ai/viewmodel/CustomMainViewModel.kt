/*
 * Backs a home screen by picking the organization's custom layout, building its quick-entry module
 * list, and fetching values the screen shows, such as remaining valid days, a clock check, update
 * counts, consultant info, expiring classes and coupons. Each result goes into its own
 * MutableLiveData field for the screen to observe. Retrofit calls run on the IO scheduler and
 * deliver on the main thread, so every setValue happens on the main thread. Construction runs five
 * loaders; the owner must call initModuleList, getUpdateNums, getStudentConsultant, bindDevice and
 * getMyCouponNews itself.
 */
package com.briretix.student.lib.app.ai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.upime.StyleUpime
import cn.briretix.upime.UpimeParameter
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.BasicReq
import com.briretix.student.lib.api.request.BindDeviceReq
import cn.briretix.yxt.http.api.request.GetUpdateNumsReq
import com.briretix.student.lib.api.response.ConsultantInfoResp
import com.briretix.student.lib.api.response.GetUpdateNumsResp
import cn.briretix.yxt.http.api.response.ServerTimeResq
import com.briretix.student.lib.api.response.WillExpireGroupResp
import com.briretix.student.lib.app.ai.model.CustomConfigBean
import com.briretix.student.lib.app.ai.model.Module
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.logger.UploadLogger
import com.briretix.student.lib.logger.UploaderAsyncTask
import com.briretix.student.lib.logger.remote.Config
import com.briretix.student.lib.logger.remote.Remote
import com.briretix.student.lib.model.CouponsEntity
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.util.BriretixProp
import com.briretix.util.TimeUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlin.math.abs

class CustomMainViewModel : BaseViewModel() {

    private val TAG = "CustomMainViewModel"

    /**
     * Publishes the first config whose org equals the OEM value. It publishes null when the list
     * is null or empty, or when no entry matches.
     */
    fun loadConfig() {
        val config = MainApplication.getApplication().configs
        YXTLog.i(TAG, "loadConfig: $config")
        if (!config.isNullOrEmpty()) {
            getCustomConfig.value = config.firstOrNull { it.org == BriretixProp.getOem() }
        } else {
            getCustomConfig.value = null
        }
    }

    /**
     * The item list is chosen on two axes: pad or phone, and teacher/assistant or not. Items keep
     * their config order, and any item that getModule rejects is dropped. The list is published
     * once, after the loop ends.
     */
    fun initModuleList(language: String, config: CustomConfigBean) {
        viewModelScope.launch {
            val list = arrayListOf<Module>()
            val itemList = if (MainApplication.getApplication().isPad) {
                if (MainApplication.getApplication().isTeacherOrAssistant) {
                    config.padConfig.teacherItems
                } else {
                    config.padConfig.studentItems
                }
            } else {
                if (MainApplication.getApplication().isTeacherOrAssistant) {
                    config.phoneConfig.teacherItems
                } else {
                    config.phoneConfig.studentItems
                }
            }
            for (item in itemList) {
                // Passes liveConfig.show through unchanged. getModule only returns Live when this
                // flag is false.
                val module = getModule(item.itemName, config.liveConfig.show)
                module?.let {
                    list.add(
                        if (MainApplication.getApplication().isPad) {
                            it.getI18nModule(language)
                                .withViewType(item.itemType)
                                .withTextColor(item.itemColor)
                        } else {
                            // Unlike the pad branch, phone modules also go through getPhoneModule,
                            // between setting the view type and setting the text color.
                            it.getI18nModule(language)
                                .withViewType(item.itemType)
                                .getPhoneModule()
                                .withTextColor(item.itemColor)
                        }
                    )
                }
            }
            moduleListLiveData.value = list
        }
    }

    //根据配置文件获取首页快捷入口
    fun getModule(key: String, show: Boolean = true): Module? {
        // Keys are checked in a fixed sequence, and each key maps to at most one Module. Class and
        // DataCenter are returned unconditionally; an unrecognized key returns null.
        if (key == Module.Class.key) {
            return Module.Class
        }
        if (key == Module.Mini.key) {
            return if (OrgSettingUtil.getInstance().isDisableWkT) null else Module.Mini
        }
        // Live needs live classes enabled and show false. A phone teacher or assistant also needs
        // enableAppshouke. Pads and non-teachers get Live with no further check.
        if (key == Module.Live.key) {
            if (!OrgSettingUtil.getInstance().isDisableLiveclass) {
                if (!show) {
                    if (MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isPad) {
                        if (OrgSettingUtil.getInstance().enableAppshouke()) {
                            return Module.Live
                        }
                    } else {
                        return Module.Live
                    }
                }
            }
            return null
        }
        if (key == Module.Homework.key) {
            if (OrgSettingUtil.getInstance().showZY) {
                return Module.Homework
            }
            return null
        }
        if (key == Module.Teaching.key) {
            return if (OrgSettingUtil.getInstance().teaching) {
                Module.Teaching
            } else null
        }
        if (key == Module.DataCenter.key) {
            return Module.DataCenter
        }
        // Course is kept when micro-course is not disabled or when the mall is enabled, so a mall
        // alone is enough to show it.
        if (key == Module.Course.key) {
            return if (!OrgSettingUtil.getInstance().isDisableWk || OrgSettingUtil.getInstance().isEnableMall) {
                Module.Course
            } else null
        }
        if (key == Module.Market.key) {
            return if (OrgSettingUtil.getInstance().isEnableMall) {
                Module.Market
            } else null
        }
        if (key == Module.Excerise.key) {
            return if (OrgSettingUtil.getInstance().enableTestCenter()) {
                Module.Excerise
            } else null
        }
        return null
    }

    /**
     * Remaining days are counted only when a user exists, expire_date is nonzero and formalFlag is
     * 0 or 2. Otherwise the result is 0.
     */
    fun getValidDay() {
        val userInfo = MainApplication.getApplication().user
        val demand: Long =
            if (userInfo != null && 0L != userInfo.expire_date && (0 == userInfo.formalFlag || 2 == userInfo.formalFlag)) {
                userInfo.expire_date - System.currentTimeMillis()
            } else {
                0
            }
        // Whole days are floored, then one is added, so a partial day counts as a full day. For
        // example, 36 h left is 129600000 ms, which gives 1 + 1 = 2. One ms left gives 1, and an
        // expired date gives 0.
        var validDay = if (demand > 0) {
            (demand / 1000 / 60 / 60 / 24).toInt() + 1
        } else {
            0
        }
        validDayLiveData.value = validDay
    }

    /**
     * Compares the server's time with System.currentTimeMillis. A gap over 60000 posts
     * SHOW_SERVERTIME. For example, a server 90 s ahead gives 90000 > 60000.
     */
    private fun getServerTime() {
        RetrofitHelper.getService().serverTime
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ServerTimeResq ->
                val time = System.currentTimeMillis()
                if (abs(response.time - time) > 1000 * 60) {
                    serverTimeLiveData.setValue(SHOW_SERVERTIME)
                } else {
                    serverTimeLiveData.setValue(SHOW_MODIFY_PASSWORD_FORCE)
                }
            }) { throwable: Throwable -> serverTimeLiveData.setValue(SHOW_MODIFY_PASSWORD_FORCE) }
    }

    /**
     * Stored markers are read per role, so teachers and students track separately.
     */
    fun getUpdateNums() {
        var zyStamp = SpUtil.getZyStamp(MainApplication.getApplication().isTeacherOrAssistant)
        var msgId = SpUtil.getMsgId(MainApplication.getApplication().isTeacherOrAssistant)
        // A zero marker means nothing is stored yet. The stamp then falls back to now, and the
        // message id falls back to Int.MAX_VALUE.
        zyStamp = if (zyStamp == 0L) System.currentTimeMillis() else zyStamp
        msgId = if (msgId == 0L) Int.MAX_VALUE.toLong() else msgId
        val zyMsgStamp = 0L
        val msgMsgId = 0
        // Arguments go in constructor order (msgMsgId, msgId, zyMsgStamp, zyStamp). The first and
        // third are always 0 here.
        val request = GetUpdateNumsReq(msgMsgId, msgId, zyMsgStamp, zyStamp)
        RetrofitHelper.getService().getUpdateNums(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: GetUpdateNumsResp ->
                getUpdateNumsLiveData.value = response
            }) { throwable: Throwable ->
                YXTLog.e(
                    TAG,
                    "getUpdateNums fail:$throwable"
                )
            }
    }

    /**
     * Only students whose org settings enable the consultant QR send a request. For everyone else
     * the LiveData is never set.
     */
    fun getStudentConsultant() {
        if (MainApplication.getApplication().isStudent && MainApplication.getApplication().orgSettingResp.enableConsultantQr()) {
            RetrofitHelper.getService().getStudentConsultant(BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: ConsultantInfoResp ->
                    consultantInfoLiveData.value = response
                }) { throwable: Throwable ->
                    YXTLog.e(
                        TAG,
                        "getStudentConsultant: $throwable"
                    )
                }
        }
    }

    /**
     * The result is only logged. Nothing is published, and failures do not reach the UI.
     */
    fun bindDevice(deviceToken: String) {
        RetrofitHelper.getService().bindDevice(BindDeviceReq(deviceToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                YXTLog.i(
                    TAG,
                    "bindDevice: success"
                )
            }) { throwable: Throwable ->
                YXTLog.e(
                    TAG,
                    "bindDevice: $throwable"
                )
            }
    }

    /**
     * The request is skipped for students, and also when the expiry bar was last shown today. A
     * stored default of 0 never counts as today, so a first run still fetches. This method reads
     * that time but does not write it.
     */
    fun getExpireClass() {
        val lastShowTime: Long = SpUtil.getLastShowExpireClassBarTime(0)
        val isToday = TimeUtil.isToday(lastShowTime)
        if (MainApplication.getApplication().isTeacherOrAssistant && !isToday) {
            RetrofitHelper.getService().getTeacherWillExpireGroupNum(BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: WillExpireGroupResp ->
                    expireClassLiveData.value = response
                }) { throwable: Throwable ->
                    YXTLog.d(TAG, "getExpireClass $throwable")
                }
        }
    }

    /**
     * On failure the error is both logged and passed to showError, so it can reach the screen. The
     * other loaders only log.
     */
    fun getMyCouponNews() {
        //非老师/助教并且开启了商城
        if (!MainApplication.getApplication().isTeacherOrAssistant && OrgSettingUtil.getInstance().isEnableMall) {
            RetrofitHelper.getService().getMyCouponNews(BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: List<CouponsEntity> ->
                    myCouponNewsLiveData.value = response
                }) { throwable: Throwable ->
                    YXTLog.d(
                        TAG,
                        "getMyCouponNews $throwable"
                    )
                    showError(throwable)
                }
        }
    }

    /**
     * The callback's success flag must be non-null, because !! throws otherwise. Nothing changes
     * unless the call succeeds with a config.
     */
    fun loggerConfigAndCheckUpload() {
        Remote().getConfig(UploadLogger.CONFIG_URL()
        ) { success: Boolean?, message: String?, config: Config? ->
            YXTLog.i(TAG, message)
            if (success!! && config != null) {
                YXTLog.i(
                    TAG,
                    "loglevel:" + config.logLevel + " uploadLevel:" + config.uploadLevel
                )
                // Sets the levels before the upload check below, because that check reads the
                // upload level set here.
                YXTLog.setLogLevel(config.logLevel)
                YXTLog.setUploadLogLevel(config.uploadLevel)
                //日志等级设置上品
                val upime: StyleUpime? = MainApplication.getApplication().getStyleUpime()
                // The new log level is copied into the StyleUpime parameters only when both the
                // instance and its parameters exist.
                if (upime != null) {
                    val upimeParameter: UpimeParameter? = upime.getUpimeParameter()
                    if (upimeParameter != null) {
                        upimeParameter.logLevel = config.logLevel
                        upime.setUpimeParameter(upimeParameter)
                    }
                }
                // Upload starts only when the log path holds errors at or above the current upload
                // level.
                if (YXTLog.checkExistError(YXTLog.getUploadLogLevel(), YXTLog.getLogPath())) {
                    UploaderAsyncTask(null).execute()
                }
            }
        }
    }

    /**
     * Every LiveData field is declared above the init block. Kotlin runs initializers in
     * declaration order, so moving init above them would make the loaders write to null fields.
     */
    val moduleListLiveData: MutableLiveData<List<Module>> = MutableLiveData()
    val validDayLiveData: MutableLiveData<Int> = MutableLiveData()

    //这个页面检查服务器时间是否准确
    val serverTimeLiveData: MutableLiveData<Int> = MutableLiveData()
    val consultantInfoLiveData: MutableLiveData<ConsultantInfoResp> = MutableLiveData()
    val expireClassLiveData: MutableLiveData<WillExpireGroupResp> = MutableLiveData()
    val myCouponNewsLiveData: MutableLiveData<List<CouponsEntity>> = MutableLiveData()
    val getUpdateNumsLiveData: MutableLiveData<GetUpdateNumsResp> = MutableLiveData()

    /**
     * Holds null when no config matches the OEM.
     */
    val getCustomConfig: MutableLiveData<CustomConfigBean> = MutableLiveData()

    /**
     * Runs on construction. getValidDay and loadConfig publish immediately. The other three post
     * results later, through callbacks.
     */
    init {
        loadConfig()
        getValidDay()
        getServerTime()
        loggerConfigAndCheckUpload()
        getExpireClass()
    }

    companion object {

        const val TYPE_AI: Int = 0

        const val TYPE_SUXUN: Int = 1

        const val TYPE_JHPY: Int = 2

        const val TYPE_XH: Int = 3

        const val TYPE_LVYE: Int = 4

        //检测服务器时间和本地时间是否相差一分钟
        const val SHOW_SERVERTIME: Int = 0

        /**
         * Posted when the clocks agree within a minute, or when the time request fails.
         */
        const val SHOW_MODIFY_PASSWORD_FORCE: Int = 1
    }
}
