/*
 * Shows a student's past live classes as a paged, pull-to-refresh list filtered by time range,
 * class group and search text, and handles row actions: playback, favouriting, downloading,
 * reports, blackboard writing and evaluation. Every query goes through getData, which records the
 * page and asks AHistoryViewModel; the view model's LiveData hands the result to
 * initData(HistoryClassEntity), which stores the page in list and requests its favourite status.
 * The favourite lookup comes back as a broadcast whose success branch marks the beans and calls
 * compare(), which splices the page into dataList and the adapter. Row actions depend on
 * clickPosition, which the adapter listener sets. Favourite results and evaluation results come
 * back through broadcasts and EventBus events that reuse that position. A LocalWebServer is
 * started when the view model asks for one, so play() can choose cached local playback.
 */
package cn.briretix.yxt.live.record.phone.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.base.ContentHandle;
import cn.briretix.yxt.base.EmptyHandle;
import cn.briretix.yxt.base.LoadingHandle;
import cn.briretix.yxt.base.activity.CommonWebFragment;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.localserver.LocalWebServer;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.util.download.LocalCacheUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.response.LocalCacheInfo;
import com.briretix.student.lib.model.EvaluateBean;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.event.PlayerListEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.record.menu.blackboard.BlackboardWritingActivity;
import cn.briretix.yxt.live.record.menu.evaluate.phone.EvaluateEvent;
import cn.briretix.yxt.live.record.phone.classselect.HistoryClassSelectActivity;
import com.briretix.student.lib.liveclass.phone.adapter.RecordAdapter;
import cn.briretix.yxt.live.record.selecttime.SelectTimeActivity;
import cn.briretix.yxt.live.record.vm.AHistoryViewModel;
import cn.briretix.yxt.live.util.BlackboardStatusUtil;
import cn.briretix.yxt.live.util.BsStatusInter;
import cn.briretix.yxt.live.util.HistoryClassEntityUtil;
import cn.briretix.yxt.util.TextStyleUtils;
import cn.briretix.yxt.util.constant.TimeConstant;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生直播->历史课堂界面
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Clear button beside the search box; showEmptyView uses its visibility to tell whether a
     * search is active.
     */
    private ImageView mClear;
    /**
     * Search text sent with every query; null until the user first types, and empty after the box
     * is cleared.
     */
    private String mSearchText;

    @Override
    public String getName() {
        return "学生历史课堂";
    }

    /**
     * Evaluate entry of the popup now on screen; each showPopWindow call inflates a new one, and
     * updateEvaluateState configures it afterwards.
     */
    TextView tv_evaluate; // 评价

    private RecyclerView recycleViewRecord;
    private RelativeLayout rlRecordTip;
    private Context mContext;
    private SwipeRefreshLayout refreshRecordLayout;
    /**
     * All rows loaded so far, in page order with 50 rows per page as compare() assumes; the
     * adapter is given this list after every merge.
     */
    private ArrayList<HistoryClassEntity.RsBean> dataList = new ArrayList<>();
    private RecordAdapter adapter;
    /**
     * Time-range option from the select_time_historylesson broadcast, or -1 before any choice; any
     * value except OTHER makes refreshes move endTime to the current moment.
     */
    int function = -1;
    private AHistoryViewModel mHistoryViewModel;
    private LinearLayout ll_change_time;
    private TextView tv_time;
    private TextView tv_count;
    /**
     * 分组ID
     */
    public static final String GROUP_ID = "group_id";
    /**
     * 分组名字
     */
    public static final String GROUP_NAME = "group_name";
    /**
     * 开始时间
     */
    public static final String GROUP_START_TIME = "group_start_time";
    /**
     * 结束时间
     */
    public static final String GROUP_END_TIME = "group_end_time";
    /**
     * 搜索栏所在的背景
     */
    private LinearLayout mSearchBg;
    /**
     * 搜索课程的输入框
     */
    private EditText mSearchCourse;
    /**
     * 选择分组的tv
     */
    private TextView mSelectClass;
    /**
     * Switches the area over the list between loading, content, empty and error states.
     */
    private StateLayout mSlLayout;
    /**
     * 选择分组
     */
    private LinearLayout mSelectClassRoot;
    /**
     * 选择班级请求码
     */
    public static final int SELECT_CLASS = 1;
    /**
     * 上一页课程
     */
    private LinearLayout ll_previous_course;
    /**
     * Latest page delivered by the view model; favourite broadcasts mark its beans before
     * compare() merges it into dataList.
     */
    private List<HistoryClassEntity.RsBean> list;
    /**
     * Total row count of the last result, shown by showCount.
     */
    private int total;
    private static final String TAG = RecordFragment.class.getName();
    /**
     * The query range is in epoch milliseconds; defaults come from initData() and are replaced by
     * the time selection broadcast.
     */
    private long startTime;
    private long endTime;
    /**
     * Selected class group, 0 until a group is picked; sent with every query.
     */
    private int mGroupId;
    /**
     * Each text change reloads from page 0 with the new text, so every keystroke issues one query.
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mClear != null) {
                // Hides the clear button when the box is empty; showEmptyView reads this
                // visibility to pick the search-specific empty message.
                mClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
            mSearchText = s.toString();
            getData(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_record_layout, viewGroup, false);
        this.mContext = getActivity();
        // initData() must run before getData(0) below, so the first query carries the default
        // three-month range instead of zero times.
        initData();
        initView(view);
        // The adapter must exist before broadcasts and onResume use it.
        initRecycleView();
        initReceiver();
        getData(0);
        // The guard stops a repeated onCreateView on the same fragment from registering twice,
        // because the listener is unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(mEventListener)) {
            EventBus.getDefault().register(mEventListener);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging and reloads page 0 on every resume, so the list is fresh after playback,
        // evaluation or a selector; i returns to 1 so the next scroll-end load asks for page 1.
        forbiddenScroll();
        dataList.clear();
        adapter.clearData();
        i = 1;
        //今天筛选的结束时间设置为当前时间
        if (function != TimeConstant.HistoryTimeSelect.OTHER) {
            // For preset ranges the end moves to now, so classes finished since the last load fall
            // inside the range; a custom OTHER range keeps its chosen end.
            endTime = new Date().getTime();
        }
        getData(0);

    }

    private void initView(View view) {
        recycleViewRecord = view.findViewById(R.id.recycleView_history);
        refreshRecordLayout = view.findViewById(R.id.refresh_history_layout);
        rlRecordTip = view.findViewById(R.id.rl_record_tip);
        tv_time = view.findViewById(R.id.tv_time);
        tv_count = view.findViewById(R.id.tv_count);
        ll_change_time = view.findViewById(R.id.change_time);
        ll_change_time.setOnClickListener(this);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
        // Tapping the error state retries from page 0.
        mSlLayout.setErrorClickListener(v -> getData(0));
        mSelectClassRoot = view.findViewById(R.id.select_class_root);
        mSelectClass = view.findViewById(R.id.select_class);
        mSearchBg = view.findViewById(R.id.search_bg);
        mSearchCourse = view.findViewById(R.id.search_course);
        mClear = view.findViewById(R.id.clear);
        ll_previous_course = view.findViewById(R.id.ll_previous_course);
        // The entry is shown and made clickable only when the org setting enables it and the user
        // is a student; otherwise its visibility is left as the layout defines.
        if (SdkOrgConfigUtil.isEnablePreviousCourse() && LoginRespUtil.isStudent()) {
            ll_previous_course.setVisibility(View.VISIBLE);
            ll_previous_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a web page with the login token appended to its query string.
                    CommonWebFragment.Companion.launchActivityFrom(requireActivity(),
                            "https://courses.example/watchlist/index.html?token=" + LoginRespUtil.getToken());
                }
            });
        }
        // Observers are tied to the hosting activity's lifecycle, and none are attached when there
        // is no activity.
        mHistoryViewModel = new AHistoryViewModel();
        if (getActivity() != null) {
            // The view model signals here when it wants the local server for the current rows.
            mHistoryViewModel.isNeedStartServer().observe(getActivity(), isNeed -> {
                if (isNeed) {
                    startServer();
                }
            });
            mHistoryViewModel.getMHistoryClassData().observe(getActivity(), entity -> {
                // Stops the pull-to-refresh spinner as soon as any result arrives.
                if (refreshRecordLayout.isRefreshing()) {
                    refreshRecordLayout.setRefreshing(false);
                }
                initData(entity);
            });
            mHistoryViewModel.getMErrorHandler().observe(getActivity(), liveErrorHandle -> {
                // Maps the view model's state objects onto the StateLayout; other handle types are
                // ignored.
                if (liveErrorHandle instanceof LoadingHandle) {
                    mSlLayout.showLoading();
                } else if (liveErrorHandle instanceof EmptyHandle) {
                    showEmptyView();
                } else if (liveErrorHandle instanceof ContentHandle) {
                    mSlLayout.showContent();
                }
            });
        }
        // mutate() gives this view its own drawable state, so setting the color does not change
        // other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) mSearchBg.getBackground();
        drawable.mutate();
        drawable.setColor(getResources().getColor(R.color.bdefault, null));
        mSelectClassRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current group and query range to the selector; the choice comes back
                // through onActivityResult with request code SELECT_CLASS.
                Intent intent = new Intent(getActivity(), HistoryClassSelectActivity.class);
                intent.putExtra(GROUP_ID, (Serializable) mHistoryViewModel.getGroupId().getValue());
                intent.putExtra(GROUP_START_TIME, startTime);
                intent.putExtra(GROUP_END_TIME, endTime);
                startActivityForResult(intent, SELECT_CLASS);
            }
        });
        mSearchCourse.addTextChangedListener(mSearchTextWatcher);
        mSearchCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard, because the text watcher has already
                // queried on every change.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext);
                    return true;
                }
                return false;
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchCourse != null) {
                    // Setting null text fires the watcher, which hides this button and reloads
                    // page 0 without a search term.
                    mSearchCourse.setText(null);
                }
            }
        });
    }


    private void initReceiver() {
        // Handles time-range selection and the outcomes of favourite requests; every broadcast
        // first stops the refresh spinner.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (refreshRecordLayout.isRefreshing())
                    refreshRecordLayout.setRefreshing(false);
                if ("select_time_historylesson".equals(action)) {
                    // Missing extras give 0 for both times and -1 for function. -1 matches no
                    // case, so the label stays unchanged while the query still runs.
                    startTime = intent.getLongExtra("startTime", 0);
                    endTime = intent.getLongExtra("endTime", 0);
                    // Paging restarts here: the adapter is emptied and the next scroll-end page is
                    // 1. dataList itself is cleared later by compare() when page 0 arrives.
                    adapter.clearData();
                    i = 1;
                    function = intent.getIntExtra("function", -1);
                    switch (function) {
                        case TimeConstant.HistoryTimeSelect.TODAY: {
                            tv_time.setText(getResources().getString(R.string.today));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.WEEK: {
                            tv_time.setText(getResources().getString(R.string.lc_duration_week));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.MONTH: {
                            tv_time.setText(getResources().getString(R.string.lc_duration_month));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.THREE_MONTH: {
                            tv_time.setText(getResources().getString(R.string.lc_duration_three_month));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.HALF_YEAR: {
                            tv_time.setText(getResources().getString(R.string.lc_duration_half_year));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.YEAR: {
                            tv_time.setText(getResources().getString(R.string.lc_duration_year));
                            break;
                        }
                        case TimeConstant.HistoryTimeSelect.OTHER: {
                            // A custom range is labelled with both ends formatted as yyyy.MM.dd
                            // and joined by a hyphen.
                            String sTime = TimeFormatUtil.INSTANCE.dateToStrLong(startTime, "yyyy.MM.dd");
                            String eTime = TimeFormatUtil.INSTANCE.dateToStrLong(endTime, "yyyy.MM.dd");

                            tv_time.setText(sTime + "-" + eTime);
                            break;
                        }
                    }
                    getData(0);
                } else if ("obtain_collection_failed".equals(action)) {
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("obtain_collection_success".equals(action)) {
                    //检测当前页是否已收藏
                    String fileIds = intent.getStringExtra("hasCollection");
                    // Each array entry pairs a fileId with a favourite _id. Every bean of the
                    // current page with that fileId is marked as favourited and given the id, so
                    // duplicate rows are all updated.
                    try {
                        JSONArray jsonArray = new JSONArray(fileIds);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                String fileId = jsonObject.optString("fileId", "");
                                String collectId = jsonObject.optString("_id", "");
                                for (HistoryClassEntity.RsBean bean : list) {
                                    if (bean.getFileId().equals(fileId)) {
                                        bean.setCollection(true);
                                        bean.setCollectionId(collectId);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged; compare() below still runs, so the page
                        // is shown without favourite marks.
                        YXTLog.e(TAG, "obtain collection failed: " + e.getMessage());
                    }
                    // compare() runs only after this status lookup, so a page joins the list once
                    // its favourite status has been answered.
                    compare();
                } else if ("cancel_collection_failed".equals(action)) {
                    ToastUtil.showToastDialog(context, R.string.can_collection_fail, 102);
                } else if ("cancel_collection_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_succ, 101);
                    // Updates the row at clickPosition, whose favourite icon was tapped last;
                    // imageView is that row's icon.
                    HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
                    bean.setCollection(false);
                    adapter.dataList.set(clickPosition, bean);
                    adapter.notifyDataSetChanged();
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.collection_not);
                    }
                } else if ("collection_failed".equals(action)) {
                    ToastUtil.showToastDialog(context, R.string.collection_fail, 102);
                } else if ("collection_success".equals(action)) {
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.collection_already);
                    }
                    ToastUtil.showToastDialog(mContext, R.string.collection_succ, 101);
                    // The new favourite id is stored so that a later tap on the same row can
                    // cancel it.
                    String collectionId = intent.getStringExtra("collectionId");
                    HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
                    bean.setCollection(true);
                    bean.setCollectionId(collectionId);
                    adapter.dataList.set(clickPosition, bean);
                    adapter.notifyDataSetChanged();
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("select_time_historylesson");
        filter.addAction("obtain_collection_failed");
        filter.addAction("obtain_collection_success");
        filter.addAction("cancel_collection_failed");
        filter.addAction("cancel_collection_success");
        filter.addAction("collection_failed");
        filter.addAction("collection_success");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions; the receiver is
        // unregistered in onDestroyView.
        ContextCompat.registerReceiver(mContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * 设置评价按钮的状态
     */
    private void updateEvaluateState(HistoryClassEntity.RsBean rsBean) {
        // Configures the popup's evaluate entry from rsBean.evaluateCode, which getEvaluate fills
        // in before this runs. It must follow showPopWindow, which creates tv_evaluate and
        // popupWindow.
        switch (rsBean.evaluateCode) {
            case 0: {
                // An empty or missing evaluation list means the user has not evaluated yet.
                List<EvaluateBean.Rs> rs = rsBean.evaluateInfo.getRs();
                if (rs == null || rs.isEmpty()) {
                    // 一周内评价有效
                    if (System.currentTimeMillis() - adapter.getData().get(clickPosition).getCreateTime() <= SEVEN) {
                        // mEvaluateStatus is a field read when the entry is tapped, so the value
                        // set last decides what toEvaluate receives.
                        mEvaluateStatus = 0;
                        tv_evaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
                                if (bean == null) {
                                    return;
                                }
                                // Live info is fetched first because toEvaluate builds the
                                // evaluation URL from it.
                                mHistoryViewModel.getLiveInfo(bean, list -> {
                                    toEvaluate(mEvaluateStatus, bean, clickPosition, (List) list);
                                    return null;
                                });
                            }
                        });
                    } else {
                        // 已经过一周了
                        tv_evaluate.setTextColor(Color.GRAY);
                        tv_evaluate.setOnClickListener(view -> {
                            popupWindow.dismiss();
                            ToastUtil.showToastDialog(mContext, R.string.overtime_tip);
                        });
                    }
                } else {
                    tv_evaluate.setText(getResources().getString(R.string.bb_evaluated));
                    tv_evaluate.setTextColor(Color.rgb(85, 85, 85));
                    // Status 1 opens the same evaluation page for an existing evaluation.
                    mEvaluateStatus = 1;
                    tv_evaluate.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
                        if (bean == null) {
                            return;
                        }
                        mHistoryViewModel.getLiveInfo(bean, list -> {
                            toEvaluate(mEvaluateStatus, bean, clickPosition, (List) list);
                            return null;
                        });
                    });
                }
                break;
            }
            case 5003: {
                // 非自己的历史回放
                tv_evaluate.setTextColor(Color.GRAY);
                tv_evaluate.setText(getResources().getString(R.string.bb_evaluate));
                tv_evaluate.setOnClickListener(view -> {
                    popupWindow.dismiss();
                    ToastUtil.showShort(mContext, R.string.user_not_belong);
                });
                break;
            }
            case 5001: {
                tv_evaluate.setTextColor(Color.GRAY);
                tv_evaluate.setText(getResources().getString(R.string.bb_evaluate));
                tv_evaluate.setOnClickListener(view -> {
                    ToastUtil.showShort(mContext, R.string.user_not_join);
                    popupWindow.dismiss();
                });
                break;
            }

            // Any other code leaves the entry as inflated and only reports that evaluation info
            // could not be loaded.
            default: {
                ToastUtil.showShort(mContext, R.string.get_evaluate_fail);
                break;
            }

        }
    }

    private int mEvaluateStatus;

    /**
     * Adapter position of the last tapped row. Popup actions, favourite broadcasts and the
     * evaluation event all read it, so it must stay the row the user acted on.
     */
    int clickPosition;
    public LinearLayoutManager layoutManager;
    /**
     * Seven days in milliseconds, 604,800,000; the int product fits before it is widened to long.
     */
    public static final long SEVEN = 7 * 24 * 60 * 60 * 1000;

    private void initRecycleView() {
        adapter = new RecordAdapter(mContext);
        adapter.setListener(new RecordAdapter.OnClickListener() {
            @Override
            public void onClick(int positon, int type, View v) {
                // Taps are ignored while refreshing, since the lists are being cleared, and taps
                // on positions beyond dataList are dropped.
                if (refreshRecordLayout.isRefreshing()) {
                    return;
                }
                if (positon >= adapter.dataList.size()) {
                    return;
                }
                clickPosition = positon;
                onItemClick(type, v);
            }
        });
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleViewRecord.setAdapter(adapter);
        recycleViewRecord.setLayoutManager(layoutManager);

        // Pull-to-refresh does the same reset as onResume: block touches, empty both lists,
        // restart paging at 1, move a preset range's end to now, then query page 0.
        refreshRecordLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forbiddenScroll();
                dataList.clear();
                adapter.clearData();
                i = 1;
                //今天筛选的结束时间设置为当前时间
                if (function != TimeConstant.HistoryTimeSelect.OTHER) {
                    endTime = new Date().getTime();
                }
                getData(0);
            }
        });
        recycleViewRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last row visible, page i is requested and i
                // advances. For example, after page 0 with 50 rows, reaching row 49 requests page
                // 1 and sets i to 2; each later stop at the end asks for the next page number.
                int last = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (last + 1 == adapter.getItemCount()) {
                        getData(i);
                        i++;
                    }
                }
            }
        });
    }

    private void onItemClick(int type, View view) {
        if (type == RecordAdapter.ITEM_CLICK) { // 回放
            // A playback tap is refused when the class has expired or no watches remain; only a
            // count of exactly zero blocks it.
            HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
            boolean expire = HistoryClassEntityUtil.INSTANCE.isExpire(bean);
            // 如果课堂到期，弹出提示框
            if (expire) {
                ToastUtil.showToastDialog(getContext(), R.string.history_class_overdue_tip);
                return;
            }
            // 如果回放次数为0，弹出提示框
            if (bean.getAvailWatchTimes() == 0) {
                ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                return;
            }
            play(bean);
        } else if (type == RecordAdapter.COLLECTION) {//收藏
            // The tapped view is kept so the favourite broadcasts can switch its icon.
            imageView = (ImageView) view;
            HistoryClassEntity.RsBean bean = adapter.dataList.get(clickPosition);
            // A favourited row is un-favourited by its stored collection id. Otherwise, expired
            // rows and rows with no watches left cannot be favourited.
            if (bean.isCollection()) {
                cancelCollection(LoginRespUtil.getToken(), bean.getCollectionId());
            } else {
                boolean expire = HistoryClassEntityUtil.INSTANCE.isExpire(bean);
                // 如果课堂到期或回放次数为0，不能收藏
                if (expire || bean.getAvailWatchTimes() == 0) {
                    return;
                }
                collection(LoginRespUtil.getToken(), bean.getFileId(), String.valueOf(bean.getLiveclass()));
            }
        } else {
            // Any other tap type opens the action popup; expired rows get no popup.
            HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
            boolean expire = HistoryClassEntityUtil.INSTANCE.isExpire(rsBean);
            // 如果到期，直接返回。不显示dialogs
            if (expire) {
                return;
            }
            // 获取评价信息后显示弹窗
            mHistoryViewModel.getEvaluate(rsBean, () -> {
                showPopWindow(view, clickPosition);
                updateEvaluateState(rsBean);
                return null;
            });

        }
    }

    /**
     * 回放
     */
    protected void play(HistoryClassEntity.RsBean bean) {
        // Builds a one-entry JSON play list, URL-encodes it and posts it as a sticky event before
        // starting the player, so a subscriber that registers after launch still receives it.
        JSONArray jsonArray = new JSONArray();
        JSONObject playObj = new JSONObject();
        try {
            playObj.put("fileId", bean.getFileId());
            playObj.put("title", bean.getFileCommon().getName());
            //优先本地播放
            LocalCacheInfo cacheInfo = mHistoryViewModel.getCacheInfo(bean.getFileId());
            if (cacheInfo != null && isServerStarted) {
                if (bean.getFileCommon().getAiStatus() != 2) {
                    playObj.put("type", 7);
                    playObj.put("rootDir", LocalWebServer.getServerPath());
                    //本地播放文件路径拼接方式 rootDir+cacheInfo.getFilePath()
                    playObj.put("cacheFileDir", LocalWebServer.getServerPath() + cacheInfo.getFilePath());
                } else {
                    playObj.put("type", 1);
                }
            } else {
                playObj.put("type", 1);
            }
            playObj.put("needProgress", true);
            jsonArray.put(playObj);
        } catch (JSONException e) {
            YXTLog.e("RecordFragment", "play: " + e.getMessage());
        }
        // If encoding fails, the player receives an empty list string.
        String fileList = "";
        try {
            fileList = URLEncoder.encode(jsonArray.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            YXTLog.e("RecordFragment", "play: " + e.getMessage());
        }
        Intent intent = new Intent();
        EventBus.getDefault().postSticky(new PlayerListEvent(fileList));
        WebWrapperUtil.startP403Player(mContext, intent);
        // A browse record is added after the player is launched.
        addBrowse(bean.getFileId(), 3, String.valueOf(bean.getLiveclass()));
    }

    /**
     * Next page requested when the list is scrolled to its end; reset to 1 whenever paging
     * restarts.
     */
    private int i = 1;

    /**
     * Every load goes through here; mCurPage records the requested page so compare() knows where
     * the returned rows belong.
     */
    private void getData(int page) {
        mCurPage = page;
        mHistoryViewModel.queryHistoryClass(requireContext(), mGroupId, startTime, endTime, mSearchText, page);
    }

    PopupWindow popupWindow;

    private void showPopWindow(View v, int position) {
        HistoryClassEntity.RsBean bean = adapter.getData().get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.record_pop, null);
        ImageView top = view.findViewById(R.id.top_image);
        ImageView bottom = view.findViewById(R.id.bottom_image);
        top.setOnClickListener(this);
        bottom.setOnClickListener(this);
        TextView test_reporter = view.findViewById(R.id.test_reporter);
        TextView test_download = view.findViewById(R.id.test_download);
        TextView bb_writing = view.findViewById(R.id.bb_writing);
        tv_evaluate = view.findViewById(R.id.bb_evaluate);
        // 参与人数为0，不显示查看参与人
        if (bean.getUserCount() <= 0) {
            test_reporter.setVisibility(View.GONE);
        }
        // 离线缓存开关关闭或非学生时不显示下载
        if (!OrgSettingUtil.Companion.getInstance().enableLocalCache() || !LoginRespUtil.isStudent()) {
            test_download.setVisibility(View.GONE);
        }

        if (LoginRespUtil.isStudent()) {
            //有开关控制
            int visibility = OrgSettingUtil.Companion.getInstance().enableStudentCheckBoard() ? View.VISIBLE : View.GONE;
            bb_writing.setVisibility(visibility);
            //可回放次数为0时不显示下载
            if (bean.getAvailWatchTimes() == 0) {
                test_download.setVisibility(View.GONE);
            }
        }
        test_reporter.setOnClickListener(this);
        test_download.setOnClickListener(this);
        bb_writing.setOnClickListener(this);
        //如果回放，不显示电子白板
        if (bean.isReplay()) {
            bb_writing.setVisibility(View.GONE);
        }

        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        popupWindow = new PopupWindow();

        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The content is measured before it is shown, so its height can decide placement and its
        // width the x offset.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] location = new int[2];
        v.getLocationInWindow(location);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int rightTitleButtonHeight = location[1]; // 点击控件的Y坐标
        // If the popup fits below the tapped view, it opens there with the top arrow; otherwise it
        // opens above with the bottom arrow. Example: screen height 2000, view at y 1500 and popup
        // height 400 give 500 > 400, so it opens at y 1500.
        int visibleHeight = screenHeight - rightTitleButtonHeight; // 按钮下方可见的屏幕高度
        if (visibleHeight > view.getMeasuredHeight()) {
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
            // x is the view's left edge minus the popup width plus 44dp, so the popup's right edge
            // sits 44dp right of the view's left edge.
            popupWindow.showAtLocation(rlRecordTip, Gravity.TOP | Gravity.START, location[0] - view.getMeasuredWidth() + ViewUtil.dp2px(mContext, 44), location[1]);
        } else {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            // Above placement moves up by the popup height and back down by 88dp. With a 600 px
            // popup and 44dp = 132 px, y = 1500 − 600 + 264 = 1164.
            popupWindow.showAtLocation(rlRecordTip, Gravity.TOP | Gravity.START, location[0] - view.getMeasuredWidth() + ViewUtil.dp2px(mContext, 44), location[1] - view.getMeasuredHeight() + ViewUtil.dp2px(mContext, 44) * 2);
        }
    }

    private BroadcastReceiver receiver;
    /**
     * Page of the last getData call; 0 means the next merge replaces the whole list.
     */
    private int mCurPage = 0;

    @Override
    public void onDestroyView() {
        // Unregistered with the view so broadcasts stop reaching views that are gone; initReceiver
        // registers it again on the next onCreateView.
        if (receiver != null)
            mContext.unregisterReceiver(receiver);
        if (localWebServer != null) {
            //退出页面时停止本地web服务
            localWebServer.stopServer();
            isServerStarted = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(mEventListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_image) {
            popupWindow.dismiss();
        } else if (id == R.id.bottom_image) {
            popupWindow.dismiss();
        } else if (id == R.id.test_reporter) {
            popupWindow.dismiss();
            HistoryClassEntity.RsBean bean = adapter.getData().get(clickPosition);
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("no_title_bar", true);
            intent.putExtra("fragment_content", "test_reporter");
            intent.putExtra("recordName", bean.getShortDesc());
            intent.putExtra("recordId", bean.get_id());
            intent.putExtra("createTime", bean.getCreateTime());
            intent.putExtra("duration", bean.getDuration());
            startActivity(intent);
        } else if (id == R.id.test_download) {
            popupWindow.dismiss();
            HistoryClassEntity.RsBean bean = adapter.getData().get(clickPosition);
            downloadVideo(bean);
        } else if (id == R.id.bb_writing) {
            popupWindow.dismiss();
            // Blackboard statuses 0 and 1 only show a message; any other status opens the viewer
            // with the info plist URL and path prefix that the callback supplies.
            final HistoryClassEntity.RsBean rsBean1 = adapter.getData().get(clickPosition);
            BlackboardStatusUtil.getStatus(rsBean1.getFileCommon(), new BsStatusInter() {
                @Override
                public void status(int status, String urlinfoPlist, String urlpathPrefix) {
                    if (status == 0) {
                        //未生成
                        ToastUtil.showShort(getContext(), R.string.bb_no_drawing);
                    } else if (status == 1) {
                        //已生成
                        ToastUtil.showShort(getContext(), R.string.bb_generated);
                    } else {
                        Intent intent = new Intent(getActivity(), BlackboardWritingActivity.class);
                        intent.putExtra("fileCommon", rsBean1.getFileCommon());
                        intent.putExtra("infoPListurl", urlinfoPlist);
                        intent.putExtra("pathprefix", urlpathPrefix);

                        startActivity(intent);
                    }
                }

                @Override
                public void fail() {
                    ToastUtil.showShort(getContext(), "网络请求失败");
                }
            });
        } else if (id == R.id.change_time) {
            // No result is awaited; a new time range reaches this fragment only through the
            // select_time_historylesson broadcast.
            Intent intent = new Intent(getActivity(), SelectTimeActivity.class);
            intent.putExtra("slected_time", tv_time.getText().toString());
            startActivity(intent);
        }
    }

    ImageView imageView;


    /**
     * Queues the row's file in the offline cache. Only fileId, the value 3 (also passed to
     * addBrowse) and the live class are set, and the listener only reports whether the download
     * could be started.
     */
    private void downloadVideo(HistoryClassEntity.RsBean bean) {
        LocalCacheRequest cacheRequest = new LocalCacheRequest(null,
                null,
                bean.getFileId(),
                3,
                String.valueOf(bean.getLiveclass()),
                null,
                null,
                null
        );

        LocalCacheUtil.getInstance().download(cacheRequest, new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(String message) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });

    }

    /**
     * Default query range runs from the start of the three-month window to the end of today.
     */
    public void initData() {
        startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
        endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
    }

    /**
     * While a refresh is running, touches on the list are consumed, so it cannot scroll or be
     * tapped; at other times touches pass through.
     */
    private void forbiddenScroll() {
        recycleViewRecord.setOnTouchListener((v, event) -> {
            if (refreshRecordLayout.isRefreshing()) {
                return true;
            }
            return false;
        });
    }


    /**
     * Handles each result. A zero total clears the list and shows the empty state with a count of
     * 0. A positive total stores the page and starts the favourite lookup and server check, and
     * merging waits for compare(). A null entity or a negative total changes nothing.
     */
    private void initData(HistoryClassEntity entity) {
        if (entity == null) {
            return;
        }
        total = entity.getTotal();
        if (total == 0) {
            if (adapter != null) {
                adapter.clearData();
            }
            showCount(total);
            showEmptyView();
        } else if (total > 0) {
            mSlLayout.showContent();
            list = entity.getList();
            //查询收藏
            getCollection(LoginRespUtil.getToken(), list);
            // Lets the view model decide whether the local server is needed for these rows.
            mHistoryViewModel.judgeIsNeedStartServer(list);
            mSlLayout.showContent();
        }
    }

    /**
     * 刷新数量
     *
     * @param total
     */
    private void showCount(int total) {
        // The count is highlighted through TextStyleUtils with class_number_color.
        String text = String.format(getString(R.string.total_lessons), total);
        tv_count.setText(TextStyleUtils.setRichText(mContext, text, R.color.class_number_color));
    }

    /**
     * 将当前页数据与总数据进行比对
     */
    private void compare() {
        // An empty page means no more data; the list is left as is, and the end-of-list message
        // shows only when the org enables it.
        if (list == null || list.size() <= 0) {
            if (SdkOrgConfigUtil.isEnableNoLiveClassTip()) {
                ToastUtil.showShort(mContext, R.string.load_data_over);
            }
        } else {
            showCount(total);
            mSlLayout.showContent();
            // Page 0 replaces everything shown and resets the next-page counter; a later page that
            // is already shown is replaced in place, and any other is appended. mCurPage is the
            // page last passed to getData().
            if (mCurPage <= 0) {
                i = 1;
                dataList.clear();
            }
            // Example: reloading page 1 while 120 rows are shown gives from 50, so rows 50 to 99
            // are removed and the new page is inserted there. Page 2 with exactly 100 rows gives
            // from 100, which is not below the size, so it is appended.
            int from = mCurPage * 50;
            if (mCurPage > 0 && from < dataList.size()) {
                dataList.subList(from, Math.min(from + 50, dataList.size())).clear();
                dataList.addAll(from, list);
            } else {
                dataList.addAll(list);
            }
            adapter.setData(dataList);
        }
    }

    /**
     * 收藏
     */
    private void collection(String token, String fileId, String liveClass) {
        // Returns nothing here; the row state and icon change only in the receiver's
        // collection_success and collection_failed branches.
        DataService.getService().collection(token, fileId, liveClass);
    }

    /**
     * 根据文件ID查询是否已收藏
     */
    private void getCollection(String token, List<HistoryClassEntity.RsBean> list) {
        // All file ids of the page go out in one request; an empty page sends none.
        JSONArray fileIdArray = new JSONArray();
        for (HistoryClassEntity.RsBean bean : list) {
            fileIdArray.put(bean.getFileId());
        }
        if (fileIdArray.length() > 0) {
            DataService.getService().hasCollection(token, fileIdArray);
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(String token, String collectionId) {
        // Returns nothing here; the row changes only in the receiver's cancel_collection branches.
        DataService.getService().cancelCollection(token, collectionId);
    }

    /**
     * 添加浏览记录
     */
    private void addBrowse(String fileId, int toolId, String liveClass) {
        DataService.getService().addBrowse(fileId, toolId, liveClass, LoginRespUtil.getToken(), null, null, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request reloads page 0. The group changes only when data is
        // returned, and the label only when the returned name is also non-empty.
        if (requestCode == SELECT_CLASS) {
            String groupName = null;
            //选中班级的回调
            if (data != null) {
                mGroupId = data.getIntExtra(GROUP_ID, 0);
                groupName = data.getStringExtra(GROUP_NAME);
                // Written to the view model as well, so the next selector launch receives the
                // current group.
                mHistoryViewModel.getGroupId().setValue(mGroupId);
            }
            if (mSelectClass != null && !TextUtils.isEmpty(groupName)) {
                mSelectClass.setText(groupName);
            }
            //重新加载数据
            getData(0);
        }
    }

    /**
     * 跳转评价
     *
     * @param mEvaluateStatus 评价的状态
     * @param rsBean          评价的内容信息
     */
    private void toEvaluate(int mEvaluateStatus, HistoryClassEntity.RsBean rsBean, int clickPosition, List<LiveInfoEntity> list) {
        // Opens the evaluation page inside FragmentContainerActivity, passing the built URL, the
        // row, its evaluation info and its position.
        Intent intent = new Intent(getContext(), FragmentContainerActivity.class);
        intent.putExtra("no_title_bar", true);
        intent.putExtra("fragment_content", "fragment_evaluate");
        String url = SingleUrlGetter.evaluateUrl(mContext, mEvaluateStatus, rsBean, list);
        intent.putExtra("url", url);
        intent.putExtra("evaluate_info", rsBean.evaluateInfo);
        intent.putExtra("evaluate_record", rsBean);
        intent.putExtra("evaluate_position", clickPosition);
        startActivity(intent);
    }

    protected LocalWebServer localWebServer;
    protected boolean isServerStarted = false;

    /**
     * Creates the server once and starts it only when it is not running. isServerStarted becomes
     * true only in onStart, so play() takes the non-local branch until then; a failed start is
     * reported to the view model.
     */
    protected void startServer() {
        if (localWebServer == null) {
            localWebServer = new LocalWebServer();
        }
        if (!localWebServer.isRunning()) {
            localWebServer.startServer(mContext, new LocalWebServer.onServerStartListener() {
                @Override
                public void onStart() {
                    isServerStarted = true;
                }

                @Override
                public void onFailed() {
                    isServerStarted = false;
                    mHistoryViewModel.serverStartupFailed();
                }
            });
        }
    }

    /**
     * Subscriber object registered with EventBus in place of the fragment itself; both handlers
     * run on the main thread.
     */
    private final Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(EvaluateEvent event) {
            if (event == null || mHistoryViewModel == null) {
                return;
            }
            if (event.isEvaluated()) {
                ToastUtil.showToastDialog(getContext(), R.string.evaluate_success);
            }
            // Reloads the page that holds the evaluated row, at 50 rows per page. For example,
            // clickPosition 73 reloads page 1, which compare() splices back over rows 50 to 99.
            int position = clickPosition / 50;
            getData(position);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            // Only the REFRESH_DATA_AFTER_CLOSE_PIP event reloads page 0; other SyncEvent values
            // are ignored.
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == event) {
                getData(0);
            }
        }
    };

    /**
     * A visible clear button means search text is present, so the search empty image and message
     * are used; otherwise the generic no-history message appears.
     */
    private void showEmptyView() {
        if (mClear != null && mClear.getVisibility() == View.VISIBLE) {
            mSlLayout.setEmptyImage(R.drawable.bg_empty_search);
            mSlLayout.showEmpty(R.string.no_results_found);
        } else {
            mSlLayout.setEmptyImage(R.drawable.bg_empty);
            mSlLayout.showEmpty(R.string.lc_no_history_classes);
        }
    }

    /**
     * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it
     * instead of letting it propagate.
     */
    class SelfDefined_Manager extends LinearLayoutManager {
        public SelfDefined_Manager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
