/*
 * A month calendar with a header showing the month name and year, buttons for the previous month,
 * next month and today, and year lists for jumping between years. The calendar's change callback
 * is where the year label, currentYear and currentLocalDate are updated. The header buttons and
 * year lists only move the calendar and rely on that callback to refresh. The first change after
 * construction is swallowed, and later ones are forwarded to the listener set through
 * setOnCalendarChangedListener. setInitialTime sets the start date from a timestamp and fills the
 * month name at once.
 */
package cn.briretix.yxt.live.record.pad.datepick;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.logger.YXTLog;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

public class MyDatePicker extends ConstraintLayout {
    private static final String TAG = "MyDatePicker";
    MonthCalendar calendarView;
    TextView tvMonth, tvToday, tvYear;
    ImageView tvPrevMonth, tvNextMonth;
    /**
     * Month names indexed from 0; both the change callback and showMonth read from this array.
     */
    private String[] months;


    public MyDatePicker(Context context) {
        super(context);
        init();
    }

    public MyDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loaded before the layout and listeners are set up, so the month header can be filled on
        // the very first calendar callback.
        months = getContext().getResources().getStringArray(R.array.lc_month_list);

        inflate(getContext(), R.layout.pop_date_picker, this);

        tvPrevMonth = findViewById(R.id.tvPrevMonth);
        tvNextMonth = findViewById(R.id.tvNextMonth);
        tvYear = findViewById(R.id.tvYear);
        tvMonth = findViewById(R.id.tvMonth);
        tvToday = findViewById(R.id.tvToday);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarChangedListener(new OnCalendarChangedListener2() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int monthIndex, LocalDate localDate, boolean isFromUser) {
                YXTLog.i(TAG, "onCalendarChange: " + year + ", " + monthIndex + ", " + localDate.toString());
                // monthIndex counts from 1, so 12 maps to months[11]; a value above the array
                // length is only logged and leaves the month label unchanged.
                if (monthIndex <= months.length) {
                    tvMonth.setText(months[monthIndex - 1]);
                } else {
                    YXTLog.i(TAG, "onCalendarChange: monthIndex invalid: " + monthIndex);
                }
                // Kept for the year lists, which rebuild the chosen date from currentLocalDate
                // with the picked year.
                currentYear = year;
                currentLocalDate = localDate;
                tvYear.setText(getContext().getString(R.string.lc_datepicker_year, year));

                YXTLog.i(TAG, "onCalendarChange: isCalendarChangeTriggeredFirst " + isCalendarChangeTriggeredFirst);
                // Only the first callback after construction is kept from the outside listener;
                // every later one is forwarded with the same arguments.
                if (isCalendarChangeTriggeredFirst) {
                    isCalendarChangeTriggeredFirst = false;
                } else {
                    if (onCalendarChangedListener != null) {
                        onCalendarChangedListener.onCalendarChange(baseCalendar, year, monthIndex, localDate, isFromUser);
                    }
                }
            }

            // This shorter overload is left empty; all handling lives in the five-argument
            // version.
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate) {

            }
        });
        tvToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to today; the header then updates through the change callback, not here.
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
        // An inline year list with its own adapter; picking a year hides it and jumps the calendar
        // to the current date moved to that year.
        rvYear = findViewById(R.id.rvYear);
        rvYear.setLayoutManager(new LinearLayoutManager(getContext()));
        yearAdapter = new YearListAdapter();
        yearAdapter.setOnYearSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer year) {
                rvYear.setVisibility(GONE);
                // currentLocalDate is set only by the change callback, so a year pick depends on
                // at least one callback having arrived.
                LocalDate localDate = currentLocalDate.withYear(year);
                calendarView.jump(localDate, true);
                return null;
            }
        });
        rvYear.setAdapter(yearAdapter);
    }

    private RecyclerView rvYear;
    private YearListAdapter yearAdapter;

    /**
     * The timestamp is taken as epoch milliseconds and formatted as yyyy-MM-dd in the device's
     * default time zone before it reaches the calendar.
     */
    public void setInitialTime(Long initialTime) {
        // 将时间戳转换为日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateStr = sdf.format(new Date(initialTime));
        calendarView.setInitializeDate(dateStr);
        // Fills the month label right away instead of waiting for the calendar callback.
        showMonth(initialTime);
    }

    public void showMonth(long timestamp) {
        // 将时间戳转换为 Date 对象
        Date date = new Date(timestamp);

        // 使用 Calendar 获取月份
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, unlike the callback's monthIndex: a March timestamp gives
        // 2 and shows months[2].
        int monthinx = cal.get(Calendar.MONTH);
        tvMonth.setText(months[monthinx]);
    }

    /**
     * Starts true, so the first calendar change is not forwarded to onCalendarChangedListener.
     */
    private boolean isCalendarChangeTriggeredFirst = true;
    private OnCalendarChangedListener2 onCalendarChangedListener;
    private int currentYear;
    private LocalDate currentLocalDate;
    /**
     * Built on first use and reused afterwards; adapter belongs to this popup and is separate from
     * yearAdapter.
     */
    private PopupWindow yearListPopup;
    private YearListAdapter adapter;


    /**
     * Creates the popup once. On every call it refreshes the list with currentYear and shows it
     * below the year label if it is not already open.
     */
    private void showYearListPopup() {
        if (yearListPopup == null) {
            yearListPopup = new PopupWindow(getContext());
            RecyclerView rv = new RecyclerView(getContext());
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new YearListAdapter();
            adapter.setOnYearSelected(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer year) {
                    if (yearListPopup != null && yearListPopup.isShowing()) {
                        yearListPopup.dismiss();
                    }
                    // As with the inline list, the month and day of currentLocalDate are kept and
                    // only the year is replaced.
                    LocalDate localDate = currentLocalDate.withYear(year);
                    calendarView.jump(localDate, true);
                    return null;
                }
            });
            rv.setAdapter(adapter);
            yearListPopup.setContentView(rv);
            // The width is read from the year label only when the popup is first built, so later
            // size changes of the label are not followed.
            yearListPopup.setWidth(tvYear.getWidth());
            yearListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touching outside the popup closes it.
            yearListPopup.setOutsideTouchable(true);
            yearListPopup.setElevation(8);
            int resourceId = R.drawable.bg_radius_8dp;
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), resourceId, null);
            yearListPopup.setBackgroundDrawable(drawable);
        }
        adapter.updateData(currentYear);
        if (!yearListPopup.isShowing()) {
            yearListPopup.showAsDropDown(tvYear);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (yearListPopup != null && yearListPopup.isShowing()) {
            yearListPopup.dismiss();
        }
    }

    /**
     * The listener receives every calendar change except the first one after construction.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener2 onCalendarChangedListener) {
        this.onCalendarChangedListener = onCalendarChangedListener;
    }
}
