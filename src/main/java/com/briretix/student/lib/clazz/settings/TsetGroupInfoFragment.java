/*
 * Edits a class group's name and remarks. Current values come from the fragment arguments, and a
 * counter next to the remarks shows the typed length out of 25. Done sends both texts with the
 * group id and token. The outcome arrives as a "group update" broadcast: success closes the
 * activity, code 1004 shows the group_name_equal message, and other codes show a generic failure.
 */
package com.briretix.student.lib.clazz.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import cn.briretix.yxt.http.service.HttpResp;

public class TsetGroupInfoFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = TsetGroupInfoFragment.class.getCanonicalName();

    Context context;
    View view;
    TextView groupName;
    TextView groupRemarks;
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
                    // Code 0 closes the hosting activity; the 1004 check sits before the final
                    // else so that code gets its own message.
                    if(resp.getCode()==0){
                        getActivity().finish();
                    }else if((resp.getCode() == 1004)){
                        ToastUtil.showToastDialog(getActivity(),R.string.group_name_equal);
                    }
                    else{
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
    public void onDestroy() {
        // Paired with the registration in onCreate, so the receiver lives for the whole fragment
        // instance, not just its view.
        if(null != recv) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        YXTLog.d(TAG,savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_set_group_info,container,false);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.done).setOnClickListener(this);

        groupName=(TextView)view.findViewById(R.id.group_name);
        groupRemarks=(TextView)view.findViewById(R.id.group_remarks);

        final TextView group_remarks_number = (TextView)view.findViewById(R.id.group_remarks_number);
        // The watcher is attached before the remarks are filled from the arguments. That setText
        // triggers afterTextChanged, so the counter starts at the initial length; 7 characters
        // show "7/25".
        groupRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the length; nothing here limits input to 25.
                group_remarks_number.setText(editable.length()+"/25");
            }
        });

        groupId = getArguments().getInt("group_id");
        groupName.setText(getArguments().getString("group_name"));
        groupRemarks.setText(getArguments().getString("group_remarks"));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context =context;
    }

    @Override
    public String getName() {
        return "班级基本信息编辑";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.done) {

            // Only the trimmed name is checked for emptiness, so a name of spaces is rejected,
            // while a valid name is sent untrimmed, as typed.
            String name = groupName.getText().toString().trim();
            if(TextUtils.isEmpty(name)){
                ToastUtil.showToastDialog(getActivity(),R.string.group_err_no_name);
            }else{
                // Only starts the request; the screen closes when the receiver sees code 0.
                DataService.getService().updateGroup(mainApplication.getToken(),groupId,groupName.getText().toString(),groupRemarks.getText().toString());
            }
        }
    }
}
