package com.briretix.student.lib.liveclass.fastlive.model

/** Kind of a message from the server: a confirmation (message type 3) or a text. */
enum class InteractionMessageMode {
    RemoteText,
    RemoteConfirm
}
