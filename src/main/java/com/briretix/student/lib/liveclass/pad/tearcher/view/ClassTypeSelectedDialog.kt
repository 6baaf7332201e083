/*
 * A dialog that offers up to three class types: audio, video and live. Each option is shown only
 * if the matching OrgSettingUtil flag allows it. The dialog width depends on how many options stay
 * visible. A tap passes a numeric code to the SelectedType callback and always closes the dialog.
 * Back and outside taps also close it, without any callback.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import cn.briretix.yxt.commonui.util.screen.ScreenUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

class ClassTypeSelectedDialog(context: Context, classType: SelectedType, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
    lateinit var llAudio: LinearLayout

    lateinit var llVideo: LinearLayout

    lateinit var liveRoot: LinearLayout

    /**
     * The callback that receives the chosen type code.
     */
    lateinit var myClassType: SelectedType

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        myClassType = classType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_select_class_type)
        initView()
    }

    private fun initView() {
        // Counts the visible options, starting at 3 and dropping by one for each hidden option.
        // Example: video is off while audio and live are on, which leaves 2.
        var width = 3
        llAudio = findViewById(R.id.llAudio)
        llVideo = findViewById(R.id.llVideo)
        liveRoot = findViewById(R.id.live_root)
        if (OrgSettingUtil.getInstance().isSupportVideoClass()) {
            llVideo.visibility = View.VISIBLE
        } else {
            llVideo.visibility = View.GONE
            width--
        }

        if (OrgSettingUtil.getInstance().isSupportAudioClass) {
            llAudio.visibility = View.VISIBLE
        } else {
            llAudio.visibility = View.GONE
            width--
        }

        if (OrgSettingUtil.getInstance().enableLive()) {
            liveRoot.visibility = View.VISIBLE
        } else {
            liveRoot.visibility = View.GONE
            width--
        }
        // Only with all three visible is the width 708 - 11 - 3 = 694 dp. Any smaller count, even
        // zero, uses 528 dp.
        val wid: Int = if (width >= 3) {
            ScreenUtils.dp2px(context, 708 - 11 - 3)
        } else {
            ScreenUtils.dp2px(context, 528)
        }
        // The window width is set here, after setContentView in onCreate, so it overrides the
        // width from the layout.
        window?.apply {
            val attributes = attributes
            attributes.width = wid
            setAttributes(attributes)
        }
        llAudio.setOnClickListener(this)
        llVideo.setOnClickListener(this)
        liveRoot.setOnClickListener(this)
    }

    /**
     * Type codes: audio is 1, video is 2, live is 3. dismiss runs after any click, even when the
     * id matches no option.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llAudio -> {
                myClassType.classType(1)
            }
            R.id.llVideo -> {
                myClassType.classType(2)

            }
            R.id.live_root -> {
                myClassType.classType(3)
            }
        }
        dismiss()
    }

    interface SelectedType {
        fun classType(type: Int)
    }

}
