package com.briretix.student.lib.app.ai.model

/**
 * 自定义内容配置模型的Kotlin数据类表示
 *
 * 包含组织信息、位置配置、直播设置、手机和平板网格布局等配置
 */
data class CustomConfigBean(
    val org: String = "",
    // 组织ID，默认为空字符串
    val place: List<String> = listOf("banner", "live", "grid"),
    // 内容摆放顺序，默认值为 ["banner", "live", "grid"]
    val liveConfig: LiveConfig = LiveConfig(),
    // 直播配置
    val phoneConfig: GridConfig = GridConfig(),
    // 手机宫格配置
    val padConfig: GridConfig = GridConfig() // 平板宫格配置
)
