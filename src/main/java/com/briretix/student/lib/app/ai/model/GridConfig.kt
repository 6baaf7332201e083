package com.briretix.student.lib.app.ai.model

/**
 * 宫格配置模型的Kotlin数据类表示
 *
 * 这个数据类用于表示宫格布局配置，
 * 包含列数、教师端和学生端的模块配置
 */
data class GridConfig(
    val spanCount: Int = 2,
    // 列数，默认为2
    val teacherItems: List<ItemConfig> = listOf(ItemConfig()),
    // 教师端模块配置列表
    val studentItems: List<ItemConfig> = listOf(ItemConfig()) // 学生端模块配置列表
)
