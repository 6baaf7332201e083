/*
 * Builds a month calendar view with previous and next arrows and a title showing the year and
 * month on display. The calendar's own change listener rewrites the title, stores the year and
 * date, and forwards each change to the listener set by setOnCalendarChangedListener. The first
 * change that carries a date is not forwarded. setInitialTime picks the starting date. A lazily
 * built year popup jumps to the same date in a chosen year, and it is dismissed when the view
 * leaves the window.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.live;

import cn.briretix.yxt.base.mimesetting.timetable.TimeTablePainter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.view.WeekBar;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.liveclass.pad.tearcher.history.YearListAdapter;
import com.briretix.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

/**
 * @Description: DatePicker
 */
public class TimeTableDatePicker extends ConstraintLayout {

    private final static String TAG = "TimeTableDatePicker";

    ImageView tvPrevMonth;
    ImageView tvNextMonth;
    TextView tvToday;
    TextView tvDate;
    TextView tvYear;

    public MonthCalendar calendarView;

    /**
     * Set only from calendar change events; the year popup reads both this and currentLocalDate,
     * so the two stay unset until the calendar has reported a date.
     */
    private int currentYear;
    /**
     * Loaded in init from R.array.lc_month_list and used only to bound-check the month index in a
     * log message.
     */
    private String[] months; // month names
    private LocalDate currentLocalDate;

    private OnCalendarChangedListener onCalendarChangedListener;


    private PopupWindow yearListPopup; // pop up window

    private YearListAdapter adapter; // pop up recycler view adapter


    /**
     * Stays true until the first change event with a non-null date, which is consumed here. The
     * outside listener therefore hears only the changes that come after it.
     */
    private boolean isCalendarChangeTriggeredFirst = true;
    /**
     * All three constructors end in init, so the views and listeners are ready however the view is
     * created.
     */
    public TimeTableDatePicker(Context context) {
        super(context);
        init();
    }

    public TimeTableDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeTableDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        months = getContext().getResources().getStringArray(R.array.lc_month_list);
        // init view here
        inflate(this.getContext(), R.layout.time_table_date_picker, this);
        tvPrevMonth = findViewById(R.id.tvPrevMonth);
        tvNextMonth = findViewById(R.id.tvNextMonth);
        tvDate = findViewById(R.id.tvDate);
        calendarView = findViewById(R.id.calendarView);

        TimeTablePainter calendarPainter = new TimeTablePainter(calendarView);
        calendarView.setCalendarPainter(calendarPainter);

        WeekBar weekBar = findViewById(R.id.weekBar);
        weekBar.setWeekRes(R.array.ncalendar_week_days_z);

        calendarView.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int monthIndex, LocalDate localDate) {
                // A null date returns before any state changes, so the title, the stored year and
                // date, and the first-event flag stay as they were.
                if (localDate == null) {
                    YXTLog.d(TAG, "onCalendarChange localDate is null");
                    return;
                }
                Log.d(TAG, "onCalendarChange: " + year + ", " + monthIndex + ", " + localDate.toString() );
                // The out-of-range index is only logged and handling goes on; months is not read
                // with it here.
                if (monthIndex > months.length) {
                    Log.e(TAG, "onCalendarChange: monthIndex invalid: " + monthIndex );
                }
                // Chinese locales get the year and month with Chinese unit characters; other
                // locales get a four-digit year, a dash and a two-digit month, e.g. March shows as
                // 03.
                String timeFmt = "yyyy年MM月";
                if (getContext() != null && !AppUtil.isZh(getContext())) {
                    timeFmt = "yyyy-MM";
                }
                String dateStr = TimeUtil.format(localDate.toDate().getTime(), timeFmt);
                tvDate.setText(dateStr);
                currentYear = year;
                currentLocalDate = localDate;

                Log.i(TAG, "onCalendarChange: isCalendarChangeTriggeredFirst " + isCalendarChangeTriggeredFirst);
                // The title and the stored state are updated even for the swallowed first event;
                // only forwarding is skipped.
                if (isCalendarChangeTriggeredFirst) {
                    // the first change event is not forwarded to the listener
                    isCalendarChangeTriggeredFirst = false;
                } else {
                    if (onCalendarChangedListener != null) {
                        onCalendarChangedListener.onCalendarChange(baseCalendar, year, monthIndex, localDate);
                    }
                }
            }

        });

        tvPrevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrows hand paging to the calendar, which then reports the new page through
                // the change listener above.
                calendarView.toLastPager();
            }
        });

        tvNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.toNextPager();
            }
        });

    }


    /**
     * init selected date
     * @param selectedTimestamp (long: tiemstamp)
     */
    public void setInitialTime(Long selectedTimestamp) {
        // The timestamp is turned into a yyyy-MM-dd string in the default time zone, which is the
        // form setInitializeDate takes; a null Long fails when it is unboxed for new Date.
        SimpleDateFormat myFmtIn = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String time = myFmtIn.format(new Date(selectedTimestamp));
        calendarView.setInitializeDate(time);
    }




    /**
     * The popup, its list and the adapter are built only on the first call and reused afterwards.
     */
    private void showYearListPopup() {
        if (yearListPopup == null) {
            // 1. init popup
            yearListPopup = new PopupWindow(getContext());
            // 2. create and set recycler view
            RecyclerView rvView = new RecyclerView(getContext());
            rvView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            rvView.setLayoutManager(new LinearLayoutManager(getContext()));

            adapter = new YearListAdapter();
            adapter.setOnYearSelected(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer year) {
                    // The popup is dismissed before jumping, so it does not stay open over the
                    // calendar while it changes page.
                    if (yearListPopup != null && yearListPopup.isShowing()) {
                        yearListPopup.dismiss();
                    }
                    // withYear keeps the month and day of the last reported date and swaps only
                    // the year.
                    LocalDate ld = currentLocalDate.withYear(year);
                    calendarView.jump(ld, true);
                    return null;
                }
            });
            rvView.setAdapter(adapter);
            // 3. set content view
            yearListPopup.setContentView(rvView);

            // 4. set width & height
            yearListPopup.setWidth(tvYear.getWidth());
            yearListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // 5. set backgroun & shadow
            yearListPopup.setOutsideTouchable(true);
            yearListPopup.setElevation(8f);
            yearListPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_radius_8dp, null));
        }
        // Runs on every show, not only at creation, so the year list follows the year currently on
        // display.
        adapter.updateData(currentYear);
        // 6. show popup
        if (!yearListPopup.isShowing()) {
            // The isShowing check stops a second showAsDropDown on a popup that is already open.
            yearListPopup.showAsDropDown(tvYear);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here stops the popup window from outliving the view it hangs from.
        if (yearListPopup != null && yearListPopup.isShowing()) {
            yearListPopup.dismiss();
        }
    }

    /**
     * The listener gets every change after the first non-null one, with the same arguments the
     * calendar passed.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }
}
