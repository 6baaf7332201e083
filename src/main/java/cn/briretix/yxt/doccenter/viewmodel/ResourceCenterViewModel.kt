/*
 * Drives a paged, filterable list of published teaching-material packages, plus the category
 * choices used to filter it. loadAllCategory fetches teacher groups and the subject, grade and
 * semester categories, and exposes their names as LiveData string lists. fliter maps picker
 * positions back to ids taken from those same lists and restarts paging at page 0. loadPublishList
 * stores its filters in fields so loadNextPage can repeat them, and the total from each reply lets
 * isCanLoadMore decide whether another page exists.
 */
package cn.briretix.yxt.doccenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.PreServiceReq
import cn.briretix.yxt.http.api.request.PublishTMReq
import cn.briretix.yxt.http.api.request.UserIdReq
import cn.briretix.yxt.http.api.response.NcUserInfo
import cn.briretix.yxt.http.api.response.PreServiceCatagroy
import cn.briretix.yxt.http.api.response.PublishTm
import cn.briretix.yxt.http.api.response.PublishTmRsp
import cn.briretix.yxt.http.api.response.Section
import cn.briretix.yxt.http.api.response.TeacherGroupResp
import cn.briretix.yxt.http.bean.filecommon.FileCommon

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers

class ResourceCenterViewModel : BaseViewModel() {
    /**
     * Zero-based page index sent in PublishTMReq. fliter and findRes reset it, and loadNextPage
     * increments it.
     */
    private var mCurPage = 0
    /**
     * Total record count from the latest non-empty reply; read only by isCanLoadMore.
     */
    private var mTotal = 0
    /**
     * This field and the three below hold the last filters and search key, so loadNextPage repeats
     * the same query.
     */
    private var mGroupId: Int? = null
    private var mSubject: String? = null
    private var mGrade: String? = null
    private var mSemester: String? = null
    private var mSearchKey: String? = null
    val selectFileCommon = MutableLiveData<FileCommon>()

    /**
     * fliter reads picker position n from index n-1 of this list and the three below, so their
     * order must match the published name lists.
     */
    val teacherGroupList = mutableListOf<TeacherGroupResp>()
    val subjectList = mutableListOf<PreServiceCatagroy>()
    val gradeList = mutableListOf<PreServiceCatagroy>()
    val semesterList = mutableListOf<PreServiceCatagroy>()
    val sectionCache = mapOf<String, Section>()
    val publishList = MutableLiveData<List<PublishTm>>()
    val teachGroups = MutableLiveData<List<String>>()
    val subjectType = MutableLiveData<List<String>>()
    val gradeType = MutableLiveData<List<String>>()
    val semesterType = MutableLiveData<List<String>>()
    /**
     * Records per request; also sets the page arithmetic in isCanLoadMore.
     */
    private val mPageSize = 32

    /**
     * Returns the last published page, or null before the first successful load.
     */
    fun getPublibList():List<PublishTm>? {
        return publishList.value
    }

    /**
     * 加载入课包
     */
    fun loadPublishList(
        groupId: Int? = null,
        subject: String? = null,
        grade: String? = null,
        semester: String? = null,
        searchKey: String? = null
    ) {
        showLoading()
        // Every argument is stored, nulls included, and replaces the previous filters; findRes
        // therefore clears the group, subject, grade and semester filters.
        mGroupId = groupId
        mSubject = subject
        mGrade = grade
        mSemester = semester
        mSearchKey = searchKey
        // Uses mCurPage as it stands, so callers set the page first, as fliter, findRes and
        // loadNextPage do.
        var body = PublishTMReq(mPageSize, mCurPage, searchKey)
        body.groupId = groupId
        body.subject = subject
        body.grade = grade
        body.semester = semester
        RetrofitHelper.getService().getPublishTM(body)
            .map {

                // The set keeps each publisher id once, in first-seen order, so one user-info
                // request covers the whole page.
                val userIds = LinkedHashSet<Int>()
                it.rs?.forEach { pub ->
                    userIds.add(pub.publishUserId)
                }


                if (userIds.size > 0) {
                    val body = UserIdReq()
                    body.userId = userIds.toList()
                    // The inner request's result is not part of the value returned from map. Its
                    // onNext writes publisher and publishIcon onto the same PublishTm objects in
                    // place, and its errors are ignored.
                    RetrofitHelper.getService().getNcTeacherInfo(body)

                        .subscribe(object : Observer<List<NcUserInfo>> {
                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: List<NcUserInfo>) {
                                t?.forEach { user ->
                                    it?.rs?.forEach { pub ->
                                        if(pub.publishUserId == user.id){
                                            pub.publisher = user.name
                                            pub.publishIcon = user.avatarUrl
                                        }
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {

                            }
                        })
                }

                return@map it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PublishTmRsp> {
                // Records whether the last reply had no rs, so onComplete does not replace the
                // empty state with content.
                private var isEmpty = false

                override fun onComplete() {
                    if (!isEmpty) {
                        showContent()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: PublishTmRsp) {
                    // A null rs shows the empty state and keeps the previous publishList and
                    // mTotal. An empty but non-null rs is published as an empty list.
                    isEmpty = t.rs == null
                    if (t.rs != null) {
                        showContent()
                        val list = mutableListOf<PublishTm>()
                        list.addAll(t.rs)
                        mTotal = t.total
                        // Each page replaces publishList rather than being appended to it.
                        publishList.value = list
                    } else {
                        showEmpty("空数据")
                    }
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

            })
    }


    fun getTeacherGroup() {
        RetrofitHelper.getService().teacherGroup
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TeacherGroupResp>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<TeacherGroupResp>) {
                    // Appends to teacherGroupList and republishes the names of every group
                    // gathered so far.
                    teacherGroupList.addAll(t)
                    teachGroups.value = teacherGroupList.map {
                        it.groupName
                    }
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

            })
    }

    fun loadAllCategory() {
        // Starts four separate requests: teacher groups through getTeacherGroup, and the three
        // category lists zipped below.
        getTeacherGroup()
        // zip emits only after all three category requests succeed. Codes 0, 1 and 2 fill the
        // subject, grade and semester lists. An error is reported and leaves the lists and
        // LiveData unchanged.
        Observable.zip(
            RetrofitHelper.getService().getTCategory(
                PreServiceReq(
                    0
                )
            ),
            RetrofitHelper.getService().getTCategory(
                PreServiceReq(
                    1
                )
            ),
            RetrofitHelper.getService().getTCategory(
                PreServiceReq(
                    2
                )
            ),
            Function3<List<PreServiceCatagroy>, List<PreServiceCatagroy>, List<PreServiceCatagroy>, Unit> { t1, t2, t3 ->
                subjectList.addAll(t1)
                gradeList.addAll(t2)
                semesterList.addAll(t3)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Unit> {
                override fun onComplete() {
                    // The name lists are published here, once the zipped stream completes, rather
                    // than in onNext; each reflects everything accumulated in its backing list.
                    val sub = dealCatagory(subjectList)
                    val grad = dealCatagory(gradeList)
                    val sem = dealCatagory(semesterList)
                    subjectType.value = sub
                    gradeType.value = grad
                    semesterType.value = sem
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Unit) {
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

            })
    }

    /**
     * Keeps list order, so position i in the returned names matches index i in the source list,
     * which fliter relies on.
     */
    fun dealCatagory(preServiceCatagroys: MutableList<PreServiceCatagroy>): MutableList<String> {
        val ret = mutableListOf<String>()
        preServiceCatagroys.forEach {
            ret.add(it.name)
        }
        return ret
    }

    fun getSectionFileType(
        sectionId: String,
        packageId: String,
        type: Int
    ): LiveData<List<FileCommon>> {
        // For the section stored under sectionId, publishes the files of each entry whose type
        // matches. If several entries match, the last one's list wins; if none do, the LiveData
        // stays without a value.
        val result = MutableLiveData<List<FileCommon>>()
        sectionCache[sectionId]?.apply {
            sectionFiles?.forEach {
                if (it.type == type) {
                    val list = mutableListOf<FileCommon>()
                    it.files?.forEach {
                        list.add(it.commonFile)
                    }
                    result.value = list
                }
            }
        }
        return result
    }

    /**
     * Arguments are picker positions where 0 means no filter and n selects index n-1: subject 2
     * picks subjectList[1].cateId. The search key is cleared because it is not passed on.
     */
    fun fliter(group: Int, subject: Int, grade: Int, semester: Int) {
        val groupId = if (group > 0) teacherGroupList[group - 1].groupId else null
        val subjectId = if (subject > 0) subjectList[subject - 1].cateId else null
        val gradeId = if (grade > 0) gradeList[grade - 1].cateId else null
        val semesterId = if (semester > 0) semesterList[semester - 1].cateId else null
        mCurPage = 0
        loadPublishList(groupId, subjectId, gradeId, semesterId)
    }

    /**
     * Only searchKey is passed, so any category filters set earlier are dropped.
     */
    fun findRes(query: String) {
        mCurPage = 0
        loadPublishList(searchKey = query)
    }

    fun getCurPage(): Int {
        return mCurPage
    }

    fun loadNextPage() {
        // Requests the next page with the last filters and search key.
        mCurPage++
        loadPublishList(mGroupId, mSubject, mGrade, mSemester, mSearchKey)
    }

    /**
     * True while the pages fetched from page 0 onward cover fewer than mTotal records. With
     * mPageSize 32 and mTotal 70: page 0 gives 32 < 70, true; page 1 gives 64 < 70, true; page 2
     * gives 96 < 70, false.
     */
    fun isCanLoadMore(): Boolean {
        return mPageSize * (mCurPage + 1) < mTotal
    }

}
