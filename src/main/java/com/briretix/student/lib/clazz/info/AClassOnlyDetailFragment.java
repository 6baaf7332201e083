/*
 * Shows a class's details from the TeacherGroupEntity passed in the arguments, with a switch that
 * sets whether joining is enabled and a back button that finishes the host activity. onCreateView
 * reads the arguments and fills describeLayout, swapping in a fresh layout for teachers or
 * assistants on a pad. onViewCreated, and onResume on a phone, call loadData, which asks
 * ClassGroupViewModel for the group info and, for users who are neither teacher nor assistant, for
 * the student's own group info. That second result reaches describeLayout through the observer set
 * in onCreate.
 */
package com.briretix.student.lib.clazz.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel;
import com.briretix.student.lib.clazz.view.ClassDescribeLayout;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class AClassOnlyDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = AClassOnlyDetailFragment.class.getSimpleName();
    public static final String EXTRA_GROUPID = "group_id";
    public static final String EXTRA_ENABLEJSON = "enablejoin";
    private ImageView back;
    Context context;

    /**
     * groupId, groupName and createrId come from the arguments in onCreateView; entity drives what
     * is shown and loaded.
     */
    int groupId;
    String groupName;
    int createrId;

    List<String> options;

    // 通知
    BroadcastReceiver recv;
    ClassGroupViewModel mClassModel;
    private ClassDescribeLayout describeLayout;
    private TeacherGroupEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mClassModel = new ClassGroupViewModel();
        // The observer uses describeLayout when data arrives; the request is made from loadData,
        // which runs only after onCreateView has set describeLayout.
        mClassModel.getGroupInfoByStudent().observe(this, (TeacherGroupEntity entity) -> describeLayout.showAskPerDay(entity));
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a phone this reloads each time the fragment resumes, including just after the load in
        // onViewCreated; it waits until entity has been read from the arguments.
        if (!mainApplication.isPad() && entity != null) loadData();
    }

    private void loadData() {
        mClassModel.getGroupInfo(entity.getId());
        // 获取我的每日一问
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            mClassModel.getGroupInfoByStudent(entity.getId(),
                    mainApplication.user
                            .getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_student_content, container, false);
        back = (ImageView) v.findViewById(R.id.bt_back);
        back.setOnClickListener(this);

        // Without arguments there is no class to show, so the host activity is finished and no
        // view is returned.
        if (getArguments() == null) {
            YXTLog.d(TAG, "onCreateView getArguments() is null");
            getActivity().finish();
            return null;
        } else {
            groupId = getArguments().getInt(EXTRA_GROUPID);
            groupName = getArguments().getString("group_name");
            createrId = getArguments().getInt("group_createrId");
            entity = (TeacherGroupEntity) getArguments().getSerializable("class_message");
        }
        describeLayout = v.findViewById(R.id.classlayout);
        // For a teacher or assistant on a pad, a new layout takes the inflated one's place in v,
        // with its id and layout params.
        if (mainApplication.isPad() && mainApplication.isTeacherOrAssistant()) {
            ViewGroup parent = (ViewGroup) describeLayout.getParent();
            ViewGroup.LayoutParams params = describeLayout.getLayoutParams();
            int index = parent.indexOfChild(describeLayout);
            parent.removeView(describeLayout);
            describeLayout = new ClassDescribeLayout(getContext());
            describeLayout.setId(R.id.classlayout);
            parent.addView(describeLayout, index, params);
        }
        describeLayout.showDetail(entity);
        describeLayout.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch can fire before a class is known; with no entity there is no id to
                // send.
                if (entity == null) {
                    return;
                }
                // The switch state goes to the server as 1 for checked and 0 for unchecked.
                mClassModel.setEnableJoin(entity.getId(), isChecked ? 1 : 0);
            }
        });
        options = new ArrayList<>();
        // getEndTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; once the class has ended the invite row is shown at half opacity.
        if (entity.getEndTime() < System.currentTimeMillis()) {
            v.findViewById(R.id.ll_Invite).setAlpha(0.5f);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassModel.getGroupInfo().observe(getViewLifecycleOwner(), new Observer<TeacherGroupEntity>() {
            @Override
            public void onChanged(TeacherGroupEntity teacherGroupEntity) {

            }
        });
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back) {
            getActivity().finish();
        }
    }

    @Override
    public String getName() {
        return "班级详情";
    }
}
