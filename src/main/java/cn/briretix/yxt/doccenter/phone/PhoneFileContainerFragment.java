/*
 * Shows one folder of a document picker as a grid or a list and loads its entries through
 * ResourceViewModel LiveData. The user picks one entry or several, and the choice is handed on by
 * broadcast, EventBus or a quote request. The arguments read in onCreateView pick the data source
 * through `type` and set the flags that every child folder screen receives. Opening a folder
 * appends it to a path cached per tab, so initData and jumpTo can replay the path when the screen
 * is rebuilt. gridAdapter and listAdapter both show dataList, with quoteZyAdapter pointing at the
 * attached one; setData appends only when the view model's page is not 0, and showData merges in
 * files still uploading to this folder. The broadcast receiver lives from onResume to onPause, and
 * the EventBus listener lives from onCreateView to onDestroyView.
 */
package cn.briretix.yxt.doccenter.phone;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.liveclass.upload.FileProvider;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.base.model.event.DataCenterMultiSelectEvent;
import cn.briretix.yxt.base.navigation.file.FileDataSpCache;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.OrgStorageUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.commonui.dialog.sort.ClassSortBean;
import cn.briretix.yxt.commonui.dialog.sort.SingleSelectStatefulDialog;
import cn.briretix.yxt.commonui.searchbar.SearchView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.base.ConstDef;
import cn.briretix.yxt.doccenter.viewmodel.ResourceViewModel;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.response.OrgFileListInfo;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.MyCollectionEntity;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

public class PhoneFileContainerFragment extends BaseWebViewFragment implements View.OnClickListener {
    /**
     * Request code given to the system file manager when the user uploads; onActivityResult
     * matches it to start the upload of the picked files.
     */
    public static final int REQUEST_CODE_FILE = 0x1 << 12;
    private static final String TAG = PhoneFileContainerFragment.class.getName();
    /**
     * Argument key for the grandparent folder id, read into mGrandFolderId; child navigation
     * writes the same key as the literal "grand_folder_id".
     */
    private static final String GRAND_FOLDER_ID = "grand_folder_id";
    /**
     * Data source selector parsed from the "type" argument string. 1 loads through
     * queryOrgFileList, 2 through queryOrganList, and any other value through queryDirContent. It
     * also decides which sort labels are kept, whether paging and the upload button apply, and the
     * type passed to child screens.
     */
    int type = 0;

    Context mContext;
    ImageView switchStyleIv, mSortIcon;
    RecyclerView recyclerView;
    private StateLayout mSlLayout;
    /**
     * Both adapters are built once in initView. quoteZyAdapter is whichever one
     * switchShowStyleType last attached to the RecyclerView, and all click, check and send logic
     * reads positions and data from it.
     */
    QuoteZyAdapter quoteZyAdapter, gridAdapter, listAdapter;
    //之前打开的的文件夹对应的数据
    List<CommonFileEntity> dataList;
    private LinearLayout mSortRoot, mSelectAll;
    LinearLayout modeRoot, mRefreshRoot;
    TextView finishTv, tvTip;
    RelativeLayout noDataRl;

    private ImageView mUploadFileIv;

    private boolean mIsShowAi;//是否展示ai标识
    private String mScene;

    BroadcastReceiver receiver;
    private String sortType = "createTime";
    private SearchView mSearchView;
    boolean isMyFile = false;
    /**
     * Files checked in multi-select mode, in the order they were checked. Being a set, the same
     * entity is never held twice; folders are never added, so they are never sent.
     */
    private Set<CommonFileEntity> mSelectedList = new LinkedHashSet<>();
    private CheckBox mCheckBox;
    /**
     * Last query submitted from the keyboard. Sorting and paging reuse it so they keep the active
     * filter; it is emptied when the search box is cleared or refresh is pressed.
     */
    private String mLastSearch = "";
    /**
     * Set by loadNextPage and cleared when a personal-file or type 1 result arrives, so repeated
     * scroll callbacks request at most one page at a time.
     */
    private boolean mIsLoadingNextPage = false;

    private List<FileCommon> mUploadingFiles = new ArrayList<>();

    //设置的字段，由于可能存在重复的fileId，所以需要额外增加字段来区分b
    private int mTabId = 0;
    /**
     * Header title and, together with mTabId, the key used to read the cached folder path.
     */
    private String folderName = null;

    /**
     * Sort labels from the data_center_sort array. For types other than 1 and 2, initData removes
     * the first label, which is why mSortSelectListener shifts the picked position by one.
     */
    private List<String> mSortList;

    /**
     * Position last picked in the sort dialog; it only marks the checked row when mSortBeans is
     * first built.
     */
    private int mCurSort;
    private boolean mIsSupportMultiSelect;//是否支持多选 默认单选

    ResourceViewModel mResourceViewModel;

    /**
     * Set through the setLabel callback of CollectionFileProcess. When
     * InsertMiniLessonUtil.isNewMini is also true, the next onResume clears it and closes the
     * picker.
     */
    private boolean isImage = false;//是否是下载图片
    /**
     * Upload button switch from the "data_center_upload_file" argument; the button shows only when
     * this is true and type is 0.
     */
    private boolean mIsUploadFile;
    /**
     * From "data_center_upload_file_to", defaulting to true. It controls whether the finish text
     * is visible and is passed to both adapters.
     */
    private boolean mIsUploadFileTo; //上传文件夹可选

    /**
     * Built lazily from mSortList on the first showSortDialog call and then reused, so the dialog
     * keeps its own checked state between openings.
     */
    private List<ClassSortBean> mSortBeans;
    /**
     * Package or folder id passed to queries, paging and search. It starts from the
     * "org_file_dir_id" argument. For types 1 and 2, initData replaces it with the second cached
     * path entry, and getData sets it to the folder id for every type except 2.
     */
    private String mPackageId; //机构文件夹id
    /**
     * Created on the first showSortDialog call and reused after that.
     */
    private SingleSelectStatefulDialog mSortDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; state
     * comes from getArguments instead.
     */
    public PhoneFileContainerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so each folder screen gets its own
        // ResourceViewModel with its own page counter and LiveData.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mResourceViewModel = viewModelProvider.get(ResourceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_folder_layout, container, false);
        mContext = getActivity();
        // Paired with the unregister in onDestroyView. The listener refetches or redraws when an
        // upload changes state.
        EventBus.getDefault().register(mEventListener);
        Bundle args = getArguments();
        if (args != null) {
            // Child screens put the type as String.valueOf(int), so it arrives as a string. An
            // empty or non-numeric value leaves type at 0.
            String typeStr = args.getString("type");
            if (!TextUtils.isEmpty(typeStr)) {
                try {
                    type = Integer.parseInt(typeStr);
                } catch (NumberFormatException ignored) {
                }
            }
            // A missing key yields 0 or false, except "data_center_upload_file_to", which falls
            // back to true.
            mTabId = args.getInt("tab_id");
            mDirId = args.getString("folderId");
            folderName = args.getString("folderName");
            isMyFile = args.getBoolean("isMyFile");
            mGrandFolderId = args.getString(GRAND_FOLDER_ID);
            mIsSupportMultiSelect = args.getBoolean("multi_select");
            mIsUploadFile = args.getBoolean("data_center_upload_file", false);
            mIsUploadFileTo = args.getBoolean("data_center_upload_file_to", true);
            mIsShowAi = args.getBoolean("data_center_show_ai");
            mScene = args.getString("data_center_scene");
            mPackageId = args.getString("org_file_dir_id");
        }
        // The order is required. initView creates the adapters and views that the later calls
        // touch. switchShowStyleType sets quoteZyAdapter, which showData and the click handlers
        // dereference. initListener attaches check listeners to both adapters.
        initView(view, folderName);
        initData(view);
        // ConstDef.recyclerViewShowStyleType is static, so a new folder screen opens in the style
        // last chosen on any screen.
        switchShowStyleType(ConstDef.recyclerViewShowStyleType);
        initListener();
        return view;
    }

    /**
     * Finds and wires every view: search box, scroll-driven paging and both adapters. It applies
     * the initial visibility rules from the argument flags, so it must run after the arguments are
     * read.
     */
    private void initView(View view, String folder) {
        mSlLayout = view.findViewById(R.id.sl_error);
        view.findViewById(R.id.finish_iv).setOnClickListener(this);
        finishTv = view.findViewById(R.id.finish_tv);
        finishTv.setVisibility(mIsUploadFileTo ? View.VISIBLE : View.GONE);
        TextView titleTv = view.findViewById(R.id.title_tv);
        recyclerView = view.findViewById(R.id.recycleView);
        noDataRl = view.findViewById(R.id.no_data_rl);
        tvTip = view.findViewById(R.id.tvTip);
        mUploadFileIv = view.findViewById(R.id.upload_file);
        mUploadFileIv.setOnClickListener(this);
        mSearchView = view.findViewById(R.id.search);
        mSortIcon = view.findViewById(R.id.sort_icon);
        modeRoot = view.findViewById(R.id.mode_root);
        mSortRoot = view.findViewById(R.id.sort_root);
        mRefreshRoot = view.findViewById(R.id.refresh_root);
        if (mRefreshRoot != null) {
            // The refresh row shows only when the scene argument equals "live_class".
            mRefreshRoot.setVisibility(TextUtils.equals("live_class", mScene) ? View.VISIBLE : View.GONE);
            mRefreshRoot.setOnClickListener(this);
        }
        mSearchView.setOnClickListener(this);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the text is empty, so the keyboard never
                // gets default handling. Only non-empty text starts a search and is remembered as
                // mLastSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v != null && !TextUtils.isEmpty(v.getText().toString())) {
                        String query = v.getText().toString();
                        searchFiles(query);
                        mLastSearch = query;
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
                // When the box is emptied after a search, the unfiltered list is reloaded once.
                // Checking mLastSearch stops further reloads while the box stays empty.
                if (TextUtils.isEmpty(text)) {
                    if (!TextUtils.isEmpty(mLastSearch)) {
                        mLastSearch = "";
                        searchFiles("");
                    }
                }
            }
        });
        switchStyleIv = view.findViewById(R.id.img_switch_style);
        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);
        // One GridLayoutManager serves both styles; list style only sets the span count to 1.
        // Because GridLayoutManager extends LinearLayoutManager, the LIST branch below can cast
        // it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging fires when the last visible position equals itemCount - 1. With 20 items,
                // seeing position 19 calls loadNextPage unless a page is already loading.
                // isCanLoadMore decides per type whether more pages may exist.
                if (mResourceViewModel.isCanLoadMore(type)) {
                    if (ConstDef.recyclerViewShowStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = linearLayoutManager.getItemCount();
                        if (linearLayoutManager.findLastVisibleItemPosition() == lastVisibleItem - 1) {
                            if (!mIsLoadingNextPage) {
                                loadNextPage();
                            }
                        }
                    } else {
                        // Same check as the list branch, done through the grid manager that is
                        // actually installed.
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = linearLayoutManager.getItemCount();
                        if (linearLayoutManager.findLastVisibleItemPosition() == lastVisibleItem - 1) {
                            if (!mIsLoadingNextPage) {
                                loadNextPage();
                            }
                        }
                    }
                }
            }
        });
        // Both adapters get the same flags and click handler, so switching style changes only the
        // layout, not behaviour.
        gridAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.GRID);
        gridAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        gridAdapter.setIsUploadFileTo(mIsUploadFileTo);
        gridAdapter.setIsShowAi(mIsShowAi);
        gridAdapter.setScene(mScene);
        gridAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                itemClicked(position);
            }
        });
        listAdapter = new QuoteZyAdapter(mContext, ConstDef.RecyclerViewShowStyleType.LIST);
        listAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        listAdapter.setIsUploadFileTo(mIsUploadFileTo);
        listAdapter.setIsShowAi(mIsShowAi);
        listAdapter.setScene(mScene);
        listAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                itemClicked(position);
            }
        });
        titleTv.setText(folder);
        finishTv.setOnClickListener(this);
        // Upload is offered only for type 0 screens whose caller asked for it.
        mUploadFileIv.setVisibility(mIsUploadFile && type == 0 ? View.VISIBLE : View.GONE);
        Drawable iconDrawable = mSortIcon.getDrawable();
        if (iconDrawable != null) {
            // Tints the sort icon drawable with the ask_class colour; a missing drawable is
            // skipped.
            iconDrawable.setTint(getResources().getColor(R.color.ask_class));
        }
    }

    /**
     * Trims the sort labels for the data source. It then looks up the cached folder path for this
     * tab and, if this folder is in it, posts a jump to the folder saved after it.
     */
    private void initData(View view) {
        mSortList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.data_center_sort)));

        //个人文件排序需要修改下排序项
        if (type != 2 && type != 1 && !ObjectUtils.isEmpty(mSortList)) {
            // Example: with labels [A, B, C], a type 0 screen keeps [B, C] and its "createTime"
            // default, while types 1 and 2 keep all three and start with an empty sortType.
            mSortList.remove(0);
        } else {
            sortType = "";
        }

        List<FileDataSpCache> fileDataSpCaches = FileDataSpCache.getFileDataSpCacheList(mTabId, folderName);
        if (type == 2 || type == 1) {
            // For types 1 and 2, the second entry of the cached path supplies the package id used
            // by their queries.
            if (fileDataSpCaches.size() > 1) {
                mPackageId = fileDataSpCaches.get(1).getFileId();
            }
        }
        // Walks the cached path until an entry matches this folder by id or by name, then posts
        // jumpTo for the next entry and stops. With path [root, A, B], the screen for A jumps to B
        // and the screen for B does nothing. Posting lets the view attach first, so a
        // NavController can be found.
        boolean hasFind = false;
        for (FileDataSpCache fileDataSpCache : fileDataSpCaches) {
            if (!hasFind) {
                if (TextUtils.equals(fileDataSpCache.getFileId(), mDirId)
                        || TextUtils.equals(fileDataSpCache.getFileId(), folderName)) {
                    hasFind = true;
                }
            } else {
                if (view != null) {
                    view.post(() -> jumpTo(fileDataSpCache, view));
                }
                break;
            }
        }
    }

    /**
     * Opens a cached folder as a child screen with the same flags itemClicked passes for a clicked
     * folder, minus the grand folder id. This is how the saved path is replayed one level at a
     * time.
     */
    private void jumpTo(FileDataSpCache fileDataSpCache, View view) {
        YXTLog.i(TAG, "jumpTo: " + fileDataSpCache.getFileId() + ", " + fileDataSpCache.getFileName());
        if (view == null) {
            return;
        }
        // Children of type 1 and type 2 screens always open as type 2; every other screen opens
        // type 0 children.
        int type = 0;
        if (this.type == 1 || this.type == 2) {
            type = 2;
        }
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("folderId", fileDataSpCache.getFileId());
        intent.putExtra("folderName", fileDataSpCache.getFileName());
        intent.putExtra("tab_id", mTabId);
        intent.putExtra("fragment_content", "collection_folder");
        intent.putExtra("no_title_bar", true);
        intent.putExtra("isMyFile", isMyFile);
        intent.putExtra("multi_select", mIsSupportMultiSelect);
        intent.putExtra("data_center_upload_file", mIsUploadFile);
        intent.putExtra("data_center_show_ai", mIsShowAi);
        intent.putExtra("data_center_upload_file_to", mIsUploadFileTo);
        intent.putExtra("data_center_scene", mScene);
        // Only type 2 screens pass their package id down to the child.
        if (this.type == 2) {
            intent.putExtra("org_file_dir_id", mPackageId);
        }
        // navigate throws IllegalStateException when the view has no NavController; the fallback
        // starts FragmentContainerActivity with the same extras.
        try {
            //启动下一个fragment
            Navigation.findNavController(view).navigate(R.id.fragment_collection, intent.getExtras());
        } catch (IllegalStateException e) {
            YXTLog.e(TAG, "NavController not found, using startActivity instead", e);
            startActivity(intent);
        }
    }

    /**
     * Resolves the position against quoteZyAdapter's current list. A folder not yet in the cached
     * path is appended and saved for this tab before the shared handler runs.
     */
    private void itemClicked(int position) {
        CommonFileEntity entity = quoteZyAdapter.dataList.get(position);
        List<FileDataSpCache> fileDataSpCaches = FileDataSpCache.getFileDataSpCacheList(mTabId, folderName);
        // Example: cached [root, A] plus a click on folder B saves [root, A, B]. Clicking a folder
        // whose id is already in the path leaves the path unchanged.
        if (entity.getType() == FileType.DIR && !isContains(fileDataSpCaches, entity.getMyId())) {
            fileDataSpCaches.add(new FileDataSpCache(entity.getMyId(), entity.getName()));
            String path = FileDataSpCache.getPathList(fileDataSpCaches);
            YXTLog.i(TAG, "itemClicked, savePath: " + path);
            SpUtil.setDocCenterPath(mTabId, path);
        }
        itemClicked(entity);
    }

    /**
     * Linear search by file id over the cached path; TextUtils.equals treats two nulls as equal.
     */
    private boolean isContains(List<FileDataSpCache> fileDataSpCaches, String diId) {
        for (FileDataSpCache fileDataSpCache : fileDataSpCaches) {
            if (TextUtils.equals(fileDataSpCache.getFileId(), diId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 新的fileCommon加点击文件夹后的回调
     *
     * @param entity
     */
    private void itemClicked(CommonFileEntity entity) {
        // A folder opens a child screen. For any other entry only the finish button's enabled look
        // is refreshed from the adapter's single-select position.
        if (getActivity() == null) {
            return;
        }
        if (entity.getType() == FileType.DIR) {
            // Same type mapping as jumpTo: children of types 1 and 2 open as type 2, everything
            // else as 0.
            int type = 0;
            if (this.type == 1 || this.type == 2) {
                type = 2;
            }
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("type", String.valueOf(type));
            intent.putExtra("folderId", entity.getMyId());
            intent.putExtra("folderName", entity.getName());
            intent.putExtra("tab_id", mTabId);
            intent.putExtra("grand_folder_id", entity.getGrandDirId());
            intent.putExtra("fragment_content", "collection_folder");
            intent.putExtra("no_title_bar", true);
            intent.putExtra("isMyFile", isMyFile);
            intent.putExtra("multi_select", mIsSupportMultiSelect);
            intent.putExtra("data_center_upload_file", mIsUploadFile);
            intent.putExtra("data_center_show_ai", mIsShowAi);
            intent.putExtra("data_center_upload_file_to", mIsUploadFileTo);
            intent.putExtra("data_center_scene", mScene);
            // A type 2 screen passes its package id on, so the child keeps querying within the
            // same package.
            if (entity.getType() == FileType.DIR && this.type == 2) {
                intent.putExtra("org_file_dir_id", mPackageId);
            }
            // Without a view there is no NavController to look up, so the activity is started
            // directly.
            View view = getView();
            if (view != null) {
                try {
                    //启动下一个fragment
                    Navigation.findNavController(view).navigate(R.id.fragment_collection, intent.getExtras());
                } catch (IllegalStateException e) {
                    YXTLog.e(TAG, "NavController not found, using startActivity instead", e);
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
            // Leaving for a child folder clears every selection on this screen: the entities'
            // flags, mSelectedList, the select-all box and the finish button. Coming back
            // therefore shows nothing checked.
            resetMultiSelectedData(quoteZyAdapter.dataList);
            mSelectedList.clear();
            quoteZyAdapter.notifyDataSetChanged();
            mCheckBox.setChecked(false);
            setCanSend(false);
        } else {
            // checkedPosition of -1 means nothing picked. Alpha 1 is what onClick treats as
            // enabled.
            finishTv.setAlpha(quoteZyAdapter.checkedPosition >= 0 ? 1 : 0.4f);
        }
    }

    /**
     * Re-registers the receiver on each resume. Data is requested only while dataList is null, so
     * returning from a child folder keeps the loaded list.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBroadcaset();
        if (dataList == null) {
            //只发开始获取数据，数据通过livedata回调
            getData(mDirId);
        }
        // isImage is cleared before closing, so the close happens once.
        if (InsertMiniLessonUtil.isNewMini && isImage) {
            isImage = false;
            closeDataCenter();
        }
    }

    /**
     * Pairs with the register in onCreateView; a re-created view registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(mEventListener);
    }

    /**
     * Builds a new receiver for the collection and group actions and registers it with
     * YxtBroadcast's permission token, so only senders holding that permission reach it. Success
     * actions go to the matching parser; failure actions show a toast. onPause unregisters it.
     */
    private void initBroadcaset() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                String action = data.getAction();
                if ("get_bir_content".equals(action)) {
                    String jsonData = data.getStringExtra("get_bir_content");
                    parseData(jsonData);
                } else if ("get_bir_content_fail".equals(action)) {
                    ToastUtil.showShort(getActivity(), "获取收藏失败");
                } else if ("get_xfile_group".equals(action)) {
                    String jsonData = data.getStringExtra("get_xfile_group");
                    responseXfileGroup(jsonData);
                } else if ("get_xfile_group_info".equals(action)) {
                    String jsonData = data.getStringExtra("get_xfile_group_info");
                    responseXfileList(jsonData);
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
        mContext.registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    /**
     * Picks the query by type. Type 1 and the default path set mPackageId to the folder id first,
     * so later search and paging use the current folder; type 2 keeps the package id from
     * arguments or the cached path.
     */
    private void getData(String folderId) {
        if (type == 1) {
            mPackageId = folderId;
            queryOrgFileList();
        } else if (type == 2) {
            queryOrganList(folderId);
        } else {
            mPackageId = folderId;
            queryDirContent(folderId);
        }
    }

    /**
     * Requests the org folder contents, then observes the shared LiveData. Each emission replaces
     * or appends through setData, redraws through showData and shows the empty view when nothing
     * is loaded.
     */
    private void queryOrganList(String catalogId) {
        mResourceViewModel.getOrgFile(catalogId, mPackageId, sortType, null);
        mResourceViewModel.getOrgFileLiveData().observe(this, new Observer<List<CommonFileEntity>>() {
            @Override
            public void onChanged(List<CommonFileEntity> os) {
                setData(os);
                showData();
                if (dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile) {
                        tvTip.setText(R.string.file_empty);
                    }
                }
            }
        });
    }

    /**
     * Without a login token nothing is requested. A null result list is ignored.
     */
    private void queryOrgFileList() {
        if (TextUtils.isEmpty(LoginRespUtil.getToken())) {
            return;
        }
        mResourceViewModel.queryOrgFileList(sortType, null);
        mResourceViewModel.getTeachGroupLiveData().observe(this, new Observer<List<OrgFileListInfo>>() {
            @Override
            public void onChanged(List<OrgFileListInfo> orgFileListInfos) {
                if (orgFileListInfos == null) {
                    return;
                }
                ArrayList<CommonFileEntity> list = new ArrayList<>();
                for (OrgFileListInfo orgFileListInfo : orgFileListInfos) {
                    if (orgFileListInfo == null) {
                        continue;
                    }
                    // Maps packageId to the entry id and taskNum to the file count; createTime
                    // fills both create and update time.
                    CommonFileEntity entity = new CommonFileEntity();
                    entity.setMyId(orgFileListInfo.packageId);
                    entity.setName(orgFileListInfo.title);
                    entity.setCover(orgFileListInfo.cover);
                    entity.setFileCount(orgFileListInfo.taskNum);
                    entity.setCreateTime(orgFileListInfo.createTime);
                    entity.setUpdateTime(orgFileListInfo.createTime);
                    list.add(entity);
                }
                setData(list);
                showData();
                // The result is in, so scrolling may request another page.
                mIsLoadingNextPage = false;
            }
        });
    }

    /**
     * An empty folder id requests nothing. Observers are removed before observing, so repeated
     * calls, such as the refetch after an upload, do not stack handlers on the same LiveData.
     */
    private void queryDirContent(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        mResourceViewModel.getMyFiles(fileId, sortType, null);
        mResourceViewModel.getMyFilesLiveData().removeObservers(this);
        mResourceViewModel.getMyFilesLiveData().observe(this, new Observer<List<FileCommon>>() {
            @Override
            public void onChanged(List<FileCommon> fileCommons) {
                // Raw FileCommon items are converted through Gson before they are stored.
                List<CommonFileEntity> list = compactFileCommon(fileCommons);
                setData(list);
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

    /**
     * Page 0 replaces dataList and later pages append to it. Example: 20 items on page 0, then 20
     * on page 1, give 40 entries. A null list on page 0 leaves dataList null, and showData then
     * draws nothing.
     */
    private void setData(List<CommonFileEntity> list) {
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

    /**
     * 将数据转成显示的数据
     *
     * @param dataList
     * @return
     */
    private List<CommonFileEntity> compactFileCommon(List<FileCommon> dataList) {
        // Converts by serialising the FileCommon list to JSON and parsing it back as
        // CommonFileEntity, so only fields whose JSON names match carry over. Null input gives
        // null.
        if (dataList == null) {
            return null;
        }
        Gson gson = new Gson();
        String string = gson.toJson(dataList);
        return gson.fromJson(string, new TypeToken<ArrayList<CommonFileEntity>>() {
        }.getType());
    }

    /**
     * Handles the "get_bir_content" payload. Code 0 replaces the list with obj and redraws; any
     * other code shows a network error toast.
     */
    private void parseData(String jsonData) {
        MyCollectionEntity myCollection = new Gson().fromJson(jsonData, MyCollectionEntity.class);
        if (myCollection.getCode() == 0) {
            dataList = myCollection.getObj();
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

    /**
     * Builds group entries by hand from obj.list, reading myid, name, img, taskNum, bindDate and
     * updateAt. A missing key throws JSONException, which is caught and printed, leaving the
     * previous list on screen.
     */
    private void responseXfileGroup(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                ArrayList<CommonFileEntity> dataList = new ArrayList<>();
                JSONObject object = jsonObject.getJSONObject("obj");
                JSONArray array = object.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = (JSONObject) array.get(i);
                    CommonFileEntity entity = new CommonFileEntity();
                    entity.setMyId(object1.getString("myid"));
                    entity.setName(object1.getString("name"));
                    entity.setCover(object1.getString("img"));
                    entity.setFileCount(object1.getInt("taskNum"));
                    entity.setCreateTime(object1.getLong("bindDate"));
                    entity.setUpdateTime(object1.getLong("updateAt"));
                    dataList.add(entity);
                }
                this.dataList = dataList;
                showData();
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value for the key, or "" when the key is absent or cannot be read as a string.
     */
    private String getObjectString(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses each element of obj.fileList whole with Gson, replaces the list and redraws. The
     * empty view is shown when no files came back.
     */
    private void responseXfileList(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                ArrayList<CommonFileEntity> dataList = new ArrayList<>();
                JSONObject object = jsonObject.getJSONObject("obj");
                JSONArray array = object.getJSONArray("fileList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = (JSONObject) array.get(i);
                    CommonFileEntity entity = new Gson().fromJson(object1.toString(), CommonFileEntity.class);
                    dataList.add(entity);
                }
                this.dataList = dataList;
                showData();
                if (this.dataList.size() == 0) {
                    noDataRl.setVisibility(View.VISIBLE);
                    if (isMyFile) {
                        tvTip.setText(R.string.file_empty);
                    }
                }
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示文件列表
     */
    private void showData() {
        // Nothing is drawn until some source has produced a list.
        if (dataList == null) {
            return;
        }
        // Multi-select enables sending when any entry is flagged selected. Single-select enables
        // it when the adapter holds a checked position.
        boolean canSend = false;
        if (mIsSupportMultiSelect) {
            for (CommonFileEntity commonFileEntity : dataList) {
                if (commonFileEntity == null) {
                    continue;
                }
                if (commonFileEntity.isSelected()) {
                    canSend = true;
                    break;
                }
            }
        } else {
            if (quoteZyAdapter.checkedPosition >= 0) {
                canSend = true;
            }
        }
        setCanSend(canSend);
        // Files still uploading to this folder come from the upload manager's provider. Those not
        // already present are inserted at the top, and the duplicate check keeps repeated redraws
        // from inserting them again.
        FileProvider fileProvider = UploadFileManager.getInstance(mContext).getFileProvider();
        List<FileCommon> fileList = null;
        if (fileProvider != null) {
            fileList = fileProvider.getFileList(mDirId);
        }
        if (fileList != null) {
            //上传中的列表也要展示到页面上
            dataList.addAll(0, getNoDuplicateData(dataList, compactFileCommon(fileList)));
        }
        quoteZyAdapter.setData(dataList);
        if (mSelectAll != null) {
            // The select-all row appears only in multi-select mode and only when the adapter
            // accepts at least one entry through isUseful.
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

    //过滤上传中的重复数据
    private List<CommonFileEntity> getNoDuplicateData(List<CommonFileEntity> dataList, List<CommonFileEntity> uploadingList) {
        // Treats equal createTime as the same file. Example: loaded entries with times 100 and 200
        // plus uploading entries with times 200 and 300 give [300]. Null entries on either side
        // are skipped.
        List<CommonFileEntity> noDuplicateData = new ArrayList<>();
        // With no loaded list or no uploading file nothing is returned. An empty loaded list
        // still gets the uploading files.
        if (dataList == null || ObjectUtils.isEmpty(uploadingList)) {
            return noDuplicateData;
        }
        boolean isDuplicate;
        for (CommonFileEntity uploadingEntity : uploadingList) {
            if (uploadingEntity == null) {
                continue;
            }
            isDuplicate = false;
            for (CommonFileEntity entity : dataList) {
                if (entity == null) {
                    continue;
                }
                //没有id也没有名称，使用本地创建时间来判断重复
                if (uploadingEntity.createTime == entity.createTime) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                noDuplicateData.add(uploadingEntity);
            }
        }
        YXTLog.i(TAG, "Non-Duplicate files. " + noDuplicateData.size());
        return noDuplicateData;
    }

    /**
     * Records the style in ConstDef, shows the icon for the other style and copies the
     * single-select position from the adapter being left. It then attaches the new adapter, sets
     * the span count and redraws. Spans are 1 for list, 3 for a phone grid and 6 on a pad.
     */
    void switchShowStyleType(ConstDef.RecyclerViewShowStyleType showStyleType) {
        if (showStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.LIST;
            switchStyleIv.setImageResource(R.drawable.switch_grid);
            // showData hands the same dataList to the new adapter, so multi-select flags stored on
            // the entities carry over too.
            listAdapter.checkedPosition = gridAdapter.checkedPosition;
            quoteZyAdapter = listAdapter;
            recyclerView.setAdapter(quoteZyAdapter);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(1);
            showData();
        } else {
            ConstDef.recyclerViewShowStyleType = ConstDef.RecyclerViewShowStyleType.GRID;
            switchStyleIv.setImageResource(R.drawable.switch_list);
            gridAdapter.checkedPosition = listAdapter.checkedPosition;
            quoteZyAdapter = gridAdapter;
            recyclerView.setAdapter(quoteZyAdapter);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (!DeviceUtil.isPad()) {
                layoutManager.setSpanCount(3);
            } else {
                layoutManager.setSpanCount(6);
            }
            showData();
        }
    }

    /**
     * Wires select-all, the per-item check listeners on both adapters and the sort and style rows.
     */
    private void initListener() {
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is toggled first, then every non-null entry, folders included, takes its
                // state. mSelectedList is rebuilt from selected non-folder entries that pass
                // isUseful. Example: two files and one folder all checked leave two files in
                // mSelectedList.
                boolean checked = !mCheckBox.isChecked();
                mCheckBox.setChecked(checked);
                setCanSend(checked);
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> commonFileEntities = quoteZyAdapter.getData();
                if (ObjectUtils.isEmpty(commonFileEntities)) {
                    return;
                }
                for (CommonFileEntity commonFileEntity : commonFileEntities) {
                    if (commonFileEntity == null) {
                        continue;
                    }
                    commonFileEntity.setSelected(mCheckBox.isChecked());
                }
                quoteZyAdapter.notifyDataSetChanged();
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
                if (checked) {
                    for (CommonFileEntity commonFileEntity : commonFileEntities) {
                        if (commonFileEntity == null) {
                            continue;
                        }
                        if (commonFileEntity.getType() == FileType.DIR) {
                            continue;
                        }
                        if (commonFileEntity.isSelected() && quoteZyAdapter.isUseful(commonFileEntity)) {
                            mSelectedList.add(commonFileEntity);
                        }
                    }
                }
            }
        });
        // Toggles the tapped entry, keeps mSelectedList in step for non-folder entries and
        // recomputes the select-all box and the finish button. An out-of-range position is
        // ignored.
        gridAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int pos) {
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> commonFileEntities = quoteZyAdapter.getData();
                if (ObjectUtils.isOutOfBounds(commonFileEntities, pos)) {
                    return;
                }
                CommonFileEntity commonFileEntity = commonFileEntities.get(pos);
                commonFileEntity.setSelected(!commonFileEntity.isSelected());
                quoteZyAdapter.notifyItemChanged(pos);
                if (commonFileEntity.isSelected()) {
                    if (commonFileEntity.getType() != FileType.DIR) {
                        //目录不计入已选择文件
                        mSelectedList.add(commonFileEntity);
                    }
                } else {
                    if (mSelectedList.contains(commonFileEntity)) {
                        mSelectedList.remove(commonFileEntity);
                    }
                }
                //判断是否所有的都被选中
                boolean checkAll = mCheckBox.isChecked();
                // checkAll ends true only when every non-null entry is selected; with 3 entries
                // and 2 selected it becomes false. A list of only nulls keeps the box's previous
                // state.
                for (CommonFileEntity fileEntity : commonFileEntities) {
                    if (fileEntity == null) {
                        continue;
                    }
                    if (!fileEntity.isSelected()) {
                        checkAll = false;
                        break;
                    } else {
                        checkAll = true;
                    }
                }
                mCheckBox.setChecked(checkAll);
                //判断列表中是否有选中项，有选中则可上传
                boolean canSend = false;
                // Any selected entry, including a folder, enables the finish button, even though
                // folders never enter mSelectedList.
                for (CommonFileEntity fileEntity : commonFileEntities) {
                    if (fileEntity == null) {
                        continue;
                    }
                    if (fileEntity.isSelected()) {
                        canSend = true;
                        break;
                    }
                }
                setCanSend(canSend);
            }
        });
        // Same handling for the list adapter, which raises its own check events.
        listAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int pos) {
                if (quoteZyAdapter == null) {
                    return;
                }
                List<CommonFileEntity> commonFileEntities = quoteZyAdapter.getData();
                if (ObjectUtils.isOutOfBounds(commonFileEntities, pos)) {
                    return;
                }
                CommonFileEntity commonFileEntity = commonFileEntities.get(pos);
                commonFileEntity.setSelected(!commonFileEntity.isSelected());
                quoteZyAdapter.notifyItemChanged(pos);
                if (commonFileEntity.isSelected()) {
                    if (commonFileEntity.getType() != FileType.DIR) {
                        //目录不计入已选择文件
                        mSelectedList.add(commonFileEntity);
                    }
                } else {
                    if (mSelectedList.contains(commonFileEntity)) {
                        mSelectedList.remove(commonFileEntity);
                    }
                }
                //判断是否所有的都被选中
                boolean checkAll = mCheckBox.isChecked();
                for (CommonFileEntity fileEntity : commonFileEntities) {
                    if (fileEntity == null) {
                        continue;
                    }
                    if (!fileEntity.isSelected()) {
                        checkAll = false;
                        break;
                    } else {
                        checkAll = true;
                    }
                }
                mCheckBox.setChecked(checkAll);
                //判断列表中是否有选中项，有选中则可上传
                boolean canSend = false;
                for (CommonFileEntity fileEntity : commonFileEntities) {
                    if (fileEntity == null) {
                        continue;
                    }
                    if (fileEntity.isSelected()) {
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

    /**
     * Dispatches clicks by view id; finish_tv runs the send or quote flow for the current mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_tv) {
            // Exactly alpha 1 counts as enabled, as set by setCanSend and itemClicked.
            if (finishTv.getAlpha() != 1) {
                return;
            }
            // Multi-select posts the collected files and then closes the picker.
            if (mIsSupportMultiSelect) {
                onSelectMulti();
                closeDataCenter();
            } else {
                // Single-select tries the flows in this order: answer quote, new mini lesson,
                // DocCenterQuote, and otherwise a broadcast plus routing to the homework check
                // screen.
                if (DataCenterActivity.isQaQuote) {
                    //共享到答疑提问中引用功能实现
                    //答疑提问-资源库收藏
                    if (quoteZyAdapter.checkedPosition >= 0) {
                        // Quotes the checked entry, then reports RESULT_OK and finishes the host
                        // activity.
                        quoteQaFile(quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition));
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } else if (InsertMiniLessonUtil.isNewMini) {
                    //mini微课处理
                    new CollectionFileProcess(this, mContext, new CollectionFileProcess.DownloadPhoneData() {
                        // start shows the loading state. success closes the picker, fail restores
                        // the content and shows a toast, and setLabel sets isImage so onResume
                        // closes the picker later.
                        @Override
                        public void start() {
                            if (mSlLayout != null) {
                                mSlLayout.showLoading();
                            }
                        }

                        @Override
                        public void success() {
                            closeDataCenter();
                        }

                        @Override
                        public void fail() {
                            downloadFail();
                        }

                        @Override
                        public void setLabel() {
                            isImage = true;
                        }
                    }).solveFileCommon(quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition), mScene);
                } else if (DocCenterQuote.getQuote()) {
                    // The checked entry is saved locally before it is broadcast; with nothing
                    // checked, sendData logs and returns.
                    if (quoteZyAdapter.checkedPosition >= 0) {
                        BaseUtil.saveLocalFile(mContext, quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition));
                    }
                    sendData();
                } else {
                    sendData();
                    // Broadcasts the pick, then opens the homework check screen by router path.
                    RouterManager.routeTo("/homework/CheckHomeWorkActivity");
                }
            }
        } else if (v.getId() == R.id.finish_iv) {
            onBackPress();
        } else if (v.getId() == R.id.search) {
            //显示输入框
            mSearchView.showSearchEditText();
        } else if (v.getId() == R.id.mode_root) {
            //切换布局样式
            if (ConstDef.recyclerViewShowStyleType == ConstDef.RecyclerViewShowStyleType.LIST) {
                switchShowStyleType(ConstDef.RecyclerViewShowStyleType.GRID);
            } else {
                switchShowStyleType(ConstDef.RecyclerViewShowStyleType.LIST);
            }
        } else if (v.getId() == R.id.upload_file) {
            // Runs after the storage check. Exceeded space shows a tip; otherwise the provider is
            // asked for this folder's uploading list and the system file manager opens with the
            // allowed MIME types and multiple selection. The callback must return a value, so it
            // returns null.
            OrgStorageUtil.getOrgStorage(isExceedSpace -> {
                if (isExceedSpace) {
                    OrgStorageUtil.showExceedTip(mContext);
                } else {
                    FileProvider fileProvider = UploadFileManager.getInstance(mContext).getFileProvider();
                    if (fileProvider != null) {
                        fileProvider.getUploadingFileList(mDirId);
                    }
                    FileUtils.openSystemFileManager(this, mContext.getResources().getStringArray(R.array.file_mime_type), REQUEST_CODE_FILE, "*/*", true);
                }
                return null;
            });
        } else if (v.getId() == R.id.sort_root) {
            // Sort dialog rows come from mSortList.
            showSortDialog();
        } else if (v.getId() == R.id.refresh_root) {
            refreshList();
        }
    }

    /**
     * Clears the search box and reloads with an empty query, which also applies the current sort.
     */
    private void refreshList() {
        if (mSearchView != null) {
            mSearchView.clearText();
        }
        mLastSearch = "";
        searchFiles("");
    }

    /**
     * The dialog height is dp_60 × (option count + 1); two options give three rows of dp_60.
     * Dialog and beans are created once and reused.
     */
    private void showSortDialog() {
        if (ObjectUtils.isEmpty(mSortList)) {
            return;
        }
        if (mSortDialog == null) {
            int correspondHeight = getResources().getDimensionPixelSize(R.dimen.dp_60) * (mSortList.size() + 1);
            mSortDialog = new SingleSelectStatefulDialog(getContext(), correspondHeight, mSortSelectListener);
        }
        if (mSortBeans == null) {
            mSortBeans = new ArrayList<>();
            for (int i = 0; i < mSortList.size(); i++) {
                ClassSortBean bean = new ClassSortBean(mSortList.get(i), i == mCurSort);
                mSortBeans.add(bean);
            }
        }
        mSortDialog.setData(mSortBeans);
        if (!mSortDialog.isShowing()) {
            mSortDialog.show();
        }
    }

    /**
     * Back is delegated to the host activity, so the navigation host decides whether to pop a
     * folder or close.
     */
    private void onBackPress() {
        YXTLog.i(TAG, "do activity onBackPress");
        requireActivity().onBackPressed();
    }

    /**
     * Broadcasts the checked entry as "checked_collection", limited to this app's package and the
     * permission token. It returns quietly when the list is empty or the position is -1 or past
     * the end.
     */
    private void sendData() {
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
        CommonFileEntity commonFileEntity = quoteZyAdapter.dataList.get(quoteZyAdapter.checkedPosition);
        mContext.sendBroadcast(new Intent("checked_collection").setPackage(mContext.getPackageName()).putExtra("collection", commonFileEntity), YxtBroadcast.getPermissionToken());
    }

    @Override
    public void onPause() {
        // Unregisters the receiver registered in onResume, keeping one registration per visible
        // period.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onPause();
    }

    /**
     * 答疑提问引用资源库中的收藏
     *
     * @param commonFileEntityResult
     */
    private void quoteQaFile(CommonFileEntity commonFileEntityResult) {
        // With a current answer entity, the file is saved locally and replyQuoteFile gets the
        // token, the thread id and the file id. Without one, a quote error toast is shown.
        if (DataCenterActivity.qaEntity != null) {
            BaseUtil.saveLocalFile(mContext, commonFileEntityResult);
            DataService.getService().replyQuoteFile(LoginRespUtil.getToken(), DataCenterActivity.qaEntity.getThread().getId(), commonFileEntityResult.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }

    /**
     * 下载失败提示
     */
    private void downloadFail() {
        // Leaves the loading state that start() showed before telling the user the download
        // failed.
        if (mSlLayout != null) {
            mSlLayout.showContent();
        }
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    /**
     * 关闭资源库
     */
    private void closeDataCenter() {
        // Broadcasts "finish_quote" and then finishes this host activity.
        mContext.sendBroadcast(new Intent("finish_quote"));
        getActivity().finish();
    }

    /**
     * Alpha encodes the enabled state: 1 for enabled, 0.4 for disabled. onClick and itemClicked
     * read it back.
     */
    private void setCanSend(boolean canSend) {
        if (finishTv != null) {
            finishTv.setAlpha(canSend ? 1 : 0.4f);
        }
    }

    /**
     * 多选完成
     */
    private void onSelectMulti() {
        // Copies the selection into a new list, clears the selected flag on those entities, saves
        // each one locally and posts the list as a DataCenterMultiSelectEvent. An empty selection
        // posts nothing.
        if (!ObjectUtils.isEmpty(mSelectedList)) {
            List<CommonFileEntity> multiSelectedData = new ArrayList<>();
            multiSelectedData.addAll(mSelectedList);
            resetMultiSelectedData(multiSelectedData);
            for (CommonFileEntity entity : mSelectedList) {
                if (entity == null) {
                    continue;
                }
                BaseUtil.saveLocalFile(mContext, entity);
            }
            EventBus.getDefault().post(new DataCenterMultiSelectEvent(null, multiSelectedData));
        }
    }

    /**
     * Clears the selected flag in place and returns the same list; null or empty input is returned
     * unchanged.
     */
    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> multiSelectedData) {
        if (ObjectUtils.isEmpty(multiSelectedData)) {
            return multiSelectedData;
        }
        for (CommonFileEntity entity : multiSelectedData) {
            if (entity == null) {
                continue;
            }
            entity.setSelected(false);
        }
        return multiSelectedData;
    }

    /**
     * 列表中是否有可以点击的item
     *
     * @param dataList
     * @return
     */
    private boolean hasOptionalFile(List<CommonFileEntity> dataList) {
        // True once the adapter accepts any non-null entry through isUseful. An empty list or no
        // adapter gives false.
        if (ObjectUtils.isEmpty(dataList)) {
            return false;
        }
        boolean hasOptionalFile = false;
        for (CommonFileEntity commonFileEntity : dataList) {
            if (commonFileEntity == null) {
                continue;
            }
            if (quoteZyAdapter != null && quoteZyAdapter.isUseful(commonFileEntity)) {
                hasOptionalFile = true;
                break;
            }
        }
        return hasOptionalFile;
    }

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RefreshFileEvent event) {
            if (event == null) {
                return;
            }
            // Upload state 0 refetches the folder. Any other state only redraws, which picks up
            // the provider's uploading list.
            FileCommon commonEntity = event.getFileCommon();
            if (commonEntity == null) {
                return;
            }
            if (commonEntity.getUploadState() == 0) {
                //上传成功后重新发送请求去刷新列表
                getData(mDirId);
            } else {
                showData();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the file pick, isOverMaxFileNum receives 9 as the limit. When the pick is within it,
        // uploadFiles gets the chosen files, this folder's id and fixed numeric arguments, and the
        // processed files are reported back.
        switch (requestCode) {
            case REQUEST_CODE_FILE:
                //可以同时选取多于一个文件，如果超过规定数量则全都不选报错提示
                if (!UploadFileManager.isOverMaxFileNum(mContext, data, 9)) {
                    //文件上传存储
                    UploadFileManager.uploadFiles(mContext, data, mDirId, 209715200L, true, 125, new UploadFileManager.OnFilesProcessedListener() {
                        @Override
                        public void onFilesProcessed(List<FileCommon> files) {
                            // Processed files show at the top immediately, before any refetch.
                            updateFileList(files);
                        }
                    });
                }
                break;
            // A result for request code 273 finishes the host activity, whatever the result code.
            case 273:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts the processed files, inserts them at the top of the adapter's list and redraws,
     * then updates the empty view from the new size. An empty or null batch changes nothing.
     */
    private void updateFileList(List<FileCommon> files) {
        if (!ObjectUtils.isEmpty(files)) {
            if (quoteZyAdapter != null) {
                quoteZyAdapter.getData().addAll(0, compactFileCommon(files));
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
    }

    /**
     * 获取下一页
     */
    private void loadNextPage() {
        // The loading flag is set before the type check, so type 1 and type 2 screens return
        // without a request. Other types ask for the next page of mPackageId with the current sort
        // and mLastSearch.
        mIsLoadingNextPage = true;
        if (type == 2) {
            //机构文件夹下暂不支持加载下一页
            return;
        }
        if (type == 1) {
            //机构文件-送分包
            return;
        }
        mResourceViewModel.loadMyFilesPage(mPackageId, sortType, mLastSearch);
    }

    /**
     * Maps the dialog position to a sort key and reruns the current search. Types other than 1 and
     * 2 show one label fewer, so the position is shifted by one. Example: on a type 0 screen, row
     * 0 maps to "createTime" and row 1 to "name"; on a type 1 screen, row 0 maps to "".
     */
    private SingleSelectStatefulDialog.OnSelectListener mSortSelectListener = new SingleSelectStatefulDialog.OnSelectListener() {
        @Override
        public void onSelect(int pos) {
            mCurSort = pos;
            if (type != 2 && type != 1) {
                //个人文件排序项添加了一个字段去除了
                pos++;
            }
            switch (pos) {
                case 0:
                    sortType = "";
                    break;
                case 1:
                    sortType = "createTime";
                    break;
                case 2:
                    sortType = "name";
                    break;
                default:
                    break;
            }
            searchFiles(mLastSearch);
        }
    };

    /**
     * Routes the query by type: type 1 searches without a folder id, type 2 passes the folder and
     * package ids, and every other type passes mPackageId. Results arrive through the LiveData
     * already observed.
     */
    private void searchFiles(String query) {
        if (type == 1) {
            mResourceViewModel.queryOrgFileList(sortType, query);
        } else if (type == 2) {
            mResourceViewModel.searchOrgFile(mDirId, mPackageId, sortType, query);
        } else {
            mResourceViewModel.searchMyFiles(mPackageId, sortType, query);
        }
    }
}
