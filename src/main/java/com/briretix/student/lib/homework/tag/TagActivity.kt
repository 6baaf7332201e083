/*
 * Shows the server's annotation tags in a single-column list, lets the user delete one or open
 * AddTagActivity, and returns the chosen tag to the caller. The list is reloaded in onResume, so
 * it refreshes on first display and again after AddTagActivity closes. The selected index is kept
 * in SpUtil under "current_select_tag_index", which TagAdapter also reads and writes, and a delete
 * resets it to 0. tagAdapter is created in onCreate before any callback or click dereferences it.
 */
package com.briretix.student.lib.homework.tag

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.errorcode.ErrorHandler
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.view.dialog.CustomProgressDialog

class TagActivity : BaseActivity() {
    private var tagAdapter: TagAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)
        initBackButton()
        initAddTagButton()
        initOkButton()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        initTagFromServer()
    }

    private fun initBackButton() {
        findViewById<ImageView>(R.id.imgBtnBack).setOnClickListener { finish() }
    }

    private fun initAddTagButton() {
        findViewById<Button>(R.id.btnAddTag).setOnClickListener { startActivity(Intent(this, AddTagActivity::class.java)) }
    }

    private fun initOkButton() {
        findViewById<Button>(R.id.btnOk).setOnClickListener {

            // currentSelectTag resets an out-of-range index to 0; an empty or null result means no
            // tag can be returned, so the result is not set.
            val selectTag = tagAdapter!!.currentSelectTag
            if (TextUtils.isEmpty(selectTag)) {
                ToastUtil.showToastDialog(this, R.string.tag_please_select)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra(TAG, selectTag)
            // The caller gets result code 0x10 (16) with the chosen tag under the TAG key.
            setResult(TAG_RESULT_CODE, intent)
            finish()
        }
    }

    private fun initTagFromServer() {

        val pb = CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        pb?.show()
        TagViewModel.getAnnotationTag(this, {

            pb?.dismiss()
            this.tagAdapter!!.setData(it)
            // Restores the saved selection; setCurrentSelectPosition resets an index past the end
            // to 0 and writes it back, e.g. a saved 5 with 3 tags becomes 0.
            tagAdapter!!.setCurrentSelectPosition(SpUtil.getIntBriretix("current_select_tag_index"))

        }, { e ->

            pb?.dismiss()
            if (e is ErrorResp) {
                val errorCode = e.code
                ErrorHandler.dealError(this, errorCode)
            }
        })
    }

    /**初始化列表*/
    private fun initRecyclerView() {

        // A one-column vertical grid lays the tags out as a plain vertical list.
        val manager = GridLayoutManager(this, 1)
        manager.orientation = RecyclerView.VERTICAL
        val rcv = findViewById<RecyclerView>(R.id.rcv)
        rcv.layoutManager = manager
        tagAdapter = TagAdapter(this)
        rcv.adapter = tagAdapter

        tagAdapter!!.setOnDeleteTagListener(object : TagAdapter.OnDeleteTagListener {
            override fun deleteTagId(id: String) {
                deleteTag(id)
            }
        })
    }

    private fun deleteTag(id: String) {

        val pb = CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        pb?.show()
        TagViewModel.deleteAnnotationTag(this, id, {

            pb?.dismiss()
            // The index is reset before reloading, so the restored selection points at the first
            // tag rather than a shifted or vanished position.
            SpUtil.saveIntApplyBriretix("current_select_tag_index", 0)
            initTagFromServer()
            ToastUtil.showShort(this, R.string.tag_delete_successfully)

        }, {

            pb?.dismiss()
            ToastUtil.showShort(this, R.string.tag_delete_failed)
            if (it is ErrorResp) {
                val errorCode = it.code
                ErrorHandler.dealError(this, errorCode)
            }
        })

    }

    companion object {
        const val TAG = "TAG"
        const val TAG_RESULT_CODE = 0X10
    }
}
