/*
 * Shows a list of CommonFileEntity items in a RecyclerView as grid cells or list rows, picking a
 * cover, title colour, dimming and status badge from each item's type and state. During bind,
 * isUseful decides whether an item can be chosen. It combines static flags read from
 * CheckHomeWorkActivity, ZyFragmentNew and InsertMiniLessonUtil with the item's type, name,
 * duration and AI flags, and items it rejects are dimmed and disabled. Usable items with an
 * uploadState of zero or less get video-audit or PPT-parse badges; the rest get upload badges.
 * Clicks either report a position to the OnCheckListener in multi-select mode, or move the single
 * checkedPosition highlight and then forward to the ClickListener.
 */
package com.briretix.student.lib.doccenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.RoundImageView;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class QuoteZyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Alpha for items that cannot be used or are auditing, parsing, failed or uploading.
     * setBgAlpha also disables the item view for any alpha other than ALPHA_DEFAULT, so this value
     * doubles as a disable signal.
     */
    private final static float ALPHA_UNENABLE = 0.6f;
    private final static float ALPHA_DEFAULT = 1f;

    /**
     * Public and changed in place by setData and clearData. getData hands out this same list, so a
     * caller that edits it must notify the adapter itself.
     */
    public List<CommonFileEntity> dataList = new ArrayList<>();
    private Context mContext;
    private ClickListener mListener;
    /**
     * Starts as GRID and only the two-argument constructor changes it. It is read on every create
     * and bind, so holders inflated for one style would be bound as the other if it changed later.
     */
    private ConstDef.RecyclerViewShowStyleType showType = ConstDef.RecyclerViewShowStyleType.GRID;
    /**
     * Index of the one highlighted item, or -1 for none. Clicks outside multi-select mode set it,
     * and bind reads it to choose class_choose_layout over corner_bg. setData does not reset it,
     * so after a new list it still points at the old index.
     */
    public int checkedPosition = -1;
    private OnCheckListener mCheckListener;
    /**
     * When true, usable non-folder items show a checkbox and their clicks go to mCheckListener
     * instead of moving checkedPosition.
     */
    private boolean mIsSupportMultiSelect;
    /**
     * When false, isUseful rejects every item whose isVideoAiBook is true.
     */
    private boolean mIsShowAi;

    public QuoteZyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public QuoteZyAdapter(Context mContext, ConstDef.RecyclerViewShowStyleType showStyleType) {
        this(mContext);
        this.showType = showStyleType;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then redraws every row.
     */
    public void setData(List<CommonFileEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share MyViewHolder. Views a layout lacks come back null from findViewById,
        // which is why bind null-checks root, status, selectRoot, selectMark and gridCoverBg.
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_zy_item_layout, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_doc_file_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CommonFileEntity objBean = dataList.get(position);
        // A null entry returns early, so a recycled view keeps whatever it showed for its previous
        // item.
        if (objBean == null) {
            return;
        }

        // 根据多选模式更新样式
        updateViewBySelectMode(myViewHolder, objBean, mIsSupportMultiSelect && isUseful(objBean));

        myViewHolder.titleTv.setText(objBean.getName());
        myViewHolder.dateTv.setText(TimeUtil.getRelativeTime(mContext, objBean.getCreateTime()));

        // The holder is recycled, so an earlier Glide load could still finish and overwrite the
        // cover chosen below. Clearing it first prevents that.
        Glide.with(mContext).clear(myViewHolder.coverImage);
        // Folders always get full opacity, an enabled and clickable item, no status badge and no
        // checkbox. The duration view shows the folder's fileCount followed by the unit string,
        // for example 5 plus that unit.
        if (objBean.getType() == FileType.DIR) {
            myViewHolder.titleTv.setTextColor(Color.parseColor("#333333"));
            myViewHolder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_folder));
            myViewHolder.coverRl.setBackgroundResource(R.color.transparent);
            myViewHolder.itemView.setClickable(true);
            myViewHolder.durationTv.setVisibility(View.VISIBLE);
            myViewHolder.durationTv.setText(objBean.fileCount + mContext.getString(R.string.myfile_item_unit));
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                // Only list mode shows the detail arrow for folders. In grid mode iv_detail keeps
                // whatever visibility the layout or a previous bind gave it.
                myViewHolder.iv_detail.setVisibility(View.VISIBLE);
            }
            myViewHolder.coverImage.setAlpha(ALPHA_DEFAULT);
            setBgAlpha(myViewHolder, objBean, ALPHA_DEFAULT);
            if (myViewHolder.status != null)myViewHolder.status.setVisibility(View.GONE);
            // 文件夹不支持多选
            updateViewBySelectMode(myViewHolder, objBean, false);
        } else {
            // Titles of non-folder items turn grey (#999999) when isUseful rejects them and stay
            // #333333 otherwise.
            myViewHolder.titleTv.setTextColor(Color.parseColor(isUseful(objBean)?"#333333":"#999999"));
            myViewHolder.iv_detail.setVisibility(View.GONE);
            if (objBean.getType() == FileType.UPIME || objBean.getType() == FileType.RICH_UPIME) {
                // The placeholder comes from createTime divided by 1000 and cast to int. For
                // example, 1234567 becomes 1234, which is passed to ConstDef.getDefaultPicId.
                int defaultCover = ConstDef.getDefaultPicId(((int) (objBean.getCreateTime() / 1000)));
                Glide.with(mContext).load(ImageUtil.getLocationUrl(objBean.getLocationPath(), objBean.getCover())).placeholder(defaultCover).into(myViewHolder.coverImage);
                // Every file type below uses the same rule: class_choose_layout for the item at
                // checkedPosition and corner_bg for all others.
                myViewHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                myViewHolder.itemView.setClickable(true);
            } else if (objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS) {
                // Only a cover string starting with "http" is loaded through Glide. A null or any
                // other cover shows the static video icon.
                if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                    Glide.with(mContext).load(objBean.getCover()).placeholder(R.drawable.file_type_video).dontAnimate().into(myViewHolder.coverImage);
                } else {
                    myViewHolder.coverImage.setImageResource(R.drawable.file_type_video);
                }
                myViewHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                myViewHolder.itemView.setClickable(false);
            } else {
                if (objBean.getType() == FileType.PB) {
                    myViewHolder.coverImage.setImageResource(R.drawable.file_type_pb);
                    myViewHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                } else {
                    if (objBean.name != null) {
                        // The icon is chosen from the suffix of the file name. When name is null
                        // no image is set here.
                        myViewHolder.coverImage.setImageResource(ConstDef.doctypeIconWithFileName(FileCommonUtil.getNameForSuffix(objBean)));
                    }
                    if(objBean.getType() == FileType.AUDIO){
                        myViewHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                    } else {
                        myViewHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                    }
                    myViewHolder.itemView.setClickable(false);
                }
            }

            // List mode shows the file size. Grid mode shows the duration as minutes and seconds
            // and hides it when the duration is zero.
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                myViewHolder.durationTv.setVisibility(View.VISIBLE);
                myViewHolder.durationTv.setText(FileUtils.getSize(objBean.getSize()));
            } else {
                if (objBean.getDuration() != 0) {
                    myViewHolder.durationTv.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.durationTv.setVisibility(View.GONE);
                }
                // The int cast applies before the division. A duration of 125.7 becomes 125, then
                // 2 minutes and 5 seconds.
                myViewHolder.durationTv.setText(mContext.getResources().getString(R.string.record_time_minutes, (int) objBean.getDuration() / 60, (int) objBean.getDuration() % 60));
            }
            // The cover dims by usability first. updateStateItem, uploadStateItem or setBgAlpha
            // then set the cover-area or row alpha and the enabled state.
            myViewHolder.coverImage.setAlpha(isUseful(objBean)?ALPHA_DEFAULT :ALPHA_UNENABLE);
            if (isUseful(objBean)) {
                // An uploadState of zero or less takes the path that reads video or PPT processing
                // status. A positive value shows upload progress or failure.
                if (objBean.getUploadState() <= 0) {
                    updateStateItem(myViewHolder, objBean);
                } else {
                    uploadStateItem(myViewHolder, objBean);
                }
            } else {
                // Rejected items get the dimmed, disabled style and no badge, whatever their
                // upload or processing state.
                setBgAlpha(myViewHolder, objBean, ALPHA_UNENABLE);
                if (myViewHolder.status != null)myViewHolder.status.setVisibility(View.GONE);
            }
        }
        // The type label is hidden on every bind so a recycled view does not keep an AI label from
        // another item. Both layouts need a tv_type view, because the result is used without a
        // null check.
        final TextView tv = holder.itemView.findViewById(R.id.tv_type);
        tv.setVisibility(View.GONE);
        // For aiStatus 2 the title is start-aligned and prefixed with three U+3000 ideographic
        // spaces. The AI label is then shown with its own colour and background.
        if (objBean.getAiStatus() == 2) {
            myViewHolder.titleTv.setGravity(Gravity.START);
            myViewHolder.titleTv.setText("\u3000\u3000\u3000" + objBean.getName());
            otherTypeProcess(holder, R.string.ai_wk, R.color.color_7262FD,
                    R.drawable.bg_material_type_ai);
        } else {
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
                // Grid titles are re-centred here, which undoes a START gravity a recycled view
                // may still carry from an AI item.
                myViewHolder.titleTv.setGravity(Gravity.CENTER);
            }
        }

        // A new listener is attached on each bind, capturing that bind's position and objBean.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In multi-select mode folders fall through to the normal path so they can
                    // still be opened. A usable file only reports its position: the checkbox
                    // reflects bean.isSelected at bind time, so the listener must update that flag
                    // and refresh the adapter.
                    if(mIsSupportMultiSelect && objBean.getType() != FileType.DIR) { // 多选模式
                        if (isUseful(objBean) && mCheckListener != null) {
                            mCheckListener.onCheck(position);
                        }
                    } else {
                        if (objBean.getType() != FileType.DIR) {
                            if (isUseful(objBean)) {
                                // Clicking the highlighted item again clears checkedPosition to
                                // -1, and clicking another item moves the highlight there.
                                // notifyDataSetChanged then rebinds every row so the old highlight
                                // loses its border.
                                if(checkedPosition != position){
                                    myViewHolder.coverRl.setBackgroundResource(R.drawable.class_choose_layout);
                                    checkedPosition = position;
                                }else {
                                    myViewHolder.coverRl.setBackgroundResource(R.drawable.corner_bg);
                                    checkedPosition = -1;
                                }
                                notifyDataSetChanged();
                            }
                        }
                        // After any highlight change, the click is forwarded only for a PPT with
                        // pptStatus 0 or 3, a video with status 1, and any item that is not H5.
                        // Folders and other files reach mListener directly, so it must be set
                        // before the first click.
                        if (ConstDef.isPpt(mContext, objBean.getName())) {
                            if (!(objBean.getPptStatus() == 0 || objBean.getPptStatus() == 3)) {
                                return;
                            }
                        }
                        if (ConstDef.isVideo(mContext, objBean.getName()) && objBean.getStatus() != 1) {
                            return;
                        }
                        if(objBean.getType() == FileType.H5){
                            return;
                        }
                        mListener.click( position);
                    }
                }
            });
    }

    /**
     * Chooses the badge path from the file name: the video check comes first, then the PPT check,
     * then everything else.
     */
    private void updateStateItem(MyViewHolder holder, CommonFileEntity bean) {
        if (holder == null || bean == null) {
            return;
        }
        if (ConstDef.isVideo(mContext, bean.getName())) {
            updateVideoItem(holder, bean);
        } else if (ConstDef.isPpt(mContext, bean.getName())) {
            updatePPTItem(holder, bean);
        } else {
            updateOtherItem(holder, bean);
        }
    }

    /**
     * The item is always dimmed and disabled and its cover replaced by an upload drawable. Upload
     * states 1 and 2 are labelled uploading and 3 failed; other positive states map to no label.
     */
    private void uploadStateItem(MyViewHolder holder, CommonFileEntity bean) {
        setBgAlpha(holder, bean, ALPHA_UNENABLE);
        holder.coverImage.setImageResource(ConstDef.getUploadDrawable(mContext, bean.getUploadState(), bean.getName()));
        int status = 0;
        if (1 == bean.getUploadState() || 2 == bean.getUploadState()) {
            status = R.string.uploading;
        } else if (3 == bean.getUploadState()) {
            status = R.string.failed;
        }
        if (holder.status != null) {
            // mutate gives this badge its own drawable, so recolouring it does not recolour other
            // rows that share the background. The cast requires the status background to be a
            // GradientDrawable.
            GradientDrawable background = (GradientDrawable) holder.status.getBackground().mutate();
            background.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
            holder.status.setText(status);
        }
    }

    private void updateVideoItem(MyViewHolder holder, CommonFileEntity bean) {
        if (holder == null || bean == null) {
            return;
        }
        GradientDrawable background = null;
        if (holder.status != null) {
            background = (GradientDrawable) holder.status.getBackground().mutate();
        }
        // Status 0 (auditing) and 2 (audit failed) dim and disable the item and replace the cover.
        // Any other status restores full opacity and hides the badge.
        switch (bean.getStatus()) {
            case 0:
                setBgAlpha(holder, bean, ALPHA_UNENABLE);
                if (background != null) {
                    background.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.video_auditing);
                }
                if (holder.coverImage != null) {
                    // An English locale selects the _en variant of each status cover.
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.check_video_en : R.drawable.check_video);
                }
                break;
            case 2:
                setBgAlpha(holder, bean, ALPHA_UNENABLE);
                if (background != null) {
                    background.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.video_audit_fail);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.check_video_failed_en : R.drawable.check_video_failed);
                }
                break;
            default:
                setBgAlpha(holder, bean, ALPHA_DEFAULT);
                if (holder.status != null) {
                    holder.status.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void updatePPTItem(MyViewHolder holder, CommonFileEntity bean) {
        if (holder == null || bean == null) {
            return;
        }
        GradientDrawable background = null;
        if (holder.status != null) {
            background = (GradientDrawable) holder.status.getBackground().mutate();
        }
        // pptStatus 0 shows a green success badge and keeps the item enabled. Status 1 (parsing)
        // and 2 (failed) dim and disable it. Any other value, such as 3, changes nothing here, so
        // alpha, enabled state and badge keep their earlier values.
        switch (bean.getPptStatus()) {
            case 0:
                setBgAlpha(holder, bean, ALPHA_DEFAULT);
                if (background != null) {
                    background.setColor(mContext.getResources().getColor(R.color.color_e0ffe3));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_12bf94));
                    holder.status.setText(R.string.doc_parse_success);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_success_en : R.drawable.parse_ppt_success);
                }
                break;
            case 1:
                setBgAlpha(holder, bean, ALPHA_UNENABLE);
                if (background != null) {
                    background.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.doc_parsing);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_en : R.drawable.parse_ppt);
                }
                break;
            case 2:
                setBgAlpha(holder, bean, ALPHA_UNENABLE);
                if (background != null) {
                    background.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.doc_parse_fail);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ? R.drawable.parse_ppt_failed_en : R.drawable.parse_ppt_failed);
                }
                break;
            default:
                break;
        }
    }

    /**
     * There is no null check on bean here; setBgAlpha checks it and returns without changes if it
     * is null.
     */
    private void updateOtherItem(MyViewHolder holder, CommonFileEntity bean) {
        if (holder == null) {
            return;
        }
        setBgAlpha(holder, bean, ALPHA_DEFAULT);
        if (holder.status != null) {
            holder.status.setVisibility(View.GONE);
        }
    }

    /**
     * Grid mode dims only the cover area and list mode dims the whole root. Alpha exactly 1f
     * enables the item view and anything else disables it, so a disabled item delivers no clicks.
     */
    private void setBgAlpha(MyViewHolder holder, CommonFileEntity bean, float alpha) {
        if (holder == null || bean == null) {
            return;
        }
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            if (holder.coverRl != null){
                holder.coverRl.setAlpha(alpha);
            }
        } else {
            if (holder.root != null) {
                holder.root.setAlpha(alpha);
            }
        }
        if (ALPHA_DEFAULT == alpha) {
            if (holder.itemView != null) {
                holder.itemView.setEnabled(true);
            }
        } else {
            if (holder.itemView != null) {
                holder.itemView.setEnabled(false);
            }
        }
    }

    /**
     * In select mode the checkbox and a bordered cover background are shown. Otherwise they are
     * made INVISIBLE, which keeps their layout space, and the cover background is removed.
     */
    private void updateViewBySelectMode(MyViewHolder  holder, CommonFileEntity bean, boolean isInSelect) {
        if(holder == null || bean == null) {
            return;
        }
        if(isInSelect) {
            if(holder.selectRoot != null){
                holder.selectRoot.setVisibility(View.VISIBLE);
            }
            if(holder.selectMark != null){
                holder.selectMark.setVisibility(View.VISIBLE);
            }

            if (holder.gridCoverBg != null) {
                holder.gridCoverBg.setBackgroundResource(R.drawable.bg_radius_5dp_primary);
                GradientDrawable gradientDrawable = (GradientDrawable) holder.gridCoverBg.getBackground();
                // mutate keeps the 1dp color_e0e0e0 stroke from spreading to other views that use
                // bg_radius_5dp_primary.
                gradientDrawable.mutate();
                gradientDrawable.setStroke(ViewUnitConversionUtil.dp2px(mContext, 1f), mContext.getColor(R.color.color_e0e0e0));
            }
        } else {
            if(holder.selectRoot != null){
                holder.selectRoot.setVisibility(View.INVISIBLE);
            }
            if(holder.selectMark != null){
                holder.selectMark.setVisibility(View.INVISIBLE);
            }

            if (holder.gridCoverBg != null) {
                holder.gridCoverBg.setBackground(null);
            }
        }

        // The checkbox mirrors bean.isSelected even while it is hidden.
        if(holder.selectMark != null) {
            holder.selectMark.setChecked(bean.isSelected());
        }
    }

    /**
     * Shows the tv_type label with the given text, text colour and background. It assumes the
     * bound layout contains tv_type.
     */
    private void otherTypeProcess(RecyclerView.ViewHolder holder, int textResId, int textColorResId, int deawbleResId) {
        TextView tv = holder.itemView.findViewById(R.id.tv_type);
        tv.setVisibility(View.VISIBLE);
        tv.setText(textResId);
        tv.setTextColor(holder.itemView.getResources().getColor(textColorResId));
        tv.setBackgroundResource(deawbleResId);
    }

    /**
     * Looks up its views once. Any field may be null when the inflated layout lacks that id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        RoundImageView coverImage;
        TextView titleTv;
        TextView dateTv;
        TextView durationTv;
        RelativeLayout coverRl;
        ImageView iv_detail;
        TextView status;

        LinearLayout selectRoot;
        CheckBox selectMark;
        RelativeLayout gridCoverBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            coverImage = itemView.findViewById(R.id.cover_iv);
            titleTv = itemView.findViewById(R.id.collect_title_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            durationTv = itemView.findViewById(R.id.collect_duration_tv);
            coverRl = itemView.findViewById(R.id.cover_rl);
            iv_detail =  itemView.findViewById(R.id.iv_detail);

            selectRoot = itemView.findViewById(R.id.select_root);
            selectMark = itemView.findViewById(R.id.select_mark);
            gridCoverBg = itemView.findViewById(R.id.cover_bg);
            status = itemView.findViewById(R.id.status);
        }
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the position of a clicked item that passed the PPT-status, video-status and H5
     * checks.
     */
    public interface ClickListener {
        void click(int position);
    }

    /**
     * Receives the position of a usable non-folder item clicked in multi-select mode.
     */
    public interface OnCheckListener {
        void onCheck(int position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 判断文件在当前场景下是否可选用
     */
    public boolean isUseful(CommonFileEntity bean) {
        // By default only UPIME and RICH_UPIME items are usable.
        boolean isUseful = (bean.getType() == FileType.UPIME || bean.getType() == FileType.RICH_UPIME);
        // With this static flag set, POLYV, ALI_OSS and AUDIO items are also allowed.
        if (CheckHomeWorkActivity.label) {
            isUseful = (isUseful || bean.getType() == FileType.POLYV
                    || bean.getType() == FileType.ALI_OSS
                    || bean.getType() == FileType.AUDIO);
        }
        if (ZyFragmentNew.quote) {
            // Quote mode also allows DOC, then rejects any name containing ".xls". For example,
            // report.xlsx is rejected even though DOC is allowed.
            isUseful = (isUseful || bean.getType() == FileType.POLYV
                    || bean.getType() == FileType.ALI_OSS
                    || bean.getType() == FileType.AUDIO
                    || bean.getType() == FileType.DOC);
            if(isUseful && !bean.getName().contains(".xls")) {
                isUseful = true;
            } else {
                isUseful = false;
            }
        }

        // 时长为0的文件不可用
        if (CheckHomeWorkActivity.label) {
            // With the label flag set, every item, UPIME included, also needs a nonzero duration.
            // For example, a UPIME item with duration 0 ends up false.
            isUseful = (isUseful || bean.getType() == FileType.POLYV
                    || bean.getType() == FileType.ALI_OSS
                    || bean.getType() == FileType.AUDIO) && bean.getDuration() != 0;
        }

        // For the new mini-lesson flow, the result so far is replaced entirely.
        // DataCenterHelper.isSupportFile decides instead, for "live_class", using a FileCommon
        // copy of type, subType, name and aiStatus.
        if (InsertMiniLessonUtil.isNewMini) {
            FileCommon file = new FileCommon();
            file.setType(bean.getType());
            file.setSubType(bean.getSubType());
            file.setName(bean.getName());
            file.setAiStatus(bean.getAiStatus());
            isUseful = DataCenterHelper.isSupportFile(mContext, "live_class", file);
        }
        // The checks from here on only set false: mini books, compressed files and, when mIsShowAi
        // is false, video AI books are rejected whatever was decided above.
        if (bean.isMiniBook()) {
            isUseful = false;
        }
        if (DataCenterHelper.isCompressedFile(bean.getName())) {
            isUseful = false;
        }

        if (!mIsShowAi && bean.isVideoAiBook()) {
            isUseful = false;
        }

        return isUseful;
    }

    public void setCheckListener(OnCheckListener listener) {
        this.mCheckListener = listener;
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<CommonFileEntity> getData() {
        return dataList;
    }

    /**
     * Takes effect at the next bind, so the caller must refresh the adapter for visible rows to
     * change.
     */
    public void setIsSupportMultiSelect(boolean isSupport){
        this.mIsSupportMultiSelect = isSupport;
    }

    /**
     * Like the multi-select flag, this is read only during bind and clicks, so rows already shown
     * keep their old state until they rebind.
     */
    public void setIsShowAi(boolean isShowAi){
        this.mIsShowAi = isShowAi;
    }
}
