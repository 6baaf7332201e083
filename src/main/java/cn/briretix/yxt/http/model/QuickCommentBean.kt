/*
 * A quick comment with a nullable id and text, compared by value.
 */
package cn.briretix.yxt.http.model

data class QuickCommentBean(var id: Int?, var content: String?)
