/*
 * Lets the user type a new annotation tag and submit it. addTag trims the input and rejects an
 * empty result with a toast. Otherwise it shows a progress dialog while
 * TagViewModel.addAnnotationTag runs and dismisses that dialog in both the success and the failure
 * callback. On success the screen closes; on failure an ErrorResp code is passed to ErrorHandler.
 */
package com.briretix.student.lib.homework.tag

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import cn.briretix.yxt.commonui.toast.ToastUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.errorcode.ErrorHandler
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.view.dialog.CustomProgressDialog

class AddTagActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homework_activity_add_tag)
        initBackButton()
        initAddTagButton()
    }

    private fun initBackButton() {
        findViewById<ImageView>(R.id.imgBtnBack).setOnClickListener { finish() }
    }

    private fun initAddTagButton() {
        findViewById<Button>(R.id.btnAddTag).setOnClickListener { addTag() }
    }

    private fun addTag() {
        // The trim drops every character at or below a space, so tabs and control characters go as
        // well; input such as "  \t " becomes empty and is rejected.
        val tag = findViewById<EditText>(R.id.et_tag).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(tag)) {
            ToastUtil.showToastDialog(this, R.string.tag_empty_tip)
            return
        }

        val pb = CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        pb?.show()
        TagViewModel.addAnnotationTag(this, tag, {
            pb?.dismiss()
            ToastUtil.showShort(this, resources.getString(R.string.tag_add_successfully))
            // Finishing returns to TagActivity, which reloads its list in onResume and so shows
            // the new tag.
            finish()
        }, {
            pb?.dismiss()
            ToastUtil.showShort(this, resources.getString(R.string.tag_add_failed))
            if (it is ErrorResp) {
                val errorCode = it.code
                ErrorHandler.dealError(this, errorCode)
            }
        })
    }
}
