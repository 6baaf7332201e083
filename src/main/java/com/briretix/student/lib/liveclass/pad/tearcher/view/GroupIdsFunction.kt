/*
 * An Rx Function that takes a list of TeacherGroupInfo, collects the ids of entries flagged
 * isStudent, and returns the groupInfo request for those ids as the next ObservableSource.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import com.briretix.student.lib.api.response.TeacherGroupInfo
import com.briretix.student.lib.model.TeacherGroupEntity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class GroupIdsFunction(private val listId: MutableList<Int>) : Function<List<TeacherGroupInfo>, ObservableSource<List<TeacherGroupEntity>>> {

    override fun apply(resp: List<TeacherGroupInfo>): ObservableSource<List<TeacherGroupEntity>> {
        // Ids are added to the list owned by the caller, which is never cleared here, so ids from
        // earlier calls are sent again in later requests.
        for (info in resp) {
            if (info.isStudent) {
                listId.add(info.id.toInt())
            }
        }
        val infoReq = GroupInfoReq(listId)
        return RetrofitHelper.getService().groupInfo(infoReq)
    }
}
