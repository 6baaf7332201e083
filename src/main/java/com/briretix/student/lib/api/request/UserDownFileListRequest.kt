/*
 * Request body that carries several download cache ids in one array, extending BasicReq.
 */
package com.briretix.student.lib.api.request

import java.util.Arrays

data class UserDownFileListRequest(
        var userDownCacheIds: Array<String>) : BasicReq() {


    /**
     * The toString a data class generates would print the array's identity instead of its
     * elements, so this override lists them with Arrays.toString.
     */
    override fun toString(): String {
        return "UserDownFileListRequest(userDownCacheIds=${Arrays.toString(userDownCacheIds)})"
    }
}
