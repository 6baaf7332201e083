/*
 * Shows one folder of files in a grid or list and lets the user pick one file, or several in
 * multi-select mode, to send, quote or attach. Launch arguments set the list type (collection
 * folder, textbook groups or textbook files), and getData sends the matching ResourceViewModel
 * query, whose LiveData observer passes results through setData into dataList and then showData
 * into the visible adapter. A broadcast receiver, registered from onResume to onPause, and an
 * EventBus listener, registered from onCreateView to onDestroyView, also feed responses and upload
 * updates into the same dataList. Opening a subfolder navigates to a new instance of this fragment
 * with the same flags, and the per-tab saved folder path lets a new instance walk down to a deeper
 * folder on its own. Two adapters share one RecyclerView, quoteZyAdapter points at the visible
 * one, and selection lives both on the entities and in mSelectedList.
 */
package com.briretix.student.lib.doccenter.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.briretix.yxt.commonui.searchbar.SearchView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.XFiles;
import com.briretix.student.lib.api.response.XTeacherFiles;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.control.FileProvider;
import com.briretix.student.lib.control.UploadFileManager;
import com.briretix.student.lib.doccenter.CollectionFileProcess;
import com.briretix.student.lib.doccenter.ConstDef;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.doccenter.QuoteZyAdapter;
import com.briretix.student.lib.doccenter.pad.FileDataSpCache;
import com.briretix.student.lib.global.fragmentContainer;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.model.ClassSortBean;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.MyCollectionEntity;
import com.briretix.student.lib.model.event.DataCenterMultiSelectEvent;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import com.briretix.student.lib.model.event.UploadFileEvent;
import com.briretix.student.lib.util.OrgStorageUtil;
import com.briretix.student.lib.view.dialog.SingleSelectStatefulDialog;
import com.briretix.student.lib.view.state.StateLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFolerFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = CollectionFolerFragment.class.getName();
    /**
     * Bundle key for the grand folder id: onCreateView reads it into mGrandFolderId, and opening a
     * subfolder writes the clicked entity's grand dir id under it.
     */
    private static final String GRAND_FOLDER_ID = "grand_folder_id";
    Context mContext;

    /**
     * Items currently shown. It stays null until the first result arrives, and onResume relies on
     * that to fetch only once. setData replaces it on page 0 and appends on later pages, and
     * showData prepends in-progress uploads to it.
     */
    List<CommonFileEntity> dataList;
    // 收藏夹列表
    static int  commonFileListType = 0;
    // 教材分组列表
    static int  xFileGroupListType = 1;
    // 教材列表
    static int  xFileListType = 2;

    /**
     * Chooses which query getData, loadNextPage and searchFiles send. It arrives as a decimal
     * string under "type"; an unparseable value keeps the default collection folder type.
     */
    int type = commonFileListType;
    /**
     * Sort key sent with every query and search. The sort dialog sets it to one of the three
     * SortType strings below.
     */
    private String sortType = SortTypeDate;
    boolean isMyFile = false;
    /**
     * Request code for the system file picker opened by the upload button; onActivityResult
     * handles only this code.
     */
    public static final int REQUEST_CODE_FILE = 0x1000;

    /**
     * Selected non-folder entries, in the order they were picked. A set, so toggling the same
     * entity twice never stores it twice; onSelectMulti posts its contents.
     */
    private Set<CommonFileEntity> mSelectedList = new LinkedHashSet<>();
    /**
     * Last non-empty search text submitted. Sort changes and paging reuse it, and clearing the
     * search box resets it, which triggers one unfiltered search.
     */
    private String mLastSearch = "";
    /**
     * Folder id of the most recent getData call; paging and search use this rather than mDirId.
     */
    private String mCurId;
    /**
     * Index of the chosen option in the sort list as shown, which for non-textbook-file types has
     * already lost its first entry; it marks the checked row when the dialog beans are built.
     */
    private int mCurSort;
    /**
     * Stops the scroll listener from requesting another page while one is pending; loadNextPage
     * sets it and the query observers clear it.
     */
    private boolean mIsLoadingNextPage = false;
    private boolean mIsSupportMultiSelect;
    private boolean mIsUploadFile;
    private List<FileCommon> mUploadingFiles = new ArrayList<>();
    /**
     * Tab key under which the folder path is saved and read through SpUtil and FileDataSpCache.
     */
    private int mTabId = 0;
    private String folderName = null;
    /**
     * The three sort keys; sort dialog positions 0, 1 and 2 map onto them in this order.
     */
    static String SortTypeDefault = "";
    static String SortTypeDate = "createTime";
    static String SortTypeName = "name";
    /**
     * Passed to both adapters and forwarded to every subfolder this fragment opens.
     */
    private boolean mIsShowAi;
    BroadcastReceiver receiver;
    ImageView switchStyleIv;
    ImageView mSortIcon;
    private LinearLayout mSelectAll;
    LinearLayout modeRoot;
    LinearLayout mSortRoot;
    TextView finishTv;
    RelativeLayout noDataRl;
    TextView tvTip;
    private ImageView mUploadFileIv;
    /**
     * Alias of gridAdapter or listAdapter, whichever is attached to the RecyclerView. All data and
     * selection reads go through it, so switchShowStyleType must run before anything calls
     * showData or reads checkedPosition.
     */
    QuoteZyAdapter quoteZyAdapter;
    QuoteZyAdapter gridAdapter;
    QuoteZyAdapter listAdapter;
    RecyclerView recyclerView;
    ResourceViewModel mResourceViewModel;
    private SearchView mSearchView;
    private CheckBox mCheckBox;
    private StateLayout mSlLayout;
    /**
     * Rows of the sort dialog, built once on its first showing and reused afterwards.
     */
    private List<ClassSortBean> mSortBeans;
    private List<String> mSortList;
    private SingleSelectStatefulDialog mSortDialog;
    /**
     * Set by the setLabel callback of CollectionFileProcess; when the user comes back to this
     * screen, onResume finishes through gotoMini if isNewMini is still set.
     */
    private boolean isImage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it outlives view recreation; it is created here because
        // initView's scroll listener and the first queries need it.
        mResourceViewModel = new ViewModelProvider(this).get(ResourceViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_folder_layout, container, false);
        // The hosting activity; the broadcast receiver is registered on it, and the toasts and
        // adapters use it.
        mContext = getActivity();
        // 注册EventBus订阅者
        EventBus.getDefault().register(mEventListener);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Callers write this extra with String.valueOf, which is why it is parsed back to an
            // int here.
            String typeStr = arguments.getString("type");
            if (!TextUtils.isEmpty(typeStr)) {
                try {
                    type = Integer.parseInt(typeStr);
                } catch (NumberFormatException e) {

                }

            }
            // Absent boolean keys read as false and absent string keys as null, so a bare launch
            // gives single-select with no upload, AI or grand folder.
            mTabId = arguments.getInt("tab_id");
            mDirId = arguments.getString("folderId");
            folderName = arguments.getString("folderName");
            isMyFile = arguments.getBoolean("isMyFile");
            mGrandFolderId = arguments.getString(GRAND_FOLDER_ID);
            mIsSupportMultiSelect = arguments.getBoolean("multi_select");
            mIsUploadFile = arguments.getBoolean("data_center_upload_file", false);
            mIsShowAi = arguments.getBoolean("data_center_show_ai");
        }

        // Order matters: initView creates the views and both adapters, initData may navigate
        // further down the saved path, switchShowStyleType chooses quoteZyAdapter, and
        // initListener attaches check listeners to the adapters made in initView.
        initView(view, folderName);
        initData();
        switchShowStyleType(ConstDef.recyclerViewShowStyleType);
        initListener();
        return view;
    }

    private void initView(View view, String title) {
        mSlLayout = view.findViewById(R.id.sl_error);
        view.findViewById(R.id.finish_iv).setOnClickListener(this);
        finishTv = view.findViewById(R.id.finish_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        recyclerView = view.findViewById(R.id.recycleView);
        noDataRl = (RelativeLayout) view.findViewById(R.id.no_data_rl);
        tvTip = (TextView) view.findViewById(R.id.tvTip);

        mUploadFileIv = view.findViewById(R.id.upload_file);
        mUploadFileIv.setOnClickListener(this);

        mSearchView = view.findViewById(R.id.search);
        mSortIcon = view.findViewById(R.id.sort_icon);
        modeRoot = view.findViewById(R.id.mode_root);
        mSortRoot = view.findViewById(R.id.sort_root);
        mSearchView.setOnClickListener(this);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Empty text is ignored but the action is
                // still consumed, so the keyboard does not treat it as unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v != null && !TextUtils.isEmpty(v.getText().toString())) {
                        String searchText = v.getText().toString();
                        searchFiles(searchText);
                        mLastSearch = searchText;
                        mSearchView.hideKeyBoard();
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchView.setListener(new SearchView.Listener() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the box after a search reloads the unfiltered list once. mLastSearch is
                // reset first, so later empty-text events do nothing.
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(mLastSearch)) {
                    mLastSearch = "";
                    searchFiles("");
                }
            }
        });

        switchStyleIv = view.findViewById(R.id.img_switch_style);
        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);

        // A GridLayoutManager serves both styles; list style only sets its span count to 1. That
        // is why switchShowStyleType can always cast to GridLayoutManager, and why the list branch
        // below can cast to LinearLayoutManager, its superclass.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A next page is requested only when the ViewModel reports more data, the last
                // item is visible and no page is pending. For example, with 30 items, last visible
                // position 29 triggers loadNextPage and 28 does not. The two branches differ only
                // in the cast.
                if (mResourceViewModel.isCanLoadMore()) {
                    if (ConstDef.recyclerViewShowStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition == totalItemCount - 1) {
                            if (!mIsLoadingNextPage) {
                                loadNextPage();
                            }
                        }
                    } else {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition == totalItemCount - 1) {
                            if (!mIsLoadingNextPage) {
                                loadNextPage();
                            }
                        }
                    }
                }
            }
        });

        // Each style has its own adapter with the same flags and click handler;
        // switchShowStyleType copies checkedPosition across so a single selection survives a style
        // switch.
        gridAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.GRID);
        gridAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        gridAdapter.setIsShowAi(mIsShowAi);
        gridAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                itemClicked(position);
            }
        });
        listAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.LIST);
        listAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        listAdapter.setIsShowAi(mIsShowAi);
        listAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                itemClicked(position);
            }
        });
        titleTv.setText(title);
        finishTv.setOnClickListener(this);

        // The upload button appears only when uploads are enabled and this is a collection folder
        // list; textbook lists never show it.
        if (!mIsUploadFile || commonFileListType != type) {
            mUploadFileIv.setVisibility(View.GONE);
        } else {
            mUploadFileIv.setVisibility(View.VISIBLE);
        }

        Drawable drawable = mSortIcon.getDrawable();
        if (drawable != null) {
            // Tints the sort icon's drawable in place; a layout without a drawable is skipped.
            drawable.setTint(getResources().getColor(R.color.ask_class));
        }
    }

    private void initData() {
        // The sort option list comes from resources. Its first entry, the default order, is kept
        // only for textbook file lists; the sort listener adds one to the position for the other
        // types to make up for the removal.
        mSortList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.data_center_sort)));
        if (type != xFileListType && !ObjectUtils.isEmpty(mSortList)) {
            mSortList.remove(0);
        }
        boolean isShow = false;
        // Resumes a saved folder path. The loop finds this folder's entry by id or by name and
        // jumps to the entry right after it, so each new instance goes down one level. For
        // example, a saved path A, B, C opened at A navigates to B, whose own initData navigates
        // to C, where nothing follows and the walk stops.
        List<FileDataSpCache> fileDataSpCacheList = FileDataSpCache.getFileDataSpCacheList(mTabId, folderName);
        for (FileDataSpCache fileDataSpCache : fileDataSpCacheList) {
            if (!isShow) {
                if (TextUtils.equals(fileDataSpCache.getFileId(), mDirId) || TextUtils.equals(fileDataSpCache.getFileId(), folderName)) {
                    isShow = true;
                }
            } else {
                jumpTo(fileDataSpCache);
                break;
            }
        }
    }

    /**
     * Opens the folder recorded in the saved path the same way a folder click does, but without a
     * grand folder id. The Intent is never started; it only collects the extras that become the
     * navigation Bundle.
     */
    private void jumpTo(FileDataSpCache fileDataSpCache) {
        YXTLog.i(TAG, "jumpTo: " + fileDataSpCache.getFileId() + ", " + fileDataSpCache.getFileName());
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Children of a textbook group list (1) open as textbook file lists (2); children of any
        // other type open as collection folder lists (0).
        int startType = type == 1 ? 2 : 0;
        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        intent.putExtra("type", String.valueOf(startType));
        intent.putExtra("folderId", fileDataSpCache.getFileId());
        intent.putExtra("folderName", fileDataSpCache.getFileName());
        intent.putExtra("tab_id", mTabId);
        intent.putExtra("fragment_content", "collection_folder");
        intent.putExtra("no_title_bar", true);
        intent.putExtra("isMyFile", isMyFile);
        intent.putExtra("multi_select", mIsSupportMultiSelect);
        intent.putExtra("data_center_upload_file", mIsUploadFile);
        intent.putExtra("data_center_show_ai", mIsShowAi);

        // The NavController is looked up from the view with this fragment's id in the activity,
        // and the target destination gets the extras as its arguments.
        NavController nc = Navigation.findNavController(activity, getId());
        if (nc != null) {
            nc.navigate(R.id.fragment_collection, intent.getExtras());
        }
    }

    /**
     * Position-based click from either adapter. A folder not yet in the saved path is appended and
     * the path saved for this tab before navigating, so the new instance finds itself last in the
     * path and initData does not jump further.
     */
    private void itemClicked(int position) {
        CommonFileEntity entity = quoteZyAdapter.dataList.get(position);
        List<FileDataSpCache> fileDataSpCacheList = FileDataSpCache.getFileDataSpCacheList(mTabId, folderName);
        if (entity.getType() == FileType.DIR && !isContains(fileDataSpCacheList, entity.getMyId())) {
            FileDataSpCache fileDataSpCache = new FileDataSpCache(entity.getMyId(), entity.getName());
            fileDataSpCacheList.add(fileDataSpCache);
            String path = FileDataSpCache.getPathList(fileDataSpCacheList);
            YXTLog.i(TAG, "itemClicked, savePath: " + path);
            SpUtil.setDocCenterPath(mTabId, path);
        }
        itemClicked(entity);
    }

    /**
     * Linear scan comparing ids with TextUtils.equals; two null ids count as a match.
     */
    private boolean isContains(List<FileDataSpCache> fileDataSpCacheList, String fileId) {
        for (FileDataSpCache fileDataSpCache: fileDataSpCacheList) {
            if (TextUtils.equals(fileDataSpCache.getFileId(), fileId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folder clicks open that folder in a new instance and then clear all selection state here:
     * entity flags, mSelectedList, the select-all box and the send button. File clicks only
     * refresh the send button from the adapter's checkedPosition.
     */
    private void itemClicked(CommonFileEntity entity) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (entity.getType() == FileType.DIR) {
            int startType = type == 1 ? 2 : 0;
            Intent intent = new Intent(getActivity(), fragmentContainer.class);
            intent.putExtra("type", String.valueOf(startType));
            intent.putExtra("folderId", entity.getMyId());
            intent.putExtra("folderName", entity.getName());
            intent.putExtra("tab_id", mTabId);
            intent.putExtra(GRAND_FOLDER_ID, entity.getGrandDirId());
            intent.putExtra("fragment_content", "collection_folder");
            intent.putExtra("no_title_bar", true);
            intent.putExtra("isMyFile", isMyFile);
            intent.putExtra("multi_select", mIsSupportMultiSelect);
            intent.putExtra("data_center_upload_file", mIsUploadFile);
            intent.putExtra("data_center_show_ai", mIsShowAi);

            NavController nc = Navigation.findNavController(activity, getId());
            if (nc != null) {
                nc.navigate(R.id.fragment_collection, intent.getExtras());
            }

            resetMultiSelectedData(quoteZyAdapter.dataList);
            mSelectedList.clear();
            quoteZyAdapter.notifyDataSetChanged();
            mCheckBox.setChecked(false);
            setCanSend(false);
        } else {
            // Any checkedPosition of 0 or above enables sending; -1 leaves the button dimmed.
            finishTv.setAlpha(quoteZyAdapter.checkedPosition >= 0 ? 1.0f : 0.4f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initBroadcaset();
        if (dataList == null) {
            getData(mDirId);
        }
        // Finishes after a mini-lesson image step started from this screen: isImage is set by the
        // setLabel callback and is cleared here so the finish runs only once.
        if (InsertMiniLessonUtil.isNewMini && isImage) {
            isImage = false;
            gotoMini();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(mEventListener);
    }

    private void initBroadcaset() {
        // A new receiver is built on each call and stored in the field, so onPause always
        // unregisters the one from the latest onResume. Each success action carries its JSON in an
        // extra named after the action; each fail action only shows a toast.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_bir_content".equals(action)) {
                    String data = intent.getStringExtra("get_bir_content");
                    parseData(data);
                } else if ("get_bir_content_fail".equals(action)) {
                    ToastUtil.showShort(getActivity(), "获取收藏失败");
                } else if ("get_xfile_group".equals(action)) {
                    String data = intent.getStringExtra("get_xfile_group");
                    responseXfileGroup(data);
                } else if ("get_xfile_group_info".equals(action)) {
                    String data = intent.getStringExtra("get_xfile_group_info");
                    responseXfileList(data);
                } else if ("get_xfile_group_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "获取教材列表失败");
                } else if ("get_xfile_group_info_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "获取教材详情失败");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_bir_content");
        filter.addAction("get_xfile_group");
        filter.addAction("get_xfile_group_info");
        filter.addAction("get_bir_content_fail");
        filter.addAction("get_xfile_group_fail");
        filter.addAction("get_xfile_group_info_fail");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Records the folder for later paging and search, then sends the query that matches type. The
     * group query does not use dirId.
     */
    private void getData(String dirId) {
        mCurId = dirId;
        if (type == xFileGroupListType) { // 获取教材分组列表
            queryGroupList();
        } else if (type == xFileListType) { // 获取教材列表
            queryOrganList(dirId);
        } else {
            queryDirContent(dirId);
        }
    }

    /**
     * The request is sent before the observer is attached. Removing earlier observers first keeps
     * at most one observer when getData runs again, for example after an upload finishes.
     */
    private void queryOrganList(String dirId) {
        mResourceViewModel.getOrgFile(dirId, sortType, null);
        mResourceViewModel.getOrgFileLiveData().removeObservers(this);
        mResourceViewModel.getOrgFileLiveData().observe(this, new Observer<List<CommonFileEntity>>() {
            @Override
            public void onChanged(List<CommonFileEntity> fileCommonList) {
                setData(fileCommonList);
                showData();
                // Clears the paging guard so the scroll listener can ask for the next page.
                mIsLoadingNextPage = false;
                if (dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile) {
                        tvTip.setText(R.string.file_empty);
                    }
                }
            }
        });
    }

    private void queryGroupList() {
        // Without a token no request is sent and dataList stays null.
        String token = mainApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        mResourceViewModel.queryTeacherGroupXFiles(token, sortType, null);
        mResourceViewModel.getTeachGroupLiveData().removeObservers(this);
        mResourceViewModel.getTeachGroupLiveData().observe(this, new Observer<XTeacherFiles>() {
            @Override
            public void onChanged(XTeacherFiles xTeacherFiles) {
                // XFiles are turned into CommonFileEntity by serializing the list to JSON and
                // reading fields back by name. getObjectString returns an empty string for an
                // absent text field, but getInt and getLong throw, and a JSONException drops the
                // whole result without touching dataList.
                List<XFiles> xTeacherFilesList = xTeacherFiles.getList();
                Gson gson = new Gson();
                String jsonString = gson.toJson(xTeacherFilesList);
                ArrayList<CommonFileEntity> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                        CommonFileEntity xFiles = new CommonFileEntity();
                        xFiles.setMyId(getObjectString(jsonObj, "fileId"));
                        xFiles.setName(getObjectString(jsonObj, "name"));
                        xFiles.setCover(getObjectString(jsonObj, "img"));
                        xFiles.setFileCount(jsonObj.getInt("taskNum"));
                        xFiles.setCreateTime(jsonObj.getLong("bindDate"));
                        xFiles.setUpdateTime(jsonObj.getLong("updateAt"));
                        list.add(xFiles);
                    }
                    setData(list);
                    showData();
                    mIsLoadingNextPage = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void queryDirContent(String dirId) {
        // An empty folder id sends no request, so dataList stays null and onResume will try again
        // next time.
        if (TextUtils.isEmpty(dirId)) {
            return;
        }
        mResourceViewModel.getMyFiles(dirId, sortType, null);
        mResourceViewModel.getMyFilesLiveData().removeObservers(this);
        mResourceViewModel.getMyFilesLiveData().observe(this, new Observer<List<FileCommon>>() {
            @Override
            public void onChanged(List<FileCommon> fileCommonList) {
                // Converts each FileCommon to CommonFileEntity before setData merges it by page.
                setData(compactFileCommon(fileCommonList));
                if (dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile) {
                        tvTip.setText(R.string.file_empty);
                    }
                }
                showData();
                mIsLoadingNextPage = false;
            }
        });
    }

    private void setData(List<CommonFileEntity> list) {
        // The ViewModel's current page decides between replacing and appending. For example, page
        // 0 with 20 items gives 20, and page 1 with 20 more gives 40. Page 0 replaces even with a
        // null list.
        if (mResourceViewModel == null) {
            return;
        }
        if (mResourceViewModel.getCurPage() == 0) {
            dataList = list;
        } else {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(list);
        }
    }

    private List<CommonFileEntity> compactFileCommon(List<FileCommon> list) {
        // Converts by serializing to JSON and reading back as CommonFileEntity, so only fields
        // with matching JSON names carry over. Null input gives null output.
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        String text = gson.toJson(list);
        Type listType = new TypeToken<ArrayList<CommonFileEntity>>(){}.getType();
        return gson.fromJson(text, listType);
    }

    private void parseData(String data) {
        // Reply to the collection content broadcast: code 0 means success and obj becomes the
        // whole dataList, whatever the current page; any other code shows the network error toast.
        Gson gson = new Gson();
        MyCollectionEntity collectionEntity = gson.fromJson(data, MyCollectionEntity.class);
        if (collectionEntity.getCode() == 0) {

            dataList = collectionEntity.getObj();
            if (dataList.size() == 0) {
                noDataRl.setVisibility(View.VISIBLE);
                if (isMyFile) {
                    tvTip.setText(R.string.file_empty);
                }
            }
            showData();
        } else {
            ToastUtil.showNetErrorShort(mContext);
        }
    }

    private void responseXfileGroup(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // Reads obj.list and maps each element field by field. getString, getInt and getLong
            // throw on an absent key, so one bad element drops the whole response through the
            // catch below.
            if (jsonObj.getInt("code") == 0) { // 获取教材分组列表成功
                ArrayList<CommonFileEntity> list = new ArrayList<>();
                // jsonObj is reused, first for the nested obj and then for each list element in
                // turn.
                jsonObj = jsonObj.getJSONObject("obj");
                JSONArray jsonArray =  jsonObj.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObj = (JSONObject) jsonArray.get(i);
                    CommonFileEntity xFiles = new CommonFileEntity();
                    xFiles.setMyId(jsonObj.getString("myid"));
                    xFiles.setName(jsonObj.getString("name"));
                    xFiles.setCover(jsonObj.getString("img"));
                    xFiles.setFileCount(jsonObj.getInt("taskNum"));
                    xFiles.setCreateTime(jsonObj.getLong("bindDate"));
                    xFiles.setUpdateTime(jsonObj.getLong("updateAt"));
                    list.add(xFiles);
                }
                dataList = list;
                showData();
            } else {
                ToastUtil.showNetErrorShort(mContext);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of throwing when the key is absent or not readable, so one
     * bad text field does not abort the loop that calls it.
     */
    private String getObjectString(JSONObject jsonObj, String key) {
        String str = "";
        try {
            str = jsonObj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    private void responseXfileList(String data) {
        // Reply to the textbook group detail broadcast: each element of obj.fileList is read into
        // CommonFileEntity by Gson, and the result replaces dataList.
        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.getInt("code") == 0) {
                ArrayList<CommonFileEntity> list = new ArrayList<>();
                jsonObj = jsonObj.getJSONObject("obj");
                JSONArray jsonArray =  jsonObj.getJSONArray("fileList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObj = (JSONObject) jsonArray.get(i);
                    Gson gson = new Gson();
                    CommonFileEntity fileEntity = gson.fromJson(jsonObj.toString(), CommonFileEntity.class);
                    list.add(fileEntity);
                }
                dataList = list;
                showData();
                if (dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile) {
                        tvTip.setText(R.string.file_empty);
                    }
                }
            } else {
                ToastUtil.showNetErrorShort(mContext);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showData() {
        // Runs right after the view is built, from switchShowStyleType, while dataList is still
        // null; this early return makes that call a no-op until data arrives.
        if (dataList == null) {
            return;
        }
        boolean canSend = false;
        // Multi-select enables sending when any non-null entity is flagged selected; single-select
        // enables it when the visible adapter has a checked position.
        if (mIsSupportMultiSelect) {
            canSend = false;
            for (CommonFileEntity entity : dataList) {
                if (entity == null) {
                    continue;
                }
                if (entity.isSelected()) {
                    canSend = true;
                    break;
                }
            }
        } else {
            canSend = quoteZyAdapter.checkedPosition >= 0;
        }
        setCanSend(canSend);

        // Uploads for this folder are merged on every call; the createTime check in
        // getNoDuplicateData keeps repeated calls from adding the same upload twice.
        FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
        List<FileCommon> uploadingFileList;
        if (fileProvider != null) {
            uploadingFileList = fileProvider.getFileList(mDirId);
        } else {
            uploadingFileList = null;
        }
        if (uploadingFileList != null) {
            // Uploads go in at index 0 so they show first. Entries whose createTime already
            // appears in the list are skipped. An empty dataList gets every upload.
            dataList.addAll(0, getNoDuplicateData(dataList, compactFileCommon(uploadingFileList)));
        }
        // Hands dataList itself to the adapter, so later insertions such as updateFileList affect
        // the same list that showData fills.
        quoteZyAdapter.setData(dataList);
        if (mSelectAll != null) {
            // Select-all is offered only in multi-select mode and only when at least one entry
            // passes the adapter's isUseful check.
            mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(dataList) ? View.VISIBLE : View.GONE);
        }
        if (ObjectUtils.isEmpty(dataList)) {
            noDataRl.setVisibility(View.VISIBLE);
            if (isMyFile) {
                tvTip.setText(R.string.file_empty);
            }
        } else {
            noDataRl.setVisibility(View.GONE);
        }
    }

    /**
     * This returns the entries of targetData whose createTime matches no entry in sourceData.
     * Matching uses createTime only, not id. For example, targets with createTime 5 and 7 against
     * sources with 7 return only the 5. A null sourceData or empty targetData returns an empty list.
     */
    private List<CommonFileEntity> getNoDuplicateData(List<CommonFileEntity> sourceData, List<CommonFileEntity> targetData) {
        List<CommonFileEntity> list = new ArrayList<>();
        if (sourceData == null || ObjectUtils.isEmpty(targetData)) {
            return list;
        }
        for (CommonFileEntity tarEntity : targetData) {
            if (tarEntity == null) {
                continue;
            }
            boolean duplicate = false;
            for (CommonFileEntity sourceEntity : sourceData) {
                if (sourceEntity == null) {
                    continue;
                }
                if (tarEntity.createTime == sourceEntity.createTime) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                list.add(tarEntity);
            }
        }
        YXTLog.i(TAG, "Non-Duplicate files. " + list.size());
        return list;
    }


    /**
     * Writes the static ConstDef style, so the choice also applies the next time this fragment is
     * created, because onCreateView passes it back in. The switch icon shows the style a tap would
     * switch to.
     */
    void switchShowStyleType(ConstDef.RecyclerViewShowStyleType showStyleType) {
        if (showStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.LIST;
            switchStyleIv.setImageResource(R.drawable.switch_grid);
            // Copying checkedPosition before the adapter swap keeps the single selection across
            // styles.
            listAdapter.checkedPosition = gridAdapter.checkedPosition;
            quoteZyAdapter = listAdapter;
            recyclerView.setAdapter(quoteZyAdapter);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(1);
            // showData pushes the current dataList into the newly attached adapter; without it the
            // new adapter would show no data.
            showData();
        } else {
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.GRID;
            switchStyleIv.setImageResource(R.drawable.switch_list);
            gridAdapter.checkedPosition = listAdapter.checkedPosition;
            quoteZyAdapter = gridAdapter;
            recyclerView.setAdapter(quoteZyAdapter);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Grid shows 3 columns on phones and 6 on pads.
            if (!mainApplication.isPad()) {
                layoutManager.setSpanCount(3);
            } else {
                layoutManager.setSpanCount(6);
            }
            showData();
        }

    }

    private void initListener() {
        // Select-all flips the box, sets every entity to the new state and rebuilds mSelectedList
        // from scratch. Only selected non-folder entries that pass isUseful are kept, so
        // unchecking leaves the set empty.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !mCheckBox.isChecked();
                mCheckBox.setChecked(checked);
                // The send state follows the box at once, before the list is checked for data.
                setCanSend(checked);
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteZyAdapter.getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                for (CommonFileEntity entity : data) {
                    if (entity == null) {
                        continue;
                    }
                    entity.setSelected(mCheckBox.isChecked());
                }
                quoteZyAdapter.notifyDataSetChanged();

                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
                if (checked) {
                    for (CommonFileEntity entity : data) {
                        if (entity == null) {
                            continue;
                        }
                        if (entity.getType() != FileType.DIR && entity.isSelected() && quoteZyAdapter.isUseful(entity)) {
                            mSelectedList.add(entity);
                        }
                    }
                }
            }
        });
        // Toggles one entity and keeps mSelectedList in step; folders can be flagged selected but
        // never enter the set.
        gridAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteZyAdapter.getData();
                if (ObjectUtils.isOutOfBounds(data, position)) {
                    return;
                }
                CommonFileEntity collection = data.get(position);
                boolean selected = collection.isSelected();
                collection.setSelected(!selected);
                quoteZyAdapter.notifyItemChanged(position);

                if (collection.isSelected()) {
                    if (collection.getType() != FileType.DIR) {
                        mSelectedList.add(collection);
                    }
                } else {
                    if (mSelectedList.contains(collection)) {
                        mSelectedList.remove(collection);
                    }
                }

                // After the loop isAllSelected holds the first unselected entity's value, or true
                // if every non-null entity is selected. For example, selected, selected,
                // unselected gives false. An empty list keeps the box as it was.
                boolean isAllSelected = mCheckBox.isChecked();
                for (CommonFileEntity entity : data) {
                    if (entity == null) {
                        continue;
                    }
                    isAllSelected = entity.isSelected();
                    if (!isAllSelected) {
                        break;
                    }
                }
                mCheckBox.setChecked(isAllSelected);
                // Any selected entity, folders included, enables the send button.
                boolean canSend = false;
                for (CommonFileEntity file : data) {
                    if (file == null) {
                        continue;
                    }
                    if (file.isSelected()) {
                        canSend = true;
                        break;
                    }
                }

                setCanSend(canSend);
            }
        });
        // Same handling as the grid listener, for the list adapter.
        listAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteZyAdapter.getData();
                if (ObjectUtils.isOutOfBounds(data, position)) {
                    return;
                }
                CommonFileEntity collection = data.get(position);
                boolean selected = collection.isSelected();
                collection.setSelected(!selected);
                quoteZyAdapter.notifyItemChanged(position);

                if (collection.isSelected()) {
                    if (collection.getType() != FileType.DIR) {
                        mSelectedList.add(collection);
                    }
                } else {
                    if (mSelectedList.contains(collection)) {
                        mSelectedList.remove(collection);
                    }
                }

                boolean isAllSelected = mCheckBox.isChecked();
                for (CommonFileEntity entity : data) {
                    if (entity == null) {
                        continue;
                    }
                    isAllSelected = entity.isSelected();
                    if (!isAllSelected) {
                        break;
                    }
                }
                mCheckBox.setChecked(isAllSelected);
                boolean canSend = false;
                for (CommonFileEntity file : data) {
                    if (file == null) {
                        continue;
                    }
                    if (file.isSelected()) {
                        canSend = true;
                        break;
                    }
                }
                setCanSend(canSend);
            }
        });
        mSortRoot.setOnClickListener(this);
        modeRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.finish_iv:
                onBackPress();
                break;
            case R.id.finish_tv: // 发送
                // Send works only at alpha exactly 1.0, which setCanSend or a file click sets; the
                // dimmed 0.4 state ignores the tap.
                if (finishTv.getAlpha() != 1.0f) {
                    return;
                }
                // In multi-select mode the selected set is posted and the activity closes even
                // when nothing was posted.
                if (mIsSupportMultiSelect) {
                    onSelectMulti();
                    getActivity().finish();
                } else {
                    // Single-select paths are tried in a fixed order: Q&A quote, then mini-lesson
                    // insertion, then homework quote, then plain send followed by opening the
                    // homework check screen.
                    if (QuoteCollectionAcvity.isQaQuote) { // 问答引用
                        if (quoteZyAdapter.checkedPosition >= 0) {
                            CommonFileEntity commonFileEntity = quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition);
                            quoteQaFile(commonFileEntity);
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                        break;
                    }

                    if (InsertMiniLessonUtil.isNewMini) {
                        // Callbacks of the file process: start shows the loading state, success
                        // finishes through gotoMini, fail restores the content and shows a toast,
                        // and setLabel marks isImage so onResume finishes when the user returns
                        // here.
                        CollectionFileProcess process = new CollectionFileProcess(this, mContext, new CollectionFileProcess.DownloadPhoneData() {
                            @Override
                            public void start() {
                                if (mSlLayout != null) {
                                    mSlLayout.showLoading();
                                }
                            }

                            @Override
                            public void success() {
                                gotoMini();
                            }

                            @Override
                            public void fail() {
                                downloadFail();
                            }

                            @Override
                            public void setLabel() {
                                isImage = true;
                            }
                        });
                        process.solveFileCommon(quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition));
                        // Returns instead of breaking, so the homework paths below never run while
                        // isNewMini is set.
                        return;
                    }

                    if (ZyFragmentNew.quote) {
                        if (quoteZyAdapter.checkedPosition >= 0) {
                            // Saves the checked file locally before the broadcast, for the
                            // homework quote path only.
                            CollectionFileProcess.saveLocalFile(mContext, quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition),
                                    MainApplication.getApplication());
                        }
                        sendData();
                    } else {
                        sendData();
                        Intent intent = new Intent(getActivity(), CheckHomeWorkActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.mode_root:
                if (ConstDef.recyclerViewShowStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
                    switchShowStyleType(ConstDef.RecyclerViewShowStyleType.GRID);
                } else {
                    switchShowStyleType(ConstDef.RecyclerViewShowStyleType.LIST);
                }
                break;
            case R.id.search:
                mSearchView.showSearchEditText();
                break;
            case R.id.sort_root:
                showSortDialog();
                break;
            case R.id.upload_file:
                // Checks the organization storage quota first. Within quota, at most 5 uploads per
                // folder may be in progress: with 5 uploading the limit dialog shows, with 4 the
                // system file picker opens for the allowed MIME types under REQUEST_CODE_FILE.
                OrgStorageUtil.getOrgStorage(exceedLimit -> {
                    if (exceedLimit) {
                        OrgStorageUtil.showExceedTip(mContext);
                    } else {
                        // 限制上传个数
                        FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
                        List<FileCommon> uploadingFileList;
                        if (fileProvider != null) {
                            uploadingFileList = fileProvider.getUploadingFileList(mDirId);
                        } else {
                            uploadingFileList = null;
                        }
                        if (!ObjectUtils.isEmpty(uploadingFileList) && uploadingFileList.size() >= 5) {
                            showMaxUploadDialog();
                        } else {
                            FileUtils.openSystemFileManager(this, mContext.getResources().getStringArray(R.array.file_mime_type), REQUEST_CODE_FILE, "*/*");
                        }

                    }
                    return null;
                });
                break;
        }
    }

    private void showSortDialog() {
        // No sort options means no dialog.
        if (ObjectUtils.isEmpty(mSortList)) {
            return;
        }
        if (mSortDialog == null) {
            // Height is one dp_60 row per option plus one. For example, two options give three
            // rows.
            int height = getResources().getDimensionPixelSize(R.dimen.dp_60) * (mSortList.size() + 1);
            mSortDialog = new SingleSelectStatefulDialog(getContext(), height, mSortSelectListener);
        }
        // Rows are built once, so their checked flags come from mCurSort as it was at that moment.
        if (mSortBeans == null) {
            mSortBeans = new ArrayList<>();
            for (int i = 0; i < mSortList.size(); i++) {
                ClassSortBean classSortBean = new ClassSortBean(mSortList.get(i), mCurSort == i);
                mSortBeans.add(classSortBean);
            }
        }
        mSortDialog.setData(mSortBeans);
        if (!mSortDialog.isShowing()) {
            mSortDialog.show();
        }
    }

    private SingleSelectStatefulDialog.OnSelectListener mSortSelectListener = new SingleSelectStatefulDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            // Maps the shown index to a sort key. For lists other than textbook files the first
            // option was removed, so index 0 becomes position 1, which is date order; a textbook
            // file list maps index 0 to the default order. The current search then runs again with
            // the new sort.
            mCurSort = position;
            if (xFileListType != type) {
                position++;
            }
            switch (position) {
                case 0: // 默认排序
                    sortType = SortTypeDefault;
                    break;
                case 1: // 按时间排序
                    sortType = SortTypeDate;
                    break;
                case 2: // 按文件名排序
                    sortType = SortTypeName;
                    break;
            }
            searchFiles(mLastSearch);
        }
    };

    private void onBackPress() {
        YXTLog.i(TAG, "do activity onBackPress");
        // Passes the back action on to the hosting activity.
        requireActivity().onBackPressed();
    }

    private void sendData() {
        // Skips sending when the list is empty, nothing is checked or the checked index is past
        // the end of the list.
        if (quoteZyAdapter.dataList == null || quoteZyAdapter.dataList.size() == 0) {
            YXTLog.d(TAG, "数据源为null或者空");
            return;
        }
        if (quoteZyAdapter.checkedPosition == -1) {
            YXTLog.d(TAG, "索引不能为 -1");
            return;
        }
        if (quoteZyAdapter.checkedPosition >= quoteZyAdapter.dataList.size()) {
            YXTLog.d(TAG, "越界 " + quoteZyAdapter.checkedPosition + " , " + quoteZyAdapter.dataList.size());
            return;
        }
        CommonFileEntity selectedCollection = quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition);
        // The broadcast is limited to this app's package and carries the checked entity under
        // "collection".
        mContext.sendBroadcast(new Intent("checked_collection").setPackage(mContext.getPackageName()).putExtra("collection", selectedCollection));
    }

    @Override
    public void onPause() {
        // Undoes the registration from onResume. The field keeps the old receiver until the next
        // onResume replaces it.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onPause();
    }

    /**
     * 问答引用
     */
    private void quoteQaFile(CommonFileEntity commonFileEntity) {
        // Quoting needs the current Q&A entity. The file is saved locally, then the service is
        // told to reply on that thread with the file's id; without an entity only an error toast
        // is shown.
        if (QuoteCollectionAcvity.qaEntity != null) {
            CollectionFileProcess.saveLocalFile(mContext, commonFileEntity, MainApplication.getApplication());
            DataService.getService().replyQuoteFile(mainApplication.getToken(), QuoteCollectionAcvity.qaEntity.getThread().getId(), commonFileEntity.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results under REQUEST_CODE_FILE are handled; the files uploadFile returns
        // are shown at the top of the list.
        if (requestCode == REQUEST_CODE_FILE) {
            List<FileCommon> fileCommonList = uploadFile(data, 125);
            updateFileList(fileCommonList);
        }
    }

    private void updateFileList(List<FileCommon> fileCommonList) {
        // Inserts the converted files at the top of the adapter's own list and redraws it without
        // calling showData. Null or empty input changes nothing.
        if (!ObjectUtils.isEmpty(fileCommonList) && quoteZyAdapter != null) {
            quoteZyAdapter.getData().addAll(0, compactFileCommon(fileCommonList));
            quoteZyAdapter.notifyDataSetChanged();
            if (ObjectUtils.isEmpty(quoteZyAdapter.getData())) {
                noDataRl.setVisibility(View.VISIBLE);
                if (isMyFile) {
                    tvTip.setText(R.string.file_empty);
                }
            } else {
                noDataRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A separate object is the EventBus subscriber, and onCreateView and onDestroyView register
     * and unregister it. MAIN thread mode delivers events on the UI thread so the handlers can
     * update views.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadFileEvent event) {
            if (event == null) {
                return;
            }
            FileCommon fileCommon = event.getFileCommon();
            // Only events for files whose parent folder is the one shown here are handled; without
            // a folder id every event is ignored.
            if (fileCommon == null || TextUtils.isEmpty(mDirId) || !mDirId.equals(fileCommon.getParentDirId())) {
                return;
            }

            String fileId = event.getResult();
            // Upload state 0 passes the result id on and state 3 passes an empty id; any other
            // state is ignored. A MIME type starting with "video/" picks the video update, and any
            // other type picks the OSS update.
            switch (fileCommon.getUploadState()) {
                case 0:
                    if (fileCommon.getMimeType().startsWith("video/")) {
                        updateVideoFile(fileId, fileCommon);
                    } else {
                        updateOssFile(fileId, fileCommon);
                    }
                    break;
                case 3:
                    if (fileCommon.getMimeType().startsWith("video/")) {
                        updateVideoFile("", fileCommon);
                    } else {
                        updateOssFile("", fileCommon);
                    }
                    break;
                default:
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RefreshFileEvent event) {
            if (event == null) {
                return;
            }
            FileCommon fileCommon = event.getFileCommon();
            if (fileCommon == null) {
                return;
            }
            // Unlike the upload event, this one is not filtered by folder: state 0 fetches the
            // current folder again, and any other state only merges the uploads again through
            // showData.
            if (fileCommon.getUploadState() == 0) { // 上传成功，刷新列表
                getData(mDirId);
            } else {
                showData();
            }
        }
    };

    private void loadNextPage() {
        // The flag is set before the request; the query observers clear it when the page arrives.
        mIsLoadingNextPage = true;
        if (type == xFileGroupListType) { // 获取教材分组列表
            // Paging uses mCurId and mLastSearch, so a search result keeps loading pages of the
            // same filter.
            mResourceViewModel.loadGroupNextPage(mainApplication.getToken(), sortType, mLastSearch);
        } else if (type == xFileListType) { // 获取教材列表
            mResourceViewModel.loadOrgFilePage(mCurId, sortType, mLastSearch);
        } else {
            mResourceViewModel.loadMyFilesPage(mCurId, sortType, mLastSearch);
        }
    }

    private void searchFiles(String searchText) {
        // Runs the search with the current sort key; it uses mCurId, which stays null until
        // getData has run.
        if (type == xFileGroupListType) {
            mResourceViewModel.searchGroup(mainApplication.getToken(), sortType, searchText);
        } else if (type == xFileListType) {
            mResourceViewModel.searchOrgFile(mCurId, sortType, searchText);
        } else {
            mResourceViewModel.searchMyFiles(mCurId, sortType, searchText);
        }
    }

    private void downloadFail() {
        // Replaces the loading state shown by the process's start callback before showing the
        // failure toast.
        if (mSlLayout != null) {
            mSlLayout.showContent();
        }
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    private void gotoMini() {
        // Sends the finish_quote broadcast and finishes the hosting activity.
        mContext.sendBroadcast(new Intent("finish_quote"));
        getActivity().finish();
    }

    private void setCanSend(boolean canSend) {
        if (finishTv != null) {
            // Alpha also serves as the send button's enabled flag, because onClick proceeds only
            // at exactly 1.0.
            finishTv.setAlpha(canSend ? 1 : 0.4f);
        }
    }

    private void onSelectMulti() {
        // An empty set posts nothing.
        if (ObjectUtils.isEmpty(mSelectedList)) {
            return;
        }

        // The copy keeps the selected entities for the event while their selected flags are
        // cleared, so the same objects are not left marked in the list.
        List<CommonFileEntity> dataList = new ArrayList<>();
        dataList.addAll(mSelectedList);
        resetMultiSelectedData(dataList);
        for (CommonFileEntity entity : mSelectedList) {
            if (entity == null) {
                continue;
            }
            CollectionFileProcess.saveLocalFile(mContext, entity, MainApplication.getApplication());
        }
        // The event carries null as its first argument and the copied list as its second.
        EventBus.getDefault().post(new DataCenterMultiSelectEvent(null, dataList));
    }

    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> dataList) {
        // Clears flags in place and returns the list it was given; null or empty input is returned
        // unchanged.
        if (ObjectUtils.isEmpty(dataList)) {
            return dataList;
        }
        for (CommonFileEntity entity : dataList) {
            if (entity == null) {
                continue;
            }
            entity.setSelected(false);
        }
        return dataList;
    }

    private boolean hasOptionalFile(List<CommonFileEntity> dataList) {
        // True when any entry passes the adapter's isUseful check; a null or empty list, or no
        // adapter yet, gives false.
        if (ObjectUtils.isEmpty(dataList)) {
            return false;
        }

        for (CommonFileEntity entity : dataList) {
            if (entity == null) {
                continue;
            }
            if (quoteZyAdapter != null && quoteZyAdapter.isUseful(entity)) {
                return true;
            }
        }

        return false;
    }

}
