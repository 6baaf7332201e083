/*
 * Shows one course's content as an expandable tree backed by a MaterialViewModel, and sends taps
 * on items to playback, homework, progress, sharing or download. onCreateView runs initView, then
 * initData, then initListener. initData creates the model, starts the first load, builds the tree
 * adapter, registers on the event bus and attaches observers; those observers push the model's
 * list, loading state, page and last-read changes into the views. Scrolling and jumps to the
 * last-read item turn a list position into a page of 20 items, and every emission of the page
 * value asks the model for task progress. While the fragment is resumed, a static Handler redraws
 * the rows every 30 seconds, and a local web server is started when the model asks for it and
 * stopped in onDestroyView.
 */
package com.briretix.student.lib.course.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.FragmentUtils;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.widget.extend.ExtendedHolder;
import cn.briretix.yxt.commonui.widget.extend.ExtendedHolderFactory;
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode;
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewBuilder;
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import com.briretix.student.lib.api.response.CollectionResponse;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.DefalutHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.clazz.view.SingleOperationDialog;
import com.briretix.student.lib.clazz.view.TTestReportDialogWeb;
import com.briretix.student.lib.course.list.MaterialViewModel;
import com.briretix.student.lib.course.model.PlayerOptionBean;
import com.briretix.student.lib.course.progress.ProgressFragment;
import com.briretix.student.lib.course.util.CourseUtil;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment;
import com.briretix.student.lib.localserver.LocalWebServer;
import com.briretix.student.lib.model.CourseLiveClassResp;
import com.briretix.student.lib.model.event.ErrorEvent;
import com.briretix.student.lib.model.event.PlayerClickEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.navigation.NavgationActivity;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.dialog.CommonDialog;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.view.state.StateLayout;
import com.briretix.student.lib.web.SingleUrlGetter;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CourseDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CourseDetailFragment";
    //更新/轮询间隔
    private static final long DELAY_TIME = 30 * 1000;
    private ViewGroup mHeadRoot;
    private LinearLayout mBack;
    private TextView mBackText;
    private TextView mTitle;
    private LinearLayout mOrderRoot;
    private TextView mCourseNum;
    private RecyclerView mCourseList;
    private ImageView mPromptButton;
    private View mDivide;
    private StateLayout mEmptyLayout;
    private ImageView mIvMore;
    private CourseDetailPopupView mCourseDetailPopupView;
    protected LocalWebServer localWebServer;
    /**
     * Static, so every instance of this fragment shares it; startRefresh and cancleRefresh check
     * it for null before use.
     */
    private static Handler mHandler = new Handler();
    private String mCourseName;
    /**
     * Ids of the files read last, taken from the constructor or the arguments and given to the
     * model in initData before the first load.
     */
    private String[] mLastReadFileIds;
    private String mId;
    private String mDirId;
    /**
     * Passed with mId and mDirId to every content, progress, share-statistics and homework URL
     * request.
     */
    private int mGroupId;
    private String mTaskNum;
    private MaterialViewModel materialModel;
    /**
     * Owns the tree adapter of mCourseList; the model's list reaches it through updateSrcData in
     * the list observer.
     */
    private ExtendedRecyclerViewHelper mExtendedRecyclerViewHelper;
    private PopupWindow popupWindow;
    private ClassShareDialogFragment mClassShareDialogFragment;
    private boolean mIsLocked;
    /**
     * Created on the first blocked tap and then reused, so repeated taps show the same dialog
     * instead of stacking new ones.
     */
    private SimplealertDialog mSimplealertDialog;

    private LinearLayout mLlEmptyCourse;
    private TextView mTvShowMastered;
    private CommonDialog mLearnMasteredDialog;
    /**
     * In initView, the more button in the header is shown only to students and only when this
     * value is above -1.
     */
    private int mStudyPlanNum;

    /**
     * Preference key; the tv_show_mastered click writes false before loadData and true right after
     * it.
     */
    public static final String SP_HIDE_MASTERED = "sp_hide_mastered";

    /**
     * Creates the server on first use. If it is already running, the method returns without
     * calling the model, so the model hears neither success nor failure for that call; otherwise
     * the start result is reported through serverStartupSuccessed or serverStartupFailed.
     */
    protected void startServer() {
        if (null == localWebServer) {
            localWebServer = new LocalWebServer();
        }
        if (localWebServer.isRunning()) {

            return;
        }
        localWebServer.startServer(mContext, new LocalWebServer.onServerStartListener() {
            @Override
            public void onStart() {
                materialModel.serverStartupSuccessed();
            }

            @Override
            public void onFailed() {
                materialModel.serverStartupFailed();
            }
        });
    }

    /**
     * Handed to every ExtendViewHolder, so all rows report expand and collapse, the more button
     * and play taps back here.
     */
    private ExtendViewHolder.Listener mExtendListener = new ExtendViewHolder.Listener() {
        // Only directory nodes react. Collapsing clears isExtended and re-posts the same list, so
        // the list observer rebuilds the visible rows without a request. Expanding asks the model
        // for that directory's content with COURSE_REFRESH, and the new rows arrive through
        // getCourseDetailList.
        @Override
        public void onFlex(ExtendedNode<FileCommon> node) {
            if (node == null) {
                return;
            }
            if (node.data.getType() != FileType.DIR) {
                return;
            }
            if (node.isExtended) {
                node.isExtended = false;
                materialModel.getCourseDetailList().postValue(materialModel.getCourseDetailList()
                        .getValue());
            } else {
                materialModel.getContent(MaterialViewModel.Companion.getCOURSE_REFRESH(), node.data.getMyid(), mDirId, mGroupId, true);
            }
        }

        @Override
        public void onMore(View view, FileCommon file) {
            onClickMore(view, file);
        }

        // Checks run in this order and the first one that matches ends the tap: a directory is
        // ignored; a shown lock with lock state 2 stops without a message; a normal student
        // account is blocked from mini, mini-book and homework items with a dialog; student
        // homework that has not started or was withdrawn shows a toast.
        @Override
        public void onPlay(final FileCommon file) {
            if (file.getType() == FileType.DIR) {
                return;
            }
            if (file.isShowLock()) {
                // The lock state is read only when the lock is shown; any other lock state lets
                // the tap go on.
                if (2 == file.getLockState()) {
                    return;
                }
            }

            // 学生端学生账户 不能看小测验/迷你课
            boolean isTask = file.isMini() || file.isMiniBook() || file.isHomework();
            if (MainApplication.getApplication().user.isNormalStudent() && isTask) {
                if (mSimplealertDialog == null) {
                    mSimplealertDialog = new SimplealertDialog(getContext(), R.string.dialog_default_title, R.string.tips_normal_stu_no_tlm, R.string.commonui_ok);
                }
                // Guards against calling show again while the dialog from an earlier tap is still
                // open.
                if (!mSimplealertDialog.isShowing()) {
                    mSimplealertDialog.show();
                }
                return;
            }
            // 学生端考试(暂命名) 未到开始时间和被撤回不能点击
            if (file.isHomework() && MainApplication.getApplication().isStudent()) {
                // Applies only in the student app; teachers reach play for homework in any status.
                if (4 == file.getHomeworkStatus()) {
                    //未开始
                    String formatDate = TimeFormatUtil.INSTANCE.formatDate(file.getHomeworkStartTime(), "MM-dd HH:mm");
                    ToastUtil.showShort(getContext(), String.format(getString(R.string.toast_homework_not_start), formatDate));
                    return;
                } else if (-1 == file.getHomeworkStatus()) {
                    //被撤回
                    ToastUtil.showShort(getContext(), getString(R.string.toast_homework_withdrawn));
                    return;
                }
            }

            // When the item no longer needs study, play waits for the positive button of the
            // mastered-content dialog; the cancel button does nothing, so the item is not opened.
            if (!file.getNeedStudy()) {
                showLearnMasteredDialog((dialog, which) -> {
                    play(file);
                });
            } else {
                play(file);
            }
        }
    };

    /**
     * These values are also kept in the arguments, so an instance the system rebuilds through the
     * no-arg constructor takes them back in onCreate.
     */
    public CourseDetailFragment(String mCourseName, @Nullable String[] arrayLastClazzesToString, String mId, String mDirId, int mGroupId, @NotNull String mTaskNum, boolean mIsLocked, int studyPlanNum) {
        this.mCourseName = mCourseName;
        mLastReadFileIds = arrayLastClazzesToString;
        this.mId = mId;
        this.mDirId = mDirId;
        this.mGroupId = mGroupId;
        this.mTaskNum = mTaskNum;
        this.mIsLocked = mIsLocked;
        mStudyPlanNum = studyPlanNum;
        // The keys must match the ones onCreate reads; getString returns null and getInt returns 0
        // for a key that does not match.
        Bundle args = new Bundle();
        args.putString("course_name", mCourseName);
        args.putStringArray("last_read_file_ids", arrayLastClazzesToString);
        args.putString("id", mId);
        args.putString("dir_id", mDirId);
        args.putInt("group_id", mGroupId);
        args.putString("task_num", mTaskNum);
        args.putBoolean("is_locked", mIsLocked);
        args.putInt("study_plan_num", studyPlanNum);
        setArguments(args);
    }

    /**
     * Used when the framework rebuilds the fragment. onCreate calls requireArguments, which throws
     * IllegalStateException if no arguments were set, so an instance made only through this
     * constructor cannot be created.
     */
    public CourseDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field is read back from the arguments, so values from either constructor path end
        // up the same before any view exists.
        Bundle args = requireArguments();
        mCourseName = args.getString("course_name");
        mLastReadFileIds = args.getStringArray("last_read_file_ids");
        mId = args.getString("id");
        mDirId = args.getString("dir_id");
        mGroupId = args.getInt("group_id");
        mTaskNum = args.getString("task_num");
        mIsLocked = args.getBoolean("is_locked");
        mStudyPlanNum = args.getInt("study_plan_num");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must find the views before initData attaches the adapter and
        // observers that use them, and initListener reads the layout manager of mCourseList after
        // initData has set the list up.
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        setStatusbar(requireContext().getColor(R.color.color_bg_normal));
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posting the current page makes the page observer run again, so progress is fetched
        // anew each time the fragment comes back.
        if (materialModel != null) {
            materialModel.getMCurPageNum().postValue(materialModel.getMCurPageNum().getValue());
        }
        // Removing first means at most one refresh runnable is queued, however often onResume
        // runs.
        cancleRefresh();
        startRefresh(DELAY_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic redraw while the fragment is not in front; onResume queues it again.
        cancleRefresh();
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view goes, and the event bus listener registered in
        // initData is removed here.
        if (mCourseDetailPopupView != null) mCourseDetailPopupView.dismiss();
        super.onDestroyView();
        EventBus.getDefault().unregister(mEventListener);
        cancleRefresh();
        // Because mHandler is static, null here makes startRefresh and cancleRefresh return early
        // for every instance from then on, and a runnable that is already queued does not
        // reschedule itself.
        mHandler = null;
        mRefreshRunnable = null;
        if (localWebServer != null) {
            localWebServer.stopServer();
        }
    }

    /**
     * Views checked for null before use may be missing from the layout; mPromptButton, mIvMore,
     * mTvShowMastered and mLlEmptyCourse are used without a check and must exist.
     */
    private void initView(View root) {
        mHeadRoot = root.findViewById(R.id.rl_header);
        mBack = root.findViewById(R.id.ll_back);
        mBackText = root.findViewById(R.id.back_text);
        mTitle = root.findViewById(R.id.tv_title);
        mOrderRoot = root.findViewById(R.id.ll_order);
        mCourseNum = root.findViewById(R.id.course_num);
        mCourseList = root.findViewById(R.id.course_list);
        mPromptButton = root.findViewById(R.id.prompt_button);
        mDivide = root.findViewById(R.id.divider);
        mEmptyLayout = root.findViewById(R.id.empty_layout);
        mIvMore = root.findViewById(R.id.iv_more);

        // 完全听完了
        mLlEmptyCourse = root.findViewById(R.id.ll_empty_course);
        // 显示已听完的
        mTvShowMastered = root.findViewById(R.id.tv_show_mastered);
        String content = getString(R.string.tip_show_mastered_content);
        SpannableString spannableString = new SpannableString(content);
        // The underline covers the whole text, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mTvShowMastered.setText(spannableString);
        mTvShowMastered.setOnClickListener(this);

        // The refresh-interval prompt is hidden only for students when the study count is not
        // shown; teachers always see it.
        if (MainApplication.getApplication().isStudent() && !CourseUtil.INSTANCE.needShowCourseStudyCount()) {
            mPromptButton.setVisibility(View.GONE);
        } else {
            mPromptButton.setVisibility(View.VISIBLE);
        }
        if (null != mDivide) {
            mDivide.setVisibility(View.GONE);
        }
        // For example, a study plan number of 0 shows the button and -1 hides it.
        if (MainApplication.getApplication().isStudent() && mStudyPlanNum > -1) {
            mIvMore.setVisibility(View.VISIBLE);
            mIvMore.setOnClickListener(this);
        } else {
            mIvMore.setVisibility(View.GONE);
        }
        if (null != mHeadRoot) {
            mHeadRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        if (null != mOrderRoot) {
            mOrderRoot.setVisibility(View.VISIBLE);
        }
        // The course name fills both the back text and the title, and the task count text comes in
        // as a ready string.
        if (null != mBackText) {
            mBackText.setText(mCourseName);
        }
        if (null != mTitle) {
            mTitle.setText(mCourseName);
        }
        if (null != mCourseNum) {
            mCourseNum.setText(mTaskNum);
        }
    }

    /**
     * A new model is created each time the view is created, not fetched from a provider. The
     * last-read ids and the lock flag are set on it before loadData starts the first request.
     */
    private void initData() {
        materialModel = new MaterialViewModel();
        materialModel.getLastReadFileIds().setValue(mLastReadFileIds);
        materialModel.setLocked(mIsLocked);
        loadData();

        // View type 1 inflates the divider row and any other type inflates the task row. Every
        // holder gets the same listener and model, so row actions and row state all go through
        // this fragment's model.
        mExtendedRecyclerViewHelper = ExtendedRecyclerViewBuilder.build(mCourseList).init(null, new ExtendedHolderFactory<FileCommon>() {
            @Override
            public ExtendedHolder getHolder(ExtendedRecyclerViewHelper extendedRecyclerViewHelper, ViewGroup viewGroup, int type) {
                View view;
                if (type == 1) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.divide_course_list_item, null);
                } else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_course_task_item, null);
                }
                return new ExtendViewHolder(mContext, mExtendListener, extendedRecyclerViewHelper, view, type, materialModel);
            }
        }).setEnableExtended(true).complete();

        // Registered after the model exists, because the event handlers call it; onDestroyView
        // unregisters the same object.
        EventBus.getDefault().register(mEventListener);
        observerData();
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mPromptButton.setOnClickListener(this);
        // The retry button on the empty state requests the content again with COURSE_INIT. Unlike
        // loadData, it does not reset the page or show the loading state first.
        mEmptyLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialModel.getContent(MaterialViewModel.Companion.getCOURSE_INIT(), mId, mDirId, mGroupId, true);
            }
        });
        // If the layout manager is not set, this is null and the scroll listener does nothing.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCourseList.getLayoutManager();
        // 页码联动
        mCourseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling changes state, the last visible position is raised to at least 1,
                // which also covers NO_POSITION (-1). getCourseDetailRealIndex maps it to an index
                // in the whole course list, and the page is ceil(index / 20): index 40 gives page
                // 2 and index 41 gives ceil(2.05) = 3.
                if (null != linearLayoutManager) {
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (position <= 0) {
                        position = 1;
                    }

                    int wholeIndex = materialModel.getCourseDetailRealIndex(position);
                    int pageNum = (int) (Math.ceil(wholeIndex / 20f));
                    // The page is written only when it changes, so its observer does not fetch
                    // progress again for the same page; the value must be non-null here, which
                    // loadData ensures by setting 0 first.
                    if (pageNum != materialModel.getMCurPageNum().getValue()) {
                        materialModel.getMCurPageNum().setValue(pageNum);
                    }

                    YXTLog.i(TAG,"Sliding position of recyclerView. lastVisibleItem: "+wholeIndex+
                            ",pageNum: "+pageNum);
                }
            }
        });
    }

    /**
     * Called for the first load, after the floating live window closes, after the more-popup
     * setting changes, and for showing mastered items. Setting the page to 0 also fires the page
     * observer, which requests progress.
     */
    private void loadData() {
        materialModel.getMCurPageNum().setValue(0);
        materialModel.showLoading();
        //获取课程列表信息
        materialModel.getContent(MaterialViewModel.Companion.getCOURSE_INIT(), mId, mDirId, mGroupId, true);
    }

    /**
     * All observers use the activity as their lifecycle owner, so they follow the activity's
     * lifecycle, not this fragment's view.
     */
    private void observerData() {
        materialModel.getMErrorHandler().observe(getActivity(), new Observer<DefalutHandle>() {
            @Override
            public void onChanged(DefalutHandle defalutHandle) {
                if (defalutHandle == null) {
                    return;
                }
                // Loading, empty and content handles switch the state layout; the empty state
                // shows a "none" message plus a refresh button whose click is wired in
                // initListener.
                if (defalutHandle instanceof LoadingHandle) {
                    mEmptyLayout.showLoading();
                } else if (defalutHandle instanceof EmptyHandle) {
                    mEmptyLayout.showEmpty(mContext.getString(R.string.course_none));
                    mEmptyLayout.showEmptyWithTry(mContext.getString(R.string.refresh));
                } else if (defalutHandle instanceof ContentHandle) {
                    mEmptyLayout.showContent();
                }
            }
        });

        materialModel.getCourseDetailList().observe(getActivity(), new Observer<List<ExtendedNode<FileCommon>>>() {
            @Override
            public void onChanged(List<ExtendedNode<FileCommon>> data) {
                // Each new list hides the all-mastered banner; the allMastered observer shows it
                // again when the model reports that everything is mastered.
                mLlEmptyCourse.setVisibility(View.GONE);
                // The list is passed wrapped as read-only, so the helper cannot change the model's
                // list through it.
                mExtendedRecyclerViewHelper.updateSrcData(Collections.unmodifiableList(data));
                mExtendedRecyclerViewHelper.getExtendedRecyclerAdapter().notifyDataSetChanged();
                // After each update the model decides from the new rows whether the local server
                // is needed, and answers through isNeedStartServer.
                materialModel.judgeIsNeedStartServer(data, mId);
            }

        });

        // 课程内容是否全部被学习完毕
        materialModel.getAllContentMasteredLiveData().observe(getActivity(), (allMastered) -> {
            // This observer only shows the banner; it is hidden by the next list update.
            if (allMastered) {
                mLlEmptyCourse.setVisibility(View.VISIBLE);
            }
        });

        materialModel.getCourseLiveClassInfo().observe(getActivity(), new Observer<CourseLiveClassResp>() {
            @Override
            public void onChanged(CourseLiveClassResp courseLiveResp) {
                materialModel.enterLiveClass(CourseDetailFragment.this, courseLiveResp);
            }
        });

        materialModel.getCurrentReadFileIds().observe(getActivity(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> fileCommonIds) {
                // An empty or null id list is ignored; otherwise the ids are stored as the
                // last-read files of mDirId.
                if (fileCommonIds != null && fileCommonIds.size() > 0) {
                    materialModel.setLastFile(mDirId, fileCommonIds.toArray(new String[fileCommonIds.size()]));
                }
            }
        });
        materialModel.getLastReadFileIndex().observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                if (null == mCourseList) {
                    return;
                }
                // Runs 200 ms later on the list's own queue. It scrolls to index + 1 and works out
                // the page from the real index of index itself, the same way as the scroll
                // listener: a real index of 21 gives ceil(1.05) = 2.
                mCourseList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCourseList.scrollToPosition(index + 1);
                        if (index > 0) {
                            index.intValue();
                        }
                        int wholeIndex = materialModel.getCourseDetailRealIndex(index);
                        int pageNum = (int) (Math.ceil(wholeIndex / 20f));
                        if (pageNum != materialModel.getMCurPageNum().getValue()) {
                            materialModel.getMCurPageNum().setValue(pageNum);
                        }
                        YXTLog.i(TAG, "Sliding position of recyclerView. lastVisibleItem: " + wholeIndex +
                                ",pageNum: " + pageNum);
                    }
                }, 200);
            }
        });
        materialModel.getLastReadFileIds().observe(getActivity(), new Observer<String[]>() {
            @Override
            public void onChanged(@Nullable String[] fileIds) {
                // Acts only when the model marks the read as new and ids are present. It then
                // marks the current list against the last-read ids and posts
                // REFRESH_COURSE_PACKAGE so other screens refresh their content.
                if (!materialModel.isNewRead() || fileIds == null) {
                    return;
                }
                materialModel.updateCourseByLastReadIds(0, materialModel.getCourseDetailList().getValue());
                //通知更新内容
                EventBus.getDefault().post(SyncEvent.REFRESH_COURSE_PACKAGE);
            }
        });

        materialModel.isNeedStartServer().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean start) {
                // The Boolean is unboxed here; only true starts the server, and startServer itself
                // returns early when the server is already running.
                if (start) {
                    startServer();
                }
            }
        });

        // Fires on every emission, including the same page re-posted in onResume. The page number
        // itself is not passed; the request carries only the course, group and directory ids.
        materialModel.getMCurPageNum().observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageNum) {
                //页码联动
                materialModel.getCourseTaskProgress(mId, mGroupId, mDirId);
            }
        });
    }


    /**
     * 事件总线监听
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ErrorEvent errorEvent) {
            // Only the COURSE_NOT_SPEAKER_REJECT error is handled; it shows an error dialog
            // through the model, and other errors are ignored.
            if (ErrorEvent.COURSE_NOT_SPEAKER_REJECT == errorEvent) {
                if (materialModel == null) {
                    return;
                }
                materialModel.showErrorDialog(CourseDetailFragment.this, mContext.getString(R.string.no_speaker_can_enter));
            }
        }

        //关闭直播小窗刷新数据
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent Event) {
            // Reloads from page 0 once the floating live window is closed.
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == Event) {
                loadData();
            }
        }

        //视频播放器操作
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PlayerClickEvent playEvent) {
            // The option's id selects a node from the current list; a missing node or node data
            // ends the event. Operations with any other name fall through the switch and do
            // nothing.
            PlayerOptionBean.OptionBean operation = playEvent.getData();
            AppCompatActivity activity = playEvent.getActivity();
            ExtendedNode<FileCommon> node = materialModel.queryNode(operation.getId(), materialModel.getCourseDetailList().getValue());
            if (node == null) {
                return;
            }
            FileCommon bean = node.data;
            if (bean == null) {
                return;
            }
            switch (operation.getName()) {
                case "playerCollect":
                    if (materialModel == null) {
                        return;
                    }
                    // Status 0 cancels the favorite and needs the stored favorite id; without one
                    // nothing happens. On success the flag is cleared and the list is re-posted,
                    // so the rows redraw.
                    if (operation.getStatus() == 0) {
                        if (TextUtils.isEmpty(bean.getFavId())) {
                            return;
                        }
                        materialModel.cancelCollect(bean.getFavId()).observe(activity, new Observer<Object>() {
                            @Override
                            public void onChanged(Object object) {
                                bean.setCollect(false);
                                ToastUtil.showToastDialog(activity, R.string.can_collection_succ);
                                materialModel.getCourseDetailList().postValue(
                                        materialModel.getCourseDetailList().getValue());
                            }
                        });
                    } else {
                        // A favorite is filed under the parent directory id when the file has one,
                        // otherwise under the course id mId. The returned id is stored as the
                        // favorite id, so a later cancel can use it.
                        String courseId = TextUtils.isEmpty(bean.getParentDirId()) ? mId : bean.getParentDirId();
                        materialModel.collect(mDirId, courseId, bean.getMyid(), bean.getOriginFileCommonId()).observe(activity, new Observer<CollectionResponse>() {
                            @Override
                            public void onChanged(CollectionResponse object) {
                                bean.setCollect(true);
                                bean.setFavId(object.get_id());
                                ToastUtil.showToastDialog(activity, R.string.collection_succ);
                                materialModel.getCourseDetailList().postValue(
                                        materialModel.getCourseDetailList().getValue());
                            }
                        });
                    }
                    break;
                case "playerDownload":
                    // Documents download as files; every other type goes through the local cache
                    // download in downloadVideo.
                    if (FileType.DOC == bean.getType()) {
                        FileUtil.downLoadFile(activity, bean.getName(), bean.getLocation(), bean.getLocationPath());
                    } else {
                        downloadVideo(activity, bean);
                    }
                    break;
            }
        }
    };

    /**
     * Redraws all rows from the data already held, with no new request, and queues itself again
     * DELAY_TIME (30 * 1000 ms, i.e. 30 s) later for as long as the handler is set.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mExtendedRecyclerViewHelper == null) {
                return;
            }
            mExtendedRecyclerViewHelper.getExtendedRecyclerAdapter().notifyDataSetChanged();
            if (mHandler != null) {
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    /**
     * A null file is ignored. On a pad the actions appear in a popup anchored to the row; on other
     * devices a SingleOperationDialog is built with progress, download and share actions. Download
     * is enabled by isCanDownload, and share is offered by isShowShare.
     */
    private void onClickMore(View view, final FileCommon file) {
        if (file == null) {
            return;
        }
        if (MainApplication.getApplication().isPad()) {
            showPopWindow(view, file);
        } else {
            boolean canDownload = materialModel.isCanDownload(file);
            SingleOperationDialog dialog = new SingleOperationDialog(mContext, materialModel.isShowShare(file),
                    R.string.general_progress, R.drawable.ic_progress, false,
                    R.string.commonui_download, R.drawable.download_10bea0, canDownload);
            dialog.setLocationAndHeight(154);
            dialog.operation = new SingleOperationDialog.SingleOperationAdapter() {
                @Override
                public void operation() {
                    showProgressFragment(file);
                }

                @Override
                public void download() {
                    FileUtil.downLoadFile(mContext, file.getName(), file.getLocation(), file.getLocationPath());
                }

                @Override
                public void share() {
                    showShareFragment(file);
                }
            };
        }
    }

    /**
     * Builds the popup rows: share through manageShare, progress always, and the report row only
     * when the AI status is 2. The download row appears only when the org allows teacher
     * downloads, the file is downloadable and its download is not disabled. Each row dismisses the
     * popup before acting.
     */
    private void showPopWindow(View view, final FileCommon materialDeatil) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_material_function, null);
        manageShare(popView, materialDeatil);
        View progress = popView.findViewById(R.id.tv_progress);
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showProgressFragment(materialDeatil);
            }
        });
        if (materialDeatil.getAiStatus() == 2) {
            popView.findViewById(R.id.tv_reporter).setVisibility(View.VISIBLE);
        }
        boolean isEnabledDownload = OrgSettingUtil.Companion.getInstance().enableTeacherDownload();
        boolean showDownload = isEnabledDownload && FileUtil.isCanDownload(materialDeatil) && !materialDeatil.isDisableDownload();
        if (showDownload) {
            popView.findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
        }

        popView.findViewById(R.id.tv_reporter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The group id is turned into a string for the report URL.
                String url = SingleUrlGetter.aiReporter(materialDeatil.getMyid(), mGroupId + "");
                TTestReportDialogWeb dialog = new TTestReportDialogWeb(getActivity(), url, true);
                dialog.show();
            }
        });
        popView.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                FileUtil.downLoadFile(mContext, materialDeatil.getName(), materialDeatil.getLocation(), materialDeatil.getLocationPath());
            }
        });
        popupWindow = new PopupWindow();
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content is measured without limits so that its width and height are known before
        // placing it.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // The space below the anchor is the screen height minus the anchor's top y. With a 2000 px
        // screen and the anchor at y 1800 there are 200 px; a 300 px popup does not fit, so it
        // opens above. Below, its right edge sits 26 dp past the anchor's right edge; above, both
        // offsets are 44 dp.
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int showHeight = screenHeight - location[1];
        if (showHeight > popView.getMeasuredHeight()) {
            popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, location[0] - popView.getMeasuredWidth() + view.getWidth() + ViewUnitConversionUtil.dp2px(mContext, 26), location[1] + view.getMeasuredHeight());//anchor下方显示
        } else {
            popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, location[0] - popView.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(mContext, 44), location[1] - popView.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(mContext, 44));//anchor上方显示
        }
    }

    /**
     * 分享课程
     */
    private void manageShare(View view, final FileCommon materialDeatil) {
        // The share row's visibility follows isShowShare. Its click listener is set either way,
        // but a hidden row cannot be tapped.
        boolean isShowShare = materialModel.isShowShare(materialDeatil);
        if (isShowShare) {
            view.findViewById(R.id.share_course).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.share_course).setVisibility(View.GONE);
        }
        view.findViewById(R.id.share_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is assigned later in showPopWindow, before the popup is shown and
                // can be tapped.
                popupWindow.dismiss();
                showShareFragment(materialDeatil);
            }
        });
    }

    /**
     * 显示分享
     */
    private void showShareFragment(FileCommon data) {
        // A new dialog is made for each share and shown under the tag "teaching_material".
        mClassShareDialogFragment = ClassShareDialogFragment.Companion.getInstance(data);
        mClassShareDialogFragment.show(getParentFragmentManager(), "teaching_material");
    }

    /**
     * 显示内容进度
     */
    private void showProgressFragment(FileCommon materialDeatil) {
        // The parent directory id falls back to the course id mId and is used only on the phone
        // path. A pad opens the statistics activity instead; a phone adds ProgressFragment into
        // cl_container and passes the current fragment to addBack.
        String dirParentId = TextUtils.isEmpty(materialDeatil.getParentDirId()) ? mId : materialDeatil.getParentDirId();
        if (MainApplication.getApplication().isPad()) {
            enterStatistic(materialDeatil);
        } else {
            BaseFragment currentFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.cl_container);
            FragmentUtils.INSTANCE.addBack(requireFragmentManager(), R.id.cl_container, ProgressFragment.Companion.newInstance(materialDeatil.getMyid(), materialDeatil.getName(), mGroupId, dirParentId, mDirId), currentFragment);
        }
    }

    private void startRefresh(long delayMillis) {
        if (mHandler == null)
            return;
        mHandler.postDelayed(mRefreshRunnable, delayMillis);
    }

    private void cancleRefresh() {
        if (mHandler == null)
            return;
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    @Override
    public void onClick(View v) {
        // For the prompt, students always get the student text; other users get a text that
        // depends on whether the study count is shown.
        switch (v.getId()) {
            case R.id.ll_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.prompt_button:
                int resId;
                if (MainApplication.getApplication().isStudent()) {
                    resId = R.string.tip_course_refresh_interval_student;
                } else {
                    if (CourseUtil.INSTANCE.needShowCourseStudyCount()) {
                        resId = R.string.tip_course_refresh_interval;
                    } else {
                        resId = R.string.tip_course_refresh_interval_no_study_count;
                    }
                }
                DialogUtil.INSTANCE.showIKnownDialog(requireContext(), R.string.tip, resId);
                break;
            case R.id.iv_more:
                // The popup is created once and each tap toggles it. A changed setting reloads the
                // list from page 0, and the callback returns null because it must return a value.
                if (null == mCourseDetailPopupView) {
                    mCourseDetailPopupView = new CourseDetailPopupView(mContext);
                }
                if (mCourseDetailPopupView.isShowing()) {
                    mCourseDetailPopupView.dismiss();
                } else {
                    mCourseDetailPopupView.show(mIvMore, (setting) -> {
                        loadData();
                        return null;
                    });
                }
                break;
            case R.id.tv_show_mastered:
                // 显示"已掌握"的内容
                SpUtil.INSTANCE.saveBoolenApplyBriretix(SP_HIDE_MASTERED, false);
                loadData();
                SpUtil.INSTANCE.saveBoolenApplyBriretix(SP_HIDE_MASTERED, true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the container activity on the statistics page with no title bar. The URL is built from
     * the parent directory id or mId, the file's _id, type and name, and the group and directory
     * ids.
     */
    private void enterStatistic(FileCommon materialDeatil) {
        if (materialDeatil == null) return;
        Intent intent = new Intent(getContext(), fragmentContainer.class);
        intent.putExtra("no_title_bar", true);
        intent.putExtra("fragment_content", "fragment_statistic");
        String courseId = TextUtils.isEmpty(materialDeatil.getParentDirId()) ? mId : materialDeatil.getParentDirId();
        intent.putExtra("statistic_url",
                SingleUrlGetter.courseLearnStatisticsUrl(courseId, materialDeatil.get_id(),
                        materialDeatil.getType(), materialDeatil.getName(), mGroupId, mDirId));
        startActivity(intent);
    }

    /**
     * Homework opens the navigation activity at the homework destination with its detail URL.
     * Other items play through the model, where a parent directory id, when present, is used as
     * both the course id and the directory id, and otherwise mId and mDirId are used.
     */
    protected void play(FileCommon bean) {
        if (bean.isHomework()) {
            //跳转到作业界面
            Intent intent = new Intent(getContext(), NavgationActivity.class);
            intent.putExtra("NAV_ID", R.id.fragment_homework);
            String homeworkUrl = SingleUrlGetter.getHomeworkDetail(mGroupId, bean.get_id(), null);
            intent.putExtra("url_homework", homeworkUrl);
            startActivity(intent);
            return;
        }

        String courseId = TextUtils.isEmpty(bean.getParentDirId()) ? mId : bean.getParentDirId();
        String dirId = TextUtils.isEmpty(bean.getParentDirId()) ? mDirId : bean.getParentDirId();
        materialModel.playCourse(CourseDetailFragment.this, courseId, dirId, mDirId, bean);
    }

    /**
     * 显示内容已掌握提示框
     */
    private void showLearnMasteredDialog(DialogInterface.OnClickListener addOnClickListener) {
        // A new dialog is built for each call. The cancel button only closes it, and the OK button
        // runs the listener passed in.
        mLearnMasteredDialog = new CommonDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.tip_learn_mastered))
                .setNegativeButton(mContext.getString(R.string.commonui_cancel), (dialog, which) -> {

                })
                .setPositiveButton(mContext.getString(R.string.commonui_ok), addOnClickListener)
                .create();
        mLearnMasteredDialog.show();
    }

    /**
     * The request carries the directory id, the course id (the parent directory id or mId), the
     * file ids and a null folder id. A failed start shows the network-failure toast and ignores
     * the message text passed back.
     */
    private void downloadVideo(AppCompatActivity activity, FileCommon item) {
        String folderId = null;
        String courseId = TextUtils.isEmpty(item.getParentDirId()) ? mId : item.getParentDirId();

        LocalCacheUtil.getInstance().download(new LocalCacheRequest(mDirId,
                courseId, item.getMyid(),
                Integer.valueOf(1),
                folderId, item.getOriginFileCommonId(), null, null),
                new LocalCacheUtil.OnStartDownloadListener() {
                    @Override
                    public void onStartSuccess() {
                        ToastUtil.showToastDialog(activity, R.string.download_toast_file_added);
                    }

                    @Override
                    public void onStartFailed(@Nullable String toast) {
                        ToastUtil.showToastDialog(activity, R.string.network_failed);
                    }
                });
    }
}
