/*
 * Shows a non-cancelable chooser with a close button and three source options: local file, data
 * center and take photo. Each tap dismisses the dialog first and then reports the choice to the
 * optional Listener given through setListener. Views are looked up only in onCreate, which runs
 * when the dialog is first shown, so the lateinit fields are unset before that.
 */
package cn.briretix.yxt.homework.minibook

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.briretix.yxt.homework.R

class UploadMaterialDialog(context: Context) : Dialog(context) {

    private lateinit var rlClose: RelativeLayout
    private lateinit var mLocalFile: LinearLayout
    private lateinit var mDataCenter: LinearLayout
    private lateinit var mTakePhoto: LinearLayout

    private var mListener: Listener? = null

    init {
        // With both cancel flags off, back presses and outside taps do nothing, so inside the
        // dialog the close view with Listener.cancel is the only way out besides picking an
        // option.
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
        rlClose.setOnClickListener {
            dismiss()
            mListener?.cancel()
        }
        mLocalFile = findViewById(R.id.ll_localFile)
        mLocalFile.setOnClickListener {
            dismiss()
            mListener?.localFile()
        }
        mDataCenter = findViewById(R.id.ll_dataCenter)
        mDataCenter.setOnClickListener {
            dismiss()
            mListener?.dataCenter()
        }
        mTakePhoto = findViewById(R.id.ll_takePhoto)
        mTakePhoto.setOnClickListener {
            dismiss()
            mListener?.takePhoto()
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    interface Listener {
        fun cancel()
        fun dataCenter()
        fun takePhoto()
        fun localFile()
    }

}
