/*
 * Lists the signed-in teacher's groups and lets the creator edit or delete them. loadData only
 * sends a request through DataService. The result arrives as a get_group_by_teacher broadcast,
 * which fills the adapter, the count text and the empty or content state. Add, update and
 * successful delete broadcasts trigger another loadData, so changes made elsewhere refresh the
 * list. A row tap opens the student list, while the more icon stores the row in currGroup and
 * opens a popup whose actions all act on currGroup.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.create.TCreateGroupNameFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupActiveFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupInfoFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupQAFragment;
import com.briretix.student.lib.clazz.util.DataParse;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.service.HttpResp;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.List;

public class TMyClassFragment extends BaseFragment implements View.OnClickListener {
    Context mContext;
    TextView groupCount;
    TMyClassAdapter adapter;
    BroadcastReceiver receiver;
    PopupWindow popupWindow;
    ImageView topMoreImage;
    ImageView bottomMoreImage;
    /**
     * Group picked through the more icon. It is set before the popup is shown and read by every
     * popup action.
     */
    TeacherGroupEntity currGroup;
    StateLayout mSlLayout;
    /**
     * Empty-state message, which initView replaces when the user cannot create groups.
     */
    int mEmptyRes = R.string.empty_no_class;
    public static final int TEACH_ASSIGN = 302;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. initView finds groupCount and mSlLayout, and initAdapter creates the
        // adapter, and the receiver uses all three. The receiver is registered before loadData so
        // the reply broadcast is not missed.
        View view = inflater.inflate(R.layout.teacher_class_layout, container, false);
        mContext = getActivity();
        initView(view);
        initAdapter(view);
        initBroadcast();
        loadData();
        return view;
    }

    private void initView(View view) {
        // Either the app-wide flag or this user type hides both add controls and switches to the
        // second empty message.
        if (mainApplication.isDisableTeacherCreateClass() || mainApplication.getUser_2().getUserType() == TEACH_ASSIGN) {
            view.findViewById(R.id.group_add).setVisibility(View.GONE);
            view.findViewById(R.id.group_add_i).setVisibility(View.GONE);
            mEmptyRes = R.string.empty_no_class2;
        }
        view.findViewById(R.id.group_add).setOnClickListener(this);
        groupCount = (TextView) view.findViewById(R.id.group_count);
        mSlLayout = view.findViewById(R.id.sl_error);
    }

    private void initAdapter(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.class_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TMyClassAdapter(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new TMyClassAdapter.ClickListener() {
            @Override
            public void click(int position, int id, View v) {
                // Positions index the adapter's live list, so they refer to the rows currently
                // bound.
                if (id == R.id.itemview) {

                    itemClick(adapter.getData().get(position));
                } else if (id == R.id.more_image) {
                    currGroup = adapter.getData().get(position);
                    showPopWindow(v);
                }
            }
        });
    }


    private void initBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A delete reply carries an HttpResp. Code 0 reloads the list, and any other code
                // shows the failure toast.
                if ("group del".equals(action)) {
                    HttpResp httpResp = (HttpResp) intent.getSerializableExtra("data");
                    if (httpResp.getCode() == 0) {
                        loadData();
                    } else {
                        ToastUtil.showToastDialog(getActivity(), R.string.group_del_fail);
                    }
                } else if ("group add".equals(action) || "group update".equals(action)) {
                    loadData();
                } else if ("get_group_by_teacher".equals(action)) {
                    String data = intent.getStringExtra("groupByTeacher");
                    // Parses the reply JSON, then updates the list, the count and the state
                    // together. Zero groups shows the empty message chosen in initView.
                    List<TeacherGroupEntity> entities = DataParse.parseTeacherGroupEntityJson(data, null, null, getActivity());
                    adapter.setData(entities);
                    groupCount.setText(mContext.getString(R.string.group_count, entities.size()));
                    if (entities.size() == 0) {
                        mSlLayout.showEmpty(mEmptyRes);
                    } else {
                        mSlLayout.showContent();
                    }
                } else if ("group del fail".equals(action)) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_del_fail);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("group del");
        intentFilter.addAction("group update");
        intentFilter.addAction("group add");
        intentFilter.addAction("get_group_by_teacher");
        intentFilter.addAction("group del fail");
        // Only senders holding this permission can deliver these actions to the receiver.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    /**
     * Only sends the request; the list changes when the matching broadcast arrives.
     */
    private void loadData() {
        DataService.getService().getMyGroupsById(mainApplication.getToken(),
                mainApplication.getBriretixUserId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_add:
                fragmentContainer.build(mContext)
                        .putExtra("no_title_bar", true)
                        .putExtra("fragment_content_class", TCreateGroupNameFragment.class)
                        .start();
                break;
            // Each popup action uses currGroup and then closes the popup. popupWindow exists at
            // this point because these ids come only from the popup content.
            case R.id.modify_class_name:
                modifyGroupName(currGroup);
                popupWindow.dismiss();
                break;
            case R.id.modify_class_date:
                modifyGroupDate(currGroup);
                popupWindow.dismiss();
                break;
            case R.id.modify_ask_times:
                modifyGroupAskTimes(currGroup);
                popupWindow.dismiss();
                break;
            case R.id.delete_class:
                deleteGroup(currGroup);
                popupWindow.dismiss();
                break;
            // Tapping either arrow icon in the popup simply closes it.
            case R.id.top_more_image:
            case R.id.bottom_more_image:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void itemClick(TeacherGroupEntity teacherGroupEntity) {
        Intent webIntent = new Intent(getActivity(), fragmentContainer.class);
        webIntent.putExtra("fragment_content", "student_list");
        webIntent.putExtra("title", teacherGroupEntity.getGroupName());
        webIntent.putExtra("group_id", teacherGroupEntity.getId());
        webIntent.putExtra("enablejoin", teacherGroupEntity.getEnableJoinNew());
        webIntent.putExtra("group_name", teacherGroupEntity.getGroupName());
        webIntent.putExtra("group_createrId", teacherGroupEntity.getCreaterId());
        startActivity(webIntent);
    }

    /**
     * Builds a new popup on every call and measures the content first, so its size is known before
     * showing. If the space below the tapped icon is smaller than the popup height, the popup
     * opens above with the bottom arrow; otherwise it opens below with the top arrow. Example:
     * with a 1920 px screen, an icon at y 1800 and a 400 px popup, 120 < 400, so it goes above at
     * y 1800 − 400 + 39 dp. In both cases x is the icon's x minus the popup width plus 49 dp.
     */
    private void showPopWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_class_layout, null);
        // This must run before the visibility calls below, because it assigns topMoreImage and
        // bottomMoreImage from this new content.
        setPopClick(contentView);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] location = new int[2];
        view.getLocationInWindow(location);

        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        if (screenHeight - location[1] < contentView.getMeasuredHeight()) {
            topMoreImage.setVisibility(View.GONE);
            bottomMoreImage.setVisibility(View.VISIBLE);
            // groupCount only supplies the window to attach to; the coordinates are absolute
            // within that window.
            popupWindow.showAtLocation(groupCount, Gravity.START | Gravity.TOP
                    , location[0] - contentView.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(mContext, 49), location[1] - contentView.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(mContext, 39));
        } else {
            topMoreImage.setVisibility(View.VISIBLE);
            bottomMoreImage.setVisibility(View.GONE);
            popupWindow.showAtLocation(groupCount, Gravity.START | Gravity.TOP
                    , location[0] - contentView.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(mContext, 49), location[1] - ViewUnitConversionUtil.dp2px(mContext, 4));
        }

    }

    public void setPopClick(View view) {
        view.findViewById(R.id.modify_class_name).setOnClickListener(this);
        view.findViewById(R.id.modify_class_date).setOnClickListener(this);
        view.findViewById(R.id.modify_ask_times).setOnClickListener(this);
        view.findViewById(R.id.delete_class).setOnClickListener(this);
        topMoreImage = (ImageView) view.findViewById(R.id.top_more_image);
        bottomMoreImage = (ImageView) view.findViewById(R.id.bottom_more_image);
        topMoreImage.setOnClickListener(this);
        bottomMoreImage.setOnClickListener(this);
    }

    private void modifyGroupName(TeacherGroupEntity teacherGroupEntity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupInfoFragment.class)
                .putExtra("group_id", teacherGroupEntity.getId())
                .putExtra("group_name", teacherGroupEntity.getGroupName())
                .putExtra("group_remarks", teacherGroupEntity.getGroupRemarks())
                .start();
    }


    private void modifyGroupDate(TeacherGroupEntity teacherGroupEntity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupActiveFragment.class)
                .putExtra("group_id", teacherGroupEntity.getId())
                .putExtra("group_active_begin", teacherGroupEntity.getActiveStartMs())
                .putExtra("group_active_end", teacherGroupEntity.getActiveEndMs())
                .start();
    }

    private void modifyGroupAskTimes(TeacherGroupEntity teacherGroupEntity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupQAFragment.class)
                .putExtra("group_id", teacherGroupEntity.getId())
                .putExtra("group_question_per", teacherGroupEntity.getQuestionPerDay())
                .putExtra("group_question_total", teacherGroupEntity.getQuestionTotal())
                .start();
    }

    /**
     * Asks for confirmation first, and only OK sends the delete request. Its outcome comes back
     * through the group del or group del fail broadcast.
     */
    private void deleteGroup(TeacherGroupEntity teacherGroupEntity) {
        DialogUtil.INSTANCE.showSimpleDialog(requireActivity(),
                R.string.tip,
                R.string.dialog_del_confirm,
                R.string.commonui_cancel,
                () -> null,
                R.string.commonui_ok,
                () -> {
                    DataService.getService().delGroup(
                            mainApplication.getToken(),

                            teacherGroupEntity.getId());
                    return null;
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onCreateView, so broadcasts no longer reach views
        // that have been destroyed.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }
}
