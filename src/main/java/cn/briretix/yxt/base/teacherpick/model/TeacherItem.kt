package cn.briretix.yxt.base.teacherpick.model

import com.briretix.student.lib.api.response.TeacherInfo

//封装的教师数据类型
class TeacherItem(teacher: TeacherInfo) : BaseItem(teacher)
