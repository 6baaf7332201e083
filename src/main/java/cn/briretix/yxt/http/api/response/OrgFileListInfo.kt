/*
 * Mutable list entry, exposed to Java as public fields.
 */
package cn.briretix.yxt.http.api.response

class OrgFileListInfo {

    @JvmField
    var cover: String? = null
    @JvmField
    var createTime: Long = 0
    @JvmField
    var packageId: String? = null
    @JvmField
    var title: String? = null
    /**
     * taskNum defaults to 12, not 0, when it is never set.
     */
    @JvmField
    var taskNum: Int = 12
}
