/*
 * A bottom-anchored, single-choice dialog lets the user pick either a recording layout (when
 * isPowers is true) or a video interaction mode taken from the activity's CreateClassViewModel.
 * The constructor stores the flags and fetches the view model. onCreate fills list through
 * initVideoPowers or initVideoCount, then passes it to SelectDurationAdapter with the row to
 * preselect. The confirm button turns the chosen label into numeric codes and reports them to the
 * listener set through setInter. The cancel button reports cancelSelect, and any button click
 * closes the dialog.
 */
package com.briretix.student.lib.liveclass.phone.teacher.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.CreateClassViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.SelectDurationAdapter
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

/**
 * currentContent is the label to preselect; when it is absent from the built list, the first row
 * is preselected instead.
 */
class SelectCountOrResolvingPower(
    activity: FragmentActivity,
    isPowers: Boolean,
    hideAssistant: Boolean,
    hideRecordClass: Boolean,
    currentContent: String,
    isOmoOpen: Boolean,
    listenerIsStudent: Boolean
) : Dialog(activity), View.OnClickListener {
    /**
     * Stays null until setInter is called; every callback is invoked with a safe call, so without
     * a listener a button click only dismisses the dialog.
     */
    var selectResult: SelectedDurationorClassResult? = null
    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView
    lateinit var tvTitle: TextView
    lateinit var listView: ListView
    lateinit var stateLayout: RelativeLayout
    var adapter: SelectDurationAdapter? = null
    /**
     * initVideoPowers replaces this reference with a new list, while initVideoCount appends to the
     * existing one; both must finish before the adapter is built in initView.
     */
    var list: MutableList<String> = ArrayList()

    var currentContent = ""
    private var listenerIsStudent = true
    var isPowers = false
    var hideAssistant = false
    var hideRecordClass = false
    var isOmoOpen = false
    private lateinit var mCreateClassViewModel: CreateClassViewModel

    init {
        // Back presses and outside touches are ignored, so only the two buttons can close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.isPowers = isPowers
        this.currentContent = currentContent
        this.hideAssistant = hideAssistant
        this.hideRecordClass = hideRecordClass
        this.isOmoOpen = isOmoOpen
        this.listenerIsStudent = listenerIsStudent
        // The ViewModelProvider is built from the activity, so this is the activity-scoped
        // instance that other users of the same activity also see.
        mCreateClassViewModel = ViewModelProvider(activity).get(
            CreateClassViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_build_class_select_duration_class)
        initView()
    }

    private fun initView() {
        tvCancel = findViewById(R.id.tvCancel)
        tvTitle = findViewById(R.id.tvTitle)
        tvSure = findViewById(R.id.tvSure)
        listView = findViewById(R.id.lvContent)
        stateLayout = findViewById(R.id.stateLayout)
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        // The list has to be populated here, before the contains check and adapter creation below
        // read it.
        if (isPowers) {
            initVideoPowers()
        } else {
            initVideoCount()
        }
        tvTitle.setText(if (isPowers) R.string.phone_class_record else R.string.phone_interaction_count)
        // If currentContent is not among the options, index 0 is passed to the adapter; with an
        // empty list, that index refers to no row.
        val contains = list.contains(currentContent)
        adapter = SelectDurationAdapter(
            context,
            list, if (contains) list.indexOf(currentContent) else 0
        )
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            if (adapter != null && position != adapter!!.selectedIndex) {
                adapter?.selectedIndex = position
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                selectResult?.cancelSelect()
            }
            R.id.tvSure -> {
                if (isPowers) {
                    val selectedIndex = adapter!!.selectedIndex
                    val string = list[selectedIndex]
                    // Codes are chosen by matching the label text, not the row position. For
                    // example, in OMO mode the remaining "only teacher header" entry can sit at
                    // row 1 but still reports code 5.
                    when {
                        string == context.getString(R.string.record_head_no) -> {
                            selectResult?.selectPowers(string, 1)
                        }
                        string == context.getString(R.string.record_head_teacher) -> {
                            selectResult?.selectPowers(string, 2)
                        }
                        string == context.getString(R.string.record_head_assistant) -> {
                            selectResult?.selectPowers(string, 3)
                        }
                        string == context.getString(R.string.record_classroom) -> {
                            selectResult?.selectPowers(string, 4)
                        }
                        string == context.getString(R.string.record_only_teacher_header) -> {
                            selectResult?.selectPowers(string, 5)
                        }
                    }

                } else {
                    val selectedIndex = adapter!!.selectedIndex
                    // getOrNull yields an empty string when the list has no row at that index; it
                    // matches no branch, so nothing is reported, but the dialog is still
                    // dismissed.
                    val string = list.getOrNull(selectedIndex) ?: ""
                    when {
                        string == context.getString(R.string.video_online_one_to_one) -> {
                            // Arguments are index, count and sharp. For example, the one-to-six
                            // label reports index 1, count 6 and sharp 10, while super fluency
                            // reports index 9, count 1 and sharp 31.
                            selectResult?.videoCount(string, 0, 1, 10)
                        }
                        string == context.getString(R.string.video_online_one_to_six) -> {
                            selectResult?.videoCount(string, 1, 6, 10)
                        }
                        string == context.getString(R.string.video_online_one_to_twelve) -> {
                            selectResult?.videoCount(string, 2, 12, 10)
                        }
                        string == context.getString(R.string.video_online_dual_camera_normal) -> {
                            selectResult?.videoCount(string, 3, 1, 10)
                        }
                        string == context.getString(R.string.video_online_dual_camera_high) -> {
                            selectResult?.videoCount(string, 4, 1, 20)
                        }
                        string == context.getString(R.string.video_online_dual_camera_super) -> {
                            selectResult?.videoCount(string, 5, 1, 30)
                        }
                        string == context.getString(R.string.video_online_high) -> {
                            selectResult?.videoCount(string, 6, 1, 20)
                        }
                        string == context.getString(R.string.video_online_super) -> {
                            selectResult?.videoCount(string, 7, 1, 30)
                        }
                        string == context.getString(R.string.video_online_high_fluency) -> {
                            selectResult?.videoCount(string, 8, 1, 21)
                        }
                        string == context.getString(R.string.video_online_super_fluency) -> {
                            selectResult?.videoCount(string, 9, 1, 31)
                        }
                    }
                }
            }
        }
        // This runs after every click, including a confirm whose label matched no branch.
        dismiss()
    }

    /**
     * selectPowers receives a code from 1 to 5, videoCount receives a code from 0 to 9 plus count
     * and sharp, and cancelSelect fires on the cancel button.
     */
    interface SelectedDurationorClassResult {
        fun selectPowers(content: String, powers: Int)

        fun videoCount(content: String, index: Int, count: Int, sharp: Int)

        fun cancelSelect()
    }

    fun initVideoCount() {
        // Adds each bean's name and skips null names; a null result leaves the list empty. Because
        // names are appended, calling this twice would list every option twice.
        val interations = mCreateClassViewModel.getVideoInterations(listenerIsStudent)
        if (interations != null) {
            for (bean in interations) {
                bean.name?.let {
                    list.add(it)
                }
            }
        }
    }

    fun initVideoPowers() {
        // The base order here fixes the row order; the removals below only drop entries and never
        // reorder them.
        val list1 = mutableListOf<String>(
            context.getString(R.string.record_head_no),
            context.getString(R.string.record_head_teacher),
            context.getString(R.string.record_head_assistant),
            context.getString(R.string.record_classroom),
            context.getString(R.string.record_only_teacher_header)
        )
        list = list1;
        // In OMO mode, only the "no header" and "only teacher header" options can remain.
        // Otherwise the assistant and classroom options are dropped independently by their flags.
        if (isOmoOpen) {
            list.remove(context.getString(R.string.record_head_teacher))
            list.remove(context.getString(R.string.record_head_assistant))
            list.remove(context.getString(R.string.record_classroom))
        } else {
            if (hideAssistant) {
                list.remove(context.getString(R.string.record_head_assistant))
            }
            if (hideRecordClass) {
                list.remove(context.getString(R.string.record_classroom))
            }
        }
        // This check runs whether or not OMO is open, so outside a normal class the OMO case can
        // leave just the single "no header" option.
        if (!OrgSettingUtil.getInstance().isNormalClass) {
            list.remove(context.getString(R.string.record_only_teacher_header))
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = window
        val p: WindowManager.LayoutParams? = window?.attributes
        // The dialog is stretched to the full screen width. The write-back of attributes below
        // applies that width together with bottom gravity and the transparent window background.
        p?.width = ScreenUtils.getScreenWidthPixels(context)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = p
        // On pads, the navigation bar is hidden. The listener re-applies the immersive flags on
        // every system UI visibility change, so the bar hides again after the user reveals it.
        if (MainApplication.getApplication().isPad) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window?.decorView?.setOnSystemUiVisibilityChangeListener {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * Must be called before the user taps a button for results to reach the caller.
     */
    fun setInter(selectResult: SelectedDurationorClassResult) {
        this.selectResult = selectResult
    }
}
