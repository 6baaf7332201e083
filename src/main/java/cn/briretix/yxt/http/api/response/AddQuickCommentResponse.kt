/*
 * Adds a nullable integer id to the generic BasicResp response fields.
 */
package cn.briretix.yxt.http.api.response

data class AddQuickCommentResponse<T>(var id: Int?) : BasicResp<T>() {
}
