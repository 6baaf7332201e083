/*
 * Pairs a total count with a list of CommonFileEntity items.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.model.CommonFileEntity

data class XFileList(
        val total: Int,
        val list: List<CommonFileEntity>
)
