/*
 * Runs the date and limits step of creating a class: it takes the name and description from the
 * host activity's intent, lets the user pick start and end dates and open the question count rows,
 * checks the input and then calls DataService.addGroup. The outcome is handled only by the
 * broadcast receiver that onCreate registers and onDestroy unregisters, which shows an error toast
 * or finishes the activity. The six date fields are shared by onCreateView, the picker listener
 * and the two formatting methods, and xView records which label the open picker is editing. The
 * labels themselves hold the dates that are checked and sent, as yyyy-MM-dd text.
 */
package com.briretix.student.lib.clazz.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.util.TimeUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Is its own click listener, so onClick dispatches on the id of every clickable view wired up in
 * onCreateView.
 */
public class TCreateGroupDateFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TCreateGroupDateFragment.class.getName();

    /**
     * Set again in onAttach and in onCreate, and used as the DatePickerDialog context.
     */
    Context context;
    /**
     * onDateSet compares this by reference with groupActiveBegin, and any other value, including
     * null, writes the end date fields.
     */
    TextView xView;
    /**
     * Holds the most recently shown picker so that onDateSet can dismiss it.
     */
    Dialog dialog;
    BroadcastReceiver recv;

    /**
     * Extra keys read from the host activity's intent, not from fragment arguments.
     */
    static String GroupName_Extra = "GroupName_Extra";
    static String GroupDescription_Extra = "GroupDescription_Extra";

    String groupNameStr = "";
    String groupDescriptionStr = "";

    TextView groupActiveBegin, groupActiveEnd;
    //题目设置
    LinearLayout ll_question_per_num, ll_question_total_num, ll_group_question_num;
    private LinearLayout mLlHomeworkTotalNum;
    TextView et_question_per_num, et_question_total_num;
    private EditText mEtHomeworkTotalNum;
    View v_group_question_num_arrow;
    /**
     * Starts false, and the call in onCreateView flips it to true while hiding the rows, so true
     * means the next toggle shows them.
     */
    boolean questionNumberSetting = false;
    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        // The data extra is parsed as JSON, and a missing code becomes -1, which counts as
        // failure. Code 1004 gets the duplicate name toast, any other nonzero code gets the
        // generic failure toast, and 0 closes the screen.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("group add".equals(action)) {
                    String s = intent.getStringExtra("data");
                    try {
                        JSONObject j = new JSONObject(s);
                        int code = j.optInt("code", -1);
                        if (code != 0) {
                            if (code == 1004) {
                                ToastUtil.showToastDialog(getActivity(), R.string.group_name_equal);
                            } else {
                                ToastUtil.showToastDialog(getActivity(), R.string.group_add_fail);
                            }
                            return;
                        } else {
                            // The activity is closed with RESULT_CANCELED and the close extra set
                            // to true, so the caller can tell this apart from a plain back press.
                            Intent intent1 = new Intent();
                            intent1.putExtra("close", true);//关闭创建班级Activity
                            getActivity().setResult(Activity.RESULT_CANCELED, intent1);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                } else if ("group add fail".equals(action)) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_add_fail);

                }
            }
        };
        // getStringExtra gives null when an extra is absent, which replaces the empty string
        // defaults.
        groupNameStr = getActivity().getIntent().getStringExtra(GroupName_Extra);
        groupDescriptionStr = getActivity().getIntent().getStringExtra(GroupDescription_Extra);
        IntentFilter it = new IntentFilter();
        it.addAction("group add");
        it.addAction("group add fail");
        // The receiver only gets broadcasts from senders holding the com.briretix.P_yxt permission.
        getActivity().registerReceiver(recv, it, "com.briretix.P_yxt", null);
    }


    @Override
    public void onDestroy() {
        // Unregisters from the same activity that onCreate registered with, so registration and
        // removal stay paired.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        YXTLog.d(TAG, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_create_group_date, container, false);
        View leftBtn = view.findViewById(R.id.rlBack);
        // The back button and title are looked up with null checks, so they may be absent from the
        // layout.
        if (leftBtn != null) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setOnClickListener(this);
        }
        View title = view.findViewById(R.id.headerTitle);
        if (title != null) {
            ((TextView) title).setText(getText(R.string.create_class));
        }
        view.findViewById(R.id.group_add).setOnClickListener(this);
        view.findViewById(R.id.group_add).setOnClickListener(this);
        view.findViewById(R.id.group_active_end).setOnClickListener(this);
        view.findViewById(R.id.group_active_begin).setOnClickListener(this);
        view.findViewById(R.id.ll_group_question_num).setOnClickListener(this);

        groupActiveEnd = (TextView) view.findViewById(R.id.group_active_end);
        groupActiveBegin = (TextView) view.findViewById(R.id.group_active_begin);
        ll_question_per_num = (LinearLayout) view.findViewById(R.id.ll_question_per_num);
        ll_question_total_num = (LinearLayout) view.findViewById(R.id.ll_question_total_num);
        mLlHomeworkTotalNum = (LinearLayout) view.findViewById(R.id.ll_homework_total_num);
        ll_group_question_num = (LinearLayout) view.findViewById(R.id.ll_group_question_num);
        et_question_per_num = (TextView) view.findViewById(R.id.et_question_per_num);
        et_question_total_num = (TextView) view.findViewById(R.id.et_question_total_num);
        mEtHomeworkTotalNum = (EditText) view.findViewById(R.id.et_homework_total_num);
        v_group_question_num_arrow = view.findViewById(R.id.v_group_question_num_arrow);

        // Because questionNumberSetting starts false, this first call hides the three count rows
        // and shows the lower arrow.
        showOrHiddenQuestionNumSetting();

        // The default range runs from today to 30 days ahead, and Calendar.add carries into the
        // next month and year, so day 15 of a 31-day month gives day 14 of the next month.
        Calendar rightnow = Calendar.getInstance();
        mYear = rightnow.get(Calendar.YEAR);
        mMonth = rightnow.get(Calendar.MONTH);
        mMonthEnd = (mMonthEnd + 1) % 12;
        mDay = rightnow.get(Calendar.DATE);

        rightnow.add(Calendar.DATE, 30);

        mYearEnd = rightnow.get(Calendar.YEAR);
        mMonthEnd = rightnow.get(Calendar.MONTH);
        mDayEnd = rightnow.get(Calendar.DATE);
        // Undoing the shift restores the current year. Setting day 1 before the month keeps the
        // month change from rolling over on a short month, and the maximum day of mMonthEnd then
        // clamps mDayEnd.
        rightnow.add(Calendar.DATE, -30);

        rightnow.set(Calendar.DATE, 1);
        rightnow.set(Calendar.MONTH, mMonthEnd);
        int maxDay = rightnow.getActualMaximum(Calendar.DATE);
        if (mDayEnd > maxDay) {
            mDayEnd = maxDay;
        }
        formatTime();
        return view;
    }

    /**
     * Calendar months are 0-based, so month 0 and day 5 print as -01-05. %4d pads with spaces, not
     * zeros, so a year under 1000 would break the fixed ten character form that onClick compares.
     */
    public void formatTime() {
        groupActiveBegin.setText(String.format("%4d-%02d-%02d", mYear, mMonth + 1, mDay));
        groupActiveEnd.setText(String.format("%4d-%02d-%02d", mYearEnd, mMonthEnd + 1, mDayEnd));
    }

    /**
     * Calendar-style date parts with months 0 to 11, filled in onCreateView and changed by the
     * picker.
     */
    int mYear, mMonth, mDay, mYearEnd, mMonthEnd, mDayEnd;


    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Only the target field set is overwritten. The other date is kept and both labels are
            // then redrawn.
            if (xView == groupActiveBegin) {
                mYear = year;
                mMonth = month;
                mDay = day;
            } else {
                mYearEnd = year;
                mMonthEnd = month;
                mDayEnd = day;

            }
            formatEndTime();
            dialog.dismiss();
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Has the same effect as formatTime, since both labels are rewritten from the current fields.
     */
    private void formatEndTime() {
        groupActiveBegin.setText(String.format("%4d-%02d-%02d", mYear, mMonth + 1, mDay));
        groupActiveEnd.setText(String.format("%4d-%02d-%02d", mYearEnd, mMonthEnd + 1, mDayEnd));
    }

    /**
     * 显示或者隐藏班级题目设置
     */
    public void showOrHiddenQuestionNumSetting() {
        // Each call inverts the flag and switches the arrow drawable and the three count rows
        // between visible and gone.
        if (questionNumberSetting) {
            questionNumberSetting = false;
            v_group_question_num_arrow.setBackgroundResource(R.drawable.arrow_gray_upper);
            ll_question_per_num.setVisibility(View.VISIBLE);
            ll_question_total_num.setVisibility(View.VISIBLE);
            mLlHomeworkTotalNum.setVisibility(View.VISIBLE);
        } else {
            questionNumberSetting = true;
            v_group_question_num_arrow.setBackgroundResource(R.drawable.arrow_gray_lower);
            ll_question_per_num.setVisibility(View.GONE);
            ll_question_total_num.setVisibility(View.GONE);
            mLlHomeworkTotalNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group_question_num:
                showOrHiddenQuestionNumSetting();
                break;
            case R.id.rlBack:
                getActivity().finish();
                break;
            case R.id.group_active_end:
                xView = groupActiveEnd;
                // 结束日期所在的年份
                int y = mYearEnd;
                // The picker opens on the currently chosen end date and reports back through
                // mdateListener.
                dialog = new DatePickerDialog(context, R.style.MyDatePickerTheme, mdateListener, y, mMonthEnd, mDayEnd);
                dialog.show();
                break;
            case R.id.group_active_begin:
                xView = groupActiveBegin;
                dialog = new DatePickerDialog(context, R.style.MyDatePickerTheme, mdateListener, mYear, mMonth, mDay);
                dialog.show();

                break;
            case R.id.group_add:
                // Plain string comparison works because the labels are zero-padded yyyy-MM-dd,
                // where text order matches date order. The start is checked against the first ten
                // characters of TimeUtil.getDateNowS(), and a start equal to the end is accepted.
                String nowDate = TimeUtil.getDateNowS();
                if (groupActiveBegin.getText().toString().compareTo(nowDate.substring(0, 10)) < 0) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_err_begin);
                    return;
                } else if (groupActiveBegin.getText().toString().compareTo(groupActiveEnd.getText().toString()) > 0) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_err_begin_g_end);
                    return;
                }
                // Both counts must hold integer text. An empty or too long count is refused with
                // group_err_number.
                int questionSingleNum, questionTotalNum, isSetHomework;
                try {
                    questionSingleNum = Integer.parseInt(et_question_per_num.getText().toString()); // 单次题目数量
                    questionTotalNum = Integer.parseInt(et_question_total_num.getText().toString()); //总练习题数量
                    String homeworkTotalNum = mEtHomeworkTotalNum.getText().toString();
                    // An empty homework count is sent as -1, while the question counts have no
                    // such default.
                    isSetHomework = TextUtils.isEmpty(homeworkTotalNum) ? -1 : Integer.parseInt(homeworkTotalNum);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_err_number);
                    return;
                }
                // Only a per-session count above the total is refused, so 10 per session with a
                // total of 5 fails while 5 and 5 pass.
                if (questionSingleNum > questionTotalNum) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_err_per_g_total);
                } else {
                    // No result is read here, and success or failure reaches the user only through
                    // the group add broadcasts the receiver listens for.
                    DataService.getService().addGroup(mainApplication.getToken(), groupNameStr,
                            groupDescriptionStr, groupActiveBegin.getText().toString(), groupActiveEnd.getText().toString(), questionSingleNum, questionTotalNum, isSetHomework);
                }
                break;
        }
    }

    @Override
    public String getName() {
        // Fixed title string returned for this fragment.
        return "新建班级";
    }
}
