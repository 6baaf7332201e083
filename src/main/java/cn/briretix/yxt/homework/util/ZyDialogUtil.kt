/*
 * Shows the homework module's two prompt dialogs through the shared DialogUtil helpers, using
 * fixed string resources.
 */
package cn.briretix.yxt.homework.util

import android.content.Context

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.homework.R

import kotlin.jvm.JvmStatic

/**
 * 大作业模块-提示框 相关工具方法类
 */
object ZyDialogUtil {

    /**
     * 提示磁盘空间不足
     */
    @JvmStatic
    fun showTipsOfDiskSpace(context: Context) {
        DialogUtil.showIKnownDialog(context, R.string.tip, R.string.tips_disk_no_space)
    }

    @JvmStatic
    fun showDeleteImageDialog(context: Context, okListener: () -> Unit) {
        // Cancel is given an empty action, so only the OK button runs okListener.
        DialogUtil.showSimpleDialog(context,
            R.string.tip, R.string.minibook_delete,
            R.string.commonui_cancel, {},
            R.string.commonui_ok, okListener)
    }
}
