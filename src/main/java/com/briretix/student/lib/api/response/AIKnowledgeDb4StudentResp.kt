/*
 * Data class response that adds a list of KnowldegeDb records on top of BasicResp<Any>.
 */
package com.briretix.student.lib.api.response

import cn.briretix.yxt.http.api.response.BasicResp

data class AIKnowledgeDb4StudentResp(val list: List<KnowldegeDb>) : BasicResp<Any>()
