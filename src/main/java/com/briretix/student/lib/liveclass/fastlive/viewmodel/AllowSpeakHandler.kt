/*
 * Passes the allow-speak flag of each C24OrC25Model to MemberViewModel.handleIsAllowSpeak,
 * skipping messages where the flag is null.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C24OrC25Model

internal class AllowSpeakHandler(
	private val viewModel: MemberViewModel
) : (C24OrC25Model) -> Unit {
	override fun invoke(c24OrC25Model: C24OrC25Model) {
		c24OrC25Model.isAllowSpeak()?.let { viewModel.handleIsAllowSpeak(it) }
	}
}
