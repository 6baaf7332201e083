/*
 * File update request built on BasicReq; only fileId is required, type defaults to 3, and every
 * other field defaults to null.
 */
package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

class UpdateFileReq(val fileId: String, val updateToken: String? = null,
											val type: Int = 3, val location: String? = null,
											val fileName: String? = null) : BasicReq()
