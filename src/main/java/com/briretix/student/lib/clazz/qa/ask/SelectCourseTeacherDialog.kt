/*
 * Shows a bottom-anchored picker dialog that lists TeacherCourseEntity items for one of three
 * modes and reports the user's choice. Callers use show(type, data, currentEntity). It displays
 * the dialog first, then sets the title for the mode and passes the list and the current pick to
 * the adapter. Tapping confirm sends the stored mode and the adapter's selected entity to the
 * Callback, and each tap on either button dismisses the dialog.
 */
package com.briretix.student.lib.clazz.qa.ask

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class SelectCourseTeacherDialog(
    context: Context,
    themeResId: Int,
    private val callback: Callback
) : Dialog(context, themeResId), View.OnClickListener {
    private lateinit var mTvCancel: TextView
    private lateinit var mTvSure: TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Set only by show() and read when confirm is tapped, so it always holds the mode of the
     * latest show call.
     */
    private lateinit var currentDialogType: SelectCourseTeacherDialogType
    private lateinit var selectTeacherCourseAdapter: SelectTeacherCourseAdapter

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ask_with_course_select)
        initView()
    }

    private fun initView() {
        mTvCancel = this.findViewById(R.id.tv_cancel)
        mTvSure = this.findViewById(R.id.tv_sure)
        mTvTitle = this.findViewById(R.id.tv_title)
        mRecyclerView = this.findViewById(R.id.recycler_view)
        mTvCancel.setOnClickListener(this)
        mTvSure.setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = linearLayoutManager
        selectTeacherCourseAdapter = SelectTeacherCourseAdapter(context)
        mRecyclerView.adapter = selectTeacherCourseAdapter
    }

    override fun onStart() {
        super.onStart()
        //除去window中自带的padding
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        // Full width plus bottom gravity pins the dialog to the screen's bottom edge, and the
        // transparent window drawable is then covered by a white decor background.
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes?.let { window?.setAttributes(it) }
        window?.decorView?.setBackgroundColor(Color.WHITE)
        // Phones stop here, so only tablets get the hidden navigation bar.
        if (!MainApplication.getApplication().isPad) {
            return
        }
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // 隐藏导航栏
        window?.let {
            // Each change in system UI visibility reapplies the immersive sticky flags, so the
            // navigation bar hides again after it is revealed.
            window?.decorView?.setOnSystemUiVisibilityChangeListener {
                val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window?.decorView?.systemUiVisibility = uiOptions
            }
        }
    }

    override fun onClick(v: View?) {
        // Cancel and unknown ids do nothing before the shared dismiss below.
        when (v?.id) {
            R.id.tv_cancel -> {
            }
            R.id.tv_sure -> {
                // The entity may be null, which the callback accepts.
                callback.onSelected(currentDialogType, selectTeacherCourseAdapter.getSelectedEntity())
            }
            else -> {

            }
        }
        this.dismiss()
    }

    fun show(type: SelectCourseTeacherDialogType, data: List<TeacherCourseEntity>, currentEntity: TeacherCourseEntity?) {
        // This call must come first because the first display runs onCreate, which sets mTvTitle
        // and the adapter. Touching those lateinit fields earlier throws.
        this.show()
        currentDialogType = type
        when(type) {
            SelectCourseTeacherDialogType.TEACHER -> mTvTitle.text = context.getString(R.string.select_teacher)
            SelectCourseTeacherDialogType.COURSE -> mTvTitle.text = context.getString(R.string.ask_select_course)
            SelectCourseTeacherDialogType.ASKTYPE -> mTvTitle.text = context.getString(R.string.select_ask_type)
        }
        selectTeacherCourseAdapter.setData(data, currentEntity)
    }

    interface Callback {

        fun onSelected(type: SelectCourseTeacherDialogType, entity: TeacherCourseEntity?)
    }
}
