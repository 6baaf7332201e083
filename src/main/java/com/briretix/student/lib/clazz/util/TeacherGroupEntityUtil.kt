/*
 * Decides if the logged-in user may remove students from a teacher group: the group's teacherId
 * must equal the application's user id, and the group setting must allow removal.
 */
package com.briretix.student.lib.clazz.util

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.model.TeacherGroupEntity

/**
 * ************************************************
 * 功能描述：TeacherGroupEntity的工具类
 * ************************************************
 */
object TeacherGroupEntityUtil {

    @JvmStatic
    fun enableClassTeacherRemoveStudent(entity:TeacherGroupEntity):Boolean{
        return entity.teacherId == MainApplication.getApplication().briretixUserId && entity.enableGroupSettingRemoveStudent()
    }
}
