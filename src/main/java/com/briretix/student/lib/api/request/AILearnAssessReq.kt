package com.briretix.student.lib.api.request

/**
 * Carries the id of the user asking.
 */
class AILearnAssessReq(val userId: Int? = null)
