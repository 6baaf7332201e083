package com.briretix.student.lib.liveclass.teacherpick

import com.briretix.student.lib.api.response.TeacherInfo

/**
 * Passes the teacher unchanged to BaseItem and adds nothing of its own.
 */
class TeacherItem(teacher: TeacherInfo) : BaseItem(teacher)
