/*
 * Request body that carries a single download cache id and inherits everything else from BasicReq.
 */
package com.briretix.student.lib.api.request

data class UserDownCacheRequest(
        var userDownCacheId: String) : BasicReq() {
}
