/*
 * Shows a bottom-anchored, full-width dialog with a wheel picker of grade names and reports the
 * confirmed choice through a callback. The constructor inflates the layout and wires the picker
 * and buttons at once. When the dialog starts, its window is restyled and kept in immersive mode.
 * The chosen name reaches the caller only through SelectGradeResult.selectGrade, and only when the
 * confirm button is tapped.
 */
package com.briretix.student.lib.mine.info

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker

import com.briretix.student.lib.R

class PadSelectGradeDialog(context: Context, var gradeList:ArrayList<String>,var gradeIdList:ArrayList<Int>,var grade:String,var result: SelectGradeResult) : Dialog(context) {

    interface SelectGradeResult{
        fun selectGrade(grade:String)
    }

    /**
     * Back presses and outside touches are both disabled, so the cancel and confirm buttons are
     * the only ways to close the dialog; the content view is set before initView so its
     * findViewById calls can find the widgets.
     */
    init {
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_pad_select_grade)
        setCanceledOnTouchOutside(false)
        initView()
    }

    fun initView(){
        val wheelPicker = findViewById<WheelPicker>(R.id.wheel_picker)
        val cancel = findViewById<TextView>(R.id.cancel)
        val sure = findViewById<TextView>(R.id.sure)
        wheelPicker.setIndicator(true)
        wheelPicker.setData(gradeList)
        if (!TextUtils.isEmpty(grade)) {
            // indexOf returns -1 when the given grade is not in gradeList, and that value is
            // handed to the picker as it is.
            wheelPicker.setSelectedItemPosition(gradeList.indexOf(grade))
        }
        cancel.setOnClickListener { dismiss() }
        sure.setOnClickListener {
            dismiss()
            val currentItemPosition = wheelPicker.getCurrentItemPosition()
            // The bound is checked against gradeIdList while the value is read from gradeList; for
            // example, with 3 ids and position 3 the dialog closes without calling back.
            if (gradeIdList.size==0||gradeIdList.size<=currentItemPosition){
                return@setOnClickListener
            }
            result.selectGrade(gradeList.get(currentItemPosition))
        }
    }

    override fun onStart() {
        super.onStart()
        window?.getDecorView()?.setPadding(0, 0, 0, 0)
        val lp = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setAttributes(lp)
        window?.getDecorView()?.setBackgroundColor(Color.WHITE)
        window?.setWindowAnimations(R.style.bottomToTop)
        // Hiding the navigation bar is undone by the system when the user touches the screen, so
        // the listener below reapplies sticky immersive flags on every visibility change.
        window?.getDecorView()?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.getDecorView()?.setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener {
            window?.getDecorView()?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        })
    }
}
