/*
 * Shows a paged, searchable list of past live-class recordings, filtered by a time range and a
 * class group, and lets the user play, favourite, evaluate, download or open blackboard drawings
 * for each row. getData asks AHistoryViewModel for a page, and its LiveData hands the result to
 * initData. initData then requests favourite status, which comes back as a broadcast. The
 * broadcast handler marks favourites on that page and calls compare, which merges the page into
 * dataList and passes it to RecordAdapter. Paging state (i, mCurPage), the clicked row
 * (clickPosition), the popup and its evaluate label are fields shared between click handlers,
 * broadcasts and async callbacks. A local web server is started when the view model asks for one,
 * so that play() can point the player at locally cached files.
 */
package com.briretix.student.lib.liveclass.phone.student;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.TextStyleUtils;
import cn.briretix.yxt.util.constant.TimeConstant;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.bak.HistoryClassEntityUtil;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import com.briretix.student.lib.api.response.LocalCacheInfo;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.pad.history.AHistoryViewModel;
import com.briretix.student.lib.liveclass.phone.HistoryClassSelectActivity;
import com.briretix.student.lib.liveclass.phone.adapter.RecordAdapter;
import com.briretix.student.lib.liveclass.util.BlackboardStatusUtil;
import com.briretix.student.lib.liveclass.util.BsStatusInter;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import com.briretix.student.lib.localserver.LocalWebServer;
import com.briretix.student.lib.model.EvaluateBean;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import com.briretix.student.lib.model.event.EvaluateEvent;
import com.briretix.student.lib.model.event.PlayerListEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.state.StateLayout;
import com.briretix.student.lib.web.BlackboardWritingActivity;
import com.briretix.student.lib.web.SingleUrlGetter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Most recent page returned by the view model; the favourite broadcast marks beans in it and
     * compare merges it into dataList.
     */
    private List<HistoryClassEntity.RsBean> list;
    private RecyclerView recycleViewRecord;
    public LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshRecordLayout;
    private RelativeLayout rlRecordTip;
    /**
     * All pages loaded so far, in page order, 50 rows per page; this is what the adapter displays.
     */
    private ArrayList<HistoryClassEntity.RsBean> dataList = new ArrayList<>();
    private Context mContext;
    private RecordAdapter adapter;
    /**
     * Next page number for scroll-loading; it is reset to 1 whenever page 0 is reloaded from
     * scratch.
     */
    private int i = 1;
    /**
     * Query range in epoch milliseconds, set by initData, by the time broadcast, or moved to "now"
     * on resume and refresh.
     */
    private long startTime, endTime;
    private TextView tv_time;
    private TextView tv_count;
    private LinearLayout ll_change_time;
    private StateLayout mSlLayout;
    private LinearLayout mSelectClassRoot;// 分组选择控件
    private TextView mSelectClass;
    private LinearLayout mSearchBg;// 搜索控件背景
    private EditText mSearchCourse;// 搜索输入框
    private ImageView mClear;
    /**
     * Page number of the latest request; compare reads it to decide between replacing, overwriting
     * in place or appending.
     */
    private int mCurPage = 0;

    /**
     * Stays 0 until a group is chosen in the selection screen.
     */
    private int mGroupId;// 分组ID
    /**
     * Null until the search box is first edited; passed unchanged to every query.
     */
    private String mSearchText;// 输入框文本内容

    private AHistoryViewModel mHistoryViewModel;
    /**
     * Total row count from the last non-null result, shown in the count label.
     */
    private int total;
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final int SELECT_CLASS = 1;
    public static final String GROUP_START_TIME = "group_start_time";
    public static final String GROUP_END_TIME = "group_end_time";

    /**
     * Set only by the server start callbacks; play() uses the local cache path only while this is
     * true.
     */
    protected boolean isServerStarted = false;
    protected LocalWebServer localWebServer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the init calls matters: initView creates mHistoryViewModel, which getData
        // needs, and initRecycleView creates the adapter used by the receiver and the observers.
        View view = inflater.inflate(R.layout.activity_record_layout, container, false);

        mContext = getActivity();

        initData();
        initView(view);
        initRecycleView();
        initReceiver();
        getData(0);

        // The subscriber object is registered once per fragment and unregistered in onDestroy, so
        // it outlives view recreation.
        if (!EventBus.getDefault().isRegistered(mEventListener)) {
            EventBus.getDefault().register(mEventListener);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over: scroll blocking is reinstalled, both lists are cleared and
        // page 0 is fetched.
        forbiddenScroll();

        dataList.clear();
        adapter.clearData();
        i = 1;

        // With a preset range the end moves to the current time, so recordings made since the last
        // load appear; a custom range keeps the end the user picked. function is -1 until the
        // first time broadcast, so the default range also moves.
        if (function != TimeConstant.HistoryTimeSelect.OTHER) {
            endTime = new Date().getTime();
        }

        getData(0);
    }

    public void initData() {
        // Default range is the last three months, ending at the end of today.
        startTime = LiveClassTimeUtils.INSTANCE.getStartTime(TimeConstant.HistoryTimeSelect.THREE_MONTH);
        endTime = TimeFormatUtil.INSTANCE.getTodayEndTime();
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
        // Retrying from the error view reloads the first page with the current filters.
        mSlLayout.setErrorClickListener(v -> {
            getData(0);
        });
        mSelectClassRoot = view.findViewById(R.id.select_class_root);
        mSelectClass = view.findViewById(R.id.select_class);
        mSearchBg = view.findViewById(R.id.search_bg);
        mSearchCourse = view.findViewById(R.id.search_course);
        mClear = view.findViewById(R.id.clear);

        mHistoryViewModel = new AHistoryViewModel();
        // The observers use the hosting activity as their lifecycle owner.
        mHistoryViewModel.isNeedStartServer().observe(getActivity(), aBoolean -> {
            if (aBoolean) {
                startServer();
            }
        });
        // Each query result stops the pull-to-refresh spinner, then goes to the HistoryClassEntity
        // overload of initData.
        mHistoryViewModel.getMHistoryClassData().observe(getActivity(), rsBeans -> {
            if (refreshRecordLayout.isRefreshing()) {
                refreshRecordLayout.setRefreshing(false);
            }

            initData(rsBeans);
        });
        // Maps the view model's state handles onto StateLayout; any other handle type leaves the
        // layout unchanged.
        mHistoryViewModel.getMErrorHandler().observe(getActivity(), defalutHandle -> {
            if (defalutHandle instanceof LoadingHandle) {
                mSlLayout.showLoading();
            } else if (defalutHandle instanceof EmptyHandle) {
                showEmptyView();
            } else if (defalutHandle instanceof ContentHandle) {
                mSlLayout.showContent();
            }
        });

        GradientDrawable drawable = (GradientDrawable) mSearchBg.getBackground();
        // mutate() gives this background its own state, so recolouring it does not change other
        // views that share the same drawable.
        drawable.mutate();// 一定要先调用mutate()方法
        drawable.setColor(getResources().getColor(R.color.bdefault, null));

        mSelectClassRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current group and range go to the selection screen; the choice comes back
                // through onActivityResult with request code SELECT_CLASS.
                Intent intent = new Intent(getActivity(), HistoryClassSelectActivity.class);
                intent.putExtra(GROUP_ID, mHistoryViewModel.getGroupId().getValue());
                intent.putExtra(GROUP_START_TIME, startTime);
                intent.putExtra(GROUP_END_TIME, endTime);
                startActivityForResult(intent, SELECT_CLASS);
            }
        });

        // The watcher runs a new page-0 query on every text change.
        mSearchCourse.addTextChangedListener(mSearchTextWatcher);
        mSearchCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because the query has already run as the
                // text changed.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext);
                    return true;
                }
                return false;
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSearchCourse != null) {
                    // Clearing the text triggers the watcher, which hides this button and reloads
                    // page 0 with an empty search.
                    mSearchCourse.setText(null);
                }
            }
        });
    }

    private void initReceiver() {
        // One receiver handles the time-range change and every favourite request result, matched
        // by action string.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getAction();
                // Any of these broadcasts stops the refresh spinner first.
                if (refreshRecordLayout.isRefreshing()) {
                    refreshRecordLayout.setRefreshing(false);
                }
                if ("select_time_historylesson".equals(str)) {
                    // Missing extras read as 0.
                    startTime = intent.getLongExtra("startTime", 0);
                    endTime = intent.getLongExtra("endTime", 0);
                    adapter.clearData();

                    i = 1;
                    // The stored function value also decides whether onResume and onRefresh move
                    // endTime to now.
                    function = intent.getIntExtra("function", -1);
                    // Picks the range label; a value that matches no case leaves the label as it
                    // was.
                    switch (function) {
                        case TimeConstant.HistoryTimeSelect.TODAY:// 今天
                            tv_time.setText(getResources().getString(R.string.today));
                            break;
                        case TimeConstant.HistoryTimeSelect.WEEK:// 本周
                            tv_time.setText(getResources().getString(R.string.this_week));
                            break;
                        case TimeConstant.HistoryTimeSelect.MONTH:// 本月
                            tv_time.setText(getResources().getString(R.string.lc_duration_month));
                            break;
                        case TimeConstant.HistoryTimeSelect.THREE_MONTH:// 最近三个月
                            tv_time.setText(getResources().getString(R.string.lc_duration_three_month));
                            break;
                        case TimeConstant.HistoryTimeSelect.HALF_YEAR:// 最近半年
                            tv_time.setText(getResources().getString(R.string.lc_duration_half_year));
                            break;
                        case TimeConstant.HistoryTimeSelect.YEAR:// 最近一年
                            tv_time.setText(getResources().getString(R.string.lc_duration_year));
                            break;
                        case TimeConstant.HistoryTimeSelect.OTHER:// 自定义时间
                            // A custom range shows both ends, for example "2023.01.05-2023.02.10".
                            tv_time.setText(TimeFormatUtil.INSTANCE.dateToStrLong(startTime, "yyyy.MM.dd")
                                    + "-"
                                    + TimeFormatUtil.INSTANCE.dateToStrLong(endTime, "yyyy.MM.dd"));
                            break;

                    }

                    getData(0);
                } else if ("obtain_collection_failed".equals(str)) {//获取该用户收藏信息失败
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("obtain_collection_success".equals(str)) {//获取该用户收藏信息成功
                    // The extra is a JSON array of objects; each object's fileId is matched
                    // against every bean of the latest page, and matching beans get the favourite
                    // flag and the object's _id as collectionId.
                    String hasCollection = intent.getStringExtra("hasCollection");
                    try {
                        JSONArray jsonArray = new JSONArray(hasCollection);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = (JSONObject) jsonArray.get(i);
                                String fileId = obj.optString("fileId", "");
                                String collectionId = obj.optString("_id", "");
                                for (HistoryClassEntity.RsBean rsBean : list) {
                                    if (rsBean.getFileId().equals(fileId)) {
                                        rsBean.setCollection(true);
                                        rsBean.setCollectionId(collectionId);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // compare is where a loaded page enters dataList, so a new page appears only
                    // after this success broadcast; the failure branch above only shows a toast.
                    compare();
                } else if ("cancel_collection_failed".equals(str)) { //取消收藏失败

                    ToastUtil.showToastDialog(context, R.string.can_collection_fail, 102);
                } else if ("cancel_collection_success".equals(str)) { //取消收藏成功
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_succ, 101);

                    // clickPosition and imageView were stored by the last favourite tap, so the
                    // result applies to that row and that star icon.
                    HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
                    rsBean.setCollection(false);
                    adapter.dataList.set(clickPosition, rsBean);
                    adapter.notifyDataSetChanged();
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.collection_not);
                    }
                } else if ("collection_failed".equals(str)) {//收藏失败
                    ToastUtil.showToastDialog(context, R.string.collection_fail, 102);

                } else if ("collection_success".equals(str)) {//收藏成功
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.collection_already);
                    }
                    ToastUtil.showToastDialog(mContext, R.string.collection_succ, 101);

                    // The returned collectionId is kept on the bean so that a later tap can cancel
                    // this favourite.
                    String collectionId = intent.getStringExtra("collectionId");
                    HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
                    rsBean.setCollection(true);
                    rsBean.setCollectionId(collectionId);
                    adapter.dataList.set(clickPosition, rsBean);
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
        // Only senders holding the "com.briretix.P_yxt" permission are delivered to this receiver. It
        // is unregistered in onDestroyView.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    private void forbiddenScroll() {
        // While refreshing, touches on the list are consumed so it cannot scroll; otherwise they
        // pass through. Each call replaces the previous listener.
        recycleViewRecord.setOnTouchListener((v, event) -> {
            if (refreshRecordLayout.isRefreshing()) {
                return true;
            }
            return false;
        });
    }

    private void initRecycleView() {
        adapter = new RecordAdapter(mContext);
        adapter.setListener(new RecordAdapter.OnClickListener() {

            @Override
            public void onClick(int position, int type, View view) {
                // Taps during a refresh, or on a position beyond the current data, are ignored.
                if (refreshRecordLayout.isRefreshing()) {
                    return;
                }

                if (position >= adapter.dataList.size()) {
                    return;
                }

                // Shared with the popup, the broadcast handler and the evaluate callbacks, which
                // all read the row from it.
                clickPosition = position;

                onItemClick(type, view);
            }
        });
        // Uses the layout manager defined below, which catches index errors during layout.
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewRecord.setAdapter(adapter);
        recycleViewRecord.setLayoutManager(layoutManager);

        refreshRecordLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does the same reset as onResume.
                forbiddenScroll();
                dataList.clear();
                adapter.clearData();
                i = 1;

                if (function != TimeConstant.HistoryTimeSelect.OTHER){
                    endTime = new Date().getTime();
                }

                getData(0);
            }
        });
        recycleViewRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last item visible, the page in i is requested and
                // i moves on. For example, after the first page i is 1, so reaching the bottom
                // loads page 1 and sets i to 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if ((layoutManager.findLastVisibleItemPosition() + 1) == adapter.getItemCount()) {
                        getData(i);
                        i++;
                    }
                }
            }
        });
    }

    private void onItemClick(int type, View view) {
        // A row tap plays the recording unless it has expired or has no watches left; each of
        // those cases shows its own message instead.
        if (type == RecordAdapter.ITEM_CLICK) {
            HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
            // 已过期则提示
            if (HistoryClassEntityUtil.INSTANCE.isExpire(rsBean)) {
                ToastUtil.showToastDialog(getContext(), R.string.history_class_overdue_tip);
                return;
            }

            if (rsBean.getAvailWatchTimes() == 0) {// 可观看次数为 0 直接提示
                ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                return;
            }
            play(rsBean);
        } else if (type == RecordAdapter.COLLECTION) {//点击收藏
            // Kept so the favourite broadcast can update this exact icon.
            imageView = (ImageView) view;
            HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
            if (rsBean.isCollection()) {
                // A favourited row is always un-favourited, while adding a favourite also needs
                // the row to be unexpired with watches left.
                cancelCollection(mainApplication.getToken(), rsBean.getCollectionId());
            } else if (!HistoryClassEntityUtil.INSTANCE.isExpire(rsBean) && rsBean.getAvailWatchTimes() != 0) {
                // 过期或可观看次数为 0 不触发收藏
                collection(mainApplication.getToken(), rsBean.getFileId(), String.valueOf(rsBean.getLiveclass()));
            }
        } else {
            // Any other type opens the evaluation menu: the evaluation is fetched first, then the
            // popup is shown and its evaluate label configured.
            HistoryClassEntity.RsBean rsBean = adapter.dataList.get(clickPosition);
            // 过期不触发评价
            if (HistoryClassEntityUtil.INSTANCE.isExpire(rsBean)) {
                return;
            }
            mHistoryViewModel.getEvaluate(rsBean, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // showPopWindow must run first, because it creates tv_evaluate, which
                    // updateEvaluateState writes to.
                    showPopWindow(view, clickPosition);
                    updateEvaluateState(rsBean);
                    return null;
                }
            });
        }
    }

    /**
     * 数据更新接口
     */
    private void getData(int curPage) {
        // Stores the page so compare can place the result correctly when it arrives
        // asynchronously.
        mCurPage = curPage;
        mHistoryViewModel.queryHistoryClass(requireContext(), mGroupId, startTime, endTime, mSearchText, curPage);
    }

    private void initData(HistoryClassEntity t) {
        // A null result is ignored, and so is a negative total.
        if (t == null) {
            return;
        }

        total = t.getTotal();
        // Zero total clears the adapter and shows the empty view directly; no favourite request is
        // made in that case.
        if (total == 0) {
            if (adapter != null) {
                adapter.clearData();
            }
            showCount(total);
            showEmptyView();
        } else if (total > 0) {
            mSlLayout.showContent();
            list = t.getList();
            // Asks for the favourite state of this page; the broadcast result calls compare, which
            // actually displays the rows.
            getCollection(mainApplication.getToken(), list);
            // Lets the view model decide, from this page, whether the local server is needed; it
            // answers through isNeedStartServer.
            mHistoryViewModel.judgeIsNeedStartServer(list);
            mSlLayout.showContent();
        }

    }

    private void showCount(int number) {
        // The count is formatted into the string resource, then styled with the class count
        // colour.
        String text = String.format(getString(R.string.total_lessons), number);
        tv_count.setText(TextStyleUtils.setRichText(mContext, text, R.color.class_number_color));
    }

    private void showEmptyView() {
        // 搜索文字不为空，则为搜索无结果,提示内容需变化,使用搜索类型背景
        if (mClear != null && mClear.getVisibility() == View.VISIBLE) {
            mSlLayout.setEmptyImage(R.drawable.bg_empty_search);
            mSlLayout.showEmpty(R.string.no_results_found);
        } else {
            mSlLayout.setEmptyImage(R.drawable.bg_empty);
            mSlLayout.showEmpty(R.string.lc_no_history_classes);
        }
    }

    private void compare() {
        // An empty page leaves the list untouched and shows the "all loaded" toast.
        if (list != null && list.size() > 0) {
            showCount(total);
            mSlLayout.showContent();
            // Page 0 or less replaces the list and resets paging to 1. A later page already shown
            // is replaced in place; any other is appended.
            if (mCurPage <= 0) {
                i = 1;
                dataList.clear();
            }

            // Each page covers 50 rows starting at page × 50. For example, page 2 with 120 rows
            // loaded gives from = 100: rows 100 to 119 are removed and the new page is inserted at
            // 100. With only 100 rows loaded, from equals the size, so the page is appended.
            int from = mCurPage * 50;
            if (mCurPage > 0 && from < dataList.size()) {
                dataList.subList(from, Math.min(from + 50, dataList.size())).clear();
                dataList.addAll(from, list);
            } else {
                dataList.addAll(list);
            }

            // The adapter receives the whole accumulated list each time.
            adapter.setData(dataList);
        } else {
            ToastUtil.showShort(mContext, R.string.load_data_over);
        }
    }

    private void collection(String token, String fileId, String liveclass) {
        // The result arrives as a "collection_success" or "collection_failed" broadcast.
        DataService.getService().collection(token, fileId, liveclass);
    }

    private void getCollection(String token, List<HistoryClassEntity.RsBean> list) {
        // Collects the file ids of the page. With no ids nothing is sent, so no broadcast arrives
        // and compare is not called.
        JSONArray jsonArray = new JSONArray();
        for (HistoryClassEntity.RsBean rsBean : list) {
            jsonArray.put(rsBean.getFileId());
        }

        if (jsonArray.length() > 0) {
            DataService.getService().hasCollection(token, jsonArray);
        }
    }

    private void cancelCollection(String token, String collectionId) {
        // The result arrives as a "cancel_collection_success" or "cancel_collection_failed"
        // broadcast.
        DataService.getService().cancelCollection(token, collectionId);
    }

    @Override
    public void onClick(View v) {
        // Handles the time button and the popup items; showPopWindow registers this fragment as
        // the popup's click listener.
        switch (v.getId()) {
            case R.id.change_time:
                Intent intent = new Intent(getActivity(), SelectTimeActivity.class);
                // The current label text goes to the time screen under the key "slected_time".
                intent.putExtra("slected_time", tv_time.getText().toString());
                startActivity(intent);
                break;
            case R.id.test_reporter:
                // Popup actions close the popup first, then use clickPosition to find their row.
                popupWindow.dismiss();
                HistoryClassEntity.RsBean bean = adapter.getData().get(clickPosition);
                // 学情详情
                Intent fragmentIntent = new Intent(getActivity(), fragmentContainer.class);
                fragmentIntent.putExtra("no_title_bar", true);
                fragmentIntent.putExtra("fragment_content", "test_reporter");
                fragmentIntent.putExtra("recordName", bean.getShortDesc());
                fragmentIntent.putExtra("recordId", bean.get_id());
                fragmentIntent.putExtra("createTime", bean.getCreateTime());
                fragmentIntent.putExtra("duration", bean.getDuration());
                startActivity(fragmentIntent);
                break;
            case R.id.test_download:
                popupWindow.dismiss();
                bean = adapter.getData().get(clickPosition);
                downloadVideo(bean);
                break;
            case R.id.top_image:
            case R.id.bottom_image:
                popupWindow.dismiss();
                break;
            case R.id.bb_writing:
                popupWindow.dismiss();
                HistoryClassEntity.RsBean rsBean = adapter.getData().get(clickPosition);
                // The drawing status is fetched asynchronously; any status other than 0 or 1 opens
                // the viewer with the returned paths.
                BlackboardStatusUtil.getStatus(rsBean.getFileCommon(), new BsStatusInter() {
                    // 0 无涂鸦，1 生成中 ，2 已生成
                    @Override
                    public void status(int status, String infoPListurl, String pathprefix) {
                        if (status == 0) {
                            ToastUtil.showShort(getContext(), R.string.bb_no_drawing);
                        } else if (status == 1) {
                            ToastUtil.showShort(getContext(), R.string.bb_generated);
                        } else {
                            Intent intent = new Intent(getActivity(), BlackboardWritingActivity.class);
                            intent.putExtra("fileCommon", rsBean.getFileCommon());
                            intent.putExtra("infoPListurl", infoPListurl);
                            intent.putExtra("pathprefix", pathprefix);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void fail() {
                        ToastUtil.showShort(getContext(), "网络请求失败");
                    }
                });
                break;
            default:
                break;
        }

    }

    private void downloadVideo(HistoryClassEntity.RsBean bean) {
        // Queues a cache download with the file id, the value 3 and the live class id; only
        // whether the download started is reported here.
        LocalCacheUtil.getInstance().download(new LocalCacheRequest(null, null, bean.getFileId(), 3,
                String.valueOf(bean.getLiveclass()), null, null, null), new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(String msg) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });
    }

    /**
     * 显示评价等操作的pop窗口
     *
     * @param v 被点击的控件
     * @param p 点击位置
     */
    private void showPopWindow(View v, int p) {
        // A new popup is built on each call for row p. Download shows only when local caching is
        // enabled and the user is a student; blackboard writing is hidden for replays.
        HistoryClassEntity.RsBean rsBean = adapter.getData().get(p);

        View view = LayoutInflater.from(mContext).inflate(R.layout.record_pop, null);
        ImageView topImage = view.findViewById(R.id.top_image);
        ImageView bottomImage = view.findViewById(R.id.bottom_image);
        topImage.setOnClickListener(this);
        bottomImage.setOnClickListener(this);
        TextView testReporter = view.findViewById(R.id.test_reporter);
        TextView testDownload = view.findViewById(R.id.test_download);
        TextView bbWriting = view.findViewById(R.id.bb_writing);
        // Assigned here so that updateEvaluateState, which runs right after, can configure this
        // label.
        tv_evaluate = view.findViewById(R.id.bb_evaluate);

        if (rsBean.getUserCount() <= 0) {// 没有人上报数据，则不显示学情
            testReporter.setVisibility(View.GONE);
        }

        // 仅学生端支持缓存视频
        if (!(OrgSettingUtil.Companion.getInstance().enableLocalCache() && mainApplication.isStudent())) {
            testDownload.setVisibility(View.GONE);
        }

        // For students the blackboard item follows the org setting, and zero watches left hides
        // download. For others the blackboard item keeps the layout's default visibility.
        if (mainApplication.isStudent()) {
            // 信控配置里开启学生端黑板涂鸦
            bbWriting.setVisibility(OrgSettingUtil.Companion.getInstance().enableStudentCheckBoard() ? View.VISIBLE : View.GONE);

            if (rsBean.getAvailWatchTimes() == 0) {// 可观看次数为 0 不用提供下载
                testDownload.setVisibility(View.GONE);
            }
        }

        testReporter.setOnClickListener(this);
        testDownload.setOnClickListener(this);
        bbWriting.setOnClickListener(this);

        if (rsBean.isReplay()) {
            // 回放不适用
            bbWriting.setVisibility(View.GONE);
        }

        popupWindow = new PopupWindow();
        // 将自定义的布局给到弹框
        popupWindow.setContentView(view);
        // 设置弹框可以获取焦点
        popupWindow.setFocusable(true);
        // 必须设置宽高
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 测量
        view.measure(0, 0);
        //获取点击控件的坐标
        int[] location = new int[2];
        v.getLocationInWindow(location);

        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // 下方空间足够则显示在控件下方，否则显示在上方
        if ((screenHeight - location[1]) > view.getMeasuredHeight()) {
            topImage.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.GONE);
            popupWindow.showAtLocation(rlRecordTip, Gravity.START | Gravity.TOP,
                    location[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(mContext, 44),
                    location[1]);
        } else {
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(rlRecordTip, Gravity.START | Gravity.TOP,
                    location[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(mContext, 44),
                    location[1] - view.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(mContext, 44) * 2);
        }
    }

    /**
     * Created only in showPopWindow; every popup action dismisses it through this field.
     */
    PopupWindow popupWindow;
    int function = -1; // -1为未初始化  0为点击今天  1为本周  6为自定义  用来判断接口参数

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Pairs with the registration in initReceiver, which happens again when the view is
            // recreated.
            mContext.unregisterReceiver(receiver);
        }

        // Stopping the server and clearing the flag makes play() use online playback until the
        // server is started again.
        if (localWebServer != null) {
            localWebServer.stopServer();
            isServerStarted = false;
        }

        super.onDestroyView();
    }

    /**
     * 搜索框TextWatcher
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button's visibility mirrors whether the box has text, and showEmptyView
            // relies on it to tell a search with no results from an empty history.
            if (mClear != null) {
                mClear.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
            mSearchText = editable.toString();
            getData(0);
        }
    };

    private BroadcastReceiver receiver;
    private final Object mEventListener = new Object() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(EvaluateEvent evaluateEvent) {
            // Events can arrive before the view model exists; those are ignored.
            if (evaluateEvent == null || mHistoryViewModel == null) {
                return;
            }

            if (evaluateEvent.isEvaluated()) {
                ToastUtil.showToastDialog(getContext(), R.string.evaluate_success);
            }

            // 评价成功后，刷新列表
            int curPage = clickPosition / 50;
            getData(curPage);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent syncEvent) {
            // Any other sync event is ignored; this one reloads from the first page.
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == syncEvent) {
                getData(0);
            }
        }
    };

    int clickPosition;// 当前点击的view位置
    /**
     * Star icon of the last favourite tap, updated by the favourite broadcasts.
     */
    ImageView imageView;
    TextView tv_evaluate;
    /**
     * Read when the evaluate label is tapped, so the value set for the latest popup is what goes
     * to toEvaluate.
     */
    private int mEvaluateStatus;//0为未评价,1为已评价

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
     */
    public static final long SEVEN = 60 * 60 * 24 * 7 * 1000L;//7天

    private void updateEvaluateState(HistoryClassEntity.RsBean bean) {
        // Code 0 means the evaluation was fetched. With entries it counts as evaluated; without
        // entries it can be evaluated within seven days of creation. 5001 and 5003 grey out the
        // label with their own messages, and any other code shows a fetch-failure toast at once.
        switch (bean.evaluateCode) {
            case 0://返回内容里有内容,说明已评价
                List<EvaluateBean.Rs> evaluate = bean.evaluateInfo.getRs();
                if (null != evaluate && !evaluate.isEmpty()) {
                    mEvaluateStatus = 1;
                    tv_evaluate.setText(getResources().getString(R.string.bb_evaluated));
                    tv_evaluate.setTextColor(Color.rgb(0x55, 0x55, 0x55));
                    tv_evaluate.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        HistoryClassEntity.RsBean record = adapter.dataList.get(clickPosition);
                        if (record == null) {
                            return;
                        }

                        // Live info is fetched asynchronously before the evaluation page opens.
                        mHistoryViewModel.getLiveInfo(record, new Function1<List<? extends LiveInfoEntity>, Unit>() {
                            @Override
                            public Unit invoke(List<? extends LiveInfoEntity> liveInfoEntities) {
                                toEvaluate(mEvaluateStatus, record, clickPosition, (List<LiveInfoEntity>) liveInfoEntities);
                                return null;
                            }
                        });
                    });
                } else {// 已评价列表为空,说明未评价
                    // Age of the recording, for example 3 days = 259,200,000 ms, which is within
                    // SEVEN, so evaluation is still allowed.
                    long diff = System.currentTimeMillis()
                            - adapter.getData().get(clickPosition).getCreateTime();
                    if (diff <= SEVEN) {
                        mEvaluateStatus = 0;
                        tv_evaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                HistoryClassEntity.RsBean record = adapter.dataList.get(clickPosition);
                                if (record == null) {
                                    return;
                                }

                                mHistoryViewModel.getLiveInfo(record, new Function1<List<? extends LiveInfoEntity>, Unit>() {
                                    @Override
                                    public Unit invoke(List<? extends LiveInfoEntity> liveInfoEntities) {
                                        toEvaluate(mEvaluateStatus, record, clickPosition, (List<LiveInfoEntity>) liveInfoEntities);
                                        return null;
                                    }
                                });
                            }
                        });
                    } else {//已超过有效评价时间(七天)
                        tv_evaluate.setTextColor(Color.GRAY);
                        tv_evaluate.setOnClickListener(v -> {
                            popupWindow.dismiss();
                            ToastUtil.showToastDialog(mContext, R.string.overtime_tip);
                        });
                    }
                }
                break;
            case 5001:
                tv_evaluate.setTextColor(Color.GRAY);
                tv_evaluate.setText(getResources().getString(R.string.bb_evaluate));
                tv_evaluate.setOnClickListener(v -> {
                    ToastUtil.showShort(mContext, R.string.user_not_join);
                    popupWindow.dismiss();
                });
                break;
            case 5003:
                tv_evaluate.setTextColor(Color.GRAY);
                tv_evaluate.setText(getResources().getString(R.string.bb_evaluate));
                tv_evaluate.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    ToastUtil.showShort(mContext, R.string.user_not_belong);
                });
                break;
            default:
                ToastUtil.showShort(mContext, R.string.get_evaluate_fail);
                break;
        }
    }

    private void toEvaluate(int status, HistoryClassEntity.RsBean record, int position, List<LiveInfoEntity> liveInfo) {
        // Opens the evaluate fragment in the shared container with a URL built from status, record
        // and live info; the record and its position are also passed along.
        Intent intent = new Intent(getContext(), fragmentContainer.class);
        intent.putExtra("no_title_bar", true);
        intent.putExtra("fragment_content", "fragment_evaluate");
        intent.putExtra("url", SingleUrlGetter.evaluateUrl(status, record, liveInfo));
        intent.putExtra("evaluate_info", record.evaluateInfo);
        intent.putExtra("evaluate_record", record);
        intent.putExtra("evaluate_position", position);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result keeps the previous group, but page 0 is reloaded in every case.
        if (requestCode == SELECT_CLASS) {

            String name = null;
            if (data != null) {
                // A missing group id reads as 0.
                mGroupId = data.getIntExtra(GROUP_ID, 0);
                name = data.getStringExtra(GROUP_NAME);
                // Updating the view model means the next selection screen opens with this group.
                mHistoryViewModel.getGroupId().setValue(mGroupId);
            }
            if (mSelectClass != null && !TextUtils.isEmpty(name)) {
                mSelectClass.setText(name);
            }

            getData(0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView.
        EventBus.getDefault().unregister(mEventListener);
    }

    protected void play(HistoryClassEntity.RsBean data) {
        // Builds a one-element JSON array for the player. Type 7 with server paths is used only
        // when the file is in the local cache, the server is running and aiStatus is not 2;
        // otherwise type 1 is used.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileId", data.getFileId());
            jsonObject.put("title", data.getFileCommon().getName());
            LocalCacheInfo cacheInfo = mHistoryViewModel.getCacheInfo(data.getFileId());

            if (cacheInfo != null && isServerStarted && data.getFileCommon().getAiStatus() != 2) {// 已缓存到本地
                jsonObject.put("type", 7);
                jsonObject.put("rootDir", LocalWebServer.getServerPath());
                jsonObject.put("cacheFileDir", LocalWebServer.getServerPath() + cacheInfo.getFilePath());
            } else {
                jsonObject.put("type", 1);
            }

            jsonObject.put("needProgress", true);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            // On a JSON error the array may stay empty, and playback still starts with it.
            YXTLog.e("RecordFragment", "play: " + e.getMessage());
        }

        String data1 = "";
        try {
            // The array is URL-encoded; if encoding fails, an empty string is sent.
            data1 = URLEncoder.encode(jsonArray.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            YXTLog.e("RecordFragment", "play: " + e.getMessage());
        }

        Intent playIntent = new Intent();
        // The data is posted as a sticky event before the player starts, so a subscriber that
        // registers later still receives it.
        EventBus.getDefault().postSticky(new PlayerListEvent(data1));
        WebWrapper.startP403Player(mContext, playIntent);

        //增加浏览记录
        addBrowse(data.getFileId(), 3, String.valueOf(data.getLiveclass()));
    }

    @Override
    public String getName() {
        return "学生历史课堂";
    }

    private void addBrowse(String fileId, int type, String liveclassId) {
        // Records a view of the file with type 3, the token and no other details.
        DataService.getService().addBrowse(fileId, type, liveclassId, mainApplication.getToken(), null, null, 0);
    }

    class SelfDefined_Manager extends LinearLayoutManager {

        public SelfDefined_Manager(Context context) {
            super(context);
        }

        /**
         * An IndexOutOfBoundsException during layout is printed and not rethrown, so that layout
         * pass ends without crashing.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    protected void startServer() {
        // The server is created lazily and started only when it is not already running. If it is
        // running, isServerStarted is left as it is; a failed start clears the flag and informs
        // the view model.
        if (localWebServer == null) {
            localWebServer = new LocalWebServer();
        }

        if (!localWebServer.isRunning()) {
            localWebServer.startServer(
                    mContext, new LocalWebServer.onServerStartListener() {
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
}
