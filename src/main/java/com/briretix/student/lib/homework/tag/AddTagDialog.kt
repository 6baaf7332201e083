/*
 * A small dialog that collects a tag name and adds it unless the caller's list already has it. The
 * OK button trims the input and, if it is non-empty, dismisses the dialog before goToAddTag runs.
 * goToAddTag checks data case-insensitively and then calls TagViewModel.addAnnotationTag with the
 * owning activity. A loading dialog built once in init is shown around the request, and failures
 * that carry an ErrorResp go to ErrorHandler.
 */
package com.briretix.student.lib.homework.tag

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.errorcode.ErrorHandler
import cn.briretix.yxt.http.api.response.AnnotationTagResp
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.view.dialog.CustomProgressDialog

class AddTagDialog(private val fragmentActivity: FragmentActivity, private val data: MutableList<AnnotationTagResp>) : Dialog(fragmentActivity) {

    private lateinit var etTag: EditText

    private var mLoadingDialog: LoadingDialog? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.homework_dialog_add_tag)
        initView()

        // Built once and reused for every submission; it may be null, so each use is null-safe.
        mLoadingDialog = CustomProgressDialog.getMyDialog(context, R.string.loading, true)
    }

    private fun initView() {
        /**设置宽度 */
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        // Multiplying before dividing keeps integer precision, e.g. a 1080 px screen gives 1080 *
        // 9 / 20 = 486 px, whereas 9 / 20 alone would be 0.
        params?.width = ScreenUtils.getScreenWidth(context) * 9 / 20
        params?.height = ViewUnitConversionUtil.dp2px(context, 232f)

        // The edited attributes take effect only once they are assigned back to the window.
        window?.attributes = params
        setCanceledOnTouchOutside(false)

        etTag = findViewById(R.id.etTag)
        findViewById<View>(R.id.btnOk).setOnClickListener {
            val tag = etTag.text.toString().trim()
            if (TextUtils.isEmpty(tag)) {
                ToastUtil.showToastDialog(context, R.string.tag_empty_tip)
            } else {
                dismiss()
                goToAddTag(tag)
            }
        }

        findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    private fun goToAddTag(tag: String) {
        // A tag such as "Math" is refused when "math" is present; the dialog is already dismissed,
        // so the refusal shows only as a toast. data is never updated after a successful add.
        for (i in data.indices) {
            if (tag.equals(data[i].tag, ignoreCase = true)) {
                ToastUtil.showToastDialog(context, "该标签已存在")
                return
            }
        }

        mLoadingDialog?.show()
        TagViewModel.addAnnotationTag(fragmentActivity, tag, {

            mLoadingDialog?.dismiss()
            ToastUtil.showToastDialog(context, "新增标签成功")
        }, { e ->
            mLoadingDialog?.dismiss()
            ToastUtil.showToastDialog(context, "新增标签失败")
            if (e is ErrorResp) {
                val errorCode = e.code
                ErrorHandler.dealError(context, errorCode)
            }
        })
    }
}
