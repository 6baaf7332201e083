/*
 * Reads a users response whose speaker, assistant and listener lists hold entries of the form
 * "<userType>_<id>". It either resolves one user's role or splits the listeners into student and
 * non-student entries. Both functions only read the response and keep no state.
 */
package com.briretix.student.lib.api.bak

import android.text.TextUtils

import cn.briretix.yxt.util.ObjectUtils

import cn.briretix.yxt.http.api.response.LcGetUsersResp
import cn.briretix.yxt.http.model.TUserType

object LcGetUsersRespUtil {
    /**
     * Roles are checked in order speaker, assistant, listener, and the first match wins. An id
     * found in no list still counts as "listener". For example, userType 1 and id 42 look for
     * an entry equal to "1_42".
     */
    fun getUserRole(resp: LcGetUsersResp, userType: Int, id: Int): String {
        if (resp.speaker != null) {
            for (i in resp.speaker.indices) {
                if (resp.speaker[i] == "${userType}_$id") {
                    return "speaker"
                }
            }
        }
        if (resp.assistant != null) {
            for (i in resp.assistant.indices) {
                if (resp.assistant[i] == "${userType}_$id") {
                    return "assistant"
                }
            }
        }

        if (resp.listener != null) {
            for (i in resp.listener.indices) {
                if (resp.listener[i] == "${userType}_$id") {
                    return "listener"
                }
            }
        }

        return "listener"
    }


    /**
     * Returns null, not an empty list, when ObjectUtils reports the listener list empty. Otherwise
     * it returns a new list, which may be empty, with only the students when isStudent is true and
     * only the other listeners when it is false.
     */
    fun getListenerByType(resp: LcGetUsersResp, isStudent: Boolean): List<String>? {
        if (ObjectUtils.isEmpty(resp.listener)) {
            return null
        }
        // The trailing underscore makes the type match exactly: if the student value were 1, the
        // prefix "1_" would not match the entry "12_5".
        val stu = TUserType.STUDENT.value.toString() + "_"
        val result = ArrayList<String>()
        for (item in resp.listener) {
            // Empty entries are dropped from both results, so they never count as non-students.
            if (TextUtils.isEmpty(item)) {
                continue
            }
            if (isStudent) {
                if (item.startsWith(stu)) {
                    result.add(item)
                }
            } else {
                if (!item.startsWith(stu)) {
                    result.add(item)
                }
            }
        }
        return result
    }
}
