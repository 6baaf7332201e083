/*
 * A compound view for writing an evaluation comment: a text box, a grid of attached images, a
 * button to pick gallery images and a quick-comment button. Picked images are checked for size and
 * compressed into a comment folder under the annotation root path. The list is then trimmed so a
 * pick never pushes the grid past nine, and the result is added to the grid. The picker button's
 * alpha also acts as the full flag that blocks further picks. Typed text is copied into the host
 * activity's ss_something field. Hosts call init with the root path before picks complete and
 * forward activity results to onProcessResult.
 */
package cn.briretix.yxt.homework.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.briretix.yxt.base.image.ImageGridView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.comment.AddQuickCommentDialog;
import cn.briretix.yxt.homework.comment.QuickCommentViewModel;
import cn.briretix.yxt.homework.dialog.QuickInputTextDialog;
import cn.briretix.yxt.http.model.QuickCommentBean;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

public class EvaluateCommentView extends LinearLayout {

    private static final String TAG = EvaluateCommentView.class.getSimpleName();

    /**
     * The image limit, which is also passed to the picker and shown in the limit toast.
     */
    private static final int MAX_NUMBER_IMAGE = 9;

    private static final int IMAGE_MAX_ROW_COUNT = 3;

    private PictureProcess mPictureProcess;

    private EditText et_saySomething;

    private ImageView mSelectLocalImage;

    private ImageGridView mCommentImage;

    /**
     * Set by the three-argument init; compressed picks are written to its comment subfolder.
     */
    private String mAnnotationRootPath;

    /**
     * When the grid reports an item's url, the picker button's alpha is recomputed from the
     * current count and the file at that path is deleted.
     */
    private final ImageGridView.OnItemClickListener mImageClickListener = url -> {
        // A grid with 8 images gives 8 < 9 and alpha 1, so picking stays allowed; with 9 images
        // the alpha drops to 0.25.
        boolean isAbleAddImage = (ObjectUtils.isEmpty(getLocalImage()) ? 0 : getLocalImage().size()) < MAX_NUMBER_IMAGE;
        mSelectLocalImage.setAlpha(isAbleAddImage ? 1f : 0.25f);
        FileUtils.deleteFile(url);
    };

    private final OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> pathList) {
            if (ObjectUtils.isEmpty(pathList)) return;
            // When any picked file fails the size check, the whole selection is discarded after
            // the toast, not just that file.
            if (FileUtils.hasBigFileInFileList(pathList, 209715200L)) {
                ToastUtil.showShort(getContext(), R.string.max_file_size_tip);
                return;
            }
            String compressFilePath = mAnnotationRootPath + "/comment";
            FileUtils.createFile(compressFilePath);
            // Results come back as one comma-separated string: empty entries are skipped and
            // double quotes stripped, so "\"a.jpg\",\"b.jpg\"" becomes a.jpg and b.jpg.
            new CompressImageUtil().compressImage(getContext(), compressFilePath, pathList, true, results -> {
                if (TextUtils.isEmpty(results)) return;
                List<String> finalPathList = new ArrayList<>();
                String[] paths = results.split(",");
                for (String path : paths) {
                    if (!TextUtils.isEmpty(path)) {
                        finalPathList.add(path.replace("\"", ""));
                    }
                }
                refreshLocalImage(finalPathList);
            });
        }

        @Override
        public void onError(Exception e) {
            YXTLog.e(TAG, "Choose image failed. " + e);
        }
    };

    private final QuickCommentViewModel mViewModel = new QuickCommentViewModel();

    private CheckHomeWorkActivity mActivity;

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
        // mActivity is set here only when the context is a CheckHomeWorkActivity; otherwise
        // setActivity must supply it, because text changes, quick comments and the picker all use
        // it.
        if (context instanceof CheckHomeWorkActivity){
            mActivity = (CheckHomeWorkActivity) context;
        }
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view first is what lets the following find calls locate the
        // children.
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_comment_view, this);
        initEditTextSaySomething();
        initCommentImage();
        initSelectLocalImage();
        initQuickComment();
    }

    private void initEditTextSaySomething() {
        et_saySomething = findViewById(R.id.et_saySomething);
        et_saySomething.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the activity's field with the raw, untrimmed text, unlike
                // getText.
                mActivity.ss_something = s.toString();
            }
        });
    }

    private void initCommentImage() {
        mCommentImage = findViewById(R.id.image_grid_view);
        mCommentImage.setEnableRemove(true);
        mCommentImage.setEnablePreview(true);
        mCommentImage.setEnableDownload(false);
        mCommentImage.setMaxRowCount(IMAGE_MAX_ROW_COUNT);
        mCommentImage.setItemListener(mImageClickListener);
    }

    private void initSelectLocalImage() {
        mSelectLocalImage = findViewById(R.id.select_local_image);
        mSelectLocalImage.setOnClickListener(view -> {
            ViewUtil.disallowClick(view);
            // An alpha below 1 means the grid is full, as set by addLocalImage and the grid
            // listener.
            if (mSelectLocalImage.getAlpha() < 1) {
                ToastUtil.showShort(getContext(), String.format(
                        getContext().getString(R.string.toast_upload_image_count_once), MAX_NUMBER_IMAGE));
                return;
            }
            selectLocalImage();
        });
    }

    private void initQuickComment() {
        findViewById(R.id.quick_comment_button).setOnClickListener(view -> {
            ViewUtil.disallowClick(view);
            showAddQuickCommentDialog();
        });
    }

    private void showAddQuickCommentDialog() {
        AddQuickCommentDialog dialog = new AddQuickCommentDialog(mActivity);
        dialog.setListener(new AddQuickCommentDialog.Listener() {
            @Override
            public void onAdd() {
                showQuickInputTextDialog();
            }

            @Override
            public void onSelected(QuickCommentBean bean) {
                if (et_saySomething == null) return;
                Editable editable = et_saySomething.getText();
                // A chosen quick comment fills an empty box or goes on a new line after the
                // existing text, and the cursor moves to the end.
                if (TextUtils.isEmpty(editable)) {
                    et_saySomething.setText(bean.getContent());
                } else {
                    et_saySomething.setText(editable + "\n" + bean.getContent());
                }
                et_saySomething.setSelection(et_saySomething.getText().length());
            }
        });
        dialog.show();
    }

    private void showQuickInputTextDialog() {
        QuickInputTextDialog dialog = new QuickInputTextDialog(getContext());
        dialog.setListener(text -> {
            // A newly typed quick comment is saved through the view model and inserted into the
            // box the same way as a selected one.
            mViewModel.addQuickComment(mActivity, text);
            Editable editable = et_saySomething.getText();
            if (TextUtils.isEmpty(editable)) {
                et_saySomething.setText(text);
            } else {
                et_saySomething.setText(editable + "\n" + text);
            }
            et_saySomething.setSelection(et_saySomething.getText().length());
        });
        dialog.show();
    }

    public void setActivity(CheckHomeWorkActivity activity) {
        mActivity = activity;
    }

    /**
     * The comment replaces the box's text only when it is non-empty, so an empty comment leaves
     * the current text in place. The grid is then emptied, picking re-enabled and the given images
     * added.
     */
    public void init(String comment, List<String> images, String annotationRootPath) {
        mAnnotationRootPath = annotationRootPath;
        if (!TextUtils.isEmpty(comment)) {
            et_saySomething.setText(comment);
            et_saySomething.setSelection(comment.length());
        }
        mCommentImage.getData().clear();
        mCommentImage.refreshData();
        mSelectLocalImage.setAlpha(1f);
        // These images go through addLocalImage directly, without the nine-image trimming that
        // picks get.
        addLocalImage(images);
    }

    public void addLocalImage(List<String> imagePaths) {
        // An empty list returns early, so the alpha is not recomputed.
        if (ObjectUtils.isEmpty(imagePaths)) return;
        mCommentImage.addData(imagePaths);
        boolean isAbleAddImage = (ObjectUtils.isEmpty(getLocalImage()) ? 0 : getLocalImage().size()) < MAX_NUMBER_IMAGE;
        mSelectLocalImage.setAlpha(isAbleAddImage ? 1f : 0.25f);
    }

    public List<String> getLocalImage() {
        // Returns the grid's own list, so clearing it here, as init and clearAll do, changes the
        // grid's data directly.
        return mCommentImage.getData();
    }

    /**
     * Unlike init, this also empties the text box.
     */
    public void clearAll() {
        mCommentImage.getData().clear();
        mCommentImage.refreshData();
        mSelectLocalImage.setAlpha(1f);
        et_saySomething.setText("");
    }

    public String getText() {
        return et_saySomething.getText().toString().trim();
    }

    private void refreshLocalImage(List<String> imagePaths){
        // Only the new paths that still fit are added, so the existing images are not added twice.
        List<String> finalPaths = getCommentImages(getLocalImage(),imagePaths);
        addLocalImage(finalPaths);
    }

    // Returns only the new paths that still fit under the image limit.
    private List<String> getCommentImages(List<String> subList, List<String> imagePaths){
        List<String> finalPathList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(imagePaths)) {
            // For example, 7 existing images plus 4 picked combine to 11, which is cut to 9 with a
            // toast; the first 7 are then dropped, returning 2 new paths.
            finalPathList.addAll(subList);
        }
        if (!ObjectUtils.isEmpty(imagePaths)) {
            finalPathList.addAll(imagePaths);
        }
        if (finalPathList.size() > MAX_NUMBER_IMAGE) {
            finalPathList = finalPathList.subList(0, MAX_NUMBER_IMAGE);
            ToastUtil.showShort(getContext(), String.format(
                    getContext().getString(R.string.toast_upload_image_count_once), MAX_NUMBER_IMAGE));
        }
        // With no existing images, the trimmed combined list consists entirely of the new paths.
        if (ObjectUtils.isEmpty(subList)) return finalPathList;
        finalPathList = finalPathList.subList(subList.size(), finalPathList.size());
        return finalPathList;
    }

    private void selectLocalImage() {
        // The picker is created once and reused, so onProcessResult reaches the same instance that
        // started the pick.
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(mActivity);
        }
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(MAX_NUMBER_IMAGE);
        // Tablets pick images in sensor landscape; other devices are locked to portrait.
        if (DeviceUtil.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * The host activity must forward its results here; until a pick has started, the call does
     * nothing.
     */
    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        if (mPictureProcess != null) {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }
}
