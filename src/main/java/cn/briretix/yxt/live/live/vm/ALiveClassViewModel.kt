/*
 * Backs a screen that shows a paged list of live classes and the details of the one the user
 * selects. The paging source factory shares the loading, total and error LiveData with this model.
 * Selecting an entry starts a teacher and group lookup whose result is posted to liveInfoDetail.
 * loadInviteCode later writes invite and share fields into that same detail object. Deleting is
 * done in two steps, staging with willdelteLiveInfo and then calling deleteLive, and entering a
 * class marks the list for a delayed reload that needReload runs.
 */
package cn.briretix.yxt.live.live.vm

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.base.event.SyncEvent
import cn.briretix.yxt.base.liveclass.fastlive.util.EnterFastLiveManager
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager
import cn.briretix.yxt.base.liveclass.util.enterclass.UpimeUtils
import cn.briretix.yxt.business.liveclass.live.LiveInfoDataSourceFactory
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.dialog.TipsDialog
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.YxtError
import com.briretix.student.lib.api.request.CloseShareRequest
import cn.briretix.yxt.http.api.request.GetLiveShareInfoRequest
import cn.briretix.yxt.http.api.request.GroupInfoReq
import cn.briretix.yxt.http.api.request.IdReq
import cn.briretix.yxt.http.api.request.RemoveLiveRequest
import cn.briretix.yxt.http.api.request.UserIdReq
import cn.briretix.yxt.http.api.response.InviteCodeResp
import cn.briretix.yxt.http.api.response.NcUserInfo
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.http.model.LiveShareInfoBean
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.http.service.HttpService
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.live.model.LiveInfoDetail
import cn.briretix.yxt.util.ResourceUtils
import cn.briretix.yxt.util.app.YxtAppUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil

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

@Suppress("UNCHECKED_CAST")
class ALiveClassViewModel : BaseViewModel() {
    internal val TAG = ALiveClassViewModel::class.simpleName

    /**
     * Not set here; the paging data source factory receives it and reports load failures through
     * it.
     */
    protected val error: MutableLiveData<YxtError> = MutableLiveData()
    /**
     * Written by the paging data source factory and exposed through isLoading().
     */
    protected val mIsLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Filled by the data source factory with the list total; outside code reads it only through
     * total.
     */
    private val _total = MutableLiveData<Int>()
    val total: LiveData<Int>
        get() = _total

    //即将删除的直播实例
    private var deleteEntity: LiveInfoEntity? = null

    //是否需要重新刷新列表
    private var needRefreshList = false


    /**
     * Assigned only by onSelectLiveInfo. Each assignment triggers the detail lookup registered in
     * init, even when the same entity is set again.
     */
    private var selectLiveInfo = MutableLiveData<LiveInfoEntity>()


    /**
     * Public and mutable. loadInviteCode changes fields on its current value in place and then
     * posts the same object again.
     */
    val liveInfoDetail = MediatorLiveData<LiveInfoDetail>()

    private val _shareInfo = MutableLiveData<String>()
    val shareInfo: LiveData<String> get() = _shareInfo

    init {


        // Each new selection starts a fresh lookup. Earlier lookups are not cancelled, but one
        // that ends after a newer selection posts nothing.
        liveInfoDetail.addSource(selectLiveInfo) {
            // Runs on the IO dispatcher, so results are delivered with postValue rather than
            // setValue.
            viewModelScope.launch(Dispatchers.IO) {
                var request = UserIdReq().setUserId(mutableListOf(it.teacher))
                // With no group ids an empty list stands in for the group call, so the zip still
                // emits and the class name comes out empty.
                var urlObservable = if (it.groupIds != null && it.groupIds.size > 0) {
                    var groupReq = GroupInfoReq(it.groupIds)
                    RetrofitHelper.getService().groupInfo(groupReq).map {
                        it
                    }
                } else {
                    Observable.just(ArrayList<TeacherGroupEntity>())
                }

                var observalbe = RetrofitHelper.getService().getNcTeacherInfo(request)

                // zip emits once both calls have returned. If either call fails, the onError path
                // below runs.
                Observable.zip(observalbe, urlObservable, BiFunction<List<NcUserInfo>, List<TeacherGroupEntity>, LiveInfoDetail> { t1, t2 ->
                    var teacherName = if (t1.size > 0) t1.get(0).name else ""

                    // Format the class name.
                    var className = SpannableStringBuilder()
                    // Worked example: group "A" has no alias and group "B" has alias "X". "A" is
                    // appended with a zero-length span at offset 1, then a comma. For "B" the
                    // suffix s is the formatted string from "B", and replaceName is "X"+s. The
                    // offset is 2 + (1+|s|) - |s| = 3, which is where s starts in "A,X" + s.
                    for (i in t2.indices) {
                        var replaceName = ""
                        var suffixName = ""

                        if (TextUtils.isEmpty(t2[i].groupAlias)) {
                            replaceName = t2[i].groupName
                        } else {
                            suffixName = String.format(ResourceUtils.getString(R.string.format_class_name_suffix), t2[i].groupName)
                            replaceName = t2[i].groupAlias + suffixName
                        }

                        // Color the suffix of the class name.
                        // The suffix ends this group's name, so after the append it starts at this
                        // offset inside the whole className.
                        val index = className.length + replaceName.length - suffixName.length
                        val length = suffixName.length
                        className.append(replaceName)

                        // When there is no alias, the suffix length is 0 and this span covers
                        // nothing.
                        className.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_40000000)), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Split the class name.
                        if (i < (t2.size - 1)) {
                            className.append(",")
                        }
                    }

                    // Here it is the selected LiveInfoEntity from addSource, not an element of the
                    // zip.
                    return@BiFunction LiveInfoDetail(it.topic, it.descp, teacherName, className)
                }).subscribe(object : Observer<LiveInfoDetail> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: LiveInfoDetail) {
                        // Identity check: a result for an entity that is no longer the selection
                        // is dropped.
                        if (it !== selectLiveInfo.value) return
                        liveInfoDetail.postValue(t)
                    }

                    // A failed lookup posts a detail with only the topic and description.
                    override fun onError(e: Throwable) {
                        if (it !== selectLiveInfo.value) return
                        liveInfoDetail.postValue(LiveInfoDetail(it.topic, it.descp, "", SpannableStringBuilder()))
                    }

                    override fun onComplete() {

                    }

                })


            }
        }
    }


    /**
     * Does nothing when no class is selected. The response is observed on the main thread.
     */
    fun loadInviteCode(isLive: Boolean) {
        var liveinfo = selectLiveInfo.value
        if (liveinfo == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.getService().getInviteCode(IdReq().setId(liveinfo.id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<InviteCodeResp.InviteCode> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: InviteCodeResp.InviteCode) {
                        //生成分享的link
                        var link: String = if (isLive) {
                            t.liveUrl
                        } else {
                            if (!TextUtils.isEmpty(t.inviteCode)) {
                                UpimeUtils.getInviteCodeLink(t.inviteCode)
                            } else {
                                ""
                            }
                        }

                        // If no detail has been posted yet, none of these fields are stored and
                        // nothing is posted. Errors are ignored in the same way.
                        liveInfoDetail.value?.let {
                            it.inviteCode = t.inviteCode
                        }

                        liveInfoDetail.value?.let {
                            it.inviteLink = link
                        }

                        liveInfoDetail.value?.let {
                            it.shareUrl = t.shareUrl
                        }

                        liveInfoDetail.value?.let {
                            it.sfId = t.sfId
                        }

                        // Posts the same instance again so observers see the fields changed in
                        // place.
                        liveInfoDetail.value?.let {
                            liveInfoDetail.postValue(it)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }

                })
        }
    }

    /**
     * Receives the loading, total and error LiveData, so paging loads update those fields of this
     * model.
     */
    private val dataSourceFactory: LiveInfoDataSourceFactory =
        LiveInfoDataSourceFactory(mIsLoading, _total, error)

    /**
     * Pages hold 20 items, and 20 is passed as the initial load key.
     */
    val liveInfo: LiveData<PagedList<LiveInfoEntity>> =
        dataSourceFactory.toLiveData(pageSize = 20, initialLoadKey = 20)


    fun isLoading(): LiveData<Boolean> {
        return mIsLoading
    }

    /**
     * 刷新直播列表数据源
     */
    fun invalidateDataSource() = dataSourceFactory.sourceLiveData.value?.invalidate()


    fun listenerLiveInfo(): LiveData<LiveInfoDetail> {
        return liveInfoDetail
    }

    fun listenerSelectInfo(): LiveData<LiveInfoEntity> {
        return selectLiveInfo
    }


    /**
     * Starts at 1. Each reshrehLiveInfo call raises it by one and publishes it, so observers see a
     * new value every time. Because it is public, outside writes change the next number published.
     */
    var refreshCount = 1

    private val refreshLiveData = MutableLiveData(refreshCount)
    fun listenerRefresh(): LiveData<Int> {

        return refreshLiveData
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun reshrehLiveInfo() {
        refreshCount++
        refreshLiveData.value = refreshCount
        YXTLog.i(TAG, "reshrehLiveInfo")
    }


    /**
     * Uses setValue, so it must be called on the main thread. Assigning here starts a detail
     * lookup.
     */
    fun onSelectLiveInfo(data: LiveInfoEntity) {
        selectLiveInfo.value = data
    }

    /**
     * Stages the entity that a later deleteLive call removes. Passing null leaves nothing to
     * delete.
     */
    fun willdelteLiveInfo(deleteEntity: LiveInfoEntity?) {
        this.deleteEntity = deleteEntity
    }

    fun cancleDelete() {
        deleteEntity = null
    }

    /**
     * Returns silently when the fragment has no context. A successful entry closes
     * picture-in-picture through the event bus first. It then opens either the native class or the
     * fast-live page, depending on enterWeb.
     */
    fun enterLiveClass(fragment: Fragment, liveinfo: LiveInfoEntity) {
        val context = fragment.context ?: return
        val canEnterResult = LiveInfoEntityUtil.checkCanEnterByType(liveinfo, context)
        if (canEnterResult.canEnter) {
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
            if (!canEnterResult.enterWeb) {
                val params = EnterClassManager.ClassParams(liveinfo.orgId.toInt(), liveinfo.id, liveinfo.topic, liveinfo.taskGen,
                        LiveInfoEntityUtil.isAssistant(liveinfo))
                YXTLog.i(TAG, "enterClass: params=$params")
                EnterClassManager.getInstance().enterClass(context, params)
            } else {
                YXTLog.i(TAG, "enterFastLive.")
                EnterFastLiveManager.toFastLiveActivity(context, YxtAppUtil.getOem(), liveinfo.id.toString(), liveinfo.orgId.toString())
            }
            // Makes the next needReload call refresh the list once.
            needRefreshList = true
        } else {
            showErrorDialog(fragment, canEnterResult.errorMsg)
        }
    }

    /**
     * Tablets get a confirm dialog through requireContext. Other devices get a tips dialog that
     * closes when the user taps outside it.
     */
    private fun showErrorDialog(fragment: Fragment, msg: String) {
        if (DeviceUtil.isPad()) {
            DialogUtil.showConfirmDialog(fragment.requireContext(), msg)
        } else {
            val tipsDialog = TipsDialog(fragment.context, R.style.CommonuiDialog, msg)
            tipsDialog.setCanceledOnTouchOutside(true)
            tipsDialog.show()
        }
    }

    /**
     * Returns at once if nothing is staged. On success it invalidates the paging source so the
     * list reloads without the removed class. Failures are ignored.
     */
    fun deleteLive() {
        viewModelScope.launch(Dispatchers.IO) {
            if (deleteEntity == null) {
                return@launch
            } else
                RetrofitHelper.getService().removeLiveClass(RemoveLiveRequest(deleteEntity!!.id)).map {
                    it
                }.subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        invalidateDataSource()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }

                })

        }

    }

    fun shareInfo(shareInfo: String) {
        _shareInfo.value = shareInfo
    }

    /**
     * Clears to an empty string rather than null, so observers receive "".
     */
    fun clearShareInfo() {
        _shareInfo.value = ""
    }

    /**
     * The flag is reset before the delay, so repeated calls in that window schedule only one
     * reload. The list is invalidated 2000 ms later.
     */
    fun needReload() {
        if (needRefreshList) {
            needRefreshList = false
            viewModelScope.launch(Dispatchers.IO) {
                delay(2000)
                invalidateDataSource()
            }
        }
    }

    /**
     * 更新直播结束状态
     * @param meetingId 直播ID
     */
    fun updateLiveClassState(meetingId: String?) {
        // Marks the list item whose id, as a string, equals meetingId as stopped. It returns on an
        // empty id, an empty or missing list, or no match.
        if (TextUtils.isEmpty(meetingId)) {
            return
        }
        if (liveInfo.value?.isNotEmpty() != true) {
            return
        }
        val findItem = liveInfo.value?.firstOrNull {
            TextUtils.equals(meetingId, it.id.toString())
        } ?: return
        // Changes the item in place without posting a new list, so this call alone does not notify
        // list observers.
        findItem.isStoped = true
    }

    /**
     * Set to null when the response has no body.
     */
    val mLiveShareInfo = MutableLiveData<LiveShareInfoBean>()

    /**
     * 查询直播分享信息
     */
    fun queryLiveShareInfo(liveclassId: String) {
        // Runs in viewModelScope on its default main dispatcher. A failure is only logged and
        // leaves mLiveShareInfo unchanged.
        viewModelScope.launch {
            try {
                val request = GetLiveShareInfoRequest(liveclassId)
                val service: HttpService = RetrofitHelper.getHttpService()
                val response = service.queryLiveShareInfo(request)
                withContext(Dispatchers.Main) {
                    mLiveShareInfo.value = response.body()?.toBean()
                    YXTLog.i(TAG, "Query live share information success.")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query live share information failed. $e")
            }
        }

    }

    /**
     * 关闭直播分享
     */
    fun closeShare(sfId: String) {
        // The result of the close call is not read. Only success or failure is logged.
        viewModelScope.launch {
            try {
                val request = CloseShareRequest(sfId)
                val service: HttpService = RetrofitHelper.getHttpService()
                service.closeShare(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Close share success.")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Close share failed. $e")
            }
        }

    }

}
