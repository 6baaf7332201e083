/*
 * Wraps a mutable ArrayList of TeacherInfo entries as one object.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.response.TeacherInfo

class TeacherInfoList(val list: ArrayList<TeacherInfo>)
