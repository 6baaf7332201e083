/*
 * Runs a study-center screen with a row of menu shortcuts and two paged lists on tabs: recently
 * browsed files and collected files. Each load calls a DataService method with a page size of 10
 * and the current page counter. The receiver registered in onCreate parses each returned page into
 * beans and sends their file ids for a detail lookup. When the detail broadcast arrives, it merges
 * names, teachers and file info into those beans and copies them into the adapter. The field label
 * picks the visible tab, the list that a detail response is merged into, and the list that
 * pull-to-refresh or scrolling to the bottom reloads or extends. After the first resume, each
 * onResume clears both lists and requests page 0 of each again.
 */
package com.briretix.student.lib.studycenter.phone;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.bak.MenuUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.model.CollectionBean;
import com.briretix.student.lib.model.RecentBrowseBean;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.view.StickyScrollView;
import com.briretix.student.lib.view.state.StateLayout;
import com.briretix.util.BriretixProp;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the views that initView registers, and onClick dispatches on
 * the view id.
 */
public class StudyCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, kept so configThemeUI can look up the menu buttons by id after
     * initView has run.
     */
    View view;
    private static final String TAG = "StudyCenterFragment";

    ImageView image_schedule;
    private ImageView ivScan;
    RelativeLayout rl_less_menu, rl_homework_menu, rl_nowclass_menu, rl_nowclass_excerise;
    NavigButton nb_tutor, nb_liveclass, nb_homework, nb_course, nb_nowclass_excerise;
    RecyclerView rc_recentwatch, rc_mycollection;
    RelativeLayout rlTip;

    //空页面
    StateLayout mStateLayout;

    StickyScrollView nestedscrollview;
    SwipeRefreshLayout swipeRefreshLayout;

    //最近浏览
    TextView tv_recentwatch;
    //我的收藏
    TextView tv_mycollection;

    /**
     * Created and registered in onCreate and unregistered in onDestroy. Its handler touches
     * swipeRefreshLayout, the adapters and mStateLayout, which are only assigned once onCreateView
     * has called initView.
     */
    BroadcastReceiver recv;
    /**
     * Assigned twice: first in onAttach with the attached context, then overwritten in onCreate
     * with the host activity. Adapters and toasts use it.
     */
    Context context;

    /**
     * Changed only by the two tab clicks in onClick. Broadcast handling, pull-to-refresh and
     * bottom scrolling all read it to decide which list to act on.
     */
    int label = 0;  //标记：0：最近浏览  1：我的收藏

    TextView tv2;

    /**
     * Lets the first onResume skip reloading, because onCreateView has already scheduled the first
     * browse request. The first onResume clears it.
     */
    private boolean isFirstEnter = true;
    /*
    * 最近浏览
    * */
    private RecentBrowseAdapter mRecentWatchAdapter;
    /**
     * Holds a SelfDefined_Manager. The recycler scroll listener asks it for the last visible
     * position to detect the end of the list.
     */
    private LinearLayoutManager mRecentWatchLayoutManager;
    //数据集合
    private ArrayList<RecentBrowseBean> mRecentWatchList = new ArrayList<>();
    //页码
    private int mRecentWatchPageNum = 0;
    /*
    * 我的收藏
    * */
    private MyCollectionAdapter mMyCollectionAdapter;
    /**
     * Also a SelfDefined_Manager. No scroll listener is attached to the collection recycler, so
     * further collection pages load only through the nested scroll view reaching its bottom.
     */
    private LinearLayoutManager mMyCollectionLayoutManager;
    //数据集合
    private ArrayList<CollectionBean> mMyCollectionList = new ArrayList<>();
    //页码
    private int mMyCollectionPageNum = 0;

    private ImageView ivBack;
    private TextView tvStudyCenter;

    /**
     * File ids of the browse page parsed last. It is replaced for every page and passed to
     * getMessage for the detail lookup.
     */
    private JSONArray myJsonArray_recentbrowse;
    /**
     * File ids of the collection page parsed last, rebuilt per page and sent to getMessage just
     * like the browse array.
     */
    private JSONArray myJsonArray_collection;

    /**
     * Collects browse beans across all pages since the last reset, and detail merges patch them in
     * place. compare_recentbrowse copies the whole list into the displayed list. Tab switch,
     * refresh and onResume clear it.
     */
    private List<RecentBrowseBean> list_recentbrowse = new ArrayList<>();
    /**
     * Collection counterpart of list_recentbrowse. A successful cancel also removes the cancelled
     * bean from it, so the next compare_collection does not bring that bean back.
     */
    private List<CollectionBean> list_collection = new ArrayList<>();
    /**
     * Adapter index from the latest onMenuClick, read when the cancel-success broadcast arrives.
     * Only the most recent cancel is tracked, so two quick cancels share one index.
     */
    int clickPosition_collection;

    /**
     * Kept so that joinClass can dismiss an earlier dialog before showing a new one, and
     * onDestroyView can dismiss it with the view.
     */
    Dialog joinExperiencedClassDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the context stored by onAttach with the host activity.
        context = getActivity();
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any received action stops the pull-to-refresh spinner, even a badge action or a
                // failure. This is the only place the spinner started by refresh or onCreateView
                // is turned off.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String action = intent.getAction();
                // Badge actions only turn on the red dot of the matching nav button; nothing is
                // stored here. Persisting or clearing the flag happens in the check methods after
                // a click.
                if ("action show news less".equals(action)) {
                    nb_course.showNews2(true);
                } else if ("action show news tutor".equals(action)) {
                    nb_tutor.showNews2(true);
                } else if ("action show news ZY".equals(action)) {
                    nb_homework.showNews2(true);
                } else if ("action show news liveclass".equals(action)) {
                    nb_liveclass.showNews2(true);
                } else if ("sc_recent_browse_failed".equals(action)) {
                    ToastUtil.showShort(context, "获取最近浏览信息失败");
                } else if ("sc_recent_browse_success".equals(action)) {
                    // The browse page arrives as a JSON string in the "data" extra. A null extra
                    // leaves all lists as they were, and only the spinner is stopped.
                    String data = intent.getStringExtra("data");
                    YXTLog.i(TAG, "最近观看：" + data);
                    if (data != null) {
                        parseRecentWatchData(data);
                    }
                } else if ("sc_get_my_collection_detail_failed".equals(action)) {
                    YXTLog.i(TAG, "最近收藏：获取信息失败");
                    ToastUtil.showShort(context, "获取信息失败");
                } else if ("sc_get_my_collection_detail_success".equals(action)) {
                    // The detail lookup result comes under the "detail" extra, and the same action
                    // answers requests from both lists.
                    String data = intent.getStringExtra("detail");
                    YXTLog.i(TAG, "最近收藏：" + data);
                    // The list to patch is chosen by the tab selected when the response arrives,
                    // not by the request that produced it. After onResume asks for both lists,
                    // both detail responses are merged into the list of the current tab.
                    switch (label) {
                        case 0: {
                            try {
                                JSONArray my = new JSONArray(data);
                                // An empty response or an empty pending list returns from
                                // onReceive itself. compare_recentbrowse is then never reached,
                                // and the adapter keeps its earlier rows.
                                if (my.length() <= 0 || list_recentbrowse == null || list_recentbrowse.size() <= 0) {
                                    return;
                                }
                                Gson gson = new Gson();
                                // Each pending bean is compared with each detail object on fileId
                                // equal to _id, so 10 beans and 10 objects give 100 comparisons. A
                                // bean with no matching object keeps only the fields set when its
                                // page was parsed.
                                for (int i = 0; i < list_recentbrowse.size(); i++) {
                                    RecentBrowseBean bean = list_recentbrowse.get(i);
                                    if (bean != null) {
                                        for (int j = 0; j < my.length(); j++) {
                                            JSONObject object = (JSONObject) my.get(j);
                                            String id = "";
                                            String name = "";
                                            String teacher = "";
                                            int aiStatus = 0;
                                            JSONArray jsonArray = null;
                                            FileCommon commonData = null;

                                            // Here _id, name and fileCommon are required. A
                                            // missing one throws and ends the whole merge in the
                                            // catch, and beans patched before that point keep
                                            // their changes.
                                            id = object.getString("_id");
                                            name = object.getString("name");
                                            teacher = object.optString("createdBy", "");
                                            aiStatus = object.optInt("aiStatus", 0);
                                            jsonArray = object.getJSONArray("fileCommon");
                                            // Only the first element of fileCommon is converted by
                                            // Gson. An empty array leaves commonData null, and a
                                            // matching bean then has its file info set to null.
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                commonData = gson.fromJson(String.valueOf(jsonArray.get(0)), FileCommon.class);
                                            }
                                            if (TextUtils.equals(id, bean.getFileId())) {
                                                bean.setClassName(name);
                                                bean.setTeacher(teacher);
                                                bean.setAiStatus(aiStatus);
                                                bean.setFileCommon(commonData);
                                                list_recentbrowse.set(i, bean);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Placed after the catch, so a partly merged list still reaches the
                            // adapter when a later object was malformed.
                            compare_recentbrowse();
                            break;
                        }
                        case 1: {
                            try {
                                JSONArray my = new JSONArray(data);
                                // Same early return as the browse case: an empty response or no
                                // pending collection beans skips compare_collection.
                                if (my.length() <= 0 || list_collection == null || list_collection.size() <= 0) {
                                    return;
                                }
                                Gson gson = new Gson();
                                for (int i = 0; i < list_collection.size(); i++) {
                                    CollectionBean bean = list_collection.get(i);
                                    if (bean != null) {
                                        for (int j = 0; j < my.length(); j++) {
                                            JSONObject object = (JSONObject) my.get(j);
                                            String id;
                                            String name;
                                            String teacher;
                                            int duration;
                                            int type;
                                            int genFrom;
                                            int aiStatus;
                                            JSONArray jsonArray = null;
                                            FileCommon commonData = null;

                                            // Unlike the browse merge, name is optional here and
                                            // defaults to an empty string. Duration defaults to 0,
                                            // and type and genFrom default to -1, when the fields
                                            // are absent.
                                            id = object.getString("_id");
                                            name = object.optString("name", "");
                                            teacher = object.optString("createdBy", "");
                                            duration = object.optInt("duration", 0);
                                            type = object.optInt("type", -1);
                                            genFrom = object.optInt("genFrom", -1);
                                            aiStatus = object.optInt("aiStatus", 0);

                                            jsonArray = object.getJSONArray("fileCommon");
                                            if (jsonArray != null && jsonArray.length() > 0) {
                                                commonData = gson.fromJson(String.valueOf(jsonArray.get(0)), FileCommon.class);
                                            }
                                            // A match copies every detail field onto the bean,
                                            // including the defaults from the opt calls, so absent
                                            // fields overwrite earlier values.
                                            if (TextUtils.equals(id, bean.getFileId())) {
                                                bean.setClass_name(name);
                                                bean.setClass_teacher(teacher);
                                                bean.setClass_duration(duration);
                                                bean.setType(type);
                                                bean.setGenFrom(genFrom);
                                                bean.setAiStatus(aiStatus);
                                                bean.setFileCommon(commonData);
                                                list_collection.set(i, bean);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the catch for the same reason as compare_recentbrowse: a
                            // partial merge still updates the adapter.
                            compare_collection();
                            break;
                        }
                    }
                } else if ("sc_get_my_collection_failed".equals(action)) {
                    ToastUtil.showShort(context, "获取收藏信息失败");
                } else if ("sc_get_my_collection_success22".equals(action)) {
                    // Collection pages arrive under this action with the page JSON in "data". A
                    // null extra parses nothing.
                    String data = intent.getStringExtra("data");
                    Log.e("学习中心", "收藏" + data);
                    if (data != null) {
                        parseMyCollectionData(data);
                    }
                } else if ("sc_cancel_collection_failed".equals(action)) {
                    //取消收藏失败
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_fail,102);
                } else if ("sc_cancel_collection_success".equals(action)) {
                    //取消收藏成功
                    if (mMyCollectionAdapter.getData().size() <= clickPosition_collection) return;
                    // The guard just above returns without a toast once the stored index no longer
                    // points into the adapter data, for example after a reload shrank the list.
                    ToastUtil.showToastDialog(mContext, R.string.can_collection_succ,101);
                    // Removes the clicked row from the adapter's list by index, then removes that
                    // same object from list_collection. For example, cancelling position 2 of 5
                    // leaves 4 rows in both lists.
                    list_collection.remove(mMyCollectionAdapter.getData().remove(clickPosition_collection));
                    mMyCollectionAdapter.notifyDataSetChanged();
                    // The recycler is hidden when the last collected item is removed. The empty
                    // state view is not shown here.
                    if (mMyCollectionAdapter.getData().size() == 0) {
                        rc_mycollection.setVisibility(View.GONE);
                    }
                }
            }
        };

        // The receiver only hears actions added here. A new action needs both an entry here and a
        // branch in onReceive.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action show news less");
        myIntentFilter.addAction("action show news tutor");
        myIntentFilter.addAction("action show news ZY");
        myIntentFilter.addAction("action show news liveclass");
        myIntentFilter.addAction("sc_recent_browse_failed");
        myIntentFilter.addAction("sc_recent_browse_success");
        myIntentFilter.addAction("sc_get_my_collection_detail_failed");
        myIntentFilter.addAction("sc_get_my_collection_failed");
        myIntentFilter.addAction("sc_get_my_collection_success22");
        myIntentFilter.addAction("sc_get_my_collection_detail_success");
        myIntentFilter.addAction("sc_cancel_collection_failed");
        myIntentFilter.addAction("sc_cancel_collection_success");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver broadcasts to this
        // receiver.
        getActivity().registerReceiver(recv, myIntentFilter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onDestroy() {
        // recv is always set in onCreate, so this check pairs the unregister with that
        // registration on the same activity.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Resets the status bar to white, which onCreateView had themed. It also closes the join
        // dialog so it does not outlive the view.
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        dismissJoinClass();
        super.onDestroyView();

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before configThemeUI, which looks buttons up through the view field,
        // and before the delayed request whose callbacks use the views.
        view = inflater.inflate(R.layout.layout_studycenter, container, false);
        initView(view);
        configThemeUI();
        // The spinner stays on until the receiver handles the first broadcast.
        swipeRefreshLayout.setRefreshing(true);
        // After 500 ms page 0 of the browse list is requested and the counter becomes 1. The
        // collection list is not requested here; it first loads when its tab is selected or on a
        // later onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBrowseData(mRecentWatchPageNum);
                mRecentWatchPageNum += 1;
            }
        }, 500);
        // Themes the status bar while this view exists. onDestroyView and onHiddenChanged set it
        // back to white.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        return view;
    }

    private void initView(View view) {
        image_schedule = view.findViewById(R.id.image_schedule);
        ivScan = view.findViewById(R.id.iv_scan);
        rl_nowclass_menu = view.findViewById(R.id.rl_nowclass_menu);
        rl_less_menu = view.findViewById(R.id.rl_less_menu);
        rl_homework_menu = view.findViewById(R.id.rl_homework_menu);
        rl_nowclass_excerise = view.findViewById(R.id.rl_nowclass_excerise);
        nb_course = view.findViewById(R.id.nb_less_menu);
        nb_homework = view.findViewById(R.id.nb_homework_menu);
        nb_nowclass_excerise = view.findViewById(R.id.nb_nowclass_excerise);
        nb_liveclass = view.findViewById(R.id.nb_nowclass_menu);
        nb_tutor = view.findViewById(R.id.nb_tutor_menu);
        tv_recentwatch = view.findViewById(R.id.tv_recentbrowse);
        tv_mycollection = view.findViewById(R.id.tv_mycollection);
        rlTip = view.findViewById(R.id.rlTip);
        tv2 = view.findViewById(R.id.tv2);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        rc_recentwatch = view.findViewById(R.id.rc_recentwatch);
        rc_mycollection = view.findViewById(R.id.rc_my_collection);
        nestedscrollview = view.findViewById(R.id.nestedscrollview);

        // The join-class image has no field and is reached only by id, and its click opens the
        // join dialog.
        view.findViewById(R.id.image_join_class).setOnClickListener(this);

        //click
        image_schedule.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        nb_course.setOnClickListener(this);
        nb_homework.setOnClickListener(this);
        nb_nowclass_excerise.setOnClickListener(this);
        nb_liveclass.setOnClickListener(this);
        nb_tutor.setOnClickListener(this);
        tv_recentwatch.setOnClickListener(this);
        tv_mycollection.setOnClickListener(this);
        // The lesson menu is hidden only when the wk flag is disabled and the mall is also not
        // enabled. Either condition alone keeps it visible.
        if (OrgSettingUtil.Companion.getInstance().isDisableWk() && !OrgSettingUtil.Companion.getInstance().isEnableMall()) {
            rl_less_menu.setVisibility(View.GONE);
        }
        // The tutor button is hidden on its own, while for the other menus the whole surrounding
        // row is hidden.
        if (OrgSettingUtil.Companion.getInstance().isDisableQa()) {
            nb_tutor.setVisibility(View.GONE);
        }
        if (OrgSettingUtil.Companion.getInstance().isDisableLiveclass()) {
            rl_nowclass_menu.setVisibility(View.GONE);
        }
        if (!OrgSettingUtil.Companion.getInstance().getShowZY()) {
            rl_homework_menu.setVisibility(View.GONE);
        }
        // The test-center row is only ever made visible here and never hidden. When the setting is
        // off, its visibility comes from the layout.
        if (OrgSettingUtil.Companion.getInstance().enableTestCenter()) {
            rl_nowclass_excerise.setVisibility(View.VISIBLE);
        }
        tvStudyCenter = view.findViewById(R.id.tv_study_center);
        // For the one OEM value checked, the title text is replaced with the cloud-class string.
        if (BriretixProp.getOem().equals("yangguan")) {
            tvStudyCenter.setText(getResources().getString(R.string.cloud_class));
        }

        // 显示小红点
        nb_tutor.showNews2(SpUtil.INSTANCE.getShowNews("action show news tutor"));
        // Only the tutor and homework badges are restored from stored flags. The course and
        // live-class badges start as the layout defines them until a broadcast turns them on.
        nb_homework.showNews2(SpUtil.INSTANCE.getShowNews("action show news ZY"));

        //最近浏览
        initRecentWatch();
        //我的收藏
        initMyCollection();

        //下拉刷新
        setRefresh();

        // The back button appears only when the arguments carry state_back_button as true. The
        // title is then given a 4 dp left margin, and the cast assumes its parent is a
        // RelativeLayout.
        if (getArguments() != null && getArguments().getBoolean("state_back_button", false)) {
            ivBack = view.findViewById(R.id.iv_back);
            ivBack.setVisibility(View.VISIBLE);

            ivBack.setOnClickListener(this);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvStudyCenter.getLayoutParams();
            params.leftMargin = ViewUnitConversionUtil.dp2px(mContext,4);
            tvStudyCenter.setLayoutParams(params);
        }
        // Assigned after the lists are set up. Page callbacks and tab clicks call into it, so it
        // must exist before any broadcast arrives.
        mStateLayout = view.findViewById(R.id.sl_error);
    }

    @Override
    public void configThemeUI() {
        // Sets the labels of four menu buttons for the current language. The tutor button is not
        // configured here.
        final String currentLanguage = LanguageUtil.getCurrentLanguage(mContext);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_nowclass_menu, "liveclass", currentLanguage);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_less_menu, "course", currentLanguage);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_homework_menu, "homework", currentLanguage);
        MenuUtil.INSTANCE.configNavMenuText(view, R.id.nb_nowclass_excerise, "train", currentLanguage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, touch blockers are installed, both lists are cleared, page 0 of each
        // is requested, and both counters become 1. The first resume only clears the flag, because
        // onCreateView already scheduled its request.
        if (!isFirstEnter) {
            forbiddenScroll();
            list_recentbrowse.clear();
            mRecentWatchList.clear();
            mRecentWatchAdapter.clearData();
            mRecentWatchPageNum = 0;
            getBrowseData(mRecentWatchPageNum);
            mRecentWatchPageNum += 1;

            list_collection.clear();
            mMyCollectionList.clear();
            mMyCollectionAdapter.clearData();
            mMyCollectionPageNum = 0;
            getCollectionData(mMyCollectionPageNum);
            mMyCollectionPageNum += 1;
        } else {
            //首次进入不请求，以onCreateView中的请求为准
            isFirstEnter = false;
        }
    }


    /**
     * 获取最近浏览数据
     */
    private void getBrowseData(int pagenum) {
        // Requests 10 items of the given page and returns nothing. The page is only consumed
        // through the receiver's browse-success branch.
        DataService.getService().getRecentBrowse2(MainApplication.getApplication().getToken(), 10, pagenum);
    }


    /**
     * 获取我的收藏数据
     */
    private void getCollectionData(int page_number) {
        // Same page size of 10 as the browse request. Results are read by the receiver's
        // collection branch, not returned here.
        DataService.getService().getMyCollection2(MainApplication.getApplication().getToken(), 10, page_number);
    }


    //取消收藏
    private void cancelCollection(String token, String id) {
        // Called with the bean's _id, not its fileId. The receiver's cancel branches report the
        // outcome.
        DataService.getService().cancelCollection2(token, id);
    }

    /**
     * 最近浏览数据处理
     */
    private void parseRecentWatchData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt returns 0 when "code" is absent, so a response without a code is handled as a
            // success. Any other code shows a network error toast and parses nothing.
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // 请求成功
                String obj = jsonObject.optString("obj");
                initRecentWatchData(obj);
            } else {
                //请求失败
                ToastUtil.showNetErrorShort(context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecentWatchData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // "total" is required, and a missing value throws so the page is dropped in the catch.
            // A total of 0 shows the empty state while that tab is selected and resets the counter
            // so the next load starts at page 0. A negative total changes nothing.
            int total = jsonObject.getInt("total");
            if (total == 0) {
                //如果为0，直接显示空页面
                if (label == 0) {
                    // The empty state is drawn only while the browse tab is selected. Hiding the
                    // recycler and resetting the counter happen whichever tab is showing.
                    mStateLayout.setEmptyImage(R.drawable.bg_empty)
                            .showEmpty(getResources().getString(R.string.empty_browse_tip3));
                    mStateLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f4f7"));
                }

                rc_recentwatch.setVisibility(View.GONE);
                mRecentWatchPageNum = 0;
            } else if (total > 0) {
                mStateLayout.showContent();
                // The pending list is cleared only when the browse tab reloads from page 0. It
                // therefore holds every page loaded since, and compare_recentbrowse replaces the
                // adapter data with all of them.
                myJsonArray_recentbrowse = new JSONArray();
                // An absent "list" yields an empty string, which new JSONArray rejects. The
                // exception is caught below and no beans are added.
                String list = jsonObject.optString("list");
                JSONArray my = new JSONArray(list);
                int len = my.length();
                if (len > 0) {
                    Gson gson;
                    gson = new Gson();
                    // Each item requires _id, userId, userType, fileId, validState, createTime,
                    // sourceWay, __v and fileCommon. A missing one ends the loop in the catch;
                    // beans added before it stay pending, but getMessage is not sent for this
                    // page.
                    for (int j = 0; j < len; j++) {
                        JSONObject object = (JSONObject) my.get(j);
                        String id = "";
                        String userId = "";
                        String userType = "";
                        String fileId = "";
                        int validState = -1;
                        long createTime = 0;
                        Long validTime = -1L;
                        int availWatchTimes = -1;
                        int sourceWay = -1;
                        String externalMeetingId="";
                        int expireTime=-1;
                        String externalXfgId="";
                        String externalDirId="";

                        int __v = -1;
                        JSONArray jsonArray = null;
                        FileCommon commonData = null;

                        id = object.getString("_id");
                        userId = object.getString("userId");
                        userType = object.getString("userType");
                        fileId = object.getString("fileId");
                        validState = object.getInt("validState");
                        createTime = object.getLong("createTime");
                        // validTime falls back to -1 when absent, and the line further down turns
                        // -1 into null. The browse bean therefore carries no valid time in that
                        // case, and a real -1 from the server becomes null too.
                        validTime = object.optLong("validTime", -1);
                        // Defaults to -1 when absent. The click handlers block playback only on
                        // exactly 0, so an absent count never blocks playing.
                        availWatchTimes = object.optInt("availWatchTimes", -1);
                        sourceWay = object.getInt("sourceWay");
                        externalMeetingId = object.optString("externalMeetingId", "");
                        expireTime = object.optInt("expireTime", -1);
                        externalXfgId = object.optString("externalXfgId", "");
                        externalDirId = object.optString("externalDirId", "");

                        __v = object.getInt("__v");
                        jsonArray = object.getJSONArray("fileCommon");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            commonData = gson.fromJson(String.valueOf(jsonArray.get(0)), FileCommon.class);
                        }

                        // The variable name aside, this builds a browse bean. Only its file info
                        // is set from the page; name and teacher come later from the detail merge.
                        RecentBrowseBean purchasedBean = new RecentBrowseBean();
                        purchasedBean.set_id(id);
                        purchasedBean.setUserId(userId);
                        purchasedBean.setUserType(userType);
                        purchasedBean.setFileId(fileId);
                        purchasedBean.setValidState(validState);
                        purchasedBean.setCreateTime(createTime);
                        validTime = validTime == -1 ? null : validTime;
                        purchasedBean.setValidTime(validTime);
                        purchasedBean.setSourceWay(sourceWay);
                        purchasedBean.setExternalMeetingId(externalMeetingId);
                        purchasedBean.setExpireTime(expireTime);
                        purchasedBean.setExternalXfgId(externalXfgId);
                        purchasedBean.setExternalDirId(externalDirId);

                        purchasedBean.set__v(__v);
                        purchasedBean.setFileCommon(commonData);
                        purchasedBean.setAvailWatchTimes(availWatchTimes);

                        list_recentbrowse.add(purchasedBean);
                        myJsonArray_recentbrowse.put(fileId);
                    }
                    // One detail request per page, holding only this page's file ids. The merge
                    // then patches any pending bean whose id comes back.
                    getMessage(myJsonArray_recentbrowse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMessage(JSONArray list) {
        // Shared by both lists, and both lists get their answer under the same action. That is why
        // the receiver relies on label to pick the target list.
        DataService.getService().hasCollectionDetail2(mainApplication.getToken(), list);
    }

    private void compare_recentbrowse() {
        if (list_recentbrowse.size() > 0) {
            // Visibility changes here only when the tip is showing. Otherwise the recycler keeps
            // whatever visibility the tab click or an empty page gave it.
            if (rlTip.getVisibility() == View.VISIBLE) {
                rlTip.setVisibility(View.GONE);
                rc_recentwatch.setVisibility(View.VISIBLE);
            }
            // The displayed list is rebuilt from every pending bean in order, so each merge
            // repaints all pages loaded since the last reset. After pages 0 and 1, that is 20
            // rows.
            mRecentWatchList.clear();
            mRecentWatchAdapter.clearData();
            mRecentWatchList.addAll(list_recentbrowse);
            mRecentWatchAdapter.setData(mRecentWatchList);
        } else if (list_recentbrowse.size() == 0 && mRecentWatchList.size() > 0) {
            ToastUtil.showShort(context, R.string.load_data_over);
        }
    }


    private void compare_collection() {
        if (list_collection.size() > 0) {
            // Unlike the browse path, each non-empty merge forces the content view and the
            // collection recycler visible, even when the browse tab is selected.
            mStateLayout.showContent();
            rc_mycollection.setVisibility(View.VISIBLE);
            mMyCollectionList.clear();
            mMyCollectionAdapter.clearData();
            mMyCollectionList.addAll(list_collection);
            mMyCollectionAdapter.setData(mMyCollectionList);
        } else if (list_collection.size() == 0 && mMyCollectionList.size() > 0) {
            ToastUtil.showShort(context, R.string.load_data_over);
        }
    }


    /**
     * 我的收藏
     */
    private void parseMyCollectionData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("code");
            // A missing code reads as 0 and is parsed as a success, the same as on the browse
            // path.
            if (code == 0) {
                // 请求成功
                String obj = jsonObject.optString("obj");
                initMyCollectionData(obj);
            } else {
                //请求失败
                ToastUtil.showNetErrorShort(context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initMyCollectionData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Same rules as the browse list. A missing "total" drops the page, 0 shows the
            // collection empty state while that tab is selected and resets the counter, and a
            // negative total does nothing.
            int total = jsonObject.getInt("total");
            if (total == 0) {
                //如果为0，直接显示空页面
                if (label == 1) {
                    // Draws the collection empty state with its own image and tip, but only while
                    // the collection tab is selected.
                    mStateLayout.setEmptyImage(R.drawable.bg_empty_collect)
                            .showEmpty(getResources().getString(R.string.empty_collection_tip));
                    mStateLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f4f7"));
                }

                rc_mycollection.setVisibility(View.GONE);
                mMyCollectionPageNum = 0;
            } else if (total > 0) {
                mStateLayout.showContent();
                myJsonArray_collection = new JSONArray();
                // An absent "list" makes the JSONArray constructor throw, and the catch below
                // drops the page without adding beans.
                String list = jsonObject.optString("list");
                JSONArray my = new JSONArray(list);
                int len = my.length();
                if (len > 0) {
                    Gson gson;
                    gson = new Gson();
                    for (int j = 0; j < len; j++) {
                        JSONObject object = (JSONObject) my.get(j);
                        String id = "";
                        String userId = "";
                        String userType = "";
                        String fileId = "";
                        int validState = -1;
                        long createTime = 0;
                        Long validTime = -1L;
                        int availWatchTimes = -1;
                        int sourceWay = -1;
                        String externalMeetingId="";
                        int expireTime=-1;
                        String externalXfgId="";
                        String externalDirId="";

                        int __v = -1;
                        JSONArray jsonArray = null;
                        FileCommon commonData = null;

                        // The same fields are required as for browse items, and a missing one
                        // stops the loop with earlier beans still pending and no detail request
                        // sent.
                        id = object.getString("_id");
                        userId = object.getString("userId");
                        userType = object.getString("userType");
                        fileId = object.getString("fileId");
                        validState = object.getInt("validState");
                        createTime = object.getLong("createTime");
                        validTime = object.optLong("validTime", -1);
                        availWatchTimes = object.optInt("availWatchTimes", -1);
                        sourceWay = object.getInt("sourceWay");
                        externalMeetingId = object.optString("externalMeetingId", "");
                        expireTime = object.optInt("expireTime", -1);
                        externalXfgId = object.optString("externalXfgId", "");
                        externalDirId = object.optString("externalDirId", "");

                        __v = object.getInt("__v");
                        jsonArray = object.getJSONArray("fileCommon");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            commonData = gson.fromJson(String.valueOf(jsonArray.get(0)), FileCommon.class);
                        }

                        CollectionBean purchasedBean = new CollectionBean();
                        purchasedBean.set_id(id);
                        purchasedBean.setUserId(userId);
                        purchasedBean.setUserType(userType);
                        purchasedBean.setFileId(fileId);
                        purchasedBean.setValidState(validState);
                        purchasedBean.setCreateTime(createTime);
                        // Unlike the browse path, validTime is passed on as -1 when absent, not
                        // converted to null.
                        purchasedBean.setValidTime(validTime);
                        purchasedBean.setAvailWatchTimes(availWatchTimes);
                        purchasedBean.setSourceWay(sourceWay);
                        purchasedBean.setExternalMeetingId(externalMeetingId);
                        purchasedBean.set__v(__v);
                        purchasedBean.setExpireTime(expireTime);
                        purchasedBean.setExternalXfgId(externalXfgId);
                        purchasedBean.setExternalDirId(externalDirId);

                        purchasedBean.setFileCommon(commonData);

                        list_collection.add(purchasedBean);
                        myJsonArray_collection.put(fileId);
                    }
                    // Sends this page's file ids. The response is merged into list_collection only
                    // if the collection tab is still selected when it arrives.
                    getMessage(myJsonArray_collection);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the attached context, which onCreate then replaces with the activity.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.image_join_class:
                joinClass();
                break;
            case R.id.image_schedule:
                intent = new Intent(getActivity(), fragmentContainer.class);
                intent.putExtra("fragment_content", "my_schedule");
                intent.putExtra("title", getString(R.string.my_course_schedule));
                startActivity(intent);
                break;
            case R.id.nb_tutor_menu:
                intent = new Intent(getActivity(), StudyCenterActivity.class);
                intent.putExtra("fragment_content", "fragment_my_tutor");
                startActivity(intent);
                // The badge is cleared after the target screen starts, and checkTutor also stores
                // the cleared flag.
                checkTutor();
                break;
            case R.id.iv_scan:
                intent = new Intent(getActivity(), QrCodeActivity.class);
                intent.putExtra("scan_type", "sign");
                startActivity(intent);
                ViewUtil.disallowClick(v);
                break;
            case R.id.nb_less_menu:
                intent = new Intent(getActivity(), StudyCenterActivity.class);
                intent.putExtra("fragment_content", "fragment_my_lesson");
                startActivity(intent);
                checkLess();
                break;
            case R.id.nb_homework_menu:
                intent = new Intent(getActivity(), StudyCenterActivity.class);
                intent.putExtra("fragment_content", "fragment_my_homework");
                startActivity(intent);
                checkHomework();
                break;
            case R.id.nb_nowclass_menu:
                intent = new Intent(getActivity(), StudyCenterActivity.class);
                intent.putExtra("fragment_content", "fragment_my_liveclass");
                startActivity(intent);
                checkLiveclass();
                break;
            case R.id.nb_nowclass_excerise:
                intent = new Intent(getActivity(), StudyCenterActivity.class);
                // The exercise entry opens its screen but has no badge to clear.
                intent.putExtra("fragment_content", "fragment_my_excerise");
                startActivity(intent);
                break;
            case R.id.tv_recentbrowse:
                // Each tab click hides the tip and shows the content view, even on the tab already
                // selected. The list reloads only when the tab actually changes.
                rlTip.setVisibility(View.GONE);
                mStateLayout.showContent();
                if (label != 0) {
                    // Switching resets this tab's pending and displayed lists and requests page 0,
                    // so the counter ends at 1. For example, from collection, tapping browse sets
                    // label 0 and requests browse page 0.
                    label = 0;
                    rc_recentwatch.setVisibility(View.VISIBLE);
                    rc_mycollection.setVisibility(View.GONE);
                    // The selected tab gets the darker text colour and the other tab the lighter
                    // one, and the collection branch mirrors this.
                    tv_recentwatch.setTextColor(Color.parseColor("#303133"));
                    tv_mycollection.setTextColor(Color.parseColor("#909399"));

                    list_recentbrowse.clear();
                    mRecentWatchList.clear();
                    mRecentWatchAdapter.clearData();
                    mRecentWatchPageNum = 0;
                    getBrowseData(mRecentWatchPageNum);
                    mRecentWatchPageNum += 1;

                }
                break;
            case R.id.tv_mycollection:
                rlTip.setVisibility(View.GONE);
                mStateLayout.showContent();
                if (label != 1) {
                    label = 1;
                    rc_recentwatch.setVisibility(View.GONE);
                    rc_mycollection.setVisibility(View.VISIBLE);
                    tv_mycollection.setTextColor(Color.parseColor("#303133"));
                    tv_recentwatch.setTextColor(Color.parseColor("#909399"));

                    list_collection.clear();
                    mMyCollectionList.clear();
                    mMyCollectionAdapter.clearData();
                    mMyCollectionPageNum = 0;
                    getCollectionData(mMyCollectionPageNum);
                    mMyCollectionPageNum += 1;
                }
                break;
            case R.id.iv_back:
                // The back button exists only when the arguments asked for it, and it finishes the
                // whole host activity.
                requireActivity().finish();
                break;
            default:
                break;
        }
    }

    private void joinClass() {
        // Without a context nothing happens. An earlier dialog is dismissed first, so the field
        // always refers to the one on screen.
        if (getContext() == null) return;
        dismissJoinClass();
        joinExperiencedClassDialog = new JoinExperiencedClassDialog(getContext());
        joinExperiencedClassDialog.show();
    }

    private void dismissJoinClass(){
        if (joinExperiencedClassDialog != null && joinExperiencedClassDialog.isShowing()) {
            joinExperiencedClassDialog.dismiss();
        }
    }

    private void checkLess() {
        nb_course.showNews2(false);
        // Stores the cleared badge through the application, so the next badge restore sees it as
        // read.
        MainApplication.getApplication().setShowNews("action show news less", false);
    }

    private void checkHomework() {
        nb_homework.showNews2(false);
        MainApplication.getApplication().setShowNews("action show news ZY", false);
        // Records when homework was last opened, under a key that includes the login name so each
        // account keeps its own time.
        SpUtil.INSTANCE.setZyStamp("zyStamp" + SpUtil.INSTANCE.getLoginName(), System.currentTimeMillis());
    }

    private void checkLiveclass() {
        nb_liveclass.showNews2(false);
        MainApplication.getApplication().setShowNews("action show news liveclass", false);
    }

    private void checkTutor() {
        nb_tutor.showNews2(false);
        MainApplication.getApplication().setShowNews("action show news tutor", false);
    }

    private void initRecentWatch() {
        mRecentWatchAdapter = new RecentBrowseAdapter(context);
        mRecentWatchAdapter.setListener(new RecentBrowseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int type, View view) {
                // Clicks are ignored while the spinner runs, because a refresh may be clearing the
                // lists under the adapter.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // Reads the adapter's own dataList, so the position is checked against the rows
                // actually displayed.
                if (position < mRecentWatchAdapter.dataList.size() && position >= 0) {
                    if (type == RecentBrowseAdapter.ITEM_CLICK) {
                        RecentBrowseBean bean = mRecentWatchAdapter.dataList.get(position);
                        Intent intentStart = new Intent();
                        // Zero remaining views shows a toast and stops. A playable bean launches
                        // the player, and any other case shows the invalid dialog.
                        if (bean.getAvailWatchTimes() == 0) {
                            ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                        } else if (bean.canPlay) {
                            // Passes the file id, the title from the merged file info and type
                            // "1". The directory id is added only when it is non-empty.
                            intentStart.putExtra("P403_COMMON_FILE_ID", bean.getFileId());
                            intentStart.putExtra("p403title", bean.getFileCommon().getName());
                            intentStart.putExtra("p403type", "1");
                            String externalDirId = bean.getExternalDirId();
                            if(!externalDirId.equals("")){
                                intentStart.putExtra("P403_COMMON_FILE_DIRID", externalDirId);
                            }
                            WebWrapper.startP403Player(context,intentStart);
                            // After the player starts, the view is reported as a new browse with
                            // the bean's source and external ids.
                            DataService.getService().addBrowse(bean.getFileId(),bean.getSourceWay(),bean.getExternalMeetingId(),mainApplication.getToken(),bean.getExternalDirId(),bean.getExternalXfgId(),bean.getExpireTime());
                        }else{
                            DialogUtil.INSTANCE.showInvalidDialog(mContext);
                        }
                    }
                }
            }
        });
        mRecentWatchLayoutManager = new SelfDefined_Manager(context);
        mRecentWatchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_recentwatch.setAdapter(mRecentWatchAdapter);
        rc_recentwatch.setLayoutManager(mRecentWatchLayoutManager);

        /*
        加入加载更多
         */
        rc_recentwatch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rc_recentwatch, int newState) {
                super.onScrollStateChanged(rc_recentwatch, newState);
                // Requests the next page when scrolling stops with the last adapter row visible.
                // With 10 rows, position 9 matches because 9 + 1 equals the item count of 10.
                int id = mRecentWatchLayoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ((id + 1) == mRecentWatchAdapter.getItemCount()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Requested after 200 ms. The counter advances right after the
                                // request, so a later trigger asks for the following page.
                                getBrowseData(mRecentWatchPageNum);
                                mRecentWatchPageNum += 1;
                            }
                        }, 200);
                    }
                }
            }
        });


        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断是否到底部
                if (scrollY == ((nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()))) {
                    // The bottom is reached when scrollY equals the child height minus the
                    // viewport height; with 2400 and 1600 that is 800. Each match posts a request
                    // for the selected tab and advances its counter.
                    switch (label) {
                        case 0: {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("学习中心", "最近浏览加载");
                                    getBrowseData(mRecentWatchPageNum);
                                    mRecentWatchPageNum += 1;
                                }
                            }, 200);
                            break;
                        }
                        case 1: {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("学习中心", "我的收藏加载");
                                    getCollectionData(mMyCollectionPageNum);
                                    mMyCollectionPageNum += 1;
                                }
                            }, 200);
                            break;
                        }
                    }
                }
            }
        });

        // Auto-measure, fixed size and disabled nested scrolling let each recycler lay out inside
        // the outer scroll view, which does the scrolling.
        mRecentWatchLayoutManager.setSmoothScrollbarEnabled(true);
        mRecentWatchLayoutManager.setAutoMeasureEnabled(true);
        rc_recentwatch.setHasFixedSize(true);
        rc_recentwatch.setNestedScrollingEnabled(false);
    }


    private void initMyCollection() {
        mMyCollectionAdapter = new MyCollectionAdapter(context);
        mMyCollectionAdapter.setOnClickListener(new MyCollectionAdapter.OnClickListener() {
            @Override
            public void onMenuClick(int position) {
                clickPosition_collection = position;
                // The index is stored before the request, with no bounds check, and is reused when
                // the success broadcast removes the row. The request uses the bean's _id.
                cancelCollection(mainApplication.getToken(), mMyCollectionAdapter.getData().get(position).get_id());
            }

            @Override
            public void onContentClick(int position) {
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // Unlike the browse listener, negative positions are not rejected here, only
                // positions past the end.
                if (position >= mMyCollectionAdapter.getData().size()) return;
                CollectionBean bean = mMyCollectionAdapter.getData().get(position);
                Intent intentStart = new Intent();
                if (bean.getAvailWatchTimes() == 0) {
                    ToastUtil.showToastDialog(getContext(), R.string.exceed_watch_times);
                } else if (bean.canPlay) {
                    intentStart.putExtra("P403_COMMON_FILE_ID", bean.getFileId());
                    // The title comes from class_name, which only the detail merge fills. Before
                    // the merge, that value is whatever the bean held by default.
                    intentStart.putExtra("p403title", bean.getClass_name());
                    intentStart.putExtra("p403type", "1");
                    String externalDirId = bean.getExternalDirId();
                    if(!externalDirId.equals("")){
                        intentStart.putExtra("P403_COMMON_FILE_DIRID", externalDirId);
                    }
                    WebWrapper.startP403Player(context,intentStart);
                    DataService.getService().addBrowse(bean.getFileId(),bean.getSourceWay(),bean.getExternalMeetingId(),mainApplication.getToken(),bean.getExternalDirId(),bean.getExternalXfgId(),bean.getExpireTime());
                }else{
                    DialogUtil.INSTANCE.showInvalidDialog(mContext);
                }
            }
        });
        mMyCollectionLayoutManager = new SelfDefined_Manager(context);
        mMyCollectionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_mycollection.setAdapter(mMyCollectionAdapter);
        // With motion event splitting off, touches on two rows at once are not sent to separate
        // children.
        rc_mycollection.setMotionEventSplittingEnabled(false);
        rc_mycollection.setLayoutManager(mMyCollectionLayoutManager);
        mMyCollectionLayoutManager.setSmoothScrollbarEnabled(true);
        mMyCollectionLayoutManager.setAutoMeasureEnabled(true);
        rc_mycollection.setHasFixedSize(true);
        rc_mycollection.setNestedScrollingEnabled(false);
    }


    private void setRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Touch blockers go in first. After 100 ms only the selected tab is cleared and
                // page 0 requested, and the other tab's list is left as it was.
                forbiddenScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (label) {
                            case 0: {
                                list_recentbrowse.clear();
                                mRecentWatchList.clear();
                                mRecentWatchAdapter.clearData();
                                mRecentWatchPageNum = 0;
                                getBrowseData(mRecentWatchPageNum);
                                mRecentWatchPageNum += 1;
                                break;
                            }
                            case 1: {
                                list_collection.clear();
                                mMyCollectionList.clear();
                                mMyCollectionAdapter.clearData();
                                mMyCollectionPageNum = 0;
                                getCollectionData(mMyCollectionPageNum);
                                mMyCollectionPageNum += 1;
                                break;
                            }
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 禁止滑动
     */
    private void forbiddenScroll() {

        // While the spinner runs, touches are consumed so rows cannot be clicked or scrolled.
        // Otherwise false passes them on, and the listener stays installed after the refresh ends.
        rc_recentwatch.setOnTouchListener((v, event) -> {
            if (swipeRefreshLayout.isRefreshing()) {  //防止点击事件
                return true;
            } else return false;
        });


        // Same blocker for the collection list. Both recyclers stay frozen until the receiver
        // stops the spinner.
        rc_mycollection.setOnTouchListener((v, event) -> {
            if (swipeRefreshLayout.isRefreshing()) {  //防止点击事件
                return true;
            } else return false;
        });
    }

    //两个recyclerview共用的LayoutManager
    class SelfDefined_Manager extends LinearLayoutManager {

        public SelfDefined_Manager(Context context) {
            super(context);
        }

        /**
         * 重写onLayoutChildren 防止出现IndexOutOfBoundsException
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // A layout pass that throws IndexOutOfBoundsException is abandoned and logged, not
            // allowed to crash, and the next layout tries again.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding restores the white status bar, and showing again reapplies the themed colour set
        // in onCreateView.
        requireActivity().getWindow().setStatusBarColor(hidden ? Color.WHITE : getResources().getColor(R.color.statusBarColor));
    }

}
