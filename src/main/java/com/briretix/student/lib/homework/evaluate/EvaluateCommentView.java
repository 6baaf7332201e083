/*
 * A custom LinearLayout for writing a homework evaluation comment, made of a text field and up to
 * nine attached local images. Every text edit is copied into the hosting CheckHomeWorkActivity's
 * ss_something field, so that activity must be known through the constructor context or
 * setActivity before the user types. Gallery picks are size-checked, compressed into a "comment"
 * folder under the root path given to init(String, List, String), cut to the nine-image cap and
 * appended to the image grid. The add button's alpha doubles as the "can add more" flag. Quick
 * comments picked in AddQuickCommentDialog, or typed and saved through QuickInputTextDialog, are
 * appended to the text on a new line.
 */
package com.briretix.student.lib.homework.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.dialog.QuickInputTextDialog;
import com.briretix.student.lib.homework.viewmodel.QuickCommentViewModel;
import com.briretix.student.lib.model.QuickCommentBean;
import com.briretix.student.lib.msg.view.ImageGridView;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.CompressImageUtil;

import java.util.ArrayList;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

public class EvaluateCommentView extends LinearLayout {
    private static final String TAG = EvaluateCommentView.class.getSimpleName();

    private CheckHomeWorkActivity mActivity;

    private EditText et_saySomething;//评语

    private ImageGridView mCommentImage;    //本地评语图片
    private ImageView mSelectLocalImage;    //添加本地图片按钮
    private PictureProcess mPictureProcess; //添加本地图片组件

    private final static int MAX_NUMBER_IMAGE = 9;

    private AddQuickCommentDialog mAddQuickCommentDialog = null;

    private final QuickCommentViewModel mViewModel = new QuickCommentViewModel();

    private String mAnnotationRootPath; //评语文件根目录

    /**
     * Runs when an image is removed from the grid. It recomputes the add button's state from the
     * grid's data at that moment: 9 entries give alpha 0.25 and fewer give 1.0. It then deletes
     * the compressed file at that path from disk.
     */
    private final ImageGridView.OnItemClickListener mImageClickListener = (path) -> {
        int size = ObjectUtils.isEmpty(getLocalImage()) ? 0 : getLocalImage().size();
        boolean canAdd = size < MAX_NUMBER_IMAGE;
        mSelectLocalImage.setAlpha(canAdd ? 1.0f : 0.25f);

        //删除本地评语图片
        FileUtils.deleteFile(path);
    };

    /**
     * 快捷评语
     */
    private final AddQuickCommentDialog.Listener mQuickCommentListener = new AddQuickCommentDialog.Listener() {
        @Override
        public void onAdd() {
            QuickInputTextDialog dialog = new QuickInputTextDialog(getContext(), mAddListener);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        @Override
        public void onSelected(QuickCommentBean commentBean) {
            // Guards against the view not yet being inflated.
            if (et_saySomething == null) {
                return;
            }

            //添加快捷评语
            Editable editable = et_saySomething.getText();
            if (TextUtils.isEmpty(editable)) {
                et_saySomething.setText(commentBean.getContent());
            } else {
                // Joins the old and new text with a newline, so "Good" plus a quick comment "Neat"
                // becomes "Good\nNeat".
                et_saySomething.setText(editable + "\n" + commentBean.getContent());
            }
            // Moves the cursor to the end so further typing continues after the inserted comment.
            et_saySomething.setSelection(et_saySomething.getText().length());
        }
    };

    /**
     * Persists the typed comment through the view model using mActivity, then inserts it into the
     * input the same way a selected quick comment is inserted.
     */
    private final QuickInputTextDialog.Listener mAddListener = new QuickInputTextDialog.Listener() {
        @Override
        public void onSave(String content) {
            //保存快捷评语
            mViewModel.addQuickComment(mActivity, content);

            //插入评语输入框
            Editable editable = et_saySomething.getText();
            if (TextUtils.isEmpty(editable)) {
                et_saySomething.setText(content);
            } else {
                et_saySomething.setText(editable + "\n" + content);
            }
            et_saySomething.setSelection(et_saySomething.getText().length());
        }
    };

    /**
     * 选择评语图片
     */
    private final OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> pictures) {
            if (ObjectUtils.isEmpty(pictures)) {
                return;
            }
            // When judgeFileSize reports true, the whole batch is dropped, not just the offending
            // files.
            if (FileUtil.judgeFileSize(getContext(), pictures)) {
                return;
            }

            // Depends on mAnnotationRootPath having been set by init(String, List, String) before
            // any picking.
            String commentPath = mAnnotationRootPath + "/comment";
            FileUtils.createFile(commentPath); //创建评语文件根目录

            // The callback gets the compressed paths as one comma-separated string. Each non-empty
            // piece has its double quotes stripped, so "\"a.jpg\",\"b.jpg\"" yields [a.jpg,
            // b.jpg].
            new CompressImageUtil().compressImage(getContext(), commentPath, pictures, true, normalStr -> {
                if (TextUtils.isEmpty(normalStr)) {
                    return;
                }

                List<String> list = new ArrayList<>();
                String[] imgs = normalStr.split(",");
                for (String img : imgs) {
                    if (!TextUtils.isEmpty(img)) {
                        img = img.replace("\"", "");
                        list.add(img);
                    }
                }

                //刷新评语图片数据
                refreshLocalImage(list);
            });
        }

        @Override
        public void onError(Exception e) {
            YXTLog.e(TAG, "Choose image failed. " + e);
        }
    };

    public EvaluateCommentView(Context context) {
        this(context, null);
    }

    public EvaluateCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EvaluateCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public EvaluateCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // mActivity is filled in only when the view is inflated directly in that activity.
        // Otherwise setActivity must be called before text edits, quick-comment dialogs or
        // picking, all of which use it.
        if (context instanceof CheckHomeWorkActivity) {
            mActivity = (CheckHomeWorkActivity) context;
        }

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_comment_view, this);

        //评语输入框
        initEditTextSaySomething();

        //评语图片区域
        initCommentImage();

        //本地评语图片区域
        initSelectLocalImage();

        //快捷评语
        initQuickComment();
    }

    /**
     * 评语输入框
     */
    private void initEditTextSaySomething() {
        et_saySomething = findViewById(R.id.et_saySomething);
        et_saySomething.setHintTextColor(Color.rgb(3, 199, 119));
        et_saySomething.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the full current text, untrimmed, into the activity on each change,
                // including programmatic setText calls.
                mActivity.ss_something = editable.toString();
            }
        });
    }

    /**
     * 评语图片
     */
    private void initCommentImage() {
        mCommentImage = findViewById(R.id.image_grid_view);
        mCommentImage.setEnableRemove(true);
        mCommentImage.setEnablePreview(true);
        mCommentImage.setEnableDownload(false);
        mCommentImage.setMaxRowCount(3);
        mCommentImage.setItemListener(mImageClickListener);
    }

    /**
     * 选择本地评语图片
     */
    private void initSelectLocalImage() {
        mSelectLocalImage = findViewById(R.id.select_local_image);
        mSelectLocalImage.setOnClickListener(v -> {
            ViewUtil.disallowClick(v);

            // An alpha below 1 means the grid already holds nine images (addLocalImage sets 0.25
            // then), so a toast with the limit is shown instead of opening the picker.
            if (mSelectLocalImage.getAlpha() < 1.0f) {
                ToastUtil.showShort(getContext(), String.format(getContext().getString(R.string.toast_upload_image_count_once), MAX_NUMBER_IMAGE));
                return;
            }
            selectLocalImage();
        });
    }

    /**
     * 快捷评语制作
     */
    private void initQuickComment() {
        TextView button = findViewById(R.id.quick_comment_button);
        button.setOnClickListener(v -> {
            ViewUtil.disallowClick(v);

            // A new dialog is built on each click, owned by mActivity.
            mAddQuickCommentDialog = new AddQuickCommentDialog(mActivity, mQuickCommentListener);
            if (!mAddQuickCommentDialog.isShowing()) {
                mAddQuickCommentDialog.show();
            }
        });
    }

    /**
     * 设置Activity
     */
    public void setActivity(CheckHomeWorkActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 初始化数据
     *
     * @param text  评语
     * @param image 图片
     * @param path  评语文件根目录
     */
    public void init(String text, List<String> image, String path) {
        // Stores the root folder that later picks compress into. The text is replaced only when
        // non-empty, so an empty or null value leaves any existing text in place.
        this.mAnnotationRootPath = path;
        //评语
        if (!TextUtils.isEmpty(text)) {
            et_saySomething.setText(text);
            et_saySomething.setSelection(text.length());
        }

        //评语图片
        mCommentImage.getData().clear();
        mCommentImage.refreshData();
        mSelectLocalImage.setAlpha(1.0f);
        addLocalImage(image);
    }

    /**
     * 添加本地图片数据
     */
    public void addLocalImage(List<String> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        // Appends to the grid and then re-derives the button state. For example, 7 existing images
        // plus 2 gives 9, which sets alpha 0.25.
        mCommentImage.addData(list);

        //刷新添加图片按钮状态
        int size = ObjectUtils.isEmpty(getLocalImage()) ? 0 : getLocalImage().size();
        boolean canAdd = size < MAX_NUMBER_IMAGE;
        mSelectLocalImage.setAlpha(canAdd ? 1.0f : 0.25f);
    }

    /**
     * 获取添加的本地图片数据
     */
    public List<String> getLocalImage() {
        // Returns the grid's own list, not a copy, which is why init and clearAll can clear it
        // directly and then call refreshData.
        return mCommentImage.getData();
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        mCommentImage.getData().clear();
        mCommentImage.refreshData();
        mSelectLocalImage.setAlpha(1.0f);
        // Setting empty text also fires the watcher, resetting the activity's ss_something to "".
        et_saySomething.setText("");
    }

    public String getText() {
        // Leading and trailing whitespace is trimmed, unlike the value mirrored into the activity.
        return et_saySomething.getText().toString().trim();
    }

    /**
     * 刷新图片信息
     */
    private void refreshLocalImage(List<String> images) {
        // Passes the current grid list and the newly compressed paths so only the images that
        // still fit are added.
        List<String> commentImages = getCommentImages(getLocalImage(), images);
        addLocalImage(commentImages);
    }

    /**
     * 获取压缩后的评语图片
     *
     * @param pictures 原有评语图片
     * @param normal   压缩后的图片路径
     * @return 新增的评语图片
     */
    private List<String> getCommentImages(List<String> pictures, List<String> normal) {
        List<String> list = new ArrayList<>();
        if (!ObjectUtils.isEmpty(pictures)) {
            list.addAll(pictures);
        }
        if (!ObjectUtils.isEmpty(normal)) {
            list.addAll(normal);
        }

        // Caps the combined list at nine. For example, 7 existing plus 4 new gives 11, which is
        // cut to 9 with a toast.
        if (list.size() > MAX_NUMBER_IMAGE) {
            list = list.subList(0, MAX_NUMBER_IMAGE);
            ToastUtil.showShort(getContext(), String.format(getContext().getString(R.string.toast_upload_image_count_once), MAX_NUMBER_IMAGE));
        }

        // With no existing images, the whole capped list is new.
        if (ObjectUtils.isEmpty(pictures)) {
            return list;
        }

        // Returns only the newly added tail. In the example above, subList(7, 9) gives the 2 new
        // images. With 9 existing images it returns an empty list, which addLocalImage ignores.
        return list.subList(pictures.size(), list.size());
    }

    /**
     * 选择本地评语图片
     */
    private void selectLocalImage() {
        // Created once and reused so that onProcessResult can forward activity results to the same
        // instance that started the pick.
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(mActivity);
        }

        //系统图库
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);

        //不裁剪
        mPictureProcess.setClip(false);

        //每次最多选择图片数
        mPictureProcess.setMaxPictureCount(MAX_NUMBER_IMAGE);

        //设备屏幕方向，Pad横屏选择图片，Phone竖屏选择图片
        if (MainApplication.getApplication().isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * onActivityResult()回调
     */
    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any pick has been started are ignored.
        if (mPictureProcess != null) {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

}
