/*
 * dateFrom and dateTo have no defaults, so callers must pass both; every field is var, so pageNum
 * can change on one instance.
 */
package cn.briretix.yxt.http.bean.clazz

class RecordReq(
    var pageSize: Int = 50,
    var pageNum: Int = 0,
    var dateFrom: Long,
    var dateTo: Long,
    var userId: Int = 0,
    var userType: Int = 0,
    var groupId: Int = -1,
    var xx: String? = ""
)
