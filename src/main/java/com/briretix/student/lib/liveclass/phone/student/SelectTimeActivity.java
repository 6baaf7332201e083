/*
 * Lets the user pick a history time range, either from six preset buttons or as custom start and
 * finish dates chosen in a bottom-sheet date picker. onCreate reads the incoming range text from
 * the intent and restores either the matching preset highlight or the custom dates. onClick then
 * keeps three shared fields in step: startTime, endTime and function. The label field tells the
 * picker callback which bound to write. Confirming checks both bounds, then sends them back as a
 * "select_time_historylesson" broadcast for students or a "refreshHistoryList" bus value
 * otherwise, and closes the screen.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.util.constant.TimeConstant;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectTimeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG=SelectTimeActivity.class.getCanonicalName();
    /**
     * MIN_YEAR_DATE and MAX_YEAR_DATE are the picker's selectable range used in setTime. They give
     * January 1 of the min year to December 31 of the max year, because Calendar months are
     * zero-based there (0 and 11).
     */
    private   static final int MAX_YEAR_DATE = 2100;
    private   static final int MIN_YEAR_DATE= 1900;
    /**
     * These two shape/colour pairs are applied by initAllView. The NORMAL pair goes on every
     * preset button first, then the SELECT pair goes only on the chosen one.
     */
    public static final int NORMAL_SHAPE= R.drawable.gray_shape;
    public static final int SELECT_SHAPE=R.drawable.primary_shape;
    public static final int NORMAL_COLOR= Color.parseColor("#333333");
    public static final int SELECT_COLOR=Color.parseColor("#ffffff");
    /**
     * The six preset buttons. At most one of them is highlighted at a time, and none is
     * highlighted while a custom range is being picked.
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
     * Tapping either of these layouts opens the date picker for that bound. The two TextViews
     * below show the picked day as yyyy-MM-dd, or a prompt string again after a preset is tapped.
     */
    private RelativeLayout ll_start_time;
    private RelativeLayout ll_finish_time;
    private TextView tv_start_time;
    private TextView tv_finish_time;

    //是开始时间还是结束时间
    private int label = 1;
    //开始时间
    private long startTime = 0;
    //结束时间
    private long endTime = 0;


    /**
     * A new builder and picker view are created on every setTime call, so these fields hold only
     * the most recent picker.
     */
    private TimePickerBuilder pvTime;
    private TimePickerView timePickerView;

    /**
     * Stays -1 until initData assigns one of the TimeConstant.HistoryTimeSelect values. It is sent
     * with the bounds so the receiver can tell which preset, or OTHER, produced them.
     */
    private int function=-1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData calls initAllView and setText on
        // views that initView looks up.
        setContentView(R.layout.layout_select_time);
        initView();
        initData();
    }

    /**
     * All six presets, both buttons and both time layouts share this activity as their click
     * listener, and onClick dispatches on the view id.
     */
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
        ll_start_time=findViewById(R.id.layout_start_time);
        ll_finish_time=findViewById(R.id.layout_finish_time);
        ll_start_time.setOnClickListener(this);
        ll_finish_time.setOnClickListener(this);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_finish_time = findViewById(R.id.tv_finish_time);

    }
    private void  initData(){
        startTime= 0;
        endTime = 0;
        // The extra key is spelled "slected_time" here, and the caller must use that exact key.
        String text=getIntent().getStringExtra("slected_time");
        YXTLog.d(TAG,"传过来的时间为 "+((TextUtils.isEmpty(text)) ? "空":text));
        if(TextUtils.isEmpty(text)){
            // finish() only schedules the close and does not return, so the rest of initData still
            // runs. With null text, change returns an empty list and the custom branch leaves both
            // bounds at 0.
            finish();
        }
        // Every preset ends at the end of today. The custom branch clears this and sets it only
        // when both dates parse.
        endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
        // The preset is recognised by comparing against the localized label strings, so the caller
        // must pass exactly the same resource text that this screen shows.
        if(TextUtils.equals(text,getString(R.string.today))){
            initAllView(tv_today);
            startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.TODAY);
            function=TimeConstant.HistoryTimeSelect.TODAY;
        }else if(TextUtils.equals(text,getString(R.string.this_week))){
            initAllView(tv_week);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.WEEK);
            function=TimeConstant.HistoryTimeSelect.WEEK;
        }else if(TextUtils.equals(text,getString(R.string.lc_duration_month))){
            initAllView(tv_month);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.MONTH);
            function=TimeConstant.HistoryTimeSelect.MONTH;
        }else if(TextUtils.equals(text,getString(R.string.lc_duration_three_month))){
            initAllView(mThreeMonth);
            startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
            function=TimeConstant.HistoryTimeSelect.THREE_MONTH;
        }else if(TextUtils.equals(text,getString(R.string.lc_duration_half_year))){
            initAllView(mSixMonth);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.HALF_YEAR);
            function=TimeConstant.HistoryTimeSelect.HALF_YEAR;
        }else if(TextUtils.equals(text,getString(R.string.lc_duration_year))){
            initAllView(mOneYear);
            startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.YEAR);
            function=TimeConstant.HistoryTimeSelect.YEAR;
        }else {
            function=TimeConstant.HistoryTimeSelect.OTHER;
            // Text that matches no preset is treated as a custom range "a.b.c-d.e.f", which
            // becomes ["a-b-c", "d-e-f"]. Only the first two parts are used. If there are fewer,
            // both bounds stay 0 until the user picks them.
            endTime = 0;
            List<String> currentTime=change(text);
            if (currentTime!=null && currentTime.size() > 1) {
                tv_start_time.setText(currentTime.get(0));
                tv_finish_time.setText(currentTime.get(1));

                // SimpleDateFormat is lenient by default, so an out-of-range field such as month
                // 13 rolls over into the next year instead of throwing. Only text that cannot be
                // read as numbers reaches the catch.
                SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date startDate = simpleDateFormat.parse(currentTime.get(0));
                    Date endDate = simpleDateFormat.parse(currentTime.get(1));
                    // startTime and endTime are assigned only after both dates parse. On a parse
                    // failure, both startTime and endTime keep 0.
                    startTime = definedStart(startDate);
                    endTime = defineEnd(endDate);
                    log("选择的时间为--"+startTime+"\n"+endTime);
                } catch ( Exception e ) {
                    log("格式转换错误"+e.toString());
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Every preset case repeats the same four steps. It records function, highlights its
        // button, takes the start from LiveClassTimeUtils and the end of today as the bounds, and
        // resets both custom labels to their prompts so no stale custom date stays on screen.
        switch (view.getId()){
            case R.id.tv_today:
                function=TimeConstant.HistoryTimeSelect.TODAY;
                initAllView(tv_today);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.TODAY);
                endTime=TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.tv_week:
                function=TimeConstant.HistoryTimeSelect.WEEK;
                initAllView(tv_week);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.WEEK);
                endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.tv_month:
                function=TimeConstant.HistoryTimeSelect.MONTH;
                initAllView(tv_month);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.MONTH);
                endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.three_month:
                function=TimeConstant.HistoryTimeSelect.THREE_MONTH;
                initAllView(mThreeMonth);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
                endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.half_year:
                function=TimeConstant.HistoryTimeSelect.HALF_YEAR;
                initAllView(mSixMonth);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.HALF_YEAR);
                endTime=TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.one_year:
                function=TimeConstant.HistoryTimeSelect.YEAR;
                initAllView(mOneYear);
                startTime=LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.YEAR);
                endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
                tv_start_time.setText(R.string.select_start_time);
                tv_finish_time.setText(R.string.select_finish_time);
                break;

            case R.id.rl_cancel:
                 finish();
                 break;
            case R.id.rl_ok:
                // A bound still 0 means the custom range was not fully picked.
                if(startTime<=0 || endTime<=0){
                    ToastUtil.showShort(this,R.string.select_time_period);
                    return;
                }
                // A start equal to or after the end is rejected. Custom bounds cover whole days,
                // so picking the same day for both gives 00:00:00.000 to 23:59:59.999 of that day,
                // which passes. Only a finish day earlier than the start day fails.
                if (startTime>=endTime){
                    ToastUtil.showShort(this,R.string.time_tips);
                    return;
                }

                //学生端的话，传递广播
                if(mainApplication.isStudent()){
                    // finish() does not stop this method, so the intent is still built and
                    // broadcast afterwards. The receiver reads the longs "startTime" and "endTime"
                    // and the int "function".
                    finish();
                    Intent intent=new Intent("select_time_historylesson");
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    intent.putExtra("function",function);
                    sendBroadcast(intent);
                }else{
                    // The bus carries one comma-joined string in the order start, end, function.
                    // For example, startTime 1000, endTime 5000 and function f give "1000,5000,f",
                    // and the observer must split it in that order.
                    MyLiveDataBus.get().with("refreshHistoryList").setValue(startTime+","+endTime+","+function);
                    finish();
                }
                break;
            case R.id.layout_start_time:
                // Opening the picker clears every preset highlight. Leaving a preset for custom
                // mode also zeroes both bounds, so a preset's start is never paired with a custom
                // finish. Once in OTHER mode, an already picked bound is kept, so start and finish
                // can be picked in either order.
                initAllView(null);
                label = 1;
                if (function != TimeConstant.HistoryTimeSelect.OTHER) {
                    function = TimeConstant.HistoryTimeSelect.OTHER;
                    startTime = 0;
                    endTime = 0;
                }
                setTime();
                break;
            case R.id.layout_finish_time:
                initAllView(null);
                label = 2;
                if (function != TimeConstant.HistoryTimeSelect.OTHER) {
                    function = TimeConstant.HistoryTimeSelect.OTHER;
                    startTime = 0;
                    endTime = 0;
                }
                setTime();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a fresh picker each time it is called. The picker starts on the current
     * date, shows only year, month and day wheels (the first three type flags), and limits the
     * range to MIN_YEAR_DATE through MAX_YEAR_DATE. Its wheels wrap around, and a tap outside does
     * not dismiss it.
     */
    private void setTime(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        selectedDate.get(Calendar.YEAR);
        startDate.set(MIN_YEAR_DATE, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(MAX_YEAR_DATE, 11, 31);



        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // label was set by onClick just before setTime: 1 writes the start bound and 2
                // writes the finish bound. Any other value leaves both bounds unchanged.
                switch(label){
                    case 1:
                        tv_start_time.setText(getTime(date));
                        startTime = definedStart(date);
                        // After a bound changes, getMaxIntervalTime may move the other bound so
                        // that the span stays within its limit.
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
                .setCancelText(setString(R.string.commonui_cancel))
                .setSubmitText(setString(R.string.commonui_ok))
                .setTitleSize(15)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(Color.rgb(3,199,119))
                .setCancelColor(Color.rgb(3,199,119))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel(setString(R.string.year), setString(R.string.month), setString(R.string.day), "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true);

        timePickerView=  pvTime.build();
        // The layout and window changes apply only when the picker returns a dialog. They make it
        // full width with no side margins, anchor it to the bottom, slide it in with the picker
        // style, and dim the screen behind it only slightly (0.1).
        Dialog mDialog = timePickerView.getDialog();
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePickerView.show();
    }
    //将Date包装成yyyy-MM-dd格式的String
    private String getTime(Date date) {
        // A new formatter is made on each call, using the default locale and time zone. That
        // matches the pattern initData uses to parse the same yyyy-MM-dd text back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    //根据资源id解析成字符串
    private String setString(int id) {
        return getResources().getString(id);
    }

    private void log(String text) {
        // Writes at error level with its own fixed tag, separate from the YXTLog TAG used in
        // initData.
        Log.e("时间", text);
    }

    //转换yyyy.mm.dd-yyyy.mm.dd格式为yyyy-mm-dd
    private List<String> change(String time) {
        // A null input gives an empty list. The input is split on every '-', and in each piece '.'
        // is replaced by '-'. Text with no '-' yields one element, so the size check in initData
        // fails and the bounds stay 0. Text that already uses dashed dates, such as "x-y-z",
        // splits into three pieces instead of two.
        List<String> result = new ArrayList<>();
        if (time == null) {
            return result;
        } else {
            String[] all = time.split("-");
            for (int i = 0; i < all.length; i++) {
                char[] tmp = all[i].toCharArray();
                StringBuilder nTime = new StringBuilder();
                for (int j = 0; j < tmp.length; j++) {
                    if (tmp[j] == '.') {
                        tmp[j] = '-';
                    }
                    nTime.append(tmp[j]);
                }
                result.add(nTime.toString());
            }
            return result;
        }
    }

    //取该日期当天的开始时刻（00:00:00.000）的毫秒值
    private long definedStart(Date date) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight of the
        // given day, whatever time of day the picker passed in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 000);
        date = calendar.getTime();
        return date.getTime();
    }

    //取该日期当天的结束时刻（23:59:59.999）的毫秒值
    private long defineEnd(Date date) {
        // Pairs with definedStart. A single chosen day runs from local midnight to 23:59:59.999,
        // which is 86,399,999 ms later on a day with no clock change. This keeps a one-day range
        // valid against the startTime>=endTime check in onClick.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        date = calendar.getTime();
        return date.getTime();
    }

    //设置所有按钮的颜色
    private void initAllView(TextView color) {
        // Passing null leaves all six presets in the normal style. Custom mode and the time
        // layouts use this to show that no preset is active.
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
        if (color != null) {
            color.setTextColor(SELECT_COLOR);
            color.setBackgroundResource(SELECT_SHAPE);
        }
    }

    /**
     * 获取最大的时间范围，只允许查询一年以内的时间
     * @param bigger true-- 如果开始时间操作了结束时间，就把结束的时间改成一年以内
     *               false---如果结束时间操作了开始时间，就把开始的时间改成一年以内
     */
    private void getMaxIntervalTime(boolean bigger){
        // Only the bound opposite to the one just picked is changed, along with its label. The
        // picked bound is kept as the user chose it. The two branches differ only in which bound
        // is the base for getIntervalTime and in the sign of its last argument.
        if(bigger){
            boolean isOverMaxTime= TimeFormatUtil.INSTANCE.isOverYear(startTime,endTime,true);
            if(isOverMaxTime){
                //大于一年了，就跟进末尾时间调整
                long tempTime=TimeFormatUtil.INSTANCE.getIntervalTime(startTime,1,1);
                Date newDate=new Date(tempTime);
                tv_finish_time.setText(getTime(newDate));
                // The adjusted finish is widened to the end of its day, like any finish picked by
                // hand, so the day-based rule in onClick still holds.
                endTime = defineEnd(newDate);
            }

        }else{
            boolean isOverMaxTime= TimeFormatUtil.INSTANCE.isOverYear(startTime,endTime,false);
            if(isOverMaxTime){
                //大于一年了，就跟进开始时间调整
                long tempTime=TimeFormatUtil.INSTANCE.getIntervalTime(endTime,1,-1);
                Date newDate=new Date(tempTime);
                tv_start_time.setText(getTime(newDate));
                // Likewise, the adjusted start is moved back to local midnight of its day.
                startTime = definedStart(newDate);
            }
        }

    }


}
