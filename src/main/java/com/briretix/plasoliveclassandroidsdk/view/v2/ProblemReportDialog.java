/*
 * Dialog where the user ticks any of nine preset problem options and may type extra text, then
 * sends them as a report. Each tick toggles a CheckedTextView and adds or removes its label in
 * list, while setState keeps the report button enabled only while list or the text box has
 * content. Reporting logs the collected labels through UpimeLog, closes this dialog and shows an
 * upload notice. The "logs" SharedPreferences record the report time, and a second report within
 * five minutes sets a log flag and stores the meeting id.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import cn.briretix.yxt.commonui.toast.AutoDismissDialog;
import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;

public class ProblemReportDialog extends Dialog implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();
    private LinearLayout ll_container;
    private CheckedTextView tv_teachervoice_caton;//老师声音卡顿
    private CheckedTextView tv_teacherimage_caton;//老师人像卡顿
    private CheckedTextView tv_writecaton;//书写卡顿
    private CheckedTextView tv_ppt;//ppt异常
    private CheckedTextView tv_studentvoice_caton;//我的声音卡顿
    private CheckedTextView tv_studentimage_caton;//我的人像卡顿
    private CheckedTextView tv_teacherimage_blackscreen;//老师人像黑屏
    private CheckedTextView tv_studentimage_blackscreen;//自己人像黑屏
    private CheckedTextView tv_tachervoice_notheard;//听不到老师声音
    private EditText et_others;
    private ImageView iv_close;
    private TextView tv_report;
    /**
     * Labels of ticked options in click order, plus the typed text once reported.
     */
    private List<String> list = new ArrayList<>();
    private BaseUpimeActivity activity;
    View view;

    /**
     * context must be a BaseUpimeActivity or the cast throws ClassCastException; the activity
     * later hosts the upload notice and supplies the preferences.
     */
    public ProblemReportDialog(Context context, int styleId) {
        super(context, styleId);
        this.context = context;
        activity = (BaseUpimeActivity) context;
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.layout_problemreport_dialog, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        et_others = (EditText) view.findViewById(R.id.et_others);
        tv_report = (TextView) view.findViewById(R.id.tv_report);
        // Rechecks the button after every edit so typing alone can enable reporting.
        et_others.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setState();
            }
        });
        tv_report.setOnClickListener(this);
        // Must follow the lookups of et_others and tv_report, which setState reads; with nothing
        // ticked and no text it starts the button disabled.
        setState();
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        tv_teachervoice_caton = (CheckedTextView) view.findViewById(R.id.tv_teachervoice);
        tv_teacherimage_caton = (CheckedTextView) view.findViewById(R.id.tv_teacherimage);
        tv_writecaton = (CheckedTextView) view.findViewById(R.id.tv_write);
        tv_ppt = (CheckedTextView) view.findViewById(R.id.tv_ppt);
        tv_studentvoice_caton = (CheckedTextView) view.findViewById(R.id.tv_studentvoice);
        tv_studentimage_caton = (CheckedTextView) view.findViewById(R.id.tv_studentimage);
        tv_teacherimage_blackscreen = (CheckedTextView) view.findViewById(R.id.tv_teacherimageblack);
        tv_studentimage_blackscreen = (CheckedTextView) view.findViewById(R.id.tv_studentimageblack);
        tv_tachervoice_notheard = (CheckedTextView) view.findViewById(R.id.tv_teachervoicenull);

        tv_teachervoice_caton.setOnClickListener(this);
        tv_teacherimage_caton.setOnClickListener(this);
        tv_writecaton.setOnClickListener(this);
        tv_ppt.setOnClickListener(this);
        tv_studentvoice_caton.setOnClickListener(this);
        tv_studentimage_caton.setOnClickListener(this);
        tv_teacherimage_blackscreen.setOnClickListener(this);
        tv_studentimage_blackscreen.setOnClickListener(this);
        tv_tachervoice_notheard.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each id is tested separately; at most one branch matches a given view.
        int id = v.getId();
        if (id == R.id.tv_teachervoice) {
            processClick(tv_teachervoice_caton);
        }
        if (id == R.id.tv_teacherimage) {
            processClick(tv_teacherimage_caton);
        }
        if (id == R.id.tv_write) {
            processClick(tv_writecaton);
        }
        if (id == R.id.tv_ppt) {
            processClick(tv_ppt);
        }
        if (id == R.id.tv_studentvoice) {
            processClick(tv_studentvoice_caton);
        }
        if (id == R.id.tv_studentimage) {
            processClick(tv_studentimage_caton);
        }
        if (id == R.id.tv_teacherimageblack) {
            processClick(tv_teacherimage_blackscreen);
        }
        if (id == R.id.tv_studentimageblack) {
            processClick(tv_studentimage_blackscreen);
        }
        if (id == R.id.tv_teachervoicenull) {
            processClick(tv_tachervoice_notheard);
        }
        if (id == R.id.iv_close) {
            dismiss();
        }
        if (id == R.id.tv_report) {
            // Text is trimmed and every space removed before the empty check, so "a b" is stored
            // as "ab" and space-only input adds nothing.
            String content = et_others.getText().toString().trim().replace(" ", "");
            if (!content.equals("")) {
                list.add(content);
            }
            UpimeLog.i(TAG, "report: " + list.toString());
            dismiss();
            showDialog();
            // Five minutes is 300000 ms. On the first report the stored time is 0, so only the
            // time is saved. If that saved t, a report at t + 120000 ms sets the flag and meeting
            // id without moving t; one at t + 360000 ms just saves a new time.
            if (0 != getSendLogTime()
                    && System.currentTimeMillis() - getSendLogTime() < 5 * 60 * 1000) {
                setLogLabel(true);
                setMeetingId(Globals.INSTANCE.getMeetingId());
            } else {
                setSendLogTime(System.currentTimeMillis());
            }
        }
    }

    private void processClick(CheckedTextView view) {
        String content = view.getText().toString();
        // The label text is the list key, so removal drops the first equal entry.
        if (view.isChecked()) {//如果已选中，再次点击，取消选中的状态
            list.remove(content);
            cancelCheck(view);
        } else {
            checkedState(view);
            list.add(content);
        }
        setState();
    }

    /**
     * 选中的效果
     *
     * @param view
     */
    private void checkedState(CheckedTextView view) {
        // Selected look: green text, checked, highlighted background.
        view.setTextColor(Color.rgb(3, 199, 119));
        view.setChecked(true);
        view.setBackgroundResource(R.drawable.bg_problemreport_selected);
    }

    /**
     * 取消选择状态
     *
     * @param view
     */
    private void cancelCheck(CheckedTextView view) {
        // Unselected look: grey text, unchecked, normal background.
        view.setTextColor(Color.rgb(151, 151, 151));
        view.setChecked(false);
        view.setBackgroundResource(R.drawable.bg_problemreport_normal);
    }

    /**
     * 根据状态显示被按钮不同的颜色
     */
    private void setState() {
        // Example: nothing ticked and text "  " gives the plain background and a non-clickable
        // button; one tick or any non-space text enables it.
        int count = list.size();
        String content = et_others.getText().toString().trim().replace(" ", "");
        tv_report.setBackgroundResource(count == 0 && content.equals("") ?//当前共性用户也未输入
                R.drawable.bg_problemreport_tv_normal :
                R.drawable.bg_problemreport_tv_click);
        tv_report.setClickable(count != 0 || !content.equals(""));

    }

    /**
     * 上课场景下的内容
     */
    public void setStudentContent() {
        // Relabels seven options for the class scene; tv_writecaton and tv_ppt keep their layout
        // text. Must run after onCreate, since the fields are null before initView.
        tv_teachervoice_caton.setText("老师声音卡");
        tv_teacherimage_caton.setText("老师人像卡");
        tv_studentvoice_caton.setText("我的声音卡");
        tv_studentimage_caton.setText("我的人像卡");
        tv_teacherimage_blackscreen.setText("老师人像黑屏");
        tv_studentimage_blackscreen.setText("我的人像黑屏");
        tv_tachervoice_notheard.setText("听不到老师声音");
    }

    private void showDialog() {
        // Built on the activity rather than this dialog, which has just been dismissed.
        AutoDismissDialog dialog = new AutoDismissDialog(activity, R.style.customDialog, R.layout.layout_uploadlog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public SharedPreferences pref = null;

    public SharedPreferences getPref() {
        // Opens the private "logs" preferences file on first use and caches it.
        if (pref == null) {
            pref = activity.getSharedPreferences("logs", Context.MODE_PRIVATE);
        }
        return pref;
    }

    public void setLogLabel(boolean logSwitch) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean("logs", logSwitch);
        // apply writes to disk in the background; reads through the same SharedPreferences see the
        // new value at once.
        editor.apply();
    }

    public void setMeetingId(String meetingId) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString("meetingId", meetingId);
        editor.apply();
    }

    public void setSendLogTime(long sendLogTime) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putLong("sendLogTime", sendLogTime);
        editor.apply();
    }

    public Long getSendLogTime() {
        // 0 when no report time has been stored yet.
        return getPref().getLong("sendLogTime", 0L);
    }
}
