/*
 * Upload request in which orgId and fileId may be null; record defaults to 1 and tag to an empty
 * list.
 */
package cn.briretix.yxt.http.bean.clazz

class UploadToOrgReq(val orgId: Int?, val fileId: String?, val record: Int = 1, val tag: List<String> = listOf())
