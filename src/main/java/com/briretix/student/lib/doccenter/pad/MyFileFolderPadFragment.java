/*
 * Shows one category of the document center as a paged file list in a RecyclerView, switchable
 * between a four-column grid and a single list, with search, sort, upload and optional
 * multi-select. The host supplies each page through setData and setPage and does the actual
 * querying through IFileSearch. The fragment only tracks the page, the total, the last search
 * text, the sort key and the mIsLoading flag that blocks overlapping requests. Uploads are queued
 * in the UploadFileManager's FileProvider and shown at the top of the list at once.
 * UploadFileEvent results for the current directory are then registered with the server, after
 * which the search is cleared and SyncEvent.REFRESH_DATA_CENTER is posted. Selections are kept
 * both as flags on each FileCommon and in mSelectedList, and every change is reported to
 * OnSelectListener.
 */
package com.briretix.student.lib.doccenter.pad;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.middle.SimpleConfirmDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.SaveVideoFileRequest;
import cn.briretix.yxt.http.api.request.UploadFileRequest;
import com.briretix.student.lib.base.BaseXFragment;
import com.briretix.student.lib.control.FileProvider;
import com.briretix.student.lib.control.UploadFileManager;
import com.briretix.student.lib.doccenter.ConstDef;
import com.briretix.student.lib.doccenter.DataCenterHelper;
import com.briretix.student.lib.doccenter.view.DropDownPopWindow;
import com.briretix.student.lib.model.ClassSortBean;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.model.event.UploadFileEvent;
import com.briretix.student.lib.util.OrgStorageUtil;
import com.briretix.student.lib.util.file.FileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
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

/**
 * 文件夹分钟的界面，每个分类一个fragment，用于包含一个list列表
 */

public class MyFileFolderPadFragment extends BaseXFragment implements View.OnClickListener {
    Context mContext;
    RecyclerView recyclerView;
    /**
     * Internal sort codes; the drop-down index is mapped to these in mDropDownListener, and
     * getSortKey turns them into the server key.
     */
    static int SortTypeDefault = 0;
    static int SortTypeName = 1;
    static int SortTypeDate = 2;
    public final static String NAME = "name";
    public final static String CREATE_TIME = "createTime";
    /**
     * Starts as date order; the position constructor may change it to SortTypeDefault for the
     * TYPE_ORG category.
     */
    int sortType = SortTypeDate;
    /**
     * Request code passed to the system file picker; onActivityResult only handles results
     * carrying this code.
     */
    public static final int REQUEST_CODE_FILE = 0x1000;
    private final static String TAG = "MyFileFolderPadFragment";
    QuoteZyPadAdapter adapter;
    RelativeLayout noDataRl;
    List<FileCommon> dataList;
    ImageView switchStyleIv;
    LayoutInflater mInflater = null;
    OnClickLisener lisener;
    IFileSearch mFileSearch;
    private List<String> mSortList;
    private List<ClassSortBean> mSortBeans;
    /**
     * Index the user picked in the drop-down as shown, which is one lower than the sort index when
     * the first entry was removed.
     */
    private int mCurSort;
    private boolean mFlag;    //是否屏蔽系统排序
    private View mPlaceholder;
    private TextView mUploadFileTv;
    private LinearLayout mSearchRoot;
    private LinearLayout mSearchBg;
    private ImageView mSearchIcon;
    private TextView mSearchBtn;
    private EditText mSearchInput;
    private ImageView mClear;
    /**
     * Value of mPosition for which the upload button is shown, and then only when the upload
     * argument is also true.
     */
    private static final int TYPE_FILE = 2;
    /**
     * Value of mPosition that keeps system sort available: for this category mFlag is false and
     * the full sort list is kept.
     */
    private static final int TYPE_ORG = 4;
    private int mPosition;
    private ImageView mSortIcon;
    private LinearLayout mSortRoot;
    private LinearLayout modeRoot;
    private boolean mIsUploadFile;
    private String mLastSearch;
    private String mScene;
    private SimpleConfirmDialog mMaxUploadDialog;
    private String mDirId;
    /**
     * Guards against overlapping requests: set before a search, sort, reset, load-more or item
     * click, and cleared only when setData delivers the next page.
     */
    private boolean mIsLoading = false;
    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;
    private boolean mIsSupportMultiSelect;
    /**
     * Same list object the host passed to setData, so uploading entries prepended there are part
     * of it too.
     */
    private List<FileCommon> normalData;
    /**
     * Insertion-ordered and free of duplicates; it holds only selected entries that are not
     * directories.
     */
    private Set<FileCommon> mSelectedList = new LinkedHashSet<>();
    /**
     * Items per page; the scroll listener uses it with mCurPage and mTotal to decide whether
     * another page exists.
     */
    private final int mPageSize = 32;
    private int mCurPage = 0;
    private int mTotal;
    private SimpleConfirmDialog mOverFileSizeDialog;
    private boolean mIsShowAi;
    private OnSelectListener mSelectListener;

    /**
     * With this constructor mPosition is 0, mFlag is false and sortType keeps its field value
     * SortTypeDate, so the full sort list is shown.
     */
    public MyFileFolderPadFragment() {

    }

    /**
     * Every position except TYPE_ORG sets mFlag, which hides the first sort entry and defaults to
     * date order.
     */
    public MyFileFolderPadFragment(int position) {
        mPosition = position;
        mFlag = position != TYPE_ORG;
        sortType = mFlag ? SortTypeDate : SortTypeDefault;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_folder_layout_pad, container, false);
        // initData must run first, because initView reads the bundle flags it loads and
        // initListener needs the views that initView finds.
        initData();
        initView(view);
        initListener();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsUploadFile = bundle.getBoolean("data_center_upload_file");
            mScene = bundle.getString("data_center_scene");
            mIsSupportMultiSelect = bundle.getBoolean("multi_select");
            mIsShowAi = bundle.getBoolean("data_center_show_ai");
        }
        // EventBus rejects registering the same subscriber twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(mEventListener);
        mSortList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.data_center_sort)));
        // Drops the first sort option when mFlag is set; mDropDownListener adds one back to the
        // picked index so the mapping still holds.
        if (mFlag && !ObjectUtils.isEmpty(mSortList)) {
            mSortList.remove(0);
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycleView);
        noDataRl = view.findViewById(R.id.no_data_rl);

        // Grid mode is the starting style; switchShowStyleType swaps between this manager and a
        // LinearLayoutManager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuoteZyPadAdapter(mContext, ConstDef.RecyclerViewShowStyleType.GRID);
        adapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        adapter.setScene(mScene);
        adapter.setIsShowAi(mIsShowAi);
        // Clicks do nothing until the host has called setLisener.
        adapter.setListener(fileCommon -> {
            if (lisener == null) {
                return;
            }

            // Set before handing the item to the host so no load-more starts while it reacts; the
            // next setData clears it.
            mIsLoading = true;
            lisener.itemClick(fileCommon);
            // Opening an item ends multi-select: all flags, the selection set and the select-all
            // box are cleared.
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only while a further page exists: with total 50, page 0 gives 32 < 50
                // and may load, while page 1 gives 64 < 50 and stops.
                if ((mCurPage + 1) * mPageSize < mTotal) {
                    // Both branches apply the same test; the layout manager type follows the
                    // current show type set by switchShowStyleType.
                    if (adapter.getShowType() == ConstDef.RecyclerViewShowStyleType.LIST) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // 判断是否滚动到底部
                        if (lastVisibleItem == (totalItemCount - 1) && !mIsLoading) {
                            //加载更多功能的代码
                            mIsLoading = true;
                            // Fires once the last item is visible; mIsLoading stays true until
                            // setData returns the next page.
                            loadMore();
                        }
                    } else {
                        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // 判断是否滚动到底部
                        if (lastVisibleItem == (totalItemCount - 1) && !mIsLoading) {
                            //加载更多功能的代码
                            mIsLoading = true;
                            loadMore();
                        }
                    }
                }
            }
        });

        mPlaceholder = view.findViewById(R.id.place_holder);
        mSearchRoot = view.findViewById(R.id.search_root);
        mSearchBg = view.findViewById(R.id.search_bg);
        mSearchIcon = view.findViewById(R.id.search_icon);
        mSearchBtn = view.findViewById(R.id.search_btn);
        mSearchInput = view.findViewById(R.id.search_input);
        mClear = view.findViewById(R.id.clear);
        mUploadFileTv = view.findViewById(R.id.upload_file);
        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);
        mSortRoot = view.findViewById(R.id.sort_root);
        mSortIcon = view.findViewById(R.id.sort_icon);
        modeRoot = view.findViewById(R.id.mode_root);
        switchStyleIv = view.findViewById(R.id.img_switch_style);
        LinearLayout.LayoutParams searchRootParams = (LinearLayout.LayoutParams) mSearchRoot.getLayoutParams();

        // The upload button and placeholder appear only for the TYPE_FILE category and only when
        // the bundle allowed uploads; in that case the search box is narrowed.
        if (mIsUploadFile && mPosition == TYPE_FILE) {
            mUploadFileTv.setVisibility(View.VISIBLE);
            mPlaceholder.setVisibility(View.VISIBLE);
            searchRootParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_190);
        } else {
            mUploadFileTv.setVisibility(View.GONE);
            mPlaceholder.setVisibility(View.GONE);
        }
        // Reapplied in both branches so the layout picks up any width change.
        mSearchRoot.setLayoutParams(searchRootParams);

        Drawable sortIcon = mSortIcon.getDrawable();
        if (sortIcon != null) {
            sortIcon.setTint(getResources().getColor(R.color.ask_class));
        }

        mUploadFileTv.setOnClickListener(this);
    }

    private void initListener() {
        if (adapter != null) {
            // Toggles one item, keeps mSelectedList in step, then updates the select-all box and
            // reports the selection.
            adapter.setCheckListener(position -> {
                if (adapter == null) {
                    return;
                }

                List<FileCommon> dataList = adapter.getData();
                if (ObjectUtils.isOutOfBounds(dataList, position)) {
                    return;
                }

                FileCommon file = dataList.get(position);
                file.setSelected(!file.isSelected());
                adapter.notifyItemChanged(position);
                if (file.isSelected()) {
                    // Directories can be ticked but never enter mSelectedList, so they are never
                    // reported to the listener.
                    if (file.getType() != FileType.DIR) {
                        mSelectedList.add(file);
                    }
                } else {
                    if (mSelectedList.contains(file)) {
                        mSelectedList.remove(file);
                    }
                }

                // Ends as the selected state of the first unselected item, or true when all items
                // are selected; a list of only nulls keeps the box's current state.
                boolean isChecked = mCheckBox.isChecked();
                for (FileCommon item : dataList) {
                    if (item == null) {
                        continue;
                    }

                    isChecked = item.isSelected();
                    if (!isChecked) {
                        break;
                    }
                }

                mCheckBox.setChecked(isChecked);

                isChecked = false;
                for (FileCommon item : dataList) {
                    if (item == null) {
                        continue;
                    }

                    if (item.isSelected()) {
                        isChecked = true;
                        break;
                    }
                }

                // Passes a copy, so the listener cannot change mSelectedList.
                if (mSelectListener != null) {
                    mSelectListener.onCheck(new ArrayList<>(mSelectedList));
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
                // The box is toggled first, and its new state drives every item flag below.
                boolean isChecked = !mCheckBox.isChecked();
                mCheckBox.setChecked(isChecked);
                if (adapter == null) {
                    return;
                }

                List<FileCommon> dataList = adapter.getData();
                if (ObjectUtils.isEmpty(dataList)) {
                    return;
                }

                for (FileCommon fileCommon : dataList) {
                    if (fileCommon == null) {
                        continue;
                    }

                    fileCommon.setSelected(isChecked);
                }

                adapter.notifyDataSetChanged();
                // The set is rebuilt from scratch: unticking leaves it empty, ticking fills it
                // again from the visible items.
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }

                if (isChecked) {
                    for (FileCommon item : dataList) {
                        if (item == null) {
                            continue;
                        }

                        // Only selected, supported, non-directory items are reported, even though
                        // every item, directories included, shows as ticked.
                        if (item.getType() == FileType.DIR
                                || !item.isSelected()
                                || !DataCenterHelper.isSupportFile(mContext, mScene, item)) {
                            continue;
                        }

                        mSelectedList.add(item);
                    }
                }

                if (mSelectListener != null) {
                    mSelectListener.onCheck(new ArrayList<>(mSelectedList));
                }
            }
        });
        mSortRoot.setOnClickListener(this);
        modeRoot.setOnClickListener(this);
    }

    private void loadMore() {
        // The page counter moves ahead before the request; the host reads it through getCurPage.
        mCurPage++;
        mFileSearch.loadMore(mLastSearch);
    }

    public void setFileListen(IFileSearch fileSearch) {
        mFileSearch = fileSearch;
    }

    public void setLisener(OnClickLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * Stores the total for paging, prepends uploading files of the current directory that are not
     * already in the page, and reopens loading.
     */
    public void setData(List<FileCommon> files, int total) {
        if (adapter == null) {
            return;
        }

        mTotal = total;
        // Kept by reference, so the addAll below also changes normalData.
        normalData = files;
        FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
        List<FileCommon> dirProvides = fileProvider != null ? fileProvider.getFileList(mDirId) : null;
        if (dirProvides != null) {
            // Uploading entries go in front, for example two queued files plus a 32-item page give
            // 34 rows.
            files.addAll(0, getNoDuplicateData(files, dirProvides));
        }

        adapter.setData(files);
        // Ends the loading guard raised by search, sort, reset, load-more or an item click.
        mIsLoading = false;
        if (mSelectAll != null) {
            // Select-all is offered only in multi-select mode and only when at least one entry
            // passes DataCenterHelper.isSupportFile.
            mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(normalData) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Redraws the last page from setData after merging the current uploading files; it is used
     * after a style switch and after a failed upload.
     */
    private void showData() {
        if (adapter == null) {
            return;
        }

        // Nothing is redrawn while no page has arrived or the page is empty, so the adapter keeps
        // whatever it shows.
        if (ObjectUtils.isEmpty(normalData)) {
            return;
        }

        FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
        if (fileProvider == null) {
            return;
        }

        List<FileCommon> dirProvides = fileProvider.getFileList(mDirId);
        if (dirProvides != null) {
            normalData.addAll(0, getNoDuplicateData(normalData, dirProvides));
        }

        // Clears the adapter's checked position before the data is replaced.
        adapter.checkedPosition = -1;
        adapter.setData(normalData);
    }

    /**
     * Returns the entries of disData that are not null and not already in srcData by equals,
     * keeping their order.
     */
    private List<FileCommon> getNoDuplicateData(List<FileCommon> srcData, List<FileCommon> disData) {
        List<FileCommon> noDuplicateData = new ArrayList<>();
        // If there is no source list or no uploading file nothing is returned. An empty page from
        // the server still shows the uploading files.
        if (srcData == null || ObjectUtils.isEmpty(disData)) {
            return noDuplicateData;
        }

        for (FileCommon fileCommon : disData) {
            // Duplicates are matched with contains, so FileCommon's equals decides whether an
            // uploading file already appears in the page.
            if (fileCommon == null || srcData.contains(fileCommon)) {
                continue;
            }

            noDuplicateData.add(fileCommon);
        }

        YXTLog.i(TAG, "Non-Duplicate files. " + noDuplicateData.size());
        return noDuplicateData;
    }

    //切换样式
    void switchShowStyleType() {
        // Each call flips the style, and the icon then shows the style a further tap would switch
        // to.
        LinearLayoutManager layoutManager;
        if (adapter.getShowType() == ConstDef.RecyclerViewShowStyleType.GRID) {
            adapter.setShowType(ConstDef.RecyclerViewShowStyleType.LIST);
            switchStyleIv.setImageResource(R.drawable.switch_grid);
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        } else {
            adapter.setShowType(ConstDef.RecyclerViewShowStyleType.GRID);
            switchStyleIv.setImageResource(R.drawable.switch_list);
            layoutManager = new GridLayoutManager(getContext(), 4);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Setting a new layout manager does not reload data; showData refreshes the list with the
        // merged uploading files.
        showData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a cancelled pick usually carries a null Intent, which
        // uploadFile ignores.
        if (requestCode == REQUEST_CODE_FILE) {
            uploadFile(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftKeyboardUtil.closeSoftKeyboard(getContext());
        // Balances the register done in initData when the view was created.
        EventBus.getDefault().unregister(mEventListener);
    }

    /**
     * 上传文件
     */
    private void uploadFile(Intent data) {
        // Builds a FileCommon from the picked content, queues it for upload and shows it at the
        // top of the list; files over the size limit stop at a dialog.
        if (data == null) {
            return;
        }

        String mimeType = data.resolveType(mContext);
        Uri uri = data.getData();
        long size = CommUtil.getFileSize(mContext, uri);
        // 209715200 bytes is 200 × 1024 × 1024, matching the 200 passed to the dialog text.
        if (FileUtil.isOverFileSize(size, mimeType, 209715200L)) {
            showOverFileSizeDialog(mimeType, 200L);
            return;
        }

        String name;
        // The display name comes from the first row of the content query.
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        name = cursor.getString(nameIndex);
        long duration = FileUtils.getDuration(mContext, uri);
        cursor.close();
        // The local path uses the name before any extension change below.
        File attachFile = new File(mContext.getFilesDir(), name);
        if (!TextUtils.isEmpty(name)) {
            // A video or audio whose name is not recognised gets a forced extension: "clip.mov"
            // becomes "clip.mp4", and "clip" without a dot also becomes "clip.mp4".
            if (mimeType.startsWith("video/")) {
                if (!ConstDef.isVideo(requireContext(), name)) {
                    int lastDot = name.lastIndexOf(".");
                    name = name.substring(0, lastDot < 0 ? name.length() : lastDot) + ".mp4";
                }
            } else if (mimeType.startsWith("audio/")) {
                if (!ConstDef.isAudio(requireContext(), name)) {
                    int lastDot = name.lastIndexOf(".");
                    name = name.substring(0, lastDot < 0 ? name.length() : lastDot) + ".mp3";
                }
            }
        }

        FileCommon fileCommon = new FileCommon();
        fileCommon.setUri(uri);
        fileCommon.setName(name);
        fileCommon.setLocation(attachFile.getAbsolutePath());
        fileCommon.setSize(size);
        fileCommon.setCreateTime(System.currentTimeMillis());
        fileCommon.setMimeType(mimeType);
        fileCommon.setParentDirId(mDirId);
        // Upload state 1 is set for a newly queued file; the event handler acts only on states 0
        // and 3.
        fileCommon.setUploadState(1);
        fileCommon.setDuration((int) duration);
        if (mimeType.startsWith("video/")) {
            // Videos are typed ALI_OSS when the org setting videoProvide is "ossvideo" and POLYV
            // otherwise, which later decides how updateVideoFile reads the result.
            fileCommon.setType(TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo") ? FileType.ALI_OSS : FileType.POLYV);
        } else {
            fileCommon.setType(FileType.DOC);
        }

        fileCommon.setGenFrom(FileGenFrom.RESOURCE_CENTER_MY_FILE);
        // The file is queued and the manager started before it is shown, so its progress events
        // can reach mEventListener.
        UploadFileManager.getInstance().getFileProvider().setQueue(fileCommon);
        UploadFileManager.getInstance().start();

        List<FileCommon> fileList = new ArrayList<>();
        fileList.add(fileCommon);
        // Shows the new file at once, without waiting for the next page.
        updateFileList(fileList);
    }

    /**
     * 添加到列表中
     */
    private void updateFileList(List<FileCommon> fileList) {
        if (ObjectUtils.isEmpty(fileList)) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Writes straight into the adapter's list, so normalData does not gain this entry until
        // the next setData or showData merge.
        adapter.dataList.addAll(0, fileList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reuses one dialog instance and only shows it when it is not already visible.
     */
    private void showOverFileSizeDialog(String mimeType, long sizeLimit) {
        if (mOverFileSizeDialog == null) {
            mOverFileSizeDialog = new SimpleConfirmDialog(mContext);
        }

        mOverFileSizeDialog.setTitle(R.string.dialog_default_title);
        // Images get their own fixed message; other types get the general message with sizeLimit
        // filled in.
        mOverFileSizeDialog.setStringContent(mimeType.startsWith("image/") ?
                getString(R.string.max_image_size_tip) :
                getString(R.string.max_file_size_tip_variable, sizeLimit));
        mOverFileSizeDialog.setCancelVisible(View.GONE);
        mOverFileSizeDialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(SimpleConfirmDialog sender) {
                sender.dismiss();
            }

            @Override
            public void onCancel(SimpleConfirmDialog sender) {

            }
        });

        // Avoids stacking a second show call on a visible dialog.
        if (!mOverFileSizeDialog.isShowing()) {
            mOverFileSizeDialog.show();
        }
    }

    /**
     * Same reuse pattern as the size dialog, for the limit of five uploads at a time in one
     * directory.
     */
    private void showMaxUploadDialog() {
        if (mMaxUploadDialog == null) {
            mMaxUploadDialog = new SimpleConfirmDialog(mContext);
        }

        mMaxUploadDialog.setTitle(R.string.dialog_default_title);
        mMaxUploadDialog.setContent(R.string.limit_upload_files);
        mMaxUploadDialog.setCancelVisible(View.GONE);
        mMaxUploadDialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(SimpleConfirmDialog sender) {
                sender.dismiss();
            }

            @Override
            public void onCancel(SimpleConfirmDialog sender) {

            }
        });

        if (!mMaxUploadDialog.isShowing()) {
            mMaxUploadDialog.show();
        }
    }

    /**
     * Registers a finished video upload with the server; an empty result only redraws the list,
     * dropping nothing from the host's data.
     */
    private void updateVideoFile(String result, FileCommon fileCommon) {
        if (TextUtils.isEmpty(result)) {
            showData();
            return;
        }

        try {
            SaveVideoFileRequest mRequest = new SaveVideoFileRequest();
            if (fileCommon.getType() == FileType.ALI_OSS) {
                JSONObject resultObj = new JSONObject(result);
                String location = resultObj.optString("path");
                mRequest.setLocation(location);
                if (!TextUtils.isEmpty(fileCommon.getName())) {
                    mRequest.setName(fileCommon.getName());
                } else if (!TextUtils.isEmpty(location)) {
                    // Without a file name the last path segment is used: "videos/a/b.mp4" gives
                    // "b.mp4"; a path without "/" leaves the name unset.
                    int location_index = location.lastIndexOf("/");
                    if (location_index >= 0) {
                        mRequest.setName(location.substring(location_index + 1));
                    }
                }

                // OSS video requests always send size 0.
                mRequest.setSize(0L);
                mRequest.setDirId(fileCommon.getParentDirId());
                mRequest.setVideoProvide("ossvideo");
            } else if (fileCommon.getType() == FileType.POLYV) {
                JSONObject resultObj = new JSONObject(result);
                JSONArray dataArray = resultObj.getJSONArray("data");
                // Only the first element of "data" is read; a missing or empty array throws
                // JSONException and ends in the catch below.
                JSONObject item = dataArray.getJSONObject(0);
                String title = item.optString("title");
                String vid = item.optString("vid");
                long fileSize = item.optLong("source_filesize");
                if (!TextUtils.isEmpty(title)) {
                    // Titles not ending in "mp4" are rewritten: "lesson.avi" becomes "lesson.mp4".
                    if (!title.endsWith("mp4")) {
                        int lastDot = title.lastIndexOf(".");
                        title = title.substring(0, lastDot < 0 ? title.length() : lastDot) + ".mp4";
                    }
                }

                mRequest.setName(title);
                mRequest.setLocation(vid);
                mRequest.setSize(fileSize);
                mRequest.setDirId(fileCommon.getParentDirId());
                mRequest.setVideoProvide("polyv");
            }

            // genFrom is sent only when set; 0 means not set.
            if (fileCommon.getGenFrom() != 0) {
                mRequest.setGenFrom(fileCommon.getGenFrom());
            }

            RetrofitHelper.getService()
                    .saveVideoFile(mRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Clearing the search input triggers the text watcher, which asks the
                            // host to reload when a search was active; the refresh event then goes
                            // to other listeners.
                            resetSearch();
                            EventBus.getDefault().post(SyncEvent.REFRESH_DATA_CENTER);
                        }

                        @Override
                        public void onError(Throwable e) {
                            YXTLog.e(TAG, "Save video file failed: " + e.getMessage());
                            ToastUtil.showNetErrorShort(mContext);
                            // On failure the list is redrawn from the last page and the current
                            // uploading files.
                            showData();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            // A parse failure is only logged; unlike updateOssFile the list is not redrawn here.
            YXTLog.e(TAG, "Polyv result parse exception: " + e.getMessage());
        }
    }

    /**
     * Registers a finished non-video upload using the stored path and upload_token from the
     * result; empty results or parse errors just redraw the list.
     */
    private void updateOssFile(String result, FileCommon fileCommon) {
        if (TextUtils.isEmpty(result)) {
            showData();
            return;
        }

        UploadFileRequest mRequest = new UploadFileRequest();
        try {
            JSONObject resultObj = new JSONObject(result);
            String location = resultObj.optString("path");
            // optString returns an empty string rather than throwing when a key is absent.
            String token = resultObj.optString("upload_token");

            mRequest.setDirId(fileCommon.getParentDirId());
            mRequest.setFileName(fileCommon.getName());
            mRequest.setSize(fileCommon.getSize());
            mRequest.setLocation(location);
            mRequest.setUploadToken(token);

            // Duration is sent only for names ConstDef recognises as audio.
            if (ConstDef.isAudio(mContext, fileCommon.getName())) {
                mRequest.setDuration(fileCommon.getDuration());
            }

            if (fileCommon.getGenFrom() != 0) {
                mRequest.setGenFrom(fileCommon.getGenFrom());
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Oss result parse exception: " + e.getMessage());
            showData();
            return;
        }

        RetrofitHelper.getService()
                .uploadFile(mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        resetSearch();
                        EventBus.getDefault().post(SyncEvent.REFRESH_DATA_CENTER);
                    }

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Upload oss file failed: " + e.getMessage());
                        ToastUtil.showNetErrorShort(mContext);
                        showData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clears the selected flag of every non-null item in place and returns the same list.
     */
    private List<FileCommon> resetMultiSelectedData(List<FileCommon> dataList) {
        if (ObjectUtils.isEmpty(dataList)) {
            return dataList;
        }

        for (FileCommon fileCommon : dataList) {
            if (fileCommon == null) {
                continue;
            }

            fileCommon.setSelected(false);
        }

        return dataList;
    }

    /**
     * True as soon as one non-null item passes isSupportFile for the current scene; false for a
     * null or empty list.
     */
    private boolean hasOptionalFile(List<FileCommon> dataList) {
        if (ObjectUtils.isEmpty(dataList)) {
            return false;
        }

        boolean hasOptionFile = false;
        for (FileCommon fileCommon : dataList) {
            if (fileCommon == null) {
                continue;
            }

            if (DataCenterHelper.isSupportFile(mContext, mScene, fileCommon)) {
                hasOptionFile = true;
                break;
            }
        }

        return hasOptionFile;
    }

    /**
     * Holds both EventBus handlers; it is delivered on the main thread so it may touch views.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadFileEvent event) {
            if (event == null) {
                return;
            }

            FileCommon fileCommon = event.getFileCommon();
            // Events are ignored unless a directory is set and the file belongs to it, so every
            // category fragment only reacts to its own uploads.
            if (fileCommon == null || TextUtils.isEmpty(mDirId) || !mDirId.equals(fileCommon.getParentDirId())) {
                return;
            }

            String result = event.getResult();
            // State 0 passes the upload result on for registration; state 3 passes an empty
            // result, which only redraws the list; any other state is ignored.
            switch (fileCommon.getUploadState()) {
                case 0:
                    if (fileCommon.getMimeType().startsWith("video/")) {
                        updateVideoFile(result, fileCommon);
                    } else {
                        updateOssFile(result, fileCommon);
                    }
                    break;
                case 3:
                    if (fileCommon.getMimeType().startsWith("video/")) {
                        updateVideoFile("", fileCommon);
                    } else {
                        updateOssFile("", fileCommon);
                    }
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }

            if (SyncEvent.RESET_MULTI_SELECT_STATE == event) {
                // A reset from elsewhere clears item flags, mSelectedList and the select-all box.
                if (mIsSupportMultiSelect) {
                    resetMultiSelectedData(normalData);
                    mSelectedList.clear();
                    adapter.notifyDataSetChanged();
                    mCheckBox.setChecked(false);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the five clickable controls; the ids come from collection_folder_layout_pad.
        switch (v.getId()) {
            case R.id.sort_root:
                showSortPopWindow();
                break;
            case R.id.search_btn:
                mSearchBtn.setVisibility(View.GONE);
                mSearchInput.setVisibility(View.VISIBLE);
                mSearchInput.requestFocus();
                SoftKeyboardUtil.openSoftKeyboard(mSearchInput);
                break;
            case R.id.clear:
                // Clearing the text goes through the text watcher, which resets the search when
                // one was active.
                mSearchInput.setText(null);
                break;
            case R.id.mode_root:
                switchShowStyleType();
                break;
            case R.id.upload_file:
                // The callback returns null as its type requires; all three paths end the
                // callback.
                OrgStorageUtil.getOrgStorage(exceed -> {
                    if (exceed) {
                        OrgStorageUtil.showExceedTip(mContext);
                        return null;
                    }

                    FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
                    List<FileCommon> uploadingList = fileProvider != null ? fileProvider.getUploadingFileList(mDirId) : null;
                    // Five or more uploads already running in this directory block a new pick.
                    if (!ObjectUtils.isEmpty(uploadingList) && uploadingList.size() >= 5) {
                        showMaxUploadDialog();
                        return null;
                    }

                    // The result comes back in onActivityResult under REQUEST_CODE_FILE.
                    FileUtils.openSystemFileManager(MyFileFolderPadFragment.this,
                            mContext.getResources().getStringArray(R.array.file_mime_type),
                            REQUEST_CODE_FILE, "*/*");
                    return null;
                });

                break;
        }
    }

    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mClear != null) {
                // The clear icon is shown only while there is text.
                mClear.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
            // Typing never searches; only emptying the box after a search resets page and search
            // text and asks the host to reload.
            if (TextUtils.isEmpty(editable) && !TextUtils.isEmpty(mLastSearch)) {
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
            // A search runs only on the keyboard's search action and only with non-empty text.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                if (mFileSearch != null && v != null && !TextUtils.isEmpty(v.getText().toString())) {
                    String search = v.getText().toString();
                    mCurPage = 0;
                    mIsLoading = true;
                    mFileSearch.searchFiles(search);
                    // Recorded so load-more and sort repeat the same search.
                    mLastSearch = search;
                }

                // The search action is consumed even when the text is empty, so the keyboard does
                // not treat it further.
                return true;
            }

            return false;
        }
    };

    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mSearchBg == null) {
                return;
            }

            mSearchBg.setSelected(hasFocus);
        }
    };

    private void showSortPopWindow() {
        if (ObjectUtils.isEmpty(mSortList)) {
            return;
        }

        // The window and its entries are built on first use only; later opens reuse mSortBeans as
        // they are.
        if (mDropDownPopWindow == null) {
            mDropDownPopWindow = new DropDownPopWindow(mContext, mDropDownListener);
        }

        if (mSortBeans == null) {
            mSortBeans = new ArrayList<>();
            for (int i = 0, size = mSortList.size(); i < size; i++) {
                ClassSortBean bean = new ClassSortBean(mSortList.get(i), mCurSort == i);
                mSortBeans.add(bean);
            }
        }

        mDropDownPopWindow.setData(mSortBeans);
        mDropDownPopWindow.show(mSortRoot);
    }

    private DropDownPopWindow mDropDownPopWindow;
    /**
     * Maps the shown index to a sort code; with mFlag set, shown index 0 becomes 1 and selects
     * SortTypeDate, and shown index 1 becomes 2 and selects SortTypeName.
     */
    private DropDownPopWindow.Listener mDropDownListener = index -> {
        mCurSort = index;
        if (mFlag) {
            index++;
        }

        switch (index) {
            case 0:
                sortType = SortTypeDefault;
                break;
            case 1:
                sortType = SortTypeDate;
                break;
            case 2:
                sortType = SortTypeName;
                break;
        }

        // Sorting restarts at page 0 and keeps the last search text.
        if (mFileSearch != null) {
            mCurPage = 0;
            mIsLoading = true;
            mFileSearch.sort(mLastSearch);
        }
    };

    /**
     * Public entry point; clearing the text relies on the text watcher to trigger any reload.
     */
    public void resetSearch() {
        if (mSearchInput != null) {
            mSearchInput.setText(null);
        }
    }

    public void setDirId(String dirId) {
        mDirId = dirId;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Lets the host restore paging state, which the scroll listener reads to decide on load-more.
     */
    public void setPage(int page, int total) {
        mCurPage = page;
        mTotal = total;
    }

    /**
     * Returns the server sort field; SortTypeDefault, and any unknown value, gives an empty
     * string.
     */
    public String getSortKey() {
        if (sortType == SortTypeName) {
            return NAME;
        } else if (sortType == SortTypeDate) {
            return CREATE_TIME;
        }

        return "";
    }

    public void setSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Receives a copy of the selected non-directory files, in the order they were selected.
     */
    public interface OnSelectListener {
        void onCheck(List<FileCommon> data);
    }

    public interface OnClickLisener {
        public void itemClick(FileCommon fileCommon);
    }

    /**
     * Implemented by the host, which performs the queries and answers with setData; each call is
     * made with mIsLoading already set.
     */
    interface IFileSearch {
        void resetCurFiles();

        void sort(String search);

        void searchFiles(String search);

        void loadMore(String search);
    }
}
