/*
 * Shows a teacher's class groups as a paged list that can be filtered by year and active state,
 * sorted by name or time, searched, pinned, aliased, edited and deleted, with separate phone and
 * tablet layouts. newLoadData builds a request from the filter labels and the sort index, appends
 * each page into groupList and passes it to whichever adapter is active; a follow-up unread-count
 * request then copies counts onto the loaded rows. Broadcasts, an EventBus alias event and two
 * view models push changes back into the same groupList. On tablets a master listener receives the
 * selected group so a detail pane can follow the list.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.FragmentUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetGroupByActiveReq;
import cn.briretix.yxt.http.api.response.UnReadQaNumResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.create.TCreateGroupNameFragment;
import com.briretix.student.lib.clazz.info.AClassDetailActivity;
import com.briretix.student.lib.clazz.info.AClassPhoneDetailContainerActivity;
import com.briretix.student.lib.clazz.list.filter.ClassFilterAdapter;
import com.briretix.student.lib.clazz.list.filter.ClassFilterLayout;
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel;
import com.briretix.student.lib.clazz.settings.SettingClassAliasDialog;
import com.briretix.student.lib.clazz.settings.TsetGroupActiveFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupInfoFragment;
import com.briretix.student.lib.clazz.settings.TsetGroupQAFragment;
import com.briretix.student.lib.clazz.sort.ClassSortPopWindow;
import com.briretix.student.lib.clazz.util.GetFilterConditions;
import com.briretix.student.lib.clazz.view.TJoinCodeDialog;
import com.briretix.student.lib.course.vm.CourseTaskViewModel;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.model.ClassSortBean;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.model.event.ClassAliasEvent;
import cn.briretix.yxt.http.service.HttpResp;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fragment for the class list; it also serves as the click listener for header, filter and sort
 * views.
 */
public class TClassListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TClassListFragment.class.getName();

    /**
     * User type whose holder, like a user with class creation disabled, gets no create button and
     * a different empty-list text.
     */
    public static final int TEACH_ASSIGN = 0x12E;

    /**
     * Header text showing the total class count; bound to group_count, or to headerTitle on
     * layouts without that view.
     */
    TextView groupCount;

    /**
     * Both adapters are always built, but only the one matching the device type is attached to the
     * recycler and receives data.
     */
    TeacherClassAdapter adapter;
    PadClassAdapter padClassAdapter;

    Context mContext;

    /**
     * Tablet filter or sort popup built by popWindowSet; afterFilter dismisses it and sets it to
     * null, so any non-null value is the one currently shown.
     */
    PopupWindow popupWindow;

    private ImageView ivSelectedState, ivSelectedYear;

    private TextView tvSelectedState, tvSelectedYear;

    private ViewGroup rlSelectedState;

    private RelativeLayout rlSelectedYear, rlBack;

    private ClassFilterLayout classFilterLayout;//dialog方式筛选

    private View viewHide;

    private static final int STATE_ALL = -1; //全部
    private static final int STATE_OVERDUE = 0; //已过期
    private static final int STATE_NOT_OVERDUE = 1; //未过期

    /**
     * Host callback that dims or restores a cover around the phone filter and sort menus; may be
     * null.
     */
    private CoverViewInter inter;

    private boolean isPad = false; // 是否平板

    /**
     * Backing list shared by both adapters, the unread-count merge and the pin reordering; page 0
     * replaces it, later pages append to it.
     */
    private List<TeacherGroupEntity> groupList = new ArrayList<>();

    /**
     * Index of the next page to request; set to 0 for every full reload and advanced only while
     * fewer rows than totalCount are held.
     */
    private int pageNum = 0;
    /**
     * Total reported by the last successful list response; drives load-more, the header count and
     * the filter-empty callback.
     */
    private int totalCount = 0;

    private SlideRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    StateLayout mSlLayout;

    /**
     * Registered in initBroadcast and unregistered in onDestroyView, so it lives exactly as long
     * as the view.
     */
    BroadcastReceiver receiver;

    /**
     * Tablet master/detail host; told about the selected group, filter emptiness and the empty
     * state. May be null.
     */
    private OnMasterListener mOnMasterListener;

    /**
     * True until the first onResume, which does the initial full load; later resumes only refresh
     * unread counts.
     */
    private boolean isFirst = true;
    //-1 全部 0 已过期 1 未过期
    private int mActive = -1;

    /**
     * Handles pinning and alias changes and publishes the pinned group through a LiveData observed
     * in observerData.
     */
    private ClassGroupViewModel mClassGroupModel;

    /**
     * 两次获取课程通知的最小间隔（毫秒）
     */
    private static final long TIME_REQUEST_INTERVAL = 60000L;

    /**
     * 上次获取课程通知的时间
     */
    private long mCurRequestTime = 0;

    /**
     * Fetches unread counts for a list of class IDs; results arrive through its LiveData observed
     * in observerData.
     */
    private CourseTaskViewModel mCourseTaskViewModel;

    /**
     * Sort direction sent as req.sortType; derived from mCurSort in newLoadData.
     */
    private static final int SORT_TYPE_DOWN = -1;
    private static final int SORT_TYPE_UP = 1;

    /**
     * Sort key sent as req.sortKey; indices 0 and 1 of mCurSort map to name, 2 and 3 to time.
     */
    private static final int SORT_KEY_NAME = 2;
    private static final int SORT_KEY_TIME = 1;

    /**
     * Last parsed year and the sort key and direction of the last request, also handed to the
     * search fragment so it queries with the same conditions.
     */
    private int mYear;
    private int mSortKey;
    private int mSortType;
    /**
     * Empty-list text on phones when no filter is active; switched to empty_no_class2 for users
     * who cannot create classes.
     */
    int mEmptyRes = R.string.empty_no_class;
    private ImageView mSearchClass;
    private ImageView mSortIcon;
    private LinearLayout mSortBg, mSearchBg;
    /**
     * Selected index in mSortList (0 name up, 1 name down, 2 time up, 3 time down); persisted
     * through MainApplication.setClassSort.
     */
    private int mCurSort;

    /**
     * Group whose row or menu was last touched; used by the popup actions in onClick and by the
     * alias and pin calls.
     */
    TeacherGroupEntity mCurGroup;
    /**
     * 排序的 PopWindow
     */
    private ClassSortPopWindow mClassSortPopWindow;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public void setOnMasterListener(OnMasterListener listener) {
        this.mOnMasterListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are built with new rather than through a ViewModelProvider, so they are
        // recreated with each fragment instance.
        mClassGroupModel = new ClassGroupViewModel();
        mCourseTaskViewModel = new CourseTaskViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tablet layout is chosen from the application flag, and several lookups later depend
        // on which layout was inflated.
        View rootView = inflater.inflate(mainApplication.isPad() ? R.layout.teacher_class_layout_pad : R.layout
                .teacher_class_layout, container, false);
        // Order matters: initView binds mSortIcon and the filter labels that initData and
        // newLoadData read, and initAdapter binds the recycler that the refresh listener and
        // scroll handling use.
        mContext = getActivity();
        isPad = MainApplication.getApplication().isPad();
        initView(rootView);
        initData();
        initAdapter(rootView);
        initBroadcast();
        return rootView;
    }

    private void initData() {
        // Paired with the unregister in onDestroyView so the next view creation can register the
        // same listener object again.
        EventBus.getDefault().register(mEventListener);
        observerData();
        // Restores the persisted sort index before the first load so the request and the icon
        // agree, e.g. a stored 3 gives the time-down icon and a time-descending query.
        mCurSort = MainApplication.getApplication().getClassSort();
        setSortIcon(mCurSort);
        mSortList = Arrays.asList(getResources().getStringArray(R.array.class_sort));
    }

    private void initView(View rootView) {
        // Creation is hidden when it is disabled globally or the user has the TEACH_ASSIGN type;
        // both possible create views are checked because each layout has only one of them.
        if (mainApplication.isDisableTeacherCreateClass() || (mainApplication.getUser_2() != null &&
                mainApplication.getUser_2().getUserType() == TEACH_ASSIGN)) {
            if (rootView.findViewById(R.id.group_add) != null) {
                rootView.findViewById(R.id.group_add).setVisibility(View.GONE);
            }
            if (rootView.findViewById(R.id.headerRightAction) != null) {
                rootView.findViewById(R.id.headerRightAction).setVisibility(View.GONE);

            }
            mEmptyRes = R.string.empty_no_class2;
        } else {
            // Phone layouts use group_add; when it is absent the header's right action is turned
            // into the create button instead.
            View createView = rootView.findViewById(R.id.group_add);
            if (createView == null) {
                createView = rootView.findViewById(R.id.headerRightAction);
                ((TextView) createView).setText(getString(R.string.group_create));
                createView.setVisibility(View.VISIBLE);
            }
            createView.setOnClickListener(this);
        }
        groupCount = rootView.findViewById(R.id.group_count);
        if (groupCount == null) {
            groupCount = rootView.findViewById(R.id.headerTitle);
        }
        mSlLayout = rootView.findViewById(R.id.sl_error);
        rlSelectedYear = rootView.findViewById(R.id.rlSelectedYear);
        tvSelectedYear = rootView.findViewById(R.id.tvSelectedYear);
        ivSelectedYear = rootView.findViewById(R.id.ivSelectedYear);
        rlSelectedYear.setOnClickListener(this);

        rlSelectedState = rootView.findViewById(R.id.rlSelectedState);
        tvSelectedState = rootView.findViewById(R.id.tvSelectedState);
        ivSelectedState = rootView.findViewById(R.id.ivSelectedState);
        rlSelectedState.setOnClickListener(this);

        mSearchBg = rootView.findViewById(R.id.search_bg);
        mSearchClass = rootView.findViewById(R.id.search_class);

        mSortBg = rootView.findViewById(R.id.sort_bg);
        mSortIcon = rootView.findViewById(R.id.sort_icon);

        // Tablets open search and sort from their background areas; phones use the icons and may
        // show a back button when the caller passes state_back_button.
        if (isPad) {
            mSearchBg.setOnClickListener(this);
            mSortBg.setOnClickListener(this);
        } else {
            mSearchClass.setVisibility(View.VISIBLE);
            mSearchClass.setOnClickListener(this);

            mSortIcon.setOnClickListener(this);
            Bundle arguments = getArguments();
            if (arguments != null && arguments.getBoolean("state_back_button", false)) {
                rlBack = rootView.findViewById(R.id.rlBack);
                rlBack.setOnClickListener(this);
                rlBack.setVisibility(View.VISIBLE);
            }
        }

        // The inline filter layout and its mask exist only on phones; choosing an item hides the
        // host cover and goes through resultProcess like the tablet popup does.
        if (!isPad) {
            classFilterLayout = rootView.findViewById(R.id.filterLayout);
            viewHide = rootView.findViewById(R.id.viewHide);
            classFilterLayout.setClassListener((position, data) -> {
                if (inter != null) {
                    inter.showCover(false);
                }

                resultProcess(position, data);
            });

        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // A pull-to-refresh blocks list touches until the refresh ends and reloads from page 0.
        refreshLayout.setOnRefreshListener(() -> {
            forbiddenScroll();
            pageNum = 0;
            newLoadData();
        });
    }

    /**
     * 正在刷新的时候则禁止滑动
     */
    private void forbiddenScroll() {
        // Installs a touch listener that consumes every touch while the refresh indicator is
        // spinning and passes touches through otherwise.
        recyclerView.setOnTouchListener((v, event) -> {
            if (refreshLayout.isRefreshing()) {
                return true;
            }
            return false;
        });
    }

    private void initAdapter(View rootView) {
        // Builds the vertical recycler, attaches the adapter for the device type, and wires
        // load-more plus the row click handlers for both adapters.
        recyclerView = (SlideRecyclerView) rootView.findViewById(R.id.class_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);

        adapter = new TeacherClassAdapter(mContext);
        padClassAdapter = new PadClassAdapter(mContext);

        recyclerView.setLayoutManager(manager);
        if (mainApplication.isPad()) {
            recyclerView.setAdapter(padClassAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more runs only while more rows exist and the last row is visible after
                // scrolling stops; with 25 total and 20 loaded, last visible index 19 and an item
                // count of 20 give 19 + 1 == 20, so the next page is requested.
                if (groupList.size() >= totalCount) {
                    return;
                }
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount;
                if (mainApplication.isPad()) {
                    totalItemCount = padClassAdapter.getItemCount();
                } else {
                    totalItemCount = adapter.getItemCount();
                }

                // 滑动停止且已到底部时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == totalItemCount) {
                    newLoadData();
                }
            }
        });

        // Phone row clicks: the row opens the class, the more button opens the operation dialog,
        // and the swipe-menu buttons pin the class or edit its alias.
        adapter.setListener(new TeacherClassAdapter.ClickListener() {
            @Override
            public void click(int position, int id, View view) {
                // Any open swipe menu is closed first, and clicks during a refresh are dropped
                // because the adapter data may be about to be replaced.
                recyclerView.closeMenu();

                if (refreshLayout.isRefreshing()) {
                    return;
                }
                if (adapter == null) return;
                List<TeacherGroupEntity> groupEntityList = adapter.getData();
                // The position comes from the adapter, so it is bounds-checked against the
                // adapter's own data before lookup.
                if (ObjectUtils.isOutOfBounds(groupEntityList, position)) return;
                mCurGroup = groupEntityList.get(position);
                if (mCurGroup == null) return;
                if (id == R.id.itemview) {
                    itemClick(mCurGroup);
                } else if (id == R.id.more_image) {
                    // 弹框提供固顶和修改班级名称功能
                    boolean canOperaClass = mClassGroupModel.canOperaClass(mCurGroup);
                    // The dialog gets whether the teacher may operate on this class and uses one
                    // height when operations are allowed and a smaller one otherwise.
                    TeacherClassOperationDialog dialog = new TeacherClassOperationDialog(mContext, mCurGroup,
                            canOperaClass);
                    if (canOperaClass) {
                        /** 班级结束时间*/
                        long endTime = mCurGroup.getEndTime();
                        //当前时间
                        long currentTime = System.currentTimeMillis();
                        if (endTime < currentTime) {
                            dialog.setLocationAndHeight(234);
                        } else {
                            dialog.setLocationAndHeight(234);
                        }
                    } else {
                        dialog.setLocationAndHeight(154);
                    }
                    // Pin and alias choices from the dialog come back through mMoreSelectListener.
                    dialog.setListener(mMoreSelectListener);
                } else if (id == R.id.hold_top) {
                    if (mClassGroupModel != null) {
                        mClassGroupModel.holdClassTop(getContext(), mCurGroup);
                    }
                } else if (id == R.id.setting_alias) {
                    showSettingAlias(mCurGroup.getId(), mCurGroup.getGroupName(), mCurGroup.getGroupAlias());
                }
            }
        });

        // Tablet row clicks: selecting a row updates the highlight and the detail pane; pin and
        // alias behave as on phones.
        padClassAdapter.setListener(new PadClassAdapter.ClickListener() {
            @Override
            public void click(int position, int id, View view) {
                recyclerView.closeMenu();

                if (refreshLayout.isRefreshing()) {
                    return;
                }
                if (padClassAdapter == null) return;
                List<TeacherGroupEntity> groupEntityList = padClassAdapter.getData();
                if (ObjectUtils.isOutOfBounds(groupEntityList, position)) return;
                mCurGroup = groupEntityList.get(position);
                if (mCurGroup == null) return;
                // Selecting the row that is already selected returns early so the detail pane is
                // not reloaded.
                if (id == R.id.rlParent) {
                    // 显示详情
                    if (mSelectGroup != null && mSelectGroup.getId() == mCurGroup.getId()) {
                        return;
                    }
                    mSelectGroup = groupEntityList.get(position);
                    padClassAdapter.setSelectedPositon(position);
                    if (mOnMasterListener != null) {
                        mOnMasterListener.changeItemDetail(mSelectGroup);
                    }
                } else if (id == R.id.hold_top) {
                    // 固顶
                    if (mClassGroupModel != null) {
                        mClassGroupModel.holdClassTop(getContext(), mCurGroup);
                    }
                } else if (id == R.id.setting_alias) {
                    // 设置别名
                    showSettingAlias(mCurGroup.getId(), mCurGroup.getGroupName(), mCurGroup.getGroupAlias());
                }
            }
        });
    }

    /**
     * Receives group add, update and delete results, student changes, pin changes and unread-tip
     * requests; most reset pageNum to 0 and reload. Any active refresh indicator is stopped first.
     */
    private void initBroadcast() {
        // 监听数据刷新广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if ("group del".equals(action)) {
                    mSelectGroup = null;
                    // A delete result with code 0 clears the tablet selection and reloads page 0
                    // so the next load selects the first row; other codes show a failure toast.
                    HttpResp data = (HttpResp) intent.getSerializableExtra("data");
                    if (data.getCode() == 0) {
                        //删除刷新当前页
                        pageNum = 0;
                        newLoadData();
                    } else {
                        ToastUtil.showToastDialog(getActivity(), R.string.group_del_fail);
                    }
                } else if ("group add".equals(action)) {
                    String result = intent.getStringExtra("data");
                    try {
                        // The add result arrives as a JSON string; code 0 is success, 1004 shows
                        // the group_name_equal toast, and other codes show a generic failure.
                        // Parse errors are only logged.
                        JSONObject responseJson = new JSONObject(result);
                        int code = responseJson.optInt("code", -1);
                        if (code == 0) {
                            mSelectGroup = null;
                            JSONObject obj = responseJson.getJSONObject("obj");
                            String groupCode = obj.optString("groupCode", "");
                            String className = intent.getStringExtra("className");
                            // After a successful add both filter labels return to their defaults,
                            // so isFilter becomes false and the reload covers all years of
                            // unexpired classes.
                            tvSelectedYear.setText(R.string.general_all);
                            tvSelectedState.setText(R.string.not_overdue);

                            // The join code dialog is shown 500 ms after the reload starts and
                            // only if the fragment still has an activity.
                            pageNum = 0;
                            newLoadData();
                            // 添加成功后延时显示班级加入码
                            new Handler().postDelayed(() -> {
                                if (getActivity() != null) {
                                    new TJoinCodeDialog(getActivity(), groupCode, className).show();
                                }
                            }, 500);
                        } else if (code == 1004) {
                            ToastUtil.showToastDialog(getActivity(), R.string.group_name_equal);
                        } else {
                            ToastUtil.showToastDialog(getActivity(), R.string.group_add_fail);
                        }
                    } catch (Exception exception) {
                        YXTLog.d(TAG, "数据处理出错 " + exception.toString());
                    }


                } else if ("group update".equals(action)) {
                    // The list reloads from page 0, so loaded rows are replaced rather than
                    // appended again.
                    pageNum = 0;
                    newLoadData();
                } else if ("group del fail".equals(action)) {
                    ToastUtil.showToastDialog(getActivity(), R.string.group_del_fail);
                } else if ("class_label_show_tip".equals(action)) {
                    // 如果上次获取的时间距离现在为1分钟以上，则获取课程标签
                    if ((System.currentTimeMillis() - mCurRequestTime) > TIME_REQUEST_INTERVAL) {
                        // 获取班级所有班级IDList
                        getAllClassIDList();
                        // Throttled by TIME_REQUEST_INTERVAL: with a request at time t, a tip at t
                        // + 30 s is ignored and one at t + 61 s fetches again. Because
                        // mCurRequestTime starts at 0, the first tip always passes.
                        mCurRequestTime = System.currentTimeMillis();
                        YXTLog.i(TAG, "Delay 1 minute to initiate a request.");
                    }
                } else if ("remove student".equals(action) || TextUtils.equals("new student add", action)) {
                    //删除刷新当前页
                    // Reloads from page 0 the same way as for "group update".
                    pageNum = 0;
                    newLoadData();
                } else if ("action_hold_class_top".equals(action)) {
                    // A pin change broadcast carries the updated group and is applied locally by
                    // reordering, without a reload.
                    TeacherGroupEntity data = (TeacherGroupEntity) intent.getSerializableExtra("data_top");
                    updateClassList(data);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("group del");
        filter.addAction("group update");
        filter.addAction("group add");
        filter.addAction("group del fail");
        filter.addAction("class_label_show_tip");
        filter.addAction("remove student");
        filter.addAction("new student add");
        filter.addAction("action_hold_class_top");
        // Registered with a permission, so only senders that hold it can deliver these actions.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view and are added
     * again on the next view creation.
     */
    private void observerData() {
        // The owner is this fragment's view, so these observers follow the view lifecycle.
        mClassGroupModel.getMHoldTopGroup().observe(getViewLifecycleOwner(), new Observer<TeacherGroupEntity>() {
            @Override
            public void onChanged(TeacherGroupEntity teacherGroupEntity) {
                //根据固顶状态，显示不同的toast
                String newTip;
                // The toast follows the group's new pinned state, then updateClassList moves the
                // row without a reload.
                if (teacherGroupEntity.isTop()) {
                    newTip = getString(R.string.toast_hold_top);
                } else {
                    newTip = getString(R.string.toast_cancel_top);
                }
                ToastUtil.showToastDialog(requireContext(), newTip);
                //更新班级列表排序，将固顶的班级移动到列表最前面或最后面
                updateClassList(teacherGroupEntity);
            }
        });

        // 更新课程通知标签
        mCourseTaskViewModel.getMUnreadData().observe(getViewLifecycleOwner(), new Observer<List<UnReadQaNumResp>>() {
            @Override
            public void onChanged(List<UnReadQaNumResp> unReadQaNumResps) {
                // Copies the three unread counts onto every loaded entity with a matching group
                // ID, then pushes the whole list to the active adapter; on phones this is how a
                // non-empty page reaches the adapter after newLoadData.
                for (UnReadQaNumResp resp : unReadQaNumResps) {
                    for (TeacherGroupEntity entity : groupList) {
                        if (entity.getId() == resp.getGroupId()) {
                            entity.setQaNum(resp.getQaNum());
                            entity.setQuestionNum(resp.getQuestionNum());
                            entity.setTextNum(resp.getTextNum());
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

    /**
     * 更新班级列表排序
     *
     * @param data 被操作班级的信息
     */
    private void updateClassList(TeacherGroupEntity data) {
        // Reorders one group after a pin change: it is removed from groupList, takes the new pin
        // flag, and is reinserted at the top if pinned or before the first unpinned row if not.
        // Groups not in the list are ignored.
        if (data != null && groupList != null) {
            //因为需要在遍历过程中移除掉，避免添加和删除不在同一个list对象中导致的异常，采用副本进行遍历
            List<TeacherGroupEntity> copyEntities = new ArrayList<>();
            copyEntities.addAll(groupList);
            //找到被操作的班级，更新list中排序
            TeacherGroupEntity groupEntity = null;
            // The loop walks a copy so that removing from groupList does not disturb the
            // iteration; it stops after the first ID match.
            for (TeacherGroupEntity entity : copyEntities) {
                if (entity != null && data.getId() == entity.getId()) {
                    groupList.remove(entity);
                    groupEntity = entity;
                    //一定要更新固顶状态！！
                    groupEntity.setIsTop(data.getIsTop());
                    break;
                }
            }
            if (groupEntity == null) {
                return;
            }
            //需要判断当前要被操作的班级是要固顶还是取消固顶
            if (groupEntity.isTop()) {
                //将班级放置到头部
                groupList.add(0, groupEntity);
            } else {
                //在原始的列表中查找下一个非固顶班级的位置
                int newPosition = -1;
                // Example: unpinning T1 in [T1, T2, A, B] leaves [T2, A, B]; the first unpinned
                // row is A at index 1, giving [T2, T1, A, B]. If no unpinned row remains, the
                // group is appended.
                for (int i = 0; i < groupList.size(); i++) {
                    //找到第一个不是固顶的班级位置
                    TeacherGroupEntity group = groupList.get(i);
                    if (group != null && !group.isTop()) {
                        newPosition = i;
                        break;
                    }
                }
                if (newPosition >= 0) {
                    //将班级插入到该位置
                    groupList.add(newPosition, groupEntity);
                } else {
                    //找不到就插入到列表尾部
                    groupList.add(groupList.size(), groupEntity);
                }
            }
            // iPad需要更新班级中选中的item
            if (isPad) {
                // Reordering shifts positions, so the tablet highlight index is looked up again by
                // the selected group's ID.
                int itemIndex = findIndexSelectGroup(groupList, mSelectGroup);
                padClassAdapter.setSelectIndex(itemIndex);
                padClassAdapter.setData(groupList);
            } else {
                adapter.setData(groupList);
            }
        }
    }

    /**
     * Linear search by group ID; returns -1 for a null list, a null group, or no match.
     */
    private int findIndexSelectGroup(List<TeacherGroupEntity> list, TeacherGroupEntity group) {
        if (list == null || group == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == group.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前班级列表中的班级ID
     */
    private void getAllClassIDList() {
        // 因为没有班级是无法获取，所以这里应该先判断一下
        if (groupList.size() != 0) {
            // Collects the IDs of every loaded group and asks for their unread counts; nothing is
            // requested when the list is empty.
            List<Integer> idList = new ArrayList<>();
            for (TeacherGroupEntity groupEntity : groupList) {
                idList.add(groupEntity.getId());
            }
            mCourseTaskViewModel.getUnreadNumber(idList);
        }
    }

    /**
     * 创建班级
     */
    private void createGroupAction() {
        // Opens the create screen inside the generic fragment container without a title bar.
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", Boolean.valueOf(true))
                .putExtra("fragment_content_class", TCreateGroupNameFragment.class)
                .start();
    }

    @Override
    public void onClick(View v) {
        // Computed before the switch because both search cases pass it, together with the current
        // selection and query conditions, to ClassSearchFragment.
        String groupEmptyCount = mContext.getString(R.string.group_count, Integer.valueOf(totalCount));
        long groupId = mSelectGroup == null ? 0L : mSelectGroup.getId();
        switch (v.getId()) {
            // These popup actions act on mCurGroup and then dismiss popupWindow.
            case R.id.group_add:
            case R.id.headerRightAction:
                createGroupAction();
                break;
            case R.id.modify_class_name://修改班级名称
                modifyGroupName(mCurGroup);
                popupWindow.dismiss();
                break;
            case R.id.top_more_image://取消
                popupWindow.dismiss();
                break;
            case R.id.bottom_more_image://确定
                popupWindow.dismiss();
                break;
            case R.id.modify_class_date://修改班级日期
                modifyGroupDate(mCurGroup);
                popupWindow.dismiss();
                break;
            case R.id.modify_ask_times:
                modifyGroupAskTimes(mCurGroup);
                popupWindow.dismiss();
                break;
            case R.id.delete_class:
                deleteGroup(mCurGroup);
                popupWindow.dismiss();
                break;
            case R.id.rlSelectedYear:
                // The year and state buttons work as toggles: pressing the filter that is already
                // open closes it; otherwise any sort popup is closed and that filter's list opens.
                if (mClassSortPopWindow != null && mClassSortPopWindow.isShowing()) {
                    mClassSortPopWindow.dismiss();
                }
                if (isPad) {
                    // The literals 16 and 17 match LABEL_YEAR and LABEL_STATE, which tell
                    // resultProcess which label a picked value belongs to.
                    if (popupWindow != null && popupWindow.isShowing() && currentFilter == 16) {
                        afterFilter();
                        return;
                    }
                    currentFilter = 16;
                    padProcessYear();
                } else {

                    // On phones both filters share one inline layout, so the other filter's
                    // highlight is cleared before this one is shown.
                    tvSelectedState.setSelected(false);
                    tvSelectedState.setTextColor(Color.parseColor("#333333"));
                    ivSelectedState.setSelected(false);

                    if (classFilterLayout.getVisibility() == View.VISIBLE && currentFilter == 16) {
                        afterFilter();
                        if (inter != null) {
                            inter.showCover(false);
                        }
                        return;
                    }
                    currentFilter = 16;
                    phoneProcessYear();
                    if (inter != null) {
                        inter.showCover(true);
                    }
                }
                break;
            case R.id.rlSelectedState:
                if (mClassSortPopWindow != null && mClassSortPopWindow.isShowing()) {
                    mClassSortPopWindow.dismiss();
                }
                if (isPad) {

                    if (popupWindow != null && popupWindow.isShowing() && currentFilter == 17) {
                        afterFilter();
                        return;
                    }
                    currentFilter = 17;
                    padProcessState();
                } else {
                    tvSelectedYear.setSelected(false);
                    tvSelectedYear.setTextColor(Color.parseColor("#333333"));
                    ivSelectedYear.setSelected(false);

                    if (classFilterLayout.getVisibility() == View.VISIBLE && currentFilter == 17) {
                        afterFilter();
                        if (inter != null) {
                            inter.showCover(false);
                        }
                        return;
                    }
                    currentFilter = 17;
                    phoneProcessState();
                    if (inter != null) {
                        inter.showCover(true);
                    }
                }
                break;

            case R.id.rlBack:
                requireActivity().finish();
                break;
            case R.id.search_class:
                if (mClassSortPopWindow != null && mClassSortPopWindow.isShowing()) {
                    mClassSortPopWindow.dismiss();
                }
                // On phones the search screen is added to fl_main over the fragment tagged tag_c,
                // so back returns to it.
                ClassSearchFragment searchFragment = new ClassSearchFragment(groupEmptyCount, groupId, mYear,
                        mActive, mSortKey, mSortType, mClassSearchListener);
                Fragment topFragment = getFragmentManager().findFragmentByTag("tag_c");
                FragmentUtils.INSTANCE.addBack(getParentFragmentManager(), R.id.fl_main, searchFragment, topFragment);
                break;
            case R.id.search_bg:
                searchFragment = new ClassSearchFragment(groupEmptyCount, groupId, mYear, mActive,
                        mSortKey, mSortType, mClassSearchListener);
                // On tablets the search screen replaces the master pane content in fl_master
                // instead.
                topFragment = getFragmentManager().findFragmentById(R.id.fl_master);
                FragmentUtils.INSTANCE.addBack(getParentFragmentManager(), R.id.fl_master, searchFragment,
                        topFragment);
                break;
            case R.id.sort_bg:
                // currentFilter 0 (LABEL_SORT) makes resultProcess treat the picked row as a sort
                // index.
                currentFilter = 0;
                popWindowSet(mSortBg, mSortList, mSortList.get(mCurSort));
                break;
            case R.id.sort_icon:
                // The phone sort icon closes any open inline filter and its mask before toggling
                // the sort popup; tablets ignore it.
                if (isPad) {
                    return;
                }
                if (classFilterLayout != null && classFilterLayout.getVisibility() == View.VISIBLE) {
                    afterFilter();
                    setMaskVisibility(false);
                }
                showClassSort();
                break;
            default:
                break;
        }
    }

    /**
     * 点击每一个item
     *
     * @param group
     */
    private void itemClick(TeacherGroupEntity group) {
        // On tablets with a master host, only a change of selection updates the detail pane;
        // otherwise the phone detail activity is started with the group.
        if (mOnMasterListener != null && mainApplication.isPad()) {
            if (mSelectGroup == null || mSelectGroup.getId() != group.getId()) {
                mSelectGroup = group;
                mOnMasterListener.changeItemDetail(group);
            }
        } else {
            Intent intent = new Intent(getActivity(), AClassPhoneDetailContainerActivity.class);
            intent.putExtra("class_message", group);
            startActivity(intent);
        }
    }

    /**
     * Starts the class detail activity on its student list tab and passes the group's ID, name,
     * creator, join setting and the group itself; null groups are ignored.
     */
    private void goToDetail(TeacherGroupEntity group) {
        if (group == null) {
            return;
        }
        Intent intent = new Intent(mContext, AClassDetailActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", group.getGroupName());
        intent.putExtra("group_id", group.getId());
        intent.putExtra("enablejoin", group.getEnableJoinNew());
        intent.putExtra("group_name", group.getGroupName());
        intent.putExtra("group_createrId", group.getCreaterId());
        intent.putExtra("no_title_bar", true);
        intent.putExtra("class_message", group);
        mContext.startActivity(intent);
    }

    /**
     * 修改班级名称
     */
    private void modifyGroupName(TeacherGroupEntity group) {
        // Each of the three edit actions opens a settings fragment in the container and passes
        // only the group fields that screen edits.
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", Boolean.valueOf(true))
                .putExtra("fragment_content_class", TsetGroupInfoFragment.class)
                .putExtra("group_id", group.getId())
                .putExtra("group_name", group.getGroupName())
                .putExtra("group_remarks", group.getGroupRemarks())
                .start();
    }

    /**
     * 修改班级日期
     */
    private void modifyGroupDate(TeacherGroupEntity group) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", Boolean.valueOf(true))
                .putExtra("fragment_content_class", TsetGroupActiveFragment.class)
                .putExtra("group_id", group.getId())
                .putExtra("group_active_begin", Long.valueOf(group.getBeginTime()))
                .putExtra("group_active_end", Long.valueOf(group.getEndTime()))
                .start();
    }

    /**
     * 修改提问次数
     */
    private void modifyGroupAskTimes(TeacherGroupEntity group) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", Boolean.valueOf(true))
                .putExtra("fragment_content_class", TsetGroupQAFragment.class)
                .putExtra("group_id", group.getId())
                .putExtra("group_question_per", group.getQuestionPerDay())
                .putExtra("group_question_total", group.getQuestionTotal())
                .start();
    }

    /**
     * 删除班级
     */
    private void deleteGroup(final TeacherGroupEntity group) {
        // Shows a confirm dialog; the cancel callback does nothing, and OK sends the delete
        // request with the user's token and the group ID. The lambdas return null because the
        // dialog helper expects value-returning callbacks.
        DialogUtil.INSTANCE.showSimpleDialog(requireActivity(),
                R.string.tip,
                R.string.dialog_del_confirm,
                R.string.commonui_cancel,
                () -> null,
                R.string.commonui_ok,
                () -> {
                    DataService.getService().delGroup(mainApplication.getToken(), group.getId());
                    return null;
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again only unread counts are refreshed; the list
        // itself is not reloaded.
        if (!hidden) {
            getAllClassIDList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次进入时加载列表，之后只刷新未读数
        if (isFirst) {
            // Done here rather than in onCreateView so the first request starts with the view
            // fully built.
            newLoadData();
            isFirst = false;
        } else {
            getAllClassIDList();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the receiver and EventBus registrations made while the view was created.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    /**
     * 当前筛选类型
     */
    private static final int LABEL_STATE = 17;
    private static final int LABEL_YEAR = 16;
    /**
     * Which picker is open: LABEL_YEAR, LABEL_STATE or LABEL_SORT (0). resultProcess reads it to
     * route a choice.
     */
    private int currentFilter = 0;

    //年份条件
    private void padProcessYear() {
        // Tablet pickers highlight the button and open a popup listing the years, preselecting the
        // year currently shown.
        rlSelectedYear.setSelected(true);
        ivSelectedYear.setSelected(true);
        List<String> yearList = GetFilterConditions.getFilterYear(mContext);
        popWindowSet(rlSelectedYear, yearList, tvSelectedYear.getText().toString());
    }

    //年份条件
    private void phoneProcessYear() {
        // Phone pickers tint the label with the theme color and fill the inline filter layout with
        // the choices.
        tvSelectedYear.setSelected(true);
        tvSelectedYear.setTextColor(ThemeManager.ct.primaryColor);
        ivSelectedYear.setSelected(true);
        List<String> yearList = GetFilterConditions.getFilterYear(mContext);
        dialogSet(yearList, tvSelectedYear.getText().toString());
    }

    //状态条件
    private void padProcessState() {
        rlSelectedState.setSelected(true);
        ivSelectedState.setSelected(true);
        List<String> stateList = GetFilterConditions.getFilterState(mContext);
        popWindowSet(rlSelectedState, stateList, tvSelectedState.getText().toString());
    }

    //状态条件
    private void phoneProcessState() {
        tvSelectedState.setSelected(true);
        tvSelectedState.setTextColor(ThemeManager.ct.primaryColor);
        ivSelectedState.setSelected(true);
        List<String> stateList = GetFilterConditions.getFilterState(mContext);
        dialogSet(stateList, tvSelectedState.getText().toString());
    }

    /**
     * Shows the inline layout and its mask only if hidden, then replaces the list and marks the
     * current text as selected.
     */
    private void dialogSet(List<String> data, String currentText) {
        if (classFilterLayout.getVisibility() != View.VISIBLE) {
            classFilterLayout.setVisibility(View.VISIBLE);
            viewHide.setVisibility(View.VISIBLE);
        }
        classFilterLayout.setListData(data, currentText);
    }

    /**
     * mask对话框,popupw消失且取消筛选
     */
    private void afterFilter() {
        // Closes whichever filter UI is open and clears every filter highlight; it also serves as
        // the tablet popup's dismiss listener.
        ivSelectedYear.setSelected(false);
        ivSelectedState.setSelected(false);
        if (isPad) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
            rlSelectedYear.setSelected(false);
            rlSelectedState.setSelected(false);
        } else {
            tvSelectedYear.setTextColor(Color.parseColor("#333333"));
            tvSelectedState.setTextColor(Color.parseColor("#333333"));
            classFilterLayout.setVisibility(View.GONE);
            viewHide.setVisibility(View.GONE);
        }
    }

    /**
     * pad 筛选popw
     */
    private void popWindowSet(View parent, List<String> content, String currentText) {
        // Builds a new popup each time, anchored 5 dp left of and 36 dp below the parent view;
        // focusable and outside-touchable so a tap outside dismisses it.
        if (parent == null) return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout
                .layout_pad_class_fliter, null);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measured up front with unspecified sizes so the wrap-content window has a size before it
        // is shown.
        contentView.measure(0, 0);
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        popupWindow.showAtLocation(
                parent, Gravity.TOP | Gravity.START,
                location[0] - ViewUnitConversionUtil.dp2px(mContext, 5),
                location[1] + ViewUnitConversionUtil.dp2px(mContext, 36));
        // Dismissing by any route resets the filter highlights and clears popupWindow.
        popupWindow.setOnDismissListener(() -> {
            afterFilter();
        });

        ShadowLayout shadow = contentView.findViewById(R.id.shadow);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        LinearLayout llParent = contentView.findViewById(R.id.llParent);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        ClassFilterAdapter adapter = new ClassFilterAdapter(mContext);
        adapter.setData(content);
        // The entry equal to the current label is highlighted; if the label is not in the list,
        // nothing is highlighted.
        if (content.contains(currentText)) {
            adapter.setSelectedPositon(content.indexOf(currentText));
        }
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        adapter.setListener(new ClassFilterAdapter.ClickListener() {
            @Override
            public void click(int position, int id, String data) {
                resultProcess(position, data);
            }
        });
        // The parent view identifies the picker: the state list gets a 94 dp tall body and the
        // sort list a 130 dp wide, 178 dp tall one; the year list keeps the layout size.
        if (parent == rlSelectedState) { //状态
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llParent
                    .getLayoutParams();
            layoutParams.height = ViewUnitConversionUtil.dp2px(mContext, 94);
            llParent.setLayoutParams(layoutParams);
            rv.setScrollBarSize(0);
        } else if (parent == mSortBg) {
            LinearLayout.LayoutParams layOutParams = (LinearLayout.LayoutParams) shadow.getLayoutParams();
            layOutParams.width = ViewUnitConversionUtil.dp2px(mContext, 130);
            shadow.setLayoutParams(layOutParams);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llParent
                    .getLayoutParams();
            layoutParams.height = ViewUnitConversionUtil.dp2px(mContext, 178);
            llParent.setLayoutParams(layoutParams);
            rv.setScrollBarSize(0);
        }
    }

    /**
     * 筛选过程
     */
    private static final int LABEL_SORT = 0;

    /**
     * Applies a picked value: the filter UI is closed first, then a year or state change reloads
     * page 0 only when the text differs, while a sort pick always reloads and is persisted.
     */
    private void resultProcess(int position, String data) {
        afterFilter();
        if (LABEL_YEAR == currentFilter) {//年限条件
            if (!TextUtils.equals(tvSelectedYear.getText().toString(), data)) {
                tvSelectedYear.setText(data);
                pageNum = 0;
                newLoadData();
            }
        } else if (LABEL_STATE == currentFilter) { //状态条件
            if (!TextUtils.equals(tvSelectedState.getText().toString(), data)) {
                tvSelectedState.setText(data);
                pageNum = 0;
                newLoadData();
            }
        } else {
            mCurSort = position;
            setSortIcon(position);
            pageNum = 0;
            newLoadData();
            MainApplication.getApplication().setClassSort(position);
        }
    }

    /**
     * 获取班列列表
     */
    private void newLoadData() {
        // 筛选条件改变后，请求新接口
        String state = tvSelectedState.getText().toString();
        // The state label becomes the active flag; text other than the two known states leaves
        // mActive as it was, starting at STATE_ALL.
        if (TextUtils.equals(state, mContext.getString(R.string.overdue))) {
            mActive = STATE_OVERDUE;
        } else if (TextUtils.equals(state, mContext.getString(R.string.not_overdue))) {
            mActive = STATE_NOT_OVERDUE;
        }
        GetGroupByActiveReq req = new GetGroupByActiveReq();
        req.active = mActive;
        req.pageNum = pageNum;
        String year = tvSelectedYear.getText().toString();
        // A year is sent only when the label is a specific year; for the all label req.year is
        // left unset.
        if (!TextUtils.isEmpty(year) && !TextUtils.equals(year, mContext.getString(R.string.general_all))) {
            mYear = Integer.parseInt(year);
            req.year = mYear;
        }
        // Example: mCurSort 1 gives SORT_KEY_NAME with SORT_TYPE_DOWN, and 2 gives SORT_KEY_TIME
        // with SORT_TYPE_UP.
        if (mCurSort <= 1) {
            mSortKey = SORT_KEY_NAME;
            mSortType = mCurSort == 0 ? SORT_TYPE_UP : SORT_TYPE_DOWN;
        } else {
            mSortKey = SORT_KEY_TIME;
            mSortType = mCurSort == 2 ? SORT_TYPE_UP : SORT_TYPE_DOWN;
        }
        req.sortKey = mSortKey;
        req.sortType = mSortType;
        // Runs on the IO scheduler and delivers on the main thread; AutoDispose ties the
        // subscription to this fragment, so callbacks stop at the matching lifecycle end event.
        RetrofitHelper.getService()
                .queryClassList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(queryClassListResp -> {
                    YXTLog.d(TAG, "获取班级响应code：" + queryClassListResp.getCode());
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // totalCount changes only on code 0, but the returned list is merged
                    // regardless of the code.
                    if (queryClassListResp.getCode() == 0) {
                        totalCount = queryClassListResp.total;
                    }

                    // Example: page 0 returns 20 of 25, so pageNum becomes 1; page 1 adds 5, the
                    // size equals 25 and pageNum stays at 1.
                    if (pageNum == 0) groupList.clear();
                    groupList.addAll(queryClassListResp.list);

                    if (groupList.size() < totalCount) {
                        pageNum++;
                    }
                    // Tablets keep the selected group by ID across reloads, or select the first
                    // row when nothing is selected, and push it to the detail pane.
                    if (mainApplication.isPad()) {
                        int position = -1;
                        if (mSelectGroup == null) {
                            if (!ObjectUtils.isEmpty(groupList)) {
                                position = 0;
                                mSelectGroup = groupList.get(position);
                            }
                        } else {
                            position = findIndexSelectGroup(groupList, mSelectGroup);
                        }
                        padClassAdapter.setSelectIndex(position);
                        padClassAdapter.setData(groupList);
                        if (mSelectGroup != null && mOnMasterListener != null) {
                            mOnMasterListener.changeItemDetail(mSelectGroup);
                        }
                    } else if (groupList.size() == 0) {
                        // The phone adapter is cleared here only for an empty result; non-empty
                        // data arrives through the unread-count observer.
                        adapter.setData(groupList);
                    }

                    groupCount.setText(mContext.getString(R.string.group_count, Integer.valueOf(totalCount)));


                    // The master host hears whether the filtered query found anything, and again
                    // below whenever rows are shown.
                    if (mOnMasterListener != null && isFilter()) {
                        mOnMasterListener.filterEmpty(totalCount != 0 ? true : false);
                    }
                    /** 判断显示课程空页面内容 */
                    if (groupList.size() == 0) {
                        // An empty result gets a no-result text when a filter is active, or the
                        // normal empty text otherwise; tablets also tell the master host to show
                        // its empty state.
                        if (isFilter()) {
                            if (mainApplication.isPad()) {
                                mSlLayout.showEmptyText(R.string.filter_no_result_pad);
                            } else {
                                mSlLayout.showEmpty(R.string.filter_no_result_phone);
                                mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
                            }
                        } else {
                            if (mainApplication.isPad()) {
                                mSlLayout.showEmptyText(R.string.filter_normal);
                                if (mOnMasterListener != null) mOnMasterListener.showEmpty();
                            } else {
                                mSlLayout.showEmpty(mEmptyRes);
                            }
                        }
                    } else {
                        mSlLayout.showContent();
                        if (mOnMasterListener != null) {
                            mOnMasterListener.filterEmpty(totalCount != 0 ? true : false);
                        }
                    }

                    //获取所有班级ID最新通知课程的数目
                    getAllClassIDList();
                }, throwable -> {
                    // On failure the refresh indicator is stopped and the message logged; the list
                    // keeps its current rows.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        YXTLog.d(TAG, "获取班级响应code：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Callbacks from the search screen: add opens the create screen and select opens the chosen
     * group.
     */
    private ClassSearchFragment.Listener mClassSearchListener = new ClassSearchFragment.Listener() {
        @Override
        public void onAdd() {
            createGroupAction();
        }

        @Override
        public void onSelect(TeacherGroupEntity group) {
            if (group == null) {
                return;
            }
            // Looks up the chosen group's row by ID; index stays -1 when that group is not among
            // the loaded pages.
            mSelectGroup = group;
            int index = -1;
            if (!ObjectUtils.isEmpty(groupList)) {
                for (int i = 0; i < groupList.size(); i++) {
                    TeacherGroupEntity groupEntity = groupList.get(i);
                    if (groupEntity == null) {
                        continue;
                    }
                    if (group != null && group.getId() == groupEntity.getId()) {
                        index = i;
                        break;
                    }
                }
            }
            // Tablets scroll to and highlight the row and update the detail pane; phones open the
            // detail screen as a row click would.
            if (isPad) {
                recyclerView.scrollToPosition(index);
                padClassAdapter.setSelectedPositon(index);
                if (mOnMasterListener != null) {
                    mOnMasterListener.changeItemDetail(mSelectGroup);
                }
            } else {
                // 手机详情
                itemClick(mSelectGroup);
            }
        }
    };

    /**
     * 班级排序
     */
    private List<String> mSortList;

    /**
     * 班级排序的点击事件
     */
    private ClassSortPopWindow.Listener mClassSortSelectListener = new ClassSortPopWindow.Listener() {
        // Same handling as a tablet sort pick in resultProcess: store, update the icon, reload
        // page 0 and persist.
        @Override
        public void onSelect(int position) {
            mCurSort = position;
            setSortIcon(position);
            pageNum = 0;
            newLoadData();
            MainApplication.getApplication().setClassSort(position);
        }
    };

    /**
     * 显示班级排序
     */
    private void showClassSort() {
        // The phone sort popup is created once and toggled; each showing rebuilds its rows so only
        // the current sort is checked.
        if (mClassSortPopWindow == null) {
            mClassSortPopWindow = new ClassSortPopWindow(mContext, mClassSortSelectListener);
        }

        if (mClassSortPopWindow.isShowing()) {
            mClassSortPopWindow.dismiss();
            return;
        }

        List<ClassSortBean> mSortBeanList = new ArrayList<>();
        for (int i = 0; i < mSortList.size(); i++) {
            ClassSortBean bean = new ClassSortBean(mSortList.get(i), mCurSort == i);
            mSortBeanList.add(bean);
        }

        mClassSortPopWindow.setData(mSortBeanList);
        int[] location = new int[2];
        mSortIcon.getLocationInWindow(location);
        // Anchored 5 dp left of and 26 dp below the sort icon; the mask is shown on opening and
        // hidden by the dismiss listener.
        mClassSortPopWindow.showAtLocation(mSortIcon, Gravity.TOP | Gravity.START, location[0] - ViewUnitConversionUtil
                .dp2px(mContext, 5),
                location[1] + ViewUnitConversionUtil.dp2px(mContext, 26));

        mClassSortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setMaskVisibility(false);
            }
        });

        setMaskVisibility(true);
    }

    /**
     * Maps a sort index to its icon, defaulting to name up for 0 or any unknown index, and tints
     * it for the device type.
     */
    private void setSortIcon(int sort) {
        if (mSortIcon == null) {
            return;
        }

        Drawable drawable = getResources().getDrawable(R.drawable.class_name_up);

        switch (sort) {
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
            default:
        }

        if (isPad) {
            drawable.setTint(getResources().getColor(R.color.titleColor));
        } else {
            drawable.setTint(getResources().getColor(R.color.text_hint));
        }

        mSortIcon.setImageDrawable(drawable);
    }

    /**
     * Shows or hides both the local mask view and the host cover, skipping either when absent.
     */
    private void setMaskVisibility(boolean visibility) {
        if (viewHide != null) {
            viewHide.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        if (inter != null) {
            inter.showCover(visibility);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setInter(CoverViewInter inter) {
        this.inter = inter;
    }

    /**
     * True when either label differs from its default, the all-years label and the not-overdue
     * state.
     */
    private boolean isFilter() {
        return !TextUtils.equals(tvSelectedYear.getText().toString(), mContext.getString(R.string.general_all)) ||
                !TextUtils.equals(tvSelectedState.getText().toString(), mContext.getString(R.string
                        .not_overdue));
    }

    /**
     * Implemented by the host to show or hide a cover behind filter and sort menus.
     */
    public interface CoverViewInter {
        void showCover(boolean visibility);
    }

    private SettingClassAliasDialog mSettingAliasDialog;

    /**
     * EventBus subscriber on the main thread: applies an alias change to the matching row in the
     * active adapter's data and rebinds that row.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ClassAliasEvent event) {
            List<TeacherGroupEntity> copy;
            if (isPad) {
                copy = padClassAdapter.getData();
            } else {
                copy = adapter.getData();
            }
            if (ObjectUtils.isEmpty(copy)) {
                return;
            }
            int position = 0;
            for (int i = 0; i < copy.size(); i++) {
                TeacherGroupEntity entity = copy.get(i);
                if (entity == null) {
                    continue;
                }
                if (event.getId() == entity.getId()) {
                    entity.setGroupAlias(event.getAlias());
                    position = i;
                    break;
                }
            }
            if (isPad) {
                padClassAdapter.notifyItemChanged(position);
            } else {
                adapter.notifyItemChanged(position);
            }
        }
    };

    /**
     * Reuses one alias dialog, refreshes its class data each time, and shows it only if it is not
     * already showing.
     */
    private void showSettingAlias(int id, String groupName, String alias) {
        if (mSettingAliasDialog == null) {
            mSettingAliasDialog = new SettingClassAliasDialog(getContext(), mSettingAliasListener);
        }
        mSettingAliasDialog.setClassInfo(id, groupName, alias);
        if (!mSettingAliasDialog.isShowing()) {
            mSettingAliasDialog.show();
        }
    }

    /**
     * A confirmed alias goes to the view model; the row text is updated when the ClassAliasEvent
     * reaches mEventListener.
     */
    private SettingClassAliasDialog.Listener mSettingAliasListener = new SettingClassAliasDialog.Listener() {
        @Override
        public void onConfirm(int id, String alias) {
            YXTLog.i(TAG, "Setting class alias. id: " + id + ",name: " + alias);
            mClassGroupModel.setClassAlias(id, alias);
        }
    };

    @Override
    public String getName() {
        // Fixed display name for this screen.
        return "班级";
    }

    /**
     * 选中的班级
     */
    private TeacherGroupEntity mSelectGroup;

    /**
     * Actions from the phone operation dialog: pin through the view model, or open the alias
     * dialog for a non-null group.
     */
    private TeacherClassOperationDialog.Listener mMoreSelectListener = new TeacherClassOperationDialog.Listener() {
        @Override
        public void onTop(TeacherGroupEntity group) {
            //点击固顶按钮
            if (mClassGroupModel != null) {
                mClassGroupModel.holdClassTop(getContext(), group);
            }
        }

        @Override
        public void onSettingAlias(TeacherGroupEntity group) {
            if (group == null) {
                return;
            }
            showSettingAlias(group.getId(), group.getGroupName(), group.getGroupAlias());
        }
    };

}
