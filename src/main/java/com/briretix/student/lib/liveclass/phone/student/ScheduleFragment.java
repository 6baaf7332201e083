/*
 * Shows a month calendar and the student's classes for the selected day. getClassData sends a
 * month's time range to DataService, and nothing is read back from that call here. The schedule
 * arrives through a broadcast with action get_stu_schedule, which parseData decodes with Gson into
 * monthData and dateList. It then marks the class days on the calendar and, for the current month,
 * selects today. Clicking a day filters monthData by date into todayData for the adapter, or shows
 * a no-class tip.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.liveclass.phone.adapter.ScheduleAdapter;
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity;
import com.briretix.student.lib.view.CustomCalendar;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleFragment extends BaseFragment {
    ScheduleAdapter scheduleAdapter;
    Context mContext;
    CustomCalendar myCalendar;
    RelativeLayout noDataRl;
    TextView noDataTv;
    BroadcastReceiver receiver;
    /**
     * One-based month last chosen with the arrows; it stays 0 until the first arrow click, and
     * parseData treats 0 like the current month.
     */
    int selectMonth;
    final List<DayFinish> list = new ArrayList<>();
    /**
     * One formatted start date per class in monthData, so a day with several classes appears more
     * than once.
     */
    public ArrayList<String> dateList = new ArrayList<>();
    /**
     * Classes of the selected day; this same list instance is handed to the adapter.
     */
    public List<ScheduleEntity.ObjBean> todayData = new ArrayList<>();
    /**
     * Replaced by each successful parse; day clicks filter it by start date.
     */
    List<ScheduleEntity.ObjBean> monthData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_layout, container, false);
        mContext = getActivity();
        initView(view);
        initAdapter(view);
        initBroadCast();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the one-based month that
        // getClassData expects.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        getClassData(year, month);
        return view;
    }

    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_stu_schedule".equals(action)) {
                    // The JSON payload is read from the extra "scheduleData" and decoded in
                    // parseData.
                    String result = intent.getStringExtra("scheduleData");
                    parseData(result);
                } else if ("get_stu_schedule_fail".equals(action)) {
                    ToastUtil.showNetErrorShort(mContext);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("get_stu_schedule");
        filter.addAction("get_stu_schedule_fail");
        // Only senders holding the permission "com.briretix.P_yxt" are delivered. A null handler runs
        // onReceive on the main thread.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    private void initView(View view) {
        myCalendar = (CustomCalendar) view.findViewById(R.id.my_calendar);
        noDataRl = (RelativeLayout) view.findViewById(R.id.no_data_rl);
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        myCalendar.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
                // monthChange returns the new month; the year is read back from the calendar after
                // the change, so year crossings come from the calendar.
                selectMonth = myCalendar.monthChange(-1);
                getClassData(myCalendar.getCurrentYear(), selectMonth);
            }

            @Override
            public void onRightRowClick() {
                selectMonth = myCalendar.monthChange(1);
                getClassData(myCalendar.getCurrentYear(), selectMonth);
            }

            @Override
            public void onWeekClick(int week, String weekString) {

            }

            @Override
            public void onDayClick(int year, String today, DayFinish day) {
                myCalendar.setClickDay(year);
                // With no month data the empty view is shown directly, and the tip text depends on
                // whether the selected date is today.
                if (monthData.size() > 0) {
                    setAdapterData(myCalendar.getCurrrentTime());
                } else {
                    noDataRl.setVisibility(View.VISIBLE);
                    setClassInfo(myCalendar.getCurrrentTime());
                }
            }

            @Override
            public void onTitleClick(String s, Date date) {

            }
        });
    }

    public void initAdapter(View view) {
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        scheduleAdapter = new ScheduleAdapter(mContext);
        recycleView.setAdapter(scheduleAdapter);
    }

    public void getClassData(int year, int month) {
        int dayOfMonth = TimeUtil.getDayOfMonth(year, month);
        // Builds the month bounds as strings without zero padding. For month 2 of a leap year,
        // dayOfMonth is 29, so the range ends at day 29 23:59:00, which leaves the last minute of
        // the month outside it.
        String startTime = year + "-" + month + "-1";
        String endTime = year + "-" + month + "-" + dayOfMonth;
        startTime += " 00:00:00";
        endTime += " 23:59:00";
        long start = TimeUtil.dateToStamp(startTime);
        long end = TimeUtil.dateToStamp(endTime);
        // The token and both timestamps are passed on; the reply or failure comes back through the
        // receiver.
        DataService.getService().getScheduleInfo(mainApplication.getToken(), start, end);

    }

    private void parseData(String data) {
        ScheduleEntity scheduleEntity = new Gson().fromJson(data, ScheduleEntity.class);
        // Code 0 is taken as success; any other code shows the network error toast.
        if (scheduleEntity.getCode() == 0) {
            monthData = scheduleEntity.getObj();
            dateList.clear();
            for (int i = 0; i < monthData.size(); i++) {
                String date = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
                dateList.add(date);
            }
            myCalendar.setSelectedDay(dateList);
            myCalendar.invalidate();
            // True on the first load (selectMonth 0) or when the shown year and month are today's.
            // For example, after one right-arrow click from the current month, selectMonth is one
            // more than today's month, so no day is selected automatically.
            if ((myCalendar.getCurrentYear() == Calendar.getInstance().get(Calendar.YEAR)
                    && selectMonth == Calendar.getInstance().get(Calendar.MONTH) + 1) || selectMonth == 0) {
                myCalendar.setClickDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                setAdapterData(TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD));
            }
        } else {
            ToastUtil.showNetErrorShort(mContext);
        }

    }

    public void setAdapterData(String date) {
        todayData.clear();
        // A linear scan that keeps classes whose formatted start date is exactly the given date
        // string.
        for (int i = 0; i < monthData.size(); i++) {
            String date2 = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
            if (date.equals(date2)) todayData.add(monthData.get(i));
        }
        noDataRl.setVisibility(todayData.size() != 0 ? View.GONE : View.VISIBLE);
        if (todayData.size() == 0) {
            // On an empty day the adapter isn't updated, and the tip uses the calendar's selected
            // date rather than the date argument.
            setClassInfo(myCalendar.getCurrrentTime());
        } else {
            scheduleAdapter.setData(todayData);
        }

    }

    /**
     * 根据所选日期是否为今天设置无课提示
     */
    private void setClassInfo(String time) {
        String today = TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD);
        // Plain string equality, so time must be formatted with formatStringYMD like today is.
        if (today.equals(time)) {
            noDataTv.setText(R.string.no_class_tip);
        } else {
            noDataTv.setText(R.string.day_class_tip);
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Unregisters from the same context that initBroadCast registered with.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    /**
     * A non-static inner class holding a day number with its finished and total counts; note that
     * the constructor takes finish before all.
     */
    public class DayFinish {
        public int day;
        public int all;
        public int finish;

        public DayFinish(int day, int finish, int all) {
            this.day = day;
            this.all = all;
            this.finish = finish;
        }
    }

}
