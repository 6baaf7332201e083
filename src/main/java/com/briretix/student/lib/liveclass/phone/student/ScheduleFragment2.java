/*
 * Shows a month calendar with the classes of one chosen day, loading a whole month at once and
 * filtering single days locally from that month. onCreateView wires the views, adapter and
 * broadcast receiver, then requests the current month. getClassData feeds parseData, which stores
 * monthData and dateList; for a non-empty month it starts a chain through getMessage,
 * parseLiveClassInfo, getTeacherName and parseTeacherInfo that writes teacher ids and names into
 * the same ObjBean objects. Calendar callbacks refetch only when the shown year or month changes,
 * and the month picker moves the calendar with jumpDate. monthData, dateList and currentDay are
 * shared state read by setAdapterData and show.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ScheducedReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.liveclass.phone.adapter.ScheduleAdapter;
import cn.briretix.yxt.http.model.LiveClassEntity;
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.util.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone schedule screen with a calendar on top and the classes of the selected day below. Loading
 * takes three steps: the month's classes come from Retrofit, then teacher ids and then teacher
 * names come back as broadcasts. The list and the calendar dots are only redrawn after the last
 * step, or right after the first when the month has no classes.
 */
public class ScheduleFragment2 extends BaseFragment implements View.OnClickListener {

    private static final String TAG = ScheduleFragment2.class.getCanonicalName();

    /**
     * Bundle key read by initData into mScheduleType, which decides how a student's tap on a class
     * is routed.
     */
    public static final String SCHEDULE_TYPE = "schedule_type";
    TextView tv_month;
    ImageView image_month;
    ImageView image_select_month;
    private TimePickerView timePickerView;
    private TimePickerBuilder pvTime;
    Miui9Calendar calendar;
    LinearLayout ll_month;
    TextView tv_date_show;
    ScheduleAdapter scheduleAdapter;
    RecyclerView recyclerView;
    Context mContext;
    BroadcastReceiver receiver;
    ViewGroup noDataRl;
    final List<ScheduleFragment.DayFinish> list = new ArrayList<>();
    /**
     * Start dates of the loaded month's classes as formatted day strings, one entry per class, so
     * a day with two classes appears twice; handed to the calendar painter to draw dots.
     */
    public ArrayList<String> dateList = new ArrayList<>();
    /**
     * Classes of the day passed to setAdapterData, rebuilt from monthData on every call and handed
     * to the adapter.
     */
    public List<ScheduleEntity.ObjBean> todayData = new ArrayList<>();
    /**
     * All classes of the loaded month; parseLiveClassInfo and parseTeacherInfo write teacher ids
     * and names into these same objects before the list is drawn.
     */
    List<ScheduleEntity.ObjBean> monthData = new ArrayList<>();
    /**
     * Day that the list is filtered to when the teacher chain or an empty month finishes; starts
     * as today and is replaced only when the calendar moves to another month.
     */
    private String currentDay = "";
    /**
     * Year and month of the loaded data, -1 until the first calendar callback records them;
     * compared with each later callback to decide whether to refetch.
     */
    int currentMonth = -1;
    int currentYear = -1;
    /**
     * True until the first calendar change callback, which only records the month and year because
     * onCreateView already requested the current month.
     */
    boolean isFirst = true;
    TextView noDataTv;
    /**
     * Stays 0 when the fragment has no arguments, which sends students to StudyCenterActivity
     * instead of posting an EventBus event.
     */
    private int mScheduleType;
    /**
     * Meeting ids in monthData order, rebuilt by parseData and sent as the live-info request.
     */
    private List<Integer> list_meetingIds;
    /**
     * Teacher ids collected from the live-info reply, one per entry with duplicates kept, and sent
     * as the teacher-name request.
     */
    JSONArray jsonArray_teacherId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_myschedule, container, false);
        // mContext has to be set before initAdapter and initBroadCast, which build the adapter and
        // register the receiver with it.
        mContext = getActivity();
        // currentDay is set before the first fetch so that a month without classes, or the end of
        // the teacher chain, filters the list to today.
        currentDay = getToday();
        // initView runs before initAdapter because initAdapter uses the recyclerView it finds.
        initView(view);
        initData();
        initAdapter();
        initBroadCast();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        //月份范围：0-11，0表示1月，11表示12月
        int month = calendar.get(Calendar.MONTH) + 1;
        // 获取数据
        getClassData(year, month);
        return view;
    }

    private void initBroadCast() {
        // Handles the replies of the live-info and teacher-name requests; each reply arrives as a
        // JSON string extra under its own key.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_liveinfo".equals(action)) {
                    String liveClassInfo = intent.getStringExtra("get_liveinfo");
                    parseLiveClassInfo(liveClassInfo);
                } else if ("get_teacher_name".equals(action)) {
                    String teacherInfo = intent.getStringExtra("getTeacherName");
                    // A teacher reply without the extra is ignored, and the list is not redrawn
                    // for it.
                    if (teacherInfo != null) {
                        parseTeacherInfo(teacherInfo);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_stu_schedule");
        filter.addAction("get_stu_schedule_fail");
        filter.addAction("get_liveinfo");
        filter.addAction("get_teacher_name");
        // Only senders holding the named permission can deliver to this receiver; the null
        // scheduler makes onReceive run on the main thread, where it touches views and monthData.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }


    private void initView(View view) {
        tv_date_show = view.findViewById(R.id.tv_date_show);
        ll_month = view.findViewById(R.id.ll_month);
        tv_month = view.findViewById(R.id.tv_month);
        image_month = view.findViewById(R.id.image_month);
        image_select_month = view.findViewById(R.id.select_month);
        calendar = view.findViewById(R.id.miui9Calendar);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataRl = view.findViewById(R.id.no_data_rll);
        noDataTv = view.findViewById(R.id.no_data_tv1);

        // Single selection gives one chosen day per callback, and that day is what
        // onCalendarChange filters the list to.
        calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Callbacks can arrive after the fragment is detached, when getString and
                // getResources would fail, so they are dropped.
                if (!isAdded()) {
                    return;
                }
                try {
                    // LocalDate prints as yyyy-MM-dd, the same pattern getToday produces, so the
                    // string can be compared with currentDay and split on dashes.
                    String localDate2 = localDate + "";
                    if (CalendarUtil.isToday(localDate)) {
                        tv_date_show.setText(getString(R.string.today_course));
                    } else {
                        // temp holds year, month and day; for a date in March on the 7th the label
                        // becomes "03.07" followed by the nb_less suffix.
                        String[] temp = localDate2.split("-");
                        tv_date_show.setText(temp[1] + "." + temp[2] + getResources().getString(R.string.nb_less));
                    }
                    // Pads one-digit months, so month 3 shows as "year.03" and month 11 as
                    // "year.11".
                    if (month < 10) {
                        tv_month.setText(year + ".0" + month);
                    } else {
                        tv_month.setText(year + "." + month);
                    }
                    if (isFirst) {
                        currentMonth = month;
                        currentYear = year;
                        isFirst = false;
                        return;
                    } else {
                        // Only a change of year or month triggers a reload. Days within the loaded
                        // month are filtered locally from monthData.
                        if (currentMonth != month || currentYear != year) {
                            currentMonth = month;
                            currentYear = year;
                            getClassData(year, month);
                            // The new day is stored so that parseData or parseTeacherInfo filters
                            // to it once the new month's data arrives.
                            currentDay = localDate2 + "";
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataRl.setVisibility(View.GONE);
                        }
                    }
                    // Runs right away against whatever monthData holds; after a month change that
                    // is still the old month, so the day usually shows empty until the fetch
                    // finishes and filters again.
                    setAdapterData(localDate2 + "");
                } catch (Exception e) {
                    YXTLog.e(TAG, e);
                }
            }
        });
        calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int index, int currItem, List<LocalDate> selectedDateList, List<LocalDate> unSelectedDateList) {
            }
        });
        calendar.setOnCalendarScrollingListener(new OnCalendarScrollingListener() {
            @Override
            public void onCalendarScrolling(float positionOffset) {

            }
        });
        // Both month controls go to onClick, which tells them apart by view id.
        ll_month.setOnClickListener(this);
        image_select_month.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = this.getArguments();
        // Without arguments mScheduleType keeps its default 0.
        if (null == bundle) {
            return;
        }
        mScheduleType = bundle.getInt(SCHEDULE_TYPE);
    }

    public void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        scheduleAdapter = new ScheduleAdapter(mContext);
        recyclerView.setAdapter(scheduleAdapter);
        // Taps on a class row are routed by type; ITEM_CLICK only logs, while the wait and
        // lookback types leave this screen.
        scheduleAdapter.setListener(new ScheduleAdapter.OnClickListener() {
            @Override
            public void onClick(int sectionPosition, int type, View v) {
                switch (type) {
                    case ScheduleAdapter.ITEM_CLICK:
                        Log.e("日历", "整体点击");
                        break;
                    case ScheduleAdapter.ITEM_WAIT:
                        Log.e("日历", "实时课堂");
                        // Non-students get a teacher_class_label broadcast whose label names the
                        // target tab, and the hosting activity is closed.
                        if (!(MainApplication.getApplication()).isStudent()) {
                            Intent intent = new Intent("teacher_class_label");
                            intent.putExtra("label", "liveclass");
                            mContext.sendBroadcast(intent);
                            getActivity().finish();
                        } else {
                            // A positive schedule type posts a tab-switch event through EventBus;
                            // otherwise StudyCenterActivity opens with class_label 1 for live
                            // classes, and 2 in the lookback branch below.
                            if (mScheduleType > 0) {
                                EventBus.getDefault().post(SyncEvent.TAB_PHONE_STUDENT_CLASS);
                            } else {
                                Intent intent = new Intent(getActivity(), StudyCenterActivity.class);
                                intent.putExtra("fragment_content", "fragment_my_liveclass");
                                intent.putExtra("class_label", 1);
                                startActivity(intent);
                            }
                            getActivity().finish();
                        }
                        break;
                    case ScheduleAdapter.ITEM_LOOKBACK:
                        Log.e("日历", "历史课堂");
                        if (!(MainApplication.getApplication()).isStudent()) {
                            Intent intent = new Intent("teacher_class_label");
                            intent.putExtra("label", "historyclass");
                            mContext.sendBroadcast(intent);
                            getActivity().finish();
                        } else {
                            if (mScheduleType > 0) {
                                EventBus.getDefault().post(SyncEvent.TAB_PHONE_STUDENT_HISTORY);
                            } else {
                                Intent intent = new Intent(getActivity(), StudyCenterActivity.class);
                                intent.putExtra("fragment_content", "fragment_my_liveclass");
                                intent.putExtra("class_label", 2);
                                startActivity(intent);
                            }
                            getActivity().finish();
                        }
                        break;
                    default:
                }
            }
        });
    }

    public void getClassData(int year, int month) {
        // Builds the range from the first day at 00:00:00 to the last day at 23:59:00; for a
        // 30-day month 4 it sends "year-4-1 00:00:00" and "year-4-30 23:59:00", both turned into
        // timestamps by TimeUtil.dateToStamp.
        int lastDayOfMonth = TimeUtil.getDayOfMonth(year, month);
        String startData = year + "-" + month + "-" + 1;
        String endData = year + "-" + month + "-" + lastDayOfMonth;
        long startDataLong = TimeUtil.dateToStamp(startData + " " + "00:00:00");
        long endDataLong = TimeUtil.dateToStamp(endData + " " + "23:59:00");
        ScheducedReq req = new ScheducedReq(startDataLong, endDataLong);
        RetrofitHelper.getService().getTimeSchduce(req)
                .map(liveClassListResp -> {
                    if (null != liveClassListResp) {
                        ScheduleEntity scheduleEntity = new ScheduleEntity();
                        List<ScheduleEntity.ObjBean> objBeanList = new ArrayList<>();
                        scheduleEntity.setObj(objBeanList);
                        List<LiveClassEntity> liveClassEntityList = liveClassListResp.list;
                        if (null != liveClassEntityList) {
                            for (LiveClassEntity liveClassEntity : liveClassEntityList) {
                                String topic = liveClassEntity.getTopic();
                                long startTime = liveClassEntity.getBeginTime();
                                long endTime = liveClassEntity.getEndTime();
                                int meetingId = liveClassEntity.getTaskId();
                                ScheduleEntity.ObjBean objBean = new ScheduleEntity.ObjBean();
                                objBean.setTopic(topic);
                                objBean.setStartTime(startTime);
                                objBean.setEndTime(endTime);
                                objBean.setMeetingId(meetingId);
                                objBeanList.add(objBean);
                            }
                        }
                        return scheduleEntity;
                    }
                    // A null response becomes an error, so it ends in onError and the
                    // network-error toast.
                    throw new Exception("数据异常");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ScheduleFragment2.this)))
                .subscribe(new Observer<ScheduleEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScheduleEntity schedule) {
                        parseData(schedule);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed requests only show a toast; monthData, dateList and the list keep
                        // their previous contents.
                        Context context = ScheduleFragment2.this.mContext;
                        ToastUtil.showNetErrorShort(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void parseData(ScheduleEntity schedule) {
        if (schedule == null) {
            return;
        }
        if (schedule.getCode() == 0) {
            // monthData now refers to the schedule's own list, so later teacher updates change
            // these same ObjBean objects.
            monthData = schedule.getObj();
            dateList.clear();
            // A fresh list per fetch keeps ids from an earlier month out of the live-info request.
            list_meetingIds = new ArrayList<>();
            if (monthData.size() > 0) {
                for (int i = 0; i < monthData.size(); i++) {
                    String dateTime = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
                    dateList.add(dateTime);
                    list_meetingIds.add(monthData.get(i).getMeetingId());
                }

                // With classes in the month the live-info request is sent, and the chain ends in
                // parseTeacherInfo, which calls show and setAdapterData.
                getMessage(list_meetingIds);
            } else {
                // With no classes there are no teacher lookups, so the empty dot list and the
                // empty day are drawn here.
                show(dateList);
                setAdapterData(currentDay);
            }
        }
    }

    public void setAdapterData(String date) {
        // Compares each class's start time, formatted with TimeUtil.formatStringYMD, to the given
        // day string; a match needs both strings to use the same pattern.
        todayData.clear();
        for (int i = 0; i < monthData.size(); i++) {
            String day = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
            if (date.equals(day)) {
                todayData.add(monthData.get(i));
            }
        }
        // An empty day shows the tip panel with a message chosen by setClassInfo, and the list is
        // hidden.
        if (todayData.size() == 0) {
            setClassInfo(date);
            noDataRl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            scheduleAdapter.setData(todayData);
            noDataRl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setClassInfo(String day) {
        // The device's current day decides the wording, so the "no class today" tip appears only
        // for today and the general tip for any other day.
        String currentDay = TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD);
        if (currentDay.equals(day)) {
            noDataTv.setText(R.string.no_class_tip);
        } else {
            noDataTv.setText(R.string.day_class_tip);
        }
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // The receiver registered in initBroadCast is released with the view, so replies
            // arriving later do not touch its views.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }


    private void show(List<String> arr) {
        // The painter is cast to InnerPainter to reach setPointList, which marks each listed day
        // with a dot.
        InnerPainter innerPainter = (InnerPainter) calendar.getCalendarPainter();
        innerPainter.setPointList(arr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_month) {
            // Toggles between week and month layout and swaps the arrow icon to match the new
            // state.
            if (calendar.getCalendarState() == CalendarState.WEEK) {
                calendar.toMonth();
                image_month.setImageResource(R.drawable.month_up);
            } else {
                calendar.toWeek();
                image_month.setImageResource(R.drawable.month_down);
            }
        } else if (id == R.id.select_month) {
            setMonth();
        }
    }

    private void setMonth() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // The picker allows from January 1 five years back to December 31 five years ahead,
        // counted from the current year.
        startDate.set(year - 5, 0, 1);
        endDate.set(year + 5, 11, 31);
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as yyyy-MM-dd for jumpDate; the calendar then
                // reports the new date through onCalendarChange, which reloads when the month
                // differs.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(date);
                calendar.jumpDate(dateString);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(setString(R.string.commonui_cancel))
                .setSubmitText(setString(R.string.commonui_ok))
                .setTitleSize(15)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setSubmitColor(ThemeManager.ct.primaryColor)
                .setCancelColor(ThemeManager.ct.primaryColor)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel(setString(R.string.year), setString(R.string.month), setString(R.string.day), "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true);

        TimePickerView timePickerView = pvTime.build();
        this.timePickerView = timePickerView;
        // The dialog container is stretched to full width and anchored to the bottom, and its
        // window gets a slide animation and a light dim.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePickerView.show();
    }

    private String setString(int strId) {
        return getResources().getString(strId);
    }

    private String getToday() {
        // Formats the current moment as yyyy-MM-dd in the default time zone, the same pattern the
        // calendar's LocalDate strings use.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }


    private void getMessage(List<Integer> ids) {
        // The reply arrives as the get_liveinfo broadcast handled by parseLiveClassInfo.
        DataService.getService().getLiveInfo(mainApplication.getToken(), ids);
    }

    private void parseLiveClassInfo(String json) {
        JSONArray jsonArray;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing code counts as -1, so it is treated like a failed reply.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                jsonArray_teacherId = new JSONArray();
                jsonArray = jsonObject.getJSONArray("obj");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject liveClassObj = (JSONObject) jsonArray.get(i);
                    long id = liveClassObj.optLong("teacher");
                    jsonArray_teacherId.put(id);
                    // Every class whose meeting id equals the entry's id gets its teacher id;
                    // classes without a matching entry keep their previous teacher id.
                    for (ScheduleEntity.ObjBean objBean : monthData) {
                        if (objBean.getMeetingId() == liveClassObj.optInt("id")) {
                            objBean.setTeacherId(liveClassObj.optInt("teacher"));
                        }
                    }
                }
                // The teacher-name reply comes back as the get_teacher_name broadcast handled by
                // parseTeacherInfo.
                getTeacherName(jsonArray_teacherId);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getTeacherName(JSONArray jsonArray) {
        // Sends the collected teacher ids; the names come back through the receiver into
        // parseTeacherInfo.
        DataService.getService().getTeacherName(mainApplication.getToken(), jsonArray);
    }

    private void parseTeacherInfo(String json) {
        JSONArray jsonArray;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                jsonArray = jsonObject.getJSONArray("obj");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject teacherObj = (JSONObject) jsonArray.get(i);
                    long teacherId = teacherObj.optLong("id");
                    String teacherName = teacherObj.optString("name");
                    if (monthData.size() > 0) {
                        // Each teacher's name goes to every class with that teacher id, so one
                        // reply entry can cover several classes.
                        for (ScheduleEntity.ObjBean objBean : monthData) {
                            if (objBean.getTeacherId() == teacherId) {
                                objBean.setTeacherName(teacherName);
                            }
                        }
                    }
                }
                // This is the final step of the chain, so the dots and the day list are drawn only
                // here when the month had classes.
                show(dateList);
                setAdapterData(currentDay);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
