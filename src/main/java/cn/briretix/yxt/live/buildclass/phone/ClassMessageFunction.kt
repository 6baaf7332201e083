/*
 * Acts as an RxJava mapping step that turns a list of group info into a request for group details.
 * It appends the id of each entry flagged isStudent to the list given to the constructor, then
 * returns the service's groupInfo observable for those ids.
 */
package cn.briretix.yxt.live.buildclass.phone

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import cn.briretix.yxt.http.api.response.TeacherGroupInfo
import com.briretix.student.lib.model.TeacherGroupEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * 查询学生的班级信息
 */
internal class ClassMessageFunction(private val listId: MutableList<Int>) :
    Function<List<TeacherGroupInfo>, ObservableSource<out List<TeacherGroupEntity>>> {
    override fun apply(response: List<TeacherGroupInfo>): ObservableSource<out List<TeacherGroupEntity>> {
        for (groupInfo in response) {
            if (groupInfo.isStudent) {
                // The constructor's list is never cleared here, so repeated apply calls keep
                // earlier ids, and the caller holding the list sees them.
                listId.add(groupInfo.id.toInt())
            }
        }
        val groupInfoReq = GroupInfoReq(listId)
        return RetrofitHelper.getService().groupInfo(groupInfoReq)
    }
}
