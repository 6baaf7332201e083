/*
 * Request body that reports dirId, fileId, a live flag, progress, lastProgress, watchDuration and
 * readCount; every field has a default.
 */
package com.briretix.student.lib.api.request

data class WkProgressRequest(
    var dirId: String? = "",
    var fileId: String? = "",
    var isLive: Boolean = false,
    var progress: Int? = 0,
    var lastProgress: Int? = 0,
    var watchDuration: Int? = 0,
    var readCount: Int? = 1
) : BasicReq()
