/*
 * A compound view that shows a month calendar with a month header and previous and next arrows.
 * Each calendar change updates the header text and the stored year and date, then is passed on to
 * one optional outside listener. The arrow buttons page the calendar back or forward. The first
 * change event is kept internal and is never forwarded.
 */
package cn.briretix.yxt.base.mimesetting.timetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.view.WeekBar;
import com.briretix.util.TimeUtil;

import org.joda.time.LocalDate;

public class TimeTableDatePicker extends ConstraintLayout {
    private final static String TAG = "TimeTableDatePicker";

    MonthCalendar calendarView;
    ImageView tvNextMonth;
    ImageView tvPrevMonth;
    TextView tvDate;

    private String[] months;

    private int currentYear;
    private LocalDate currentLocalDate;

    private PopupWindow yearListPopup;
    private OnCalendarChangedListener onCalendarChangedListener;

    /**
     * Starts true and is cleared by the first change event, so only later events reach
     * onCalendarChangedListener.
     */
    private boolean isCalendarChangeTriggeredFirst = true;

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

    /**
     * Called by all three constructors. The layout must be inflated before the findViewById
     * lookups, or they return null and the setup calls that follow fail.
     */
    private void init() {
        months = getContext().getResources().getStringArray(R.array.lc_month_list);

        inflate(getContext(), R.layout.time_table_date_picker, this);

        tvPrevMonth = findViewById(R.id.tvPrevMonth);
        tvNextMonth = findViewById(R.id.tvNextMonth);
        tvDate = findViewById(R.id.tvDate);
        calendarView = findViewById(R.id.calendarView);

        // 使用自定义 Painter 绘画内容
        calendarView.setCalendarPainter(new TimeTablePainter(calendarView));

        WeekBar weekBar = findViewById(R.id.weekBar);
        weekBar.setWeekRes(R.array.ncalendar_week_days_z);

        calendarView.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                if (localDate == null) {
                    YXTLog.d(TAG, "onCalendarChange localDate is null");
                    return;
                }

                YXTLog.i(TAG, "onCalendarChange: " + year + ", " + month + ", " + localDate);

                // This check only logs; the method goes on. For example, with a 12-entry array,
                // month 13 is logged and the header is still formatted from localDate.
                if (month > months.length) {
                    YXTLog.i(TAG, "onCalendarChange: monthIndex invalid: " + month);
                }

                // Simplified Chinese gets the year-month pattern with Chinese unit characters, and
                // any other language gets the numeric yyyy-MM form. A null context also keeps the
                // Chinese pattern.
                String strDateFormat = "yyyy年MM月";
                if (getContext() != null && !LanguageUtil.isSimpleChinese(getContext())) {
                    strDateFormat = "yyyy-MM";
                }

                // The header is built from localDate's epoch milliseconds, so the year and month
                // parameters do not affect the displayed text.
                String date = TimeUtil.format(localDate.toDate().getTime(), strDateFormat);

                tvDate.setText(date);

                // Both values are stored before the first-event check, so they stay current even
                // when the event is not forwarded.
                currentYear = year;
                currentLocalDate = localDate;

                YXTLog.i(TAG, "onCalendarChange: isCalendarChangeTriggeredFirst " + isCalendarChangeTriggeredFirst);

                // The first event, whatever its cause, updates the header and stored state but
                // returns before the outside listener is called.
                if (isCalendarChangeTriggeredFirst) {
                    isCalendarChangeTriggeredFirst = false;
                    return;
                }

                // With no listener set, changes only update the header and stored state.
                if (onCalendarChangedListener != null) {
                    onCalendarChangedListener.onCalendarChange(baseCalendar, year, month, localDate);
                }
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
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The popup is dismissed only if it exists and is showing when the view leaves its window.
        if (yearListPopup != null && yearListPopup.isShowing()) {
            yearListPopup.dismiss();
        }
    }

    /**
     * Replaces any earlier listener because only one is held; passing null stops forwarding.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }
}
