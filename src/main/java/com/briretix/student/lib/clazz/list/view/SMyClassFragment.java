package com.briretix.student.lib.clazz.list.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.FragmentUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetGroupByActiveReq;
import cn.briretix.yxt.http.api.response.UnReadQaNumResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.info.AClassDetailActivity;
import com.briretix.student.lib.clazz.info.AClassPhoneDetailContainerActivity;
import com.briretix.student.lib.clazz.join.JoinGroupFragmentS;
import com.briretix.student.lib.clazz.list.filter.ClassFilterAdapter;
import com.briretix.student.lib.clazz.list.filter.ClassFilterLayout;
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel;
import com.briretix.student.lib.clazz.sort.ClassSortPopWindow;
import com.briretix.student.lib.clazz.util.GetFilterConditions;
import com.briretix.student.lib.course.vm.CourseTaskViewModel;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.model.ClassSortBean;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.service.HttpResp;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SMyClassFragment extends BaseFragment implements View.OnClickListener {

    public static final String SHOW_COVER = "show_cover";
    public static final String HIDE_COVER = "hide_cover";

    public static final int STATE_EXITED_CLASS = 2;
    private static final int LABEL_SORT = 0;
    private static final int SORT_KEY_TIME = 1;
    private static final int SORT_KEY_NAME = 2;
    private static final int SORT_TYPE_UP = 1;
    private static final int SORT_TYPE_DOWN = -1;
    private static final int STATE_ALL = -1;
    private static final int STATE_OVERDUE = 0;
    private static final int STATE_NOT_OVERDUE = 1;
    private static final int LABEL_STATE = 16;
    private static final String TAG = SMyClassFragment.class.getName();
    private static final long TIME_REQUEST_INTERVAL = 60 * 1000;
    List<TeacherGroupEntity> groupList = new ArrayList<>();
    boolean destroy = false;
    Context mContext;
    TextView noClassTv;
    StateLayout mSlLayout;
    private SwipeRefreshLayout refreshLayout;
    private SlideRecyclerView recyclerView;
    private TextView tvCount;
    private boolean isPad = false;
    private TeacherGroupEntity mCurGroup;
    TeacherClassAdapter adapter;
    private int pageNum = 0; //页码
    private int totalCount = 0;
    private boolean mLoading = false;
    private ClassGroupViewModel mClassGroupModel;
    private boolean isFirst = true;
    private ImageView ivBack;

    private LinearLayout mSearchBg;
    private ImageView mSearchClass;
    private LinearLayout mSortBg;
    private ImageView mSortIcon;
    private List<String> mSortList;
    private int mSortKey;
    private int mSortType;
    private int mActive = -1;
    private int mYear;
    private long mCurRequestTime = 0;
    private TeacherGroupEntity mSelectGroup;
    private OnMasterListener mOnMasterListener;
    PadClassAdapter padClassAdapter;
    private CourseTaskViewModel mCourseTaskViewModel;
    private TextView tvSelectedState;
    private ViewGroup rlSelectedState;
    private ImageView ivSelectedState;
    private ClassFilterLayout classFilterLayout;
    private View viewHide;
    PopupWindow popupWindow;
    private int mCurSort;
    private int mCurLabel;
    private ClassSortPopWindow mClassSortPopWindow;
    private ClassSortPopWindow.Listener mClassSortSelectListener = new ClassSortPopWindow.Listener() {
        @Override
        public void onSelect(int sort) {
            mCurSort = sort;
            setSortIcon(sort);
            pageNum = 0;
            newLoadData();
            //记录班级排序规则
            MainApplication.getApplication().setClassSort(sort);
        }
    };

    private ClassSearchFragment.Listener mClassSearchListener = new ClassSearchFragment.Listener() {
        @Override
        public void onAdd() {
            addClass();
        }

        @Override
        public void onSelect(TeacherGroupEntity group) {
            if (group == null) return;
            mSelectGroup = group;
            int position = -1;
            if (!ObjectUtils.isEmpty(groupList)) {
                for (int i = 0; i < groupList.size(); i++) {
                    TeacherGroupEntity entity = groupList.get(i);
                    if (entity != null && group.getId() == entity.getId()) {
                        position = i;
                        break;
                    }
                }
            }
            if (isPad) {
                recyclerView.scrollToPosition(position);
                padClassAdapter.setSelectedPositon(position);
                if (mOnMasterListener != null) {
                    mOnMasterListener.changeItemDetail(mSelectGroup);
                }
            } else {
                itemClick(mSelectGroup);
            }
        }
    };

    private TeacherClassOperationDialog.Listener mMoreSelectListener = new TeacherClassOperationDialog.Listener() {
        @Override
        public void onTop(TeacherGroupEntity teacherGroupEntity) {
            if (mClassGroupModel != null) {
                mClassGroupModel.holdClassTop(getContext(), teacherGroupEntity);
            }
        }

        @Override
        public void onSettingAlias(TeacherGroupEntity teacherGroupEntity) {

        }
    };

    @Override
    public void onDestroy() {
        destroy = true;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPad = MainApplication.getApplication().isPad();
        View view = inflater.inflate(isPad ? R.layout.fragment_my_class_pad : R.layout.fragment_my_class_phone, container, false);
        mContext = getActivity();
        view.findViewById(R.id.add).setOnClickListener(this);
        tvCount = view.findViewById(R.id.tvCount);
        noClassTv = view.findViewById(R.id.no_data_tv);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setErrorClickListener(v -> {
            pageNum = 0;
            newLoadData();
        });
        recyclerView = (SlideRecyclerView) view.findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        mSearchBg = view.findViewById(R.id.search_bg);
        mSearchClass = view.findViewById(R.id.search_class);
        mSortBg = view.findViewById(R.id.sort_bg);
        mSortIcon = view.findViewById(R.id.sort_icon);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TeacherClassAdapter(mContext);
        padClassAdapter = new PadClassAdapter(mContext);
        recyclerView.setLayoutManager(manager);
        if (mainApplication.isPad()) {
            recyclerView.setAdapter(padClassAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
        adapter.setListener(new TeacherClassAdapter.ClickListener() {
            @Override
            public void click(int pos, int resId, View view) {
                recyclerView.closeMenu();
                if (refreshLayout.isRefreshing())
                    return;
                if (adapter == null) return;
                List<TeacherGroupEntity> list = adapter.getData();
                if (ObjectUtils.isOutOfBounds(list, pos)) return;
                mCurGroup = list.get(pos);
                if (mCurGroup == null) return;
                if (resId == R.id.itemview) {
                    itemClick(adapter.getData().get(pos));
                } else if (resId == R.id.more_image) {
                    TeacherClassOperationDialog dialog = new TeacherClassOperationDialog(mContext, mCurGroup, false);
                    dialog.setLocationAndHeight(154);
                    dialog.setListener(mMoreSelectListener);
                } else if (resId == R.id.hold_top) {
                    if (mClassGroupModel != null) {
                        mClassGroupModel.holdClassTop(getContext(), mCurGroup);
                    }
                }
            }
        });
        padClassAdapter.setListener(new PadClassAdapter.ClickListener() {
            @Override
            public void click(int pos, int resId, View view) {
                recyclerView.closeMenu();
                if (refreshLayout.isRefreshing())
                    return;
                if (padClassAdapter == null) return;
                List<TeacherGroupEntity> list = padClassAdapter.getData();
                if (ObjectUtils.isOutOfBounds(list, pos)) return;
                mCurGroup = list.get(pos);
                if (mCurGroup == null) return;
                if (resId == R.id.rlParent) { //item
                    if (mSelectGroup == null || mSelectGroup.getId() != mCurGroup.getId()) {
                        mSelectGroup = list.get(pos);
                        padClassAdapter.setSelectedPositon(pos);
                        if (mOnMasterListener != null) {
                            mOnMasterListener.changeItemDetail(mSelectGroup);
                        }
                    }
                } else if (resId == R.id.hold_top) { //置顶 取消置顶
                    if (mClassGroupModel != null) {
                        mClassGroupModel.holdClassTop(getContext(), mCurGroup);
                    }
                }
            }
        });
        initBroadCast();
        rlSelectedState = view.findViewById(R.id.rlSelectedState);
        tvSelectedState = view.findViewById(R.id.tvSelectedState);
        ivSelectedState = view.findViewById(R.id.ivSelectedState);
        rlSelectedState.setOnClickListener(this);
        if (!isPad) {
            classFilterLayout = view.findViewById(R.id.filterLayout);
            viewHide = view.findViewById(R.id.viewHide);
            if (null != classFilterLayout) {
                classFilterLayout.setClassListener((pos, content) -> {
                    sendBroadcast(false);
                    afterFilter();
                    if (!TextUtils.equals(tvSelectedState.getText().toString(), content)) {
                        tvSelectedState.setText(content);
                        pageNum = 0;
                        newLoadData();
                    }
                });
            }
        }
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            forbiddenScroll();
            pageNum = 0;
            newLoadData();
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (groupList.size() >= totalCount)
                    return;
                int lastVisible = manager.findLastVisibleItemPosition();
                int itemCount = mainApplication.isPad() ? padClassAdapter.getItemCount() : adapter.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading && ++lastVisible == itemCount) {
                    newLoadData();
                }
            }
        });
        if (isPad) {
            mSearchBg.setOnClickListener(this);
            mSortBg.setOnClickListener(this);
        } else {
            mSearchClass.setVisibility(View.VISIBLE);
            mSearchClass.setOnClickListener(this);
            mSortIcon.setOnClickListener(this);
            Bundle arguments = getArguments();
            if (arguments != null) {
                boolean isBack = arguments.getBoolean("state_back_button", false);
                if (isBack) {
                    ivBack = view.findViewById(R.id.iv_back);
                    ivBack.setOnClickListener(this);
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        }
        initData();
        return view;
    }

    private void initData() {
        mClassGroupModel = new ClassGroupViewModel();
        mCurSort = MainApplication.getApplication().getClassSort();
        setSortIcon(mCurSort);
        mSortList = Arrays.asList(getResources().getStringArray(R.array.class_sort));
        mCourseTaskViewModel = new CourseTaskViewModel();
        observerData();
    }

    private void observerData() {
        mClassGroupModel.getMHoldTopGroup().observe(getActivity(), new Observer<TeacherGroupEntity>() {
            @Override
            public void onChanged(TeacherGroupEntity teacherGroupEntity) {
                String content;
                if (teacherGroupEntity.isTop()) {
                    content = getString(R.string.toast_hold_top);
                } else {
                    content = getString(R.string.toast_cancel_top);
                }
                ToastUtil.showToastDialog(getContext(), content);
                updateClassList(teacherGroupEntity);
            }
        });
        mCourseTaskViewModel.getMUnreadData().observe(getActivity(), new Observer<List<UnReadQaNumResp>>() {
            @Override
            public void onChanged(List<UnReadQaNumResp> unReadQaNumRespList) {
                for (UnReadQaNumResp resp : unReadQaNumRespList
                ) {
                    for (TeacherGroupEntity group : groupList
                    ) {
                        if (group.getId() == resp.getGroupId()) {
                            group.setQaNum(resp.getQaNum());
                            group.setQuestionNum(resp.getQuestionNum());
                            group.setTextNum(resp.getTextNum());
                        }
                    }
                }
                if (mainApplication.isPad()) {
                    padClassAdapter.setData(groupList);
                } else {
                    adapter.setData(groupList);
                }
            }
        });
    }

    private void updateClassList(TeacherGroupEntity teacherGroupEntity) {
        if (teacherGroupEntity == null || groupList == null) return;
        List<TeacherGroupEntity> faceGroup = new ArrayList<>();
        faceGroup.addAll(groupList);
        TeacherGroupEntity topGroup = null;
        for (TeacherGroupEntity teacherGroupEntity1 : faceGroup) {
            if (teacherGroupEntity1 != null && teacherGroupEntity.getId() == teacherGroupEntity1.getId()) {
                groupList.remove(teacherGroupEntity1);
                topGroup = teacherGroupEntity1;
                topGroup.setIsTop(teacherGroupEntity.getIsTop());
                break;
            }
        }
        if (topGroup == null) return;
        if (!topGroup.isTop()) {   //查询第一个非置顶班级位置，添加当前班级
            int cancelPosition = -1;
            for (int i = 0; i < groupList.size(); i++) {
                TeacherGroupEntity entity = groupList.get(i);
                if (entity != null && !entity.isTop()) {
                    cancelPosition = i;
                    break;
                }
            }
            if (cancelPosition >= 0) {
                groupList.add(cancelPosition, topGroup);
            } else {
                groupList.add(groupList.size(), topGroup);
            }
        } else {
            groupList.add(0, topGroup); //置顶班级
        }
        if (isPad) {
            int selectPosition = findIndexSelectGroup(groupList, mSelectGroup);
            padClassAdapter.setSelectIndex(selectPosition);
            padClassAdapter.setData(groupList);
        } else {
            adapter.setData(groupList);
        }
    }

    private void forbiddenScroll() {
        recyclerView.setOnTouchListener((v, event) -> {
            if (refreshLayout.isRefreshing()){
                return true;
            }else {
                return false;
            }
        });
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                String action = intent.getAction();
                if ("join group".equals(action)) {
                    HttpResp resp = (HttpResp) intent.getSerializableExtra("data");
                    if (resp.getCode() == 0) {
                        //加入班级，进行刷新
                        mSelectGroup = null;
                        //跳转未过期
                        tvSelectedState.setText(R.string.not_overdue);
                        pageNum = 0;
                        newLoadData();
                    }
                } else if ("class_label_show_tip".equals(action)) {
                    if (System.currentTimeMillis() - mCurRequestTime > TIME_REQUEST_INTERVAL) {
                        getAllClassIDList();
                        mCurRequestTime = System.currentTimeMillis();
                        YXTLog.i(TAG, "Delay 1 minute to initiate a request.");
                    }
                } else if ("action_hold_class_top".equals(action)) {
                    TeacherGroupEntity topGroup = (TeacherGroupEntity) intent.getSerializableExtra("data_top");
                    updateClassList(topGroup);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("join group");
        intentFilter.addAction("class_label_show_tip");
        intentFilter.addAction("action_hold_class_top");
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    private boolean isFilter() {
        if (TextUtils.equals(tvSelectedState.getText().toString(), mContext.getString(R.string.overdue))) {
            return true;
        }
        return false;
    }

    private int findIndexSelectGroup(List<TeacherGroupEntity> data, TeacherGroupEntity select) {
        if (data == null || select == null) return -1;
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            TeacherGroupEntity item = data.get(i);
            if (item.getId() == select.getId()) { //上次记录
                position = i;
                break;
            }
        }
        return position;
    }

    private boolean isPad() {
        if (mOnMasterListener != null) {
            return mOnMasterListener.isTwoPane();
        }
        return false;
    }

    private void addClass() {
        fragmentContainer.build(getActivity()).putExtra("fragment_content_class", JoinGroupFragmentS.class)
                .putExtra("no_title_bar", true).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            newLoadData();
            isFirst = false;
        } else {
            getAllClassIDList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            getAllClassIDList();
    }

    @Override
    public String getName() {
        return "我的班级";
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    BroadcastReceiver receiver;

    @Override
    public void onClick(View view) {
        String totalNum = mContext.getString(R.string.group_count, totalCount);
        long selectId = mSelectGroup == null ? 0 : mSelectGroup.getId();
        switch (view.getId()) {
            case R.id.add:
                addClass();
                break;
            case R.id.iv_back:
                //返回
                requireActivity().finish();
                break;
            case R.id.search_bg:
                //班级搜索
                ClassSearchFragment searchFragment = new ClassSearchFragment(totalNum, selectId, mYear, mActive, mSortKey, mSortType, mClassSearchListener);
                Fragment master = getFragmentManager().findFragmentById(R.id.fl_master);
                FragmentUtils.INSTANCE.addBack(getParentFragmentManager(), R.id.fl_master, searchFragment, master);
                break;
            case R.id.sort_bg:
                //班级排序
                mCurLabel = LABEL_SORT;
                popWindowSet(mSortBg, mSortList, mSortList.get(mCurSort));
                break;
            case R.id.search_class:
                //班级搜索
                if(mClassSortPopWindow != null && mClassSortPopWindow.isShowing()){
                    mClassSortPopWindow.dismiss();
                }
                ClassSearchFragment searchFragment2 = new ClassSearchFragment(totalNum, selectId, mYear, mActive, mSortKey, mSortType, mClassSearchListener);
                Fragment master2 = getFragmentManager().findFragmentById(R.id.fl_master);
                FragmentUtils.INSTANCE.addBack(getParentFragmentManager(), R.id.fl_master, searchFragment2, master2);
                break;
            case R.id.sort_icon:
                //班级排序
                if (isPad) {
                    return;
                }
                if (classFilterLayout != null && classFilterLayout.getVisibility() == View.VISIBLE) {
                    afterFilter();
                    setMaskVisibility(false);
                }
                showClassSort();
                break;
            case R.id.rlSelectedState:
                mCurLabel = LABEL_STATE;
                if(mClassSortPopWindow != null && mClassSortPopWindow.isShowing()){
                    mClassSortPopWindow.dismiss();
                }
                if (isPad) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        afterFilter();
                    } else {
                        padProcessState();
                    }
                } else {
                    if (classFilterLayout == null) {
                        return;
                    }
                    if (classFilterLayout.getVisibility() == View.VISIBLE) {
                        afterFilter();
                        sendBroadcast(false);
                    } else {
                        phoneProcessState();
                        sendBroadcast(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void itemClick(TeacherGroupEntity teacherGroupEntity) {
        if (teacherGroupEntity == null) return;
        if (mOnMasterListener != null && mainApplication.isPad()) {
            if (mSelectGroup == null || mSelectGroup.getId() != teacherGroupEntity.getId()) {
                mSelectGroup = teacherGroupEntity;
                mOnMasterListener.changeItemDetail(mSelectGroup);
            }
        } else if (hasNoContent()) {
            goToDetail(teacherGroupEntity);
        } else {
            Intent intent = new Intent(getActivity(), AClassPhoneDetailContainerActivity.class);
            intent.putExtra("class_message", teacherGroupEntity);
            startActivity(intent);
        }
    }

    private void goToDetail(TeacherGroupEntity teacherGroupEntity) {
        if (teacherGroupEntity == null) return;
        final Intent intent = new Intent(mContext, AClassDetailActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", teacherGroupEntity.getGroupName());
        intent.putExtra("group_id", teacherGroupEntity.getId());
        intent.putExtra("enablejoin", teacherGroupEntity.getEnableJoinNew());
        intent.putExtra("group_name", teacherGroupEntity.getGroupName());
        intent.putExtra("group_createrId", teacherGroupEntity.getCreaterId());
        intent.putExtra("no_title_bar", true);
        intent.putExtra("class_message", teacherGroupEntity);
        mContext.startActivity(intent);
    }

    private void showClassSort() {
        if(mClassSortPopWindow == null){
            mClassSortPopWindow = new ClassSortPopWindow(mContext, mClassSortSelectListener);
        }
        if(mClassSortPopWindow.isShowing()){
            mClassSortPopWindow.dismiss();
        }else{
            List<ClassSortBean> data = new ArrayList<>();
            for (int i = 0; i < mSortList.size(); i++) {
                data.add(new ClassSortBean(mSortList.get(i), mCurSort == i));
            }
            mClassSortPopWindow.setData(data);
            int[] location = new int[2];
            mSortIcon.getLocationInWindow(location);
            mClassSortPopWindow.showAtLocation(mSortIcon, Gravity.START | Gravity.TOP,
                    location[0] - ViewUnitConversionUtil.dp2px(mContext,5),
                    location[1] + ViewUnitConversionUtil.dp2px(mContext,26));
            mClassSortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setMaskVisibility(false);
                }
            });
            setMaskVisibility(true);
        }

    }

    private void setSortIcon(int sortType) {
        if (mSortIcon == null) return;
        Drawable drawable = getResources().getDrawable(R.drawable.class_name_up);
        switch (sortType) {
            case 0:
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.class_name_down);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.class_time_up);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.class_time_down);
                break;
        }
        if (isPad) {
            drawable.setTint(getResources().getColor(R.color.titleColor));
        } else {
            drawable.setTint(getResources().getColor(R.color.text_hint));
        }
        mSortIcon.setImageDrawable(drawable);
    }

    private void setMaskVisibility(boolean isVisible) {
        if (viewHide != null) {
            viewHide.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        sendBroadcast(isVisible);
    }

    public void setOnMasterListener(AClassMasterFragmentPad listener) {
        mOnMasterListener = listener;
    }

    private void getAllClassIDList() {
        if (groupList.size() == 0) {
            return;
        }
        List<Integer> classIDList = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            classIDList.add(groupList.get(i).getId());
        }
        mCourseTaskViewModel.getUnreadNumber(classIDList);
    }

    private void padProcessState() {
        rlSelectedState.setSelected(true);
        ivSelectedState.setSelected(true);
        List<String> state = GetFilterConditions.getFilterState(mContext);
        if (MainApplication.getApplication().enableExitedClass()){
            state.add(getContext().getString(R.string.exited_class));
        }
        popWindowSet(rlSelectedState, state, tvSelectedState.getText().toString());
    }

    private void phoneProcessState() {
        tvSelectedState.setSelected(true);
        tvSelectedState.setTextColor(ThemeManager.ct.primaryColor);
        ivSelectedState.setSelected(true);
        List<String> state = GetFilterConditions.getFilterState(mContext);
        if (MainApplication.getApplication().enableExitedClass()){
            state.add(getContext().getString(R.string.exited_class));
        }
        dialogSet(state, tvSelectedState.getText().toString());
    }

    private void dialogSet(List<String> data, String content) {
        if (classFilterLayout.getVisibility() != View.VISIBLE) {
            classFilterLayout.setVisibility(View.VISIBLE);
            viewHide.setVisibility(View.VISIBLE);
        }
        classFilterLayout.setListData(data, content);
    }

    //更改状态
    private void afterFilter() {
        ivSelectedState.setSelected(false);
        if (isPad) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
            rlSelectedState.setSelected(false);
        } else {
            tvSelectedState.setTextColor(Color.parseColor("#333333"));
            classFilterLayout.setVisibility(View.GONE);
            viewHide.setVisibility(View.GONE);
        }
    }

    private void popWindowSet(View focus, List<String> state, String content) {
        if (focus == null || ObjectUtils.isEmpty(state)) return;
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_pad_class_fliter, null);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popView.measure(0, 0);
        int[] location = new int[2];
        focus.getLocationInWindow(location);
        popupWindow.showAtLocation(focus, Gravity.START | Gravity.TOP,
                location[0] - ViewUnitConversionUtil.dp2px(mContext,5),
                location[1] + ViewUnitConversionUtil.dp2px(mContext,36));
        popupWindow.setOnDismissListener(() -> afterFilter());
        ShadowLayout shadowLayout = popView.findViewById(R.id.shadow);
        LinearLayout ll = popView.findViewById(R.id.llParent);
        RecyclerView rv = popView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ClassFilterAdapter adapter = new ClassFilterAdapter(mContext);
        adapter.setData(state);
        if (state.contains(content)) {
            adapter.setSelectedPositon(state.indexOf(content));
        }
        rv.setAdapter(adapter);
        rv.setScrollBarSize(0);
        rv.setLayoutManager(manager);
        adapter.setListener((pos, resId, view) -> {
            resultProcess(pos, view);
        });
        if (focus == rlSelectedState) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.height = ViewUnitConversionUtil.dp2px(mContext,40) * state.size() + ViewUnitConversionUtil.dp2px(mContext,14);
            ll.setLayoutParams(layoutParams);
            rv.setScrollBarSize(0);
        } else if (focus == mSortBg) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shadowLayout.getLayoutParams();
            params.width = ViewUnitConversionUtil.dp2px(mContext,130);
            shadowLayout.setLayoutParams(params);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.height = ViewUnitConversionUtil.dp2px(mContext,178);
            ll.setLayoutParams(layoutParams);
            rv.setScrollBarSize(0);
        }
    }

    private void resultProcess(int pos, String content) {
        afterFilter();
        if (LABEL_STATE == mCurLabel) {
            if (!TextUtils.equals(tvSelectedState.getText().toString(), content)) {
                tvSelectedState.setText(content);
                //按状态筛选
                pageNum = 0;
                newLoadData();
            }
        } else {
            mCurSort = pos;
            setSortIcon(pos);
            pageNum = 0;
            newLoadData();
            //记录班级排序规则
            MainApplication.getApplication().setClassSort(pos);
        }
    }

    private void newLoadData() {
        String content = tvSelectedState.getText().toString();
        if (TextUtils.equals(content, mContext.getString(R.string.overdue))) {
            mActive = STATE_OVERDUE;
        } else if (TextUtils.equals(content, mContext.getString(R.string.not_overdue))) {
            mActive = STATE_NOT_OVERDUE; //未过期
        }else if (TextUtils.equals(content, mContext.getString(R.string.exited_class))) {
            mActive = STATE_EXITED_CLASS; //已退出班级
        }

        GetGroupByActiveReq req = new GetGroupByActiveReq();
        req.active = mActive;
        req.pageNum = pageNum;
        //设置排序规则
        //排序 0 名称升序，1 名称降序，2 时间升序，3 时间降序
        if (mCurSort <= 1) {
            mSortKey = SORT_KEY_NAME;
            mSortType = mCurSort != 0 ? SORT_TYPE_DOWN : SORT_TYPE_UP;
        } else {
            mSortKey = SORT_KEY_TIME;
            mSortType = 2 != mCurSort ? SORT_TYPE_DOWN : SORT_TYPE_UP;
        }
        req.sortKey = mSortKey;
        req.sortType = mSortType;
        mLoading = true;
        RetrofitHelper.getService().queryClassList(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mLoading = false)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    YXTLog.d(TAG, "获取班级响应code：" + resp.getCode());
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (resp.getCode() == 0) {
                        totalCount = resp.total;
                    }
                    if (pageNum == 0) {
                        groupList.clear();
                    }
                    groupList.addAll(resp.list);
                    if (groupList.size() < totalCount) {
                        pageNum++;
                    }
                    tvCount.setText(mContext.getString(R.string.group_count, totalCount));
                    noClassTv.setVisibility(View.GONE);
                    if (isPad && mOnMasterListener != null) {
                        mOnMasterListener.filterEmpty(totalCount != 0);
                    }
                    if (groupList.size() == 0) {
                        mSlLayout.setVisibility(View.VISIBLE);
                        if (isFilter()) {//过滤结果为空
                            if (isPad) {
                                mSlLayout.showEmptyText(R.string.filter_no_result_pad);
                            } else {
                                mSlLayout.showEmpty(R.string.filter_no_result_phone);
                                mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        } else {//容错 展示空白页
                            if (mainApplication.isPad()) {
                                mSlLayout.showEmptyText(R.string.filter_normal);
                                if (mOnMasterListener != null) {
                                    mOnMasterListener.showEmpty();
                                }
                            } else {
                                mSlLayout.showEmpty(R.string.join_class_null);
                                mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        }
                    }
                    if (groupList != null && groupList.size() > 0) {
                        mSlLayout.setVisibility(View.GONE);
                        if (mainApplication.isPad()) {
                            int position = -1;
                            if (mSelectGroup == null) {
                                if (!ObjectUtils.isEmpty(groupList)) {
                                    position = 0;
                                    mSelectGroup = groupList.get(0);
                                }
                            } else {
                                position = findIndexSelectGroup(groupList, mSelectGroup);
                            }
                            padClassAdapter.setSelectIndex(position);
                            padClassAdapter.setData(groupList);
                            if (mSelectGroup != null) {
                                /**
                                 * 刷新页面
                                 */
                                if (mOnMasterListener != null)
                                    mOnMasterListener.changeItemDetail(mSelectGroup);
                            }
                        } else {
                            adapter.setData(groupList);
                        }
                        getAllClassIDList();
                    } else {
                        mSlLayout.setVisibility(View.VISIBLE);
                        if (isPad()) {
                            padClassAdapter.setData(new ArrayList<>());
                        } else {
                            adapter.setData(new ArrayList<>());
                        }
                    }
                }, error -> {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (groupList.isEmpty()) {
                        mSlLayout.showError();
                    }
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        YXTLog.d(TAG, "获取班级响应code：" + error.getMessage());
                    }
                });
    }

    private void sendBroadcast(boolean b) {
        if (null != mContext) {
            mContext.sendBroadcast(new Intent(b ? SHOW_COVER : HIDE_COVER));
        }
    }
}
