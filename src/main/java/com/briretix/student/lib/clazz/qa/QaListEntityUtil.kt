/*
 * Answers lock and reply-state questions about a QA thread for list rows. Every lock check reads
 * the thread's lockInfo, and the self and others variants compare its teacherId with the logged-in
 * user's id from the application singleton. The teacher-and-assistant variants add the
 * application's role flag on top.
 */
package com.briretix.student.lib.clazz.qa

import android.content.Context
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.QAListEntity

object QaListEntityUtil {
    fun isLocked(entity: QAListEntity): Boolean {
        return entity.thread.lockInfo.isLocked
    }

    //当前锁定者是自己
    private fun isLockedBySelf(entity: QAListEntity): Boolean {
        return isLocked(entity) && entity.thread.lockInfo.teacherId == MainApplication.getApplication().user.id
    }

    fun isLockedBySelfForTeacherAndAssistant(entity: QAListEntity): Boolean {
        return isLockedBySelf(entity) && MainApplication.getApplication().isTeacherOrAssistant
    }

    //锁定者是别人
    private fun isLockedByOthers(entity: QAListEntity): Boolean {
        // Whenever the thread is locked, exactly one of this check and isLockedBySelf is true,
        // because they compare teacherId with the same user id using == and !=.
        return isLocked(entity) && entity.thread.lockInfo.teacherId != MainApplication.getApplication().user.id
    }

    fun isLockedByOthersForTeacherAndAssistant(entity: QAListEntity): Boolean {
        return isLockedByOthers(entity) && MainApplication.getApplication().isTeacherOrAssistant
    }

    /**
     * The locking teacher's name is formatted into the string resource, so a missing name still
     * yields the template text.
     */
    fun getLockedByOthersTip(context: Context, entity: QAListEntity): String {
        //someOne正在回复当前提问
        return context.getString(
            R.string.teacher_somebody_replying_current_question,
            entity.thread.lockInfo.teacherName
        )
    }

    fun isStatusReplied(entity: QAListEntity): Boolean {
        val status = entity.thread.status
        // thread status codes that count as replied
        return status == 9 || status == 5
    }
}
