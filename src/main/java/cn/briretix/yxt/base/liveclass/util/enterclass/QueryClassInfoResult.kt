/*
 * Wraps the class-info response body in a UserClassInfoBean and filters it through
 * isolateTeachingAssistant before delivering it. When the user's roleType is 1, delivery waits for
 * loadClassInviteCode to return updated info.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import cn.briretix.yxt.http.model.liveclass.UserClassInfoBean
import cn.briretix.yxt.util.logger.YXTLog
import retrofit2.Response

/**
 * 查询班课信息 - 结果
 */
internal suspend fun EnterClassManager.queryClassInfoResult(
    response: Response<UserClassInfoResponse>,
    classId: Int,
    callback: (UserClassInfoBean) -> Any?
) {
    YXTLog.i(TAG, "Query class info success.")
    // A null body gives a null result. The callback then runs only if isolateTeachingAssistant
    // returns non-null.
    val result = response.body()?.let { UserClassInfoBean(it) }

    // 隔离助教信息
    isolateTeachingAssistant(result)?.let {
        // 角色类型为 1 时需要查询班课邀请码
        val isTeacherSelf = it.me?.roleType == 1
        if (isTeacherSelf) {
            loadClassInviteCode(classId, it) { newClassInfo ->
                callback(newClassInfo)
            }
        } else {
            callback(it)
        }
    }
}
