/*
 * Shows a consultant's contact card in a dialog. The card has a title line built from the
 * ConsultantInfoResp, a QR image loaded with Glide, a close icon and a save button. The
 * constructor inflates the layout and wires the click listener. Each call to show(resp) rebuilds
 * the title, rebinds the title's copy action and starts a new image load before opening the
 * window. The loaded bitmap is kept in mQRBitmap so onClick can write it to the gallery; until a
 * load has delivered one, the save button does nothing.
 */
package com.briretix.student.lib.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.StringResUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ConsultantInfoResp

import net.evtatec.image.picturelib.utils.Utils

class ConsultantQRDialog(context: Context, themeResId: Int) : Dialog(context, themeResId),
    View.OnClickListener {

    private lateinit var mTvTitle: TextView
    private lateinit var mTvSaveQr: TextView
    private lateinit var mIvClose: ImageView
    private lateinit var mIvQrCode: ImageView
    /**
     * Holds the last bitmap Glide delivered. It is null until the first load completes and is not
     * reset between show calls.
     */
    private var mQRBitmap: Bitmap? = null

    init {
        setContentView(R.layout.dialog_consultant_qr)
        // Tapping outside does not close the dialog, so closing is left to the close icon, the
        // back key or a finished save.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        mTvTitle = findViewById(R.id.tv_title)
        mTvSaveQr = findViewById(R.id.tv_save_qr)
        mIvClose = findViewById(R.id.iv_close)
        mIvQrCode = findViewById(R.id.iv_qrcode)
        mIvClose.setOnClickListener(this)
        mTvSaveQr.setOnClickListener(this)
    }

    fun show(consultantInfoResp: ConsultantInfoResp) {
        // There are four cases. With no guide, the formatted title is joined by a full-width comma
        // to either the scan prompt (no WeChat number) or the formatted number description. With a
        // guide, the text is either the guide alone or the guide, a full-width colon and the
        // number.
        val title: String =
            if (TextUtils.isEmpty(consultantInfoResp.guide)) {
                if (TextUtils.isEmpty(consultantInfoResp.wechatNumber)) {
                    String.format(
                        context.getString(R.string.consultant_qr_dlg_title),
                        consultantInfoResp.nickName
                    ) +
                            "，" + context.getString(R.string.prompt_wechat_scan_code)
                } else {
                    String.format(
                        context.getString(R.string.consultant_qr_dlg_title),
                        consultantInfoResp.nickName
                    ) +
                            "，" + String.format(
                        context.getString(R.string.consultant_qr_dlg_desc),
                        consultantInfoResp.wechatNumber
                    )
                }
            } else {
                if (TextUtils.isEmpty(consultantInfoResp.wechatNumber)) {
                    "${consultantInfoResp.guide}"
                } else {
                    "${consultantInfoResp.guide}：${consultantInfoResp.wechatNumber}"
                }
            }
        mTvTitle.text = title
        // Tapping the title copies the WeChat number to the clipboard with an empty label, and
        // does nothing when the number is empty.
        mTvTitle.setOnClickListener {
            if (TextUtils.isEmpty(consultantInfoResp.wechatNumber)) {
                return@setOnClickListener
            }
            StringResUtil.copyTextToClipboard(
                context, "", consultantInfoResp.wechatNumber
            )
        }
        // The load is asynchronous, so the dialog can appear before the image does;
        // onResourceReady fills the view and makes saving possible.
        Glide.with(context)
            .asBitmap()
            .load(consultantInfoResp.wechatQrCode)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    mIvQrCode.setImageBitmap(resource)
                    mQRBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        super.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_save_qr -> {
                // Returns without saving, toasting or closing when no bitmap has loaded yet.
                val bitmap = mQRBitmap ?: return
                // The file name is the current millisecond timestamp plus .jpg, so saves made in
                // different milliseconds get different names.
                val name = "${System.currentTimeMillis()}.jpg"
                Utils.saveToGallery(context, bitmap, name)
                ToastUtil.showToastDialog(context, R.string.group_invite_save_succ, Toast.LENGTH_LONG)
                dismiss()
            }
        }
    }


}
