/*
 * Wraps a single TeacherInfo as a BaseItem for the teacher pick model.
 */
package com.briretix.student.lib.liveclass.teacherpick

import cn.briretix.yxt.base.teacherpick.model.BaseItem
import com.briretix.student.lib.api.response.TeacherInfo

class TeacherItem(teacher: TeacherInfo) : BaseItem(teacher)
