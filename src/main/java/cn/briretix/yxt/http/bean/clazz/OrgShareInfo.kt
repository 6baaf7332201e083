/*
 * Every field is a nullable String except orgId and showSupport, which are non-null primitives.
 */
package cn.briretix.yxt.http.bean.clazz

class OrgShareInfo(val contact: String?, val descBefore: String?, val descAfter: String?, val imgUrl: String?, val imgUrlDesc: String?, val orgId: Int, val qrUrl: String?, val schoolName: String?, val showSupport: Boolean, val title: String?)
