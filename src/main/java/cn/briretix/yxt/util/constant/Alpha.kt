package cn.briretix.yxt.util.constant

/**
 * @description: Alpha值常量类
 */
object Alpha {
    /**四分之一不透明*/
    const val QUARTER_TRANS = 0.25f
    /**完全不透明*/
    const val FULL_TRANS = 1.0f
}
