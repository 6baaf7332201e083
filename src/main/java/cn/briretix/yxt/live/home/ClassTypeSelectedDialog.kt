/*
 * Shows a cancelable dialog offering up to three class formats (audio, video, live) and reports
 * the tapped one to the caller through the SelectedType callback before closing. Which options
 * appear depends on OrgSettingUtil flags read when the content view is built in onCreate, and the
 * dialog width is picked from how many options stay visible. The callback instance comes from the
 * constructor and is only invoked from onClick.
 */
package cn.briretix.yxt.live.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R

/**
 * 选择课堂形式dialog
 */
class ClassTypeSelectedDialog(context: Context, classType: SelectedType, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
    /**
     * Receiver of the chosen type; set once in init and read in onClick.
     */
    var myClassType: SelectedType
    lateinit var llAudio: LinearLayout
    lateinit var llVideo: LinearLayout
    lateinit var liveRoot: LinearLayout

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
        llAudio = findViewById(R.id.llAudio)
        llVideo = findViewById(R.id.llVideo)
        liveRoot = findViewById(R.id.live_root)
        // Starts at the three possible options and loses one per hidden option, so it ends between
        // 0 and 3.
        var classNum = 3

        if (OrgSettingUtil.getInstance().isSupportVideoClass()) {
            llVideo.visibility = View.VISIBLE
        } else {
            llVideo.visibility = View.GONE
            classNum--
        }

        if (!OrgSettingUtil.getInstance().isSupportAudioClass()) {
            llAudio.visibility = View.GONE
            classNum--
        } else { //支持
            llAudio.visibility = View.VISIBLE
        }

        if (OrgSettingUtil.getInstance().enableLive()) {
            liveRoot.visibility = View.VISIBLE
        } else {
            liveRoot.visibility = View.GONE
            classNum--
        }

        // The wide 694dp layout is used only when all three options are visible; with video off,
        // classNum is 2 and the width is 528dp, and the same 528dp applies even if no option
        // remains.
        val width = if (classNum >= 3) {
            ScreenUtils.dp2px(context, 694)
        } else {
            ScreenUtils.dp2px(context, 528)
        }

        // The window can be null before attachment, in which case the default width is kept.
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = width
            window.attributes = layoutParams
        }

        llAudio.setOnClickListener(this)
        llVideo.setOnClickListener(this)
        liveRoot.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.llAudio) {
            myClassType.classType(1)
        } else if (id == R.id.llVideo) {
            myClassType.classType(2)
        } else if (id == R.id.live_root) {
            myClassType.classType(3)
        }
        // Runs for every click, so a handled choice always closes the dialog right after the
        // callback.
        dismiss()
    }

    interface SelectedType {
        /**
         * 选择hinoob课堂类型回调
         * @param type  1音频，2视频，3直播
         */
        fun classType(type: Int)

    }
}
