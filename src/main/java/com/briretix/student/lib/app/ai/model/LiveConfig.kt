package com.briretix.student.lib.app.ai.model

/**
 * 直播配置模型的Kotlin数据类表示
 *
 * 这个数据类用于表示直播功能的配置，
 * 包含是否显示直播功能和文字颜色
 */
data class LiveConfig(
    val show: Boolean = true,
    // 是否显示直播功能，默认为true
    val textColor: String = "#001D66"
    // 直播文字颜色，十六进制表示，默认为#001D66
)
