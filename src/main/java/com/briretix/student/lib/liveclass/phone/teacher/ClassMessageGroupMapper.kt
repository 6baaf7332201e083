/*
 * Turns a list of teacher group infos into a follow-up group-info request. It collects the ids of
 * entries flagged as students into the caller-supplied list, then returns the shared Retrofit
 * service's observable for that request so it can be chained.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import com.briretix.student.lib.api.response.TeacherGroupInfo
import com.briretix.student.lib.model.TeacherGroupEntity

import io.reactivex.rxjava3.core.ObservableSource

internal class ClassMessageGroupMapper(private val listId: MutableList<Int>) : io.reactivex.rxjava3.functions.Function<List<TeacherGroupInfo>, ObservableSource<out List<TeacherGroupEntity>>> {

    override fun apply(resp: List<TeacherGroupInfo>): ObservableSource<out List<TeacherGroupEntity>> {

        // Ids are appended to the list passed to the constructor rather than to a new one, so
        // repeated calls accumulate ids and the caller sees them; for example, student entries
        // with ids 3 and 7 add 3 and 7.
        for (info in resp) {
            if (info.isStudent) {
                listId.add(info.id.toInt())
            }
        }
        val req = GroupInfoReq(listId)
        return RetrofitHelper.getService().groupInfo(req)
    }

}
