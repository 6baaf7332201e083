/*
 * Read-only request holding an integer groupId and three string identifiers, extending BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class ProgressRequest (val groupId: Int,
   val id: String,
   val dirId: String,
   val xFileGroupId: String): BasicReq()
