/*
 * Holds the state for a QA list screen. Paged loading and name search both fill the shared
 * qaListEntity buffer and publish it through mQaList, while the base class's showEmpty,
 * showContent and showError calls drive the page state. Search terms are kept most recent first,
 * at most ten of them; they are stored as JSON under a key that includes the login name and
 * restored in init. Ask-type updates, hiding a QA and fetching a group's student ids report
 * through their own LiveData. Requests run on the IO scheduler, and their callbacks run on the
 * main thread.
 */
package com.briretix.student.lib.clazz.qa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.GroupUsersRequest
import cn.briretix.yxt.http.api.request.HideQaRequest
import cn.briretix.yxt.http.api.request.QaRequest
import com.briretix.student.lib.api.request.QaSearchRequest
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.api.response.GroupUsersResponse
import cn.briretix.yxt.http.api.response.UnReadQaNumResp
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.clazz.qa.ask.UpdateAskTypeReq
import cn.briretix.yxt.http.model.QAListEntity
import com.briretix.student.lib.model.TeacherGroupEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * Prefix of the preferences key for search history; the login name is appended, so each account
 * keeps its own list.
 */
const val SEARCH_HISTORY = "SEARCH_HISTORY"

class QaViewModel : BaseViewModel() {
    /**
     * Guards against overlapping loadDataQA calls: it is set before the request and cleared in
     * onNext or onError. searchQa neither checks nor sets it.
     */
    internal var mIsLoading = false
    /**
     * Status of the last list request. A request with a different status empties the buffer first,
     * so rows of two statuses do not mix.
     */
    private var qaStatus = 0
    /**
     * Rows accumulated across pages. loadDataQA posts this same list instance to mQaList, while
     * searchQa posts a copy.
     */
    internal var qaListEntity: MutableList<QAListEntity> = ArrayList()
    private var unReadQaNum: MutableLiveData<List<UnReadQaNumResp>> = MutableLiveData()

    private val mSearchHistory = mutableListOf<String>()

    var mQaList = MutableLiveData<List<QAListEntity>>()
    var mStudentIds = MutableLiveData<List<Long>>()
    /**
     * Called from the updateAskType success callback, so observers learn which row changed and its
     * new type.
     */
    private fun setUpdateAskItem(idx: Int, askType: Int) {
        updateAskItem.value = Pair(askType, idx)
    }

    val mQaHistory = MutableLiveData<List<String>>()
    val updateAskItem = MutableLiveData<Pair<Int, Int>>() //Pair(askType,idx)

    /**
     * Restores saved search terms. A missing entry yields the default "[]" and so an empty list;
     * malformed JSON is caught, and the history stays empty.
     */
    init {
        try {
            val historyJson = SpUtil.getSearchHistory(getSearchHistoryTag(), "[]")
            val listType: Type = object : TypeToken<List<String?>?>() {}.type
            val history: List<String> = Gson().fromJson<List<String>>(historyJson, listType)
            mSearchHistory.addAll(history)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSearchHistoryTag(): String {
        return SEARCH_HISTORY + MainApplication.getApplication().userLoginName
    }

    /**
     * Loads one page, where start is the offset and len is the page size. A start of 0 means a
     * fresh load, so the buffer is cleared before the request and again in onNext; later pages are
     * appended. For example, start=0, len=20 gives 20 rows, and a following start=20 call adds 20
     * more, so mQaList holds 40.
     */
    fun loadDataQA(start: Int, len: Int, status: Int, groupId: Int) {
        YXTLog.i("QaViewModel", "loadDataQA start: $start, len: $len, status: $status, groupId: $groupId")
        if (mIsLoading) {
            YXTLog.i("QaViewModel", "loadDataQA, isLoading, return")
            return
        }
        mIsLoading = true
        // Normal students get the empty state, and no request is sent.
        if (MainApplication.getApplication().user.isNormalStudent) {
            showEmpty(getEmptyMsg())
            return
        }
        // A change of status resets the buffer and records the new status, even when start is not
        // 0.
        if (qaStatus != status) {
            qaListEntity.clear()
            qaStatus = status
        }
        if (start == 0) {
            qaListEntity.clear()
        }
        val api = RetrofitHelper.getService()
        val request = QaRequest(start, len)
        request.status = status
        request.groupId = groupId
        api.getQAthreadForM(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<QAListEntity>> {
                override fun onNext(t: List<QAListEntity>) {
                    if (start == 0) {
                        qaListEntity.clear()
                    }
                    qaListEntity.addAll(t)
                    // The empty state depends on the whole buffer. A later page that returns
                    // nothing still leaves the rows already loaded on screen.
                    if (qaListEntity.size == 0) {
                        showEmpty(getEmptyMsg())
                    } else {
                        showContent()
                        // The buffer itself is posted, so observers hold the same mutable list
                        // that later pages append to.
                        mQaList.value = qaListEntity
                    }
                    mIsLoading = false
                }

                // ErrorResp failures go to showNetError with their code and a fixed message, and
                // all other errors go to showError. Either way the loading guard is released, so
                // another load can run.
                override fun onError(e: Throwable) {
                    if (e is ErrorResp) {
                        showNetError(e.code, "网络异常")
                    } else {
                        showError(e)
                    }
                    mIsLoading = false
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Sends the new ask type for qaId. Only on success is (askType, idx) published through
     * updateAskItem; failures are only printed.
     */
    fun updateAskType(qaId: Int, askType: Int, idx: Int) {
        val api = RetrofitHelper.getService()
        api.updateAskType(UpdateAskTypeReq(qaId, askType)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                setUpdateAskItem(idx,askType)
            }, { e -> e.printStackTrace() })
    }

    /**
     * Search is not paged: start only decides whether the buffer is cleared, and the request
     * carries just the name, status and group. The term goes into the history before the request
     * is sent, whatever the request's result.
     */
    fun searchQa(start: Int, len: Int, status: Int, groupId: Int, name: String) {
        if (MainApplication.getApplication().user.isNormalStudent) {
            showEmpty(getEmptyMsg())
            return
        }
        if (qaStatus != status) {
            qaListEntity.clear()
            qaStatus = status
        }
        if (start == 0) {
            qaListEntity.clear()
        }
        addHistorySearch(name)
        val api = RetrofitHelper.getService()
        val request = QaSearchRequest(name)
        request.status = status
        request.groupId = groupId
        api.searchQa(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<QAListEntity>> {
                override fun onSubscribe(d: Disposable) {}
                // Results are appended to the buffer, so a call with a nonzero start and the same
                // status keeps the earlier rows. A copy is posted, so observers do not share the
                // buffer.
                override fun onNext(t: List<QAListEntity>) {
                    qaListEntity.addAll(t)
                    val lists: MutableList<QAListEntity> = ArrayList()
                    lists.addAll(qaListEntity)
                    if (lists.size == 0) {
                        // Search shows its own no-results text instead of the role-based text from
                        // getEmptyMsg.
                        val msg = MainApplication.getApplication().applicationContext.resources.getString(R.string.tutor_no_search)
                        showEmpty(msg)
                    } else {
                        showContent()
                        mQaList.value = lists
                    }
                }

                override fun onError(e: Throwable) {
                    if (e is ErrorResp) {
                        showNetError(e.code, "网络异常")
                    } else {
                        showError(e)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Moves or inserts name at the front and trims the list to ten entries. For example, with ten
     * stored terms a new one becomes first and the oldest is dropped. Searching a term already
     * present moves it to the front, and the list does not grow.
     */
    private fun addHistorySearch(name: String) {
        if (mSearchHistory.contains(name)){
            mSearchHistory.remove(name)
        }
        mSearchHistory.add(0, name)
        if (mSearchHistory.size > 10) {
            mSearchHistory.removeLastOrNull()
        }
        val size = mSearchHistory.size
        if (size !=0) {
            val json = Gson().toJson(mSearchHistory)
            SpUtil.setSearchHistory(getSearchHistoryTag(),json)
        }
        // A copy is posted, so the stored list cannot be changed through mQaHistory.
        mQaHistory.value = getSearchHistory()
    }

    /**
     * The teacher-or-assistant check comes first, then the normal-student check, and otherwise the
     * generic no-content text is used.
     */
    internal fun getEmptyMsg(): String {
        if (MainApplication.getApplication().isTeacherOrAssistant) {
            return MainApplication.getApplication().applicationContext.getString(R.string.empty_tutor_t)
        } else if (MainApplication.getApplication().user.isNormalStudent) {
            return MainApplication.getApplication().applicationContext.getString(R.string.tips_normal_stu_no_tlm)
        } else {
            return MainApplication.getApplication().applicationContext.getString(R.string.tutor_no_content)
        }
    }

    fun getSearchHistory(): List<String> {
        val history: MutableList<String> = ArrayList()
        history.addAll(mSearchHistory)
        return history
    }

    /**
     * Clears the in-memory list and the observable list, and stores "[]" as the saved JSON.
     */
    fun clearSearchHistory() {
        mSearchHistory.clear()
        mQaHistory.value = ArrayList()
        val json = Gson().toJson(mSearchHistory)
        SpUtil.setSearchHistory(getSearchHistoryTag(),json)
    }

    /**
     * Each call returns a fresh LiveData. It is set to 0 when the server emits a response and to
     * -1 on error. The local buffer is left unchanged.
     */
    fun hideQa(qaId: Int): LiveData<Int> {
        val data = MutableLiveData<Int>()
        RetrofitHelper.getService().hideQa(HideQaRequest(qaId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) { }
                override fun onNext(t: Any) {
                    data.value = 0
                }
                override fun onError(e: Throwable) {
                    data.value = -1
                }

                override fun onComplete() { }

            })
        return data
    }

    /**
     * A null group sends a null id array, and a group sends a one-element array with its id. Only
     * the first response entry's students are published, or null when the response is empty;
     * errors are ignored.
     */
    fun getClassStudents(entity: TeacherGroupEntity?) {
        val groupIds = entity?.let { longArrayOf(it.id.toLong()) }
        RetrofitHelper.getService().getGroupUsers(GroupUsersRequest(groupIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:Observer<List<GroupUsersResponse>>{
                override fun onSubscribe(d: Disposable) { }

                override fun onNext(t: List<GroupUsersResponse>) {
                    mStudentIds.value = t.firstOrNull()?.students
                }

                override fun onError(e: Throwable) {

                }
                override fun onComplete() {
                }
            })
    }
}
