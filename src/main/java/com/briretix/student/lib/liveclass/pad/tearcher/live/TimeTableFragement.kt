/*
 * Shows the live-class schedule for one day picked on a calendar widget, and lets the user delete
 * an entry through a popup. Picking a date calls loadData, which asks TimeTableViewModel for that
 * day and month and records the day in mCurTime. The view model's table-list LiveData then fills
 * ScheduleAdapter, caches the list in curTimetables and writes the header through showDate. Two
 * more LiveData streams mark days on the calendar painter and switch between the empty-state panel
 * and the list. A confirmed delete works out year and month from mCurTime, checks the entry
 * through the view model, deletes it and reloads the same day.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.live

import cn.briretix.yxt.base.mimesetting.timetable.TimeTablePainter
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.app.util.AppUtil
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.databinding.FragmentTimeTableFragementBinding
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import com.briretix.student.lib.liveclass.phone.adapter.ScheduleAdapter
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity
import com.briretix.util.TimeUtil

import java.util.Calendar

class TimeTableFragement :BaseFragment(){

    private lateinit var fragmentTimeTableFragementBinding: FragmentTimeTableFragementBinding

    /**
     * Created lazily so requireContext is only called once the fragment is attached.
     */
    val scheduleAdapter by lazy { ScheduleAdapter(requireContext())}
    /**
     * Last list delivered by the view model. The click handler indexes it with adapter positions,
     * so it has to match the adapter's data.
     */
    private var curTimetables: List<ScheduleEntity.ObjBean> ?= null


    /**
     * Day currently loaded, in TimeUtil.formatStringYMD form. loadData sets it, and showDate and
     * the delete path read it.
     */
    var mCurTime : String? = null

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to the host activity.
     */
    val timeTableViewModel by lazy { ViewModelProvider(this).get(
        TimeTableViewModel::class.java)}
    companion object{
        @JvmStatic
        fun newInstance():TimeTableFragement{
            return TimeTableFragement()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentTimeTableFragementBinding = FragmentTimeTableFragementBinding.inflate(inflater,
            container,false)

        return fragmentTimeTableFragementBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing finishes the whole host activity and plays the page-up exit animation.
        fragmentTimeTableFragementBinding.ivClose.setOnClickListener {
            activity?.let {
                it.finish()
                activity?.overridePendingTransition(R.anim.pageup_enter,R.anim.pageup_exit)}
        }

        arguments?.apply {
            // A "hide" argument set to true removes the top bar.
            if(getBoolean("hide",false)){
                fragmentTimeTableFragementBinding.llTop.visibility = View.GONE
            }
        }

        // The selected day is turned into a YMD string; year and month are passed on as the widget
        // reports them.
        fragmentTimeTableFragementBinding.tpSelector.setOnCalendarChangedListener { baseView, year, month, calendar  ->
            val mCurDateString = TimeUtil.format(calendar.toDate().time, TimeUtil.formatStringYMD)!!
            loadData(mCurDateString,year,month)
        }

        // Each emitted list replaces both the cache and the adapter data, and the header is
        // rebuilt for mCurTime with the new count.
        timeTableViewModel.listenerTableList().observe(viewLifecycleOwner, Observer {
            curTimetables = it
            scheduleAdapter.setData(it)
            showDate(mCurTime,it.size)
        })

        // EmptyHandle shows the state panel with its message instead of the list; ContentHandle
        // shows the list again. Other handles change nothing.
        timeTableViewModel.mErrorHandler.observe(viewLifecycleOwner, Observer {
            when(it){
                is EmptyHandle -> {
                    fragmentTimeTableFragementBinding.rlState.visibility = View.VISIBLE
                    fragmentTimeTableFragementBinding.rvTable.visibility = View.GONE
                    fragmentTimeTableFragementBinding.noDataTv.text = it.msg
                }

                is ContentHandle -> {
                    fragmentTimeTableFragementBinding.rlState.visibility = View.GONE
                    fragmentTimeTableFragementBinding.rvTable.visibility = View.VISIBLE
                }
                else -> {}
            }
        })


        // Null or empty lists are skipped, so the painter keeps any earlier marks. The cast
        // requires the calendar's painter to be a TimeTablePainter.
        timeTableViewModel.listenerDatelist().observe(viewLifecycleOwner, Observer {
            if (it != null && it.size != 0) {
                (fragmentTimeTableFragementBinding.tpSelector.calendarView.calendarPainter as TimeTablePainter).setPointList(it)
            }
        })



        fragmentTimeTableFragementBinding.rvTable?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = scheduleAdapter
        }

        // The first load is for today. Calendar.MONTH counts from zero, so +1 gives 1–12: March
        // gives 2 + 1 = 3.
        val current =  TimeUtil.format(System.currentTimeMillis(),TimeUtil.formatStringYMD)
        val mYear = Calendar.getInstance().get(Calendar.YEAR)
        val mMonth = Calendar.getInstance().get(Calendar.MONTH)+1

        loadData(current,mYear,mMonth)

        scheduleAdapter.setListener{position,data,view->

            if (curTimetables.isNullOrEmpty()||curTimetables!!.size<=position){
                return@setListener
            }

            val curTable = curTimetables?.get(position)

            if (curTable!= null){
                // Only taps on the delete button open the confirmation popup.
                if (view.id == R.id.tv_delete){
                    val delView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_live,null,false)
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    val deleteContent = getString(R.string.live_delete_format).format(curTable.topic)
                    delView.findViewById<TextView>(R.id.tvContent).text = deleteContent

                    val paint = Paint()
                    paint.textSize = ViewUnitConversionUtil.dp2px(context,14f).toFloat()

                    // Popup width is the message measured at 14dp plus 80dp, with 160dp as the
                    // minimum. For example, text measuring 100dp gives 180dp, while text measuring
                    // 50dp gives 130dp, which is raised to 160dp.
                    val contentWidth = paint.measureText(deleteContent)+ViewUnitConversionUtil.dp2px(mContext,80f)
                    val showWidth = if (contentWidth> ViewUnitConversionUtil.dp2px(activity,160f)){
                        contentWidth.toInt()
                    }else
                        ViewUnitConversionUtil.dp2px(activity,160f)

                    val showOffsetY = ViewUnitConversionUtil.dp2px(activity,95f)

                    val viewHeight = view.height

                    // Not focusable and dismissed by outside touches, so taps elsewhere close it
                    // without the popup taking key focus.
                    val window = PopupWindow().apply {
                        contentView = delView
                        width = showWidth
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        isFocusable = false
                        isOutsideTouchable = true
                        setOnDismissListener {
                        }
                    }

                    delView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                        if (window.isShowing){
                            window.dismiss()
                        }
                    }

                    delView.findViewById<View>(R.id.tv_ok).setOnClickListener {
                        if (window.isShowing){
                            window.dismiss()
                        }

                        // Year and month come from mCurTime, not the calendar widget, so the
                        // delete targets the month of the day on screen.
                        val date = TimeUtil.String2DateByFormat(mCurTime, TimeUtil.formatStringYMD)

                        // 删除日程
                        val mCalendar = Calendar.getInstance()!!

                        mCalendar.time = date

                        val mYear = mCalendar.get(Calendar.YEAR)

                        val mMonth = mCalendar.get(Calendar.MONTH)+1

                        val timeItem = timeTableViewModel.queryLiveInfo(mYear,mMonth,curTable.meetingId)

                        // If the view model has no record for this meeting, the confirm tap does
                        // nothing more.
                        if (timeItem == null) {
                            return@setOnClickListener
                        }

                        // An entry that may not be removed is flagged and its row redrawn, and no
                        // delete is sent.
                        if (!LiveInfoEntityUtil.canRemove(timeItem)) {
                            curTable.isCanRemove = false
                            scheduleAdapter.notifyItemChanged(position)

                            return@setOnClickListener
                        }


                        // The key is computed before the delete runs. When the delete reports
                        // true, the entry is dropped from the view model under that key, the same
                        // day is reloaded, and a "refreshList" event is posted so other listeners
                        // refresh.
                        val key = timeTableViewModel.getKey(mYear, mMonth)
                        timeTableViewModel.deleteLive(mYear, mMonth, curTable.meetingId).observe(viewLifecycleOwner, Observer {
                            if (it) {
                                timeTableViewModel.removeTable(key,curTable)
                                if (curTimetables != null) {
                                    if (mCurTime != null) {
                                        loadData(mCurTime!!,mYear,mMonth)
                                    }

                                    val myLiveDataBus = MyLiveDataBus.get().with("refreshList")
                                    myLiveDataBus.value = "xxx"
                                }
                            }
                        })
                    }
                    // Immersive flags on the popup content keep the system bars hidden while it is
                    // shown.
                    window.contentView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                    // The x position puts the popup's right edge at the tapped view's left edge.
                    // The y position centres a 95dp-tall box on the view. For example, with a view
                    // top of 400px, a height of 40px and 95dp = 285px, y = 400 − 142 + 20 = 278.
                    window.showAtLocation(view,Gravity.START or Gravity.TOP,location[0]-showWidth,location[1]-showOffsetY/2+viewHeight/2)


                }
            }
        }
    }

    /**
     * Returns early when detached. Otherwise the header reads the "today" string when curTime
     * equals today's YMD, or a month-day date in a Chinese or non-Chinese format chosen by locale.
     * A count is appended only when there are entries.
     */
    private fun showDate(curTime: String?,timetableSize :Int){
        if (context == null)
            return

        val showTime = if (TimeUtil.format(System.currentTimeMillis(),TimeUtil.formatStringYMD)==curTime){
            getString(R.string.today)
        }else{
            val formatString = if(!AppUtil.isZh(requireContext()))TimeUtil.formatStringMD else TimeUtil.formatStringMD_ZH
            TimeUtil.format(TimeUtil.string2LongFormat(curTime, TimeUtil.formatStringYMD), formatString)
        }

        if (timetableSize > 0){
            val showNum = getString(R.string.total_num_lives).format(timetableSize)
            fragmentTimeTableFragementBinding.tvTimeTable.text = "$showTime $showNum"
        }else
            fragmentTimeTableFragementBinding.tvTimeTable.text = showTime
    }

    /**
     * Starts the load, records the day for showDate and the delete path, and clears the header
     * until results arrive.
     */
    fun loadData(curTime: String,mYear:Int,mMonth:Int) {
        timeTableViewModel.loadTimeTable(curTime, mYear, mMonth)
        mCurTime = curTime
        fragmentTimeTableFragementBinding.tvTimeTable.text = ""

    }
}
