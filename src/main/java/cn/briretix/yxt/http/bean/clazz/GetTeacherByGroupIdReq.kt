package cn.briretix.yxt.http.bean.clazz

/**
 * Carries a single required groupId, typed as Long rather than Int.
 */
class GetTeacherByGroupIdReq(val groupId: Long)
