/*
 * Shows a pad-style document picker: a collapsible list of source tabs on the left and, for the
 * chosen tab, either one of five child MyFileFolderPadFragment lists or, for tab 5, a navigation
 * host. Folder browsing keeps the current folder in mCurFileDataCache and its parents in
 * mBackStack, saves that path per tab through SpUtil so resetStack can reopen it, and caches
 * fetched pages in mCacheFiles by folder id. Children report clicks, searches, paging and
 * selections through listeners and the IFileSearch methods, which funnel into updateData, then
 * cacheFiles and updateContent. A chosen file becomes an UpimeObject inserted into the
 * application's current board before the activity finishes, except in the mini_book scene, which
 * downloads it and returns its local path as the activity result, and in multi-select mode, which
 * posts the selection on EventBus. onCreateView must read the arguments before init, because init
 * copies them into every child.
 */
package com.briretix.student.lib.doccenter.pad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.upime.UpimeObject;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.AiLessonRequest;
import cn.briretix.yxt.http.api.request.MyFileReq;
import com.briretix.student.lib.api.request.TeachFileReq;
import com.briretix.student.lib.api.request.XFilesReq;
import com.briretix.student.lib.api.response.AiLessonResponse;
import cn.briretix.yxt.http.api.response.MyFilesResp;
import com.briretix.student.lib.api.response.TeachGroupResp;
import com.briretix.student.lib.api.response.TeacherGroup;
import com.briretix.student.lib.api.response.XFiles;
import com.briretix.student.lib.api.response.XTeacherFiles;
import com.briretix.student.lib.base.BaseXFragment;
import com.briretix.student.lib.doccenter.ConstDef;
import com.briretix.student.lib.doccenter.pad.logic.ResourceCenterViewModel;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.model.DataCenterBean;
import com.briretix.student.lib.model.event.DataCenterMultiSelectEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.navigation.NavgationHelper;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件中心
 */
public class DataCenterPadFragment extends BaseXFragment implements MyFileFolderPadFragment.IFileSearch {


    /**
     * Back button for folder navigation; updateContent shows it only while mBackStack holds at
     * least one parent folder.
     */
    private ImageView ivFinish;
    private TextView tvTitle;

    /**
     * Left-hand tab list backed by mTabList through FileAdapter; mIvHide collapses and expands it.
     */
    private ListView listView;

    private ImageView mIvHide;
    /**
     * Number of child list fragments, one per tab index 0 to 4; tab 5 uses the navigation host
     * instead of a child from this list.
     */
    private static final int FRAGMENT_NUM = 5;
    /**
     * Tabs in fixed order, so a tab's position equals its DataCenterBean type (0 to 5);
     * getRootFileId, showFragment and adapter.getItem all rely on position and type matching.
     */
    private final List<DataCenterBean> mTabList = new ArrayList<>();

    /**
     * Child fragments indexed by tab position, rebuilt by init.
     */
    private final List<MyFileFolderPadFragment> fragments = new ArrayList<>();

    /**
     * Child currently shown; dealGetData and cacheFiles read its page, page size and sort key, so
     * it must be set before any request. showFragment leaves it unchanged when tab 5 is chosen.
     */
    private MyFileFolderPadFragment fragmentContent;

    private FileAdapter adapter;

    private final static String TAG = DataCenterPadFragment.class.getName();

    /**
     * Folder id to accumulated file list; a page 0 response replaces the entry and later pages are
     * appended to it. The teach_file and org_file labels also serve as keys for their group
     * listings.
     */
    private Map<String, List<FileCommon>> mCacheFiles = new HashMap<>();
    /**
     * Parent folders of the current one, with the direct parent on top; its contents are what gets
     * saved per tab as the browsing path.
     */
    private final Stack<FileDataCache> mBackStack = new Stack<>();
    /**
     * Folder now on screen, with its id, name and page counters; a fresh instance has no id until
     * resetStack fills in the tab's root id.
     */
    private FileDataCache mCurFileDataCache = new FileDataCache();

    private ConstraintLayout mRoot;

    private View view;

    /**
     * Only forwarded to each child's argument bundle.
     */
    private boolean mIsUploadFile = false;

    /**
     * Last selection reported by a child; created on first use, then cleared and refilled rather
     * than replaced.
     */
    private List<FileCommon> mSelectedList;
    private TextView mConfirmBtn;
    // 是否支持多选
    private boolean mIsSupportMultiSelect;

    /**
     * Set after the navigation graph is bound the first time tab 5 is shown, so the binding
     * happens once per fragment instance.
     */
    boolean mIsBind = false;
    private LoadingDialog loadingDialog;

    private StateLayout mSlLayout;
    // 场景：live_class(直播课堂);mini_book;assign_homework(布置作业)
    private String mScene = "";
    /**
     * Only forwarded to each child's argument bundle.
     */
    private boolean mIsShowAi;
    /**
     * mNavView and mContainer are shown alternately: the navigation host for tab 5, the title bar
     * with the child list for the others.
     */
    private View mNavView;
    private View mContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so any fragment of the same activity that uses this ViewModel
        // can publish a file choice that onViewCreated observes.
        mResViewModel = new ViewModelProvider(requireActivity()).get(ResourceCenterViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_datacenter, container, false);
        // Must run before init, which reads mRoot, listView and mConfirmBtn.
        initView(view);

        // With no arguments the flags stay false and mScene stays an empty string; getString may
        // also return null for a missing key, which initTabVisibility handles through
        // TextUtils.isEmpty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 文件上传
            mIsUploadFile = bundle.getBoolean("data_center_upload_file", false);
            // 场景：live_class(直播课堂);mini_book;assign_homework(布置作业)
            mScene = bundle.getString("data_center_scene");
            // 是否支持多选
            mIsSupportMultiSelect = bundle.getBoolean("multi_select");
            mIsShowAi = bundle.getBoolean("data_center_show_ai");
        }
        // Builds tabs and children from the flags just read; initTabVisibility then hides tabs by
        // scene.
        init();
        initTabVisibility();
        return view;
    }


    private void initView(View view) {
        mRoot = view.findViewById(R.id.root);
        ivFinish = view.findViewById(R.id.finish_iv);
        // Saves the stack as it is before popping, which is the path of the folder being returned
        // to: with parents [R, A] and current B, it saves R, A, then A becomes current; resetStack
        // later pushes R and A and pops A again.
        ivFinish.setOnClickListener(v -> {
            String savePath = FileDataSpCache.getPathList(mBackStack);
            YXTLog.i(TAG, "onBackClick: savePathList:" + savePath);
            SpUtil.setDocCenterPath(mCurrentTab, savePath);
            // When the stack is already empty, the screen falls back to a blank entry with no
            // folder id.
            if (!mBackStack.isEmpty()) {
                mCurFileDataCache = mBackStack.pop();
                ivFinish.setVisibility(View.VISIBLE);
            } else {
                mCurFileDataCache = new FileDataCache();
                ivFinish.setVisibility(View.GONE);
            }
            // Restores the page counters stored for that folder when selectDirs left it; entries
            // rebuilt by resetStack carry zeros.
            fragmentContent.setPage(mCurFileDataCache.getCurPage(), mCurFileDataCache.getTotalPage());
            // A folder whose list is still cached is redrawn without a request; otherwise it is
            // fetched.
            if (getCurFiles().isEmpty()) {
                updateData(mCurFileDataCache.getFileId(), "");
            } else {
                updateContent();
            }

            // Leaving a folder drops the selection: onSelectClick(null) clears it and disables the
            // confirm button, and the event tells children to reset their multi-select state.
            if (mIsSupportMultiSelect) {
                onSelectClick(null);
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
        });
        TextView finish_tv = view.findViewById(R.id.finish_tv);
        finish_tv.setOnClickListener(v -> {
            // Closes the picker without setting a result.
            getActivity().finish();
        });
        tvTitle = view.findViewById(R.id.title_tv);
        mConfirmBtn = view.findViewById(R.id.confirm_btn);
        // Posts the selection before finishing; setCanSend keeps the button unclickable while
        // nothing is selected.
        mConfirmBtn.setOnClickListener(v -> {
            onSelectMulti();
            getActivity().finish();
        });
        listView = view.findViewById(R.id.lv_file);
        mIvHide = view.findViewById(R.id.iv_hide);
        // Toggles the tab list; the arrow is turned -90 degrees while the list is hidden.
        mIvHide.setOnClickListener(v -> {
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
                mIvHide.setRotation(-90f);
            } else {
                listView.setVisibility(View.VISIBLE);
                mIvHide.setRotation(0f);
            }
        });
        mSlLayout = view.findViewById(R.id.sl_error);
        mNavView = view.findViewById(R.id.nav_host_fragment);
        mContainer = view.findViewById(R.id.title_rl);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Choices arriving through the shared ViewModel take the same path as clicks in a child;
        // the observer ends with this fragment's view lifecycle.
        mResViewModel.getSelectFileCommon().observe(getViewLifecycleOwner(), fileCommon -> {
            solveFileCommon(fileCommon);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in init, which runs on each onCreateView.
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    /**
     * Tabs 0 to 2 take their root folder ids from the user object and yield null when there is
     * none; tabs 3 and 4 return their localized labels, which dealGetData matches to pick the
     * group endpoints; any other index, including 5, yields null.
     */
    private String getRootFileId(int index) {
        String id = null;
        switch (index) {
            case 0:
                id = mainApplication.getUser_2() == null ? null : mainApplication.getUser_2().getMyFav();
                break;
            case 1:
                id = mainApplication.getUser_2() == null ? null : mainApplication.getUser_2().getMyMini();
                break;
            case 2:
                id = mainApplication.getUser_2() == null ? null : mainApplication.getUser_2().getMyFile();
                break;
            case 3:
                id = mContext.getString(R.string.teach_file);
                break;
            case 4:
                id = mContext.getString(R.string.org_file);
                break;
        }
        return id;
    }

    /**
     * Loads a page of fileId, caches it under that id, then redraws from the current folder; both
     * completion and error refresh the title.
     */
    private void updateData(String fileId, String key) {
        dealGetData(fileId, key, new Observer<MyFilesResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MyFilesResp files) {
                cacheFiles(fileId, files);
                updateContent();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                YXTLog.e(TAG, e.getMessage());
                // On failure the cache and list stay unchanged; only the title is filled in if it
                // is empty.
                updateNavigationBarindex();
            }

            @Override
            public void onComplete() {
                updateNavigationBarindex();
            }
        });
    }

    /**
     * 处理获取数据逻辑
     *
     * @param fileId 文件id
     * @param key    搜索关键词
     * @param o      观察者
     */
    private void dealGetData(String fileId, String key, Observer<MyFilesResp> o) {
        // Paging and sorting come from the visible child at call time, so a child must update its
        // page before calling loadMore; key is the search text, empty for plain listing.
        int curPage = fragmentContent.getCurPage();
        int pageSize = fragmentContent.getPageSize();
        String sortKey = fragmentContent.getSortKey();
        if (TextUtils.equals(fileId, mContext.getString(R.string.teach_file))) {
            // 获取教学组文件
            RetrofitHelper.getService().getTeacherGroup(new TeachFileReq(curPage, pageSize, sortKey, key))
                    .map(new Function<TeachGroupResp, MyFilesResp>() {
                        @Override
                        public MyFilesResp apply(@NonNull TeachGroupResp teachGroupResp) throws Exception {
                            // Each teaching group becomes an entry named after the group, created
                            // with the fixed value 1000 and the group's teaching directory id, so
                            // opening it browses that directory through getMyFile2. A null
                            // response or list leaves the result's list unset, and cacheFiles then
                            // ignores it.
                            MyFilesResp myFilesResp = new MyFilesResp();
                            List<FileCommon> mList = new ArrayList<>();
                            if (teachGroupResp != null && teachGroupResp.getList() != null) {
                                for (TeacherGroup teacher : teachGroupResp.getList()) {
                                    if (teacher == null) {
                                        continue;
                                    }
                                    String fileName = teacher.getGroupName();
                                    String fileId = teacher.getTeachingDir();
                                    FileCommon fileCommon = new FileCommon(fileName, 1000, fileId);
                                    mList.add(fileCommon);
                                }
                                // The total is copied only when a list was present.
                                myFilesResp.setTotal(teachGroupResp.getTotal());
                                myFilesResp.setList(mList);
                            }
                            return myFilesResp;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(o);
        } else if (TextUtils.equals(fileId, mContext.getString(R.string.org_file))) {
            // 获取学校文件
            mainApplication.getToken();
            // School files are mapped like teaching groups, with task count and creation time also
            // copied onto each entry.
            RetrofitHelper.getService().getTeacherGroupXFiles(new XFilesReq(curPage, pageSize, sortKey, key))
                    .map(new Function<XTeacherFiles, MyFilesResp>() {
                        @Override
                        public MyFilesResp apply(@NonNull XTeacherFiles teachGroupResp) throws Exception {
                            MyFilesResp myFilesResp = new MyFilesResp();
                            List<FileCommon> mList = new ArrayList<>();
                            // A null response or list returns an empty result without total or
                            // list.
                            if (teachGroupResp == null) {
                                return myFilesResp;
                            }
                            List<XFiles> list = teachGroupResp.getList();
                            if (list == null) {
                                return myFilesResp;
                            }
                            for (XFiles bean : list) {
                                if (bean == null) {
                                    continue;
                                }
                                String fileName = bean.getName();
                                String fileId = bean.getFileId();
                                FileCommon fileCommon = new FileCommon(fileName, 1000, fileId);
                                fileCommon.setTaskNum(bean.getTaskNum());
                                fileCommon.setCreateAt(bean.getCreateAt());
                                mList.add(fileCommon);
                            }
                            myFilesResp.setTotal(teachGroupResp.getTotal());
                            myFilesResp.setList(mList);
                            return myFilesResp;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(o);
        } else {
            // Any other id, such as a tab's root folder or an opened folder, is listed directly;
            // AutoDispose ends the request with this fragment's lifecycle.
            RetrofitHelper.getService().getMyFile2(new MyFileReq(fileId, curPage, pageSize, sortKey, key))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(o);
        }
    }

    private void init() {
        EventBus.getDefault().register(mEventListener);
        // mutate gives this view its own drawable state, so setting the color does not change
        // other views sharing the same background resource.
        GradientDrawable drawableBackground = (GradientDrawable) mRoot.getBackground();
        drawableBackground.mutate();
        drawableBackground.setColor(Color.WHITE);

        // Tabs are rebuilt on each init; the sixth tab exists only while the organisation setting
        // getTeaching is true.
        mTabList.clear();
        mTabList.add(new DataCenterBean(0, mContext.getString(R.string.my_collect), R.drawable.collection_folder_icon));
        mTabList.add(new DataCenterBean(1, mContext.getString(R.string.my_mini), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(2, mContext.getString(R.string.my_file), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(3, mContext.getString(R.string.teach_file), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(4, mContext.getString(R.string.org_file), R.drawable.file_type_folder));
        //个人说课
        if (OrgSettingUtil.Companion.getInstance().getTeaching()) {
            mTabList.add(new DataCenterBean(5, mContext.getString(R.string.teaching_material), R.drawable.file_type_folder));
        }
        // Restores the last tab, defaulting to 2 (my files). The saved index can exceed the list,
        // for example 5 after the setting was turned off; then the default tab is shown.
        mCurrentTab = SpUtil.getDocCenterTab(DEFAULT_TAB);

        // 防止数组越界
        if (mTabList.size() <= mCurrentTab) {
            mCurrentTab = DEFAULT_TAB;
        }
        // The selected flag is set before the adapter is created so the first drawing shows it.
        mTabList.get(mCurrentTab).setSelected(true);
        adapter = new FileAdapter(mTabList, mContext);
        listView.setAdapter(adapter);
        // Old children are removed first so a repeated init on a new view does not stack
        // duplicates in fl_container.
        for (MyFileFolderPadFragment oldFragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(oldFragment).commit();
        }
        fragments.clear();
        for (int i = 0; i < FRAGMENT_NUM; i++) {
            // Each child gets its tab index and its own bundle carrying the upload, scene,
            // multi-select and AI flags.
            MyFileFolderPadFragment fragment = new MyFileFolderPadFragment(i);
            Bundle bundle = new Bundle();
            bundle.putBoolean("data_center_upload_file", mIsUploadFile);
            bundle.putString("data_center_scene", mScene);
            bundle.putBoolean("multi_select", mIsSupportMultiSelect);
            bundle.putBoolean("data_center_show_ai", mIsShowAi);
            fragment.setArguments(bundle);
            // Three channels back to this fragment: item clicks go to solveFileCommon, search,
            // paging and sort go to the IFileSearch methods, and selection changes go to
            // onSelectClick.
            fragment.setLisener(fileCommon -> {
                solveFileCommon(fileCommon);
            });
            fragment.setFileListen(this);
            fragment.setSelectListener(this::onSelectClick);
            // Every child is added; showFragment then hides all but the current one.
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            fragments.add(fragment);
        }
        // Sets fragmentContent and, for tabs 0 to 4, already runs resetStack and a request through
        // swichIndex.
        showFragment(mCurrentTab);

        // The confirm button appears only in multi-select mode and starts dimmed and unclickable.
        mConfirmBtn.setVisibility(mIsSupportMultiSelect ? View.VISIBLE : View.GONE);
        // 默认不能点击
        setCanSend(false);
        // Clicking the current tab does nothing. Otherwise the new tab is saved and its saved path
        // cleared before showFragment, whose resetStack reads that path; for example, moving from
        // tab 2 to tab 4 stores tab 4 with an empty path.
        adapter.setOnItemClick(position -> {
            if (mCurrentTab == position) return;
            mCurrentTab = position;
            SpUtil.setDocCenterTab(position);
            SpUtil.setDocCenterPath(position, "");
            if (mIsSupportMultiSelect) {
                onSelectClick(null);
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
            // Only the clicked position keeps its selected flag.
            if (!ObjectUtils.isEmpty(mTabList)) {
                for (int index = 0; index < mTabList.size(); index++) {
                    DataCenterBean item = mTabList.get(index);
                    if (item == null) {
                        continue;
                    }
                    item.setSelected(position == index);
                }
                adapter.notifyDataSetChanged();
            }
            showFragment(position);
        });
        // resetStack runs again here; with tab 5 current it only rebuilds the stack, since it
        // skips the request for that tab.
        resetStack();
    }

    /**
     * Tab 5 swaps the title bar and child list for the navigation host; other tabs pick their
     * child, hide the rest, swap the views back and reset folder path and search.
     */
    private void showFragment(int position) {
        if (position == 5) {
            mNavView.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            if (!mIsBind) {
                // The navigation host is declared in the layout, so it is looked up by id and
                // bound to the navlist graph starting at fragment_teaching_group_ready.
                NavHostFragment navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
                NavgationHelper.Companion.getINSTANCE().bindNavigation(getContext(), navHostFragment, R.navigation.navlist, R.id.fragment_teaching_group_ready, new Bundle());
                mIsBind = true;
            }
        } else {
            fragmentContent = fragments.get(position);
            showFragment();
            mContainer.setVisibility(View.VISIBLE);
            mNavView.setVisibility(View.GONE);
            swichIndex();
        }
    }

    /**
     * 根据添加资源的场景,隐藏部分tab
     */
    private void initTabVisibility() {
        // Only toggles each tab's show flag by type. With no scene, live_class or mini_book, tabs
        // 0 and 1 are hidden; assign_homework hides tabs 3 and 5; any other scene keeps all tabs.
        if (ObjectUtils.isEmpty(mTabList)) {
            return;
        }
        if (TextUtils.isEmpty(mScene)) {
            for (DataCenterBean item : mTabList) {
                if (item == null) {
                    continue;
                }
                // 隐藏 我的收藏 和 我的迷你书
                if ((item.getType() == 0 || item.getType() == 1)) {
                    item.setShow(false);
                }
            }
            return;
        }
        // Reached only with a non-empty scene, so a null mScene never reaches this String switch,
        // which would throw on null.
        switch (mScene) {
            // 直播课堂
            case "live_class":
                for (DataCenterBean item : mTabList) {
                    if (item == null) {
                        continue;
                    }
                    // 隐藏 我的收藏 和 我的迷你书
                    if ((item.getType() == 0 || item.getType() == 1)) {
                        item.setShow(false);
                    }
                }
                break;
            case "mini_book":
                for (DataCenterBean item : mTabList) {
                    if (item == null) {
                        continue;
                    }
                    // 隐藏 我的收藏 和 我的迷你书
                    if ((item.getType() == 0 || item.getType() == 1)) {
                        item.setShow(false);
                    }
                }
                break;
            // 布置作业
            case "assign_homework":
                for (DataCenterBean item : mTabList) {
                    if (item == null) {
                        continue;
                    }
                    // 隐藏 教学组文件 和 教材
                    if ((item.getType() == 3 || item.getType() == 5)) {
                        item.setShow(false);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Null is ignored; folders open in place and clear any multi-selection, while any other entry
     * goes to selectUpimeFile.
     */
    private void solveFileCommon(FileCommon fc) {
        if (fc == null) {
            return;
        }
        if (fc.getType() == FileType.DIR) {
            selectDirs(fc);
            if (mIsSupportMultiSelect) {
                onSelectClick(null);
                // 重置多选全选状态
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
        } else {
            selectUpimeFile(fc);
        }
    }

    /**
     * Checks run in order: the mini_book scene handles every file type after the FileProcess
     * check, mini-book entries are then ignored, AI video lessons go to insertAiBook with type 7,
     * and the rest are matched by their lowercased name, so ".PDF" matches ".pdf"; the ConstDef
     * checks receive the name as stored.
     */
    private void selectUpimeFile(FileCommon fc) {
        if (fc == null || TextUtils.isEmpty(fc.getName())) {
            return;
        }
        String name = fc.getName().toLowerCase();
        if (TextUtils.equals("mini_book", mScene)) {
            if (!FileProcess.fileCanOperation(getActivity(), name, fc.getSize())) {
                return;
            }
            getMiniBookFile(fc);
            return;
        }
        if (fc.isMiniBook()) {
            return;
        }
        if (fc.isVideoAiBook()) {
            insertAiBook(fc, 7);
            return;
        }
        if (ConstDef.isPpt(mContext, fc.getName())) { // PPT文件格式
            int type;
            // Maps the PPT convert type to the board type: 17 gives 10, 21 gives 11, anything else
            // gives 1.
            if (fc.getPptConvertType() == 17) {
                type = 10;
            } else if (fc.getPptConvertType() == 21) {
                type = 11;
            } else {
                type = 1;
            }
            insetFileObject(fc, type);
        } else if (ConstDef.isAudio(mContext, fc.getName()) || ConstDef.isVideo(mContext, fc.getName())) {
            // 添加音视频到画板
            UpimeObject upimeObject = new UpimeObject();
            // Media entries carry four values: source tag, file id, location path and location.
            // Audio is type 6 tagged "oss"; video is type 7 tagged "ossvideo" for ALI_OSS files
            // and "polyvideo" otherwise.
            List info = new ArrayList();
            if (ConstDef.isAudio(mContext, fc.getName())) {
                upimeObject.type = 6;
                info.add(0, "oss");
            } else {
                upimeObject.type = 7;
                if (fc.getType() == FileType.ALI_OSS) {
                    info.add(0, "ossvideo");
                } else {
                    info.add(0, "polyvideo");
                }
            }
            info.add(1, fc.getMyid());
            info.add(2, fc.getLocationPath());
            info.add(3, fc.getLocation());
            upimeObject.title = name;
            upimeObject.info = info;
            // With no current board nothing is inserted, yet the activity still finishes.
            if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
            }
            finish();
        } else if (name.endsWith(".pdf")) {
            //使用内置pdf文件预览器 1是内置
            if (mainApplication.getFileShowTYpe() == 1) {
                insetFileObject(fc, 3);
            } else {
                previewPdfFile(fc);
            }
        } else if (name.endsWith(".jpg") || name.endsWith("png") || name.endsWith(".jpeg")) {
            // Images are downloaded first and inserted by local path in previewImage.
            previewImage(fc);

        } else if (name.endsWith(".gif")) {
            // GIFs are downloaded and inserted as the same board type as still images.
            previewGif(fc);
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            //使用内置word文件预览器 1是内置
            if (mainApplication.getFileShowTYpe() == 1) {
                insetFileObject(fc, 8);
            } else {
                previewDoc(fc, 4);
            }
        } else if (name.endsWith(".xls") || name.endsWith("xlsx")) {
            //使用内置excel文件预览器
            if (mainApplication.getFileShowTYpe() == 1) {
                insetFileObject(fc, 9);
            } else {
                previewDoc(fc, 5);
            }
        } else if (FileType.INSTANCE.isPb(fc.getType())) {
            // PB文件格式
            UpimeObject upimeObject = new UpimeObject();
            // PB files use the same four-value info layout as audio, tagged "oss", with board type
            // 12.
            List info = new ArrayList();
            upimeObject.type = 12;
            info.add(0, "oss");
            info.add(1, fc.getMyid());
            info.add(2, fc.getLocationPath());
            info.add(3, fc.getLocation());
            upimeObject.title = name;
            upimeObject.info = info;
            if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
            }
            finish();
        } else {
            // Unsupported types show a toast and still close the picker.
            ToastUtil.showShort(getContext(), R.string.not_support);
            finish();
        }
    }

    /**
     * A null or empty list dims the confirm button and clears the stored selection; the entries
     * are copied so the stored list is not the caller's list object.
     */
    private void onSelectClick(List<FileCommon> list) {
        setCanSend(!ObjectUtils.isEmpty(list));
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        } else {
            mSelectedList.clear();
        }
        if (list != null) {
            mSelectedList.addAll(list);
        }
    }

    /**
     * Nothing is posted when the selection is empty. The posted list is a copy, but the entries
     * themselves are shared, so clearing their selected flags also clears them in the children's
     * lists.
     */
    private void onSelectMulti() {
        if (ObjectUtils.isEmpty(mSelectedList)) {
            return;
        }
        List<FileCommon> multiSelectedList = new ArrayList<>();
        multiSelectedList.addAll(mSelectedList);
        resetMultiSelectedData(multiSelectedList);

        EventBus.getDefault().post(new DataCenterMultiSelectEvent(multiSelectedList, null));
    }

    /**
     * 重置多选完成之后数据
     *
     * @param list 多选数据
     */
    private List<FileCommon> resetMultiSelectedData(List<FileCommon> list) {
        // Works in place and returns the same list; null entries are skipped.
        if (ObjectUtils.isEmpty(list)) {
            return list;
        }
        for (FileCommon item : list) {
            if (item == null) {
                continue;
            }
            item.setSelected(false);
        }
        return list;
    }

    /**
     * Inserts a cloud file by reference: info holds "cf" and the file id, plus a third value 1 for
     * types 8 and 9; types 3, 8 and 9 also carry the converted page count. For example, a .docx
     * with file show type 1 gives type 8, info ["cf", id, 1] and totalsPages set.
     */
    private void insetFileObject(FileCommon fc, int type) {
        String name = fc.getName().toLowerCase();
        UpimeObject upimeObject = new UpimeObject();
        List info = new ArrayList();
        info.add(0, "cf");
        info.add(1, fc.getMyid());
        if (type == 8 || type == 9) {
            info.add(2, 1);
        }
        upimeObject.info = info;
        upimeObject.title = name;
        upimeObject.type = type;
        if (type == 3 || type == 8 || type == 9) {
            upimeObject.totalsPages = fc.pdfConvertPages;
        }

        if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
            MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
        }
        finish();
    }

    /**
     * Downloads the document and inserts its local path flagged for PDF conversion; the given type
     * is 4 for Word or 5 for Excel.
     */
    private void previewDoc(FileCommon fc, int type) {
        mSlLayout.showLoading();
        OSSHelper.downloadFile(getContext(), fc.getName(), fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String s) {
                // A result arriving after the fragment has left the screen is dropped without
                // inserting or finishing.
                if (!isVisible()) {
                    return;
                }
                UpimeObject upimeObject = new UpimeObject();
                upimeObject.shouldConvertToPdf = true;
                upimeObject.info = s;
                upimeObject.title = fc.getName();
                upimeObject.type = type;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                }
                finish();
            }

            @Override
            public void onError() {
                downloadFail();
            }
        });
    }

    /**
     * Inserts the downloaded PDF as type 3 with the local path as info, unlike the by-id route in
     * insetFileObject.
     */
    private void previewPdfFile(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        OSSHelper.downloadFile(getContext(), fc.getName(), fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String s) {
                if (!isVisible()) {
                    return;
                }
                UpimeObject upimeObject = new UpimeObject();
                upimeObject.info = s;
                upimeObject.title = fc.getName();
                upimeObject.type = 3;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                }
                finish();
            }

            @Override
            public void onError() {
                YXTLog.e(TAG, "Failed to download PDF: " + fc.getLocation());
                downloadFail();
            }
        });
    }

    /**
     * Clears the loading state and shows a toast; the picker stays open for another choice.
     */
    private void downloadFail() {
        mSlLayout.showContent();
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    /**
     * Returns the local path under "selected_datacenter_label" with RESULT_OK; reached only from
     * getMiniBookFile in the mini_book scene.
     */
    private void resultFinish(String location) {
        mSlLayout.showContent();
        Intent intent = new Intent();
        intent.putExtra("selected_datacenter_label", location);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Expects an already lowercased name.
     */
    private boolean isWord(String fileName) {
        return fileName.endsWith(".doc") || fileName.endsWith(".docx");
    }

    /**
     * Word files go through OSSHelper.getPdf, whose callbacks are switched to the UI thread and
     * skipped once the activity is gone; other files are downloaded directly. Either way the local
     * path is returned with resultFinish.
     */
    private void getMiniBookFile(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        String name = fc.getName().toLowerCase();
        if (isWord(name)) {
            OSSHelper.getPdf(getContext(), fc, new OSSHelper.DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish(String path) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultFinish(path);
                            }
                        });
                    }
                }

                @Override
                public void onFileExist(String path) {

                }

                @Override
                public void onFail(String error) {
                    YXTLog.d(TAG, name + "  文件下载失败");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> downloadFail());
                    }
                }
            });
        } else {
            OSSHelper.downloadFile(getContext(), fc.getName(), fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
                @Override
                public void onSuccess(String path) {
                    if (!isVisible()) {
                        return;
                    }
                    resultFinish(path);
                }

                @Override
                public void onError() {
                    YXTLog.d(TAG, name + "  文件下载失败");
                    downloadFail();
                }
            });
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.finish();
    }

    /**
     * An empty path from the download is ignored, as is a result arriving while the fragment is
     * not visible; otherwise the image is inserted as type 2.
     */
    private void previewImage(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        OSSHelper.downloadFile(getContext(), fc.getName(), fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (!isVisible()) {
                    return;
                }
                UpimeObject upimeObject = new UpimeObject();
                upimeObject.info = s;
                upimeObject.title = fc.getName();
                upimeObject.type = 2;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                }
                finish();
            }

            @Override
            public void onError() {
                YXTLog.e(TAG, "Failed to download image: " + fc.getLocation());
                downloadFail();
            }

        });

    }

    /**
     * Same flow as previewImage, with the GIF also inserted as type 2.
     */
    private void previewGif(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        OSSHelper.downloadFile(getContext(), fc.getName(), fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String s) {
                if (!isVisible()) {
                    return;
                }
                UpimeObject upimeObject = new UpimeObject();
                upimeObject.info = s;
                upimeObject.title = fc.getName();
                upimeObject.type = 2;
                if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                    MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                }
                finish();
            }

            @Override
            public void onError() {
                YXTLog.e(TAG, "Failed to download GIF: " + fc.getLocation());
                downloadFail();
            }
        });
    }


    /**
     * An empty key, null response or missing list is ignored. The response total is stored as the
     * current entry's totalPage. Page 0 replaces the folder's cached list; a later page appends to
     * it, so two pages of 20 leave 40 cached entries.
     */
    private void cacheFiles(String key, MyFilesResp files) {
        if (TextUtils.isEmpty(key) || files == null || files.getList() == null) {
            return;
        }
        int curPage = fragmentContent.getCurPage();
        List<FileCommon> list = files.getList();
        mCurFileDataCache.setTotalPage(files.getTotal());
        if (curPage == 0) {
            mCacheFiles.put(key, list);
        } else {
            List<FileCommon> cacheList = mCacheFiles.get(key);
            cacheList.addAll(list);
        }
    }

    /**
     * Reloads the tab's saved path, then clears the shown child's search state.
     */
    private void swichIndex() {
        resetStack();
        searchReset();
    }

    private void searchReset() {
        if (fragmentContent != null) {
            fragmentContent.resetSearch();
        }
    }

    /**
     * Fills the title from the tab name only when the current entry has no name, which is the case
     * at a tab's root; the name is also stored on the entry so later redraws keep it.
     */
    private void updateNavigationBarindex() {
        if (adapter != null) {
            DataCenterBean item = adapter.getItem(mCurrentTab);
            if (TextUtils.isEmpty(mCurFileDataCache.getFileName())) {
                mCurFileDataCache.setFileName(item.getName());
                tvTitle.setText(item.getName());
            }
        }
    }

    /**
     * A separate object serves as the EventBus subscriber; a REFRESH_DATA_CENTER event reloads the
     * current folder with the child's current page and sort.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            if (SyncEvent.REFRESH_DATA_CENTER == event) {
                updateData(mCurFileDataCache.getFileId(), "");
            }
        }
    };


    /**
     * A null entry means the tab's root. The current page is stored before pushing, so the back
     * button can restore it. The saved path includes the target folder, and the new entry and the
     * child both start at page 0, so the first response replaces the cache.
     */
    private void selectDirs(FileCommon fc) {
        String targetFileId = fc == null ? getRootFileId(mCurrentTab) : fc.getMyid();
        String name = fc == null ? "" : fc.getName();
        mCurFileDataCache.setCurPage(fragmentContent.getCurPage());
        mBackStack.push(mCurFileDataCache);
        YXTLog.i(TAG, "selectDirs: push " + mCurFileDataCache);
        String savePathList = FileDataSpCache.getPathList(mBackStack, targetFileId, name);
        YXTLog.i(TAG, "selectDirs: savePath:" + savePathList + ", fileName = " + name);
        SpUtil.setDocCenterPath(mCurrentTab, savePathList);
        mCurFileDataCache = new FileDataCache(targetFileId, name, 0, 0);
        fragmentContent.setPage(0, 0);

        updateData(mCurFileDataCache.getFileId(), "");
    }

    //重置栈
    private void resetStack() {
        // Rebuilds navigation from the saved path: every entry is pushed in order and the last is
        // popped as current, so with entries R, A, B the stack holds [R, A] and B is shown. Page
        // counters start at zero, and an entry without an id gets the tab's root id, or an empty
        // string when there is none.
        mBackStack.clear();
        mCurFileDataCache = new FileDataCache();
        String path = SpUtil.getDocCenterPath(mCurrentTab);
        FileDataSpCache.parsePath(path)
                .forEach(v -> mBackStack.push(new FileDataCache(v.getFileId(), v.getFileName(), 0, 0)));

        if (!mBackStack.isEmpty()) {
            mCurFileDataCache = mBackStack.pop();
        }

        YXTLog.i(TAG, "resetStack getPath: " + path);
        if (TextUtils.isEmpty(mCurFileDataCache.getFileId())) {
            String rootFileId = getRootFileId(mCurrentTab);
            mCurFileDataCache.setFileId(rootFileId == null ? "" : rootFileId);
        }
        YXTLog.i(TAG, "resetStack mCurFileDataCache: " + mCurFileDataCache);
        YXTLog.i(TAG, "resetStack after reset: " + FileDataSpCache.getPathList(mBackStack));
        // Tab 5 is browsed through the navigation host, so no list request is made for it.
        if (mCurrentTab != 5) {
            updateData(mCurFileDataCache.getFileId(), "");
        }
    }

    /**
     * Hands the current folder id and its cached list to the visible child, sets the title, and
     * shows the back button only while there are parent folders.
     */
    private void updateContent() {
        if (mCurFileDataCache == null) {
            return;
        }
        if (fragmentContent != null) {
            fragmentContent.setDirId(mCurFileDataCache.getFileId());
            fragmentContent.setData(getCurFiles(), mCurFileDataCache.getTotalPage());
        }
        tvTitle.setText(mCurFileDataCache.getFileName());

        if (mBackStack.isEmpty()) {
            ivFinish.setVisibility(View.GONE);
        } else {
            ivFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty list when the current entry has no id or nothing is cached; otherwise it
     * returns the cached list itself, the same object cacheFiles later appends to.
     */
    private List<FileCommon> getCurFiles() {
        List<FileCommon> data = new ArrayList<>();
        if (mCurFileDataCache != null && !TextUtils.isEmpty(mCurFileDataCache.getFileId())) {
            data = mCacheFiles.get(mCurFileDataCache.getFileId());
            if (data == null) {
                data = new ArrayList<>();
            }
        }
        return data;

    }

    /**
     * Blank search text is ignored; clearing a search goes through resetCurFiles. Results are
     * cached under the folder id like a normal listing.
     */
    @Override
    public void searchFiles(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        updateData(mCurFileDataCache.getFileId(), key);
    }

    /**
     * Reloads the current folder without search text.
     */
    @Override
    public void resetCurFiles() {
        updateData(mCurFileDataCache.getFileId(), "");
    }

    /**
     * The child advances its page before calling, since dealGetData reads the page from it; key
     * keeps any active search text.
     */
    @Override
    public void loadMore(String key) {
        updateData(mCurFileDataCache.getFileId(), key);
    }

    /**
     * The argument goes out as the search text; the sort order itself is read from the child's
     * getSortKey.
     */
    @Override
    public void sort(String key) {
        updateData(mCurFileDataCache.getFileId(), key);
    }

    /**
     * Index into mTabList and fragments, with 5 meaning the navigation tab; DEFAULT_TAB is a
     * static constant, so this initializer may use it even though it is declared below.
     */
    private int mCurrentTab = DEFAULT_TAB;

    private static final int DEFAULT_TAB = 2;

    /**
     * Disabled means 0.4 alpha and not clickable; the null check covers calls made before
     * initView.
     */
    private void setCanSend(boolean isCanSend) {
        if (mConfirmBtn != null) {
            mConfirmBtn.setAlpha(isCanSend ? 1.0f : 0.4f);
            mConfirmBtn.setClickable(isCanSend);
        }
    }


    /**
     * Activity-scoped ViewModel set in onCreate and observed in onViewCreated.
     */
    ResourceCenterViewModel mResViewModel;

    /**
     * Fetches the lesson's tests and votes and attaches them to one video object as a single list,
     * tests first, then votes. A failed request is logged and reported as a failed download.
     */
    private void insertAiBook(FileCommon fc, int type) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        // The lesson is looked up by the file's get_id value rather than its getMyid id used for
        // the video source.
        AiLessonRequest request = new AiLessonRequest(fc.get_id());
        RetrofitHelper.getService().getTestsForLesson(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Observer<AiLessonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AiLessonResponse aiLessonResponse) {
                        YXTLog.i(TAG, "Get AI lesson information success. " + JSON.toJSONString(aiLessonResponse));
                        List<AiLessonResponse.TestInfo> tests = aiLessonResponse.getTests();
                        List<AiLessonResponse.VoteInfo> votes = aiLessonResponse.getVotes();
                        List<UpimeObject.AiTeachingInfo> aiList = new ArrayList<>();
                        // Null entries are skipped and each test becomes a TYPE_TEST item with its
                        // time, option count and answers.
                        if (!ObjectUtils.isEmpty(tests)) {
                            for (AiLessonResponse.TestInfo item : tests) {
                                if (item == null) {
                                    continue;
                                }
                                UpimeObject.AiTeachingInfo testInfo = new UpimeObject.AiTeachingInfo(
                                        item.getTime(),
                                        UpimeObject.AiTeachingInfo.TYPE_TEST,
                                        item.getOptionCount(),
                                        item.getAnswers());
                                aiList.add(testInfo);
                            }
                        }
                        // Votes follow the tests in the same list, each as a TYPE_VOTE item with
                        // its time, title and options.
                        if (!ObjectUtils.isEmpty(votes)) {
                            for (AiLessonResponse.VoteInfo item : votes) {
                                if (item == null) {
                                    continue;
                                }
                                UpimeObject.AiTeachingInfo testInfo = new UpimeObject.AiTeachingInfo(
                                        item.getTime(),
                                        UpimeObject.AiTeachingInfo.TYPE_VOTE,
                                        item.getTitle(),
                                        item.getOptions());
                                aiList.add(testInfo);
                            }
                        }
                        String title = fc.getName();
                        String name = title.toLowerCase();
                        UpimeObject upimeObject = new UpimeObject();
                        List info = new ArrayList();
                        // The video object reuses the media info layout: source tag, file id,
                        // location path and location, with the tag chosen by whether the file is
                        // ALI_OSS.
                        upimeObject.type = type;
                        if (fc.getType() == FileType.ALI_OSS) {
                            info.add(0, "ossvideo");
                        } else {
                            info.add(0, "polyvideo");
                        }
                        info.add(1, fc.getMyid());
                        info.add(2, fc.getLocationPath());
                        info.add(3, fc.getLocation());
                        upimeObject.title = name;
                        upimeObject.info = info;
                        upimeObject.mAiTeachingList = aiList;
                        // Inserted only when a board is current; the activity finishes either way.
                        if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                            MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                        }
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        YXTLog.e(TAG, "Get AI lesson information failed. " + e);
                        // Request failures reuse the download-failure handling: loading ends and a
                        // toast is shown.
                        downloadFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * Hides all five children and then shows fragmentContent, each in its own transaction
     * committed in that order.
     */
    private void showFragment() {
        for (int index = 0; index < fragments.size(); index++) {
            MyFileFolderPadFragment tempFragment = fragments.get(index);
            getChildFragmentManager().beginTransaction().hide(tempFragment).commit();
        }
        getChildFragmentManager().beginTransaction().show(fragmentContent).commit();
    }


}
