/*
 * Generic response that exposes an optional list of AreaCodeBean options, which is null until
 * assigned.
 */
package com.briretix.student.lib.api.response

import com.briretix.student.lib.model.AreaCodeBean

class AreaCodeResponse<T> : BasicResp<T>() {
    var options: List<AreaCodeBean>? = null
}
