/*
 * Passes every C3004Model it receives straight to MemberViewModel.initStatus, with no filtering or
 * checks.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C3004Model

internal class InitStatusHandler(
	private val viewModel: MemberViewModel
) : (C3004Model) -> Unit {
	override fun invoke(initStatusModel: C3004Model) {
		viewModel.initStatus(initStatusModel)
	}
}
