package cn.briretix.yxt.commonui.dialog

import android.content.Context
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.dialog.middle.IconButton1Dialog
import cn.briretix.yxt.commonui.dialog.middle.SimpleDialog

object DialogUtil {
    /**
     * 无效对话框
     */
    fun showInvalidDialog(context: Context) {
        // No button is set, so the dialog shows only its fixed default title and the invalid text.
        val dialog = IconButton1Dialog(context)
        dialog.setTitle(R.string.dialog_default_title)
        dialog.setContent(R.string.invalid_less)
        dialog.show()
    }

    /**
     * 确定提示对话框
     */
    fun showConfirmDialog(context: Context, title: Int, content: Int) {
        val dialog = IconButton1Dialog(context)
        dialog.setTitle(title)
        dialog.setContent(content)
        dialog.setButton(R.string.commonui_ok)
        dialog.show()
    }

    /** Confirm dialog for a message, under the default title. */
    fun showConfirmDialog(context: Context, content: Int) {
        showConfirmDialog(context, context.getString(content))
    }

    fun showConfirmDialog(context: Context, content: String) {
        val dialog = IconButton1Dialog(context)
        dialog.setTitle(R.string.dialog_default_title)
        dialog.setContent(content)
        dialog.setButton(R.string.commonui_ok)
        dialog.show()
    }

    /**
     * "我知道了"对话框
     */
    fun showIKnownDialog(context: Context, title: Int, content: Int) {
        val dialog = IconButton1Dialog(context)
        dialog.setTitle(title)
        dialog.setContent(content)
        dialog.setButton(R.string.commonui_iknown)
        dialog.show()
    }

    /**
     * 简单的提示对话框
     */
    fun showSimpleDialog(context: Context, icon: Int, title: Int, content: Int) {
        val dialog = IconButton1Dialog(context)
        dialog.setImageIcon(icon)
        dialog.setTitle(title)
        dialog.setContent(content)
        dialog.show()
    }
    /**
     * 简单的提示对话框
     */
    fun showSimpleDialog(context: Context, title: Int, leftBtn:Int,
        leftClickListener: () -> Unit,
        rightBtn:Int,
        rightClickListener: () -> Unit) {
        // SimpleDialog takes the right button before the left one, so the argument order here is
        // deliberate. onOk is the right button and onCancel is the left.
        val dialog = SimpleDialog(context, title, rightBtn, leftBtn)
        dialog.setOnClickListener(object : SimpleDialog.OnClickListener {
            // In this overload the dialog is dismissed before the callback runs. The other
            // two-button overloads run the callback first and dismiss afterwards.
            override fun onCancel(dialog: SimpleDialog) {
                dialog.dismiss()
                leftClickListener.invoke()
            }

            override fun onOk(dialog: SimpleDialog) {
                dialog.dismiss()
                rightClickListener.invoke()
            }
        })
        dialog.show()
    }

    /**
     * 简单的提示对话框
     */
    fun showSimpleDialog(context: Context, title: Int, tip: Int,
                         leftBtn:Int,
                         leftClickListener: () -> Unit,
                         rightBtn:Int,
                         rightClickListener: () -> Unit) {
        val dialog = SimpleDialog(context, title, rightBtn, leftBtn)
        dialog.setTips(tip)
        // The tip line is set before the listener, and the callbacks run while the dialog is still
        // showing.
        dialog.setOnClickListener(object : SimpleDialog.OnClickListener {
            override fun onOk(dialog: SimpleDialog) {
                rightClickListener.invoke()
                dialog.dismiss()
            }

            override fun onCancel(dialog: SimpleDialog) {
                leftClickListener.invoke()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 简单的提示对话框
     */
    fun showSimpleDialog(context: Context, title: String, tip: String,
                         leftBtn:String,
                         leftClickListener: () -> Unit,
                         rightBtn:String,
                         rightClickListener: () -> Unit) {
        val dialog = SimpleDialog(context, title, tip, rightBtn, leftBtn)
        dialog.setOnClickListener(object : SimpleDialog.OnClickListener {
            override fun onOk(dialog: SimpleDialog) {
                rightClickListener.invoke()
                dialog.dismiss()
            }

            override fun onCancel(dialog: SimpleDialog) {
                leftClickListener.invoke()
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
