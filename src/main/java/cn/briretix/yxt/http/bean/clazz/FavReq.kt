/*
 * Sends a list of fileIds with BasicReq; sourceWay defaults to 3.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

class FavReq(val fileIds: List<String>, val sourceWay: Int = 3) : BasicReq()
