/*
 * Pairs a share identifier, sfId, with its URL.
 */
package cn.briretix.yxt.http.bean.clazz

class ShareInfo(val sfId: String, val url: String)
