/*
 * Mutable record for one file entry. Every property is a @JvmField, so Java code reads and writes
 * plain public fields with no getters or setters.
 */
package cn.briretix.yxt.http.api.response

class OrgFileInfo {

    @JvmField
    var id: String? = null
    /**
     * Numeric fields such as this one are primitives that default to 0, so an unset value cannot
     * be told apart from a real 0.
     */
    @JvmField
    var aiStatus: Int = 0
    @JvmField
    var cover: String? = null
    @JvmField
    var createTime: Long = 0
    @JvmField
    var createdBy: String? = null
    @JvmField
    var duration: Long = 0
    @JvmField
    var encryptStatus: Int = 0
    @JvmField
    var favId: String? = null
    @JvmField
    var fileCount: Long = 0
    @JvmField
    var genFrom: Int = 0
    @JvmField
    var groupId: String? = null
    @JvmField
    var location: String? = null
    @JvmField
    var locationPath: String? = null
    @JvmField
    var mimeType: String? = null
    @JvmField
    var name: String? = null
    /**
     * orgId, pptConvertType, updateTime and userId are nullable instead, so a missing value stays
     * null.
     */
    @JvmField
    var orgId: Int? = null
    @JvmField
    var originId: String? = null
    @JvmField
    var pptConvertType: Int? = null
    @JvmField
    var size: Long = 0
    @JvmField
    var status: Int = 0
    @JvmField
    var subType: Int = 0
    @JvmField
    var type: Int = 0
    @JvmField
    var updateTime: Long? = null
    @JvmField
    var uploadToOrg: Boolean? = null
    @JvmField
    var userId: Long? = null
}
