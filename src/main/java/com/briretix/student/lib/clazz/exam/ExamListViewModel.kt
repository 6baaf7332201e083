/*
 * Loads a paged exam list for one group and publishes it as LiveData, showing empty, content or
 * error states through the base view model. loadExamList builds a request, fetches it on the io
 * scheduler and, on the main thread, appends each page to the shared examList. A new status or a
 * pageStart of 0 restarts that accumulation. getEmptyMsg picks the empty-state text from the
 * current user's role.
 */
package com.briretix.student.lib.clazz.exam

import androidx.lifecycle.MutableLiveData

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.ExamListReq
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.ExamList
import cn.briretix.yxt.http.api.response.ExamListResp
import com.briretix.student.lib.base.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ExamListViewModel : BaseViewModel() {
    /**
     * Accumulates every page fetched since the last reset. It is appended to in onNext and copied
     * before each publish.
     */
    var examList = mutableListOf<ExamList>()
    var mExamList = MutableLiveData<List<ExamList>>()
    /**
     * Status of the last request. Comparing against it lets a filter change discard pages loaded
     * under the old status.
     */
    private var examStatus = 0
    /**
     * 获取筛选班级的作业列表
     */
    fun loadExamList(groupId: Int, type: Int, status: Int, pageStart: Int, searchKey: String) {
        // Normal students get the empty state at once, and no request is sent.
        if (MainApplication.getApplication().user != null && MainApplication.getApplication().user.isNormalStudent()) {
            showEmpty(getEmptyMsg())
            return
        }
        // Example: after pages load with status 1, a call with status 2 clears the list even when
        // pageStart is not 0.
        if (examStatus != status) {
            examList.clear()
            examStatus = status
        }
        if (pageStart == 0) {
            examList.clear()
        }
        val report = ExamListReq()
        report.groupId.add(groupId)
        report.pageStart = pageStart
        report.type = type
        report.status = status
        report.xx = searchKey
        RetrofitHelper.getService()
                .getExamList(report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ExamListResp> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: ExamListResp) {
                        examList.addAll(t.res!!)
                        // A new list is posted each time, so observers get a snapshot rather than
                        // examList, which later pages keep extending.
                        val list = mutableListOf<ExamList>()
                        list.addAll(examList)
                        if (list.size == 0) {
                            showEmpty(getEmptyMsg())
                            mExamList.value = list
                        } else {
                            showContent()
                            mExamList.value = list
                        }
                    }

                    override fun onError(e: Throwable) {
                        // ErrorResp supplies a code for showNetError; any other throwable goes to
                        // showError.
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
     * 教师空状态提示
     * 学生空状态提示
     * 普通角色状态下的提示
     */
    private fun getEmptyMsg(): String {
        // Teacher or assistant is checked first, so it wins over both student cases.
        return if (MainApplication.getApplication().isTeacherOrAssistant) {
            MainApplication.getApplication().applicationContext.getString(R.string.teacher_empty_tip)
        } else if (MainApplication.getApplication().user?.isNormalStudent == true) {
            MainApplication.getApplication().applicationContext.getString(R.string.tips_normal_stu_no_tlm)
        } else {
            MainApplication.getApplication().applicationContext.getString(R.string.student_empty_tip)
        }
    }
}
