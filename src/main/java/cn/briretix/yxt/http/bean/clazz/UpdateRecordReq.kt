/*
 * Carries a record id with new short and long description text.
 */
package cn.briretix.yxt.http.bean.clazz

class UpdateRecordReq(val recordId: String, val shortDesc: String, val longDesc: String)
