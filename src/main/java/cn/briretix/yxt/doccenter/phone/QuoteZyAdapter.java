/*
 * A RecyclerView adapter that draws file entries (folders, videos, PPTs, documents, audio and
 * others) as grid or list cells, decides which entries can be picked, and routes taps to
 * listeners. onBindViewHolder fills each cell's cover, title, date and duration or size. It then
 * asks isUseful whether the entry is usable, and the answer drives dimming and enabling through
 * setBgAlpha and the status label through updateStateItem, uploadStateItem or
 * applySdkPdfUnparsedMark. Binding and isUseful read the scene, multi-select, upload-to and
 * show-AI flags, so those setters should run before data is bound. Single selection lives in
 * checkedPosition; multi-select taps go to OnCheckListener and preview taps go to ClickListener.
 */
package cn.briretix.yxt.doccenter.phone;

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

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.RoundImageView;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.base.ConstDef;
import cn.briretix.yxt.doccenter.base.DataCenterHelper;
import cn.briretix.yxt.doccenter.base.PdfConvertUnparsedUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.bumptech.glide.Glide;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class QuoteZyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Alpha for unusable, uploading or failed entries; setBgAlpha also disables the item view for
     * any alpha other than ALPHA_DEFAULT.
     */
    private static final float ALPHA_UNENABLE = 0.6f;
    private static final float ALPHA_DEFAULT = 1.0f;
    /**
     * The backing list; setData and clearData change its contents in place, so the same list
     * object is the one getData returns.
     */
    public List<CommonFileEntity> dataList = new ArrayList<>();

    /**
     * Index of the single-selected entry, or -1 for none; the click handler toggles it and binding
     * reads it to choose the highlighted cover background.
     */
    public int checkedPosition = -1;
    private Context mContext;
    /**
     * With mIsSupportMultiSelect on, taps on usable files go to OnCheckListener instead of single
     * selection; with mIsUploadFileTo off, isUseful lets every type through except blocked
     * encrypted files.
     */
    private boolean mIsSupportMultiSelect, mIsUploadFileTo;
    /**
     * Recomputed on every bind from mScene, false only for the "live_class" scene; before the
     * first bind it holds Java's default false, so isUseful then treats every encrypted entry as
     * unusable.
     */
    private boolean isSupportEncryptFile;
    private boolean mIsShowAi;
    private ClickListener mListener;
    private OnCheckListener mCheckListener;
    /**
     * Picks the inflated layout and which view setBgAlpha dims; it can only be set through the
     * constructor.
     */
    private ConstDef.RecyclerViewShowStyleType showType = ConstDef.RecyclerViewShowStyleType.GRID;
    /**
     * Scene key; binding and isUseful compare it with "live_class" and "assign_homework", and an
     * empty value counts as no scene.
     */
    private String mScene = "";

    public QuoteZyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * There is no setter for showType, so the grid or list style stays fixed for the adapter's
     * lifetime.
     */
    public QuoteZyAdapter(Context context, ConstDef.RecyclerViewShowStyleType showType) {
        this(context);
        this.showType = showType;
    }

    /**
     * A null list throws at addAll; a full refresh follows because the new list may differ in size
     * and order.
     */
    public void setData(List<CommonFileEntity> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only one view type exists: grid cells use quote_zy_item_layout and list cells use
        // item_my_doc_file_list, and both go into the same MyViewHolder, so views whose ids are
        // missing from one layout stay null and are null-checked below.
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_zy_item_layout,
                    viewGroup, false);

            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_doc_file_list,
                    viewGroup, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        final CommonFileEntity objBean = dataList.get(position);
        // A null entry returns at once, so the recycled cell keeps whatever it showed before.
        if (objBean == null) {
            return;
        }
        // Encryption support is derived from mScene at each bind, so a setScene call takes effect
        // on the next bind.
        if (!TextUtils.isEmpty(mScene)) {
            isSupportEncryptFile = !mScene.equals("live_class");
        } else {
            isSupportEncryptFile = true;
        }
        if (DeviceUtil.isPad()) {
            myViewHolder.titleTv.setMaxWidth(mContext.getResources()
                    .getDimensionPixelOffset(cn.briretix.yxt.base.R.dimen.dp_520));
        }

        // The selection UI shows only when multi-select is on and the entry is usable; folders are
        // switched back off further down.
        updateViewBySelectMode(myViewHolder, objBean, mIsSupportMultiSelect && (isUseful(objBean)));

        myViewHolder.titleTv.setText(objBean.getName());
        myViewHolder.dateTv.setText(TimeUtil.getRelativeTime(mContext, objBean.getCreateTime()));

        // Cancels any pending Glide load on this recycled cover, so an image requested for an
        // earlier entry cannot land on this one.
        Glide.with(mContext).clear(myViewHolder.coverImage);
        // Folders get a fixed icon, full alpha, no status label and stay clickable; a negative
        // fileCount hides the count text.
        if (objBean.getType() == FileType.DIR) {
            myViewHolder.titleTv.setTextColor(Color.parseColor("#333333"));
            myViewHolder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_folder));
            myViewHolder.coverRl.setBackgroundResource(R.color.transparent);
            myViewHolder.itemView.setClickable(true);

            if (objBean.fileCount >= 0) {
                myViewHolder.durationTv.setVisibility(View.VISIBLE);
                myViewHolder.durationTv.setText(mContext.getString(R.string.myfile_item_unit, objBean.fileCount));
            } else {
                myViewHolder.durationTv.setVisibility(View.GONE);
            }

            // iv_detail is shown only for folders in list mode; the file branch hides it, which
            // resets recycled cells.
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                myViewHolder.iv_detail.setVisibility(View.VISIBLE);
            }
            myViewHolder.coverImage.setAlpha(ALPHA_DEFAULT);
            setBgAlpha(myViewHolder, objBean, ALPHA_DEFAULT);

            if (myViewHolder.status != null) {
                myViewHolder.status.setVisibility(View.GONE);
            }
            // Folders never show a checkbox, whatever the multi-select flag.
            updateViewBySelectMode(myViewHolder, objBean, false);
        } else {
            // Files keep a dark title when usable and a gray one otherwise.
            myViewHolder.titleTv.setTextColor(Color.parseColor(isUseful(objBean) ? "#333333" : "#999999"));
            myViewHolder.iv_detail.setVisibility(View.GONE);

            if (objBean.getType() == FileType.UPIME || objBean.getType() ==FileType.RICH_UPIME) {
                // The placeholder is picked from the creation time in seconds, for example
                // createTime 12345678 ms gives index 12345.
                int index = (int) (objBean.getCreateTime() / 1000);
                Glide.with(mContext).load(StringUtil.getLocationUrl(objBean.getLocationPath(), objBean.getCover()))
                        .placeholder(ConstDef.getDefaultPicId(index)).into(myViewHolder.coverImage);
                myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);
                myViewHolder.itemView.setClickable(true);
            } else if (objBean.getType() == FileType.POLYV || objBean.getType() == FileType.ALI_OSS) {
                // Only covers that start with "http" go through Glide, straight into the cover
                // view. Any other cover keeps the static video icon.
                if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                    Glide.with(mContext).load(objBean.getCover()).placeholder(R.drawable.file_type_video).dontAnimate().into(myViewHolder.coverImage);

                } else {
                    myViewHolder.coverImage.setImageResource(R.drawable.file_type_video);
                }
                myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);
                myViewHolder.itemView.setClickable(false);
            } else if (FileType.PB == objBean.getType()) {
                myViewHolder.coverImage.setImageResource(R.drawable.file_type_pb);
                myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);
            } else {
                // A nonzero scene-specific PDF-convert icon wins; otherwise the icon follows the
                // name's suffix, and with a null name neither icon is set.
                int sdkPdfCoverDrawable = ConstDef.getSdkPdfConvertCoverIcon(
                        mContext, mScene, objBean);
                if (sdkPdfCoverDrawable != 0) {
                    myViewHolder.coverImage.setImageResource(sdkPdfCoverDrawable);
                } else if (objBean.name != null) {
                    myViewHolder.coverImage.setImageResource(ConstDef.doctypeIconWithFileName(FileCommonUtil.getNameForSuffix(objBean)));
                }
                if (objBean.getType() == FileType.AUDIO) {
                    myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);

                } else {
                    myViewHolder.coverRl.setBackgroundResource(checkedPosition == position ? R.drawable.class_choose_layout : R.drawable.corner_bg);

                }
                myViewHolder.itemView.setClickable(false);
            }
            // List cells show file size; grid cells show duration as minutes and seconds, for
            // example 125 gives 2 and 5, and hide the text when duration is 0.
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                myViewHolder.durationTv.setVisibility(View.VISIBLE);
                myViewHolder.durationTv.setText(FileUtils.getSize(objBean.getSize()));
            } else {
                myViewHolder.durationTv.setVisibility(objBean.getDuration() != 0 ? View.VISIBLE : View.GONE);
                myViewHolder.durationTv.setText(mContext.getResources().getString(R.string.record_time_minutes, (int) objBean.getDuration() / 60,
                        (int) objBean.getDuration() % 60));
            }
            myViewHolder.coverImage.setAlpha(isUseful(objBean) ? ALPHA_DEFAULT : ALPHA_UNENABLE);

            // For usable entries, an upload state of 0 or below means no upload is in progress, so
            // the review or parse status is shown; positive states show upload progress.
            if (isUseful(objBean)) {
                if (objBean.getUploadState() <= 0) {
                    updateStateItem(myViewHolder, objBean);
                } else {
                    uploadStateItem(myViewHolder, objBean);
                }
            } else {
                setBgAlpha(myViewHolder, objBean, ALPHA_UNENABLE);
                if (myViewHolder.status != null) {
                    myViewHolder.status.setVisibility(View.GONE);
                }
            }
            // Runs after updateStateItem, so an unparsed PDF or Word mark replaces the cover and
            // status label set there.
            if (objBean.getType() != FileType.DIR && objBean.getUploadState() <= 0) {
                applySdkPdfUnparsedMark(myViewHolder, objBean);
            }
        }


        // 默认隐藏类型标签
        TextView tvAIMiniLesson = viewHolder.itemView.findViewById(R.id.tv_type);
        // Reset on every bind because recycled cells may still show the tag from an earlier entry.
        tvAIMiniLesson.setVisibility(View.GONE);
        // aiStatus 2 marks the entry with the AI tag.
        if (objBean.getAiStatus() == 2) {
            //ai微课处理
            myViewHolder.titleTv.setGravity(Gravity.START);
            if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
                // In grid mode the title is prefixed with three ideographic spaces (U+3000) and
                // left-aligned while the tv_type tag is made visible.
                myViewHolder.titleTv.setText("\u3000\u3000\u3000" + objBean.getName());
            } else {
                myViewHolder.titleTv.setText(objBean.getName());
            }
            otherTypeProcess(viewHolder, R.string.ai_wk,
                    R.color.color_7262FD, R.drawable.bg_material_type_ai);
        } else if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            myViewHolder.titleTv.setGravity(Gravity.CENTER);
        }

        // Taps are handled in this order: blocked encrypted file shows a dialog, multi-select
        // reports a check, otherwise the single selection is toggled and the preview listener may
        // run.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果加密且不支持上传加密文件，提示
                if (objBean.isEncrypt() && !isSupportEncryptFile && objBean.getType() != FileType.DIR && TextUtils.equals("live_class", mScene)) {
                    DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.video_encrypt_tip);
                } else if (mIsSupportMultiSelect && objBean.getType() != FileType.DIR) {
                    // 支持多选模式才会响应checkbox，且这些类型的文件才能选择
                    if (isUseful(objBean) && mCheckListener != null) {
                        // position is the index captured when this cell was bound.
                        mCheckListener.onCheck(position);
                    }
                } else {
                    if (objBean.getType() != FileType.DIR) {
                        if (isUseful(objBean)) {
                            // Tapping the selected entry again deselects it; the full refresh
                            // rebinds every cell so the old highlight is redrawn as unselected.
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
                    // ppt解析失败 解析中 不可点击 视频 审核中 审核失败不可点击
                    if (FileSuffix.isPpt(objBean.getName()) && objBean.getPptStatus() != 0 && objBean.getPptStatus() != 3) {

                    } else {
                        // 视频未审核通过不能预览
                        if (FileSuffix.isVideo(objBean.getName())) {
                            // Status 1 is the approved review state; any other value ends the tap
                            // here.
                            if (objBean.getStatus() != 1) {
                                return;
                            }
                        }
                        // type 为 9 时点击无效
                        if (objBean.getType() == FileType.H5) {
                            return;
                        }
                        // A ClickListener must be set before a tap reaches this call, since it is
                        // used without a null check.
                        mListener.click(position);
                    }
                }
            }
        });


        if (myViewHolder.ivEncrypt != null) {
            // The lock icon shows for encrypted files only, never for folders.
            myViewHolder.ivEncrypt.setVisibility(objBean.isEncrypt() && objBean.getType() != FileType.DIR ? View.VISIBLE : View.GONE);
        }
        // Encrypted entries are re-enabled after setBgAlpha may have disabled them, so a tap can
        // still reach the dialog branch above.
        if (objBean.isEncrypt()) {
            myViewHolder.itemView.setClickable(true);
            myViewHolder.itemView.setEnabled(true);
        }
    }

    /**
     * Chooses the status display from the file name's suffix: video shows review state, PPT shows
     * parse state, anything else clears the label.
     */
    private void updateStateItem(MyViewHolder holder, CommonFileEntity fileEntity) {
        if (holder == null || fileEntity == null) {
            return;
        }
        if (FileSuffix.isVideo(fileEntity.getName())) {
            updateVideoItem(holder, fileEntity);
        } else if (FileSuffix.isPpt(fileEntity.getName())) {
            updatePPTItem(holder, fileEntity);
        } else {
            updateOtherItem(holder, fileEntity);
        }
    }

    /**
     * PDF解析环境下，为未解析的PDF/Word统一显示默认缩略图 + “待解析”标识
     */
    private void applySdkPdfUnparsedMark(MyViewHolder holder, CommonFileEntity fileEntity) {
        // Both checks must pass, the scene enabling the mark and the entry being an unparsed PDF
        // or Word file; otherwise the cover and label stay as set before.
        if (!PdfConvertUnparsedUtil.shouldShowPdfConvertMark(mScene)
                || !PdfConvertUnparsedUtil.isUnparsedPdfOrWord(fileEntity)) {
            return;
        }
        String fileName = FileCommonUtil.getNameForSuffix(fileEntity);
        holder.coverImage.setImageResource(ConstDef.getPdfConvertUnparsedDrawable(mContext, fileName));
        ConstDef.applyUnparsedStatusLabel(mContext, holder.status);
    }

    /**
     * 上传状态：1、2 上传中，3 失败
     */
    private void uploadStateItem(MyViewHolder holder, CommonFileEntity fileEntity) {
        int status = 0;
        // Uploading and failed entries are always dimmed and disabled, with a cover icon chosen
        // from the upload state and file name.
        setBgAlpha(holder, fileEntity, ALPHA_UNENABLE);
        holder.coverImage.setImageResource(ConstDef.getUploadDrawable(mContext, fileEntity.getUploadState(), fileEntity.getName()));
        // States other than 1, 2 and 3 leave status at 0.
        if (1 == fileEntity.getUploadState() || 2 == fileEntity.getUploadState()) {
            status = R.string.uploading;
        } else if (3 == fileEntity.getUploadState()) {
            status = R.string.failed;
        }
        if (holder.status != null) {
            // mutate gives this label its own drawable state so recoloring does not spread to
            // other views using the same background; the cast expects a shape background.
            GradientDrawable bgDrawable = (GradientDrawable) holder.status.getBackground().mutate();
            bgDrawable.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
            holder.status.setText(status);
        }
    }

    /**
     * 审核状态，1：审核通过，0：审核中，2：审核未通过
     */
    private void updateVideoItem(MyViewHolder holder, CommonFileEntity fileEntity) {
        if (holder == null || fileEntity == null) {
            return;
        }
        GradientDrawable bgDrawable = null;
        if (holder.status != null) {
            bgDrawable = (GradientDrawable) holder.status.getBackground().mutate();
        }
        // Any status other than 0 and 2, including 1, takes the default branch: full alpha and no
        // label.
        switch (fileEntity.getStatus()) {
            case 0: // 审核中
                setBgAlpha(holder, fileEntity, ALPHA_UNENABLE);
                if (bgDrawable != null) {
                    bgDrawable.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.video_auditing);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ?
                            R.drawable.check_video_en : R.drawable.check_video);
                }
                break;
            default: // 审核通过
                setBgAlpha(holder, fileEntity, ALPHA_DEFAULT);
                if (holder.status != null) {
                    holder.status.setVisibility(View.GONE);
                }
                break;
            case 2: // 审核未通过
                setBgAlpha(holder, fileEntity, ALPHA_UNENABLE);
                if (bgDrawable != null) {
                    bgDrawable.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.video_audit_fail);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ?
                            R.drawable.check_video_failed_en : R.drawable.check_video_failed);
                }
                break;
        }
    }

    /**
     * pptStatus（1：解析中，0：解析成功，2：解析失败）
     */
    private void updatePPTItem(MyViewHolder holder, CommonFileEntity fileEntity) {
        if (holder == null || fileEntity == null) {
            return;
        }
        GradientDrawable bgDrawable = null;
        if (holder.status != null) {
            bgDrawable = (GradientDrawable) holder.status.getBackground().mutate();
        }
        // Values other than 0, 1 and 2 match no case, so alpha, label and cover are left
        // unchanged.
        switch (fileEntity.getPptStatus()) {
            case 0: // 解析成功
                // A parsed PPT stays at full alpha and gets a green success label instead of an
                // empty one.
                setBgAlpha(holder, fileEntity, ALPHA_DEFAULT);
                if (bgDrawable != null) {
                    bgDrawable.setColor(mContext.getResources().getColor(R.color.color_e0ffe3));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_12bf94));
                    holder.status.setText(R.string.doc_parse_success);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ?
                            R.drawable.parse_ppt_success_en : R.drawable.parse_ppt_success);
                }
                break;
            case 1: // 解析中
                setBgAlpha(holder, fileEntity, ALPHA_UNENABLE);
                if (bgDrawable != null) {
                    bgDrawable.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.doc_parsing);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ?
                            R.drawable.parse_ppt_en : R.drawable.parse_ppt);
                }
                break;
            case 2: // 解析失败
                setBgAlpha(holder, fileEntity, ALPHA_UNENABLE);
                if (bgDrawable != null) {
                    bgDrawable.setColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }
                if (holder.status != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.color_a9a9a9));
                    holder.status.setText(R.string.doc_parse_fail);
                }
                if (holder.coverImage != null) {
                    holder.coverImage.setImageResource(LanguageUtil.isEnglish(mContext) ?
                            R.drawable.parse_ppt_failed_en : R.drawable.parse_ppt_failed);
                }
                break;
        }
    }

    /**
     * Plain files are shown at full alpha, enabled and without a status label.
     */
    private void updateOtherItem(MyViewHolder holder, CommonFileEntity fileEntity) {
        if (holder == null) {
            return;
        }
        setBgAlpha(holder, fileEntity, ALPHA_DEFAULT);
        if (holder.status != null) {
            holder.status.setVisibility(View.GONE);
        }
    }

    private void setBgAlpha(MyViewHolder holder, CommonFileEntity fileEntity, float alpha) {
        if (holder == null || fileEntity == null) {
            return;
        }

        // Grid cells dim only the cover container; list cells dim the whole row root.
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            if (holder.coverRl != null) {
                holder.coverRl.setAlpha(alpha);
            }
        } else {
            if (holder.root != null) {
                holder.root.setAlpha(alpha);
            }
        }
        // A disabled view does not deliver clicks, so anything dimmed here ignores taps unless
        // re-enabled later in binding.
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
     * With selection on, the selection root and checkbox show and the cover gets a 1dp bordered
     * background; with it off they are hidden and the background removed. The checkbox always
     * mirrors the entry's own isSelected flag, so multi-select state lives in the entities, not
     * the adapter.
     */
    private void updateViewBySelectMode(MyViewHolder holder, CommonFileEntity objBean, boolean supportMultiSelect) {
        if (holder == null || objBean == null) {
            return;
        }
        if (supportMultiSelect) { // 支持选择
            if (holder.selectRoot != null) {
                holder.selectRoot.setVisibility(View.VISIBLE);
            }
            if (holder.selectMark != null) {
                holder.selectMark.setVisibility(View.VISIBLE);
            }
            if (holder.gridCoverBg != null) {
                holder.gridCoverBg.setBackgroundResource(R.drawable.bg_radius_5dp_primary);
                GradientDrawable drawable = (GradientDrawable) holder.gridCoverBg.getBackground();
                // mutate lets the stroke apply only to this view's background rather than every
                // view sharing the same drawable resource.
                drawable.mutate();
                drawable.setStroke(ViewUtil.dp2px(mContext, 1), mContext.getColor(R.color.color_e0e0e0));
            }
        } else { // 不支持选择
            if (holder.selectRoot != null) {
                holder.selectRoot.setVisibility(View.GONE);
            }
            if (holder.selectMark != null) {
                holder.selectMark.setVisibility(View.INVISIBLE);
            }
            if (holder.gridCoverBg != null) {
                holder.gridCoverBg.setBackground(null);
            }
        }
        if (holder.selectMark != null) {
            holder.selectMark.setChecked(objBean.isSelected());
        }
    }

    /**
     * 显示 tv_type 类型标签
     */
    private void otherTypeProcess(RecyclerView.ViewHolder viewHolder, int text, int
            textColorId, int bg) {
        // text and bg are resource ids; textColorId is resolved to a color through the item's
        // resources.
        TextView tvAIMiniLesson = viewHolder.itemView.findViewById(R.id.tv_type);
        tvAIMiniLesson.setVisibility(View.VISIBLE);
        tvAIMiniLesson.setText(text);
        tvAIMiniLesson.setTextColor(viewHolder.itemView.getResources().getColor(textColorId));
        tvAIMiniLesson.setBackgroundResource(bg);
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Runs a chain of filters where each later stage may overwrite the earlier result, which
     * starts true only for UPIME types. Label mode narrows to media, quote mode allows media and
     * DOC, label mode then requires a nonzero duration, and new-mini mode replaces everything with
     * a live_class support check. Then minibook, compressed, AI-book, upload-to and encryption
     * rules apply. Example: a DOC named "a.xlsx" in quote mode is false with upload-to on and true
     * with it off.
     */
    public boolean isUseful(CommonFileEntity mFileInfo) {
        boolean isGroupTalk = false;
        if (mFileInfo.getType() == FileType.UPIME || mFileInfo.getType() ==FileType.RICH_UPIME) {
            isGroupTalk = true;
        }

        if (DocCenterQuote.getLabel()) {
            if (isGroupTalk || mFileInfo.getType() == FileType.POLYV || mFileInfo.getType() == FileType.ALI_OSS || mFileInfo.getType() == FileType.AUDIO) {
                isGroupTalk = true;
            } else {
                isGroupTalk = false;
            }
        }

        if (DocCenterQuote.getQuote()) {
            if (isGroupTalk || (mFileInfo.getType() == FileType.POLYV || mFileInfo.getType() == FileType.ALI_OSS || mFileInfo.getType() == FileType.AUDIO || mFileInfo.getType() == FileType.DOC)) {
                // contains matches ".xls" anywhere in the name, so ".xlsx" names are rejected too.
                if (mFileInfo.getName().contains(".xls")) {
                    isGroupTalk = false;
                } else {
                    isGroupTalk = true;
                }
            } else {
                isGroupTalk = false;
            }
        }

        // 标签模式下以视频和时长作为限制
        if (DocCenterQuote.getLabel()) {
            if (isGroupTalk || (mFileInfo.getType() == FileType.POLYV || mFileInfo.getType() == FileType.ALI_OSS || mFileInfo.getType() == FileType.AUDIO)) {
                if (mFileInfo.getDuration() != 0) {
                    isGroupTalk = true;
                } else {
                    isGroupTalk = false;
                }
            } else {
                isGroupTalk = false;
            }
        }

        if (InsertMiniLessonUtil.isNewMini) {
            // Copies the fields the support check reads into a FileCommon; the result replaces
            // every earlier stage and always uses the "live_class" scene, whatever mScene is.
            FileCommon newFileInfo = new FileCommon();
            newFileInfo.setType(mFileInfo.getType());
            newFileInfo.setSubType(mFileInfo.getSubType());
            newFileInfo.setName(mFileInfo.getName());
            newFileInfo.setAiStatus(mFileInfo.getAiStatus());
            newFileInfo.setLocation(mFileInfo.getLocation());
            isGroupTalk = DataCenterHelper.isSupportFile(mContext, "live_class", newFileInfo);
        }

        if (mFileInfo.isMiniBook()) {
            // Minibooks are usable only in the "assign_homework" scene.
            if (!TextUtils.equals("assign_homework", mScene)) {
                isGroupTalk = false;
            }
        }

        if (DataCenterHelper.isCompressedFile(mFileInfo.getName())) {
            isGroupTalk = false;
        }

        // 如果不是显示ai课件的场景，需要过滤ai转译之后生成的课件
        if (!mIsShowAi && mFileInfo.isVideoAiBook()) {
            isGroupTalk = false;
        }

        // 非上传素材转移至场景，不限制文件类型
        if (!mIsUploadFileTo) {
            // This overrides every earlier filter; only the encryption check below can still turn
            // the result false.
            isGroupTalk = true;
        }

        // 如果加密文件不能上传，则置为不可用
        if (mFileInfo.isEncrypt() && !isSupportEncryptFile) {
            // isSupportEncryptFile is set during binding from mScene.
            isGroupTalk = false;
        }

        return isGroupTalk;
    }

    public void setCheckListener(OnCheckListener listener) {
        this.mCheckListener = listener;
    }

    /**
     * Returns the live backing list, so caller edits need a notify call to show.
     */
    public List<CommonFileEntity> getData() {
        return this.dataList;
    }

    /**
     * None of these setters refresh the list, so they must run before data is bound or be followed
     * by a notify.
     */
    public void setIsSupportMultiSelect(boolean isSupportMultiSelect) {
        this.mIsSupportMultiSelect = isSupportMultiSelect;
    }

    public void setIsUploadFileTo(boolean isUploadFileTo) {
        this.mIsUploadFileTo = isUploadFileTo;
    }

    public void setIsShowAi(boolean isShowAi) {
        this.mIsShowAi = isShowAi;
    }

    /**
     * A null scene is read as empty at bind time, so encrypted files are then treated as
     * supported.
     */
    public void setScene(String scene) {
        mScene = scene;
    }

    /**
     * Serves both the grid and the list layouts, so any field whose id is absent in the inflated
     * layout is null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView titleTv;
        TextView durationTv;
        TextView dateTv;
        RelativeLayout coverRl;
        RelativeLayout gridCoverBg;
        RoundImageView coverImage;
        ImageView iv_detail;
        LinearLayout selectRoot;
        CheckBox selectMark;
        TextView status;
        ImageView ivEncrypt;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            coverImage = itemView.findViewById(R.id.cover_iv);
            titleTv = itemView.findViewById(R.id.collect_title_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            durationTv = itemView.findViewById(R.id.collect_duration_tv);
            coverRl = itemView.findViewById(R.id.cover_rl);
            iv_detail = itemView.findViewById(R.id.iv_detail);
            selectRoot = itemView.findViewById(R.id.select_root);
            selectMark = itemView.findViewById(R.id.select_mark);
            gridCoverBg = itemView.findViewById(R.id.cover_bg);
            status = itemView.findViewById(R.id.status);
            ivEncrypt = itemView.findViewById(R.id.iv_encrypt);
        }
    }

    public interface ClickListener {
        /**
         * Receives the position captured at bind time, only for non-folder taps that pass the PPT,
         * video and H5 checks.
         */
        void click(int position);
    }

    public interface OnCheckListener {
        /**
         * Called only in multi-select mode for usable non-folder entries.
         */
        void onCheck(int position);
    }
}
