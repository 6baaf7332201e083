package com.briretix.student.lib.download.my

import com.briretix.student.lib.base.BaseFragment

/**
 * 我的下载的子页面
 */
abstract class MyDownloadSubFragment : BaseFragment() {

    /**
     * 下载列表的数量
     */
    abstract fun getListSize(): Int

    /**
     * 设置状态
     * @param isSelect true:进入批量编辑模式；false:退出批量编辑模式；
     */
    abstract fun setStatus(isSelect: Boolean)

    /**
     * 全选或者取消全选
     * @param selectAll true:全选；false：取消全选；
     * @return 返回选择的数量
     */
    abstract fun onSelectAll(selectAll: Boolean): Int

    /**
     * 批量删除
     */
    abstract fun onBatchDelete()
}
