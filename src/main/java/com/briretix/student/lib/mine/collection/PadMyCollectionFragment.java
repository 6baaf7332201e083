/*
 * Shows the signed-in user's collected items as a paged list with pull-to-refresh, load-more on
 * scroll and swipe-to-cancel. Each load is a two-step exchange: getCollectionData asks DataService
 * for a page, and the receiver passes the reply to parseData and initData, which build beans into
 * list and request their details. The details reply fills those beans by position, and compare
 * then appends them to dataList, which backs the adapter. Cancel requests are queued in
 * pendingCancel so that each success or failure reply settles the oldest queued item. The receiver
 * is registered when the view is created and unregistered when it is destroyed.
 */
package com.briretix.student.lib.mine.collection;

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
import com.briretix.student.lib.studycenter.phone.MyCollectionAdapter;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PadMyCollectionFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycleViewCollection;
    private SwipeRefreshLayout refreshCollectionLayout;
    private MyCollectionAdapter adapter;
    /**
     * Every bean shown so far, across all loaded pages; this is the list handed to the adapter.
     */
    private ArrayList<CollectionBean> dataList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    private BroadcastReceiver receiver;
    /**
     * Counter for the next load-more request, passed to getCollectionData. It starts at 1 because
     * the first load always asks with 0.
     */
    private int i = 1;
    Context mContext;
    /**
     * Lets onResume skip its reload on the first resume, since onCreateView already starts a load.
     */
    private boolean isFirstEnter = true;
    /**
     * Beans of the page now being loaded, waiting for their detail fields before compare copies
     * them into dataList.
     */
    private List<CollectionBean> list = new ArrayList<>();
    /**
     * File ids of the page being loaded, in the same order as list, sent with the detail request.
     */
    private JSONArray myJsonArray;
    StateLayout mSlLayout;
    private static final String TAG = PadMyCollectionFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_my_collection, container, false);
        mContext = getActivity();
        initView(view);
        initRecycleView();
        initReceiver();
        // The spinner stays on until the receiver gets its first broadcast of any handled action,
        // which turns it off.
        refreshCollectionLayout.setRefreshing(true);

        // The first load of counter 0 runs half a second after the view is built, not at once.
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
        // Stops a second finger from sending touches to another row while one row is being
        // touched.
        recycleViewCollection.setMotionEventSplittingEnabled(false);
        refreshCollectionLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_collection);
        mSlLayout = (StateLayout) view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
        // Gives the empty-state view the fragment's default background colour.
        mSlLayout.getmEmptyView().setBackgroundColor(getResources().getColor(R.color.bdefault));
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Any reply, success or failure, ends the refresh spinner, so the touch block from
                // forbiddenScroll lifts with it.
                if (refreshCollectionLayout.isRefreshing()) {
                    refreshCollectionLayout.setRefreshing(false);
                }
                if ("get_my_collection_failed".equals(action)) {
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("get_my_collection_success22".equals(action)) {
                    // The raw response text; nothing is done if the extra is missing.
                    String data = intent.getStringExtra("data");
                    if (data != null) {
                        parseData(data);
                    }

                } else if ("get_my_collection_detail_failed".equals(action)) {
                    YXTLog.i(TAG, "最近收藏：获取信息失败");
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("get_my_collection_detail_success".equals(action)) {
                    String details = intent.getStringExtra("detail");
                    try {
                        // A failure anywhere in this parse skips the remaining items, but compare
                        // still runs afterwards.
                        JSONArray detailsArray = new JSONArray(details);
                        if (detailsArray.length() > 0) {
                            Gson gson = new Gson();
                            // Details are matched to beans by position: the detail at index i
                            // fills list.get(i), so this relies on the reply following the order
                            // of the ids that initData sent.
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject itemJson = (JSONObject) detailsArray.get(i);
                                String mName = itemJson.optString("name", "");
                                String mTeacher = itemJson.optString("createdBy", "");
                                int mLength = itemJson.optInt("duration", 0);
                                // getString throws when _id is missing, which ends the loop
                                // through the catch below.
                                String mDetailId = itemJson.getString("_id");
                                // Missing optional fields get defaults: -1 for type, validTime and
                                // availWatchTimes, 0 for aiStatus and duration, an empty string
                                // for text.
                                int type = itemJson.optInt("type", -1);

                                int aiStatus = itemJson.optInt("aiStatus", 0);
                                Long validTime = itemJson.optLong("validTime", -1L);
                                int availWatchTimes = itemJson.optInt("availWatchTimes", -1);

                                JSONArray commonFile = itemJson.getJSONArray("fileCommon");
                                FileCommon mFileCommon = null;
                                String ffff = null;
                                // Only the first element of fileCommon is used, parsed with Gson;
                                // an empty array leaves the bean's FileCommon null.
                                if (commonFile != null && commonFile.length() > 0) {
                                    ffff = String.valueOf(commonFile.get(0));
                                    mFileCommon = gson.fromJson(ffff, FileCommon.class);
                                }
                                CollectionBean temp = list.get(i);
                                temp.set_id(mDetailId);
                                temp.setClass_name(mName);
                                temp.setClass_teacher(mTeacher);
                                temp.setClass_duration(mLength);
                                temp.setAiStatus(aiStatus);
                                temp.setType(type);
                                temp.setValidTime(validTime);
                                temp.setAvailWatchTimes(availWatchTimes);
                                temp.setFileCommon(mFileCommon);
                                list.set(i, temp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the parse failed, so whatever beans are in list are still
                    // appended.
                    compare();
                } else if ("cancel_collection_failed".equals(action)) {
                    // A failed cancel drops the oldest queued item so the queue stays aligned with
                    // later replies.
                    if (!pendingCancel.isEmpty()) pendingCancel.remove(0);
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_fail, 102);

                } else if ("cancel_collection_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_succ, 101);
                    // The oldest pending cancelled item is removed, if it is still in the list.
                    if (!pendingCancel.isEmpty()) adapter.getData().remove(pendingCancel.remove(0));
                    adapter.notifyDataSetChanged();
                    // When the last item is cancelled, the empty-state view replaces the list.
                    if (adapter.getData().size() == 0) {
                        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
                        mSlLayout.showEmpty(mContext.getResources().getString(R.string.empty_collection_tip));
                        recycleViewCollection.setVisibility(View.GONE);
                    }
                }
            }
        };
        // These are the only actions the receiver handles; each branch above matches one of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_my_collection_failed");
        intentFilter.addAction("get_my_collection_success22");
        intentFilter.addAction("get_my_collection_detail_failed");
        intentFilter.addAction("get_my_collection_detail_success");
        intentFilter.addAction("cancel_collection_failed");
        intentFilter.addAction("cancel_collection_success");
        // Only senders holding the com.briretix.P_yxt permission can deliver these actions. The
        // receiver is registered on the activity context and removed in onDestroyView.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    /**
     * Reads the outer response; only code 0 goes on to initData with the obj payload. Any other
     * code gives a network-error toast, and JSON errors are only printed.
     */
    private void parseData(String data) {
        try {
            JSONObject responseJson = new JSONObject(data);
            int code = responseJson.optInt("code");
            if (code == 0) {//注意返回的code是0才是正确的
                String obj = responseJson.optString("obj");
                initData(obj);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the adapter callbacks, the layout manager, pull-to-refresh and load-more.
     */
    private void initRecycleView() {
        adapter = new MyCollectionAdapter(mContext);
        adapter.setOnClickListener(new MyCollectionAdapter.OnClickListener() {
            @Override
            public void onMenuClick(int position) {
                Log.e("收藏", "删除--" + position);
                clickPosition = position;
                String token = mainApplication.getToken();
                CollectionBean cancelBean = adapter.getData().get(clickPosition);
                pendingCancel.add(cancelBean);
                cancelCollection(token, cancelBean.get_id());
            }

            @Override
            public void onContentClick(int position) {
//                监听内容点击时，判断是否处于刷新状态，如果是的话，事件不响应
                if (refreshCollectionLayout.isRefreshing()) {
                    return;
                }
                // Guards against a click on a position the data no longer holds, for example after
                // a removal.
                if (position >= adapter.getData().size()) {
                    return;
                }
                CollectionBean bean = adapter.getData().get(position);

                Intent intent = new Intent();

                // An availWatchTimes of exactly 0 blocks playback; the -1 default set when the
                // field is missing does not.
                if (bean.getAvailWatchTimes() == 0) {
                    ToastUtil.showToastDialog(PadMyCollectionFragment.this.getContext(), R.string.exceed_watch_times);
                } else if (!bean.canPlay) {
                    DialogUtil.INSTANCE.showInvalidDialog(mContext);
                } else {
                    intent.putExtra("P403_COMMON_FILE_ID", bean.getFileId());
                    intent.putExtra("p403title", bean.getClass_name());
                    intent.putExtra("p403type", "1");
                    String externalDirId = bean.getExternalDirId();
                    // Dir id defaults to an empty string in initData, so the extra is added only
                    // when the server sent a value.
                    if (!externalDirId.equals("")) {
                        intent.putExtra("P403_COMMON_FILE_DIRID", externalDirId);
                    }
                    WebWrapper.startP403Player(mContext, intent);
                    // After starting the player, the view is reported through addBrowse with the
                    // bean's file, source and external ids plus the current token.
                    DataService.getService().
                            addBrowse(bean.getFileId(), bean.getSourceWay(),
                                    bean.getExternalMeetingId(), mainApplication.getToken(),
                                    bean.getExternalDirId(), bean.getExternalXfgId(), bean.getExpireTime());
                }
            }
        });

        // Custom manager that swallows IndexOutOfBoundsException during layout; see
        // SelfDefined_Manager below.
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleViewCollection.setAdapter(adapter);
        recycleViewCollection.setLayoutManager(layoutManager);
        //刷新监听。
        refreshCollectionLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCollectionLayout.setRefreshing(true);
                forbiddenScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        dataList.clear();
                        i = 1;
                        getCollectionData(0);
                    }
                }, 100);
            }
        });
        recycleViewCollection.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops with the final adapter item visible.
                // Example: after the first page, i is 1, so reaching the end asks for 1 and leaves
                // i at 2.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastPosition + 1 == adapter.getItemCount()) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getCollectionData(i);
                                // The counter moves on when the request is sent, not when its
                                // reply arrives.
                                i++;
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Requests one page of at most 10 items with the current token; the reply comes back as a
     * broadcast to the receiver.
     */
    private void getCollectionData(int i) {
        int limit = 10;
        MainApplication application = MainApplication.getApplication();
        String token = application.getToken();
        //我的收藏
        DataService.getService().getMyCollection(token, limit, i);
    }


    @Override
    public void onDestroyView() {
        // The receiver was registered on the activity context, so it must be removed here or it
        // would outlive this view.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads from counter 0, clearing what was shown, so changes
        // made elsewhere appear on return.
        if (!isFirstEnter) {
            forbiddenScroll();
            list.clear();
            dataList.clear();
            i = 1;
            getCollectionData(0);
        } else {
            isFirstEnter = false;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }

    /**
     * Installs a touch listener that consumes every touch while the spinner is on and lets touches
     * through otherwise. It stays installed after the refresh, and each call replaces it.
     */
    private void forbiddenScroll() {
        recycleViewCollection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (refreshCollectionLayout.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * 转换数据
     *
     * @param obj
     */
    private void initData(String obj) {
        // Builds one bean per item of obj.list and collects their file ids, then asks for details;
        // the beans appear only after that reply reaches compare.
        try {
            JSONObject objJson = new JSONObject(obj);
            int total = objJson.getInt("total");
            // A total of 0 shows the empty state and hides the list; compare is the only place
            // that shows it again.
            if (total == 0) {
                mSlLayout.showEmpty(mContext.getResources().getString(R.string.empty_collection_tip));
                recycleViewCollection.setVisibility(View.GONE);
                return;
            }
            if (total > 0) {
                mSlLayout.showContent();
                // Beans of any earlier page still in list are discarded before this page's items
                // are added.
                list.clear();
                myJsonArray = new JSONArray();
                String memberList = objJson.optString("list");
                JSONArray mArray = new JSONArray(memberList);
                int length = mArray.length();
                CollectionBean collectionBean = null;
                if (length > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = (JSONObject) mArray.get(i);
                        // These fields are read with getInt, getString or getLong and throw when
                        // missing or of the wrong type, so one bad item drops the whole page
                        // through the catch below.
                        String _id = item.getString("_id");
                        String userId = item.getString("userId");
                        String userType = item.getString("userType");
                        String fileId = item.getString("fileId");
                        int validState = item.getInt("validState");
                        long createTime = item.getLong("createTime");
                        Long validTime = item.optLong("validTime", -1L);
                        int sourceWay = item.getInt("sourceWay");
                        int availWatchTimes = item.optInt("availWatchTimes", -1);
                        String externalMeetingId = item.optString("externalMeetingId", "");
                        int expireTime = item.optInt("expireTime", -1);
                        String externalXfgId = item.optString("externalXfgId", "");
                        String externalDirId = item.optString("externalDirId", "");
                        int _v = item.getInt("__v");

                        JSONArray commonFile = item.getJSONArray("fileCommon");
                        FileCommon mFileCommon = null;
                        String ffff = null;
                        if (commonFile != null && commonFile.length() > 0) {
                            ffff = String.valueOf(commonFile.get(0));
                            mFileCommon = gson.fromJson(ffff, FileCommon.class);
                        }

                        collectionBean = new CollectionBean();
                        collectionBean.set_id(_id);
                        collectionBean.setUserId(userId);
                        collectionBean.setUserType(userType);
                        collectionBean.setFileId(fileId);
                        collectionBean.setValidState(validState);
                        collectionBean.setCreateTime(createTime);
                        collectionBean.setAvailWatchTimes(availWatchTimes);
                        collectionBean.setValidTime(validTime);
                        collectionBean.setSourceWay(sourceWay);
                        collectionBean.setExternalMeetingId(externalMeetingId);
                        collectionBean.set__v(_v);
                        collectionBean.setExpireTime(expireTime);
                        collectionBean.setExternalXfgId(externalXfgId);
                        collectionBean.setExternalDirId(externalDirId);

                        collectionBean.setFileCommon(mFileCommon);


                        list.add(collectionBean);
                        // The file id, not _id, is what the detail request receives for each item.
                        myJsonArray.put(fileId);
                    }
                    // No detail request is made when the page's list is empty, so compare is not
                    // reached for that page.
                    getMessage(myJsonArray);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the page just completed to dataList and hands it to the adapter. An empty page after
     * earlier data means nothing more to load and shows a toast instead.
     */
    private void compare() {
        if (list.size() > 0) {
            recycleViewCollection.setVisibility(View.VISIBLE);
            mSlLayout.showContent();
            dataList.addAll(list);
            adapter.setData(dataList);
        } else if (list.size() == 0 && dataList.size() > 0) {
            ToastUtil.showShort(mContext, R.string.load_data_over);
        }
    }

    private void getMessage(JSONArray detailsJsonArr) {
        // The reply comes back as the get_my_collection_detail_success or
        // get_my_collection_detail_failed broadcast.
        DataService.getService().hasCollectionDetail(mainApplication.getToken(), detailsJsonArr);
    }

    //取消收藏
    private void cancelCollection(String token, String fileId) {
        DataService.getService().cancelCollection(token, fileId);
    }

    /**
     * Position of the last item whose cancel menu was tapped.
     */
    int clickPosition;
    /**
     * Beans whose cancel was asked for and not yet answered, oldest first; each success removes
     * that bean from the adapter's data by equality.
     */
    private final List<CollectionBean> pendingCancel = new ArrayList<>();

    class SelfDefined_Manager extends LinearLayoutManager {

        public SelfDefined_Manager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException from a layout pass is printed and that pass ends,
            // rather than the exception propagating out of the layout call.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
