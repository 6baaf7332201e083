/*
 * Sends a list of ids along with the fields of BasicReq.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

class LocationPathInfoReq(val ids: List<String>) : BasicReq()
