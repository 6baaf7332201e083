/*
 * Shows the live sessions scheduled on a day picked from a calendar and lets the user delete one
 * through a confirmation popup. Picking a date calls loadData, which asks the view model for that
 * day's timetable and stores the day in mCurTime. The view model then sends data back through
 * LiveData: the day's list goes to the adapter and the header, an error handle switches between
 * the list and a message panel, and a list of marked dates goes to the calendar painter. A delete
 * tap opens a popup to the left of the tapped row. Confirming it checks whether the session can be
 * removed, deletes it, reloads the same day and posts a refresh on the "refreshList" bus channel.
 */
package cn.briretix.yxt.base.mimesetting.timetable

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.briretix.yxt.base.ContentHandle
import cn.briretix.yxt.base.EmptyHandle
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseFragment
import cn.briretix.yxt.base.databinding.FragmentTimeTableFragementBinding
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus
import cn.briretix.yxt.base.mimesetting.timetable.adapter.ScheduleAdapter
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.util.system.LanguageUtil

import com.briretix.util.TimeUtil

import java.util.Calendar

class TimeTableFragement : BaseFragment() {
    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var fragmentTimeTableFragementBinding: FragmentTimeTableFragementBinding
    /**
     * Built on first access and scoped to this fragment, so ViewModelProvider returns the same
     * instance across configuration changes.
     */
    val timeTableViewModel by lazy {
        ViewModelProvider(this)[TimeTableViewModel::class.java]
    }
    /**
     * Lazy because requireContext() needs an attached fragment; first used in onViewCreated.
     */
    val scheduleAdapter: ScheduleAdapter by lazy {
        ScheduleAdapter(requireContext())
    }

    /**
     * Selected day in the formatStringYMD pattern, written by loadData and read by showDate and by
     * the delete confirmation.
     */
    var mCurTime: String? = null
    /**
     * Last list delivered by the view model; delete taps index into it by adapter position, so it
     * must hold the same items the adapter shows.
     */
    @JvmField
    var curTimetables: MutableList<ScheduleEntity.ObjBean>? = null

    companion object {
        @JvmStatic
        fun newInstance(): TimeTableFragement {
            return TimeTableFragement()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container, because the fragment machinery adds the
        // returned root itself.
        fragmentTimeTableFragementBinding=FragmentTimeTableFragementBinding.inflate(inflater,container,false)
        return fragmentTimeTableFragementBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragement = this
        // Close finishes the host activity and swaps in the pageup animations;
        // overridePendingTransition must come right after finish to take effect.
        fragmentTimeTableFragementBinding.ivClose.setOnClickListener {
            activity?.run {
                this.finish()
                this.overridePendingTransition(
                    R.anim.pageup_enter,
                    R.anim.pageup_exit
                )
            }
        }

        // Hides the top bar llTop when the "hide" argument is true; a missing key reads as false.
        if (arguments!=null) {
            if (null != requireArguments().getBoolean("hide", false) && requireArguments().getBoolean("hide", false)
            ) {
                fragmentTimeTableFragementBinding.llTop.visibility = View.GONE
            }
        }
        // On a date change, formats the picked date as year-month-day and reloads; i and i1 are
        // passed to loadData as year and month.
        fragmentTimeTableFragementBinding.tpSelector.setOnCalendarChangedListener({ calendar, i, i1, date ->
            val s1 = TimeUtil.format(date.toDate().getTime(), TimeUtil.formatStringYMD)
            fragement.loadData(s1, i, i1)
            Unit
        })

        // Each emission replaces curTimetables and the adapter data, then rewrites the header with
        // the day and the item count.
        timeTableViewModel.listenerTableList().observe(viewLifecycleOwner) { list ->
            curTimetables = list
            scheduleAdapter.setData(list)
            showDate(mCurTime, list.size)
        }

        // EmptyHandle shows the state panel with its message and hides the list; ContentHandle
        // reverses this; any other handle type leaves visibility unchanged.
        timeTableViewModel.mErrorHandler.observe(viewLifecycleOwner) { errorHandle ->
            val isError = errorHandle is EmptyHandle
            if (isError) {
                fragmentTimeTableFragementBinding.rlState.visibility = View.VISIBLE
                fragmentTimeTableFragementBinding.rvTable.visibility = View.GONE
                fragmentTimeTableFragementBinding.noDataTv.text = (errorHandle as EmptyHandle).msg
            } else if (errorHandle is ContentHandle) {
                fragmentTimeTableFragementBinding.rlState.visibility = View.GONE
                fragmentTimeTableFragementBinding.rvTable.visibility = View.VISIBLE
            }
        }

        // Null or empty lists are ignored, so the calendar keeps its previous marks; the cast
        // assumes the calendar's painter is a TimeTablePainter.
        timeTableViewModel.listenerDatelist().observe(viewLifecycleOwner) { list ->
            if (null != list) {
                if (list.size != 0) {
                    (fragmentTimeTableFragementBinding.tpSelector.calendarView
                        .calendarPainter as TimeTablePainter).setPointList(list)
                }

            }
        }
        fragmentTimeTableFragementBinding.rvTable.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = scheduleAdapter
        }
        // First load is for today; Calendar.MONTH counts from 0, so adding 1 turns March into 3.
        loadData(
            TimeUtil.format(
                System.currentTimeMillis(),
                TimeUtil.formatStringYMD
            ), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1
        )

        // Taps whose position falls outside curTimetables are ignored, for example after the list
        // has shrunk.
        scheduleAdapter.setListener { position, typ, view ->
            if (curTimetables != null && curTimetables!!.size > position) {
                val bean = curTimetables!![position]
                if (bean != null) {
                    when (view.id) {
                        // Only taps on tv_delete are handled; other view ids do nothing.
                        R.id.tv_delete -> {
                            var popItemView = LayoutInflater.from(context).inflate(
                                R.layout.item_delete_live,
                                null,
                                false
                            );
                            var location = IntArray(2);
                            view.getLocationInWindow(location);
                            val format = getString(R.string.live_delete_format);
                            var format1 = String.format(format, bean.topic);
                            popItemView.findViewById<TextView>(R.id.tvContent).text = format1;
                            var p3 = Paint();
                            p3.setTextSize(
                                ViewUtil.dp2px(
                                    context,
                                    14f
                                ).toFloat()
                            );
                            // Popup width is the text measured at 14dp plus 80dp, but at least
                            // 160dp; at density 2, text 250px wide gives 250+160=410px, which
                            // beats the 320px minimum.
                            var strW = p3.measureText(format1) + ViewUtil.dp2px(
                                context,
                                80f
                            );
                            var fixedW =
                                ViewUtil.dp2px(
                                    activity,
                                    160f
                                );
                            if (strW > fixedW) fixedW = strW.toInt();
                            // Estimated popup height, used only to centre the popup vertically on
                            // the tapped view.
                            var itemHeight = ViewUtil.dp2px(
                                activity, 95f
                            );
                            var itemWidth = fixedW;
                            var itemHeigh2 = view.height;

                            val pop = PopupWindow()
                            pop.contentView = popItemView;
                            pop.width = fixedW;
                            pop.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // Not focusable but outside-touchable, so a touch elsewhere dismisses
                            // it.
                            pop.isFocusable = false;
                            pop.setOutsideTouchable(true);
                            pop.setOnDismissListener {

                            };
                            popItemView.findViewById<View>(R.id.tv_cancel)
                                .setOnClickListener {
                                    if (pop.isShowing) {
                                        pop.dismiss();
                                    }
                                }
                            popItemView.findViewById<View>(R.id.tv_ok)
                                .setOnClickListener {
                                    if (pop.isShowing) {
                                        pop.dismiss();
                                    }
                                    // Year and month come from mCurTime rather than from the
                                    // calendar; a day in March gives monthC 3.
                                    var date = TimeUtil.String2DateByFormat(
                                        mCurTime,
                                        TimeUtil.formatStringYMD
                                    );
                                    val instance = Calendar.getInstance();
                                    instance.time = date;
                                    var yearC = instance.get(Calendar.YEAR);
                                    var monthC = instance.get(Calendar.MONTH) + 1;
                                    val liveEntity: LiveInfoEntity? =
                                        timeTableViewModel.queryLiveInfo(yearC, monthC, bean.meetingId);
                                    // When no entity is found, the popup closes and nothing else
                                    // happens.
                                    if (liveEntity == null) return@setOnClickListener;
                                    // A session that may not be removed gets its flag cleared and
                                    // only its row redrawn; no delete request is sent.
                                    if (!LiveInfoEntityUtil.canRemove(liveEntity)) {
                                        bean.isCanRemove = false;
                                        scheduleAdapter.notifyItemChanged(position)
                                        return@setOnClickListener;
                                    }
                                    // The key is taken before deleting, so removeTable works on
                                    // the same year-month entry.
                                    val key = timeTableViewModel.getKey(yearC, monthC);
                                    val data = timeTableViewModel.deleteLive(yearC, monthC, bean.meetingId);
                                    // On success, drops the bean from the cached table, reloads
                                    // the current day and posts on the "refreshList" bus channel.
                                    // Each confirmation adds a new observer, tied to the view
                                    // lifecycle.
                                    data.observe(viewLifecycleOwner, { isDeleteSuccess ->
                                        if (isDeleteSuccess) {
                                            timeTableViewModel.removeTable(key, bean);
                                            if (curTimetables != null) {
                                                mCurTime?.let { loadData(it, yearC, monthC) };
                                                MyLiveDataBus.get()
                                                    .with("refreshList")
                                                    .value = "xxx";
                                            }
                                        }

                                    })
                                }
                            // Immersive fullscreen flags on the popup content keep the status and
                            // navigation bars hidden while it shows.
                            pop.contentView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or SYSTEM_UI_FLAG_FULLSCREEN
                                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            // Puts the popup's left edge itemWidth px to the left of the tapped
                            // view and centres it: y = view top − 95dp/2 + view height/2.
                            pop.showAtLocation(
                                view,
                                Gravity.TOP or Gravity.START,
                                location[0] - itemWidth,
                                location[1] - itemHeight / 2 + itemHeigh2 / 2
                            );
                        }
                    }
                }
            }
        }
    }

    private fun showDate(mCurTime: String?, size: Int) {
        // Returns when detached, because getString and requireContext would throw.
        if (context == null) {
            return
        }
        // Shows "today" when mCurTime matches today's formatted date; otherwise it shows month and
        // day, using the Chinese pattern only for simplified Chinese.
        val day: String = when {
            TimeUtil.format(
                System.currentTimeMillis(),
                TimeUtil.formatStringYMD
            ) == mCurTime -> getString(R.string.today)

            !LanguageUtil.isSimpleChinese(requireContext()) ->
                TimeUtil.format(
                    TimeUtil.string2LongFormat(
                        mCurTime,
                        TimeUtil.formatStringYMD
                    ), TimeUtil.formatStringMD
                )

            else -> TimeUtil.format(
                TimeUtil.string2LongFormat(
                    mCurTime,
                    TimeUtil.formatStringYMD
                ), TimeUtil.formatStringMD_ZH
            )
        }
        var tvTimeTableValue = day
        // The count, formatted through total_num_lives, is appended only when the list is not
        // empty.
        if (size > 0) tvTimeTableValue += " " + String.format(
            getString(R.string.total_num_lives),
            size
        )
        fragmentTimeTableFragementBinding.tvTimeTable.text = tvTimeTableValue
    }

    /**
     * Starts the request, records the day and clears the header; the list observer fills the
     * header again when data arrives.
     */
    fun loadData(curTime: String, year: Int, month: Int) {
        timeTableViewModel.loadTimeTable(requireContext(), curTime, year, month)
        mCurTime = curTime
        fragmentTimeTableFragementBinding.tvTimeTable.text = ""
    }
}
