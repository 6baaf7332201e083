/*
 * Edits a class group's validity end date. The begin and end timestamps from the arguments are
 * shown as year-month-day text. The end date seeds a date picker, and the picked date rewrites the
 * end text. Done checks that begin is not after end, then sends only the end text with the group
 * id and token. The screen closes or shows an error when a permission-guarded "group update"
 * broadcast carrying an HttpResp arrives.
 */
package com.briretix.student.lib.clazz.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.service.HttpResp;
import com.briretix.util.TimeUtil;

public class TsetGroupActiveFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = TsetGroupActiveFragment.class.getCanonicalName();

    Context context;
    View view;
    TextView groupActiveEnd;
    TextView groupActiveBegin;
    int groupId;
    BroadcastReceiver recv;
    Dialog dialog;

    int mYeare, mMonthe, mDaye;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();

        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if("group update".equals(action)){
                    HttpResp resp=(HttpResp)intent.getSerializableExtra("data");
                    // Code 0 closes the hosting activity; any other code keeps the screen open and
                    // shows the update error.
                    if(resp.getCode()==0){
                        getActivity().finish();
                    }else{
                        ToastUtil.showToastDialog(getActivity(),R.string.update_err);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("group update");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver to this receiver.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onDestroyView() {
        if(null != recv) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        YXTLog.d(TAG,savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_set_group_active,container,false);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.done).setOnClickListener(this);
        view.findViewById(R.id.group_active_end).setOnClickListener(this);
        view.findViewById(R.id.group_active_begin).setOnClickListener(this);

        groupActiveEnd=(TextView)view.findViewById(R.id.group_active_end);
        groupActiveBegin=(TextView)view.findViewById(R.id.group_active_begin);

        groupId = getArguments().getInt("group_id");
        long begin=getArguments().getLong("group_active_begin");
        long end=getArguments().getLong("group_active_end");
        groupActiveBegin.setText(TimeUtil.format(begin,TimeUtil.formatStringYMD));
        groupActiveEnd.setText(TimeUtil.format(end,TimeUtil.formatStringYMD));

        // The picker's starting values come from parsing the displayed end text, so that text must
        // have exactly three dash-separated numeric parts.
        String date = groupActiveEnd.getText().toString();
        String[] dates = date.split("-");
        mYeare = Integer.parseInt(dates[0]);
        // Converts the 1-based month in the text to the picker's 0-based month: month 3 gives
        // (3+11)%12 = 2, and month 12 gives 23%12 = 11.
        mMonthe = (Integer.parseInt(dates[1]) + 11) % 12;
        mDaye= Integer.parseInt(dates[2]);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so context is set here first and later overwritten with
        // the activity in onCreate.
        this.context =context;
    }

    @Override
    public String getName() {
        return "班级有效期编辑";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.group_active_end) {
            // Opens the picker at the last picked date, or at the end date parsed when the view
            // was created.
            dialog = new DatePickerDialog(context, R.style.MyDatePickerTheme, mdateListener,mYeare,mMonthe,mDaye);
            dialog.show();
        } else if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.done) {
            // The dates are compared as strings. This orders them correctly only because both
            // texts share the same fixed-width year-month-day layout. Begin after end shows an
            // error instead of sending.
            if(groupActiveBegin.getText().toString().compareTo(groupActiveEnd.getText().toString())>0){
                ToastUtil.showToastDialog(getActivity(),R.string.group_err_begin_g_end);
            }else{
                // Only starts the request; the screen closes later, in the receiver, when the
                // result broadcast reports code 0.
                DataService.getService().updateGroup(mainApplication.getToken(),groupId,groupActiveEnd.getText().toString());
            }
        }
    }

    private DatePickerDialog.OnDateSetListener mdateListener= new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker month is 0-based. It is stored unchanged for reopening the picker and
            // displayed plus one, so month 2 shows as 03.
            mYeare = year;
            mMonthe = month;
            mDaye = dayOfMonth;
            groupActiveEnd.setText(String.format("%4d-%02d-%02d",mYeare,mMonthe + 1,mDaye));
            // Dismisses the dialog that onClick kept in the field.
            dialog.dismiss();
        }
    };
}
