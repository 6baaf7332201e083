/*
 * Loads paged file lists from three sources (my files, organisation files and teacher-group files)
 * through the Retrofit service. Each request runs on an IO thread, delivers its result on the main
 * thread and publishes it to that source's LiveData. All three sources share one page counter and
 * one total. The search methods reset the page to 0 before fetching, the load-page methods advance
 * it before fetching, and isCanLoadMore compares the next page against the last total. Every
 * subscription is kept in one CompositeDisposable that is disposed in onCleared, and each failure
 * shows a network toast.
 */
package com.briretix.student.lib.doccenter.phone

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.MyFileReq
import com.briretix.student.lib.api.request.XFilesReq
import com.briretix.student.lib.api.request.XGroupReq
import cn.briretix.yxt.http.api.response.MyFilesResp
import cn.briretix.yxt.http.api.response.XFileList
import com.briretix.student.lib.api.response.XTeacherFiles
import com.briretix.student.lib.base.BaseViewModel
import cn.briretix.yxt.http.model.CommonFileEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ResourceViewModel : BaseViewModel() {
    /**
     * Items requested per page, and also the page width that isCanLoadMore uses.
     */
    private val mPageSize: Int = 36

    private val mMyFilesLiveData = MutableLiveData<List<FileCommon>>()
    private val mOrgFileLiveData = MutableLiveData<List<CommonFileEntity>>()
    private val mTeachGroupLiveData = MutableLiveData<XTeacherFiles>()

    /**
     * Zero-based page index shared by all three sources, so a switch of source should begin with a
     * search call, which resets it to 0.
     */
    private var mCurPage = 0

    /**
     * Total item count from the last successful response of any source; only isCanLoadMore reads
     * it.
     */
    private var mTotal = 0

    /**
     * Collects every request subscription so that onCleared can cancel requests still in flight.
     */
    private val mDisposables = CompositeDisposable()

    fun getMyFilesLiveData(): MutableLiveData<List<FileCommon>> {
        return mMyFilesLiveData
    }

    fun getOrgFileLiveData(): MutableLiveData<List<CommonFileEntity>> {
        return mOrgFileLiveData
    }

    fun getTeachGroupLiveData(): MutableLiveData<XTeacherFiles> {
        return mTeachGroupLiveData
    }

    fun loadMyFilesPage(dirId: String, sortKey: String?, searchKey: String?) {
        // The page is advanced before the request is sent; getMyFiles rolls it back if this
        // request fails.
        mCurPage++
        getMyFiles(dirId, sortKey, searchKey)
    }

    fun searchMyFiles(dirId: String, sortKey: String?, searchKey: String?) {
        mCurPage = 0
        getMyFiles(dirId, sortKey, searchKey)
    }

    fun getMyFiles(dirId: String, sortKey: String?, searchKey: String?) {
        // Captures the page this request asks for, so onError can tell whether mCurPage has moved
        // since then.
        val reqPage = mCurPage
        RetrofitHelper.getService()
            .getMyFile2(MyFileReq(dirId, mCurPage, mPageSize, sortKey, searchKey))
            .subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<MyFilesResp> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }

                override fun onNext(myFilesResp: MyFilesResp) {
                    // For directory entries, records the requested dirId as grandDirId and fills a
                    // zero fileCount from the embedded files, so a directory reporting 0 with 3
                    // embedded files ends with fileCount 3.
                    myFilesResp.list?.forEach { mData ->
                        if (mData.type == FileType.DIR) {
                            mData.grandDirId = dirId
                            if (mData.files.isNotEmpty() && mData.fileCount == 0) {
                                mData.fileCount = mData.files.size
                            }
                        }
                    }
                    // Only this page's items are posted, in a new list, so any appending of
                    // earlier pages is left to the observer.
                    val mMyFiles = mutableListOf<FileCommon>()
                    myFilesResp.list?.let { mMyFiles.addAll(it) }
                    mTotal = myFilesResp.total
                    // postValue hands the value to the main thread asynchronously, unlike the
                    // synchronous value assignment in the other two sources.
                    mMyFilesLiveData.postValue(mMyFiles)
                }

                override fun onError(e: Throwable) {
                    // Undoes the increment only for a paged load whose counter no call has changed
                    // since. For example, a page-2 request failing while mCurPage is still 2 drops
                    // it back to 1, so the next load asks for page 2 again.
                    if (reqPage > 0 && mCurPage == reqPage) {
                        mCurPage--
                    }
                    ToastUtil.showShort(
                        MainApplication.getApplication().applicationContext,
                        R.string.network_failed
                    )
                }

                override fun onComplete() {}

            })

    }

    /**
     * 机构文档：加载更多数据
     * @param id 父文件夹id
     * @param sortKey 排序关键词
     * @param searchKey 搜索关键词
     */
    fun loadOrgFilePage(id: String, sortKey: String?, searchKey: String?) {
        mCurPage++
        getOrgFile(id, sortKey, searchKey)
    }

    /**
     * 机构文档：搜索数据
     * @param id 父文件夹id
     * @param sortKey 排序关键词
     * @param searchKey 搜索关键词
     */
    fun searchOrgFile(id: String, sortKey: String?, searchKey: String?) {
        mCurPage = 0
        getOrgFile(id, sortKey, searchKey)
    }

    fun getOrgFile(id: String, sortKey: String?, searchKey: String?) {
        RetrofitHelper.getService().getOrgFile(XGroupReq(id, mCurPage, mPageSize, sortKey, searchKey))
            .map(Function<XFileList, List<CommonFileEntity>> {
                // A response with no list becomes an error, so it reaches onError and the network
                // toast instead of onNext.
                if (null == it?.list) {
                    throw NullPointerException("Null Point Data")
                }
                // Runs inside map on the IO thread, before the result reaches the main thread.
                mTotal = it.total
                it.list.forEach { data ->
                    if (data.type == FileType.DIR) {
                        // Directory counts are always replaced by the number of embedded files,
                        // and become 0 when files is null.
                        data.fileCount = data?.files?.size?.toLong() ?: 0
                    }
                }
                return@Function it.list
            }).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<List<CommonFileEntity>> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }

                override fun onNext(t: List<CommonFileEntity>) {
                    // A direct value assignment is allowed here because observeOn puts onNext on
                    // the main thread.
                    mOrgFileLiveData.value = mutableListOf<CommonFileEntity>().apply {
                        addAll(t)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.showShort(
                        MainApplication.getApplication().applicationContext,
                        R.string.network_failed
                    )
                }

                override fun onComplete() {}

            })
    }

    fun loadGroupNextPage(token: String, sortKey: String?, searchKey: String?) {
        mCurPage++
        queryTeacherGroupXFiles(token, sortKey, searchKey)
    }

    fun searchGroup(token: String, sortKey: String?, searchKey: String?) {
        mCurPage = 0
        queryTeacherGroupXFiles(token, sortKey, searchKey)
    }

    fun queryTeacherGroupXFiles(token: String, sortKey: String?, searchKey: String?) {
        val mFilesReq = XFilesReq(
            pageNum = mCurPage,
            pageSize = mPageSize,
            orderKey = sortKey,
            searchKey = searchKey
        )
        val mObservable: Observable<XTeacherFiles> =
            RetrofitHelper.getService().getTeacherGroupXFiles(mFilesReq)
        mObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<XTeacherFiles> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
                override fun onNext(t: XTeacherFiles) {
                    // Updates the shared total before observers see the new page, so isCanLoadMore
                    // is current when they react.
                    mTotal = t.total
                    mTeachGroupLiveData.value = t
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showShort(
                        MainApplication.getApplication().applicationContext,
                        R.string.network_failed
                    )
                }

                override fun onComplete() {}

            })
    }

    /**
     * With 36 per page and a total of 80, page 1 gives 72 < 80 (more to load) and page 2 gives 108
     * < 80 (false), so loading stops.
     */
    fun isCanLoadMore(): Boolean {
        //服务端从0开始分页加载数据
        return mPageSize * (mCurPage + 1) < mTotal
    }

    fun getCurPage(): Int{
        return mCurPage
    }

    override fun onCleared() {
        // Cancels any requests still running, so their callbacks no longer touch LiveData or show
        // toasts after the ViewModel is gone.
        mDisposables.dispose()
        super.onCleared()
    }

}
