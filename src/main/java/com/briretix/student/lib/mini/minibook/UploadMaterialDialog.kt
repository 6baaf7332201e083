/*
 * Shows a dialog that cannot be cancelled and passes each tap on to a MiniBookFunction callback.
 * onCreate inflates the layout and points every area at this dialog's onClick. onClick calls the
 * matching callback and then always dismisses. setMiniBookFunction must be called before any tap,
 * because myFunction is lateinit.
 */
package com.briretix.student.lib.mini.minibook

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.briretix.student.lib.R

/**
 * Description: 上传学习资料dialog
 */
class UploadMaterialDialog(context: Context) : Dialog(context), View.OnClickListener {

    lateinit var rlClose: RelativeLayout
    lateinit var ll_localFile: LinearLayout
    lateinit var ll_dataCenter: LinearLayout
    lateinit var ll_takePhoto: LinearLayout
    /**
     * If this is not set before a click, onClick throws UninitializedPropertyAccessException.
     */
    lateinit var myFunction: MiniBookFunction

    init {
        // The back key and outside touches cannot close the dialog, so only the dismiss in the
        // click handler ends it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_minibook_selected_pic)
        initView()
    }

    private fun initView() {
        rlClose = findViewById(R.id.rlClose)
        ll_localFile = findViewById(R.id.ll_localFile)
        ll_dataCenter = findViewById(R.id.ll_dataCenter)
        ll_takePhoto = findViewById(R.id.ll_takePhoto)

        rlClose.setOnClickListener(this)
        ll_localFile.setOnClickListener(this)
        ll_dataCenter.setOnClickListener(this)
        ll_takePhoto.setOnClickListener(this)
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlClose -> {
                myFunction.cancel()
            }
            R.id.ll_localFile -> {
                myFunction.localFile()
            }
            R.id.ll_dataCenter -> {
                myFunction.dataCenter()
            }
            R.id.ll_takePhoto -> {
                myFunction.takePhoto()
            }
        }
        // Runs after every click, including an unmatched or null view, so each tap closes the
        // dialog.
        dismiss()
    }

    fun setMiniBookFunction(function: MiniBookFunction) {
        this.myFunction = function
    }
}
