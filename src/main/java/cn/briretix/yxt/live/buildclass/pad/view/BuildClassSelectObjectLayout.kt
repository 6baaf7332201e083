package cn.briretix.yxt.live.buildclass.pad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.briretix.yxt.live.R

/**
 * Two-way picker between student and teacher. Student is selected from construction.
 */
class BuildClassSelectObjectLayout : LinearLayout, View.OnClickListener {

    var llStudent: LinearLayout? = null
    var llTeacher: LinearLayout? = null

    var ivStudent: ImageView? = null
    var ivTeacher: ImageView? = null

    var tvStudent: TextView? = null
    var tvTeacher: TextView? = null

    var selectedResult: SelectedResult? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_build_class_select_object, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_build_class_select_object, this)
        initView()
    }

    fun initView() {
        llStudent = findViewById(R.id.llStudent)
        ivStudent = findViewById(R.id.ivStudent)
        llTeacher = findViewById(R.id.llTeacher)
        ivTeacher = findViewById(R.id.ivTeacher)
        tvStudent = findViewById(R.id.tvStudent)
        tvTeacher = findViewById(R.id.tvTeacher)

        // The default selection does not call selectedResult, which is still null here.
        unSelectedAll()
        // Selected text is #333333, unselected #666666.
        ivStudent?.isSelected = true
        tvStudent?.setTextColor(Color.parseColor("#333333"))

        llStudent?.setOnClickListener(this)
        llTeacher?.setOnClickListener(this)
    }


    fun unSelectedAll() {
        ivStudent?.isSelected = false
        ivTeacher?.isSelected = false
        tvStudent?.setTextColor(Color.parseColor("#666666"))
        tvTeacher?.setTextColor(Color.parseColor("#666666"))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llStudent -> {
                // Tapping the option already selected does nothing, so isStudent fires only on a
                // change. The callers never hear about the initial student state.
                if (!ivStudent!!.isSelected) {
                    unSelectedAll()
                    ivStudent?.isSelected = true
                    tvStudent?.setTextColor(Color.parseColor("#333333"))
                    selectedResult?.apply {
                        isStudent(true)
                    }
                }
            }
            R.id.llTeacher -> {
                if (!ivTeacher!!.isSelected) {
                    unSelectedAll()
                    ivTeacher?.isSelected = true
                    tvTeacher?.setTextColor(Color.parseColor("#333333"))
                    selectedResult?.apply {
                        isStudent(false)
                    }
                }
            }
        }
    }

    interface SelectedResult {
        fun isStudent(isStudent: Boolean)
    }

    /**
     * Set after construction; clicks before this only update the views.
     */
    fun setObject(selectedResult: SelectedResult) {
        this.selectedResult = selectedResult
    }
}
