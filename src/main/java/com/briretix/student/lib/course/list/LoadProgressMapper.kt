/*
 * First step of a two-step progress load. It keeps the fetched progress entries in the shared list
 * and turns their user ids into a student-info request, whose result LoadProgressObserver merges
 * back. Both classes must get the same list instance.
 */
package com.briretix.student.lib.course.list

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.UserIdReq
import cn.briretix.yxt.http.api.response.NcUserInfo
import com.briretix.student.lib.api.response.ProgressResponse

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LoadProgressMapper(private val data: ArrayList<ProgressResponse>) : Function<List<ProgressResponse>, ObservableSource<out List<NcUserInfo>>> {
    override fun apply(it: List<ProgressResponse>): ObservableSource<out List<NcUserInfo>> {
        // Keeps the progress list for the observer to fill in.
        data.clear()
        data.addAll(it)
        // User ids keep the order and any duplicates of the progress entries.
        val userIds: MutableList<Int> = ArrayList()
        it.forEach { progressResponse ->
            userIds.add(progressResponse.userId)
        }
        val req = UserIdReq()
        req.setUserId(userIds)
        return RetrofitHelper.getService().getNcStudentInfo(req)
    }

}
