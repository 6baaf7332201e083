/*
 * A month-calendar view built from an inflated layout: a MonthCalendar with month and year labels,
 * previous and next arrows and a today button, whose date changes are passed on to one outside
 * listener. Paging, the today button and year picks all move the calendar. The calendar's change
 * callback then refreshes the labels and records the current year and date. A year can be picked
 * from a list inside the layout or from a popup list built on first use, and both jump to the same
 * month and day in the chosen year. setInitialTime sets the start date, and the first change
 * callback is not forwarded.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener2;
import com.briretix.student.lib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

public class MyDatePicker extends ConstraintLayout {
    private static final String TAG = "MyDatePicker";
    private YearListAdapter adapter;

    //控件
    MonthCalendar calendarView;
    TextView tvToday;  //今天
    TextView tvMonth;  //当前月份
    ImageView tvPrevMonth;  //上一月
    ImageView tvNextMonth;  //下一月
    TextView tvYear;  //当前年份
    private RecyclerView rvYear;  //年份列表

    /**
     * Month names from the lc_month_list array; the change callback indexes it one-based,
     * showMonth zero-based.
     */
    private String[] months;

    /**
     * Year of the last date the calendar reported; handed to the popup adapter on every show.
     */
    private int currentYear;

    /**
     * Last date the calendar reported; both year pickers keep its month and day and replace only
     * the year. It stays null until the first change callback runs.
     */
    private LocalDate currentLocalDate;

    /**
     * Built on the first tap on the year label and reused afterwards.
     */
    private PopupWindow yearListPopup;  //年份列表popup
    private YearListAdapter yearAdapter;  //年份适配器

    //日期监听
    private OnCalendarChangedListener2 onCalendarChangedListener;

    /**
     * Cleared by the first change callback so only later changes reach onCalendarChangedListener;
     * nothing in this class sets it back to true.
     */
    private boolean isCalendarChangeTriggeredFirst = true;  //首次进入不触发

    //region 构造方法
    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDatePicker(@NonNull Context context) {
        super(context);
        init();
    }
    //endregion

    private void init() {
        months = getContext().getResources().getStringArray(R.array.lc_month_list);
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.pop_date_picker, this);
        //控件初始化
        tvPrevMonth = findViewById(R.id.tvPrevMonth);
        tvNextMonth = findViewById(R.id.tvNextMonth);
        tvYear = findViewById(R.id.tvYear);
        tvMonth = findViewById(R.id.tvMonth);
        tvToday = findViewById(R.id.tvToday);

        calendarView = findViewById(R.id.calendarView);

        //init calendarView callback
        calendarView.setOnCalendarChangedListener(new OnCalendarChangedListener2() {
            @Override
            public void onCalendarChange(@NonNull BaseCalendar baseCalendar, int year, int monthIndex, @NonNull LocalDate localDate) { }

            @Override
            public void onCalendarChange(@NonNull BaseCalendar baseCalendar, int year, int monthIndex, @NonNull LocalDate localDate, boolean isClick) {
                Log.d(TAG, "onCalendarChange: " + year + ", " + monthIndex + ", " + localDate.toString());
                // monthIndex is one-based here, so monthIndex 3 shows months[2]; values above the
                // array length are logged instead of shown.
                if (monthIndex <= months.length) {
                    tvMonth.setText(months[monthIndex - 1]);
                } else {
                    Log.e(TAG, "onCalendarChange: monthIndex invalid: " + monthIndex);
                }
                // Runs before the first-call check, so labels and stored state update even when
                // the callback is not forwarded.
                currentYear = year;
                currentLocalDate = localDate;
                tvYear.setText(getContext().getString(R.string.lc_datepicker_year, year));

                Log.i(TAG, "onCalendarChange: isCalendarChangeTriggeredFirst " + isCalendarChangeTriggeredFirst);
                if (isCalendarChangeTriggeredFirst) {
                    //首次进入或第一次初始化日期 不做回调处理
                    isCalendarChangeTriggeredFirst = false;
                    return;
                }

                // Forwards the same arguments, including whether the change came from a click.
                if (onCalendarChangedListener != null) {
                    onCalendarChangedListener.onCalendarChange(baseCalendar, year, monthIndex, localDate, isClick);
                }
            }
        });

        tvToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the calendar; the labels are refreshed by the change callback that
                // follows.
                calendarView.jump(LocalDate.now(), true);
            }
        });

        tvPrevMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.toLastPager();
            }
        });

        tvNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.toNextPager();
            }
        });

        tvYear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearListPopup();
            }
        });

        rvYear = findViewById(R.id.rvYear);
        rvYear.setLayoutManager(new LinearLayoutManager(getContext()));
        yearAdapter = new YearListAdapter();
        // Picking a year in the in-layout list hides the list, then jumps to the stored date with
        // only its year replaced.
        yearAdapter.setOnYearSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer year) {
                rvYear.setVisibility(View.GONE);

                LocalDate z = currentLocalDate.withYear(year);
                calendarView.jump(z, true);

                // Function1 must return Unit, and null is returned in its place.
                return null;
            }
        });
        rvYear.setAdapter(yearAdapter);
    }

    /**
     * 传入时间初始化数据
     *
     * @param timeMillis 毫秒时间戳
     */
    public void setInitialTime(Long timeMillis) {
        // Formats the timestamp as yyyy-MM-dd in the default time zone, the string form
        // setInitializeDate takes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        calendarView.setInitializeDate(dateFormat.format(new Date(timeMillis)));

        //初始化月份
        showMonth(timeMillis);
    }



    /**
     * 显示传入时间的月份
     *
     * @param timeMillis 毫秒时间戳
     */
    public void showMonth(long timeMillis) {
        Date currentDate = new Date(timeMillis);
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Calendar.MONTH is zero-based, so January gives 0 and shows months[0]; unlike the change
        // callback, nothing is subtracted.
        int monthIndex = c.get(Calendar.MONTH);
        tvMonth.setText(months[monthIndex]);
    }

    private void showYearListPopup() {
        if (yearListPopup == null) {
            yearListPopup = new PopupWindow(getContext());

            // RecyclerView 初始化
            RecyclerView rvYearList = new RecyclerView(getContext());
            rvYearList.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            rvYearList.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new YearListAdapter();
            adapter.setOnYearSelected(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer year) {
                    if (yearListPopup != null && yearListPopup.isShowing()) {
                        yearListPopup.dismiss();
                    }

                    //重置calendar当前时间
                    LocalDate z = currentLocalDate.withYear(year);
                    calendarView.jump(z, true);

                    return null;
                }
            });
            rvYearList.setAdapter(adapter);

            yearListPopup.setContentView(rvYearList);
            // Width is taken from the year label when the popup is first built; later changes in
            // the label's width do not resize it.
            yearListPopup.setWidth(tvYear.getWidth());
            yearListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a background drawable set, taps outside the popup dismiss it.
            yearListPopup.setOutsideTouchable(true);
            yearListPopup.setElevation(8f);
            yearListPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_radius_8dp, null));
        }

        // Called on every show, not only at creation, so the list reflects the year currently
        // displayed.
        adapter.updateData(currentYear);

        // Keeps a second tap on the year label from showing the same popup twice.
        if (!yearListPopup.isShowing()) {
            yearListPopup.showAsDropDown(tvYear);
        }
    }

    // 视图分离时关闭年份列表 popup
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the popup so its window is not left on screen after this view leaves its window.
        if (yearListPopup != null && yearListPopup.isShowing()) {
            yearListPopup.dismiss();
        }
    }

    /**
     * Passing null stops forwarding of later date changes.
     */
    public void setOnCalendarChangedListener(@Nullable OnCalendarChangedListener2 onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }




}
