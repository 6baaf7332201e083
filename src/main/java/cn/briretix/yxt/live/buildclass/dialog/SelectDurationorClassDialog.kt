/*
 * A bottom-anchored dialog lets the user pick either one class duration in minutes or a set of
 * teacher groups, depending on a constructor flag. Callers set server durations, the initial
 * duration, the group lists and the result callback before the dialog is first shown, because
 * onCreate builds the list once from those values. Tapping a row moves the adapter's selection.
 * Sure reports the chosen minutes or the selected groups to the callback, Cancel reports
 * cancellation, and both then dismiss. onStart reshapes the window into a full-width bottom sheet
 * and, on pads, keeps the system bars hidden.
 */
package cn.briretix.yxt.live.buildclass.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.adapter.SelectClassAdapter
import cn.briretix.yxt.live.buildclass.adapter.SelectDurationAdapter
import cn.briretix.yxt.live.buildclass.vm.CreateClassViewModel
import cn.briretix.yxt.util.system.DeviceUtil

class SelectDurationorClassDialog : Dialog, View.OnClickListener {
    lateinit var tvCancel: TextView
    lateinit var tvTitle: TextView
    lateinit var tvSure: TextView
    lateinit var listView: ListView
    lateinit var stateLayout: RelativeLayout
    var selectResult: SelectedDurationorClassResult? = null
    var durationAdapter: SelectDurationAdapter? = null
    var classAdapter: SelectClassAdapter? = null
    /**
     * Stays null until setServerDurationMinutes is called; a null or empty value makes
     * initDurationList fall back to the default minutes.
     */
    private var serverDurationMinutes: List<Int>? = null
    var listDuration: MutableList<Int> = mutableListOf<Int>()
    var listDurationStr: MutableList<String> = mutableListOf<String>()
    /**
     * Groups that start out selected, passed to the adapter beside listClass, which holds every
     * group offered.
     */
    var initListClass = ArrayList<TeacherGroupEntity>()
    var listClass = ArrayList<TeacherGroupEntity>()

    var selectedDuration: Boolean = false
    var initDuration: Int = 0

    /**
     * Uses the custom dialog style, while the second constructor uses the default theme and also
     * seeds initDuration.
     */
    constructor(context: Context, isSelectedDuration: Boolean) : super(context, R.style.myShowHideDialog) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.selectedDuration = isSelectedDuration
    }

    constructor(context: Context, isSelectedDuration: Boolean, classDuration: Int) : super(context) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.selectedDuration = isSelectedDuration
        this.initDuration = classDuration
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_build_class_select_duration_class)
        initView()
    }

    private fun initView() {
        tvCancel = findViewById<TextView>(R.id.tvCancel)!!
        tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvSure = findViewById<TextView>(R.id.tvSure)!!
        listView = findViewById<ListView>(R.id.lvContent)!!
        stateLayout = findViewById<RelativeLayout>(R.id.stateLayout)!!
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        if(selectedDuration) {// 选择时长的
            tvTitle.setText(context.getString(R.string.build_class_select_duration))
            initDurationList()
            // -1 means no row is preselected. With durations [30, 45, 60] and initDuration 45, i
            // becomes 1; with initDuration 50, i stays -1.
            var i = -1
            if (listDuration.contains(initDuration)) {
               i = listDuration.indexOf(initDuration)
            }
            durationAdapter = SelectDurationAdapter(context,listDurationStr,i)
            listView.setAdapter(durationAdapter)
            listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // When the adapter is null, the safe call below does nothing. Otherwise the
                    // index is written only when the tapped row differs from the current one.
                    if (durationAdapter == null || position != durationAdapter?.selectedIndex) {
                        durationAdapter?.selectedIndex= position
                    }
                }
            })
        } else {//选择组群的
            tvTitle.text = context.getString(R.string.build_class_select_class)
            classAdapter = SelectClassAdapter(context, listClass, initListClass)
            listView.adapter = classAdapter
            listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    classAdapter?.setSelectedIndex(position)
                }
            }
            // An empty group list hides the ListView and shows the state layout in its place.
            if (listClass.size == 0) {
                stateLayout.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tvCancel -> {
                if (selectResult != null) {
                    selectResult?.cancelSelect()
                }
            }
            R.id.tvSure -> {
                if (selectedDuration) {
                    // An index of -1 means no row was chosen, so the else branch reports 0
                    // minutes. Otherwise the index maps straight into listDuration because the two
                    // lists share ordering.
                    if (durationAdapter!!.selectedIndex != -1) {
                        if (selectResult != null) {
                            selectResult?.selectDuration(listDuration.get(durationAdapter!!.selectedIndex))
                        }
                    } else {
                        if (selectResult != null) {
                            selectResult?.selectDuration(0)
                        }
                    }
                } else {
                    if (selectResult != null) {
                        selectResult?.selectClassList(classAdapter!!.getSelectedList())
                    }
                }
            }
        }
        // Runs after every click this listener receives, so both buttons close the dialog whether
        // or not a callback is set.
        dismiss()
    }

    fun initDurationList() {
        // Clearing first keeps repeated calls from appending duplicate rows.
        listDuration.clear()
        listDurationStr.clear()
        val durations = serverDurationMinutes?.takeIf { it.isNotEmpty() }?.toMutableList()
            ?: CreateClassViewModel.DEFAULT_SCHEDULE_DURATION_MINUTES.toMutableList()
        listDuration.addAll(durations)
        for (i in listDuration) {
            // listDurationStr is filled in the same order as listDuration, so the adapter's
            // selected index points at the matching minute value.
            val str = context.getString(R.string.build_class_minute, i)
            listDurationStr.add(str)
        }
    }

    fun setServerDurationMinutes(list: List<Int>) {
        serverDurationMinutes = list
    }

    override fun onStart() {
        super.onStart()
        // Zero decor padding together with MATCH_PARENT width and bottom gravity makes the dialog
        // span the screen width along the bottom edge.
        window?.decorView?.setPadding(0, 0, 0, 0)
        var lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are reassigned so the width change takes effect on the window.
        window?.attributes = lp
        window?.decorView?.setBackgroundColor(Color.WHITE)
        // On devices that are not pads, setup ends here and the system bars are left as they are.
        if (!DeviceUtil.isPad()){
            return
        }
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Any system UI visibility change reapplies the immersive sticky flags, so bars the system
        // reveals are hidden again.
        val dialog = this
        (window?.decorView)?.setOnSystemUiVisibilityChangeListener { visibility ->
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * The callback is optional; every call on it is guarded, so results are dropped when it is
     * unset.
     */
    fun setInter(selectResult: SelectedDurationorClassResult) {
        this.selectResult = selectResult
    }

    fun myInitDuration(duration: Int) {
        this.initDuration = duration
    }

    /**
     * Must run before onCreate, because the class adapter receives these list references only
     * once, in initView.
     */
    fun myInitListClass(list: ArrayList<TeacherGroupEntity>,listSelected: ArrayList<TeacherGroupEntity>) {
        this.listClass = list
        this.initListClass = listSelected
    }

    /**
     * Receives the single outcome of a click: chosen minutes (0 when none), the selected groups,
     * or cancellation.
     */
    interface SelectedDurationorClassResult {
        fun selectDuration(duration: Int)
        fun selectClassList(listSelected :List<TeacherGroupEntity>);
        fun cancelSelect()
    }
}
