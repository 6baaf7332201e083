/*
 * Deep-link targets as enum constants; adding one breaks exhaustive when expressions.
 */
package cn.briretix.yxt.http.model.event

enum class DeepLinkEvent {
    TO_LIVE_CLASS//跳转至授课直播间
}
