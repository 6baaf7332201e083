/*
 * Runs the receiver callback on the Retrofit response body and returns null when there is no body.
 */
package com.briretix.student.lib.liveclass

import com.briretix.student.lib.api.response.MeetingQuery

import retrofit2.Response

class QueryClassConfigCallback(
    private val response: Response<MeetingQuery>,
    private val callback: (MeetingQuery.() -> Unit)
) {
    operator fun invoke(): Unit? {
        return response.body()?.let(callback)
    }
}
