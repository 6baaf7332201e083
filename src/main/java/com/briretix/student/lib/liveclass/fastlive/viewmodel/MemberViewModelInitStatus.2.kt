package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C3004Model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * flowOn affects only the upstream mapping, which runs on IO; catch and collect stay in the
 * caller's context.
 */
internal suspend fun MemberViewModel.initStatusFlow(c3004Model: C3004Model) {
	flowOf(c3004Model)
		.mappedFlow(viewModel = this)
		.flowOn(Dispatchers.IO)
		.catch(initStatusErrorHandler(viewModel = this))
		.collect(initStatusCollector(viewModel = this))
}
