/*
 * Four playback states of a live session: initial, playing, paused and ended.
 */
package com.briretix.student.lib.liveclass.fastlive

enum class LiveStatus {
    INIT, PLAYING, PAUSE, END
}
