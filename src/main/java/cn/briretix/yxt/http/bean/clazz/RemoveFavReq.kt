package cn.briretix.yxt.http.bean.clazz

import com.briretix.student.lib.api.request.BasicReq

/**
 * Removal is keyed by favId rather than by fileId.
 */
class RemoveFavReq(val favId: String) : BasicReq()
