/*
 * Loads and changes class groups through the Retrofit service, running each request on the IO
 * scheduler and handling its reply on the main thread. Replies reach the screen in one of three
 * ways: by setting one of the MutableLiveData fields, through a system broadcast, or through an
 * EventBus event. getGroups and queryClassList also drive the page's loading, empty and error
 * views through the BaseViewModel helpers. The one piece of shared state is mClassListKey, which
 * queryClassList uses to ignore replies to a search that a newer call has replaced.
 */
package com.briretix.student.lib.clazz.list.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.ClassTopRequest
import com.briretix.student.lib.api.request.EnableJoinRequest
import com.briretix.student.lib.api.request.GetGroupByActiveReq
import cn.briretix.yxt.http.api.request.GroupInfoByStudentReq
import cn.briretix.yxt.http.api.request.GroupInfoReq
import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.api.request.SetAliasRequest
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.GetGroupByActiveResp
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.clazz.student.invite.ClassNotStartDialog
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.model.event.ClassAliasEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 班级列表View model
 */
class ClassGroupViewModel : BaseViewModel() {

    /**
     * DATA_TOP is the extra key for the entity sent in holdClassTop's broadcast. TYPE_TOP and
     * TYPE_UNTOP are the values sent to doTop, chosen from the group's current pinned state.
     */
    companion object {
        const val DATA_TOP = "data_top"
        const val TYPE_TOP = 1
        const val TYPE_UNTOP = -1
    }
    /**
     * Used as the log tag in the YXTLog error calls.
     */
    private val TAG = ClassGroupViewModel::class.simpleName
    /**
     * 班级列表数据
     */
    var groupsData: MutableLiveData<List<TeacherGroupEntity>> = MutableLiveData()
    /**
     * 班级详情数据
     */
    var groupInfo:MutableLiveData<TeacherGroupEntity> = MutableLiveData()
    /**
     * Set by getGroupInfoByStudent on success and left unchanged on failure.
     */
    var groupInfoByStudent:MutableLiveData<TeacherGroupEntity> = MutableLiveData()
    /**
     * Holds a copy of the group with its top flag flipped, set after doTop succeeds.
     */
    var mHoldTopGroup:MutableLiveData<TeacherGroupEntity> = MutableLiveData()

    /**
     * Holds the latest page from queryClassList, with curPageNum filled in. It is set to null when
     * the request fails.
     */
    var mClassListResponse:MutableLiveData<GetGroupByActiveResp> = MutableLiveData()
    /**
     * The search key of the newest queryClassList call. Replies for an older key are dropped.
     */
    private var mClassListKey: String? = null

    /**
     * 获取班级列表
     */
    fun getGroups() {
        // With no user, nothing runs: no loading view is shown and no state changes.
        val user = MainApplication.getApplication().getUser_2()
        if (user != null) {
            // The loading view stays until onNext or onError replaces it with the empty, content
            // or error view.
            showLoading()

            RetrofitHelper.getService().getGroups(GroupReq(user.myid)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<List<TeacherGroupEntity>> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        // groupsData is set even when the list is empty, so observers receive the
                        // empty list as well as the empty view.
                        override fun onNext(t: List<TeacherGroupEntity>) {
                            groupsData.value = t
                            if (t.size == 0) {
                                showEmpty(getClassEmptyDsc())
                            }else {
                                showContent()
                            }
                        }

                        // An ErrorResp carries a server code for the net-error view. Any other
                        // throwable goes to showError unchanged.
                        override fun onError(e: Throwable) {
                            if (e is ErrorResp) {
                                showNetError(e.getCode(), "网络异常")
                            }
                            else {
                                showError(e)
                            }
                        }
                    })
        }
    }

    /**
     * Picks the empty-list text by role. The assistant check comes first, so an assistant gets
     * empty_no_class2. A user who is neither teacher nor assistant gets join_class_null, and
     * everyone else keeps empty_no_class.
     */
    fun getClassEmptyDsc(): String {
        var result = MainApplication.getApplication().applicationContext.resources.getString(R.string.empty_no_class)
        if (MainApplication.getApplication().isAssistant) {
            result = MainApplication.getApplication().applicationContext.resources.getString(R.string.empty_no_class2)
        }
        else if (!MainApplication.getApplication().isTeacherOrAssistant) {
            result = MainApplication.getApplication().applicationContext.resources.getString(R.string.join_class_null)
        }
        return result
    }

    /**
     * Sends the "group update" broadcast after both success and failure, so receivers reload the
     * group whatever the server replied.
     */
    fun setEnableJoin(groupId : Int, enableJoin : Int) {
        RetrofitHelper.getService().setEnableJoin(EnableJoinRequest(groupId,enableJoin)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(t: Any) {
                        MainApplication.getApplication().applicationContext.sendBroadcast(Intent("group update"))
                    }

                    override fun onError(e: Throwable) {
                        MainApplication.getApplication().applicationContext.sendBroadcast(Intent("group update"))
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    /**
     * Works the same as setEnableJoin. The only difference is the broadcast action, "group update
     * new", so a different set of receivers reacts.
     */
    fun setEnableJoinNew(groupId : Int, enableJoin : Int) {
        RetrofitHelper.getService().setEnableJoin(EnableJoinRequest(groupId,enableJoin)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(t: Any) {
                        MainApplication.getApplication().applicationContext.sendBroadcast(Intent("group update new"))
                    }

                    override fun onError(e: Throwable) {
                        MainApplication.getApplication().applicationContext.sendBroadcast(Intent("group update new"))
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    /**
     * Requests a one-element id list. Errors are dropped, so groupInfo keeps its previous value.
     */
    fun getGroupInfo(groupId:Int) {
        RetrofitHelper.getService().groupInfo(GroupInfoReq(mutableListOf(groupId))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<TeacherGroupEntity>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(objs: List<TeacherGroupEntity>) {
                        // A reply with zero entries or with several entries leaves groupInfo
                        // unchanged.
                        if (objs.size == 1) {
                            groupInfo.value = objs.get(0)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * The request takes studentId first and groupId second, the reverse of this method's parameter
     * order.
     */
    fun getGroupInfoByStudent(groupId:Int,studentId:Int) {
        RetrofitHelper.getService().getGroupInfoByStudent(GroupInfoByStudentReq(studentId,groupId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<TeacherGroupEntity> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: TeacherGroupEntity) {
                        groupInfoByStudent.value = t
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * True only when the group's creator id equals the current user's id.
     */
    fun canOperaClass(entity:TeacherGroupEntity) : Boolean {
        return entity.createrId == MainApplication.getApplication().briretixUserId
    }

    /**
     * A class counts as started once its start time is at or before now. For example, a start one
     * hour in the future gives false.
     */
    fun isValid(entity: TeacherGroupEntity) : Boolean {
        return entity.activeStartMs <= System.currentTimeMillis()
    }

    /**
     * Returns the same value as isValid. When that value is false, it also shows
     * ClassNotStartDialog with the start date formatted as yyyy-MM-dd.
     */
    fun checkClassValidatyWithHint(context: Context,entity: TeacherGroupEntity) : Boolean {
        var result =  isValid(entity)
        if (!result) {
            ClassNotStartDialog(context,TimeFormatUtil.getDate(entity.activeStartMs,"yyyy-MM-dd"),"").show()
        }
        return result
    }

    /**
     * Null arguments leave the request's defaults in place. pageNum is always set, and xx is the
     * search key that replies are matched against.
     */
    fun queryClassList(year: Int?, active: Int?, pageNum: Int, pageSize: Int?, sortKey: Int?, sortType: Int?, xx: String?) {
        val request = GetGroupByActiveReq()
        if (year != null) {
            request.year = year
        }
        if (active != null) {
            request.active = active
        }
        request.pageNum = pageNum
        if (pageSize != null) {
            request.pageSize = pageSize
        }
        if(sortKey != null) {
            request.sortKey = sortKey
        }
        if (sortType != null) {
            request.sortType = sortType
        }
        if (xx != null) {
            request.xx = xx
        }
        // The key is recorded before subscribing. For example, a search for "a" followed by one
        // for "ab" sets the key to "ab", so the late reply for "a" fails the check in onNext. Two
        // null keys count as equal.
        mClassListKey = xx
        RetrofitHelper.getService().queryClassList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<GetGroupByActiveResp> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GetGroupByActiveResp) {
                        // A reply for a key a newer query replaced would overwrite its results.
                        if (xx != mClassListKey) return
                        // Stamps the reply with the requested page, so the observer can tell which
                        // page this result answers.
                        t.curPageNum = pageNum
                        mClassListResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        // A null response tells the list observer the request ended, so it stops
                        // its refresh and paging state.
                        mClassListResponse.value = null
                        if (e is ErrorResp) {
                            showNetError(e.getCode(), "网络异常")
                        }
                        else {
                            showError(e)
                        }
                    }
                })
    }

    /**
     * Toggles the group's pinned state. A null context or a null group makes the call do nothing.
     */
    fun holdClassTop(context: Context?,group:TeacherGroupEntity?) {
        if (context != null && group != null) {
            val request = ClassTopRequest()
            request.groupId = group.id.toLong()
            // For example, a group that is already pinned sends TYPE_UNTOP (-1), and an unpinned
            // one sends TYPE_TOP (1).
            request.type = if (group.isTop()) TYPE_UNTOP else TYPE_TOP
            RetrofitHelper.getService().doTop(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        // The flip is applied to the clone, so the group passed in keeps its old
                        // flag while observers get the new one.
                        val clz = group.clone() as TeacherGroupEntity
                        // 切换置顶标记 (0/1)
                        clz.setIsTop(group.getIsTop() xor 1)
                        mHoldTopGroup.value = clz
                        // The copy is sent as a Serializable extra under DATA_TOP through the
                        // caller's context, so other screens can update their lists.
                        context.sendBroadcast(Intent("action_hold_class_top").putExtra(DATA_TOP,clz as Serializable))
                    }

                    // On failure, mHoldTopGroup is not changed and no broadcast is sent. The user
                    // only sees the toast.
                    override fun onError(e: Throwable) {
                        YXTLog.e(TAG, "Hold class top exception. $e")
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    /**
     * On success, it posts a ClassAliasEvent built from the id and alias passed in, not from the
     * server reply. A null alias is passed through as null.
     */
    fun setClassAlias(id: Int,alias: String?) {
        val request = SetAliasRequest(id,alias)
        RetrofitHelper.getService().setAlias(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // post event
                            EventBus.getDefault().post(ClassAliasEvent(id,alias))
                        },
                        {
                            // A failure is only logged. No event is posted and no message is
                            // shown.
                            YXTLog.e(TAG, "Set class alias exception. $it")
                        }
                )
    }
}
