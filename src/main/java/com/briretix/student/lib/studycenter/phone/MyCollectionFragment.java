/*
 * Shows the user's collected items as a paged list fed by broadcasts rather than return values.
 * getCollectionData asks DataService for ten items; the list reply reaches the receiver, goes
 * through parseData into initData, which builds beans in list and requests their details in one
 * batch. The detail reply fills those beans by position, and compare appends them to dataList,
 * which the adapter shows. The flag field marks a request in flight so that scroll paging waits
 * for it. Cancel requests queue their beans in pendingCancel, and each cancel reply takes the
 * oldest one from that queue.
 */
package com.briretix.student.lib.studycenter.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.CollectionBean;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MyCollectionFragment";
    /**
     * Index of the row whose delete menu was last tapped, written in onMenuClick.
     */
    int clickPosition;
    private RecyclerView recycleViewCollection;
    /**
     * Every page loaded since the last reset, in load order; compare appends to it and hands it to
     * the adapter, and refresh or resume clears it.
     */
    private ArrayList<CollectionBean> dataList = new ArrayList<>();
    /**
     * Next page argument for scroll paging. The first load passes 0 directly, so scrolling then
     * passes 1, 2 and so on, and each reset sets this back to 1.
     */
    private int page = 1;
    private SwipeRefreshLayout refreshCollectionLayout;
    /**
     * True while a list or detail request is pending. getCollectionData sets it; failure replies,
     * the detail reply, or a list reply that builds no beans clear it.
     */
    private boolean flag = false;
    public LinearLayoutManager layoutManager;
    private MyCollectionAdapter adapter;
    Context mContext;
    private RelativeLayout rlRecordTip;
    private BroadcastReceiver receiver;
    /**
     * Lets onResume skip the first resume, since onCreateView already starts the first load.
     */
    private boolean isFirstEnter = true;
    private JSONArray myJsonArray;
    StateLayout mSlLayout;

    /**
     * Beans of the page being loaded. initData fills it, the detail reply updates it by position,
     * and compare copies it into dataList.
     */
    private List<CollectionBean> list = new ArrayList<>();
    /**
     * FIFO queue of beans whose cancel request has been sent. Replies are matched to it in send
     * order, oldest first.
     */
    private final List<CollectionBean> pendingCancel = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_my_collection, container, false);
        // mContext must be set before the init calls, because the adapter is built from it and the
        // receiver is registered on it.
        mContext = getActivity();
        initView(view);
        initRecycleView();
        initReceiver();

        // Shows the spinner during the 500 ms delay before the first request for page argument 0.
        refreshCollectionLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCollectionData(0);
            }
        }, 500);
        return view;
    }

    private void initView(View view) {
        recycleViewCollection = (RecyclerView) view.findViewById(R.id.recycleView_collection);
        recycleViewCollection.setMotionEventSplittingEnabled(false);
        refreshCollectionLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_collection);

        rlRecordTip = (RelativeLayout) view.findViewById(R.id.rl_collection_tip);
        mSlLayout = (StateLayout) view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (refreshCollectionLayout.isRefreshing()) {
                    refreshCollectionLayout.setRefreshing(false);
                }
                if ("get_my_collection_failed".equals(action)) {
                    flag = false;
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("get_my_collection_success22".equals(action)) {
                    flag = false;
                    String data = intent.getStringExtra("data");
                    if (data != null) {
                        parseData(data);
                    }
                } else if ("get_my_collection_detail_failed".equals(action)) {
                    flag = false;
                    YXTLog.i(TAG, "最近收藏：获取信息失败");
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("get_my_collection_detail_success".equals(action)) {
                    // Detail entries are matched to list by position: the i-th entry updates the
                    // i-th bean built by initData, whose fileIds were sent in that order. The _id
                    // and fileCommon fields are required.
                    String data = intent.getStringExtra("detail");
                    try {
                        JSONArray array = new JSONArray(data);
                        int detailLength = array.length();
                        if (detailLength > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < detailLength; i++) {
                                JSONObject jsonObject = (JSONObject) array.get(i);
                                String className = jsonObject.optString("name", "");
                                String teacher = jsonObject.optString("createdBy", "");
                                int duration = jsonObject.optInt("duration", 0);
                                String id = jsonObject.getString("_id");
                                int type = jsonObject.optInt("type", -1);
                                int availWatchTimes = jsonObject.optInt("availWatchTimes", -1);
                                int aiStatus = jsonObject.optInt("aiStatus", 0);
                                int genFrom = jsonObject.optInt("genFrom", -1);
                                JSONArray jsonArray = jsonObject.getJSONArray("fileCommon");
                                Long validTime = jsonObject.optLong("validTime", -1);
                                FileCommon fileCommon = null;
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    Object object11 = jsonArray.get(0);
                                    fileCommon = gson.fromJson(String.valueOf(object11), FileCommon.class);
                                }

                                CollectionBean bean = list.get(i);
                                bean.set_id(id);
                                bean.setClass_name(className);
                                bean.setClass_teacher(teacher);
                                bean.setClass_duration(duration);
                                bean.setAiStatus(aiStatus);
                                bean.setType(type);
                                bean.setGenFrom(genFrom);
                                bean.setValidTime(validTime);
                                bean.setAvailWatchTimes(availWatchTimes);
                                bean.setFileCommon(fileCommon);

                                list.set(i, bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    compare();
                    flag = false;
                } else if ("cancel_collection_failed".equals(action)) {
                    // A failed cancel still takes the oldest pending bean off the queue, which
                    // keeps later replies matched to their own requests, while the row stays in
                    // the list.
                    if (!pendingCancel.isEmpty()) pendingCancel.remove(0);
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_fail, 102);
                } else if ("cancel_collection_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_succ, 101);
                    // The oldest pending cancelled bean is removed, if it is still in the list.
                    if (!pendingCancel.isEmpty()) adapter.getData().remove(pendingCancel.remove(0));
                    adapter.notifyDataSetChanged();
                    // When the last row is cancelled, the tip view replaces the list.
                    if (adapter.getData().size() == 0) {
                        rlRecordTip.setVisibility(View.VISIBLE);
                        recycleViewCollection.setVisibility(View.GONE);
                    }
                }

            }
        };
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_my_collection_failed");
        filter.addAction("get_my_collection_success22");
        filter.addAction("get_my_collection_detail_failed");
        filter.addAction("get_my_collection_detail_success");
        filter.addAction("cancel_collection_failed");
        filter.addAction("cancel_collection_success");
        // Only senders holding the com.briretix.P_yxt permission can deliver these actions. This is
        // unregistered in onDestroyView, so the view lifecycle bounds it.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    private void parseData(String data) {
        // The reply must be JSON with a numeric code. optInt yields 0 when the code is absent, so
        // a missing code is handled like success, and obj is read as a string and passed to
        // initData.
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");

            if (code != 0) {
                ToastUtil.showNetErrorShort(mContext);
            } else {
                String obj = jsonObject.optString("obj");
                initData(obj);
            }

        } catch (JSONException e) {
            // On malformed JSON nothing is shown, and flag stays false from the receiver, so
            // paging can retry.
            e.printStackTrace();
        }

    }

    private void initRecycleView() {
        adapter = new MyCollectionAdapter(mContext);
        adapter.setOnClickListener(new MyCollectionAdapter.OnClickListener() {
            @Override
            public void onMenuClick(int position) {
                Log.e("收藏", "删除--" + position);
                clickPosition = position;
                // The bean is read by adapter position at tap time and queued before the request,
                // so the cancel reply can find it even if positions shift later.
                CollectionBean cancelBean = adapter.getData().get(clickPosition);
                pendingCancel.add(cancelBean);
                cancelCollection(mainApplication.getToken(), cancelBean.get_id());
            }

            @Override
            public void onContentClick(int position) {
                // Taps are ignored while a refresh is running, when the position is beyond the
                // current data, or when the bean reports it cannot be clicked.
                if (refreshCollectionLayout.isRefreshing()) return;
                if (position >= adapter.getData().size()) return;
                CollectionBean bean = adapter.getData().get(position);
                if (bean.cannotClick()) return;
                Intent intent = new Intent();
                // Only an exact 0 blocks playback. A missing field defaults to -1 in initData and
                // detail parsing, so it does not count as exhausted.
                if (bean.getAvailWatchTimes() == 0) {
                    ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                } else {
                    if (bean.canPlay) {
                        intent.putExtra("P403_COMMON_FILE_ID", bean.getFileId());
                        intent.putExtra("p403title", bean.getClass_name());
                        intent.putExtra("p403type", "1");
                        String dirId = bean.getExternalDirId();
                        // externalDirId defaults to an empty string when absent, so the directory
                        // extra is added only when the server sent a real value.
                        if (!dirId.equals("")) {
                            intent.putExtra("P403_COMMON_FILE_DIRID", dirId);
                        }
                        WebWrapper.startP403Player(mContext, intent);
                        // After the player starts, the view is recorded as a browse with the
                        // bean's file, source and external identifiers.
                        DataService.getService().addBrowse(bean.getFileId(), bean.getSourceWay(), bean.getExternalMeetingId(),
                                mainApplication.getToken(), bean.getExternalDirId(), bean.getExternalXfgId(), bean.getExpireTime());
                    } else {
                        DialogUtil.INSTANCE.showInvalidDialog(mContext);
                    }
                }
            }
        });
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//类型竖直

        recycleViewCollection.setAdapter(adapter);
        recycleViewCollection.setLayoutManager(layoutManager);
        refreshCollectionLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh blocks list touches through forbiddenScroll, then after 100 ms resets
                // both lists and the page counter and reloads from page argument 0.
                refreshCollectionLayout.setRefreshing(true);
                forbiddenScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        dataList.clear();
                        page = 1;
                        getCollectionData(0);
                        YXTLog.i(TAG,"Refresh data.") ;
                    }
                }, 100);
            }
        });

        recycleViewCollection.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read before the idle check. When scrolling stops with the last row visible, for
                // example position 9 of 10 items, the next page is requested.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling has stopped with the last adapter row
                    // visible, and only when no other request is still pending.
                    if (!flag && lastVisibleItemPosition == adapter.getItemCount() - 1) {
                        flag = true;
                        // The request goes out 200 ms later with the current page, and page is
                        // then advanced. flag is set at once, so further idle events in that
                        // window do not queue a second request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                YXTLog.i(TAG, "Refresh data on onScrollStateChanged. i: " + page);
                                getCollectionData(page);
                                page++;
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    private void getCollectionData(int i) {
        // Sets flag before the request so that scroll paging cannot start a parallel one. The 10
        // is the page size sent to the service.
        flag = true;
        DataService.getService().getMyCollection(MainApplication.getApplication().getToken(), 10, i);
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Unregisters with the same Context used in initReceiver. Replies that arrive after
            // the view is gone are therefore not delivered to this fragment.
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each later resume reloads from scratch in the same way as pull to refresh, but without
        // the delay or the spinner.
        if (!isFirstEnter) {
            forbiddenScroll();
            list.clear();
            dataList.clear();
            page = 1;
            getCollectionData(0);
        } else {
            isFirstEnter = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Layout manager whose only change is to catch an IndexOutOfBoundsException thrown during
     * child layout. The exception is printed, so that layout pass ends without crashing the
     * screen.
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

    /**
     * Installs a touch listener that consumes every touch while the refresh spinner is showing and
     * passes touches on otherwise. It stays installed, so this blocks input only during refreshes.
     */
    private void forbiddenScroll() {
        recycleViewCollection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean refreshing = refreshCollectionLayout.isRefreshing();
                YXTLog.i(TAG, "Is refresh on Touch. isRefreshing: " + refreshing);
                if (refreshCollectionLayout.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initData(String obj) {
        try {
            JSONObject jsonObject = new JSONObject(obj);
            // total decides the view state. Zero shows the empty message and hides the list, a
            // positive total rebuilds list from the "list" array, and a negative total changes
            // nothing.
            int total = jsonObject.getInt("total");
            if (total == 0) {
                mSlLayout.showEmpty(mContext.getResources().getString(R.string.empty_collection_tip));
                recycleViewCollection.setVisibility(View.GONE);
            } else if (total > 0) {
                mSlLayout.showContent();
                recycleViewCollection.setVisibility(View.VISIBLE);
                list.clear();
                myJsonArray = new JSONArray();
                String listStr = jsonObject.optString("list");

                JSONArray itArray = new JSONArray(listStr);
                int length = itArray.length();
                if(length>0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject1 = (JSONObject) itArray.get(i);
                        // Fields read with get are required, and a missing one throws. The catch
                        // at the end then drops this item and all later ones, and no detail
                        // request is sent. Fields read with opt default to -1 or an empty string.
                        String id = jsonObject1.getString("_id");
                        int type = jsonObject.optInt("type", -1);
                        String userId = jsonObject1.getString("userId");
                        String userType = jsonObject1.getString("userType");
                        String fileId = jsonObject1.getString("fileId");
                        int validState = jsonObject1.getInt("validState");
                        long createTime = jsonObject1.getLong("createTime");
                        Long validTime = jsonObject1.optLong("validTime", -1);
                        int availWatchTimes = jsonObject1.optInt("availWatchTimes", -1);
                        int sourceWay = jsonObject1.getInt("sourceWay");
                        String externalMeetingId = jsonObject1.optString("externalMeetingId", "");
                        int expireTime = jsonObject1.optInt("expireTime", -1);
                        String externalXfgId = jsonObject1.optString("externalXfgId", "");
                        String externalDirId = jsonObject1.optString("externalDirId", "");
                        int version = jsonObject1.getInt("__v");
                        int genFrom = jsonObject.optInt("genFrom", -1);

                        JSONArray jsonArray = jsonObject1.getJSONArray("fileCommon");
                        FileCommon fileCommon = null;
                        // Only the first fileCommon element is used; Gson converts its JSON text
                        // into a FileCommon.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Object object = jsonArray.get(0);
                            fileCommon = gson.fromJson(String.valueOf(object), FileCommon.class);
                        }

                        CollectionBean bean = new CollectionBean();
                        bean.set_id(id);
                        bean.setType(type);
                        bean.setUserId(userId);
                        bean.setUserType(userType);
                        bean.setFileId(fileId);
                        bean.setValidState(validState);
                        bean.setCreateTime(createTime);
                        bean.setValidTime(validTime);
                        bean.setAvailWatchTimes(availWatchTimes);
                        bean.setSourceWay(sourceWay);
                        bean.setExternalMeetingId(externalMeetingId);
                        bean.set__v(version);
                        bean.setExpireTime(expireTime);
                        bean.setExternalXfgId(externalXfgId);
                        bean.setExternalDirId(externalDirId);
                        bean.setGenFrom(genFrom);
                        bean.setFileCommon(fileCommon);
                        list.add(bean);
                        // fileIds are collected in the same order as list, which the detail reply
                        // relies on when it matches entries by index.
                        myJsonArray.put(fileId);
                    }
                    // The page is not done until its details arrive, so flag stays set until the
                    // detail reply or its failure.
                    flag = true;
                    getMessage(myJsonArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void compare() {

        // A non-empty page hides the tip and is appended. For example, two pages of 10 give
        // dataList 20 beans, and the whole list is passed to the adapter again.
        if (list.size() > 0) {
            if (rlRecordTip.getVisibility() == View.VISIBLE) {
                rlRecordTip.setVisibility(View.GONE);
                recycleViewCollection.setVisibility(View.VISIBLE);
            }
            dataList.addAll(list);
            adapter.setData(dataList);
        } else if (list.size() == 0 && dataList.size() > 0) {
            ToastUtil.showShort(mContext, R.string.load_data_over);
        }
    }

    private void getMessage(JSONArray myJsonArray) {
        // Sends every fileId of the current page in one request, and the answer comes back as the
        // detail broadcast.
        DataService.getService().hasCollectionDetail(mainApplication.getToken(), myJsonArray);
    }

    private void cancelCollection(String token, String id) {
        // Only the request is sent here. The row is removed later, when the success broadcast
        // arrives and takes the oldest bean from pendingCancel.
        DataService.getService().cancelCollection(token, id);
    }
}
