package cn.briretix.yxt.util.constant

/**
 * WebView 与原生交互时的回调结果标识。
 */
object WebViewCallBack {
    /** 成功回调 */
    const val TRUE: String = "true"
    /** 失败回调 */
    const val FALSE: String = "false"
}
