/*
 * Shows the user's recently viewed courses as a paged, pull-to-refresh list and opens a player
 * when a playable row is tapped. Loading happens in two broadcast-driven steps. getBrowseData asks
 * DataService for a page of browse records. The recent_browse_success broadcast then runs
 * parseData and initData, which build beans into list and request course details for their
 * fileIds. The get_my_collection_detail broadcast fills in names, teachers and file info, and
 * compare pushes list into the adapter. The receiver is registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.briretix.student.lib.studycenter.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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

import com.alibaba.fastjson.JSON;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.RecentBrowseBean;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentBrowseFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "RecentBrowseFragment";

    private RecentBrowseAdapter adapter;
    int clickPosition;
    /**
     * Rows currently handed to the adapter; compare replaces its whole content with list rather
     * than appending.
     */
    private ArrayList<RecentBrowseBean> dataList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * The fileIds of the latest page, in the same order as list, sent as the body of the
     * course-detail request.
     */
    private JSONArray myJsonArray;
    /**
     * Next page index used by scroll loading. Page 0 is always requested directly by the first
     * load, refresh, resume and error retry, so after a reset this starts at 1.
     */
    private int page = 1;
    private RecyclerView recycleViewBrowse;
    private RelativeLayout rlRecordTip;
    private SwipeRefreshLayout refreshBrowseLayout;
    Context mContext;
    StateLayout mSlLayout;
    /**
     * Lets onResume skip its reload on the first resume, because onCreateView has already
     * scheduled one.
     */
    private boolean isFirstEnter = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_recent_browse, container, false);
        mContext = getActivity();
        initView(v);

        initRecycleView();
        initReceiver();

        // The spinner is shown before the request is posted, and the receiver turns it off on any
        // result broadcast; while it is on, row taps and list touches are ignored.
        refreshBrowseLayout.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getBrowseData(0);

            }
        }, 500);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every later resume discards the shown rows and reloads from page 0, so returning from
        // the player shows fresh history.
        if (!isFirstEnter) {
            forbiddenScroll();
            dataList.clear();
            adapter.clearData();
            page = 1;
            getBrowseData(0);

        } else {
            isFirstEnter = false;
        }
    }

    private void initView(View v) {
        recycleViewBrowse =  v.findViewById(R.id.recycleView_browse);
        refreshBrowseLayout =  v.findViewById(R.id.refresh_recent_browse);
        rlRecordTip =  v.findViewById(R.id.rl_browse_tip);

        mSlLayout =  v.findViewById(R.id.sl_error);

        // Retrying from the error state always requests the first page, matching the case in which
        // showError is used.
        mSlLayout.setErrorClickListener(v1 -> getBrowseData(0));

    }

    private BroadcastReceiver mReceiver;

    private void initReceiver() {

        // Handles the replies to both requests made by this fragment; results arrive only through
        // these broadcasts, never as return values.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Any of the four actions ends the refresh, including the detail replies that
                // follow a successful browse reply.
                if (refreshBrowseLayout.isRefreshing()) {
                    refreshBrowseLayout.setRefreshing(false);
                }
                if ("recent_browse_failed".equals(action)) {
                    // A failure on the first page replaces the list with the error view. A failure
                    // while loading a later page only shows a toast, so the rows already shown
                    // stay.
                    if (mCurPage == 0) {
                        mSlLayout.showError();
                    }else{
                        ToastUtil.showShort(context,"获取最近浏览信息失败");
                    }
                } else if ("recent_browse_success".equals(action)) {
                    //最近浏览接口返回的数据
                    String json = intent.getStringExtra("data");
                    YXTLog.i(TAG, "最近观看：" + json);
                    // A missing data extra is ignored silently, so the spinner stops but the list
                    // is left unchanged.
                    if (json != null) {
                        parseData(json);
                    }


                } else if ("get_my_collection_detail_failed".equals(action)) {
                    YXTLog.i(TAG, "我的收藏：获取信息失败" );
                    ToastUtil.showShort(context, "获取信息失败");
                    // The detail failure still calls compare, so the rows appear without names,
                    // teachers or file info.
                    compare();



                } else if ("get_my_collection_detail_success".equals(action)) {
                    String json = intent.getStringExtra("detail");
                    YXTLog.i(TAG, "我的收藏：" + json);
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray.length() > 0) {
                            // Matches detail entries to rows by index alone, which relies on the
                            // reply keeping the order of the fileIds sent in getMessage. If the
                            // reply has more entries than list, list.get throws; the catch below
                            // stops the loop, keeps the rows updated so far, and compare still
                            // runs.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject fileObject = (JSONObject) jsonArray.get(j);
                                String name = fileObject.getString("name");

                                String createdBy = fileObject.optString("createdBy", "");
                                int aiStatus = fileObject.optInt("aiStatus", 0);
                                // getJSONArray throws if fileCommon is absent, which ends the loop
                                // through the same catch; an empty array just leaves fileCommon
                                // null.
                                JSONArray jsonArrayFileCommon = fileObject.getJSONArray("fileCommon");
                                FileCommon fileCommon = null;
                                if (jsonArrayFileCommon != null && jsonArrayFileCommon.length() > 0) {
                                    String objFileCommon = String.valueOf(jsonArrayFileCommon.get(0));
                                    fileCommon = JSON.parseObject(objFileCommon, cn.briretix.yxt.http.bean.filecommon.FileCommon.class);
                                }

                                RecentBrowseBean myRecomCollectionBean = list.get(j);
                                myRecomCollectionBean.setClassName(name);
                                myRecomCollectionBean.setTeacher(createdBy);
                                myRecomCollectionBean.setAiStatus(aiStatus);
                                myRecomCollectionBean.setFileCommon(fileCommon);

                                list.set(j, myRecomCollectionBean);
                            }



                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    compare();

                }
            }
        };


        IntentFilter filter = new IntentFilter();
        filter.addAction("recent_browse_failed");
        filter.addAction("recent_browse_success");
        filter.addAction("get_my_collection_detail_failed");
        filter.addAction("get_my_collection_detail_success");
        // Only senders holding this permission can deliver these actions to the receiver.
        mContext.registerReceiver(mReceiver, filter,"com.briretix.P_yxt",null);
    }

    private void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code also reads as 0 with optInt and is treated as success; any other code
            // shows a network-error toast and leaves the list as it was.
            int code = jsonObject.optInt("code");
            if (code == 0) {
                String obj = jsonObject.optString("obj");
                initData(obj);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化布局数据
     */
    private void initRecycleView() {
        adapter = new RecentBrowseAdapter(mContext);
        adapter.setListener(new RecentBrowseAdapter.OnClickListener() {
            public void onClick(int position, int type, View v) {

                // Taps are ignored during a refresh because the adapter's rows may be cleared or
                // about to be replaced.
                if (refreshBrowseLayout.isRefreshing()) {
                    return;
                }

                // Guards against a tap arriving for a row that a concurrent clearData has just
                // removed.
                if (position >= adapter.dataList.size()) {
                    return;
                }
                clickPosition = position;
                if (type == 0) {

                    RecentBrowseBean bean;
                    bean = adapter.dataList.get(position);
                    Intent intent = new Intent();
                    // Only an explicit 0 blocks playback; initData stores -1 when availWatchTimes
                    // is missing, and that falls through to the canPlay check.
                    if (bean.getAvailWatchTimes() == 0) {
                        ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                        return;
                    }
                    if (bean.canPlay) {//可观看
                        intent.putExtra("P403_COMMON_FILE_ID", bean.getFileId());
                        intent.putExtra("p403title", bean.getClassName());
                        intent.putExtra("p403type", "1");

                        String externalDirId = bean.getExternalDirId();

                        // initData defaults externalDirId to an empty string, so the directory
                        // extra is added only when the server sent one.
                        if (!externalDirId.equals("")) {
                            intent.putExtra("P403_COMMON_FILE_DIRID", externalDirId);
                        }
                        WebWrapper.startP403Player(mContext, intent);




                        //观看行为上报
                        DataService.getService().addBrowse(bean.getFileId(),bean.getSourceWay(),
                                bean.getExternalMeetingId(), mainApplication.getToken(),
                                bean.getExternalDirId(), bean.getExternalXfgId(), bean.getExpireTime());

                    } else {
                        DialogUtil.INSTANCE.showInvalidDialog(mContext);
                    }

                }
            }



        });

        // The custom manager swallows IndexOutOfBoundsException during layout. A layout pass that
        // meets a stale index therefore logs a stack trace instead of crashing.
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewBrowse.setAdapter(adapter);
        recycleViewBrowse.setLayoutManager(layoutManager);

        refreshBrowseLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Touches are blocked before the short delay, so the user cannot scroll or tap
                // while the rows are being cleared.
                forbiddenScroll();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dataList.clear();
                        adapter.clearData();
                        page = 1;
                        getBrowseData(0);
                    }
                }, 100);
            }
        });

        recycleViewBrowse.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Loads more only when scrolling has stopped on the final row. For example, with
                // 10 items and last visible position 9, 9 + 1 == 10 triggers a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The request uses the current value, then advances it. After a reset
                            // the first scroll load asks for page 1 and leaves page at 2.
                            getBrowseData(page);
                            page++;
                        }
                    }, 200);

                }
            }
        });
    }

    /**
     * Remembers the last requested page so the failure branch of the receiver can tell a
     * first-page failure from a load-more failure.
     */
    int mCurPage;

    private void getBrowseData(int curPage) {
        mCurPage = curPage;
        // Requests 10 records per page; the reply comes back through the recent_browse broadcasts,
        // not from this call.
        DataService.getService().getRecentBrowse(MainApplication.getApplication().getToken(), 10, curPage);

    }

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

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            // Unregistering here pairs with the registration in onCreateView, so each view
            // lifecycle registers the receiver once.
            mContext.unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    //刷新时 禁止滑动
    private void forbiddenScroll() {

        // Each call replaces any earlier touch listener. Returning true consumes the touch, so
        // scrolling is blocked only while the spinner is showing and resumes by itself once it
        // stops.
        recycleViewBrowse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //true：禁止滑动
                //false：启用滑动
                if (refreshBrowseLayout.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Beans from the latest browse reply, filled in place by the detail reply before compare
     * copies them into dataList.
     */
    private List<RecentBrowseBean> list = new ArrayList<>();

    /***
     * @param obj List 对应的 Json ，list
     */
    private void initData(String obj) {
        try {
            JSONObject jsonObject = new JSONObject(obj);
            int total = jsonObject.getInt("total");
            // A total of 0 shows the empty state and hides the list; the list is made visible
            // again in compare only when the tip view is showing.
            if (total == 0) {
                mSlLayout.showEmpty(R.string.empty_browse_tip2);
                recycleViewBrowse.setVisibility(View.GONE);
                return;
            }
            if (total > 0) {
                mSlLayout.showContent();
                // Clearing here means list holds only the page just received, not every page
                // loaded so far.
                list.clear();
                myJsonArray = new JSONArray();
                String jsonList = jsonObject.optString("list");

                JSONArray array = new JSONArray(jsonList);

                int length = array.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        RecentBrowseBean bean ;
                        JSONObject beanObject = (JSONObject) array.get(i);
                        // Required fields use getString and getInt, so one record missing any of
                        // them throws. The outer catch then abandons the rest of the page, and no
                        // detail request is sent.
                        String id = beanObject.getString("_id");//最新浏览课程的 id
                        String userId = beanObject.getString("userId");
                        String userType = beanObject.getString("userType");//用户类型
                        String fileId = beanObject.getString("fileId");//课程的 id
                        int validState = beanObject.getInt("validState");
                        long createTime = beanObject.getLong("createTime");
                        // Optional fields fall back to -1 or an empty string, and the click
                        // handler treats those defaults as valid values.
                        Long validTime = beanObject.optLong("validTime", -1);
                        int availWatchTimes = beanObject.optInt("availWatchTimes", -1);

                        int sourceWay = beanObject.getInt("sourceWay");
                        String externalMeetingId = beanObject.optString("externalMeetingId", "");
                        int expireTime = beanObject.optInt("expireTime", -1);
                        String externalXfgId = beanObject.optString("externalXfgId", "");

                        String externalDirId = beanObject.optString("externalDirId", "");

                        int __v = beanObject.getInt("__v");

                        JSONArray jsonArrayFileCommon = beanObject.getJSONArray("fileCommon");
                        FileCommon fileCommon = null;
                        if (jsonArrayFileCommon != null && jsonArrayFileCommon.length() > 0) {
                            String objFileCommon = String.valueOf(jsonArrayFileCommon.get(0));
                            fileCommon = JSON.parseObject(objFileCommon, FileCommon.class);
                        }

                            bean = new RecentBrowseBean();
                            bean.set_id(id);
                            bean.setUserId(userId);
                            bean.setUserType(userType);
                            bean.setFileId(fileId);
                            bean.setValidState(validState);
                            bean.setCreateTime(createTime);
                            bean.setValidTime(validTime);

                            bean.setSourceWay(sourceWay);
                            bean.setExternalMeetingId(externalMeetingId);
                            bean.setExpireTime(expireTime);
                            bean.setExternalXfgId(externalXfgId);

                            bean.setExternalDirId(externalDirId);
                            bean.set__v(__v);
                            bean.setFileCommon(fileCommon);
                            bean.setAvailWatchTimes(availWatchTimes);
                            list.add(bean);
                            myJsonArray.put(fileId);

                    }
                    // Details are requested only when the page has records. A total above 0 with
                    // an empty list therefore shows content without calling compare.
                    getMessage(myJsonArray);
                }
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据课程的Id  获取名称 和老师名字。
     *
     * @param jsonArray fileIds 数组
     */
    private void getMessage(JSONArray jsonArray) {
        // Sends the collected fileIds; the names and teachers come back through the
        // get_my_collection_detail broadcasts handled above.
        DataService. getService().hasCollectionDetail(mainApplication.getToken(), jsonArray);
    }

    /**
     * 最新的浏览课程
     * <p>
     * 刷新  datalist 数据
     * <p>
     * 使用广播  最近浏览和我的收藏 获取完毕之后  调用
     */
    private void compare() {
        // A non-empty list replaces the adapter data. An empty list while rows are already shown
        // only tells the user that there is nothing more to load.
        if (list.size() > 0) {
            if (rlRecordTip.getVisibility() == View.VISIBLE) {
                rlRecordTip.setVisibility(View.GONE);
                recycleViewBrowse.setVisibility(View.VISIBLE);
            }
            dataList.clear();
            dataList.addAll(list);
            adapter.setData(dataList);
        } else if (list.size() == 0 && dataList.size() > 0) {
            ToastUtil.showShort(mContext, R.string.load_data_over);
        }
    }

}
