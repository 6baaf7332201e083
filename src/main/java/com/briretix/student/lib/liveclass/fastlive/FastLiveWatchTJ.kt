/*
 * Stamps watchTJReq.deltaTime with the current wall-clock time in epoch milliseconds.
 */
package com.briretix.student.lib.liveclass.fastlive

fun FastLiveViewModel.updateWatchTJDeltaTime() {
    watchTJReq.deltaTime = System.currentTimeMillis()
}
