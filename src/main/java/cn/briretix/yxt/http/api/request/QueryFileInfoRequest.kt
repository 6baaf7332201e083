/*
 * Wraps a single nullable, read-only fileId string.
 */
package cn.briretix.yxt.http.api.request

data class QueryFileInfoRequest(val fileId:String?)
