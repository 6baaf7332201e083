/*
 * Answers lock and reply questions about a Q&A thread for the logged-in user, using the lockInfo
 * that QaDetailLockViewModel may have refreshed from the server. "Self" versus "others" is decided
 * by comparing lockInfo.teacherId with the current user's id. The public lock checks also require
 * the teacher or assistant role, so for any other role they return false.
 */
package cn.briretix.yxt.base.qa

import android.content.Context
import cn.briretix.yxt.base.R
import cn.briretix.yxt.http.model.QAListEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil

object QaListEntityUtil {

    fun isLocked(entity: QAListEntity): Boolean = entity.thread.lockInfo.isLocked

    private fun isLockedBySelf(entity: QAListEntity): Boolean {
        // With no logged-in user, the safe call yields null, and null == true is false, so the
        // thread never counts as locked by self.
        return isLocked(entity) && LoginRespUtil.getUser()?.run {
            entity.thread.lockInfo.teacherId == id
        } == true
    }

    fun isLockedBySelfForTeacherAndAssistant(entity: QAListEntity): Boolean {
        return isLockedBySelf(entity) && LoginRespUtil.isTeacherOrAssistant()
    }

    private fun isLockedByOthers(entity: QAListEntity): Boolean {
        // With no logged-in user, null != true is true, so every locked thread counts as locked by
        // others.
        return isLocked(entity) && LoginRespUtil.getUser()?.run {
            entity.thread.lockInfo.teacherId == id
        } != true
    }

    fun isLockedByOthersForTeacherAndAssistant(entity: QAListEntity): Boolean {
        return isLockedByOthers(entity) && LoginRespUtil.isTeacherOrAssistant()
    }

    /**
     * teacherName is inserted into the string resource as its format argument.
     */
    fun getLockedByOthersTip(context: Context, entity: QAListEntity): String {
        return context.getString(
            R.string.teacher_somebody_replying_current_question,
            entity.thread.lockInfo.teacherName
        )
    }

    fun isStatusReplied(entity: QAListEntity) : Boolean {
        val status = entity.thread.status
        return status == 9 || status == 5   // 9、5 为已回复状态
    }
}
