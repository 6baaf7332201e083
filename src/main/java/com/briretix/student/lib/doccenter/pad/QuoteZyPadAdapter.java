/*
 * Shows a list of FileCommon entries in a RecyclerView, as grid cards or list rows depending on
 * showType, which also picks the layout for every position. Binding chooses the cover, the
 * dimming, the status tag and the highlight frame from each entry's type, upload state and
 * PPT/video/AI status. A click either reports a multi-select check by position to OnCheckListener,
 * or toggles the single highlighted position in checkedPosition and then forwards the entry to
 * ClickListener. Click handling calls mListener without a null check, so setListener must run
 * before the first click that passes the PPT, video and H5 filters.
 */
package com.briretix.student.lib.doccenter.pad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.commonui.view.RoundImageView;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.briretix.student.lib.R;
import com.briretix.student.lib.doccenter.ConstDef;
import com.briretix.student.lib.doccenter.DataCenterHelper;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteZyPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setBgAlpha treats exactly this value as enabled; any other alpha also disables the item
     * view.
     */
    private static final float ALPHA_DEFAULT = 1f;
    private static final float ALPHA_UNENABLE = 0.6f;
    /**
     * View type codes; getItemViewType derives them from showType alone, so every position shares
     * one code.
     */
    private static final int LAYOUT_GRID = 1;
    private static final int LAYOUT_LIST = 2;
    private ClickListener mListener;
    /**
     * Public and returned as-is by getData, so outside edits change what is shown without any
     * notify call.
     */
    public List<FileCommon> dataList = new ArrayList<>();
    /**
     * Index of the one highlighted entry, or -1 for none; setData and clearData leave it
     * unchanged, so it tracks a position rather than an item.
     */
    public int checkedPosition = -1;
    private Context mContext;

    /**
     * Overwritten by the constructor, so this default only holds until construction finishes.
     */
    private ConstDef.RecyclerViewShowStyleType showType = ConstDef.RecyclerViewShowStyleType.GRID;

    /**
     * When null or empty, non-folder entries bind at full alpha; otherwise
     * DataCenterHelper.isSupportFile decides their alpha and whether they can be checked.
     */
    private String mScene;
    private boolean mIsSupportMultiSelect;
    /**
     * When false, entries with isVideoAiBook() are dimmed and disabled during binding.
     */
    private boolean mIsShowAi;
    private OnCheckListener mCheckListener;

    public QuoteZyPadAdapter(Context context, ConstDef.RecyclerViewShowStyleType showTypeGrid) {
        mContext = context;
        showType = showTypeGrid;
    }

    public ConstDef.RecyclerViewShowStyleType getShowType(){
        return showType;
    }

    /**
     * No notify call here; holders already bound keep the old layout until the caller refreshes
     * the adapter.
     */
    public void setShowType(ConstDef.RecyclerViewShowStyleType showType){
        this.showType = showType;
    }

    /**
     * A null list is ignored and the old content stays; otherwise the elements are copied into
     * dataList, so later changes to the caller's list are not seen.
     */
    public void setData(List<FileCommon> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return showType == ConstDef.RecyclerViewShowStyleType.GRID ? LAYOUT_GRID : LAYOUT_LIST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_GRID) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_zy_item_layout, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_doc_file_list_pad, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final FileCommon objBean = dataList.get(position);

        // Computed once per bind; the click listener below captures this value.
        boolean isSupportFile = DataCenterHelper.isSupportFile(mContext, mScene, objBean);
        viewHolder.titleTv.setText(objBean.getName());
        // Resets the date color, the shown duration and the hidden AI tag left behind by a
        // previous entry.
        viewHolder.dateTv.setTextColor(Color.parseColor("#888888"));
        viewHolder.durationTv.setVisibility(View.VISIBLE);
        viewHolder.fileType.setVisibility(View.GONE);

        long createAt = objBean.getCreateAt();
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID){
            viewHolder.titleTv.setGravity(Gravity.CENTER);
        }
        // Falls back to getCreateTime when getCreateAt is 0; if both are 0 the date view is
        // hidden.
        if (createAt == 0){
            createAt = objBean.getCreateTime();
        }
        viewHolder.dateTv.setVisibility(View.VISIBLE);
        if (createAt != 0){
            viewHolder.dateTv.setText(TimeUtil.getRelativeTime(mContext, createAt));
        }else{
            viewHolder.dateTv.setVisibility(View.GONE);
        }
        // Only PPT and video names keep the status tag here; setPPTOrVideoStatus or
        // setUploadStatus sets it for them later.
        if (viewHolder.tvStatus != null
                && !ConstDef.isPpt(mContext, objBean.getName()) && !ConstDef.isVideo(mContext, objBean.getName())) {
            viewHolder.tvStatus.setVisibility(View.GONE);
        }

        // Folders always bind at full alpha with the select controls hidden, whatever the
        // multi-select flag is.
        if (objBean.getType() == FileType.DIR) {//文件夹
            setBgAlpha(viewHolder,ALPHA_DEFAULT);
            updateViewBySelectMode(viewHolder,objBean,false);
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                viewHolder.iv_detail.setVisibility(View.VISIBLE);
            }
            viewHolder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_folder));
            viewHolder.coverRl.setBackgroundResource(R.color.transparent);
            viewHolder.itemView.setClickable(true);
            // Uses getFileCount, or getTaskNum when the file count is 0; the text is set on a view
            // hidden on the next line.
            int itemCount = objBean.getFileCount() == 0 ? objBean.getTaskNum() : objBean.getFileCount();
            viewHolder.durationTv.setVisibility(View.GONE);
            viewHolder.durationTv.setText(itemCount + mContext.getString(R.string.myfile_item_unit));
        } else {
            // No scene means no filtering, so every file is drawn at full alpha here.
            if (TextUtils.isEmpty(mScene)){
                setBgAlpha(viewHolder, ALPHA_DEFAULT);
            }else {
                setBgAlpha(viewHolder, isSupportFile ? ALPHA_DEFAULT : ALPHA_UNENABLE);
            }
            // The check box shows only when multi-select is on and the scene supports this file.
            updateViewBySelectMode(viewHolder,objBean, mIsSupportMultiSelect && isSupportFile);
            viewHolder.iv_detail.setVisibility(View.GONE);

            if (objBean.getType() == FileType.UPIME || objBean.getType() == FileType.RICH_UPIME) {
                // Divides getCreateTime by 1000 and narrows it to int to feed
                // ConstDef.getDefaultPicId, which picks the placeholder shown until Glide loads
                // the cover.
                int id = (int) (objBean.getCreateTime() / 1000);
                Glide.with(mContext).load(ImageUtil.getLocationUrl(objBean.getLocationPath(), objBean.getCover()))
                        .placeholder(ConstDef.getDefaultPicId(id)).into(viewHolder.coverImage);
                // Draws the highlight frame when this position is the checked one, and the plain
                // corner background otherwise.
                int checkedType = checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg;
                viewHolder.coverRl.setBackgroundResource(checkedType);
                viewHolder.itemView.setClickable(true);
            } else if (objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS) {
                // The cover is loaded only when it starts with "http"; any other value falls back
                // to the generic video icon.
                if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                    Glide.with(mContext).load(objBean.getCover()).into(viewHolder.coverImage);
                } else {
                    viewHolder.coverImage.setImageResource(R.drawable.file_type_video);
                }
                int checkedType = checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg;
                viewHolder.coverRl.setBackgroundResource(checkedType);
                viewHolder.itemView.setClickable(false);
            } else if (objBean.getType() == FileType.H5){
                viewHolder.coverImage.setImageResource(R.drawable.ic_icon_h5_40);
                viewHolder.coverRl.setBackgroundResource(R.color.transparent);
                viewHolder.itemView.setClickable(false);
            } else if (FileType.PB == objBean.getType()) {
                viewHolder.coverImage.setImageResource(R.drawable.file_type_pb);
                viewHolder.coverRl.setBackgroundResource(R.color.transparent);
                viewHolder.itemView.setClickable(false);
            } else {
                if (objBean.getName() != null) {
                    viewHolder.coverImage.setImageResource(ConstDef.doctypeIconWithFileName(FileCommonUtil.getNameForSuffix(objBean)));
                }
                // Audio shares the highlight frame used for images and video, since its clicks can
                // also be toggled under CheckHomeWorkActivity.label.
                if (objBean.getType() == FileType.AUDIO) {
                    int checkedType = checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg;
                    viewHolder.coverRl.setBackgroundResource(checkedType);
                } else {
                    viewHolder.coverRl.setBackgroundResource(R.color.transparent);
                }
                viewHolder.itemView.setClickable(false);
            }
            // Grid cards show the duration as minutes and seconds, e.g. 125 gives 2 and 5 to
            // record_time_minutes; list rows show the byte size instead.
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID){
                if (objBean.getDuration() != 0){
                    viewHolder.durationTv.setVisibility(View.VISIBLE);
                    viewHolder.durationTv.setText(mContext.getResources().getString(R.string.record_time_minutes,objBean.getDuration() / 60, objBean.getDuration() % 60));
                }else{
                    viewHolder.durationTv.setVisibility(View.GONE);
                }

            }else{
                viewHolder.durationTv.setText(getSize(objBean.getSize()));
            }
            if (objBean.getType() != FileType.DIR) {
                // A state of 0 or below is read as no upload in progress, so the PPT/video status
                // applies; positive states show upload progress instead.
                if (objBean.getUploadState() <= 0) {
                    setPPTOrVideoStatus(viewHolder, objBean, viewType, isSupportFile);
                } else {
                    setUploadStatus(viewHolder, objBean, viewType);
                }
            }
            // H5, mini books and hidden AI video books are dimmed and disabled here, overriding
            // any alpha chosen above.
            if (objBean.getType() == FileType.H5 || objBean.isMiniBook() || (!mIsShowAi && objBean.isVideoAiBook())) {
                viewHolder.durationTv.setVisibility(View.GONE);
                setBgAlpha(viewHolder,ALPHA_UNENABLE);
            }
        }
        // The listener captures this bind's position and isSupportFile; notifyDataSetChanged
        // rebinds every row, so both stay current.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi-select mode a file click only reports a check, and only for supported
                // files; it never reaches mListener.
                if (mIsSupportMultiSelect && objBean.getType() != FileType.DIR) {
                    if (isSupportFile){
                        if (mCheckListener != null){
                            mCheckListener.onCheck(position);
                        }
                    }
                    return;
                }
                // Image types (UPIME, RICH_UPIME) can be highlighted; when
                // CheckHomeWorkActivity.label is set, video and audio entries can be highlighted
                // too.
                if (objBean.getType() != FileType.DIR) {
                    boolean result = false;
                    if (objBean.getType() == FileType.UPIME || objBean.getType() == FileType.RICH_UPIME) {
                        result = true;
                    }
                    if (CheckHomeWorkActivity.label){
                        if (result || objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS || objBean.getType() == FileType.AUDIO){
                            result = true;
                        }else{
                            result = false;
                        }
                    }
                    // Clicking the highlighted entry again clears it to -1; the full refresh
                    // rebinds the previously framed row with corner_bg.
                    if (result){
                        if (checkedPosition != position) {
                            viewHolder.coverRl.setBackgroundResource(R.drawable.class_choose_layout);
                            checkedPosition = position;
                        } else {
                            viewHolder.coverRl.setBackgroundResource(R.drawable.corner_bg);
                            checkedPosition = -1;
                        }
                        notifyDataSetChanged();
                    }
                }
                // PPT entries whose pptStatus is neither 0 nor 3 stop here, after any highlight
                // toggle above, and are not passed to mListener.
                if (ConstDef.isPpt(mContext, objBean.getName()) && objBean.pptStatus != 0 && objBean.pptStatus != 3) { //ppt没有解析成功
                    return;
                }
                // Video names with a status other than 1 are likewise held back from mListener.
                if (ConstDef.isVideo(mContext, objBean.getName()) && objBean.status != 1) { //视频没有审核成功
                    return;
                }
                if (objBean.getType() == FileType.H5) {
                    return;
                }
                mListener.click(objBean);
            }
        });
    }

    /**
     * The tag is hidden first, so a PPT or video value not listed below leaves it hidden with the
     * cover set earlier in onBindViewHolder.
     */
    private void setPPTOrVideoStatus(MyViewHolder viewHolder, FileCommon objBean, int viewType, boolean isSupportFile) {
        setPPTOrVideoTextStatus(viewHolder.tvStatus, 0, true);
        //处理ppt
        if (ConstDef.isPpt(mContext, objBean.getName())) {
            // 1 means parsing, 0 means parsed and 2 means failed; only the parsed case can keep
            // full alpha, and only when the scene supports the file.
            switch (objBean.pptStatus) {
                case 1:
                    setBgAlpha(viewHolder,ALPHA_UNENABLE);
                    viewHolder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_en : R.drawable.parse_ppt);
                    setPPTOrVideoTextStatus(viewHolder.tvStatus, R.string.doc_parsing, false);
                    break;
                case 0:
                    setBgAlpha(viewHolder,isSupportFile ? ALPHA_DEFAULT : ALPHA_UNENABLE);
                    viewHolder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_success_en : R.drawable.parse_ppt_success);
                    setPPTOrVideoTextStatus(viewHolder.tvStatus, R.string.doc_parse_success, true);
                    break;
                case 2:
                    setBgAlpha(viewHolder,ALPHA_UNENABLE);
                    viewHolder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_failed_en : R.drawable.parse_ppt_failed);
                    setPPTOrVideoTextStatus(viewHolder.tvStatus, R.string.doc_parse_fail, false);
                    break;
            }
        } else if (ConstDef.isVideo(mContext, objBean.getName())) { //处理视频
            viewHolder.coverImage.setImageResource(R.drawable.file_type_video);
            // The default label sits before case 2, but Java matches case 2 first whatever the
            // order, so status 2 never reaches the cover loading branch.
            switch (objBean.status) {
                case 0:
                    setBgAlpha(viewHolder,ALPHA_UNENABLE);
                    viewHolder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.check_video_en : R.drawable.check_video);
                    setPPTOrVideoTextStatus(viewHolder.tvStatus, R.string.video_auditing, false);
                    break;
                default:
                    if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                        Glide.with(mContext).load(objBean.getCover()).placeholder(R.drawable.file_type_video).into(viewHolder.coverImage);
                    } else {
                        viewHolder.coverImage.setImageResource(R.drawable.file_type_video);
                    }
                    break;
                case 2:
                    setBgAlpha(viewHolder,ALPHA_UNENABLE);
                    viewHolder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.check_video_failed_en : R.drawable.check_video_failed);
                    setPPTOrVideoTextStatus(viewHolder.tvStatus, R.string.video_audit_fail, false);
                    break;
            }
        }
        if (objBean.getAiStatus() == 2){
            viewHolder.titleTv.setGravity(Gravity.START);
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID){
                viewHolder.titleTv.setText("\u3000\u3000\u3000" + objBean.getName());
            }
            otherTypeProcess(viewHolder,R.string.ai_wk,R.color.color_7262FD,R.drawable.bg_material_type_ai);
        }
    }

    /**
     * 设置ppt或者视频的文字标示
     *
     * @param value
     * @param isSuccess
     */
    private void setPPTOrVideoTextStatus(TextView pptAndVideoStatus, int value, boolean isSuccess) {
        // A value of 0 hides the tag without setting text; the colors are applied either way.
        if (pptAndVideoStatus != null) {
            pptAndVideoStatus.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            if (value != 0) {
                pptAndVideoStatus.setText(value);
            }
            pptAndVideoStatus.setTextColor(mContext.getColor(isSuccess ? R.color.color_12bf94 : R.color.color_a9a9a9));
            // The cast assumes the tag's background is a GradientDrawable; mutate gives this view
            // its own drawable state so the color change does not reach other views sharing that
            // drawable.
            GradientDrawable background = (GradientDrawable) pptAndVideoStatus.getBackground();
            if (background != null) {
                background.mutate();
                background.setColor(mContext.getColor(isSuccess ? R.color.color_e0ffe3 : R.color.color_eeeeee));
            }
        }
    }

    /**
     * Uploads are always dimmed and disabled; state 3 shows the failed tag, 1 or 2 show uploading,
     * and any other positive state leaves the tag hidden because value stays 0.
     */
    private void setUploadStatus(MyViewHolder viewHolder, FileCommon objBean, int viewType) {
        setBgAlpha(viewHolder,ALPHA_UNENABLE);
        viewHolder.coverImage.setImageResource(ConstDef.getUploadDrawable(mContext, objBean.getUploadState(), objBean.getName()));
        int value = 0;
        if (3 == objBean.getUploadState()) { //失败
            value = R.string.failed;
        } else if (1 == objBean.getUploadState() || 2 == objBean.getUploadState()) {
            value = R.string.uploading;
        }
        setPPTOrVideoTextStatus(viewHolder.tvStatus, value, false);
    }

    /**
     * Shows the type tag with the given text, color and background; onBindViewHolder hides it
     * again at the start of the next bind.
     */
    private void otherTypeProcess(MyViewHolder viewHolder, int resNameId, int color, int resDrawId) {
        viewHolder.fileType.setVisibility(View.VISIBLE);
        viewHolder.fileType.setText(resNameId);
        viewHolder.fileType.setTextColor(viewHolder.itemView.getResources().getColor(color));
        viewHolder.fileType.setBackgroundResource(resDrawId);
    }

    /**
     * Grid mode fades only the cover, list mode fades the whole row; with a null holder nothing
     * happens.
     */
    private void setBgAlpha(MyViewHolder holder, float alpha){
        if (holder == null){
            return;
        }
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID){
            if (holder.coverRl != null){
                holder.coverRl.setAlpha(alpha);
            }
        } else {
            if (holder.root != null) {
                holder.root.setAlpha(alpha);
            }
        }
        if (ALPHA_DEFAULT == alpha){
            if (holder.itemView != null) {
                holder.itemView.setEnabled(true);
            }
        }else{
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space the select controls take, so the layout does not
     * shift between modes.
     */
    private void updateViewBySelectMode(MyViewHolder holder,FileCommon objBean, boolean isSelectMode){
        if (holder == null || objBean == null){
            return;
        }
        if (isSelectMode) {
            if (holder.selectRoot != null) {
                holder.selectRoot.setVisibility(View.VISIBLE);
            }
            if (holder.selectMark != null) {
                holder.selectMark.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.selectRoot != null) {
                holder.selectRoot.setVisibility(View.INVISIBLE);
            }
            if (holder.selectMark != null) {
                holder.selectMark.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.selectMark != null) {
            // The box mirrors objBean.isSelected even while hidden; this adapter never changes
            // that flag itself.
            holder.selectMark.setChecked(objBean.isSelected());
        }
    }

    public void setListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    public void setScene(String mScene) {
        this.mScene = mScene;
    }

    public void setIsSupportMultiSelect(boolean mIsSupportMultiSelect) {
        this.mIsSupportMultiSelect = mIsSupportMultiSelect;
    }

    public void setIsShowAi(boolean mIsShowAi) {
        this.mIsShowAi = mIsShowAi;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<FileCommon> getData() {
        return dataList;
    }

    /**
     * Any field stays null when the inflated layout lacks its id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView coverImage;
        TextView titleTv, dateTv, durationTv, fileType;
        RelativeLayout coverRl,root;
        LinearLayout selectRoot;
        ImageView iv_detail;
        TextView tvStatus;
        CheckBox selectMark;

        public MyViewHolder(View view) {
            super(view);
            coverImage = (RoundImageView) view.findViewById(R.id.cover_iv);
            titleTv = (TextView) view.findViewById(R.id.collect_title_tv);
            dateTv = (TextView) view.findViewById(R.id.date_tv);
            durationTv = (TextView) view.findViewById(R.id.collect_duration_tv);
            coverRl = (RelativeLayout) view.findViewById(R.id.cover_rl);
            iv_detail = (ImageView) view.findViewById(R.id.iv_detail);
            tvStatus = view.findViewById(R.id.tvStatus);
            root = (RelativeLayout) view.findViewById(R.id.root);
            selectRoot = (LinearLayout) view.findViewById(R.id.select_root);
            selectMark = view.findViewById(R.id.select_mark);
            fileType = view.findViewById(R.id.tv_type);
        }
    }

    /**
     * Receives the entry when a click passes the PPT, video and H5 filters.
     */
    public interface ClickListener {
        void click(FileCommon obj);
    }

    /**
     * Receives the adapter position of a supported file clicked in multi-select mode.
     */
    public interface OnCheckListener{
        void onCheck(int position);
    }

    /**
     * The argument is a byte count. Each unit is picked by integer division, and the value is then
     * formatted to two decimals: 1536 gives 1536/1024 = 1, so the result is "1.50 KB"; 5242880
     * gives "5.00 MB"; values under 1024 print as whole bytes, e.g. "512 B".
     */
    public String getSize(long time) {
        // DecimalFormat follows the default locale, so the decimal separator may be a comma.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String fileSizeString = "";
        if (time / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format((float) time / (1024 * 1024 * 1024)) + " GB";
        } else if (time / (1024 * 1024) >= 1) {
            fileSizeString = df.format((float) time / (1024 * 1024)) + " MB";

        } else if (time / (1024) >= 1) {
            fileSizeString = df.format((float) time / (1024)) + " KB";

        } else {
            fileSizeString = time + " B";

        }
        return fileSizeString;
    }
}
