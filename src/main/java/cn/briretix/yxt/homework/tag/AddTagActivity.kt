/*
 * Screen for typing a new tag. The add button trims the text and rejects blank input with a toast.
 * Otherwise it shows a progress dialog and asks TagViewModel to create the tag, closing the screen
 * on success. TagActivity opens this screen and reloads its list in onResume once it finishes.
 */
package cn.briretix.yxt.homework.tag

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.base.ErrorHandler

//添加标签
class AddTagActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homework_activity_add_tag)
        initBackButton()
        initAddTagButton()
    }

    private fun initBackButton() {
        val imgBtnBack = findViewById<ImageView>(R.id.imgBtnBack)
        imgBtnBack.setOnClickListener {
            finish()
        }
    }

    private fun initAddTagButton() {
        val btnAddTag = findViewById<Button>(R.id.btnAddTag)
        btnAddTag.setOnClickListener {
            addTag()
        }
    }

    private fun addTag() {
        val etTag = findViewById<EditText>(R.id.et_tag)
        // Drops characters at or below the space code point from both ends, so input made only of
        // spaces or control characters becomes empty and is rejected below.
        val tag = etTag.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(tag)) {
            ToastUtil.showToastDialog(this@AddTagActivity, R.string.tag_empty_tip)
            return
        }
        val progressDialog =
            CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        // The dialog reference is nullable, so showing and dismissing it here and in both
        // callbacks go through safe calls.
        progressDialog?.show()
        TagViewModel.addAnnotationTag(this, tag, {
            progressDialog?.dismiss()
            ToastUtil.showShort(this@AddTagActivity, R.string.tag_add_successfully)
            finish()
        }, {
            // On failure the screen stays open with the typed text, so the user can retry. Only an
            // ErrorResp carries a code for ErrorHandler; other errors get the toast alone.
            progressDialog?.dismiss()
            ToastUtil.showShort(this@AddTagActivity, R.string.tag_add_failed)
            if (it is ErrorResp) {
                val code = it.code
                ErrorHandler().dealError(code)
            }
        })
    }

}
