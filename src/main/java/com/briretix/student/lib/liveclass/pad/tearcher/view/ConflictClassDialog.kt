/*
 * A non-cancelable dialog that lists conflicting live classes through ConflictClassAdapter. The
 * user can go ahead with building the class or back out. Only the build button calls
 * GoOnBuildClass.goOn; close, cancel and build all dismiss the dialog. The list height is set from
 * the number of entries. onStart makes the window wrap its content and gives it a transparent
 * background.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil

import com.briretix.student.lib.R
import cn.briretix.yxt.http.api.response.ConflictLiveResp
import cn.briretix.yxt.live.buildclass.pad.adapter.ConflictClassAdapter

class ConflictClassDialog(context: Context, data: List<ConflictLiveResp>, buildClass: GoOnBuildClass) : Dialog(context), View.OnClickListener {

    lateinit var ivClose: ImageView

    lateinit var tvBuild: TextView

    lateinit var tvCancel: TextView

    lateinit var recyclerview: RecyclerView

    lateinit var adapter: ConflictClassAdapter

    var data: List<ConflictLiveResp>

    var buildClass: GoOnBuildClass

    /**
     * Back presses and outside taps are ignored, so the dialog closes only through its three
     * buttons.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.data = data
        this.buildClass = buildClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_conflict_live_class)
        initView()
    }

    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        tvBuild = findViewById(R.id.tvBuild)
        tvCancel = findViewById(R.id.tvCancel)
        recyclerview = findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        adapter = ConflictClassAdapter(context)
        adapter.setMyData(data)
        recyclerview.adapter = adapter

        ivClose.setOnClickListener(this)
        tvBuild.setOnClickListener(this)
        tvCancel.setOnClickListener(this)

        // The list gets 49 dp per row for up to five rows, for example 3 rows give 147 dp. Six or
        // more rows are capped at 294 dp (6 × 49), and the extra rows scroll. An empty list gets
        // zero height.
        val layoutParams = recyclerview.layoutParams
        if (data.size >= 6) {
            layoutParams.height = ViewUnitConversionUtil.dp2px(context, 294f)
        } else {
            layoutParams.height = ViewUnitConversionUtil.dp2px(context, 49 * data.size)
        }
        recyclerview.layoutParams = layoutParams
    }

    override fun onClick(v: View?) {
        // Only the build button continues. It passes through ViewUtil.disallowClick before goOn is
        // called, and the other buttons just fall through to dismiss.
        if (v!!.id == R.id.tvBuild) {
            ViewUtil.disallowClick(v)
            buildClass.goOn()
        }
        dismiss()
    }

    /**
     * onStart runs each time the dialog is shown, after onCreate. It keeps the height at
     * WRAP_CONTENT and clears the window background.
     */
    override fun onStart() {
        super.onStart()
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT //设置Dialog高度
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = attributes
    }

    interface GoOnBuildClass {
        fun goOn()
    }
}
