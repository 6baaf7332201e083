/*
 * Backs document-center screens by fetching the user's own files, organization files and the
 * teaching-group list through the Retrofit service. Each request runs on the io scheduler and
 * delivers its result on the main thread into its own LiveData. All three loaders write one shared
 * page counter and one shared total, so any of them changes what isCanLoadMore reports. Every
 * subscription joins one CompositeDisposable that onCleared disposes, and each failure shows a
 * network-failed toast.
 */
package cn.briretix.yxt.doccenter.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.doccenter.OrgFileInfoUtil
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.MyFileReq
import cn.briretix.yxt.http.api.request.OrgFileListReq
import cn.briretix.yxt.http.api.request.OrgFileReq
import cn.briretix.yxt.http.api.response.MyFilesResp
import cn.briretix.yxt.http.api.response.OrgFileListInfo
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType
import cn.briretix.yxt.http.model.CommonFileEntity
import cn.briretix.yxt.util.app.YxtAppUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ResourceViewModel : BaseViewModel() {
    /**
     * Zero-based page index sent with my-files requests. Every search or org query resets it to 0,
     * and getMyFiles steps it back when a later page fails.
     */
    private var mCurPage: Int = 0
    private val mPageSize: Int = 36
    /**
     * Item count from the latest successful load of any kind: the server's total for my files, and
     * the list size for org files and teaching groups.
     */
    internal var mTotal: Int = 0
    private val mDisposables = CompositeDisposable()
    val myFilesLiveData = MutableLiveData<List<FileCommon>>()
    val orgFileLiveData = MutableLiveData<List<CommonFileEntity>>()
    val teachGroupLiveData = MutableLiveData<List<OrgFileListInfo>>()

    fun queryOrgFileList(sortKey: String?, searchKey: String?) {
        mCurPage = 0
        val orgFileListReq = OrgFileListReq(sortKey, searchKey)
        RetrofitHelper.getService().getOrgFileList(orgFileListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<OrgFileListInfo>> {
                    override fun onNext(orgFileListInfoList: List<OrgFileListInfo>) {
                        // Only the createTime sort is reordered here, through OrgFileInfoUtil. Any
                        // other key keeps the server order.
                        val listInfoList = if (sortKey == "createTime") {
                            OrgFileInfoUtil.sortOrgFileListInfoByCreateTimeDesc(orgFileListInfoList)
                        } else {
                            orgFileListInfoList
                        }
                        mTotal = listInfoList.size
                        teachGroupLiveData.value = listInfoList.map { it!! }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.showShort(
                                YxtAppUtil.getContext(),
                                R.string.network_failed
                        )
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }

                })

    }

    fun loadMyFilesPage(dirId: String, sortKey: String?, searchKey: String?) {
        // Advanced before the request so that getMyFiles sends the next page. onError rolls it
        // back if that page fails.
        mCurPage++
        getMyFiles(dirId, sortKey, searchKey)
    }

    fun searchMyFiles(dirId: String, sortKey: String?, searchKey: String?) {
        mCurPage = 0
        getMyFiles(dirId, sortKey, searchKey)
    }

    fun getMyFiles(dirId: String, sortKey: String?, searchKey: String?) {
        // Captures the page this call asked for, so onError can tell whether a later call has
        // since changed mCurPage.
        val reqPage = mCurPage
        val myFileReq = MyFileReq(dirId, mCurPage, mPageSize, sortKey, searchKey)
        RetrofitHelper.getService().getMyFile2(myFileReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyFilesResp> {

                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }

                    override fun onNext(myFilesResp: MyFilesResp) {
                        myFilesResp.list?.forEach {
                            // type 0 is a folder
                            if (it.type == FileType.DIR) {
                                it.grandDirId = dirId
                                val myShareDirInfo = it
                                // Fills a zero fileCount from the embedded files list: 3 embedded
                                // files with fileCount 0 give fileCount 3. A nonzero count from
                                // the server is kept.
                                if (myShareDirInfo.files.isNotEmpty() && myShareDirInfo.fileCount == 0) {
                                    myShareDirInfo.fileCount = myShareDirInfo.files.size
                                }
                            }
                        }
                        val retList = ArrayList<FileCommon>()
                        // A null list from the server publishes an empty list.
                        myFilesResp.list?.let { retList.addAll(it) }
                        mTotal = myFilesResp.total
                        myFilesLiveData.postValue(retList)
                    }

                    override fun onError(e: Throwable) {
                        // Undoes the increment only for a page after the first, and only if no
                        // other call has moved the counter. If page 2 fails while mCurPage is
                        // still 2, it goes back to 1, so the next loadMyFilesPage asks for page 2
                        // again.
                        if (reqPage > 0 && mCurPage == reqPage) {
                            mCurPage--
                        }
                        ToastUtil.showShort(
                                YxtAppUtil.getContext(),
                                R.string.network_failed
                        )
                    }

                    override fun onComplete() {

                    }
                })
    }

    fun searchOrgFile(packageId: String?, dirId: String?, sortKey: String?, searchKey: String?) {
        mCurPage = 0
        getOrgFile(packageId, dirId, sortKey, searchKey)
    }


    fun getOrgFile(packageId: String?, fileDirId: String?, sortKey: String?, searchKey: String?) {
        var dirId = ""
        var orgIdP = packageId ?: ""
        val fileDir = fileDirId ?: ""
        // Equal ids, both null included, send orgId=packageId with an empty dirId. Two different
        // non-empty ids are swapped: packageId "p" and fileDirId "d" send orgId "d" and dirId "p".
        // If only one id is non-empty, orgId stays packageId and dirId takes fileDirId.
        if (orgIdP != fileDir) {
            if (fileDir.isNotEmpty() && orgIdP.isNotEmpty()) {
                dirId = packageId ?: ""
                orgIdP = fileDirId ?: ""
            } else {
                dirId = fileDir
            }
        }
        val orgFileReq = OrgFileReq(orgIdP, dirId, sortKey, searchKey)
        RetrofitHelper.getService().getOrgFile(orgFileReq)
                .map { orgFileInfoList->
                    val list = OrgFileInfoUtil.toCommonFileEntityList(orgFileInfoList)
                    // Set in map, upstream of observeOn, so mTotal is already updated when onNext
                    // runs on the main thread.
                    mTotal = list.size
                list
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<CommonFileEntity>> {
                    override fun onNext(fileCommons: List<CommonFileEntity>) {
                        val fileFileArrayList = ArrayList<CommonFileEntity>()
                        fileFileArrayList.addAll(fileCommons)
                        orgFileLiveData.value = fileFileArrayList
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil.showShort(
                                YxtAppUtil.getContext(),
                                R.string.network_failed
                        )
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposables.add(d)
                    }
                })
    }

    /**
     * 判断是否可以加载更多
     */
    fun isCanLoadMore(type: Int): Boolean {
        if (type == 1) {
            return false
        }
        // Type 1 never pages. Otherwise more remains while the loaded pages don't cover mTotal:
        // with total 40, page 0 gives 36 < 40 (true) and page 1 gives 72 < 40 (false).
        return mPageSize * (mCurPage + 1) < mTotal
    }

    fun getCurPage(): Int {
        return mCurPage
    }

    override fun onCleared() {
        // Cancels pending requests so that no callback writes LiveData or shows a toast after the
        // ViewModel is cleared.
        mDisposables.dispose()
        super.onCleared()
    }
}
