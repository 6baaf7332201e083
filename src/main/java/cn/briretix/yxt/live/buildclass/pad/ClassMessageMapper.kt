/*
 * RxJava Function that collects the ids of entries flagged by isStudent into listId and returns
 * the groupInfo observable for a GroupInfoReq built from them.
 */
package cn.briretix.yxt.live.buildclass.pad

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import cn.briretix.yxt.http.api.response.TeacherGroupInfo
import com.briretix.student.lib.model.TeacherGroupEntity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal open class ClassMessageMapper(private val listId: MutableList<Int>) : Function<List<TeacherGroupInfo>
        , ObservableSource<out List<TeacherGroupEntity>>> {
    override fun apply(resp: List<TeacherGroupInfo>): ObservableSource<out List<TeacherGroupEntity>> {
        for (info in resp) {
            if (info.isStudent()) {
                // The caller's list is appended to in place, so its earlier contents are sent too.
                listId.add(info.id.toInt())
            }
        }
        val req = GroupInfoReq(listId)
        return RetrofitHelper.getService().groupInfo(req)
    }

}
