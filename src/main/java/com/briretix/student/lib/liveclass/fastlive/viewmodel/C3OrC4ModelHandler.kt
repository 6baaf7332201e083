/*
 * Passes every C3OrC4Model it receives straight to MemberViewModel.c3OrC4ModelToMemberBean, with
 * no filtering or checks.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model

internal class C3OrC4ModelHandler(
	private val viewModel: MemberViewModel
) : (C3OrC4Model) -> Unit {
	override fun invoke(c3OrC4Model: C3OrC4Model) {
		viewModel.c3OrC4ModelToMemberBean(c3OrC4Model)
	}
}
