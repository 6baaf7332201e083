/*
 * Holds one searchKey, which keeps its default unless the caller passes one.
 */
package cn.briretix.yxt.http.bean.clazz

class GetAllTeachersReq(val searchKey: String = "")
