/*
 * Adds a name to QaRequest and always passes start 0 and len 20 to it.
 */
package cn.briretix.yxt.http.api.request

data class QaSearchRequest(var name: String): QaRequest(0,20)
