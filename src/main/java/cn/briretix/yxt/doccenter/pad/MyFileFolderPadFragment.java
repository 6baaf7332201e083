/*
 * Shows one folder's files in a pad-sized grid or list, and runs paging, keyword search, sorting,
 * multi-select and uploads for it. The host supplies the data through IFileSearch and setData.
 * Each action that needs new data resets or advances mCurPage, sets mIsLoading and calls back into
 * IFileSearch. The host answers with setData, which puts files still uploading through the
 * UploadFileManager's FileProvider at the top of the list and clears mIsLoading. Selection is kept
 * both as flags on the FileCommon items and as the mSelectedList set, which is reported through
 * OnSelectListener.
 */
package cn.briretix.yxt.doccenter.pad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.liveclass.upload.FileProvider;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.base.util.OrgStorageUtil;
import cn.briretix.yxt.commonui.dialog.sort.ClassSortBean;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.base.ConstDef;
import cn.briretix.yxt.doccenter.base.DataCenterHelper;
import cn.briretix.yxt.doccenter.pad.adapter.QuoteZyPadAdapter;
import cn.briretix.yxt.doccenter.view.DropDownPopWindow;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles the sort, mode switch, refresh, upload, search and clear views; the
 * constructor's position decides which sort options are offered.
 */
public class MyFileFolderPadFragment extends BaseWebViewFragment implements View.OnClickListener {
    private static final String TAG = "MyFileFolderPadFragment";

    RecyclerView recyclerView;
    RelativeLayout noDataRl;

    QuoteZyPadAdapter adapter;
    Context mContext;
    OnClickLisener lisener;
    ImageView switchStyleIv;

    IFileSearch mFileSearch;
    /**
     * 文件顺序
     */
    public static final String CREATE_TIME = "createTime";

    /**
     * 文件名称
     */
    public static final String NAME = "name";

    public static final int REQUEST_CODE_FILE = 4096;

    private LinearLayout mRefreshRoot;
    private LinearLayout modeRoot;
    private View mPlaceholder;
    //搜索布局
    private LinearLayout mSearchRoot;

    private LinearLayout mSearchBg;
    private ImageView mSearchIcon;
    private TextView mSearchBtn;
    private EditText mSearchInput;

    private ImageView mClear;

    //上传文件
    private TextView mUploadFileTv;
    private boolean mIsUploadFile;

    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;
    /**
     * Selected non-folder files in the order they were picked, matched by FileCommon equality; it
     * is copied into a new list before each OnSelectListener callback.
     */
    private Set<FileCommon> mSelectedList = new LinkedHashSet<>();

    /**
     * Sort key returned by getSortKey: CREATE_TIME, NAME, or an empty string when the first option
     * is picked while mFlag is false.
     */
    private String sortType = CREATE_TIME;

    private LinearLayout mSortRoot;
    private ImageView mSortIcon;

    /**
     * Position given to the constructor; TYPE_FILE allows the upload button and TYPE_ORG turns
     * mFlag off.
     */
    private int mPosition;
    /**
     * Index last picked in the sort popup as the list shows it, before the mFlag offset is added.
     */
    private int mCurSort;
    /**
     * Keyword of the last submitted search; it is passed to loadMore and sort so that paging and
     * re-sorting keep the filter, and it is emptied when the input is cleared.
     */
    private String mLastSearch;

    /**
     * Total item count from the host; the scroll listener compares it with the number of items in
     * the pages already requested.
     */
    private int mTotal;

    private String mScene;

    private boolean mIsSupportMultiSelect;

    /**
     * True for every constructor position except TYPE_ORG; it drops the first sort option and
     * shifts each picked index by one.
     */
    private boolean mFlag;
    private boolean mIsShowAi;
    /**
     * Stops the scroll listener from calling loadMore while a request is out; it is set before
     * each IFileSearch call and cleared only in setData.
     */
    private boolean mIsLoading = false;
    private final int mPageSize = 32;
    /**
     * Zero-based index of the last page requested.
     */
    private int mCurPage = 0;

    private static final int TYPE_FILE = 2;
    private static final int TYPE_ORG = 4;

    private String mDirId;

    /**
     * The same list object last passed to setData, so uploading files merged in by setData or
     * showData also land in the caller's list.
     */
    private List<FileCommon> normalData;
    /**
     * EventBus subscriber registered in initData and unregistered in onDestroyView; both handlers
     * run on the main thread.
     */
    private Object mEventListener = new Object() {

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }

            // The flags on normalData, the kept selection and the select-all box are reset here.
            if (SyncEvent.RESET_MULTI_SELECT_STATE == event) {
                if (mIsSupportMultiSelect) {
                    resetMultiSelectedData(normalData);
                    mSelectedList.clear();
                    adapter.notifyDataSetChanged();
                    mCheckBox.setChecked(false);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RefreshFileEvent event) {
            // Clearing the input runs afterTextChanged, which reloads the unfiltered files if a
            // search was active; then the data center is told to refresh and the current list is
            // shown again with its uploads.
            resetSearch();
            EventBus.getDefault().post(SyncEvent.REFRESH_DATA_CENTER);
            showData();
        }
    };
    private DropDownPopWindow mDropDownPopWindow;
    private List<ClassSortBean> mSortBeans;
    private DropDownPopWindow.Listener mDropDownListener = new DropDownPopWindow.Listener() {
        @Override
        public void onSelect(int position) {
            // Example: with mFlag true the popup lacks the empty-key option, so picking index 1
            // becomes position 2 and gives NAME; with mFlag false, index 0 gives the empty key.
            mCurSort = position;
            if (mFlag)
                position = position + 1;

            switch (position) {
                case 0:
                    sortType = "";
                    break;
                case 1:
                    sortType = CREATE_TIME;
                    break;
                case 2:
                    sortType = NAME;
                    break;
            }

            // Any pick restarts at page 0 with the current keyword; without an IFileSearch only
            // sortType changes and nothing reloads.
            if (mFileSearch != null) {
                mCurPage = 0;
                mIsLoading = true;
                mFileSearch.sort(mLastSearch);
            }
        }
    };
    private List<String> mSortList;
    private OnSelectListener mSelectListener;
    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mClear != null) {
                mClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
            // Only going from a submitted search to an empty box reloads the files; clearing text
            // that was never searched just hides the clear icon.
            if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(mLastSearch)) {
                mLastSearch = "";
                mCurPage = 0;
                if (mFileSearch != null) {
                    mIsLoading = true;
                    mFileSearch.resetCurFiles();
                }
            }
        }
    };
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search action is consumed even when the text is empty, which starts no search
            // and leaves mLastSearch unchanged.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                if (mFileSearch != null) {
                    if (v != null && !TextUtils.isEmpty(v.getText().toString())) {
                        String keyword = v.getText().toString();
                        mCurPage = 0;
                        mIsLoading = true;
                        mFileSearch.searchFiles(keyword);
                        mLastSearch = keyword;
                    }
                }
                return true;
            }
            return false;
        }
    };
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mSearchBg == null)
                return;

            // Passes the focus state on as the background's selected state.
            mSearchBg.setSelected(hasFocus);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the adapter, resource lookups and the upload and storage helpers used later.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_folder_layout_pad, container, false);
        // initData must run first: initView reads the multi-select, scene, AI and upload flags
        // from the arguments, and initListener needs the views and adapter that initView creates.
        initData();
        initView(view);
        initListener();
        return view;
    }

    public MyFileFolderPadFragment() {

    }

    /**
     * Position TYPE_ORG starts with the empty sort key and the full sort list, and any other
     * position starts with CREATE_TIME; the no-argument constructor leaves mFlag false but keeps
     * sortType at its field value CREATE_TIME.
     */
    public MyFileFolderPadFragment(int pos) {
        this.mPosition = pos;
        mFlag = TYPE_ORG != pos;
        sortType = mFlag ? CREATE_TIME : "";
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            mIsUploadFile = bundle.getBoolean("data_center_upload_file");
            mScene = bundle.getString("data_center_scene");
            mIsSupportMultiSelect = bundle.getBoolean("multi_select");
            mIsShowAi = bundle.getBoolean("data_center_show_ai");
        }

        // Registered once for each created view, matching the unregister call in onDestroyView.
        EventBus.getDefault().register(mEventListener);

        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // remove on it would throw UnsupportedOperationException.
        mSortList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.data_center_sort)));
        if (mFlag && !ObjectUtils.isEmpty(mSortList))
            mSortList.remove(0);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        noDataRl = (RelativeLayout) view.findViewById(R.id.no_data_rl);

        // Starts as a four-column grid, matching the adapter's initial GRID style.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuoteZyPadAdapter(mContext, ConstDef.RecyclerViewShowStyleType.GRID);
        adapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        adapter.setScene(mScene);
        adapter.setIsShowAi(mIsShowAi);
        // mIsLoading is set before the host handles the click, so scrolling cannot request a page
        // until setData arrives; any multi-selection is cleared as well.
        adapter.setListener(common -> {
            if (lisener == null)
                return;

            mIsLoading = true;
            lisener.itemClick(common);
            if (mIsSupportMultiSelect) {
                resetMultiSelectedData(normalData);
                mSelectedList.clear();
                adapter.notifyDataSetChanged();
                mCheckBox.setChecked(false);
            }

        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with a page size of 32, mCurPage 0 gives 32, so a total of 50 allows
                // one more page; at mCurPage 1 it gives 64, which is not below 50, so paging
                // stops.
                int mTotalPage = (mCurPage + 1) * mPageSize;
                if (mTotalPage < mTotal) {
                    if (adapter.getShowType() == ConstDef.RecyclerViewShowStyleType.LIST) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int itemCount = layoutManager.getItemCount();
                        int position = layoutManager.findLastVisibleItemPosition();
                        // A page is requested only when the last adapter item is visible and no
                        // request is already out.
                        if (position == itemCount - 1) {
                            if (!mIsLoading) {
                                mIsLoading = true;
                                loadMore();
                            }
                        }
                    } else {
                        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int itemCount = layoutManager.getItemCount();
                        int position = layoutManager.findLastVisibleItemPosition();
                        if (position == itemCount - 1) {
                            if (!mIsLoading) {
                                mIsLoading = true;
                                loadMore();
                            }
                        }
                    }
                }
            }
        });

        mPlaceholder = view.findViewById(R.id.place_holder);
        mSearchRoot = (LinearLayout) view.findViewById(R.id.search_root);

        mSearchBg = (LinearLayout) view.findViewById(R.id.search_bg);
        mSearchIcon = (ImageView) view.findViewById(R.id.search_icon);
        mSearchBtn = (TextView) view.findViewById(R.id.search_btn);
        mSearchInput = (EditText) view.findViewById(R.id.search_input);

        mClear = (ImageView) view.findViewById(R.id.clear);
        mUploadFileTv = (TextView) view.findViewById(R.id.upload_file);

        mSelectAll = (LinearLayout) view.findViewById(R.id.select_all);
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);

        mSortRoot = (LinearLayout) view.findViewById(R.id.sort_root);
        mSortIcon = (ImageView) view.findViewById(R.id.sort_icon);

        mRefreshRoot = (LinearLayout) view.findViewById(R.id.refresh_root);
        modeRoot = (LinearLayout) view.findViewById(R.id.mode_root);
        switchStyleIv = (ImageView) view.findViewById(R.id.img_switch_style);
        // The refresh row is shown only in the live_class scene.
        if (mRefreshRoot != null) {
            mRefreshRoot.setVisibility(TextUtils.equals("live_class", mScene) ? View.VISIBLE : View.GONE);
        }
        LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) mSearchRoot.getLayoutParams();

        // Upload is offered only when the argument asks for it and the position is TYPE_FILE; then
        // the search root gets the fixed width dp_190, and otherwise its layout width is kept.
        if (mIsUploadFile && mPosition == TYPE_FILE) {
            mUploadFileTv.setVisibility(View.VISIBLE);
            mPlaceholder.setVisibility(View.VISIBLE);
            inputLayoutParams.width = mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.dp_190);
        } else {
            mUploadFileTv.setVisibility(View.GONE);
            mPlaceholder.setVisibility(View.GONE);
        }
        mSearchRoot.setLayoutParams(inputLayoutParams);

        // The sort icon's drawable is tinted with the ask_class color when one is set.
        Drawable sortDrawable = mSortIcon.getDrawable();
        if (sortDrawable != null)
            sortDrawable.setTint(getResources().getColor(R.color.ask_class));

        mUploadFileTv.setOnClickListener(this);
    }

    private void initListener() {
        if (adapter != null) {
            adapter.setCheckListener(new QuoteZyPadAdapter.OnCheckListener() {
                @Override
                public void onCheck(int position) {
                    if (adapter == null) {
                        return;
                    }

                    List<FileCommon> data = adapter.getData();
                    if (ObjectUtils.isOutOfBounds(data, position))
                        return;
                    FileCommon common = data.get(position);
                    // Toggles the tapped item's flag and redraws only that row.
                    boolean isSelect = !common.isSelected();
                    common.setSelected(isSelect);

                    adapter.notifyItemChanged(position);

                    if (isSelect) {
                        // Folders can be flagged but never enter mSelectedList.
                        if (common.getType() != FileType.DIR) {
                            mSelectedList.add(common);
                        }
                    } else {
                        if (mSelectedList.contains(common)) {
                            mSelectedList.remove(common);
                        }
                    }

                    // Select-all ends up checked only when every non-null item is selected; if the
                    // data holds only nulls, the box keeps its earlier state.
                    boolean selectAll = mCheckBox.isChecked();
                    for (FileCommon file : data) {
                        if (file == null)
                            continue;

                        if (!file.isSelected()) {
                            selectAll = false;
                            break;
                        }

                        selectAll = true;
                    }
                    mCheckBox.setChecked(selectAll);

                    boolean isAllUnChecked = false;
                    for (FileCommon file : data) {
                        if (file == null)
                            continue;

                        if (file.isSelected()) {
                            isAllUnChecked = true;
                            break;
                        }
                    }

                    // The listener gets a copy, so it cannot change mSelectedList.
                    if (mSelectListener != null) {
                        List<FileCommon> selectedList = new ArrayList<>(mSelectedList);
                        mSelectListener.onCheck(selectedList);
                    }
                }
            });
        }

        mSearchBtn.setOnClickListener(this);
        mClear.setOnClickListener(this);

        mSearchInput.addTextChangedListener(mTextChangedListener);
        mSearchInput.setOnEditorActionListener(mEditorActionListener);
        mSearchInput.setOnFocusChangeListener(mFocusChangeListener);

        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box flips before the adapter and data checks, so it toggles even when there
                // is nothing to select.
                boolean selected = !mCheckBox.isChecked();
                mCheckBox.setChecked(selected);

                if (adapter == null) {
                    return;
                }

                List<FileCommon> data = adapter.getData();
                if (ObjectUtils.isEmpty(data))
                    return;

                for (FileCommon va : data) {
                    if (va == null)
                        continue;

                    va.setSelected(selected);
                }
                adapter.notifyDataSetChanged();

                // The set is rebuilt from scratch: it is emptied when deselecting, and when
                // selecting it holds only the qualifying items.
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
                if (selected) {
                    for (FileCommon va : data) {
                        if (va == null)
                            continue;

                        // An item enters the set only if it is not a folder, is selected and is
                        // supported by DataCenterHelper for this scene.
                        if (va.getType() != FileType.DIR
                                && va.isSelected()
                                && DataCenterHelper.isSupportFile(mContext, mScene, va)) {
                            mSelectedList.add(va);
                        }
                    }
                }

                if (mSelectListener != null) {
                    List<FileCommon> selectedList = new ArrayList<>(mSelectedList);
                    mSelectListener.onCheck(selectedList);
                }
            }
        });

        mSortRoot.setOnClickListener(this);
        modeRoot.setOnClickListener(this);
        if (mRefreshRoot != null) mRefreshRoot.setOnClickListener(this);
    }

    /**
     * The page index is advanced before the host is asked, so it counts requested pages whether or
     * not the load succeeds.
     */
    private void loadMore() {
        mCurPage += 1;

        mFileSearch.loadMore(mLastSearch);
    }

    public void setFileListen(IFileSearch search) {
        this.mFileSearch = search;
    }

    public void setLisener(OnClickLisener lisener) {
        this.lisener = lisener;
    }

    public interface OnClickLisener {
        void itemClick(FileCommon common);
    }

    /**
     * Ignored before initView has created the adapter. Otherwise it records the total, keeps the
     * list reference, puts uploads for mDirId at the front and hands the merged list to the
     * adapter.
     */
    public void setData(List<FileCommon> datas, int total) {
        if (adapter == null)
            return;

        mTotal = total;
        normalData = datas;
        // No FileProvider, or no list from it, means no uploads are merged.
        UploadFileManager uploadFileManager = UploadFileManager.getInstance(mContext);
        FileProvider fileProvider = uploadFileManager.getFileProvider();
        List<FileCommon> uploadingFiles = null;
        if (fileProvider != null) {
            uploadingFiles = fileProvider.getFileList(mDirId);
        }
        if (uploadingFiles != null) {
            // Uploads are merged into an empty folder too.
            datas.addAll(0, getNoDuplicateData(datas, uploadingFiles));
        }

        adapter.setData(datas);
        // Clearing the flag here lets the scroll listener request the next page.
        mIsLoading = false;
        if (mSelectAll != null) {
            // Select-all is visible only with multi-select on and at least one item that
            // DataCenterHelper supports for this scene.
            mSelectAll.setVisibility(!mIsSupportMultiSelect || !hasOptionalFile(datas) ?
                    View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows normalData again with newly merged uploads; it does nothing when there is no adapter,
     * when normalData is null or empty, or when no FileProvider exists.
     */
    private void showData() {
        if (adapter != null && !ObjectUtils.isEmpty(normalData)) {
            UploadFileManager uploadFileManager = UploadFileManager.getInstance(mContext);
            FileProvider fileProvider = uploadFileManager.getFileProvider();
            if (fileProvider == null) {
                return;
            }
            List<FileCommon> uploadingFiles = fileProvider.getFileList(mDirId);
            if (uploadingFiles != null) {
                normalData.addAll(0, getNoDuplicateData(normalData, uploadingFiles));
            }
            // Resets the adapter's checkedPosition to -1 before the data is set again.
            adapter.checkedPosition = -1;
            adapter.setData(normalData);
        }
    }

    /**
     * Returns the uploading files not already in normalData, in upload order. Null entries are
     * skipped. A null normalData or no uploading file gives an empty list.
     */
    private List<FileCommon> getNoDuplicateData(List<FileCommon> normalData, List<FileCommon> uploadingFiles) {
        List<FileCommon> r = new ArrayList<>();
        if (normalData == null || ObjectUtils.isEmpty(uploadingFiles)) {
            return r;
        }
        for (FileCommon u : uploadingFiles) {
            if (u == null) {
                continue;
            }
            // contains relies on FileCommon.equals, so an upload already in the list is not added
            // twice on repeated calls.
            if (!normalData.contains(u)) {
                r.add(u);
            }
        }
        YXTLog.i(TAG, "Non-Duplicate files. " + r.size());
        return r;
    }

    /**
     * Flips between a vertical list and a four-column grid, giving the icon the image of the other
     * style and setting a new layout manager.
     */
    void switchShowStyleType() {
        RecyclerView.LayoutManager manager;
        if (adapter.getShowType() == ConstDef.RecyclerViewShowStyleType.GRID) {
            adapter.setShowType(ConstDef.RecyclerViewShowStyleType.LIST);
            switchStyleIv.setImageResource(R.drawable.switch_grid);
            manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        } else {
            adapter.setShowType(ConstDef.RecyclerViewShowStyleType.GRID);
            switchStyleIv.setImageResource(R.drawable.switch_list);
            manager = new GridLayoutManager(getContext(), 4);
        }
        recyclerView.setLayoutManager(manager);
        // Sets the data again so the adapter draws it in the new style; with empty normalData
        // nothing is set again.
        showData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the file-picker request and only when isOverMaxFileNum returns false;
        // uploaded files are passed to updateFileList.
        if (requestCode == REQUEST_CODE_FILE
                && !UploadFileManager.isOverMaxFileNum(mContext, data, 9)) {
            // at most 200 MB per file
            UploadFileManager.uploadFiles(
                    mContext,
                    data,
                    mDirId,
                    209715200L,
                    false,
                    125,
                    this::updateFileList
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftKeyboardUtil.closeSoftKeyboard(getContext());
        // Pairs with the registration in initData, so events stop reaching a destroyed view.
        EventBus.getDefault().unregister(mEventListener);
    }

    /**
     * Puts the files from a finished upload at the top of the adapter's dataList; normalData and
     * mTotal are left unchanged.
     */
    private void updateFileList(List<FileCommon> fileList) {
        if (!ObjectUtils.isEmpty(fileList)) {
            if (adapter != null) {
                adapter.dataList.addAll(0, fileList);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Clears the selected flag in place and returns the same list; a null or empty list is
     * returned as it came.
     */
    private List<FileCommon> resetMultiSelectedData(List<FileCommon> datas) {
        if (ObjectUtils.isEmpty(datas)) {
            return datas;
        }

        for (FileCommon va : datas) {
            if (va == null)
                continue;

            va.setSelected(false);
        }

        return datas;
    }

    /**
     * Stops at the first non-null item that DataCenterHelper supports for this scene.
     */
    private boolean hasOptionalFile(List<FileCommon> datas) {
        boolean result = false;
        if (ObjectUtils.isEmpty(datas)) {
            return result;
        }

        for (FileCommon data : datas) {
            if (data != null && DataCenterHelper.isSupportFile(mContext, mScene, data)) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.sort_root) {
            showSortPopWindow();
        } else if (id == R.id.mode_root) {

            switchShowStyleType();
        } else if (id == R.id.refresh_root) {
            refreshList();
        } else if (id == R.id.upload_file) {

            // The storage check runs first: when storage is exceeded only a tip is shown, and
            // otherwise the file manager opens with REQUEST_CODE_FILE so the result comes back to
            // onActivityResult.
            OrgStorageUtil.getOrgStorage(
                    exceed -> {
                        if (exceed) {
                            OrgStorageUtil.showExceedTip(mContext);
                        } else {
                            UploadFileManager uploadFileManager = UploadFileManager.getInstance(mContext);
                            FileProvider fileProvider = uploadFileManager.getFileProvider();
                            if (fileProvider != null) {
                                // The provider is asked for the uploading list of this folder
                                // before the picker opens.
                                fileProvider.getUploadingFileList(mDirId);
                            }
                            String[] mimeTypes = mContext.getResources().getStringArray(R.array.file_mime_type);
                            FileUtils.openSystemFileManager(this, mimeTypes, REQUEST_CODE_FILE, "*/*", true);
                        }
                        return null;
                    }
            );

        } else if (id == R.id.search_btn) {
            // Swaps the search button for the input and opens the keyboard on it.
            mSearchBtn.setVisibility(View.GONE);
            mSearchInput.setVisibility(View.VISIBLE);
            mSearchInput.requestFocus();

            SoftKeyboardUtil.openSoftKeyboard(mSearchInput);
        } else if (id == R.id.clear) {
            // Setting null text triggers afterTextChanged, which reloads the files if a search was
            // active.
            mSearchInput.setText(null);
        }
    }

    private void showSortPopWindow() {
        if (ObjectUtils.isEmpty(mSortList))
            return;

        // The popup is created on first use and reused after that.
        if (mDropDownPopWindow == null) {
            mDropDownPopWindow = new DropDownPopWindow(mContext, mDropDownListener);
        }

        // The sort beans are built once, with checked flags taken from mCurSort at that moment;
        // later calls reuse the same beans.
        if (mSortBeans == null) {
            mSortBeans = new ArrayList<>();
            for (int i = 0; i < mSortList.size(); i++) {
                ClassSortBean sortBean = new ClassSortBean(mSortList.get(i), mCurSort == i);
                mSortBeans.add(sortBean);
            }
        }

        mDropDownPopWindow.setData(mSortBeans);
        mDropDownPopWindow.show(mSortRoot);
    }

    public void resetSearch() {
        if (mSearchInput != null) {
            mSearchInput.setText(null);
        }
    }

    /**
     * Unlike the text watcher, this always reloads page 0 without a keyword, whether or not a
     * search was active.
     */
    private void refreshList() {
        resetSearch();
        mLastSearch = "";
        mCurPage = 0;
        if (mFileSearch != null) {
            mIsLoading = true;
            mFileSearch.resetCurFiles();
        }
    }

    public void setDirId(String dirId) {
        mDirId = dirId;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Lets the host set the paging state the scroll listener checks.
     */
    public void setPage(int page, int total) {
        mCurPage = page;
        mTotal = total;
    }

    public String getSortKey() {
        return sortType;
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Every call from this fragment first sets mIsLoading; searchFiles, sort and resetCurFiles
     * also reset mCurPage to 0, and loadMore advances it by one.
     */
    public interface IFileSearch {
        void loadMore(String keyword);

        void searchFiles(String keyword);

        void resetCurFiles();

        void sort(String keyword);
    }

    /**
     * Receives a copy of the selected non-folder files, in the order they were picked, after each
     * checkbox or select-all change.
     */
    public interface OnSelectListener {
        void onCheck(List<FileCommon> datas);
    }
}
