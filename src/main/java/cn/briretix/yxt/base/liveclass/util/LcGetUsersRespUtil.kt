/*
 * Reads the user lists of an LcGetUsersResp, whose entries take the form "<userType>_<id>". It
 * finds one user's role, or splits the listeners into students and everyone else. Both functions
 * keep no state and read only the response passed in.
 */
package cn.briretix.yxt.base.liveclass.util

import android.text.TextUtils
import cn.briretix.yxt.http.api.response.LcGetUsersResp
import cn.briretix.yxt.http.model.TUserType
import cn.briretix.yxt.util.ObjectUtils

object LcGetUsersRespUtil {

    /**
     * Lists are searched in the order speaker, assistant, listener, and the first list with a
     * match wins. An entry matches when it equals "<userType>_<id>". With no match, the user counts
     * as listener.
     */
    fun getUserRole(resp: LcGetUsersResp, userType: Int, id: Int): String {
        var role: String
        // A null list is skipped rather than treated as an error, so a response with all three
        // lists null yields "listener".
        if (resp.speaker != null) {
            var i = 0
            val size = resp.speaker.size
            while (i < size) {
                if (resp.speaker[i] == userType.toString() + "_" + id) {
                    return "speaker"
                }
                i++
            }
        }
        if (resp.assistant != null) {
            var i = 0
            val size = resp.assistant.size
            while (i < size) {
                if (resp.assistant[i] == userType.toString() + "_" + id) {
                    return "assistant"
                }
                i++
            }
        }
        if (resp.listener != null) {
            var i = 0
            val size = resp.listener.size
            while (i < size) {
                if (resp.listener[i] == userType.toString() + "_" + id) {
                    return "listener"
                }
                i++
            }
        }
        role = "listener"
        return role
    }

    fun getListenerByType(resp: LcGetUsersResp, isStudent: Boolean): List<String>? {

        // When ObjectUtils reports the listener list as empty, null is returned. A non-empty list
        // with no matching entries instead returns an empty list, so callers see two different
        // "nothing" results.
        if (ObjectUtils.isEmpty(resp.listener)) {
            return null
        }
        // Matching is by prefix only, so the student type value followed by "_" and anything after
        // it counts as a student entry.
        val userType = "${TUserType.STUDENT.value}_"

        val studentList = mutableListOf<String>()
        resp.listener.forEach {
            // Null or empty entries are dropped in both modes, so neither result ever contains
            // them.
            if (TextUtils.isEmpty(it)) return@forEach
            if (isStudent) {
                if (it?.startsWith(userType) == true) {
                    studentList.add(it)
                }
            } else {
                if (it?.startsWith(userType) == false) {
                    studentList.add(it)
                }
            }
        }

        return studentList
    }
}
