package cn.briretix.yxt.base.teacherpick.model

import cn.briretix.yxt.http.api.response.TeacherInfo

//封装的教师数据类型
class TeacherItem(teacher: TeacherInfo) : BaseItem(teacher)
