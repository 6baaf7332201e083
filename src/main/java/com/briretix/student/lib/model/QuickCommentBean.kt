/*
 * Mutable quick-comment record: a nullable id and its text.
 */
package com.briretix.student.lib.model

data class QuickCommentBean(var id: Int?,          // 批语的id
                            var content: String?)  // 批语的文本内容
