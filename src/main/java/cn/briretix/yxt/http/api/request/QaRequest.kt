/*
 * Open request built from start and len, with nullable groupId and status assigned after
 * construction.
 */
package cn.briretix.yxt.http.api.request

open class QaRequest (var start: Int, var len: Int): BasicReq() {
    var groupId:Int?=null
    var status:Int?=null
}
