/*
 * Lets the user edit their display name in a single text field, starting from the name held in
 * MainApplication. A text watcher keeps the clear icon and the save button's selected state in
 * line with the field. Saving sends an update request off the main thread and, on success, writes
 * the name back to MainApplication and closes the screen. Input that is empty or too long is
 * replaced by the stored name and never sent.
 */
package com.briretix.student.lib.mine.info.others

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.UpdateInfoReq
import com.briretix.student.lib.base.BaseActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class ModifyUserInfoActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mCancelRoot: LinearLayout
    private lateinit var mCancelBtn: ImageView
    private lateinit var mCancel: TextView
    private lateinit var mTitle: TextView
    private lateinit var mCloseBtn: ImageView
    private lateinit var mConfirm: TextView
    private lateinit var mNameRoot: LinearLayout
    private lateinit var mNameText: EditText
    private lateinit var mClear: ImageView

    companion object {
        /**
         * Upper bound on name length accepted by submit; a 17-character name is rejected and the
         * field is reset.
         */
        const val MAX_NAME_LENGTH = 16
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_modeify_user_info)
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested on every resume, so returning to the screen reopens
        // the keyboard; the clear icon is set here as well, because the watcher only runs when the
        // text changes.
        mNameText.requestFocus()
        SoftKeyboardUtil.openSoftKeyboard(mNameText)
        mClear.visibility =
                if (TextUtils.isEmpty(mNameText.getText())) View.GONE else View.VISIBLE
    }

    private fun initView() {
        mCancelRoot = findViewById(R.id.cancel_root)
        mCancelBtn = findViewById(R.id.cancel_btn)
        mCancel = findViewById(R.id.cancel)
        mTitle = findViewById(R.id.title)
        mCloseBtn = findViewById(R.id.close_btn)
        mConfirm = findViewById(R.id.confirm_text)

        mNameRoot = findViewById(R.id.name_root)
        mNameText = findViewById(R.id.name_text)
        mClear = findViewById(R.id.clear)

        mCancelRoot.visibility = View.VISIBLE
        mCancelBtn.visibility = View.GONE
        mCloseBtn.visibility = View.GONE
        mConfirm.visibility = View.VISIBLE
    }

    private fun initData() {
        mTitle.text = getString(R.string.edit_name)
        mConfirm.text = getString(R.string.save)

        // The save state is set directly here, since the watcher is added later in initListener
        // and does not see this first setText.
        setName(MainApplication.getApplication().name)
        updateSaveButton(MainApplication.getApplication().name)
    }

    private fun initListener() {
        mCancelRoot.setOnClickListener(this)
        mConfirm.setOnClickListener(this)

        mClear.setOnClickListener(this)
        mNameText.setOnClickListener(this)
        // The row container shows a selected style while the field has focus.
        mNameText.setOnFocusChangeListener { v, hasFocus ->
            mNameRoot.isSelected = hasFocus
        }
        mNameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Every edit, including setName calls, updates the clear icon and whether save
                // counts as enabled.
                mClear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                updateSaveButton(s.toString())
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun submit(userName: String?) {
        // Only names with 1 to MAX_NAME_LENGTH characters are sent; an empty string or a
        // 20-character name goes to the else branch.
        if (!TextUtils.isEmpty(userName) && userName!!.length<= MAX_NAME_LENGTH){
            // The request runs on the io scheduler and its result is handled on the main thread;
            // AutoDispose ties the subscription to this activity's lifecycle, so the callbacks do
            // not run after it is torn down.
            RetrofitHelper.getService().updateInfo(UpdateInfoReq(userName,UpdateInfoReq.MODIFY_NAME))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe( Consumer{
                        // The cached name is updated only after the server accepts the change, so
                        // a failed request leaves the earlier name in place.
                        MainApplication.getApplication().name = userName
                        ToastUtil.showShort(this,getString(R.string.update_succ))
                        finish()
                    }, Consumer{
                       ToastUtil.showShort(mContext,getString(R.string.update_err))
                    })
        } else {
            // Rejected input is thrown away and the field goes back to the last saved name.
            setName(MainApplication.getApplication().name)
            updateSaveButton(MainApplication.getApplication().name)
            ToastUtil.showShort(this, R.string.limit_username)
        }
    }

    private fun setName(name: String?) {
        mNameText.setText(name)
        // The cursor is placed after the last character; a null name leaves the field empty and
        // the selection unchanged.
        name?.let {
            mNameText.setSelection(it.length)
        }
    }

    private fun updateSaveButton(name: String?) {
        // The selected state acts as the enabled flag for save, and onClick reads it back.
        mConfirm.isSelected = !TextUtils.isEmpty(name)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cancel_root -> finish()
            R.id.confirm_text -> {
                // An empty field leaves save unselected, so the tap is ignored without a request
                // or a toast.
                if (!mConfirm.isSelected) return
                submit(mNameText.text.toString())
            }
            R.id.clear -> {
                mNameText.isSelected = false
                // Clearing also fires the watcher, which hides the clear icon; the keyboard is
                // closed so the empty field stays in view.
                setName("")
                updateSaveButton("")
                SoftKeyboardUtil.closeSoftKeyboard(this)
            }
        }
    }
}
