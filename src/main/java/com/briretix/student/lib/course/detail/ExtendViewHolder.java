/*
 * Binds one node of a collapsible course-material tree to a row view. Each node is an ExtendedNode
 * wrapping a FileCommon. For view type 1, setData only toggles the rounded corners and spacers of
 * a divider card. For other view types it runs a fixed chain of updaters: updateItemView first
 * hides most badges, then later steps show what applies from file type, neighbouring dividers,
 * tree depth, expand state, watch progress and lock state. Clicks on the row or the more button
 * are routed to the Listener supplied at construction.
 */
package com.briretix.student.lib.course.detail;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.widget.extend.ExtendedHolder;
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode;
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.http.bean.filecommon.FileType;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.course.list.MaterialViewModel;
import com.briretix.student.lib.course.util.CourseUtil;

/**
 * 拓展可折叠view holder
 */
public class ExtendViewHolder<T> extends ExtendedHolder<T> {
    private static final String TAG = "ExtendViewHolder";
    /** 根视图 **/
    private LinearLayout mRoot;
    /** 标题 **/
    private TextView mTitle;
    /** 目录展开箭头 **/
    private ImageView mExpandArrow;
    /** 课程类型 **/
    private ImageView mCourseTypeIcon;
    /** 目录包含文件数目 **/
    private TextView mDirTaskNum;
    /** 目录文件总学习时长 **/
    private TextView mDirTaskDuration;
    /** 学习进度 **/
    private ProgressBar mStudyProgress;
    /** 学习进度text **/
    private TextView mStudyProgressText;
    /** 学习完成 **/
    private ImageView mStudyDone;
    /** 时间 **/
    private TextView mTime;
    /** 状态 **/
    private TextView mStatus;
    /** 时长 **/
    private TextView mDuration;
    /** 更多按钮 **/
    private ImageView moreBtn;
    /** 最近学习 **/
    private TextView mRecentStudy;
    /** 锁图标 **/
    private ImageView mLockBtn;
    /** 未学习 **/
    private TextView mNoStudy;
    /** 分割线 **/
    private View mDivideLine;
    /** 层级缩进 **/
    private View mDivideView;
    /** 顶部间距 **/
    private View mSpaceTop;
    /** 底部间距 **/
    private View mSpaceBottom;
    /** 顶部圆角 **/
    private View mCornerTop;
    /** 底部圆角 **/
    private View mCornerBottom;
    /** 内容root **/
    private LinearLayout mContentRoot;
    /** context **/
    private Context mContext;
    /** 事件回调监听 **/
    private Listener mListener;
    /** 剩余观看次数/学习次数 **/
    private TextView mLimitWatchTimes;
    /** 视图类型 **/
    private int mViewType;
    /** 课程数据model **/
    private MaterialViewModel materialViewModel;

    /**
     * Callbacks raised from initListener. Directory rows report onFlex with the whole node, other
     * rows report onPlay with the file, and the more button reports onMore with the tapped view as
     * anchor.
     */
    public interface Listener {
        /** 当前item项点击事件回调 **/
        void onPlay(FileCommon fileCommon);
        /** 更多点击事件 **/
        void onMore(View anchorView, FileCommon bean);
        /** 展开更多/收起 **/
        void onFlex(ExtendedNode<FileCommon> bean);
    }

    /**
     * mViewType is stored before initView runs, because initView reads it to decide whether to
     * replace the root's layout params. materialViewModel is dereferenced when binding live
     * classes for non-students and when checking lock state, so those paths need it non-null.
     */
    public ExtendViewHolder(Context context, Listener eventListener, ExtendedRecyclerViewHelper helper, View itemView, int mViewType, MaterialViewModel materialViewModel) {
        super(helper, itemView);
        mContext = context;
        mListener = eventListener;
        this.mViewType = mViewType;
        this.materialViewModel = materialViewModel;
        initView();
    }

    @Override
    public void setData(ExtendedNode<T> cur, ExtendedNode<T> next) {
        // A null node returns early, so a recycled row keeps whatever it showed for its previous
        // node.
        if (cur == null){
            return;
        }
        // Divider rows stop here, before the FileCommon null check, so the other row views are
        // never touched for them.
        if(mViewType == 1){
            updateDivideView((ExtendedNode<FileCommon>)cur);
            return;
        }
        // Unchecked cast: the holder only works when T is FileCommon at runtime; any other payload
        // fails with a ClassCastException here or in the updaters.
        FileCommon fileCommon = (FileCommon)cur.data;
        if(fileCommon == null){
            return;
        }
        // The order below matters. updateItemView resets visibilities that later steps switch back
        // on. updateProgressView forces the progress bar visible and decides the watch-count
        // label. updateUnlockWatchView runs last so a lock can hide the progress percentage shown
        // just before.
        updateItemView((ExtendedNode<FileCommon>)cur);
        updateItemByDivide((ExtendedNode<FileCommon>)cur,(ExtendedNode<FileCommon>)next);
        updateItemViewByType((ExtendedNode<FileCommon>)cur);
        updateItemViewByLevel((ExtendedNode<FileCommon>)cur);
        updateItemViewByExpand((ExtendedNode<FileCommon>)cur);
        updateProgressView(fileCommon);
        updateUnlockWatchView(fileCommon);
        // Listeners are reattached on every bind so their closures capture the current node;
        // without this a recycled row would dispatch the node it was first bound to.
        initListener((ExtendedNode<FileCommon>)cur);
    }

    /**
     * 拓展可点击view
     */
    @Override
    protected View getExtendedClickView() {
        // This is the arrow view, which updateItemViewByType makes visible only for directory
        // rows.
        return mExpandArrow;
    }

    /**
     * Views are looked up once per holder; all fields stay as found for the holder's lifetime.
     */
    private void initView(){
        mRoot = (LinearLayout) itemView.findViewById(R.id.root);
        mDivideView = itemView.findViewById(R.id.divide_view);
        mContentRoot = (LinearLayout) itemView.findViewById(R.id.content_root);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mCourseTypeIcon = (ImageView) itemView.findViewById(R.id.type_icon);
        mDirTaskNum = (TextView) itemView.findViewById(R.id.dir_task_num);
        mDirTaskDuration = (TextView) itemView.findViewById(R.id.dir_task_duration);
        mStudyProgress = (ProgressBar)itemView.findViewById(R.id.study_progress);
        mStudyProgressText = (TextView) itemView.findViewById(R.id.study_progress_text);
        mStudyDone = (ImageView) itemView.findViewById(R.id.study_complete);
        mTime = (TextView) itemView.findViewById(R.id.time);
        mStatus = (TextView) itemView.findViewById(R.id.status);
        mDuration = (TextView) itemView.findViewById(R.id.duration);
        moreBtn = (ImageView) itemView.findViewById(R.id.more_btn);
        mRecentStudy = (TextView) itemView.findViewById(R.id.recent_study);
        mLockBtn = (ImageView) itemView.findViewById(R.id.lock_course);
        mNoStudy = (TextView) itemView.findViewById(R.id.no_study);
        mExpandArrow = (ImageView) itemView.findViewById(R.id.expand_arrow);
        mDivideLine = itemView.findViewById(R.id.divide_line);
        mLimitWatchTimes = (TextView) itemView.findViewById(R.id.course_limit_watch_times);
        mCornerBottom = itemView.findViewById(R.id.corner_bottom);
        mSpaceBottom = itemView.findViewById(R.id.space_bottom);
        mSpaceTop = itemView.findViewById(R.id.space_top);
        mCornerTop = itemView.findViewById(R.id.corner_top);
        // Only view type 0 replaces the root's layout params, with full width, wrap-content height
        // and vertical centering. Any margins or weights set in the inflated layout for the root
        // are dropped.
        if(mViewType == 0){
            LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            mRoot.setLayoutParams(lp);
        }
    }

    private void initListener(ExtendedNode<FileCommon> bean){
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.disallowClick(v);
                if(mListener != null && bean != null){
                    // bean.data is safe to dereference here because setData returns before binding
                    // when data is null.
                    if(bean.data.getType() == FileType.DIR){
                        mListener.onFlex(bean);
                    }else{
                        mListener.onPlay(bean.data);
                    }
                }
            }
        });
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The tapped more button itself is passed so the listener can anchor a popup
                    // or menu to it.
                    mListener.onMore(v, bean.data);
                }
                ViewUtil.disallowClick(v);
            }
        });
    }

    /**
     * 更新item项基本信息
     */
    private void updateItemView(ExtendedNode<FileCommon> bean){
        if(bean == null || bean.data == null){
            return;
        }
        FileCommon fileCommon = bean.data;
        // Every optional badge is hidden first so a recycled row never shows leftovers from a
        // different file; the later updaters re-show only what applies.
        mExpandArrow.setVisibility(View.GONE);
        mDirTaskNum.setVisibility(View.GONE);
        mDirTaskDuration.setVisibility(View.GONE);
        mStudyProgress.setVisibility(View.GONE);
        mStudyProgressText.setVisibility(View.GONE);
        mStudyDone.setVisibility(View.GONE);
        mRecentStudy.setVisibility(View.GONE);
        mNoStudy.setVisibility(View.GONE);
        mStatus.setVisibility(View.GONE);
        mTime.setVisibility(View.GONE);
        mDuration.setVisibility(View.GONE);
        mLockBtn.setVisibility(View.GONE);
        mLimitWatchTimes.setVisibility(View.GONE);
        // Students never see the more button; other users get it here, although the live-class
        // branch of updateItemViewByType may hide it again.
        if (MainApplication.getApplication().isStudent()){
            moreBtn.setVisibility(View.GONE);
        }else{
            moreBtn.setVisibility(View.VISIBLE);
            mLimitWatchTimes.setVisibility(View.GONE);
        }

        if(fileCommon.isDir()){
            //目录
            mCourseTypeIcon.setVisibility(View.GONE);
            float textSize = 14f;
            // Top-level directories (layerLevel 0 or below) use 16sp titles, nested directories
            // and all files 14sp.
            if (bean.layerLevel <= 0){textSize = 16f;}
            mTitle.setTextSize(COMPLEX_UNIT_SP,textSize);
        }else{
            mCourseTypeIcon.setVisibility(View.VISIBLE);
            // Duration appears only when positive; zero or negative durations leave the label
            // hidden.
            if(fileCommon.getDuration() > 0){
                mDuration.setVisibility(View.VISIBLE);
                mDuration.setText(TimeFormatUtil.INSTANCE.formatMillisecondsToDuration(mContext, fileCommon.getDuration()));
            }else{
                mDuration.setVisibility(View.GONE);
            }

            // Being the last-read file wins over the not-studied marker. The marker shows only
            // when the file is not last read and getNeedStudy() is false.
            if(fileCommon.isLastRead()){
                mRecentStudy.setVisibility(View.VISIBLE);
                mNoStudy.setVisibility(View.GONE);
            }else{
                if(!fileCommon.getNeedStudy()){
                    mNoStudy.setVisibility(View.VISIBLE);
                }
            }
            float textSize = 14f;
            mTitle.setTextSize(COMPLEX_UNIT_SP,textSize);
        }

        // The title is selected once the begin time has been reached. For example, begin = now +
        // 5000 ms gives false, and begin = now − 1 ms gives true.
        if(fileCommon.getBeginTime() > System.currentTimeMillis()){
            mTitle.setSelected(false);
        }else{
            mTitle.setSelected(true);
        }
        mTitle.setText(fileCommon.getName());
    }

    /**
     * 更新分割title位置信息
     */
    private void updateItemByDivide(ExtendedNode<FileCommon> cur,ExtendedNode<FileCommon> next){
        // Right margin is always dp_20. Top and bottom margins depend on whether this node and the
        // next one are divider nodes (divideType ≥ 0).
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        // The current node only decides the top margin. Its divider-line setting is always
        // overwritten by the next-node check below.
        if(cur !=null && cur.divideType >= 0){
            mDivideLine.setVisibility(View.GONE);
            lp.topMargin = 0;
        }else{
            mDivideLine.setVisibility(View.VISIBLE);
            lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
        // Trace: cur = −1 and next = −1 give top 16dp, bottom 16dp and a visible line. cur = −1
        // and next = null (end of list) give top 16dp, bottom 0 and a hidden line.
        if(next == null || next.divideType >= 0){
            mDivideLine.setVisibility(View.GONE);
            lp.bottomMargin = 0;
        }else{
            mDivideLine.setVisibility(View.VISIBLE);
            lp.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        }
        mContentRoot.setLayoutParams(lp);
    }

    /**
     * 更新item view信息 (根据item类型显示不同item样式)
     */
    private void updateItemViewByType(ExtendedNode<FileCommon> extendedNode){
        if(extendedNode == null){
            return;
        }
        FileCommon fileCommon = extendedNode.data;
        if(fileCommon == null){
            return;
        }
        long beginTime = fileCommon.getBeginTime();
        // The video icon is the default, so any type not matched below keeps it. A STATIC_UPIME
        // item whose genFrom is not HOMEWORK_PRODUCT also breaks out early with this icon.
        mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_video));
        int itemType = fileCommon.getType();
        switch (itemType){
            case FileType.DOC://文件
                mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_document));
                break;
            case FileType.AUDIO://音频
                mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_audio));
                break;
            case FileType.STATIC_UPIME://作业
                if(FileGenFrom.HOMEWORK_PRODUCT != fileCommon.getGenFrom()){
                    break;
                }
                mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_homework));
                // Homework status 4 shows the start date with the begin label. Otherwise the end
                // date with the finish label is shown only when the end time is non-negative.
                if(4 == fileCommon.getHomeworkStatus()){
                    mTime.setVisibility(View.VISIBLE);
                    mTime.setText(TimeFormatUtil.INSTANCE.getYearFormatDate(fileCommon.getHomeworkStartTime()));
                    mStatus.setText(mContext.getString(R.string.status_begin));
                }else{
                    if(fileCommon.getHomeworkEndTime() < 0){
                        mTime.setVisibility(View.GONE);
                    }else{
                        mTime.setVisibility(View.VISIBLE);
                        mTime.setText(TimeFormatUtil.INSTANCE.getYearFormatDate(fileCommon.getHomeworkEndTime()));
                        mStatus.setText(mContext.getString(R.string.status_finish));
                    }
                }
                break;
            case FileType.UPIME://课件
            case FileType.RICH_UPIME://文档
                // Sub-type 2 is shown with the document icon and no duration, for both UPIME and
                // RICH_UPIME.
                if(2 == fileCommon.getSubType()){
                    mDuration.setVisibility(View.GONE);
                    mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_document));
                }
                break;
            case FileType.DIR://目录
                mExpandArrow.setVisibility(View.VISIBLE);
                mLimitWatchTimes.setVisibility(View.GONE);
                // Nested directories clear the icon image; updateItemView has already hidden the
                // icon view for all directories.
                if (extendedNode.layerLevel > 0){
                    mCourseTypeIcon.setImageDrawable(null);
                }
                break;
            case FileType.LIVE_CLASS://直播
                mCourseTypeIcon.setImageDrawable(mContext.getDrawable(R.drawable.course_type_class));
                long now = System.currentTimeMillis();
                // Duration is multiplied by 1000 here. For example, begin 10,000 ms and duration
                // 60 give end 70,000 ms.
                long endTime = beginTime + fileCommon.getDuration() * 1000;
                // isWaitLive is true only when the live class has not started yet and its computed
                // end is also in the future.
                boolean isWaitLive = beginTime > now && endTime > now;

                // 学生端不展示更多按钮
                if (MainApplication.getApplication().isStudent()) {
                    moreBtn.setVisibility(View.GONE);
                }else{
                    // Non-students get the more button for a live class unless it is still waiting
                    // with nothing to offer. That means not downloadable, not shareable, and
                    // aiStatus not 2.
                    moreBtn.setVisibility(!isWaitLive || materialViewModel.isCanDownload(fileCommon) || materialViewModel.isShowShare(fileCommon) || (fileCommon.getAiStatus() == 2) ? View.VISIBLE : View.GONE);
                }
                mTime.setVisibility(View.VISIBLE);
                mDuration.setVisibility(View.GONE);
                mStatus.setVisibility(View.VISIBLE);
                // The colour is reset before the state check so a recycled row that showed the
                // green "ongoing" colour returns to the normal subtext colour.
                mStatus.setTextColor(mContext.getColor(R.color.subtextColor));
                // Three states: before begin shows the begin–end range and the waiting label.
                // Between begin and end inclusive shows the date, the ongoing label and green
                // text. After end shows the date and the finished label.
                if (beginTime > now){
                    mTime.setText(TimeFormatUtil.INSTANCE.formatTime(beginTime, endTime));
                    mStatus.setText(mContext.getString(R.string.waiting_for_live));
                }else if (fileCommon.getBeginTime() <= now && endTime >= now){
                    mTime.setText(TimeFormatUtil.INSTANCE.getYearFormatDate(beginTime));
                    mStatus.setText(mContext.getString(R.string.ongoing));
                    mStatus.setTextColor(mContext.getColor(R.color.color_52c41a));
                }else{
                    mTime.setText(TimeFormatUtil.INSTANCE.getYearFormatDate(beginTime));
                    mStatus.setText(mContext.getString(R.string.finished));
                }

                break;
        }
    }

    /**
     * 更新item对应层级样式
     */
    private void updateItemViewByLevel(ExtendedNode<FileCommon> bean){
        if(bean == null){
            return;
        }
        FileCommon fileCommon = bean.data;
        if(fileCommon == null){
            return;
        }
        // The indent spacer grows with depth. Level 2 gives a width of 2 × dp_24 in pixels, while
        // level 0 or below collapses it to 0. The spacer always keeps a dp_16 left margin.
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        if(bean.layerLevel > 0){
            lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_24) * bean.layerLevel;
        }else{
            lp.width = 0;
        }
        lp.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        mDivideView.setLayoutParams(lp);
    }

    /**
     * 设置 更新目录图标信息。（箭头）
     */
    private void updateItemViewByExpand(ExtendedNode<FileCommon> bean){
        if(bean == null){
            return;
        }
        // The arrow's selected state mirrors isExtended, so the arrow drawable can show expanded
        // versus collapsed.
        mExpandArrow.setSelected(bean.isExtended);
    }

    /**
     * 更新课程是否上锁显示
     */
    private void updateUnlockWatchView(FileCommon fileCommon){
        if(fileCommon != null){
            // Locking applies only when the view model is locked and the file is flagged to show a
            // lock. State 1 shows a selected lock, state 2 an unselected one, and any other state
            // hides it.
            if (materialViewModel.isLocked() && fileCommon.isShowLock()) {
                // The progress percentage is hidden here, overriding updateProgressView, which ran
                // earlier in setData.
                mStudyProgressText.setVisibility(View.GONE);
                switch (fileCommon.getLockState()) {
                    case 1:
                        mLockBtn.setVisibility(View.VISIBLE);
                        mLockBtn.setSelected(true);
                        break;
                    case 2:
                        mLockBtn.setVisibility(View.VISIBLE);
                        mLockBtn.setSelected(false);
                        break;
                    default:
                        mLockBtn.setVisibility(View.GONE);

                        break;
                }

            }
        }
    }

    /**
     * 更新学习进度
     */
    private void updateProgressView(FileCommon fileCommon) {
        Drawable progressDrawable = mStudyProgress.getProgressDrawable();
        if (progressDrawable != null) {
            // mutate() gives this bar its own drawable state, so changes to its progress drawable
            // do not leak into other bars sharing the same resource.
            progressDrawable.mutate();
        }

        int progress = fileCommon.getWatchProgress();
        mStudyProgress.setVisibility(View.VISIBLE);
        // Negative progress shows an empty bar and no text. 100 or more shows the done icon
        // instead of text, though the text is still filled. Anything between shows the percentage;
        // for example, 45 shows "45%".
        if(progress < 0){
            mStudyProgressText.setVisibility(View.GONE);
            mStudyDone.setVisibility(View.GONE);
            mStudyProgress.setProgress(0);
        }else if(progress >= 100){
            mStudyProgressText.setVisibility(View.GONE);
            mStudyDone.setVisibility(View.VISIBLE);
            mStudyProgress.setProgress(progress);
            mStudyProgressText.setText(progress+"%");
        }else{
            mStudyProgressText.setVisibility(View.VISIBLE);
            mStudyDone.setVisibility(View.GONE);
            mStudyProgress.setProgress(progress);
            mStudyProgressText.setText(progress+"%");
        }

        // For students, history, video, mini and AI-book items show remaining watch times through
        // CourseUtil; other student items hide that label.
        if (MainApplication.getApplication().isStudent()){
            if (fileCommon.isHistory() || fileCommon.isVideo() || fileCommon.isMini() || fileCommon.isAiBook()){
                CourseUtil.setVideoAvailWatchTimes(mLimitWatchTimes, fileCommon.getAvailWatchTimes());
            }else{
                mLimitWatchTimes.setVisibility(View.GONE);
            }
        }

        // 已经展示过剩余次数，不展示观看次数
        if (mLimitWatchTimes.getVisibility() == View.GONE)
            if (CourseUtil.INSTANCE.needShowCourseStudyCount(fileCommon.getStudyCount())){
                mLimitWatchTimes.setVisibility(View.VISIBLE);
                mLimitWatchTimes.setText(CourseUtil.INSTANCE.getCourseStudyCountTip(mContext,fileCommon.getStudyCount()));
            }
    }

    /**
     * 更新分割标题信息
     */
    private void updateDivideView(ExtendedNode<FileCommon> bean){
        if(bean == null){
            return;
        }
        // Divider card pieces: 0 (top) shows only the top corner, 2 (bottom) only the bottom
        // corner, and 1 (middle) shows both corners and both spacers. Any other value leaves the
        // previous visibilities unchanged.
        switch (bean.divideType){
            case 0://顶层
                mCornerBottom.setVisibility(View.GONE);
                mSpaceBottom.setVisibility(View.GONE);
                mSpaceTop.setVisibility(View.GONE);
                mCornerTop.setVisibility(View.VISIBLE);
                break;
            case 2://底层
                mCornerBottom.setVisibility(View.VISIBLE);
                mSpaceBottom.setVisibility(View.GONE);
                mSpaceTop.setVisibility(View.GONE);
                mCornerTop.setVisibility(View.GONE);
                break;
            case 1://中间
                mCornerBottom.setVisibility(View.VISIBLE);
                mSpaceBottom.setVisibility(View.VISIBLE);
                mSpaceTop.setVisibility(View.VISIBLE);
                mCornerTop.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 获取对应卡片的文件类型名称
     */
    private String getFileType(FileCommon fileCommon) {
        if(fileCommon == null){
            return null;
        }
        String fileType = mContext.getString(R.string.file_class_file);
        // 课件
        if (FileType.UPIME == fileCommon.getType() ||
                FileType.RICH_UPIME == fileCommon.getType()) {
            if (2 == fileCommon.getSubType()) {
                fileType = mContext.getString(R.string.file_wk_minibook);
            } else if (FileGenFrom.INSTANCE
                    .genFromHistoryClass(fileCommon.getGenFrom())) {
                fileType = mContext.getString(R.string.history_module_name);
            } else {
                fileType = mContext.getString(R.string.file_wk);
            }
            if(2 != fileCommon.getSubType() && fileCommon.getAiStatus() == 2){
                fileType = mContext.getString(R.string.ai_wk);
            }
        } else if (FileType.POLYV == fileCommon.getType() ||
                FileType.IFRAM_VIDEO == fileCommon.getType() || FileType.ALI_OSS == fileCommon.getType()) {
            fileType = mContext.getString(R.string.file_video);
            if(fileCommon.getAiStatus() == 2){
                fileType = mContext.getString(R.string.ai_wk);
            }
        } else if (FileType.LIVE_CLASS == fileCommon.getType()) {
            //直播
            if (FileGenFrom.VIDEO_MONEY_LIVE == fileCommon.getGenFrom() ||
                    FileGenFrom.LIVE_MEETING == fileCommon.getGenFrom()) {
                fileType = mContext.getString(R.string.file_live);
            } else {
                fileType = mContext
                        .getString(R.string.live_classroom);
            }
            if(fileCommon.getAiStatus() == 2){
                fileType = mContext.getString(R.string.ai_wk);
            }
        } else if (FileType.AUDIO == fileCommon.getType()) {
            //音频
            fileType = mContext.getString(R.string.file_audio);
        } else if (fileCommon.getType() == FileType.DIR) {
            //目录
            fileType = mContext.getString(R.string.catalog);
        } else if (fileCommon.isHomework()){
            //作业
            fileType = mContext.getString(R.string.nb_zy_teacher);
        }
        return fileType;
    }
}
