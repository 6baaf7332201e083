/*
 * Edits a class group's question limits and homework total through three number fields. Values
 * come from the fragment arguments, and a homework total of -1 is shown as an empty field. Each
 * field moves its cursor to the end when focus changes. Done parses the fields, checks that the
 * per value does not exceed the total, and sends all three with the group id and token; a blank
 * homework field is sent as -1. A permission-guarded "group update" broadcast then closes the
 * activity on code 0 or shows an error.
 */
package com.briretix.student.lib.clazz.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.service.HttpResp;

public class TsetGroupQAFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = TsetGroupQAFragment.class.getCanonicalName();

    Context context;
    View view;
    EditText groupQuestionPer;
    EditText groupQuestionTotal;
    private EditText mGroupHomeworkTotal;
    int groupId;
    BroadcastReceiver recv;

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
                    // Code 0 closes the hosting activity; any other code shows the generic update
                    // error and leaves the entered values in place.
                    if(resp.getCode()==0){
                        getActivity().finish();
                    }else {
                        ToastUtil.showToastDialog(getActivity(),R.string.update_err);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("group update");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver here.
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

        view=inflater.inflate(R.layout.fragment_set_group_qa,container,false);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.done).setOnClickListener(this);

        groupQuestionPer=(EditText)view.findViewById(R.id.group_question_per);
        groupQuestionTotal=(EditText)view.findViewById(R.id.group_question_total);
        mGroupHomeworkTotal=(EditText)view.findViewById(R.id.group_homework_total);

        groupId = getArguments().getInt("group_id");
        // getInt returns 0 for a missing key, so absent limits show as "0".
        groupQuestionPer.setText(getArguments().getInt("group_question_per") + "");
        groupQuestionTotal.setText(getArguments().getInt("group_question_total") + "");

        // -1 means no homework limit; shown as an empty field
        String homeworkTotal = "" + getArguments().getInt("group_homework_total");
        // The int is compared in string form: -1 becomes "-1" and matches, leaving the field
        // blank, while 0 still shows as "0".
        if (TextUtils.equals(String.valueOf(-1), homeworkTotal)) {
            mGroupHomeworkTotal.setText("");
        } else {
            mGroupHomeworkTotal.setText(homeworkTotal);
        }

        // setSelection is posted so it runs after the current focus handling, placing the cursor
        // after the existing digits; this happens on both gaining and losing focus.
        groupQuestionPer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                groupQuestionPer.post(new Runnable() {
                    @Override
                    public void run() {
                        groupQuestionPer.setSelection(groupQuestionPer.length());
                    }
                });
            }
        });
        // Same cursor-to-end handling as the per field.
        groupQuestionTotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                groupQuestionTotal.post(new Runnable() {
                    @Override
                    public void run() {
                        groupQuestionTotal.setSelection(groupQuestionTotal.length());
                    }
                });
            }
        });
        // Same cursor-to-end handling for the homework field.
        mGroupHomeworkTotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mGroupHomeworkTotal.post(new Runnable() {
                    @Override
                    public void run() {
                        mGroupHomeworkTotal.setSelection(mGroupHomeworkTotal.length());
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context =context;
    }

    @Override
    public String getName() {
        return "班级提问数编辑";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.done) {
            try {
                // Empty or non-numeric text in any of the three fields throws during parsing. The
                // catch below turns that into the number-error toast, so nothing is sent.
                int per=Integer.parseInt(groupQuestionPer.getText().toString());
                int total=Integer.parseInt(groupQuestionTotal.getText().toString());

                String homeworkTotalText = mGroupHomeworkTotal.getText().toString();
                // Blank means no homework limit and maps back to -1, the same value that was shown
                // as blank on load.
                int homeworkTotal = TextUtils.isEmpty(homeworkTotalText) ? -1 : Integer.parseInt(homeworkTotalText);

                // For example, per 5 with total 3 shows the error toast, while per 3, total 5 and
                // a blank homework field send 3, 5 and -1.
                if(per>total){
                    ToastUtil.showToastDialog(getActivity(),R.string.group_err_per_g_total);
                }else{
                    DataService.getService().updateGroup(mainApplication.getToken(),groupId,per,total,homeworkTotal);
                }

            } catch (Exception e) {
                ToastUtil.showToastDialog(getActivity(), R.string.group_err_number);
            }
        }
    }
}
