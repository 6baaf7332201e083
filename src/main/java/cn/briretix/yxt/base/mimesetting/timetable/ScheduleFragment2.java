/*
 * Shows a calendar of classes and, below it, the classes of the selected day, from which live or
 * recorded lessons can be opened. A month's classes are fetched by time range through Retrofit and
 * then enriched in two hops whose replies come back as broadcasts: the meeting ids bring back
 * teacher ids, and the teacher ids bring back teacher names. The calendar dots are drawn only
 * after the second reply, or at once for a month with no classes, and both use the shared
 * monthData and dateList. Selecting a day in a new month starts the whole chain again, while a day
 * in the loaded month only refilters monthData.
 */
package cn.briretix.yxt.base.mimesetting.timetable;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.mimesetting.timetable.adapter.ScheduleAdapter;
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity;
import cn.briretix.yxt.base.studycenter.StudyCenterUtil;
import cn.briretix.yxt.commonui.theme.ThemeManager;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.ScheducedReq;
import cn.briretix.yxt.http.api.response.TimeTable;
import cn.briretix.yxt.http.model.LiveClassEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;
import com.briretix.util.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the month toggle row and the month picker icon.
 */
public class ScheduleFragment2 extends BaseFragment implements View.OnClickListener
{

    /**
     * Log tag, the fully qualified class name.
     */
    private final static String TAG = ScheduleFragment2.class.getName();
    /**
     * Host activity set in onCreateView; the receiver is registered and unregistered on it, and it
     * is the context for the adapter, toasts and picker.
     */
    Context mContext;
    /**
     * 教师班级标签
     */
    public static final String TEACHER_CLASS_LABEL = "teacher_class_label";
    // 课表类型
    private int mScheduleType;

    /**
     * One date string per class in monthData, in TimeUtil.formatStringYMD form, given to the
     * calendar painter as dot positions; a day with two classes appears twice. Rebuilt by
     * parseData on each successful fetch.
     */
    public ArrayList<String> dateList = new ArrayList<>();
    /**
     * Classes of the shown day, refilled from monthData by setAdapterData and handed to the
     * adapter.
     */
    public List<ScheduleEntity.ObjBean> todayData = new ArrayList<>();
    /**
     * All classes of the loaded month; replaced on each fetch, then given teacher ids and names in
     * place by the two broadcast replies.
     */
    List<ScheduleEntity.ObjBean> monthData = new ArrayList<>();
    RecyclerView recyclerView;
    ViewGroup noDataRl;
    TextView noDataTv;

    ScheduleAdapter scheduleAdapter;

    Miui9Calendar calendar;
    TextView tv_date_show;
    TextView tv_month;
    ImageView image_month;
    ImageView image_select_month;
    LinearLayout ll_month;

    /**
     * Day whose classes are shown when a fetch chain finishes; starts as today and moves only when
     * the calendar selects a day in another month.
     */
    private String currentDay = "";
    /**
     * Month (1-12) and year from the calendar's last change callback, -1 until the first one;
     * compared there to choose between refiltering and fetching.
     */
    int currentMonth = -1;
    int currentYear = -1;
    /**
     * True until the calendar's first change callback, which only records the month because
     * onCreateView has already started that month's fetch.
     */
    boolean isFirst = true;
    private TimePickerBuilder pvTime;
    /**
     * Built again on each tap of the month picker icon.
     */
    private TimePickerView timePickerView;
    //返回的数据中有老师ID,通过老师ID解析老师姓名;
    //get_liveinfo传的
    BroadcastReceiver receiver;
    /**
     * Teacher id per class from the last live-info reply, in reply order with repeats kept; sent
     * as it is to the teacher-name request.
     */
    JSONArray jsonArray_teacherId;
    /**
     * Meeting ids of the loaded month in monthData order, rebuilt per fetch.
     */
    private List<Integer> list_meetingIds;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =inflater.inflate(R.layout.layout_myschedule, container, false);
        // mContext must be set before initAdapter and initBroadCast, which both use it.
        mContext = getActivity();
        // Set before the first fetch so that its completion shows today's classes.
        currentDay = getToday();
        initView(rootView);
        initData();
        initAdapter();
        initBroadCast();
        // Calendar.MONTH is zero-based, so adding 1 gives the 1-12 month that getClassData and the
        // calendar callback use.
        getClassData(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        return rootView;
    }

    private void initBroadCast() {
        // Each reply hop of the fetch chain continues from here: get_liveinfo leads to the
        // teacher-name request, and get_teacher_name ends in the redraw.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_liveinfo".equals(action)){
                    String getLiveInfo = intent.getStringExtra("get_liveinfo");
                    parseLiveClassInfo(getLiveInfo);
                }else if ("get_teacher_name".equals(action)){//从服务器拿到老师姓名
                    String teacherName = intent.getStringExtra("getTeacherName");
                    if (teacherName != null) {
                        parseTeacherInfo(teacherName);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_stu_schedule");
        intentFilter.addAction("get_stu_schedule_fail");
        intentFilter.addAction("get_liveinfo");
        intentFilter.addAction("get_teacher_name");
        // Registered once per view creation and removed in onDestroyView; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(mContext, receiver, intentFilter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initView(View parentView) {
        tv_date_show = parentView.findViewById(R.id.tv_date_show);
        ll_month = parentView.findViewById(R.id.ll_month);
        tv_month = parentView.findViewById(R.id.tv_month);
        image_month = parentView.findViewById(R.id.image_month);
        image_select_month = parentView.findViewById(R.id.select_month);
        calendar = parentView.findViewById(R.id.miui9Calendar);
        recyclerView = parentView.findViewById(R.id.recyclerView);
        noDataRl = parentView.findViewById(R.id.no_data_rll);
        noDataTv = parentView.findViewById(R.id.no_data_tv1);
        // Single selection, so each change callback carries exactly one date.
        calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // The callback can run while the fragment is detached, and getString and
                // getResources would throw then, so it does nothing.
                if (!isAdded()) {
                    return;
                }
                try {
                    // LocalDate prints as yyyy-MM-dd, the same pattern getToday produces.
                    String string = localDate+"";
                    if (CalendarUtil.isToday(localDate)) {
                        tv_date_show.setText(getString(R.string.today_course));
                    } else {
                        // Splitting yyyy-MM-dd on dashes gives month and day, so month 03 and day
                        // 07 show as "03.07" followed by the nb_less text.
                        String[] split = string.split("-");
                        tv_date_show.setText(split[1]+"."+split[2]+getResources().getString(R.string.nb_less));
                    }
                    // Pads the month to two digits: month 3 shows as year.03, month 11 as year.11.
                    if(month < 10){
                        tv_month.setText(year+".0"+month);
                    }else{
                        tv_month.setText(year+"."+month);
                    }
                    if (isFirst)
                    {
                        currentMonth = month;
                        currentYear = year;
                        isFirst = false;
                        return;
                    } else{
                        // The year and month are compared, so a date in the same month just
                        // refilters monthData. A new month triggers a fetch, and currentDay is
                        // moved so that the chain's final setAdapterData shows the selected day.
                        if (currentMonth == month && currentYear == year)
                        {
                        }else{
                            currentMonth = month;
                            currentYear = year;
                            getClassData(year,month);
                            currentDay = localDate+"";
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataRl.setVisibility(View.GONE);
                        }
                    }
                    // For a new month, monthData still holds the previous month here, so nothing
                    // matches and the no-data view shows until the fetch chain calls
                    // setAdapterData again with currentDay.
                    setAdapterData(localDate+"");
                }catch (Exception e)
                {
                    // Any exception, such as one from the split above, is logged and not rethrown,
                    // so later calendar changes still run.
                    YXTLog.e(TAG, e);
                }
            }
        });
        calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currentList, List<LocalDate> allSelectDateList) {

            }
        });
        calendar.setOnCalendarScrollingListener(new OnCalendarScrollingListener() {
            @Override
            public void onCalendarScrolling(float calendarTranslationY) {

            }
        });
        ll_month.setOnClickListener(this);
        image_select_month.setOnClickListener(this);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getInt gives 0 for a missing key, and a missing bundle also leaves 0; a positive value
        // makes student taps post EventBus events instead of opening a new activity.
        mScheduleType = arguments.getInt("schedule_type");
    }


    public void initAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        scheduleAdapter = new ScheduleAdapter(mContext);
        recyclerView.setAdapter(scheduleAdapter);
        // The adapter reports which part of a row was tapped through flag; position and view are
        // not used.
        scheduleAdapter.setListener(new ScheduleAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int flag, View view) {
                switch (flag) {
                    case ScheduleAdapter.ITEM_CLICK:
                        YXTLog.i(TAG,"整体点击");
                        break;
                    case ScheduleAdapter.ITEM_LOOKBACK:
                        YXTLog.i(TAG,"历史课堂");
                        // Teachers get a TEACHER_CLASS_LABEL broadcast that names the tab, then
                        // the host activity closes.
                        if (!LoginRespUtil.isStudent()){//老师
                            Intent intent1 = new Intent(TEACHER_CLASS_LABEL);
                            intent1.putExtra("label","historyclass");
                            mContext.sendBroadcast(intent1);
                            getActivity().finish();
                        }else {
                            // Students switch tabs by EventBus when mScheduleType is positive;
                            // otherwise the study-center label is set to 2 before the container
                            // activity opens. Either way the host activity closes afterwards.
                            if (mScheduleType > 0){//跳转到历史回放
                                EventBus.getDefault().post(SyncEvent.TAB_PHONE_STUDENT_HISTORY);
                            }else {//打开页面跳转到历史回放
                                StudyCenterUtil.setLabel(2);
                                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                                intent.putExtra("no_title_bar", true);
                                intent.putExtra("fragment_content", "live_and_record_fragment");
                                startActivity(intent);
                            }
                            getActivity().finish();
                        }
                        break;
                    case ScheduleAdapter.ITEM_WAIT:
                        YXTLog.i(TAG,"实时课堂");
                        if (!LoginRespUtil.isStudent()){//老师
                            Intent intent1 = new Intent(TEACHER_CLASS_LABEL);
                            intent1.putExtra("label","liveclass");
                            mContext.sendBroadcast(intent1);
                            getActivity().finish();
                        }else {
                            // Same routing as the history case, with the class-tab event, label 1
                            // and the liveclass broadcast.
                            if (mScheduleType > 0){//跳转到实时课堂
                                EventBus.getDefault().post(SyncEvent.TAB_PHONE_STUDENT_CLASS);
                            }else {//打开页面跳转到实时课堂
                                StudyCenterUtil.setLabel(1);
                                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                                intent.putExtra("no_title_bar", true);
                                intent.putExtra("fragment_content", "live_and_record_fragment");
                                startActivity(intent);
                            }
                            getActivity().finish();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fetches one month's classes for a 1-12 month and passes the converted result to parseData on
     * the main thread; a failure only shows a toast.
     */
    public void getClassData(int year, int month)
    {
        int dayOfMonth = TimeUtil.getDayOfMonth(year, month);
        String start = year + "-" + month + "-1";
        // Dates are built without zero padding: for year Y and month 3, start is "Y-3-1" and end
        // is "Y-3-N", with N taken from TimeUtil.getDayOfMonth.
        String end = year + "-" + month + "-" + dayOfMonth;
        long startTime = TimeUtil.dateToStamp(start + " 00:00:00");
        // The range ends at 23:59:00 on the end day.
        long endTime = TimeUtil.dateToStamp(end + " 23:59:00");

        ScheducedReq scheducedReq = new ScheducedReq(startTime, endTime);
        // The mapping runs on the io thread set by subscribeOn below.
        RetrofitHelper.getService().getTimeSchduce(scheducedReq).map(new Function<TimeTable, ScheduleEntity>() {
            @Override
            public ScheduleEntity apply(TimeTable timeTable) throws Exception {
                ScheduleEntity scheduleEntity;
                // A null body becomes an error, so onError shows the network toast.
                if (timeTable == null) {
                    throw new Exception("数据异常");
                } else {
                    scheduleEntity = new ScheduleEntity();
                    List<ScheduleEntity.ObjBean> objBeans = new ArrayList<>();
                    scheduleEntity.setObj(objBeans);
                    // A null list still yields an entity, with an empty obj list.
                    if (timeTable.list!=null)
                    {
                        for (LiveClassEntity liveClassEntity : timeTable.list)
                        {
                            String topic1 = liveClassEntity.getTopic();
                            long startTime1 = liveClassEntity.getBeginTime();
                            long endTime1 = liveClassEntity.getEndTime();
                            // The task id becomes the meeting id, which the live-info reply's "id"
                            // is later matched against.
                            int meetingId = liveClassEntity.getTaskId();

                            ScheduleEntity.ObjBean objBean = new ScheduleEntity.ObjBean();
                            objBean.setTopic(topic1);
                            objBean.setStartTime(startTime1);
                            objBean.setEndTime(endTime1);
                            objBean.setMeetingId(meetingId);
                            objBeans.add(objBean);
                        }
                    }
                }
                return scheduleEntity;
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<ScheduleEntity>()
        {
            @Override
            public void onSubscribe(Disposable disposable)
            {

            }

            @Override
            public void onNext(ScheduleEntity scheduleEntity)
            {
                // Runs on the main thread, so parseData and what it calls may touch views.
                parseData(scheduleEntity);
            }

            @Override
            public void onError(Throwable e)
            {
                // monthData and the views keep their previous state.
                ToastUtil.showNetErrorShort(mContext);
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Replaces monthData from a fetch result and either starts the teacher lookup or, for an empty
     * month, redraws at once.
     */
    private void parseData(ScheduleEntity result)
    {
        ScheduleEntity scheduleEntity;
        if (result == null){
            return;
        }
            // Only code 0 is used; any other code leaves all state unchanged.
            if (result.getCode() == 0) {
                scheduleEntity = result;
                // monthData becomes the entity's own list, which the broadcast replies later
                // change in place.
                monthData = scheduleEntity.getObj();
                //获取后台返回的字符串日期
                dateList.clear();
                list_meetingIds = new ArrayList<>();
                // For a month with no classes no live-info request is sent, so the dots and the
                // list are redrawn here.
                if (monthData.size() > 0) {
                    for (int i = 0; i < monthData.size(); i++) {
                        String start = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
                        dateList.add(start);
                        //拿到课堂ID
                        list_meetingIds.add(monthData.get(i).getMeetingId());
                    }
                    //通过meeting id 获得老师ID
                    getMessage(list_meetingIds);
                } else {
                    show(dateList);
                    setAdapterData(currentDay);
                }
        }
    }

    /**
     * Filters monthData by exact string equality, so day must follow the pattern that
     * TimeUtil.formatStringYMD produces.
     */
    public void setAdapterData(String day) {
        todayData.clear();
        for (int i = 0; i < monthData.size(); i++) {
            String startTime = TimeUtil.format(monthData.get(i).getStartTime(), TimeUtil.formatStringYMD);
            if (day.equals(startTime)) {
                todayData.add(monthData.get(i));
            }
        }
        // The adapter is left as it was here; hiding the RecyclerView is what clears the list from
        // view.
        if (todayData.isEmpty()){//当天没课
            setClassInfo(day);
            noDataRl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {//有课
            scheduleAdapter.setData(todayData);
            noDataRl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the empty-day text: no_class_tip when day is today, day_class_tip for any other day.
     */
    private void setClassInfo(String day){
        String format = TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatStringYMD);
        if (format.equals(day)){//当天
            noDataTv.setText(R.string.no_class_tip);
        }else{//非当天
            noDataTv.setText(R.string.day_class_tip);
        }
    }

    @Override
    public void onDestroyView(){
        if (null != receiver){
            // Unregisters on the same activity context used in initBroadCast, pairing with the
            // registration made in onCreateView.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    private void show(List<String> list) {
        // The cast requires the calendar to use an InnerPainter; any other painter throws
        // ClassCastException.
        InnerPainter calendarPainter = ((InnerPainter) calendar.getCalendarPainter());

        // The painter receives the dateList object itself, and parseData later clears and refills
        // it.
        calendarPainter.setPointList(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_month) {
                // Switches between week and month view and sets the arrow icon to match the new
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

    /**
     * Opens a bottom dialog picker showing only year and month; choosing one makes the calendar
     * jump there.
     */
    private void setMonth() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // The range runs from January 1 five years back to December 31 five years ahead; with a
        // current year Y, that is Y-5 to Y+5.
        startDate.set(year - 5, Calendar.JANUARY,1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 5, Calendar.DECEMBER, 31);

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String format = sdf.format(date);//日期
                // jumpDate fires onCalendarChange, which fetches when the chosen month differs
                // from the loaded one.
                calendar.jumpDate(format);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText(setString(R.string.commonui_cancel))//取消按钮文字
                .setSubmitText(setString(R.string.commonui_ok))//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(ThemeManager.ct.primaryColor)//确定按钮文字颜色
                .setCancelColor(ThemeManager.ct.primaryColor)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(setString(R.string.year), setString(R.string.month), setString(R.string.day), "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true);
        // build must follow all the builder settings, because the view is created from them.
        timePickerView = pvTime.build();

        Dialog mDialog = timePickerView.getDialog();
        // A dialog is present here because isDialog(true) was set; the null check guards the
        // layout changes.
        if (mDialog != null) {
            // Full width at the bottom with no side margins, matching the bottom gravity set on
            // the window below.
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
                // A light dim behind the picker.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePickerView.show();
    }

    private String setString(int res) {
        return getResources().getString(res);
    }

    private String getToday(){
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // yyyy-MM-dd, the same pattern the calendar callback compares against.
        return sdf.format(today);
    }

    //通过meeting id 获得老师ID
    private void getMessage(List<Integer> meetingId) {
        // Returns nothing; the chain continues only when a get_liveinfo broadcast reaches the
        // receiver.
        DataService.getService().getLiveInfo(LoginRespUtil.getToken(), meetingId);

    }

    //返回的数据中有老师ID,通过老师ID解析老师姓名
    private void parseLiveClassInfo(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code reads as -1 and goes to the error toast.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // A fresh array per reply, so ids from an earlier month are not sent again.
                jsonArray_teacherId = new JSONArray();
                JSONArray classList = jsonObject.getJSONArray("obj");
                for (int i = 0; i < classList.length(); i++) {
                    JSONObject classObject = (JSONObject) classList.get(i);
                    // A missing teacher field reads as 0.
                    long teacherId = classObject.optLong("teacher");//教师ID
                    jsonArray_teacherId.put(teacherId);
                    // Links a class to its teacher by meeting id: a reply entry {id:5, teacher:9}
                    // sets teacher id 9 on the monthData entry whose meeting id is 5.
                    for (ScheduleEntity.ObjBean classObj : monthData) {
                        if (classObj.getMeetingId() == classObject.optInt("id")) {
                            classObj.setTeacherId(classObject.optLong("teacher"));
                        }
                    }
                }
                //根据老师ID获取老师姓名
                getTeacherName(jsonArray_teacherId);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            // Only JSONException is caught; after it the chain stops and the dots and list are not
            // redrawn.
            YXTLog.e(TAG, "parseLiveClassInfo failed: " + e.getMessage());
        }
    }

    //根据老师ID获取老师姓名
    //从服务器拿到老师姓名
    private void getTeacherName(JSONArray teacherJAry) {
        // As with getMessage, the reply arrives only as a get_teacher_name broadcast.
        DataService.getService().getTeacherName(LoginRespUtil.getToken(), teacherJAry);
    }

    //通过老师ID解析老师姓名
    private void parseTeacherInfo(String result) {
        try {
            // Only called when the extra is not null; see the receiver.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                JSONArray teacherList = jsonObject.getJSONArray("obj");
                for (int i = 0; i < teacherList.length(); i++) {
                    JSONObject teacherObject = (JSONObject) teacherList.get(i);
                    long teacherId = teacherObject.optLong("id");
                    String teacherName = teacherObject.optString("name");
                    for (ScheduleEntity.ObjBean classObj : monthData) {
                        // Each returned {id, name} names every class with that teacher id, so one
                        // reply entry can name several classes; classes without a match keep no
                        // name.
                        if (classObj.getTeacherId() == teacherId) {
                            classObj.setTeacherName(teacherName);
                        }
                    }
                }
                // Here the calendar dots and the selected day's list are refreshed after a fetch
                // of a month with classes.
                show(dateList);
                // Uses currentDay and not the calendar's live selection, so after a month jump it
                // shows the day that was jumped to.
                setAdapterData(currentDay);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            // On a parse failure the calendar dots and the list keep their previous state.
            YXTLog.e(TAG, "parseTeacherInfo failed: " + e.getMessage());
        }
    }

}
