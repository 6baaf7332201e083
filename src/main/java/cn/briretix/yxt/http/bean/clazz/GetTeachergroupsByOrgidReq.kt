/*
 * Its only field, pageSize, defaults to 10000 when not passed.
 */
package cn.briretix.yxt.http.bean.clazz

class GetTeachergroupsByOrgidReq(val pageSize: Int = 10000)
