/*
 * Tag picker that lists tags from TagViewModel and returns the chosen tag name to the caller as a
 * result. The list is fetched in onResume, so it reloads after returning from AddTagActivity, and
 * each load restores the selection from the index kept by TagSpUtil. A delete tap in the adapter
 * removes the tag, resets the stored index to 0 and reloads. initRecyclerView runs in onCreate
 * because the load callback and the OK button both use tagAdapter, which must exist before
 * onResume.
 */
package cn.briretix.yxt.homework.tag

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.base.ErrorHandler

//标签选择页面
class TagActivity : BaseActivity() {
    companion object {
        const val TAG = "TagActivity"
        /**
         * Passed to setResult in place of RESULT_OK, so the caller has to check for this code
         * before reading the TAG extra.
         */
        const val TAG_RESULT_CODE = 0x10
    }

    private lateinit var tagAdapter: TagAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)
        initBackButton()
        initAddTagButton()
        initOkButton()
        initRecyclerView()
    }

    /**
     * Runs on first display and on every return to this screen, so each return issues a new
     * request.
     */
    override fun onResume() {
        super.onResume()
        // 重新刷新数据,进行UI数据显示
        initTagFromServer()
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
            val intent = Intent(this@TagActivity, AddTagActivity::class.java)
            startActivity(intent)
        }
    }

    private fun initOkButton() {
        val btnOk = findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener {
            // Yields the tag at the adapter's selected position; it is null only if no tag has
            // ever been set, which triggers the prompt below.
            val currentSelectexTag = tagAdapter.getCurrentSelectTag()
            if (TextUtils.isEmpty(currentSelectexTag)) {
                ToastUtil.showToastDialog(this@TagActivity, R.string.tag_please_select)
                return@setOnClickListener
            }
            val intent = Intent()
            // The tag name, not its id or index, goes back under the key TAG.
            intent.putExtra(TagActivity.TAG, currentSelectexTag)
            setResult(TAG_RESULT_CODE, intent)
            finish()
        }
    }

    private fun initTagFromServer() {
        val progressDialog =
            CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        progressDialog?.show()
        TagViewModel.getAnnotationTag(this, {
            progressDialog?.dismiss()
            tagAdapter.setData(it)
            // The stored index is clamped to 0 when it lies past the new list, e.g. index 5 with 3
            // tags becomes 0, and the clamped value is saved back.
            tagAdapter.setCurrentSelectPosition(TagSpUtil.getCurrentSelectedIndex())
        }, {
            progressDialog?.dismiss()
            if (it is ErrorResp) {
                val code = it.code
                ErrorHandler().dealError(code)
            }
        })
    }

    private fun initRecyclerView() {
        // A span count of 1 makes the grid a plain vertical list.
        val layoutManager = GridLayoutManager(this, 1)
        layoutManager.orientation = RecyclerView.VERTICAL
        val rcv = findViewById<RecyclerView>(R.id.rcv)
        rcv.layoutManager = layoutManager
        tagAdapter = TagAdapter(this@TagActivity)
        rcv.adapter = tagAdapter
        tagAdapter.setOnDeleteTagListener(object : TagAdapter.OnDeleteTagListener {
            override fun deleteTagId(id: String) {
                deleteTag(id)
            }
        })
    }

    private fun deleteTag(id: String) {
        val progressDialog =
            CustomProgressDialog.getMyDialog(this, R.string.loading, true)
        progressDialog?.show()
        TagViewModel.deleteAnnotationTag(this, id, {
            progressDialog?.dismiss()
            // Positions shift after a deletion, so the selection is reset to the first tag before
            // the reload.
            TagSpUtil.setCurrentSelectedIndex(0)
            initTagFromServer()
            ToastUtil.showShort(this@TagActivity, R.string.tag_delete_successfully)
        }, {
            progressDialog?.dismiss()
            ToastUtil.showShort(this@TagActivity, R.string.tag_delete_failed)
            if (it is ErrorResp) {
                val code = it.code
                ErrorHandler().dealError(code)
            }
        })
    }
}
