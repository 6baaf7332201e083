/*
 * Share details that implement Serializable, so instances can go through Java serialization.
 */
package cn.briretix.yxt.http.api.response

import java.io.Serializable

data class OrgShareInfoBean(var title: String?, var desc: String?, var schoolName: String?, var qrUrl: String?) :
    Serializable
