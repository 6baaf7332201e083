/*
 * Runs a tabbed document picker: a left list of source tabs (collection, mini, my files,
 * teaching-research groups, organization files and, when enabled, teaching material) and one
 * MyFileFolderPadFragment child per list tab that shows the current folder. Folder navigation
 * lives in mBackStack plus mCurFileDataCache, listings are cached in mCacheFiles by folder id, and
 * each tab's path is saved through SpUtil so reopening restores the last folder. Fetches go
 * updateData to dealGetData to cacheFiles to updateContent. A picked file is inserted through the
 * Upime controller or returned as an activity result, then the activity finishes; multi-select
 * posts the collected files on confirm.
 */
package cn.briretix.yxt.doccenter.pad;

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
import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.homework.FileProcess;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.model.event.DataCenterMultiSelectEvent;
import cn.briretix.yxt.base.navigation.NavgationHelper;
import cn.briretix.yxt.base.navigation.file.FileDataCache;
import cn.briretix.yxt.base.navigation.file.FileDataSpCache;
import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.doccenter.OrgFileInfoUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.model.DataCenterBean;
import cn.briretix.yxt.doccenter.pad.adapter.FileAdapter;
import cn.briretix.yxt.doccenter.viewmodel.ResourceCenterViewModel;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.AiLessonRequest;
import cn.briretix.yxt.http.api.request.MyFileReq;
import cn.briretix.yxt.http.api.request.OrgFileListReq;
import cn.briretix.yxt.http.api.request.OrgFileReq;
import cn.briretix.yxt.http.api.request.TeachFileReq;
import cn.briretix.yxt.http.api.response.AiLessonResponse;
import cn.briretix.yxt.http.api.response.MyFilesResp;
import cn.briretix.yxt.http.api.response.OrgFileInfo;
import cn.briretix.yxt.http.api.response.OrgFileListInfo;
import com.briretix.student.lib.api.response.TeacherGroup;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.http.util.oss.OSSHelper;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import com.google.gson.Gson;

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
 * Implements IFileSearch for every child, so search, paging, sorting and reset requests from the
 * list come back here and re-run updateData on the current folder.
 */
public class DataCenterPadFragment extends BaseWebViewFragment implements MyFileFolderPadFragment.IFileSearch {
    private static final String TAG = DataCenterPadFragment.class.getName();
    private View view;
    private ConstraintLayout mRoot;
    private ImageView ivFinish;
    private TextView tvTitle;
    private ListView listView;
    /**
     * Tabs are added in type order, so a tab's list position equals its type; initTabVisibility
     * only flips show flags and never removes entries, which keeps that equality.
     */
    private final List<DataCenterBean> mTabList = new ArrayList<>();
    private FileAdapter adapter;
    private MyFileFolderPadFragment fragmentContent;
    /**
     * One child per list tab 0 to 4, created in init; tab 5 uses the navigation host instead and
     * has no entry here.
     */
    private final List<MyFileFolderPadFragment> fragments = new ArrayList<>();
    /**
     * Counts only the list children for tabs 0 to 4, which is why showFragment handles index 5
     * separately.
     */
    private static final int FRAGMENT_NUM = 5;
    private LoadingDialog loadingDialog;

    /**
     * Maps a folder id to its accumulated listing: a page 0 response replaces the entry and later
     * pages are appended to it.
     */
    private Map<String, List<FileCommon>> mCacheFiles = new HashMap<>();
    /**
     * Holds the parent folders of the one shown; when it is empty the user is at the tab root and
     * updateContent hides the back arrow.
     */
    private final Stack<FileDataCache> mBackStack = new Stack<>();
    /**
     * The folder currently shown: its id, its package id on the organization tab, its title and
     * its paging state.
     */
    private FileDataCache mCurFileDataCache = new FileDataCache();
    /**
     * 是否支持多选
     */
    private boolean mIsSupportMultiSelect;
    private TextView mConfirmBtn;
    /**
     * This flag and mIsShowAi are read from the arguments only to be copied into each child's
     * bundle in init.
     */
    private boolean mIsUploadFile;
    private boolean mIsShowAi;
    /**
     * Created lazily by onSelectClick and then cleared and refilled in place, so it always mirrors
     * the child's latest selection.
     */
    private List<FileCommon> mSelectedList;

    ResourceCenterViewModel mResViewModel;
    //导航栏相关
    boolean mIsBind = false;
    private String mScene = "";
    /**
     * Starts at the my-file tab and is replaced in init by the tab saved in SpUtil.
     */
    private int mCurrentTab = 2;
    private StateLayout mSlLayout;
    private ImageView mIvHide;
    private View mNavView;
    private View mContainer;
    private View mLlLeft;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the LiveData observed in onViewCreated is shared with other
        // fragments of the same activity, such as those in the tab 5 navigation graph.
        mResViewModel = new ViewModelProvider(requireActivity()).get(ResourceCenterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_datacenter,container,false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments must be read before init, which copies them into each child's bundle, and
            // before initTabVisibility, which branches on mScene.
            mIsUploadFile = arguments.getBoolean("data_center_upload_file", false);
            mScene = arguments.getString("data_center_scene");
            mIsSupportMultiSelect = arguments.getBoolean("multi_select");
            mIsShowAi = arguments.getBoolean("data_center_show_ai");
        }
        // initView must run first because init uses mRoot, listView and mConfirmBtn;
        // initTabVisibility runs last because it edits the entries that init adds.
        initView(view);
        init();
        initTabVisibility();
        return view;
    }

    private void initView(View view) {
        mRoot = view.findViewById(R.id.root);

        ivFinish = view.findViewById(R.id.finish_iv);
        // Back saves the stack before popping, so the stored path ends at the folder being
        // returned to. Example: stack [root, A] showing B saves root then A, pops A; a later
        // resetStack rebuilds [root, A] and pops A as current.
        ivFinish.setOnClickListener(v -> {
          // 保存历史的路径
          String savePath = FileDataSpCache.getPathList(mBackStack);
            YXTLog.i(TAG, "onBackClick: savePathList:" + savePath);
            SpUtil.setDocCenterPath(mCurrentTab, savePath);
            if(!mBackStack.isEmpty()){
                mCurFileDataCache = mBackStack.pop();
                //不是最后一页
                ivFinish.setVisibility(View.VISIBLE);
            }else {
                //初始页面不显示返回
                mCurFileDataCache = new FileDataCache();
                ivFinish.setVisibility(View.GONE);
            }
            // Restores the popped folder's page and total so the child's paging matches the cached
            // listing.
            fragmentContent.setPage(mCurFileDataCache.getCurPage(), mCurFileDataCache.getTotalPage());
            // A folder with a cached listing is redrawn at once; only an uncached one is fetched
            // again.
            if(getCurFiles().isEmpty()){
                updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), "");
            }else {
                updateContent();
            }
            // A selection belongs to the folder being left, so it is cleared here and the children
            // are told to drop their checked state.
            if (mIsSupportMultiSelect) {
                // 返回时重置多选状态
                onSelectClick(null);
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
        });

        TextView tvFinish = view.findViewById(R.id.finish_tv);
        // Closes the picker without setting a result.
        tvFinish.setOnClickListener(v -> getActivity().finish());

        tvTitle = view.findViewById(R.id.title_tv);

        mConfirmBtn = view.findViewById(R.id.confirm_btn);
        // With nothing selected onSelectMulti posts nothing, but setCanSend keeps the button
        // unclickable in that state.
        mConfirmBtn.setOnClickListener(v -> {
            onSelectMulti();
            getActivity().finish();
        });
        listView = view.findViewById(R.id.lv_file);
        mIvHide = view.findViewById(R.id.iv_hide);
        // Collapses or expands the tab list; the arrow rotation shows which state it is in.
        mIvHide.setOnClickListener(v -> {
            if(listView.getVisibility() == View.VISIBLE){
                listView.setVisibility(View.GONE);
                mIvHide.setRotation(-90);
            } else {
                listView.setVisibility(View.VISIBLE);
                mIvHide.setRotation(0);
            }
        });


        mSlLayout = view.findViewById(R.id.sl_error);
        mNavView = view.findViewById(R.id.nav_host_fragment);
        mContainer = view.findViewById(R.id.title_rl);
        // With only my files enabled, the tab column is hidden and the title area shrinks to wrap
        // its content.
        if (SdkOrgConfigUtil.isMyFileOnly()) {
            mLlLeft = view.findViewById(R.id.ll_left);
            mLlLeft.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainer.setLayoutParams(layoutParams);
        }



    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so file choices from the shared ViewModel stop arriving
        // after onDestroyView.
        mResViewModel.getSelectFileCommon().observe(getViewLifecycleOwner(), this::solveFileCommon);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in init, which runs on each onCreateView, so each view gets
        // one registration.
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    /**
     * Tabs 0 to 2 return ids held on the logged-in user, or null when there is none; tabs 3 and 4
     * return their tab titles, which dealGetData recognizes as root markers; tab 5 and any other
     * value give null.
     */
    private String getRootFileId(int type) {
        switch (type) {
            case 0:
                return LoginRespUtil.getUser() != null ? LoginRespUtil.getUser().getMyFav() : null;
            case 1:
                return LoginRespUtil.getUser() != null ? LoginRespUtil.getUser().getMyMini() : null;
            case 2:
                return LoginRespUtil.getUser() != null ? LoginRespUtil.getUser().getMyFile() : null;
            case 3:
                return getString(R.string.teach_file);
            case 4:
                return getString(R.string.org_file);
        }
        return null;
    }

    /**
     * 更新资源列表数据
     */
    private void updateData(final String fileId, String packageId, String keyword) {

        Observer<MyFilesResp> observer = new Observer<MyFilesResp>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MyFilesResp myFilesResp) {
                cacheFiles(fileId, myFilesResp);
                updateContent();
            }

            @Override
            public void onError(Throwable e) {
                YXTLog.e(TAG, e.getMessage());
                // The title is still filled in when the fetch fails, so a root folder never shows
                // an empty header.
                updateNavigationBarindex();
            }

            @Override
            public void onComplete() {
                updateNavigationBarindex();
            }
        };
        dealGetData(fileId, packageId, keyword, observer);

    }

    private void dealGetData(String fileId, String packageId, String keyword, Observer<MyFilesResp> observer) {
        // Paging and sorting come from the child being shown, so fragmentContent must be set
        // before any fetch.
        int page = fragmentContent.getCurPage();
        int size = fragmentContent.getPageSize();
        String sortKey = fragmentContent.getSortKey();

        // The teaching-research root lists groups; each non-null group becomes a FileCommon built
        // from its name and teaching directory with type code 1000. A null response or list yields
        // a result with no list, which cacheFiles ignores.
        if(TextUtils.equals(fileId, getString(R.string.teach_file))){
            RetrofitHelper.getService().getTeacherGroup(new TeachFileReq(page, size, sortKey, keyword))
                    .map(teachingGroupResp -> {
                        MyFilesResp result = new MyFilesResp();
                        List<FileCommon> list = new ArrayList<>();
                        if (teachingGroupResp != null && teachingGroupResp.getList() != null) {
                            for (TeacherGroup teacherGroup : teachingGroupResp.getList()) {
                                if (teacherGroup == null) continue;
                                String title = teacherGroup.getGroupName();
                                String dirId = teacherGroup.getTeachingDir();
                                FileCommon file = new FileCommon(title, 1000, dirId);
                                list.add(file);
                            }
                            result.setTotal(teachingGroupResp.getTotal());
                            result.setList(list);
                        }
                        return result;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(observer);
        } else if(TextUtils.equals(fileId, getString(R.string.org_file))) {
            LoginRespUtil.getToken();
            RetrofitHelper.getService().getOrgFileList(new OrgFileListReq(sortKey, keyword))
                    .map(new Function<List<OrgFileListInfo>, MyFilesResp>() {
                        @Override
                        public MyFilesResp apply(List<OrgFileListInfo> orgFileListInfos) throws Throwable {
                            MyFilesResp result = new MyFilesResp();
                            List<FileCommon> list = new ArrayList<>();
                            if (orgFileListInfos == null) {
                                return result;
                            }
                            // The list is sorted here on the client, newest first, only when the
                            // sort key is createTime.
                            if (sortKey.equals("createTime")) {
                                orgFileListInfos = OrgFileInfoUtil.sortOrgFileListInfoByCreateTimeDesc(orgFileListInfos);
                            }
                            for (OrgFileListInfo orgFileInfo : orgFileListInfos) {
                                if (orgFileInfo == null) continue;
                                String title = orgFileInfo.title;
                                String dirId = orgFileInfo.packageId;
                                FileCommon file = new FileCommon(title, 1000, dirId);
                                file.setTaskNum(orgFileInfo.taskNum);
                                file.setCreateAt(orgFileInfo.createTime);
                                list.add(file);
                            }
                            result.setTotal(orgFileListInfos.size());
                            result.setList(list);
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(observer);
        } else if (mCurrentTab == 4){
            // 机构文件
            if (packageId.equals(fileId)) {
                fileId = "";
            }
            // 机构文件接口
            RetrofitHelper.getService().getOrgFile(new OrgFileReq(packageId, fileId, sortKey, keyword))
                    .map(new Function<List<OrgFileInfo>, MyFilesResp>() {
                        @Override
                        public MyFilesResp apply(List<OrgFileInfo> orgFileInfos) throws Throwable {
                            MyFilesResp result = new MyFilesResp();
                            // Package contents are not paged: the total is the converted list's
                            // size and loadMore returns early on this tab.
                            List<FileCommon> list = OrgFileInfoUtil.toFileCommonList(orgFileInfos);
                            result.setTotal(list.size());
                            result.setList(list);
                            return result;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(observer);
        } else {
            // Collection, mini and my-file folders use the paged endpoint with the child's page,
            // size and sort key.
            RetrofitHelper
                    .getService()
                    .getMyFile2(new MyFileReq(fileId, page, size,sortKey, keyword))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(observer);
        }
    }

    /**
     * Sets up one view creation: registers the event listener, builds the tabs, restores the saved
     * tab, creates the children, wires the tab clicks and restores the saved folder path.
     */
    private void init() {
        EventBus.getDefault().register(mEventListener);
        GradientDrawable background = (GradientDrawable) mRoot.getBackground();
        // mutate gives this view its own drawable state, so the white fill does not alter other
        // views that share the background resource.
        background.mutate();
        background.setColor(Color.WHITE);
        // Cached listings from a previous view creation are dropped, so the restored folder is
        // fetched again.
        mCacheFiles = new HashMap<>();
        mTabList.clear();
        mTabList.add(new DataCenterBean(0,
                mContext.getString(R.string.my_collect), R.drawable.collection_folder_icon));
        mTabList.add(new DataCenterBean(1,
                mContext.getString(R.string.my_mini), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(2,
                mContext.getString(R.string.my_file), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(3,
                mContext.getString(R.string.teach_file), R.drawable.file_type_folder));
        mTabList.add(new DataCenterBean(4,
                mContext.getString(R.string.org_file), R.drawable.file_type_folder));
        // The teaching-material tab is added only when the organization setting enables it, so the
        // list holds five or six entries.
        if (OrgSettingUtil.Companion.getInstance().getTeaching()) {
            mTabList.add(new DataCenterBean(5,
                    getString(R.string.teaching_material), R.drawable.file_type_folder));
        }
        mCurrentTab = SpUtil.getDocCenterTab(2);
        // The list index equals the tab type because tabs are added in type order. The size check
        // covers a saved tab 5 when the teaching tab was not added: then tab 2 is shown.
        if (mTabList.size() <= mCurrentTab) {
            mCurrentTab = 2;
        }
        mTabList.get(mCurrentTab).setSelected(true);
        adapter = new FileAdapter(mTabList, mContext);
        listView.setAdapter(adapter);
        // Fields outlive onDestroyView, so children from an earlier view are removed before five
        // new ones are added.
        for (MyFileFolderPadFragment oldFragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(oldFragment).commit();
        }
        fragments.clear();
        for (int i = 0; i < FRAGMENT_NUM; i++) {
            // Each child receives its tab index.
            MyFileFolderPadFragment fragment = new MyFileFolderPadFragment(i);
            Bundle bundle = new Bundle();
            bundle.putBoolean("data_center_upload_file", mIsUploadFile);
            bundle.putString("data_center_scene", mScene);
            bundle.putBoolean("multi_select", mIsSupportMultiSelect);
            bundle.putBoolean("data_center_show_ai", mIsShowAi);
            fragment.setArguments(bundle);
            // Clicks in the child go to solveFileCommon and selection changes go to onSelectClick.
            fragment.setLisener(this::solveFileCommon);
            fragment.setFileListen(this);
            fragment.setSelectListener(this::onSelectClick);
            // Every child is added to the same container; showFragment then decides which one is
            // visible.
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            fragments.add(fragment);
        }
        // For tabs 0 to 4 this already restores the path through swichIndex; the resetStack below
        // then runs again, and for tab 5 that call is the only one and returns before fetching.
        showFragment(mCurrentTab);
        mConfirmBtn.setVisibility(mIsSupportMultiSelect ? View.VISIBLE : View.GONE);
        // The confirm button starts dimmed and unclickable until a selection exists.
        setCanSend(false);
        // Clicking the current tab does nothing. A new tab is saved and its saved path cleared, so
        // switching tabs always opens the tab root. Example: going from tab 2 to tab 4 saves tab 4
        // with an empty path; resetStack then finds no path, uses the organization root id and
        // lists packages.
        adapter.setOnItemClick(index -> {
            if (mCurrentTab == index) {
                return;
            }
            mCurrentTab = index;
            SpUtil.setDocCenterTab(index);
            SpUtil.setDocCenterPath(index,"");
            if (mIsSupportMultiSelect) {
                onSelectClick(null);
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
            if (!ObjectUtils.isEmpty(mTabList)) {
                // Compares the clicked index with the list position, relying on position equal to
                // type.
                for (int i = 0; i < mTabList.size(); i++) {
                    DataCenterBean dataCenterBean = mTabList.get(i);
                    if (dataCenterBean == null) {
                        continue;
                    }
                    if (index == i) {
                        dataCenterBean.setSelected(true);
                    } else {
                        dataCenterBean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            showFragment(index);
        });
        resetStack();
    }

    /**
     * Tab 5 shows the navigation host in place of the title and list area and binds its graph
     * once, passing the scene. Any other index makes that tab's child the current one, shows it
     * and restores its saved path.
     */
    private void showFragment(int index) {
        if (index == 5) {
            mNavView.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            if (!mIsBind) {
                Bundle bundle = new Bundle();
                bundle.putString("data_center_scene", mScene);
                NavgationHelper.Companion.getINSTANCE().bindNavigation(getContext(), (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment), R.navigation.navlist, R.id.fragment_teaching_group_ready, bundle);
                mIsBind = true;
            }
        } else {
            // fragmentContent must be assigned before swichIndex, because resetStack and
            // dealGetData read its page and sort key.
            fragmentContent = fragments.get(index);
            showFragment();
            mContainer.setVisibility(View.VISIBLE);
            mNavView.setVisibility(View.GONE);
            swichIndex();
        }
    }


    /**
     * 根据入口的不同区分tab
     */
    private void initTabVisibility() {
        // Only show flags change. With no scene, tabs 0 and 1 are hidden; for an assistant account
        // tabs 3 and 4 are also hidden, in both branches.
        if (ObjectUtils.isEmpty(mTabList)) return;
        if (TextUtils.isEmpty(mScene)) {
            // 全平台入口
            for (DataCenterBean dataCenterBean : mTabList) {
                if (dataCenterBean == null) continue;
                if (dataCenterBean.getType() == 0
                        || 1 == dataCenterBean.getType()) {
                    // 全平台不展示我的收藏和我的小书
                    dataCenterBean.setShow(false);
                }
                // 助理账号不展示教研文件和机构文件
                if (LoginRespUtil.isAssistant() && (3 == dataCenterBean.getType()
                        || 4 == dataCenterBean.getType())) {
                    dataCenterBean.setShow(false);
                }
            }
        } else {
            switch (mScene) {
                // Assigning homework hides tabs 3 and 5.
                case "assign_homework":
                    //布置作业
                    for (DataCenterBean dataCenterBean : mTabList) {
                        if (dataCenterBean == null ||
                                (3 != dataCenterBean.getType()
                                        && 5 != dataCenterBean.getType())) {
                            continue;
                        }
                        dataCenterBean.setShow(false);
                    }
                    break;
                // Live class and mini book both hide tabs 0 and 1; any other scene hides nothing
                // apart from the assistant rule below.
                case "live_class":
                    //布置直播课
                    for (DataCenterBean dataCenterBean : mTabList) {
                        if (dataCenterBean == null ||
                                (0 != dataCenterBean.getType()
                                        && 1 != dataCenterBean.getType())) {
                            continue;
                        }
                        dataCenterBean.setShow(false);
                    }
                    break;
                case "mini_book":
                    //布置小书
                    for (DataCenterBean dataCenterBean : mTabList) {
                        if (dataCenterBean == null ||
                                (0 != dataCenterBean.getType()
                                        && 1 != dataCenterBean.getType())) {
                            continue;
                        }
                        dataCenterBean.setShow(false);
                    }
                    break;
                default:
                    break;
            }
            // 助理账号不展示教研文件和机构文件
            if (LoginRespUtil.isAssistant()) {
                for (DataCenterBean dataCenterBean : mTabList) {
                    if (dataCenterBean == null ||
                            (3 != dataCenterBean.getType()
                                    && 4 != dataCenterBean.getType())) {
                        continue;
                    }
                    dataCenterBean.setShow(false);
                }
            }
        }

    }

    /**
     * Shared entry for clicks from the child list and from the ViewModel. Null is ignored, a
     * folder is opened and anything else is treated as a file to insert or return.
     */
    private void solveFileCommon(FileCommon fileCommon) {
        if (fileCommon == null) {
            return;
        }
        if (fileCommon.getType() == FileType.DIR) {
            //进入文件夹
            selectDirs(fileCommon);
            if (mIsSupportMultiSelect) {
                // 进文件夹重置多选状态
                onSelectClick(null);
                EventBus.getDefault().post(SyncEvent.RESET_MULTI_SELECT_STATE);
            }
        } else {
            selectUpimeFile(fileCommon);
        }
    }

    /**
     * 文件选中后插入到桌面或返回结果
     *
     * @param fileCommon 当前点击的文件
     */
    private void selectUpimeFile(FileCommon fileCommon) {
        if (fileCommon == null) {
            return;
        }
        if (TextUtils.isEmpty(fileCommon.getName())) {
            return;
        }

        String suffix = FileCommonUtil.getNameForSuffix(fileCommon);
        // The lowercased suffix is used only for the FileProcess check; the FileSuffix tests below
        // get the suffix as returned.
        String lowerSuffix = suffix.toLowerCase();
        String name = fileCommon.getName().toLowerCase();

        if (TextUtils.equals("mini_book", mScene)) {
            //布置小书
            if (FileProcess.fileCanOperation(getActivity(), lowerSuffix, fileCommon.getSize())) {
                getMiniBookFile(fileCommon);
            }
            return;
        }
        //布置其他附件的时候 禁止选择小书
        if (fileCommon.isMiniBook() && !TextUtils.equals("assign_homework", mScene)) {
            return;
        }

        if(fileCommon.isVideoAiBook()){
            insertAiBook(fileCommon, 7);
            return;
        }

        // Type 1 by default; a convert type of 17 gives type 10 and 21 gives type 11; any other
        // value keeps 1.
        if (FileSuffix.isPpt(suffix)) {
            int type = 1;
            if (fileCommon.getPptConvertType() == 17) {
                type = 10;
            } else if (fileCommon.getPptConvertType() == 21) {
                type = 11;
            }
            insetFileObject(fileCommon, type);
        } else if (FileSuffix.isAudio(suffix) ||
                FileSuffix.isVideo(suffix)) {
            // Audio gets type 6 with source tag oss; video gets type 7 with ossvideo for ALI_OSS
            // files and polyvideo otherwise. The info list always holds the tag, the id, the
            // location path and the location, in that order.
            UpimeObject object = new UpimeObject();
            List<Object> info = new ArrayList<>();
            if (FileSuffix.isAudio(suffix)) {
                object.type = 6;
                info.add(0, "oss");
            } else {
                object.type = 7;
                if (fileCommon.getType() == FileType.ALI_OSS) {
                    info.add(0, "ossvideo");
                } else {
                    info.add(0, "polyvideo");
                }
            }
            info.add(1, fileCommon.getMyid());
            info.add(2, fileCommon.getLocationPath());
            info.add(3, fileCommon.getLocation());
            object.title = name;
            object.info = info;
            // With no controller nothing is inserted, but the activity still finishes.
            if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
            }
            finish();
        } else if (FileSuffix.isPdf(suffix)) {
            // In window mode the file is inserted by id as type 3 with its converted page count;
            // otherwise it is downloaded and inserted by local path.
            if(EnterClassManager.Companion.getInstance().isWindowMode()) {
                insetFileObject(fileCommon, 3);
            }else {
                previewPdfFile(fileCommon);
            }
        } else if (FileSuffix.isImageExcludeGIF(suffix)) {
            previewImage(fileCommon);
        } else if (FileSuffix.isGif(suffix)) {
            previewGif(fileCommon);
        } else if (FileSuffix.isDoc(suffix)) {
            if(EnterClassManager.Companion.getInstance().isWindowMode()) {
                insetFileObject(fileCommon, 8);
            }else {
                previewDoc(fileCommon, 4);
            }
        } else if (FileSuffix.isExcel2(suffix)) {
            if(EnterClassManager.Companion.getInstance().isWindowMode()) {
                insetFileObject(fileCommon, 9);
            }else {
                previewDoc(fileCommon, 5);
            }
        }  else if(FileType.INSTANCE.isPb(fileCommon.getType())){
            UpimeObject object = new UpimeObject();
            List<Object> info = new ArrayList<>();
            object.type = 12;
            info.add(0, "oss");
            info.add(1, fileCommon.getMyid());
            info.add(2, fileCommon.getLocationPath());
            info.add(3, fileCommon.getLocation());
            object.title = name;
            object.info = info;
            if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
            }
            finish();
        }
        else {
            // Any other file shows a short toast and closes the picker.
            ToastUtil.showShort(getContext(), R.string.not_support);
            finish();
        }
    }

    /**
     * Called with the child's selection, or with null to reset. Entries are copied into
     * mSelectedList, so later changes to the child's list object do not alter what confirm posts.
     */
    private void onSelectClick(List<FileCommon> fileCommons) {
        setCanSend(!ObjectUtils.isEmpty(fileCommons));
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        } else {
            mSelectedList.clear();
        }
        if (fileCommons != null) {
            mSelectedList.addAll(fileCommons);
        }
    }

    /**
     * Posts a copy of the selection after clearing each file's selected flag; the event's second
     * argument is null.
     */
    private void onSelectMulti() {
        if (!ObjectUtils.isEmpty(mSelectedList)) {
            List<FileCommon> selectedList = new ArrayList<>();
            selectedList.addAll(mSelectedList);
            resetMultiSelectedData(selectedList);
            EventBus.getDefault().post(new DataCenterMultiSelectEvent(selectedList, null));
        }
    }

    /**
     * 重置多选状态
     */
    private List<FileCommon> resetMultiSelectedData(List<FileCommon> selectedList) {
        if (ObjectUtils.isEmpty(selectedList)) {
            return selectedList;
        }
        for (FileCommon file : selectedList) {
            if (file == null) {
                continue;
            }
            file.setSelected(false);
        }
        return selectedList;
    }


    /**
     * Builds an insert by id with tag cf. Types 8 and 9 add a third element 1, and types 3, 8 and
     * 9 carry the converted page count. Example: a document in window mode gives type 8 with info
     * cf, id, 1 and the page count set; a presentation of type 1 gives info cf and id only.
     */
    private void insetFileObject(FileCommon fileCommon, int type) {
        String nameLower = fileCommon.getName().toLowerCase();
        UpimeObject object = new UpimeObject();
        List<Object> info = new ArrayList<>();
        info.add(0, "cf");
        info.add(1, fileCommon.getMyid());
        if (type == 8 || type == 9) {
            info.add(2, 1);
        }
        object.info = info;
        object.title = nameLower;
        object.type = type;
        if (type == 3 || type == 8 || type == 9) {
            object.totalsPages = fileCommon.pdfConvertPages;
        }
        if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
            UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
        }
        finish();
    }


    /**
     * Downloads the file and inserts its local path with shouldConvertToPdf set; type 4 is used
     * for documents and 5 for spreadsheets. If the fragment is no longer visible the result is
     * dropped.
     */
    private void previewDoc(FileCommon fc, int type) {
        mSlLayout.showLoading();
        final String downloadFileName = getDownloadFileNameWithExtension(fc);
        OSSHelper.downloadFile(getContext(), downloadFileName, fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String fileLocatePath) {
                if (!isVisible()) return;
                UpimeObject object = new UpimeObject();
                object.shouldConvertToPdf = true;
                object.info = fileLocatePath;
                object.title = fc.getName();
                object.type = type;

                if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
                }
                finish();
            }

            @Override
            public void onError() {
                YXTLog.e(TAG, "Failed to download document: " + fc.getLocation());
                downloadFail();
            }
        });
    }

    /**
     * 下载PDF文件后插入预览，下载失败时提示
     *
     * @param fc 要预览的PDF文件
     */
    private void previewPdfFile(FileCommon fc) {
        if (fc == null) {
            return;
        }
        
        // 显示加载状态
        mSlLayout.showLoading();
        
        // 使用带扩展名的文件名
        final String downloadFileName = getDownloadFileNameWithExtension(fc);
        
            OSSHelper.downloadFile(getContext(), downloadFileName, fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
                @Override
                public void onSuccess(String fileLocatePath) {
                    if (!isVisible()) return;
                    
                    UpimeObject object = new UpimeObject();
                    // 直接预览PDF文件
                    object.info = fileLocatePath;
                    object.title = fc.getName();
                    object.type = 3;

                    if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                        UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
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
     * Replaces the loading state with the content and shows the download failure toast; every
     * download and AI lesson failure path ends here.
     */
    private void downloadFail() {
        mSlLayout.showContent();
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    /**
     * Used only in the mini_book scene: the local path or result goes back under
     * selected_datacenter_label with RESULT_OK and the activity finishes.
     */
    private void resultFinish(String result) {
        mSlLayout.showContent();
        Intent intent = new Intent();
        intent.putExtra("selected_datacenter_label", result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 获取带有正确扩展名的下载文件名
     * @param fc 文件信息
     * @return 带扩展名的文件名
     */
    private String getDownloadFileNameWithExtension(FileCommon fc) {
        String fileName = fc.getName();
        
        // 如果文件名已经包含扩展名，直接返回
        if (!TextUtils.isEmpty(FileUtils.getFileExtension(fileName))) {
            return fileName;
        }
        
        // 从location路径中提取扩展名
        String locationPath = fc.getLocation();
        String extension = FileUtils.getFileExtension(locationPath);
        
        if (!TextUtils.isEmpty(extension)) {
            return fileName + "." + extension;
        }
        
        // 如果无法确定扩展名，返回原文件名
        return fileName;
    }

    /**
     * Document files go through OSSHelper.getPdf and every other file through a plain download;
     * both paths end in resultFinish on success or downloadFail on failure.
     */
    private void getMiniBookFile(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();

        String suffix = FileCommonUtil.getNameForSuffix(fc);
        final String downloadFileName = getDownloadFileNameWithExtension(fc);
        if (FileSuffix.isDoc(suffix)) {
            OSSHelper.getPdf(getContext(), fc, downloadFileName, new OssUtil.DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int percent) {
                }

                @Override
                public void onFinish(String result) {
                    // Results are posted to the UI thread with runOnUiThread before touching
                    // views, and nothing is posted once the fragment has no activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultFinish(result);
                            }
                        });
                    }
                }

                @Override
                public void onFail(String message) {
                    YXTLog.d(TAG, fc.getName() + "  文件下载失败");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> downloadFail());
                    }
                }

                @Override
                public void onFileExist(String result) {

                }
            });
        } else {
            // The downloaded local path is returned directly as the result.
            OSSHelper.downloadFile(getContext(), downloadFileName, fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
                @Override
                public void onSuccess(String fileLocatePath) {
                    if (!isVisible()) return;
                    resultFinish(fileLocatePath);
                }

                @Override
                public void onError() {
                    YXTLog.d(TAG, fc.getName() + "  文件下载失败");
                    downloadFail();
                }
            });
        }
    }


    /**
     * Closes the host activity, and does nothing when the fragment has no activity.
     */
    private void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * Inserts the downloaded image by local path as type 2; an empty path ends the callback
     * without inserting.
     */
    private void previewImage(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        final String downloadFileName = getDownloadFileNameWithExtension(fc);
        OSSHelper.downloadFile(getContext(), downloadFileName, fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String fileLocatePath) {
                if (TextUtils.isEmpty(fileLocatePath)) {
                    return;
                }
                if (!isVisible()) return;
                UpimeObject object = new UpimeObject();
                object.info = fileLocatePath;
                object.title = fc.getName();
                object.type = 2;

                if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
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
     * GIFs take the same type 2 insertion as other images, by local path.
     */
    private void previewGif(FileCommon fc) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();
        final String downloadFileName = getDownloadFileNameWithExtension(fc);
        OSSHelper.downloadFile(getContext(), downloadFileName, fc.getLocation(), fc.getLocationPath(), new OSSHelper.OSSCallback() {
            @Override
            public void onSuccess(String fileLocatePath) {
                if (!isVisible()) return;
                UpimeObject object = new UpimeObject();
                object.info = fileLocatePath;
                object.title = fc.getName();
                object.type = 2;

                if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                    UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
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
     * Responses with an empty folder id, or with no response or list, are ignored. The response
     * total is stored on the current folder. Example: page 0 with 20 files stores that list; page
     * 1 with 20 more appends to it, giving 40.
     */
    private void cacheFiles(String fileId, MyFilesResp filesResp) {
        if (TextUtils.isEmpty(fileId)
                || filesResp == null
                || filesResp.getList() == null
        ) return;
        int page = fragmentContent.getCurPage();
        List<FileCommon> files = filesResp.getList();
        mCurFileDataCache.setTotalPage(filesResp.getTotal());
        if (page == 0) {
            // Page 0 stores the response's own list, which later pages then extend.
            mCacheFiles.put(fileId, files);
        } else {
            mCacheFiles.get(fileId).addAll(files);
        }
    }

    /**
     * 处理fragment切换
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
     * 更新标题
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
     * 选择文件夹
     */
    private void selectDirs(FileCommon fileCommon) {
        String fileId = fileCommon == null ? getRootFileId(mCurrentTab) : fileCommon.getMyid();      //文件id
        String fileName = fileCommon == null ? "" : fileCommon.getName();               //文件name
        String packageId = "";
        // Organization tab: leaving the organization root, the opened package's own id becomes the
        // package id; deeper down the current package id is inherited, or the current folder id
        // when none is set. Example: root to package P gives (P, P); inside P, opening folder F
        // gives (F, P).
        if (mCurrentTab == 4) {
            packageId = getString(R.string.org_file);
            if(TextUtils.equals(mCurFileDataCache.getFileId(), packageId)) {
                packageId = fileId;
            } else {
                packageId = mCurFileDataCache.getPackageId();
                if(TextUtils.isEmpty(packageId)) {
                    packageId = mCurFileDataCache.getFileId();
                }
            }
        }

        // 把当前层压入栈
        mCurFileDataCache.setCurPage(fragmentContent.getCurPage());
        mBackStack.push(mCurFileDataCache);
        YXTLog.i(TAG, "selectDirs: push " + mCurFileDataCache);

        fileId = TextUtils.isEmpty(fileId) ? getRootFileId(mCurrentTab) : fileId;
        // 保存历史的路径
        String savePath = FileDataSpCache.getPathList(mBackStack, fileId, packageId, fileName);
        YXTLog.i(TAG, "selectDirs: savePath:" + savePath + ", fileName = " + fileName);
        SpUtil.setDocCenterPath(mCurrentTab, savePath);

        // The new folder and the child both start at page 0, so the first response replaces any
        // cached listing.
        mCurFileDataCache = new FileDataCache(fileId, packageId, fileName, 0, 0);
        fragmentContent.setPage(0, 0);
        updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), "");

    }

    /**
     * Rebuilds the stack from the current tab's saved path, makes the last entry the current
     * folder and fetches it. An empty path gives the tab root. Restored entries start at page 0
     * with no total.
     */
    private void resetStack() {
        mBackStack.clear();
        mCurFileDataCache = new FileDataCache();
        String cachePath = SpUtil.getDocCenterPath(mCurrentTab);
        List<FileDataSpCache> fileDataSpCaches = FileDataSpCache.parsePath(cachePath);
        String packageId = "";
        // Every restored entry gets the second path entry's id as package id. Example: entries
        // orgRoot, P, F give stack [orgRoot, P] and current folder F with package P.
        if (mCurrentTab == 4) {
            // 机构文件，路径中第二项为机构的包id
            if(!fileDataSpCaches.isEmpty() && fileDataSpCaches.size() > 1) {
                FileDataSpCache fileDataSpCache = fileDataSpCaches.get(1);
                packageId = fileDataSpCache.getFileId();
            }

        }
        // 格式化历史文件夹列表
        for (FileDataSpCache fileDataSpCache : fileDataSpCaches) {
            mBackStack.push(new FileDataCache(fileDataSpCache.getFileId(), packageId, fileDataSpCache.getFileName(), 0, 0));
        }
        if(!mBackStack.isEmpty()) {
            mCurFileDataCache = mBackStack.pop();
        }
        YXTLog.i(TAG, "resetStack getPath: " + cachePath);
        if (TextUtils.isEmpty(mCurFileDataCache.getFileId())) {
            String rootFileId = getRootFileId(mCurrentTab);
            // With no root id, as on tab 5 or without a logged-in user, an empty id is stored
            // instead of null.
            mCurFileDataCache.setFileId(rootFileId == null ? "" : rootFileId);
        }
        YXTLog.i(TAG, "resetStack mCurFileDataCache: " + mCurFileDataCache);
        YXTLog.i(TAG, "resetStack after reset: " + FileDataSpCache.getPathList(mBackStack));
        // Tab 5's content comes from the navigation graph, so nothing is fetched here.
        if(mCurrentTab == 5) {
            return;
        }
        updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), "");
    }



    /**
     * Pushes the cached listing and total to the child, sets the title from the current folder and
     * shows the back arrow only when there is a parent.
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
     * Returns the cached list object itself, not a copy, or a new empty list when the folder id is
     * empty or nothing is cached.
     */
    private List<FileCommon> getCurFiles() {
        List<FileCommon> files = new ArrayList<>();
        if (mCurFileDataCache == null || TextUtils.isEmpty(mCurFileDataCache.getFileId())) {
            return files;
        }
        List<FileCommon> list = mCacheFiles.get(mCurFileDataCache.getFileId());
        if (list != null) {
            files = list;
        }
        return files;
    }


    @Override
    public void searchFiles(String search) {
        if (TextUtils.isEmpty(search)) return;
        updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), search);
    }


    @Override
    public void resetCurFiles() {
        updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), "");
    }

    @Override
    public void loadMore(String search) {
        if (TextUtils.equals(mCurFileDataCache.getFileId(), getString(R.string.org_file))
                || mCurrentTab == 4) {
            // 机构文件暂不分页
            return;
        }
        updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), search);
    }

    @Override
    public void sort(String search) {
        updateData(mCurFileDataCache.getFileId(),mCurFileDataCache.getPackageId(), search);
    }

    /**
     * Without a selection the button is dimmed to 0.4 alpha and stops taking clicks.
     */
    private void setCanSend(boolean canSend) {
        if (mConfirmBtn != null) {
            mConfirmBtn.setAlpha(canSend ? 1f : 0.4f);
            mConfirmBtn.setClickable(canSend);
        }
    }

    /**
     * Loads the quizzes and votes for the lesson, then inserts the video with that list attached.
     * The info layout matches plain video: source tag, id, location path and location. A failed
     * request shows the download failure toast.
     */
    private void insertAiBook(FileCommon fc, int type) {
        if (fc == null) {
            return;
        }
        mSlLayout.showLoading();

        //请求获取AI课程的测验和投票信息
        AiLessonRequest request = new AiLessonRequest(fc.get_id());
        RetrofitHelper.getService().getTestsForLesson(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AiLessonResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(AiLessonResponse aiLessonResponse) {
                        YXTLog.i(TAG, "Get AI lesson information success. " + new Gson().toJson(aiLessonResponse));
                        List<AiLessonResponse.TestInfo> testList = aiLessonResponse.getTests();
                        List<AiLessonResponse.VoteInfo> voteList = aiLessonResponse.getVotes();
                        List<UpimeObject.AiTeachingInfo> aiArrayList = new ArrayList<>();
                        // Tests are added before votes; null or empty lists and null entries are
                        // skipped.
                        if (!ObjectUtils.isEmpty(testList)) {
                            for (AiLessonResponse.TestInfo tempTest : testList) {
                                if(tempTest == null) continue;
                                aiArrayList.add(new UpimeObject.AiTeachingInfo(tempTest.getTime(), UpimeObject.AiTeachingInfo.TYPE_TEST,
                                        tempTest.getOptionCount(), tempTest.getAnswers(), tempTest.getType()));
                            }
                        }
                        if (!ObjectUtils.isEmpty(voteList)) {
                            for (AiLessonResponse.VoteInfo tempTest : voteList) {
                                if(tempTest == null) continue;
                                aiArrayList.add(new UpimeObject.AiTeachingInfo(tempTest.getTime(), UpimeObject.AiTeachingInfo.TYPE_VOTE,
                                        tempTest.getTitle(), tempTest.getOptions()));
                            }
                        }
                        //创建UpimeObject
                        UpimeObject object = new UpimeObject();
                        List<Object> info = new ArrayList<>();
                        object.type = type;
                        if (fc.getType() == FileType.ALI_OSS) {
                            info.add(0, "ossvideo");
                        } else {
                            info.add(0, "polyvideo");
                        }

                        info.add(1, fc.getMyid());
                        info.add(2, fc.getLocationPath());
                        info.add(3, fc.getLocation());
                        // As with other inserts, the title is the lowercased file name.
                        object.title = fc.getName().toLowerCase();
                        object.info = info;
                        object.mAiTeachingList = aiArrayList;
                        if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                            UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        YXTLog.e(TAG, "Get AI lesson information failed. " + throwable);
                        downloadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Each child is hidden in its own transaction and the current child is then shown, so only
     * fragmentContent stays visible.
     */
    private void showFragment() {
        for (int i = 0; i < fragments.size(); i++) {
            MyFileFolderPadFragment fragment = fragments.get(i);
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }
        getChildFragmentManager().beginTransaction().show(fragmentContent).commit();
    }

    /**
     * A separate object is registered with EventBus. A REFRESH_DATA_CENTER event refetches the
     * current folder with no keyword; all other events are ignored.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            if (SyncEvent.REFRESH_DATA_CENTER == event) {
                updateData(mCurFileDataCache.getFileId(), mCurFileDataCache.getPackageId(), "");
            }
        }
    };
}
