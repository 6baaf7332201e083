/*
 * Loads the teacher share list, fetches teacher details for the users who shared, and publishes
 * the merged list through the list LiveData. getData chains the share request into the user-info
 * request on the io scheduler and delivers the result on the main thread. The listData field is
 * written in flatMap and read in onNext, so it is the state shared across both steps. playMiniBook
 * opens an encoded preview URL in NavgationActivity's web destination, and setProgress reports a
 * progress id.
 */
package com.briretix.student.lib.mine.teachershare

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.TeacherShareReq
import cn.briretix.yxt.http.api.request.UserIdReq
import com.briretix.student.lib.api.request.WkProgressRequest
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.api.response.NcUserInfo
import com.briretix.student.lib.api.response.TeacherShareResp
import com.briretix.student.lib.api.response.TeacherShareResponse
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.navigation.NavgationActivity
import com.briretix.student.lib.web.SingleUrlGetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class TeacherShareViewModel: BaseViewModel() {
    val TAG: String = TeacherShareViewModel::class.java.simpleName

    //请求处理后的列表数据
    var listData: ArrayList<TeacherShareResp> = ArrayList<TeacherShareResp>()

    //分页使用的下标
    var index = 0

    val list = MutableLiveData<List<TeacherShareResp>>()
    fun getData() {
        showLoading()
        RetrofitHelper.getService().getTeacherShare(TeacherShareReq())
            .flatMap(object :Function<TeacherShareResponse,Observable<List<NcUserInfo>>>{
                override fun apply(t: TeacherShareResponse): Observable<List<NcUserInfo>> {
                    // A non-empty response replaces listData. An empty response clears it when
                    // index is 0 and otherwise keeps a copy of the previous rows, so an empty
                    // later page leaves the earlier rows in place. Within this class, index is
                    // only read.
                    listData = if (t.list.size != 0) ArrayList(t.list) else if (index == 0) ArrayList() else ArrayList(listData)
                    // Collects each distinct shareUser once, in first-seen order; shares by users
                    // 3, 5 and 3 give the request [3, 5].
                    val users = ArrayList<Int>()
                    for (i in listData.indices) {
                        val share = listData[i]
                        if (!users.contains(share.shareUser)) {
                            users.add(share.shareUser)
                        }
                    }
                    val bean = UserIdReq()
                    bean.userId = users
                    // This runs on the io scheduler, so a new listData is built off the main thread
                    // before onNext reads it.
                    return RetrofitHelper.getService().getNcTeacherInfo(bean)
                }

            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<NcUserInfo>>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                // Every info's name is written to all shares with the same shareUser id, and
                // shares with no matching info keep their current teacherName. The same listData
                // instance is then posted, so observers receive that list itself.
                override fun onNext(t: List<NcUserInfo>) {
                    for (i in t.indices) {
                        val info = t[i]
                        for (k in listData.indices) {
                            val share = listData[k]
                            if (share.shareUser == info.id) {
                                share.teacherName = info.name
                            }
                        }
                    }
                    list.value = listData
                }

                // ErrorResp failures are reported with their own code and a fixed message; any
                // other throwable goes to showError.
                override fun onError(e: Throwable) {
                    if (e is ErrorResp) {
                        showNetError(e.code, "网络异常")
                    } else {
                        showError(e)
                    }
                }

            })
    }

    fun playMiniBook(context: Context?, fileId: String, fileName: String) {
        // The parameter is shadowed so it can be replaced by the encoded form; if encoding throws,
        // the raw name is used. URLEncoder turns spaces into '+'.
        var fileName = fileName
        try {
            fileName = URLEncoder.encode(fileName, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val url: String = SingleUrlGetter.minibookPreview(fileId, fileName)
        val intent = Intent(context, NavgationActivity::class.java)
        // NavgationActivity uses this extra as its start destination and passes all extras,
        // including "url", as that destination's arguments.
        intent.putExtra(NavgationActivity.ID, R.id.fragment_web)
        intent.putExtra("url", url)
        // With a null context the intent is built but nothing is started.
        context?.startActivity(intent)
    }

    /**
     * 上报进度
     */
    fun setProgress(myid: String) {
        // An empty id sends no request.
        if (myid.isEmpty()) {
            return
        }
        // The id goes in as the second constructor argument with an empty first one, and a
        // successful response is only logged.
        RetrofitHelper.getService()
            .setWkProgress(WkProgressRequest("", myid))
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<Any> {
                override fun accept(it: Any) {
                    YXTLog.i(TAG, "上报进度成功")
                }
            })
    }
}
