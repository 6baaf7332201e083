package cn.briretix.yxt.http.api.response

/**
 * 学科、年级或学期的一项
 */
data class PreServiceCatagroy(val name: String, val cateId: String? = null)
