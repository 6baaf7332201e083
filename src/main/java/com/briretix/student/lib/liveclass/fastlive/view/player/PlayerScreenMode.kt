/*
 * Names the player's two display states: small screen and full screen.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player

enum class PlayerScreenMode{
    Small,//小屏幕
    Full//全屏
}
