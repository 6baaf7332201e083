/*
 * Backs a live-class list screen: it exposes a paged list of classes with loading, total and error
 * LiveData, remembers the selected class, and derives a LiveInfoDetail for it. Selecting a class
 * through onSelectLiveInfo fires liveInfoDetail's source, which zips a teacher request and a group
 * request into one detail. loadInviteCode then fills invite fields into that same detail and
 * reposts it, so it only has an effect once a detail exists. Entering a class sets a flag that
 * needReload consumes to reload the list later. Deleting is two calls: willdelteLiveInfo stores
 * the entity, then deleteLive removes it remotely and reloads the list.
 */
package com.briretix.student.lib.liveclass.pad.live

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import cn.briretix.yxt.business.liveclass.live.LiveInfoDataSourceFactory
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.YxtError
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.api.request.CloseShareRequest
import cn.briretix.yxt.http.api.request.GetLiveShareInfoRequest
import cn.briretix.yxt.http.api.request.GroupInfoReq
import cn.briretix.yxt.http.api.request.IdReq
import com.briretix.student.lib.api.request.RemoveLiveRequest
import cn.briretix.yxt.http.api.request.UserIdReq
import com.briretix.student.lib.api.response.InviteCodeResp
import cn.briretix.yxt.http.api.response.NcUserInfo
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.flutter.UpimeUtils
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherTipsDialog
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.http.model.LiveShareInfoBean
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ALiveClassViewModel : BaseViewModel() {

    val TAG = ALiveClassViewModel::class.simpleName
    /**
     * Handed, together with mIsLoading and total, to the data source factory in init; isLoading
     * and getTotal expose the other two as read-only LiveData.
     */
    protected val error = MutableLiveData<YxtError>()
    protected val mIsLoading = MutableLiveData<Boolean>()
    private val total = MutableLiveData<Int>()
    /**
     * Source of liveInfoDetail: every new value set through onSelectLiveInfo starts a fresh
     * teacher and group lookup.
     */
    private var selectLiveInfo = MutableLiveData<LiveInfoEntity>()
    /**
     * Results are written with postValue because the Rx callbacks run on whatever thread the
     * requests complete on, not necessarily the main thread.
     */
    val liveInfoDetail: MediatorLiveData<LiveInfoDetail> = MediatorLiveData<LiveInfoDetail>().apply {
        this.addSource(selectLiveInfo) {
            viewModelScope.launch(Dispatchers.IO) {

                // Only the class's single teacher id is sent, so only the first entry of the reply
                // is read below.
                val uidreq = UserIdReq().setUserId(mutableListOf(it.teacher))

                val teacher = RetrofitHelper.getService().getNcTeacherInfo(uidreq)
                // With null or empty groupIds an empty list is used instead of a request, so zip
                // still gets an item from both sides and emits a detail.
                val groupInfo: Observable<List<Any>> = if (it.groupIds != null && it.groupIds.size > 0) {
                    RetrofitHelper.getService().groupInfo(GroupInfoReq(it.groupIds)).map<List<Any>> { group -> group }
                } else {
                    Observable.just(arrayListOf<TeacherGroupEntity>())
                }

                // zip emits one LiveInfoDetail only after both the teacher and group requests have
                // produced a result. An error from either makes onError post a detail carrying
                // only the topic and description of the selected class.
                Observable.zip(
                        teacher,
                        groupInfo,
                        object : BiFunction<List<NcUserInfo>, List<Any>, LiveInfoDetail> {
                            override fun apply(teacher: List<NcUserInfo>, groups: List<Any>): LiveInfoDetail {

                                // Empty string when the teacher lookup returns no user.
                                var teacherString = if (teacher.size > 0) teacher[0].name  else ""
                                val groupNames = SpannableStringBuilder()

                                // Counts groups so that a comma goes between names but not after
                                // the last one.
                                var I = 0;
                                for (group in groups) {
                                    val bean = group as TeacherGroupEntity
                                    var groupName: String
                                    var suffix = ""
                                    // Without an alias the plain group name is shown; with one,
                                    // the alias is followed by a suffix formatted from
                                    // format_class_name_suffix and the real group name.
                                    if (TextUtils.isEmpty(bean.groupAlias)) {
                                        groupName = bean.groupName
                                    } else {
                                        suffix = String.format(MainApplication.getApplication().getString(R.string.format_class_name_suffix),
                                                bean.groupName)
                                        groupName = bean.groupAlias + suffix
                                    }

                                    // Start of the suffix inside the builder. Example: builder
                                    // length 5, groupName length 11 with a 9-character suffix
                                    // gives 5 + 11 - 9 = 7, so the span covers 7 to 16. With no
                                    // alias the suffix length is 0 and the span is empty.
                                    val findIndex = groupNames.length + groupName.length - suffix.length
                                    val length = suffix.length

                                    groupNames.append(groupName)

                                    // Only the suffix gets this colour; the alias or plain name
                                    // keeps the view's default colour.
                                    val color = MainApplication.getApplication().getColor(R.color.color_40000000)
                                    groupNames.setSpan(ForegroundColorSpan(color), findIndex, findIndex + length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    // I++ compares the old index, so for 3 groups indexes 0 and 1
                                    // are true and get a comma, and index 2 does not.
                                    val last = I++ < groups.size - 1
                                    if (last) {
                                        groupNames.append(",")
                                    }
                                }

                                return LiveInfoDetail(it.topic, it.descp, teacherString, groupNames)
                            }
                        }
                ).subscribe(object : Observer<LiveInfoDetail> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        // Identity check against the current selection: if the user picked another
                        // class before this reply arrived, the stale result is dropped instead of
                        // overwriting the newer detail.
                        if (it !== selectLiveInfo.value) return
                        // On any failure the screen still gets the topic and description, with an
                        // empty teacher name and no group names.
                        liveInfoDetail.postValue(LiveInfoDetail(it.topic, it.descp, "", SpannableStringBuilder()))
                    }

                    override fun onNext(liveInfo: LiveInfoDetail) {
                        if (it !== selectLiveInfo.value) return
                        liveInfoDetail.postValue(liveInfo)
                    }

                })
            }

        }
    }
    /**
     * Plain string set by shareInfo() and reset to an empty string by clearShareInfo().
     */
    private val shareInfo = MutableLiveData<String>();

    /**
     * Incremented before each post in reshrehLiveInfo, so every refresh emits a new value,
     * starting at 2.
     */
    var refreshCount = 1
    private val refreshLiveData = MutableLiveData(refreshCount)


    private val dataSourceFactory: LiveInfoDataSourceFactory
    private val liveInfoList: LiveData<PagedList<LiveInfoEntity>>


    // 直播分享信息
    val mLiveShareInfo = MutableLiveData<LiveShareInfoBean>()


    /**
     * 是否需要刷新列表
     */
    private var needRefreshList: Boolean = false

    init {
        // The factory gets the three LiveData so list loading can report through them; toLiveData
        // is given 20 as page size and 20 as initial load key.
        dataSourceFactory = LiveInfoDataSourceFactory(mIsLoading, total, error)
        liveInfoList = dataSourceFactory.toLiveData(20 /* Page Size */,
                20/* Initial Load Key */)

    }


    fun enterLiveClass(fragment: Fragment, liveinfo: LiveInfoEntity) {
        // Nothing happens when the fragment has no context.
        val mContext = fragment.context ?: return
        // The check decides both whether entry is allowed and whether the web-based fast-live
        // screen is used instead of the native class.
        val result = LiveInfoEntityUtil.checkCanEnterByType(liveinfo)
        if (result.canEnter) {
            // Picture-in-picture is asked to close before either entry path starts.
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
            if (!result.enterWeb) {
                // orgId is narrowed to Int for ClassParams; the assistant flag comes from the same
                // util as the entry check.
                EnterClassManager.getInstance().enterClass(mContext, EnterClassManager.ClassParams(liveinfo.orgId.toInt(), liveinfo.id, liveinfo.topic, liveinfo.taskGen, LiveInfoEntityUtil.isAssistant(liveinfo)))
            } else {
                val oem = MainApplication.getApplication().oem
                FastLiveActivity.toFastLiveActivity(mContext, oem, liveinfo.id.toString(), liveinfo.orgId.toString())
            }
            // Set only after a successful entry, so a later needReload call reloads the list once.
            needRefreshList = true
        } else {
            showErrorDialog(fragment, result.errorMsg)
        }
    }

    private fun showErrorDialog(fragment: Fragment, message: String) {
        // Pads show a TipsDialogFragment owned by the fragment's child manager; other devices show
        // a TeacherTipsDialog that closes on an outside touch.
        if (MainApplication.getApplication().isPad) {
            TipsDialogFragment.newInstance(message).show(fragment.childFragmentManager, "errorMsg")
        } else {
            val teacherTipsDialog = TeacherTipsDialog(fragment.context, R.style.CommonuiDialog, message)
            teacherTipsDialog.setCanceledOnTouchOutside(true)
            teacherTipsDialog.show()
        }
    }

    /**
     * Does nothing without a selected class. isLive chooses the live URL; otherwise a link is
     * built from the invite code, or an empty string if there is no code.
     */
    fun loadInviteCode(isLive: Boolean) {

        var teacherLive =
                selectLiveInfo.value ?: return

        viewModelScope.launch(Dispatchers.IO) {

            RetrofitHelper.getService().getInviteCode(IdReq().setId(teacherLive.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<InviteCodeResp.InviteCode> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(inviteCode: InviteCodeResp.InviteCode) {

                            val inviteLink = if (isLive) {
                                inviteCode.liveUrl
                            } else {
                                if (!TextUtils.isEmpty(inviteCode.inviteCode)) {
                                    UpimeUtils.getInviteCodeLink(inviteCode.inviteCode)
                                } else {
                                    ""
                                }
                            }

                            // Changes the current detail object in place and reposts the same
                            // instance so observers are notified; if no detail was posted yet the
                            // reply is discarded. Request errors are ignored.
                            val status = liveInfoDetail.getValue()
                            status?.inviteCode = inviteCode.inviteCode

                            status?.inviteLink = inviteLink
                            status?.shareUrl = inviteCode.shareUrl
                            status?.sfId = inviteCode.sfId
                            status?.let {
                                liveInfoDetail.postValue(it)
                            }


                        }
                    })
        }


    }


    open fun isLoading(): LiveData<Boolean> {
        return mIsLoading
    }

    fun getLiveInfo(): LiveData<PagedList<LiveInfoEntity>> {
        return liveInfoList
    }

    fun getTotal(): LiveData<Int> {
        return total
    }

    /**
     * Invalidates the data source currently held by the factory, which makes the paged list load a
     * fresh one; returns null when no source exists yet.
     */
    fun invalidateDataSource(): Unit? {
        return dataSourceFactory.sourceLiveData.value?.invalidate()
    }

    fun listenerLiveInfo(): LiveData<LiveInfoDetail> {
        return this.liveInfoDetail
    }

    fun listenerSelectInfo(): LiveData<LiveInfoEntity> {
        return this.selectLiveInfo
    }

    fun listenerRefresh(): LiveData<Int> {
        return this.refreshLiveData
    }

    fun reshrehLiveInfo() {
        refreshCount++
        refreshLiveData.value = refreshCount
        Log.i("LiveClassViewModel", "reshrehLiveInfo")
    }

    fun onSelectLiveInfo(data: LiveInfoEntity) {
        this.selectLiveInfo.value = data
    }

    private var deleteEntity: LiveInfoEntity? = null
    fun willdelteLiveInfo(deleteEntity: LiveInfoEntity?) {
        this.deleteEntity = deleteEntity
    }

    fun cancleDelete() {
        deleteEntity = null
    }

    /**
     * Uses the entity stored by willdelteLiveInfo and does nothing when cancleDelete cleared it.
     * Only a successful removal reloads the list; errors leave it unchanged.
     */
    fun deleteLive() {

        viewModelScope.launch(Dispatchers.IO) {
            if (deleteEntity == null) {
                return@launch
            }
            RetrofitHelper.getService().removeLiveClass(RemoveLiveRequest(deleteEntity!!.id)).
            map { it }.subscribe(object : Observer<Any>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(t: Any) {
                    invalidateDataSource()
                }

            })
        }

    }

    fun getShareInfo(): LiveData<String> {
        return this.shareInfo
    }

    fun shareInfo(shareInfo: String) {
        this.shareInfo.value = shareInfo
    }

    fun clearShareInfo() {
        this.shareInfo.value = ""
    }


    /**
     * 直播列表需要刷新
     */
    fun needReload() {
        // The flag is cleared before the delay, so repeated calls schedule a single reload; the
        // list is invalidated 2 seconds later.
        if (needRefreshList) {
            needRefreshList = false
            viewModelScope.launch(Dispatchers.IO) {
                delay(2000L)
                invalidateDataSource()
            }
        }
    }

    /**
     * 更新课程结束状态
     */
    fun updateLiveClassState(meetingId: String?) {
        // Marks the loaded entry whose id, as a string, equals meetingId as stopped. Example: "42"
        // matches an entry with id 42. Only the first match is changed, in place, and no new list
        // value is emitted.
        val id = meetingId
        if (TextUtils.isEmpty(id)) return
        val data = liveInfoList.value
        if (data.isNullOrEmpty()) return
        for (entry in liveInfoList.value ?: return) {
            if (TextUtils.equals(id, entry.id.toString())) {
                entry.isStoped = true
                break
            }
        }
    }

    /**
     * 查询直播分享信息
     */
    fun queryLiveShareInfo(liveclassId: String) {
        // Runs in viewModelScope; an exception is only logged and mLiveShareInfo keeps its
        // previous value.
        viewModelScope.launch {
            try {
                val req = GetLiveShareInfoRequest(liveclassId)
                val httpService = RetrofitHelper.getHttpService()
                val res = httpService.queryLiveShareInfo(req)

                //切换到UI线程
                withContext(Dispatchers.Main) {
                    // A response with no body sets mLiveShareInfo to null.
                    val liveShareInfoBean = res.body()?.toBean();
                    mLiveShareInfo.value = liveShareInfoBean
                    YXTLog.i(TAG, "Query live share information success.")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query live share information failed. $e")
            }
        }
    }

    /**
     * 关闭分享
     */
    fun closeShare(sfId: String) {
        // Sends the close request for the given share id; success and failure are only logged, and
        // no LiveData is changed.
        viewModelScope.launch {
            try {
                val req = CloseShareRequest(sfId)
                val httpService = RetrofitHelper.getHttpService()
                val res = httpService.closeShare(req)

                //切换到UI线程
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Close share success.")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Close share failed. $e")
            }
        }
    }

}
