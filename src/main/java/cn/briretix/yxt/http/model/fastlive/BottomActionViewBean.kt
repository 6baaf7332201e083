package cn.briretix.yxt.http.model.fastlive

/**
 * 课堂互动的设置项
 */
data class BottomActionViewBean (val id: Int,
                                 val descripion: String,
                                 val resId: Int,
                                 var isEnabled: Boolean = true)
