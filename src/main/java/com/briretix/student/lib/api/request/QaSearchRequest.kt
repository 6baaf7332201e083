/*
 * Name search request that passes fixed values 0 and 20 to QaRequest's constructor.
 */
package com.briretix.student.lib.api.request

import cn.briretix.yxt.http.api.request.QaRequest

data class QaSearchRequest(var name: String) : QaRequest(0, 20)
