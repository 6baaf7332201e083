/*
 * Response adding one flag, enableAILearnAssess, to the BasicResp fields.
 */
package com.briretix.student.lib.api.response

data class AILearnAssessResp(val enableAILearnAssess:Boolean) : BasicResp<Any>()
