/*
 * Shows FileCommon items either as grid cards or list rows, chosen by showType, with one
 * MyViewHolder class serving both layouts and null-checking views that a layout may lack.
 * onBindViewHolder picks the cover, background, opacity, enabled state, date, duration or size
 * text and status badges from the file type, upload state, PPT or video processing status, scene
 * and select mode, delegating to helpers that write onto the holder. Taps either report a position
 * to OnCheckListener in multi-select mode or toggle the single checkedPosition highlight and
 * forward the item to ClickListener. Scene, multi-select and AI flags are read during binding, so
 * they take effect on the next bind.
 */
package cn.briretix.yxt.doccenter.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.view.RoundImageView;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.base.ConstDef;
import cn.briretix.yxt.doccenter.base.DataCenterHelper;
import cn.briretix.yxt.doccenter.base.PdfConvertUnparsedUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briretix.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteZyPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Internal list owned by the adapter: setData copies entries into it, and getData hands out
     * this same live list.
     */
    public List<FileCommon> dataList = new ArrayList<>();
    /**
     * Position of the one highlighted card; -1 means none, and a second tap on the same card
     * returns it to -1.
     */
    public int checkedPosition = -1;
    private ClickListener mListener;
    private static final int LAYOUT_GRID = 1;

    private static final int LAYOUT_LIST = 2;

    private Context mContext;
    private String mScene;
    private OnCheckListener mCheckListener;
    private static final float ALPHA_DEFAULT = 1.0f;

    /**
     * Any alpha other than ALPHA_DEFAULT also disables the item view in setBgAlpha, which stops it
     * from receiving clicks.
     */
    private static final float ALPHA_UNENABLE = 0.6f;
    private boolean mIsSupportMultiSelect ;
    private boolean mIsShowAi;

    private ConstDef.RecyclerViewShowStyleType showType = ConstDef.RecyclerViewShowStyleType.GRID;

    public ConstDef.RecyclerViewShowStyleType getShowType() {
        return showType;
    }

    /**
     * Only stores the style; views already bound keep their layout until the adapter is notified
     * and rebinds.
     */
    public void setShowType(ConstDef.RecyclerViewShowStyleType showType) {
        this.showType = showType;
    }

    public QuoteZyPadAdapter(Context context,ConstDef.RecyclerViewShowStyleType showType) {
        this.mContext = context;
        this.showType = showType;
    }

    /**
     * A null list is ignored and keeps the old contents; otherwise the entries are copied, so
     * later changes to the caller's list do not show here.
     */
    public void setData(List<FileCommon> dataList) {
        if(dataList==null)
            return;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, taken from the current showType: GRID gives
        // LAYOUT_GRID, anything else LAYOUT_LIST.
        return showType == ConstDef.RecyclerViewShowStyleType.GRID ? LAYOUT_GRID:LAYOUT_LIST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts feed the same holder class; ids missing from a layout leave the matching
        // fields null.
        if (viewType == LAYOUT_GRID)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_zy_item_layout, parent, false);
            return new MyViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_doc_file_list_pad, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final FileCommon objBean = dataList.get(position);

        // Computed once per bind and reused for opacity, checkbox visibility and the tap rules
        // further down.
        boolean isSupportFile = DataCenterHelper.isSupportFile(mContext, mScene, objBean);

        myViewHolder.titleTv.setText(objBean.getName());
        // Recycled holders keep the last item's state, so text colour and visibilities are reset
        // before the type-specific branches.
        myViewHolder.dateTv.setTextColor(Color.parseColor("#888888"));
        myViewHolder.durationTv.setVisibility(View.VISIBLE);
        myViewHolder.fileType.setVisibility(View.GONE);

        // createAt is preferred and createTime is the fallback when it is 0; if both are 0 the
        // date line is hidden.
        long realTime = objBean.getCreateAt();
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID)
        {
            myViewHolder.titleTv.setGravity(Gravity.CENTER);
        }
        if (realTime == 0) {
            realTime = objBean.getCreateTime();
        }
        myViewHolder.dateTv.setVisibility(View.VISIBLE);
        if (realTime != 0) {
            myViewHolder.dateTv.setText(TimeUtil.getRelativeTime(mContext, realTime));
        } else {
            myViewHolder.dateTv.setVisibility(View.GONE);// 时间为0时不显示时间
        }

        // The status badge is hidden unless the item may need one: an unparsed PDF or Word file in
        // a scene that shows that mark, a PPT, or a video. Otherwise the helpers called later fill
        // it in.
        if (myViewHolder.tvStatus != null) {
            if ((!PdfConvertUnparsedUtil.shouldShowPdfConvertMark(mScene)
                    || !PdfConvertUnparsedUtil.isUnparsedPdfOrWord(objBean))
                    && !FileSuffix.isPpt(FileCommonUtil.getNameForSuffix(objBean))
                    && !FileSuffix.isVideo(FileCommonUtil.getNameForSuffix(objBean))) {
                myViewHolder.tvStatus.setVisibility(View.GONE);
            }
        }
        // Folders always stay at full opacity and never show a selection box, even in multi-select
        // mode.
        if (objBean.getType() == FileType.DIR) {
            setBgAlpha(myViewHolder, ALPHA_DEFAULT);
            updateViewBySelectMode(myViewHolder, objBean, false);
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST)
            {
                myViewHolder.iv_detail.setVisibility(View.VISIBLE);
            }
            myViewHolder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_folder));//文件夹
            myViewHolder.coverRl.setBackgroundResource(R.color.transparent);//背景色,透明
            myViewHolder.itemView.setClickable(true);
            myViewHolder.durationTv.setVisibility(View.GONE);

        } else {
            // With no scene every file is at full opacity; with a scene, unsupported files drop to
            // 0.6 and become disabled.
            if(TextUtils.isEmpty(mScene)){
                setBgAlpha(myViewHolder, ALPHA_DEFAULT);
            }else {
                setBgAlpha(myViewHolder, (isSupportFile) ? ALPHA_DEFAULT : ALPHA_UNENABLE);
            }
            // The checkbox shows only when multi-select is on and the file is supported in the
            // current scene.
            updateViewBySelectMode(myViewHolder, objBean, mIsSupportMultiSelect && isSupportFile);
            myViewHolder.iv_detail.setVisibility(View.GONE);
            if (objBean.getType() == FileType.UPIME || objBean.getType() == FileType.RICH_UPIME) {
                // createTime is divided by 1000, taking milliseconds to seconds, and the result
                // picks the placeholder shown while Glide loads.
                int time = (int) (objBean.getCreateTime() / 1000);
                Glide.with(mContext).load(StringUtil.getLocationUrl(objBean.getLocationPath(), objBean.getCover())).placeholder(ConstDef.getDefaultPicId(time)).into(myViewHolder.coverImage);
                // The highlight background marks the card whose position equals checkedPosition;
                // every other card gets the plain corner background.
                myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);//背景色
                myViewHolder.itemView.setClickable(true);
            } else {
                if (objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS) {

                    // A cover is loaded only when the string begins with "http"; anything else
                    // falls back to the generic video icon.
                    if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                        Glide.with(mContext).load(objBean.getCover()).into(myViewHolder.coverImage);
                    } else {
                        myViewHolder.coverImage.setImageResource(R.drawable.file_type_video);
                    }

                    myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);//背景色
                    myViewHolder.itemView.setClickable(false);

                } else if (objBean.getType() == FileType.H5) {
                    myViewHolder.coverImage.setImageResource(R.drawable.ic_icon_h5_40);
                    myViewHolder.coverRl.setBackgroundResource(R.color.transparent);
                    myViewHolder.itemView.setClickable(false);
                } else if(FileType.PB == objBean.getType()) {
                    myViewHolder.coverImage.setImageResource(R.drawable.file_type_pb);
                    myViewHolder.coverRl.setBackgroundResource(R.color.transparent);
                    myViewHolder.itemView.setClickable(false);
                } else {
                    // The SDK conversion icon takes priority; 0 means there is none, and the next
                    // branch picks an icon from the location or name.
                    int sdkConvertCoverIcon = ConstDef.getSdkPdfConvertCoverIcon(mContext, mScene, objBean);
                    if (sdkConvertCoverIcon != 0) {
                        myViewHolder.coverImage.setImageResource(sdkConvertCoverIcon);
                    } else if (objBean.getName() != null) {
                        myViewHolder.coverImage.setImageResource(ConstDef.doctypeIconWithFileName(FileCommonUtil.getNameForSuffix(objBean)));
                    }

                    // Only audio among these types gets the highlightable corner background; the
                    // rest stay transparent.
                    if (objBean.getType() == FileType.AUDIO)
                    {
                        myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);//背景色
                    }
                    else {
                        myViewHolder.coverRl.setBackgroundResource(R.color.transparent);//背景色,透明
                    }

                    myViewHolder.itemView.setClickable(false);
                }
            }

            // The grid shows duration as minutes and seconds, e.g. 125 passes 2 and 5 to
            // record_time_minutes; the list shows the formatted file size instead.
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID)
            {
                if (objBean.getDuration() != 0) {
                    myViewHolder.durationTv.setVisibility(View.VISIBLE);
                    myViewHolder.durationTv.setText(mContext.getResources().getString(R.string.record_time_minutes, objBean.getDuration() / 60, objBean.getDuration() % 60));
                } else {
                    myViewHolder.durationTv.setVisibility(View.GONE);
                }
            }else {
                myViewHolder.durationTv.setText(getSize(objBean.getSize()));
            }

            if (objBean.getType() != FileType.DIR) {
                // A positive upload state takes precedence over PPT, video and unparsed marks.
                // Otherwise the PPT or video status is applied first, so the unparsed mark can
                // replace its cover and label.
                if (objBean.getUploadState() <= 0) {
                    setPPTOrVideoStatus(myViewHolder, objBean, viewType,isSupportFile);
                    applySdkPdfUnparsedMark(myViewHolder, objBean, isSupportFile);
                } else {
                    setUploadStatus(myViewHolder, objBean, viewType);
                }
            }

            // Runs last so H5 items, and AI video books while AI is hidden, end dimmed and
            // disabled whatever alpha the earlier steps chose.
            if ((objBean.getType() == FileType.H5) || (!mIsShowAi && objBean.isVideoAiBook())) {
                myViewHolder.durationTv.setVisibility(View.GONE);
                setBgAlpha(myViewHolder, ALPHA_UNENABLE);
            }

        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An encrypted, unsupported file in the "live_class" scene only raises the
                // encryption dialog; the tap goes no further.
                if (objBean.isEncrypt() && !isSupportFile && objBean.getType() != FileType.DIR && TextUtils.equals("live_class", mScene)) {
                    DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.video_encrypt_tip);
                    return;
                }

                // In multi-select mode a file tap only reports its position, and only when the
                // file is supported; folder taps fall to the else branch instead.
                if (mIsSupportMultiSelect && objBean.getType() != FileType.DIR)
                {
                    if (isSupportFile && mCheckListener != null)
                    {
                        mCheckListener.onCheck(position);
                    }
                }
                else {
                    if (objBean.getType() != FileType.DIR)
                    {
                        // Only these types toggle the highlight; when DocCenterQuote.getLabel() is
                        // true, Polyv, Ali OSS and audio items also qualify.
                        boolean isOpen = objBean.getType() == FileType.UPIME || objBean.getType() == FileType.RICH_UPIME;
                        if (DocCenterQuote.getLabel())
                        {
                            isOpen = isOpen || objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS
                                    || objBean.getType() == FileType.AUDIO;
                        }
                        if (isOpen)
                        {
                            // Tapping the highlighted card clears checkedPosition to -1, and
                            // tapping another card moves it there. notifyDataSetChanged rebinds
                            // every card so the old highlight is removed.
                            if (checkedPosition != position) {
                                myViewHolder.coverRl.setBackgroundResource(R.drawable.class_choose_layout);
                                checkedPosition = position;
                            } else {
                                myViewHolder.coverRl.setBackgroundResource(R.drawable.corner_bg);
                                checkedPosition = -1;
                            }
                            notifyDataSetChanged();
                        }
                    }
                    // PPTs whose pptStatus is not 0 or 3, and videos whose status is not 1, stop
                    // here before the click listener.
                    if (FileSuffix.isPpt(objBean.getName()) && objBean.pptStatus != 0 &&objBean.pptStatus != 3)
                        return;
                    if (FileSuffix.isVideo(objBean.getName()) && objBean.status != 1)
                        return;


                if(objBean.getType()== FileType.H5)//H5 类型 不允许操作
                {
                    return;
                }
                // Reached only outside multi-select mode; setListener must have been called before
                // taps arrive here.
                mListener.click(objBean);
            }
            }
        });

        if (myViewHolder.ivEncrypt != null)
        {
            // The lock badge shows only for encrypted files, never for folders.
            myViewHolder.ivEncrypt.setVisibility(objBean.isEncrypt() && objBean.getType() != FileType.DIR ? View.VISIBLE : View.GONE);
        }
        // Encrypted items are re-enabled after setBgAlpha may have disabled them, so a tap can
        // still reach the encryption dialog.
        if (objBean.isEncrypt())
        {
            myViewHolder.itemView.setClickable(true);
            myViewHolder.itemView.setEnabled(true);
        }
    }



    private void setPPTOrVideoStatus(MyViewHolder holder, FileCommon folder, int layoutType,boolean isSupportFile) {
        // A value of 0 hides the badge first, so statuses without a case below leave no badge.
        setPPTOrVideoTextStatus(holder.tvStatus, 0, true);
        if (FileSuffix.isPpt(folder.getName())) {
            // pptStatus 0 means parsed, 1 parsing and 2 failed, going by the strings used; only
            // the parsed state can stay at full opacity.
            switch (folder.pptStatus) {
                case 0:
                    setBgAlpha(holder, isSupportFile ? ALPHA_DEFAULT : 0.6f);
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext)? R.drawable.parse_ppt_success_en : R.drawable.parse_ppt_success);
                    setPPTOrVideoTextStatus(holder.tvStatus, R.string.doc_parse_success, true);
                    break;
                case 1:
                    setBgAlpha(holder, ALPHA_UNENABLE);
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext)? R.drawable.parse_ppt_en : R.drawable.parse_ppt);
                    setPPTOrVideoTextStatus(holder.tvStatus, R.string.doc_parsing, false);
                    break;
                case 2:
                    setBgAlpha(holder, ALPHA_UNENABLE);
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext)? R.drawable.parse_ppt_failed_en : R.drawable.parse_ppt_failed);
                    setPPTOrVideoTextStatus(holder.tvStatus, R.string.doc_parse_fail, false);
                    break;
            }
        } else if (FileSuffix.isVideo(folder.getName())) {
            holder.coverImage.setImageResource(R.drawable.file_type_video);
            // status 0 means under audit and 2 audit failed; any other value shows the cover when
            // it starts with "http", otherwise the video icon.
            switch (folder.status) {
                case 0:
                    setBgAlpha(holder, ALPHA_UNENABLE);
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext)? R.drawable.check_video_en : R.drawable.check_video);
                    setPPTOrVideoTextStatus(holder.tvStatus, R.string.video_auditing, false);
                    break;
                case 2:
                    setBgAlpha(holder, ALPHA_UNENABLE);
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext)? R.drawable.check_video_failed_en : R.drawable.check_video_failed);
                    setPPTOrVideoTextStatus(holder.tvStatus, R.string.video_audit_fail, false);
                    break;
                default:
                    if (folder.getCover() != null && folder.getCover().indexOf("http") == 0) {
                        Glide.with(mContext).load(folder.getCover()).placeholder(R.drawable.file_type_video).into(holder.coverImage);
                    } else {
                        holder.coverImage.setImageResource(R.drawable.file_type_video);
                    }
                    break;
            }

        }
        // aiStatus 2 adds the AI type tag. In the grid, the title is left-aligned and prefixed
        // with three full-width spaces (U+3000).
        if (folder.getAiStatus() == 2)
        {
            holder.titleTv.setGravity(Gravity.START);
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID)
            {
                holder.titleTv.setText("\u3000\u3000\u3000" + folder.getName());
            }
            otherTypeProcess(holder, R.string.ai_wk, R.color.color_7262FD, R.drawable.bg_material_type_ai);
        }
    }

    /**
     * SDK资料卡片：云端 PDF/Word 转换未处理的状态标识
     */
    private void applySdkPdfUnparsedMark(MyViewHolder holder, FileCommon folder, boolean isSupportFile) {
        // Both checks must pass: the scene shows conversion marks and the file is an unparsed PDF
        // or Word document.
        if (!PdfConvertUnparsedUtil.shouldShowPdfConvertMark(mScene)
                || !PdfConvertUnparsedUtil.isUnparsedPdfOrWord(folder)) {
            return;
        }
        String fileName = FileCommonUtil.getNameForSuffix(folder);
        holder.coverImage.setImageResource(
                ConstDef.getPdfConvertUnparsedDrawable(mContext, fileName));
        ConstDef.applyUnparsedStatusLabel(mContext, holder.tvStatus);
    }

    /**
     * Any item with an upload state is dimmed and disabled. State 1 or 2 gives the uploading label
     * and 3 the failed label; any other state leaves value 0, which hides the badge.
     */
    private void setUploadStatus(MyViewHolder holder, FileCommon folder, int layoutType) {
        setBgAlpha(holder, ALPHA_UNENABLE);
        holder.coverImage.setImageResource(ConstDef.getUploadDrawable(mContext, folder.getUploadState(), folder.getName()));
        int value = 0;
        if (1 == folder.getUploadState() || 2 == folder.getUploadState()) {
            value = R.string.uploading;
        } else if (3 == folder.getUploadState()) {
            value = R.string.failed;
        }
        setPPTOrVideoTextStatus(holder.tvStatus, value, false);
    }

    /**
     * Shows the small type tag with the given string, text colour and background resources.
     */
    private void otherTypeProcess(MyViewHolder holder, int value, int textColor, int background) {
        holder.fileType.setVisibility(View.VISIBLE);
        holder.fileType.setText(value);
        holder.fileType.setTextColor(holder.itemView.getResources().getColor(textColor));
        holder.fileType.setBackgroundResource(background);
    }

    /**
     * A null view is skipped, so layouts without a status badge are fine. Enabled uses green text
     * on a light green fill; disabled uses grey on grey.
     */
    private void setPPTOrVideoTextStatus(TextView view, int value, boolean isEnable) {
        if (view != null) {
            view.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            if (value != 0) {
                view.setText(value);
            }
            view.setTextColor(mContext.getColor(isEnable ? R.color.color_12bf94 : R.color.color_a9a9a9));
            Drawable background = view.getBackground();
            if (background != null) {
                // The badge background is assumed to be a GradientDrawable; mutate() gives this
                // view its own copy so the fill colour does not change other views that share the
                // resource.
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.mutate();
                gradientDrawable.setColor(mContext.getColor(isEnable ? R.color.color_e0ffe3 : R.color.color_eeeeee));
            }
        }
    }


    private void setBgAlpha(MyViewHolder holder, float alpha) {
        if (holder == null)
            return;

        // The grid dims only the cover area, while the list dims the whole row root.
        if (this.showType == ConstDef.RecyclerViewShowStyleType.GRID)
        {
            if (holder.coverRl != null)
            {
                holder.coverRl.setAlpha(alpha);
            }
        }
        else {
            if (holder.root !=null)
            {
                holder.root.setAlpha(alpha);
            }
        }
        // An exact match with ALPHA_DEFAULT enables the item; any other value, e.g. 0.6, disables
        // it.
        if (ALPHA_DEFAULT == alpha) {
            if (holder.itemView != null) {
                holder.itemView.setEnabled(true);
            }
        } else {
            holder.itemView.setEnabled(false);
        }

    }

    private void updateViewBySelectMode(MyViewHolder holder, FileCommon objBean, boolean isSupportEnabled)
    {
        if (holder == null || objBean == null)
        {
            return;
        }
        if (isSupportEnabled)
        {
            if (holder.selectRoot != null)
            {
                holder.selectRoot.setVisibility(View.VISIBLE);
            }
            if (holder.selectMark != null)
            {
                holder.selectMark.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (holder.selectRoot != null)
            {
                // INVISIBLE rather than GONE keeps the checkbox's space, so rows line up whether
                // selection is shown or not.
                holder.selectRoot.setVisibility(View.INVISIBLE);
            }
            if (holder.selectMark != null)
            {
                holder.selectMark.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.selectMark != null)
        {
            // The check state follows isSelected even while the box is hidden.
            holder.selectMark.setChecked(objBean.isSelected());
        }
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * A null or empty scene turns off the opacity dimming of unsupported files in
     * onBindViewHolder.
     */
    public void setScene(String scene) {
        this.mScene = scene;
    }

    public void setIsSupportMultiSelect(boolean isSupportMultiSelect) {
        this.mIsSupportMultiSelect = isSupportMultiSelect;
    }

    public void setIsShowAi(boolean isShowAi) {
        this.mIsShowAi = isShowAi;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        mCheckListener = checkListener;
    }

    public interface OnCheckListener {

        void onCheck(int position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<FileCommon> getData() {
        return dataList;
    }

    /**
     * Looks up every view the two layouts might contain. The status badge is found under tvStatus
     * or, failing that, status.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView durationTv;
        TextView dateTv;
        RoundImageView coverImage;
        RelativeLayout coverRl;

        TextView tvStatus;

        ImageView iv_detail;

        RelativeLayout root;
        LinearLayout selectRoot;
        CheckBox selectMark;

        TextView fileType;

        ImageView ivEncrypt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_iv);
            titleTv = itemView.findViewById(R.id.collect_title_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            durationTv = itemView.findViewById(R.id.collect_duration_tv);
            coverRl = itemView.findViewById(R.id.cover_rl);
            iv_detail = itemView.findViewById(R.id.iv_detail);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            if (tvStatus == null)
            {
                tvStatus = itemView.findViewById(R.id.status);
            }

            root = itemView.findViewById(R.id.root);
            selectRoot = itemView.findViewById(R.id.select_root);
            selectMark = itemView.findViewById(R.id.select_mark);
            fileType = itemView.findViewById(R.id.tv_type);
            ivEncrypt = itemView.findViewById(R.id.iv_encrypt);

        }
    }


    /**
     * Scales by 1024 into the largest unit of at least 1 and formats with two decimals in the
     * default locale: 1536 gives "1.50 KB", 3145728 gives "3.00 MB" and 500 gives "500 B".
     */
    public String getSize(long size) {
        String  formatSize;
        DecimalFormat format = new DecimalFormat("0.00");

        long G = 1024 * 1024 * 1024, M = 1024 * 1024, K = 1024;
        if (size / G >= 1) {
            formatSize = format.format((float) size / G) + " GB";
        } else if ((size / M) >= 1) {
            formatSize = format.format((float) size / M) + " MB";
        } else if ((size / K) >= 1) {
            formatSize = format.format((float) size / K) + " KB";
        } else {
            formatSize = size + " B";
        }
        return formatSize;
    }

    public interface ClickListener {
        void click(FileCommon fileCommon);

    }


}
