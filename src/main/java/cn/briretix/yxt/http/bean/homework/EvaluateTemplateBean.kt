/*
 * Holds an evaluation template's name together with the editable list of scoring dimensions it
 * uses.
 */
package cn.briretix.yxt.http.bean.homework

import com.briretix.student.lib.api.response.GetTemplateResp

data class EvaluateTemplateBean(
    val templateName: String, // 模板名
    val evaluateDimensions: MutableList<GetTemplateResp.TemplateDimensions> // 评分模板
)
