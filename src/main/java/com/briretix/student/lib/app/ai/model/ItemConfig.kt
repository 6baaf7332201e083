package com.briretix.student.lib.app.ai.model

/**
 * 项目配置模型的Kotlin数据类表示
 *
 * 这个数据类用于表示单个模块项的配置，
 * 包含模块名称、类型、占比和颜色
 */
data class ItemConfig(
    val itemName: String = "",
    // 模块名称，默认为空字符串
    val proportion: Int = 1,
    // 占比，默认为1
    val itemType: Int = 0,
    // 模块类型，默认为0
    val itemColor: String = "#E0000000"
)
