/*
 * Dialog form of tag creation for a caller that already holds the tag list. OK trims the input,
 * rejects blanks, closes the dialog, then checks the name against that list case-insensitively
 * before calling TagViewModel. The loading dialog is built once in init and shown only while the
 * request runs. On success only a toast appears; the caller's list is not changed here.
 */
package cn.briretix.yxt.homework.tag

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.api.response.AnnotationTagResp
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.base.ErrorHandler

//添加标签弹出框
class AddTagDialog(private val fragmentActivity: FragmentActivity,
    private val data: List<AnnotationTagResp>
) : Dialog(fragmentActivity) {
    private var mLoadingDialog: LoadingDialog?= null
    private lateinit var etTag: EditText
    /**
     * The title feature must be requested before setContentView, and initView must follow it
     * because it looks up views in that layout.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.homework_dialog_add_tag)
        initView()
        mLoadingDialog = CustomProgressDialog.getMyDialog(context,R.string.loading,true)
    }

    private fun initView() {
        val win: Window? = window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = win?.attributes?.apply {
            // Width is 9/20 of the screen width with integer division, e.g. 1080 px gives 486 px;
            // height is a fixed 232 dp converted to pixels.
            width = ScreenUtils.getScreenWidth(context) * 9 / 20
            height = ViewUtil.dp2px(context, 232f)
        }
        win?.attributes = lp
        setCanceledOnTouchOutside(false)
        etTag = findViewById(R.id.etTag)
        findViewById<View>(R.id.btnOk).setOnClickListener {
            val tag = etTag.text.toString().trim()
            if (TextUtils.isEmpty(tag)) {
                ToastUtil.showToastDialog(context, R.string.tag_empty_tip)
            } else {
                // The dialog closes before the duplicate check and the request, so their toasts
                // and the loading dialog appear without it.
                dismiss()
                goToAddTag(tag)
            }
        }
        findViewById<View>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun goToAddTag(tag: String) {
        // A linear scan where equals with ignoreCase makes "Math" and "math" the same tag, so a
        // match stops before any request is sent.
        for (i in data.indices) {
            if (tag.equals(data[i].tag, ignoreCase = true)) {
                ToastUtil.showToastDialog(context, "该标签已存在")
                return
            }
        }
        mLoadingDialog?.show()
        TagViewModel.addAnnotationTag(fragmentActivity, tag,{
            mLoadingDialog?.dismiss()
            ToastUtil.showToastDialog(context,R.string.tag_add_successfully)
        },{
            // Failure shows a toast and passes the code to ErrorHandler only when the error is an
            // ErrorResp.
            mLoadingDialog?.dismiss()
            ToastUtil.showToastDialog(context,R.string.tag_add_failed)
            if ( it is ErrorResp){
                val code = it.code
                ErrorHandler().dealError(code)
            }
        })
    }


}
