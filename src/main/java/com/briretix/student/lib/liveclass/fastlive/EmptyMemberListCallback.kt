/*
 * Singleton callback that accepts a member list and ignores it, whatever it contains.
 */
package com.briretix.student.lib.liveclass.fastlive

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean

internal object EmptyMemberListCallback : (List<MemberBean>) -> Unit {
    override fun invoke(list: List<MemberBean>) {

    }
}
