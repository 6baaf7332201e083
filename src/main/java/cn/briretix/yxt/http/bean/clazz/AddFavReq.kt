/*
 * Holds a fileId and meetingId on top of BasicReq; sourceWay defaults to 3.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

class AddFavReq(val fileId: String, val meetingId: String, val sourceWay: Int = 3) : BasicReq()
