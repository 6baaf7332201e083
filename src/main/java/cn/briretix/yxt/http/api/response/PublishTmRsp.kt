/*
 * One page of published packages in rs, with a total count; rs may be null.
 */
package cn.briretix.yxt.http.api.response

data class PublishTmRsp(val total: Int, val rs: List<PublishTm>?)
