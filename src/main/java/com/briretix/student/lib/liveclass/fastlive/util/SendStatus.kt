package com.briretix.student.lib.liveclass.fastlive.util

/** Delivery state of a chat message sent from this device. */
enum class SendStatus {
    Sending,
    Success,
    Fail
}
