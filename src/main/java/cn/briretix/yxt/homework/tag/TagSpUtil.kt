/*
 * Persists the selected tag index under a single key through SpUtil. TagActivity and TagAdapter
 * share this index, and it outlasts the screen.
 */
package cn.briretix.yxt.homework.tag

import cn.briretix.yxt.util.sp.SpUtil

/**
 * 标签信息工具类
 */
object TagSpUtil {
    private const val SP_KEY_CURRENT_SELECT_TAG_INDEX = "current_select_tag_index"

    /**
     * 获取当前选择的标签的下标
     */
    @JvmStatic
    fun getCurrentSelectedIndex(): Int {
        return SpUtil.getIntBriretix(SP_KEY_CURRENT_SELECT_TAG_INDEX)
    }

    /**
     * 设置当前选中的标签的下标
     */
    @JvmStatic
    fun setCurrentSelectedIndex(index: Int) {
        SpUtil.saveIntApplyBriretix(SP_KEY_CURRENT_SELECT_TAG_INDEX, index)
    }
}
