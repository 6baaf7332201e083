package cn.briretix.yxt.commonui.toast

/**
 * 带图标提示的统一常量。
 */
object IconMessageTipConst {
    /** 自动消失延迟（毫秒），1 秒 */
    const val DISMISS_DELAY_MS = 1000L
}
