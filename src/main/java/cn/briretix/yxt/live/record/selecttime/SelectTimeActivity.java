/*
 * Lets the user pick a time range for a history list, either one of six preset spans ending today
 * or a custom start and end date chosen in a bottom date-picker dialog. initData reads the
 * "slected_time" extra and preselects a range from it: a preset when the text matches one of the
 * preset label strings, otherwise a custom range parsed from dotted dates. The fields startTime,
 * endTime and function are shared state, changed by preset clicks, by the picker callback and by
 * getMaxIntervalTime. The confirm button validates the range and delivers it by broadcast for
 * students, or else through a MyLiveDataBus event.
 */
package cn.briretix.yxt.live.record.selecttime;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import cn.briretix.yxt.base.base.BaseActivity;
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.constant.TimeConstant;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择一个时间区域
 */
public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 创建日志TAG
     */
    private static final String TAG = SelectTimeActivity.class.getName();
    /**
     * Text color of an unselected preset button; initAllView pairs it with NORMAL_SHAPE, and
     * SELECT_COLOR with SELECT_SHAPE for the highlighted one.
     */
    public static final int NORMAL_COLOR = Color.parseColor("#333333");
    public static final int SELECT_COLOR = Color.parseColor("#ffffff");

    public static final int NORMAL_SHAPE = R.drawable.gray_shape;
    public static final int SELECT_SHAPE = R.drawable.primary_shape;

    /**
     * Year bounds passed to the picker through setRangDate in setTime.
     */
    private static final int MIN_YEAR_DATE = 1900;      //最小日期
    private static final int MAX_YEAR_DATE = 2100;      //最大日期

    /**
     * The six preset buttons; initAllView resets all of them and then highlights at most one.
     */
    private TextView tv_today;
    private TextView tv_week;
    private TextView tv_month;
    private TextView mThreeMonth;
    private TextView mSixMonth;
    private TextView mOneYear;

    private RelativeLayout rl_cancel;
    private RelativeLayout rl_ok;

    /**
     * Tappable rows that open the date picker; the two TextViews below show the picked dates as
     * yyyy-MM-dd, or the prompt strings after a preset is chosen.
     */
    private RelativeLayout ll_start_time;
    private RelativeLayout ll_finish_time;
    private TextView tv_start_time;
    private TextView tv_finish_time;

    /**
     * 1表示选择开始时间，2表示选择结束时间
     */
    private int label = 1;
    /**
     * 默认选择的开始时间,0表示无
     */
    private long startTime = 0;
    /**
     * 默认选择的结束时间,0表示无
     */
    private long endTime = 0;

    //自定义时间
    private TimePickerBuilder pvTime;
    /**
     * Built again on every call to setTime, so each tap on a date row gets a fresh picker.
     */
    private TimePickerView timePickerView;
    /**
     * This value is sent with the confirmed range; presets store their
     * TimeConstant.HistoryTimeSelect constant and any custom pick stores OTHER.
     */
    private int function = -1;    //-1表示无，0表示1天内，1表示一星期内，2表示一个月内，3表示三个月内，4表示半年内，5表示一年内，6表示自定义时段

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_time);
        // initView must run first, because initData highlights buttons and sets text on the views
        // it looks up.
        initView();
        initData();
    }

    private void initView() {
        tv_today = findViewById(R.id.tv_today);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        mThreeMonth = findViewById(R.id.three_month);
        mSixMonth = findViewById(R.id.half_year);
        mOneYear = findViewById(R.id.one_year);

        tv_today.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        mThreeMonth.setOnClickListener(this);
        mSixMonth.setOnClickListener(this);
        mOneYear.setOnClickListener(this);

        rl_cancel = findViewById(R.id.rl_cancel);
        rl_ok = findViewById(R.id.rl_ok);
        rl_cancel.setOnClickListener(this);
        rl_ok.setOnClickListener(this);

        ll_start_time = findViewById(R.id.layout_start_time);
        ll_finish_time = findViewById(R.id.layout_finish_time);
        ll_start_time.setOnClickListener(this);
        ll_finish_time.setOnClickListener(this);

        tv_start_time = findViewById(R.id.tv_start_time);
        tv_finish_time = findViewById(R.id.tv_finish_time);
    }

    private void initData() {
        startTime = 0;
        endTime = 0;
        // The key is read exactly as spelled here, so the starting screen must use the same key.
        String selectedTime = getIntent().getStringExtra("slected_time");
        YXTLog.d(TAG, "传过来的时间为 " + (TextUtils.isEmpty(selectedTime) ? "空" : selectedTime));
        if (TextUtils.isEmpty(selectedTime)) {
            finish();
        }
        // End of today is the end bound for every preset branch; the custom branch below replaces
        // it.
        endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
        // The extra is compared with localized resource strings, so the caller must pass the same
        // label text shown for that preset.
        if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_today))) {
            initAllView(tv_today);
            // Each preset takes its start from LiveClassTimeUtils for the matching constant.
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.TODAY);
            function = TimeConstant.HistoryTimeSelect.TODAY;
        } else if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_week))) {
            initAllView(tv_week);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.WEEK);
            function = TimeConstant.HistoryTimeSelect.WEEK;
        } else if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_month))) {
            initAllView(tv_month);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.MONTH);
            function = TimeConstant.HistoryTimeSelect.MONTH;
        } else if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_three_month))) {
            initAllView(mThreeMonth);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
            function = TimeConstant.HistoryTimeSelect.THREE_MONTH;
        } else if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_half_year))) {
            initAllView(mSixMonth);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.HALF_YEAR);
            function = TimeConstant.HistoryTimeSelect.HALF_YEAR;
        } else if (TextUtils.equals(selectedTime, getString(R.string.lc_duration_year))) {
            initAllView(mOneYear);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.YEAR);
            function = TimeConstant.HistoryTimeSelect.YEAR;
        } else {
            // Custom text such as "yyyy.MM.dd-yyyy.MM.dd" becomes two yyyy-MM-dd strings, which
            // are shown as they are and then parsed.
            List<String> arrayList = change(selectedTime);
            // With fewer than two parts or a parse failure, both bounds stay 0 until the user
            // picks them.
            endTime = 0;
            if (arrayList.size() > 1) {
                tv_start_time.setText(arrayList.get(0));
                tv_finish_time.setText(arrayList.get(1));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    Date startDate = sdf.parse(arrayList.get(0));
                    Date finishDate = sdf.parse(arrayList.get(1));
                    // Whole days are covered: the start day from midnight, the end day up to
                    // 23:59:59.999.
                    startTime = definedStart(startDate);
                    endTime = defineEnd(finishDate);
                    log("选择的时间为--" + startTime + "\n" + endTime);
                } catch (Exception e) {
                    log("格式转换错误" + e.toString());
                }
            }
            // OTHER is set even when parsing failed, so a later tap on a date row keeps any custom
            // bound instead of zeroing both.
            function = TimeConstant.HistoryTimeSelect.OTHER;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; the preset, cancel, confirm and date-row branches all
        // share the fields above.
        int i = v.getId();
        if (i == R.id.tv_today) {
            function = TimeConstant.HistoryTimeSelect.TODAY;
            initAllView(tv_today);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.TODAY);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            // A preset replaces any custom dates, so both date rows go back to their prompt text.
            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.tv_week) {
            function = TimeConstant.HistoryTimeSelect.WEEK;
            initAllView(tv_week);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.WEEK);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.tv_month) {
            function = TimeConstant.HistoryTimeSelect.MONTH;
            initAllView(tv_month);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.MONTH);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.three_month) {
            function = TimeConstant.HistoryTimeSelect.THREE_MONTH;
            initAllView(mThreeMonth);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.half_year) {
            function = TimeConstant.HistoryTimeSelect.HALF_YEAR;
            initAllView(mSixMonth);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.HALF_YEAR);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.one_year) {
            function = TimeConstant.HistoryTimeSelect.YEAR;
            initAllView(mOneYear);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.YEAR);
            endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();

            tv_start_time.setText(R.string.select_start_time);
            tv_finish_time.setText(R.string.select_finish_time);

        } else if (i == R.id.rl_cancel) {
            // Closes without delivering a range.
            finish();

        } else if (i == R.id.rl_ok) {
            // An end still 0 means a custom range was not fully picked, so select_time_period is
            // shown.
            if (startTime <= 0 || endTime <= 0) {
                ToastUtil.showShort(SelectTimeActivity.this, R.string.select_time_period);
            } else if (startTime >= endTime) {
                ToastUtil.showShort(SelectTimeActivity.this, R.string.time_tips);
            } else {
                //学生端通过广播通知选择结果
                if (LoginRespUtil.isStudent()) {
                    // Students get the range as a broadcast with action
                    // "select_time_historylesson": startTime and endTime as long extras, function
                    // as an int extra.
                    finish();
                    Intent mIntent = new Intent("select_time_historylesson");
                    mIntent.putExtra("startTime", startTime);
                    mIntent.putExtra("endTime", endTime);
                    mIntent.putExtra("function", function);
                    SelectTimeActivity.this.sendBroadcast(mIntent);
                } else {
                    //统一发送一个Event，告诉当前页面刷新
                    MyLiveDataBus.get().with("refreshHistoryList").setValue(startTime + "," + endTime + "," + function);
                    finish();
                }
            }

        } else if (i == R.id.layout_start_time) {
            // No preset stays highlighted while a custom date is being picked.
            initAllView(null);
            label = 1;
            // When switching from a preset, both bounds are zeroed so a preset bound is not mixed
            // with a custom one; inside custom mode, the earlier pick is kept so one end can be
            // changed alone.
            if (function != TimeConstant.HistoryTimeSelect.OTHER) {
                function = TimeConstant.HistoryTimeSelect.OTHER;
                startTime = 0;
                endTime = 0;
            }
            this.setTime();


        } else if (i == R.id.layout_finish_time) {
            initAllView(null);
            // Same as the start row, except that label 2 sends the picked date to the end bound.
            label = 2;

            if (function != TimeConstant.HistoryTimeSelect.OTHER) {
                function = TimeConstant.HistoryTimeSelect.OTHER;
                startTime = 0;
                endTime = 0;
            }
            this.setTime();

        }
    }

    /**
     * 设置具体时间,年月日
     */
    private void setTime() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.get(Calendar.YEAR);
        // Calendar months count from zero, so 0 and 11 mean January and December, giving a range
        // from the first day of MIN_YEAR_DATE to the last day of MAX_YEAR_DATE.
        startDate.set(MIN_YEAR_DATE, 0, 1);
        endDate.set(MAX_YEAR_DATE, 11, 31);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // label is read when the date is confirmed, so it reflects the row that opened
                // this picker.
                switch (label) {
                    case 1:
                        tv_start_time.setText(getTime(date));
                        startTime = definedStart(date);
                        // After one bound changes, getMaxIntervalTime may move the other bound to
                        // keep the span within its limit.
                        getMaxIntervalTime(true);
                        break;
                    case 2:
                        tv_finish_time.setText(getTime(date));
                        endTime = defineEnd(date);
                        getMaxIntervalTime(false);
                        break;
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(this.setString(R.string.commonui_cancel))
                .setSubmitText(this.setString(R.string.commonui_ok))
                .setTitleSize(15)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(Color.rgb(3, 199, 119))
                .setCancelColor(Color.rgb(3, 199, 119))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel(this.setString(R.string.year), this.setString(R.string.month), this.setString(R.string.day), "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true);
        timePickerView = pvTime.build();

        Dialog mDialog = timePickerView.getDialog();
        // In dialog mode the picker's container is made full width and anchored to the bottom of
        // the window.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(cn.briretix.com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePickerView.show();
    }

    /**
     * Uses the same pattern that initData parses, so a date shown here can be parsed back with
     * that pattern.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    private String setString(int id) {
        return getResources().getString(id);
    }

    private void log(String msg) {
        YXTLog.i(TAG, msg);
    }

    /**
     * Splits on every '-' and turns '.' into '-' inside each part; a null input gives an empty
     * list, which initData treats as having no dates.
     */
    private List<String> change(String dateStr) {
        List<String> arrayList = new ArrayList<String>();
        if (dateStr == null) {
            return arrayList;
        }

        String[] strArray = dateStr.split("-");
        for (int i = 0; i < strArray.length; i++) {
            arrayList.add(strArray[i].replace('.', '-'));
        }
        return arrayList;
    }

    /**
     * 从0点开始
     *
     * @param date
     */
    private long definedStart(Date date) {
        // Uses the default time zone; for example, a date at 14:30:15.200 becomes 00:00:00.000 of
        // the same day.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTime().getTime();
    }

    /**
     * 到23:59:59.999
     *
     * @param date
     */
    private long defineEnd(Date date) {
        // For example, a date at 08:00 becomes 23:59:59.999 of the same day, so the whole end day
        // is inside the range.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);
        return mCalendar.getTime().getTime();
    }


    /**
     * 全部初始化
     *
     * @param selectedView
     */
    private void initAllView(TextView selectedView) {
        tv_today.setTextColor(NORMAL_COLOR);
        tv_today.setBackgroundResource(NORMAL_SHAPE);

        tv_week.setTextColor(NORMAL_COLOR);
        tv_week.setBackgroundResource(NORMAL_SHAPE);

        tv_month.setTextColor(NORMAL_COLOR);
        tv_month.setBackgroundResource(NORMAL_SHAPE);

        mThreeMonth.setTextColor(NORMAL_COLOR);
        mThreeMonth.setBackgroundResource(NORMAL_SHAPE);

        mSixMonth.setTextColor(NORMAL_COLOR);
        mSixMonth.setBackgroundResource(NORMAL_SHAPE);

        mOneYear.setTextColor(NORMAL_COLOR);
        mOneYear.setBackgroundResource(NORMAL_SHAPE);

        // A null argument leaves every preset unhighlighted, which the date-row branches use in
        // custom mode.
        if (selectedView != null) {
            selectedView.setTextColor(SELECT_COLOR);
            selectedView.setBackgroundResource(SELECT_SHAPE);
        }
    }

    /**
     * flag为true,表示修改startTime
     */
    private void getMaxIntervalTime(boolean flag) {
        // After a new start, isOverYear checks the span; when it reports true, the end is
        // recomputed from the start with getIntervalTime, shown in the finish row and moved to
        // that day's last millisecond.
        if (flag) {
            if (TimeFormatUtil.INSTANCE.isOverYear(startTime, endTime, true)) {
                endTime = TimeFormatUtil.INSTANCE.getIntervalTime(startTime, 1, 1);
                Date endDate;
                endDate = new Date(endTime);
                tv_finish_time.setText(getTime(endDate));
                endTime = defineEnd(endDate);
            }
        } else {
            // Mirror case for a new end: the start is recomputed backward from the end, shown in
            // the start row and moved to that day's midnight.
            if (TimeFormatUtil.INSTANCE.isOverYear(startTime, endTime, false)) {
                startTime = TimeFormatUtil.INSTANCE.getIntervalTime(endTime, 1, -1);
                Date startDate;
                startDate = new Date(startTime);
                tv_start_time.setText(getTime(startDate));
                startTime = definedStart(startDate);
            }

        }
    }
}
