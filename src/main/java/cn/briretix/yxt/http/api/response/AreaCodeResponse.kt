/*
 * Extends BasicResp with a nullable list of AreaCodeBean options that starts as null.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.model.AreaCodeBean

class AreaCodeResponse<T> : BasicResp<T>() {
    var options: List<AreaCodeBean>? = null
}
