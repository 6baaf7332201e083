/*
 * Describes one entry of the home navigation bar. It is built in one of two ways: from a resolved
 * Module, copying its name, background, text color and view type, or as an H5 link whose
 * background depends on whether the device is a pad. isH5Link lets callers tell the two kinds
 * apart.
 */
package com.briretix.student.lib.app.ai.model

import cn.briretix.yxt.util.system.DeviceUtil

/**
 * 平板首页导航栏中的一项模块：既可以是原生 Fragment 菜单，也可以是 H5 外链。
 */
data class HomeModule(
    val type: Module,
    val moduleName: String,
    val background: Int,
    val textColor: String = "",
    val viewType: Int = 0,
    val h5LinkUrl: String = ""
) {
    companion object {
        /** 将 [Module] 解析成 [HomeModule]，名称、背景、文字颜色和视图类型从 [Module] 透传。 */
        fun fromResolved(module: Module) = HomeModule(
            type = module,
            moduleName = module.moduleName,
            background = module.background,
            textColor = module.textColor,
            viewType = module.viewType
        )

        /** 构造 H5 外链项。背景按 pad/phone 选取。 */
        fun fromH5Link(linkName: String, linkUrl: String, textColor: String): HomeModule {
            return HomeModule(
                type = Module.H5Link,
                moduleName = linkName,
                background = Module.h5BackgroundRes(DeviceUtil.isPad()),
                textColor = textColor,
                viewType = 0,
                h5LinkUrl = linkUrl
            )
        }
    }

    /**
     * An H5Link entry with an empty URL still returns false, so true always means there is a URL
     * to open.
     */
    fun isH5Link(): Boolean = type == Module.H5Link && h5LinkUrl.isNotEmpty()
}
