/*
 * Keeps the state of a paged, filterable list of published resources and the category lists used
 * to filter it, exposing results through LiveData. loadAllCategory fetches teacher groups and
 * three category lists, keeps the raw entries and publishes their names in the same order. fliter,
 * findRes and loadNextPage set the page and filters, then call loadPublishList. loadPublishList
 * stores the filters, requests one page, fills in publisher name and avatar from a second request,
 * and posts a fresh list. isCanLoadMore compares the current page with the total from the last
 * non-null response.
 */
package com.briretix.student.lib.doccenter.pad.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.PreServiceReq
import cn.briretix.yxt.http.api.request.PublishTMReq
import cn.briretix.yxt.http.api.request.UserIdReq
import cn.briretix.yxt.http.api.response.NcUserInfo
import cn.briretix.yxt.http.api.response.PreServiceCatagroy
import cn.briretix.yxt.http.api.response.PublishTm
import cn.briretix.yxt.http.api.response.PublishTmRsp
import cn.briretix.yxt.http.api.response.Section
import cn.briretix.yxt.http.api.response.TeacherGroupResp
import com.briretix.student.lib.base.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers

public class ResourceCenterViewModel : BaseViewModel() {

    val selectFileCommon = MutableLiveData<FileCommon>()
    /**
     * Raw groups kept so fliter can turn a selected position back into a groupId; teachGroups
     * holds their names in the same order.
     */
    val teacherGroupList = mutableListOf<TeacherGroupResp>()
    /**
     * Filled by the zip in loadAllCategory from PreServiceReq(0); gradeList and semesterList come
     * from requests 1 and 2.
     */
    val subjectList = mutableListOf<PreServiceCatagroy>()
    val gradeList = mutableListOf<PreServiceCatagroy>()
    val semesterList = mutableListOf<PreServiceCatagroy>()

    val sectionCache: Map<String, Section> = emptyMap()

    val publishList: MutableLiveData<MutableList<PublishTm>> = MutableLiveData()
    val teachGroups = MutableLiveData<MutableList<String>>()
    val subjectType = MutableLiveData<MutableList<String>>()
    val gradeType = MutableLiveData<MutableList<String>>()
    val semesterType = MutableLiveData<MutableList<String>>()

    /**
     * Page size sent with every request and used by isCanLoadMore to work out how many items
     * earlier pages covered.
     */
    private val mPageSize: Int = 32

    /**
     * Zero-based page index; callers reset or advance it before loadPublishList, which never
     * changes it itself.
     */
    private var mCurPage = 0
    /**
     * Total from the last response with a non-null rs; a null rs leaves the earlier total in
     * place.
     */
    private var mTotal = 0
    /**
     * These last filter values let loadNextPage repeat the same query for the next page.
     */
    private var mGroupId: Int? = null
    private var mSubject: String? = null
    private var mGrade: String? = null
    private var mSemester: String? = null
    private var mSearchKey: String? = null

    fun getPublibList(): MutableList<PublishTm>? {
        return publishList.value
    }

    public fun getCurPage() = mCurPage

    /**
     * Every argument defaults to null, so a call that omits one clears that filter for this
     * request and for later pages.
     */
    fun loadPublishList(
        groupId: Int? = null,
        subject: String? = null,
        grade: String? = null,
        semester: String? = null,
        searchKey: String? = null
    ) {
        showLoading()
        mGroupId = groupId
        mSubject = subject
        mGrade = grade
        mSemester = semester
        mSearchKey = searchKey
        // The current page index is sent as is, so it must be set before this call.
        val req = PublishTMReq(mPageSize, mCurPage, searchKey).apply {
            this.groupId = groupId
            this.subject = subject
            this.grade = grade
            this.semester = semester
        }
        RetrofitHelper.getService().getPublishTM(req)
            .map { rsp ->
                val ids = mutableSetOf<Int>()
                rsp.rs?.forEach {
                    ids.add(it.publishUserId)
                }
                //加载老师信息
                if (ids.size > 0) {
                    RetrofitHelper.getService().getNcTeacherInfo(UserIdReq().apply {
                        userId = ids.toList()
                    }).subscribe(object : Observer<List<NcUserInfo>> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        // Copies name and avatarUrl from each returned user into every item whose
                        // publishUserId equals that user's id.
                        override fun onNext(t: List<NcUserInfo>) {
                            t.forEach {
                                it.apply {
                                    rsp.rs?.forEach {
                                        if (it.publishUserId == id) {
                                            it.publisher = name
                                            it.publishIcon = avatarUrl
                                        }
                                    }
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {

                        }

                    })
                }
                return@map rsp
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PublishTmRsp> {
                // Set in onNext so onComplete does not switch back to content after the empty
                // state was shown.
                private var isEmpty = false

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: PublishTmRsp) {
                    // An empty but non-null rs still counts as content here; only a null rs shows
                    // the empty state.
                    isEmpty = t?.rs == null
                    t?.rs?.let {
                        showContent()

                        val list = mutableListOf<PublishTm>()
                        list.addAll(it)
                        // The list is copied into a new MutableList, so each posted value is a
                        // distinct instance.
                        mTotal = t.total
                        publishList.value = list
                    } ?: run {
                        showEmpty("空数据")
                    }
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

                override fun onComplete() {
                    // Switches to content on completion unless onNext has set the empty state.
                    if (!isEmpty) {
                        showContent()
                    }
                }

            })
    }

    /**
     * Each call appends to teacherGroupList and then posts the names of every group the list
     * holds.
     */
    fun getTeacherGroup() {
        var obs = RetrofitHelper.getService().getTeacherGroup()
        obs.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TeacherGroupResp>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<TeacherGroupResp>) {
                    teacherGroupList.addAll(t)
                    val list = mutableListOf<String>().apply {
                        teacherGroupList.forEach {
                            add(it.groupName)
                        }
                    }
                    teachGroups.value = list
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Starts the teacher-group request on its own, so a failure there does not stop the category
     * requests.
     */
    fun loadAllCategory() {
        getTeacherGroup()
        // zip waits for all three category requests and pairs their results before apply fills the
        // three lists on the io scheduler.
        Observable.zip(RetrofitHelper.getService().getTCategory(PreServiceReq(0)),
            RetrofitHelper.getService().getTCategory(PreServiceReq(1)),
            RetrofitHelper.getService().getTCategory(PreServiceReq(2)),
            object : Function3<List<PreServiceCatagroy>, List<PreServiceCatagroy>
                    , List<PreServiceCatagroy>, Unit> {

                override fun apply(
                    t1: List<PreServiceCatagroy>,
                    t2: List<PreServiceCatagroy>,
                    t3: List<PreServiceCatagroy>
                ) {
                    subjectList.addAll(t1)
                    gradeList.addAll(t2)
                    semesterList.addAll(t3)
                }

            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Unit> {
                // Names are built only on completion, after apply has filled the lists, and they
                // keep the list order that fliter depends on.
                override fun onComplete() {
                    val sub = dealCatagory(subjectList)
                    val grade = dealCatagory(gradeList)
                    val seme = dealCatagory(semesterList)
                    subjectType.value = sub
                    gradeType.value = grade
                    semesterType.value = seme
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

                override fun onNext(t: Unit) {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Returns the names in input order, and an empty input gives an empty list.
     */
    fun dealCatagory(preServiceCatagroys: MutableList<PreServiceCatagroy>): MutableList<String> {
        val list = mutableListOf<String>()
        preServiceCatagroys.forEach {
            list.add(it.name)
        }
        return list
    }


    fun getSectionFileType(
        sectionId: String,
        packageId: String,
        type: Int
    ): LiveData<List<FileCommon>> {
        val lifeData = MutableLiveData<List<FileCommon>>()
        // Each section file entry whose type matches overwrites the LiveData value, so the last
        // match wins, and with no match the LiveData stays without a value.
        sectionCache[sectionId]?.sectionFiles?.forEach {
            if (it.type == type) {
                lifeData.value = mutableListOf<FileCommon>().apply {
                    it.files?.forEach {
                        // Every file in a matching entry needs a non-null commonFile, or the !!
                        // throws a NullPointerException.
                        add(it.commonFile!!)
                    }
                }
            }
        }
        return lifeData
    }

    /**
     * Each argument is a selected position where 0 means no filter and n picks entry n-1; for
     * example subject=2 uses subjectList[1].cateId, while group=0 leaves groupId null.
     */
    fun fliter(
        group: Int, subject: Int, grade: Int, semester: Int
    ) {
        var groupId: Int? = null
        if (group > 0) {
            groupId = teacherGroupList[group - 1].groupId
        }
        var s: String? = null
        if (subject > 0) {
            s = subjectList[subject - 1].cateId
        }
        var g: String? = null
        if (grade > 0) {
            g = gradeList[grade - 1].cateId
        }
        var seme: String? = null
        if (semester > 0) {
            seme = semesterList[semester - 1].cateId
        }
        mCurPage = 0
        loadPublishList(groupId, s, g, seme)
    }

    /**
     * Resets to the first page and passes only the search key, so any group, subject, grade or
     * semester filter is dropped.
     */
    fun findRes(query: String) {
        mCurPage = 0
        loadPublishList(searchKey = query)
    }

    fun loadNextPage() {
        // The next page is requested with the last filter and search key.
        mCurPage = mCurPage + 1
        loadPublishList(mGroupId, mSubject, mGrade, mSemester, mSearchKey)
    }

    /**
     * True while the items covered by pages 0 through mCurPage are fewer than the total; with 32
     * per page and total 70, pages 0 and 1 give true (32, 64) and page 2 gives false (96).
     */
    fun isCanLoadMore(): Boolean {
        return mPageSize * (mCurPage + 1) < mTotal
    }
}
