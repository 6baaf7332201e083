/*
 * Passes every C3005Model it receives straight to MemberViewModel.c3005ModelToMemberBean, with no
 * filtering or checks.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C3005Model

internal class C3005ModelHandler(
	private val viewModel: MemberViewModel
) : (C3005Model) -> Unit {
	override fun invoke(c3005Model: C3005Model) {
		viewModel.c3005ModelToMemberBean(c3005Model)
	}
}
