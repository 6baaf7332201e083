/*
 * Holds nullable, mutable share fields; Serializable lets instances pass through Java
 * serialization.
 */
package com.briretix.student.lib.api.response

import java.io.Serializable

data class OrgShareInfoBean(
    var title:String?,
    var desc:String?,
    var schoolName:String?,
    var qrUrl:String?
) : Serializable
