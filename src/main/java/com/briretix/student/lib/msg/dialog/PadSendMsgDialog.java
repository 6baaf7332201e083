/*
 * A pad-sized dialog that gathers receivers, text, gallery images and picked files, then sends
 * them as one message. Receivers come from an EventBus MessageReceiverEvent after the picker is
 * opened, or from setReplyMessage; both merge into mSelectedMemebers, which is then shown as chips
 * and cut short with a count placeholder by parseData. Confirm snapshots the grids, checks them
 * with verifySendState and isCanSend, shows a loading dialog, and uploads the local attachment
 * directory when attachments exist before sendMessage posts the request. Files picked in the
 * system file manager are handed in through setLocalFile, and dismiss unregisters the event
 * listener and deletes the attachment directory.
 */
package com.briretix.student.lib.msg.dialog;

import android.content.pm.ActivityInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.http.bean.MsgEntity;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.SendMessageRequest;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import com.briretix.student.lib.model.MessageFileBean;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.event.MessageReceiverEvent;
import com.briretix.student.lib.msg.view.FileGridView;
import com.briretix.student.lib.msg.view.ImageGridView;
import com.briretix.student.lib.msg.view.MsgViewUtils;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.ShareToStudentDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pad发送消息的弹窗
 */
public class PadSendMsgDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "PadSendMsgDialog";
    /** 最大选中图片数量 */
    public static final int MAX_NUMBER_IMAGE = 9;
    /**
     * The file manager is opened on mFragment with this code, so the result is delivered to the
     * fragment; this dialog has no result callback of its own.
     */
    public static final int REQUEST_CODE_FILE = 4096;
    private Context mContext;
    private Fragment mFragment;
    private TextView mTitle;
    private TextView mHintReceive;
    private RecyclerView mReceiverList;
    private ImageView mAddReceiver;
    private TextView mTipReceiver;
    private TextView mTipMessage;
    private EditText mContent;
    private ImageGridView mImageGridView;
    private FileGridView mFileGridView;
    private ImageView mSelectImage;
    private ImageView mSelectFile;
    private TextView mCancel;
    private TextView mConfirm;
    /**
     * Holds the most recent picker; showSelectReceiverDialog builds a fresh one on every call.
     */
    private ShareToStudentDialog mSelectReceiverDialog = null;

    /**
     * The single list of receivers. mDeleteListener, getSelectedMemebers and addMemeber edit it,
     * and sendMessage turns it into target ids.
     */
    private List<Student> mSelectedMemebers = new ArrayList<>(); // 选中的成员

    private SelectReceiveAdapter mAdapter;

    /**
     * Runs when a receiver chip's delete is tapped; removes that student and redraws the chips.
     */
    private SelectReceiveAdapter.OnDeleteListener mDeleteListener = new SelectReceiveAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int position, Student item) {
            if (ObjectUtils.isEmpty(mSelectedMemebers)) {
                return;
            }
            // Removal uses Student.equals, so it takes out the instance held by this list.
            mSelectedMemebers.remove(item);
            // A copy is taken so the posted Runnable works on a fixed list even if the selection
            // changes before it runs.
            List<Student> data = new ArrayList<>();
            data.addAll(mSelectedMemebers);
            // Posting defers parseData to the view's message queue, so it reads widths that a
            // layout pass has measured.
            mReceiverList.post(new Runnable() {
                @Override
                public void run() {
                    setData(parseData(data));
                }
            });
            // The "add receiver" hint shows only while no receiver remains.
            mHintReceive.setVisibility(ObjectUtils.isEmpty(data) ?
                    View.VISIBLE : View.GONE);
        }
    };
    /**
     * Taken from the grids at confirm; isCanSend, verifySendState and sendMessage's attachment
     * matching all read these snapshots.
     */
    private List<String> mSelectedImages;
    private List<FileCommon> mSelectedFiles;
    /** 消息附件本地存放路径 */
    private String mLocalPath;
    private LoadingDialog mLoadingDialog;
    /**
     * One entry per uploaded item, carrying remote location and local path; uploadFile rebuilds it
     * on each attempt.
     */
    private List<MessageFileBean> mSendFileList;
    /**
     * Created lazily on mFragment so the gallery result is routed through that fragment.
     */
    public PictureProcess mPictureProcess;// 选择本地图片

    /**
     * initView must run before initListener, because the listeners attach to the views found
     * there.
     */
    public PadSendMsgDialog(Context context, Fragment fragment) {
        super(context, R.style.dialogNoBg);
        mContext = context;
        mFragment = fragment;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_message_pad, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are the screen minus twice a side margin; e.g. a 1920 px wide screen
        // with a 336 px dp_224 offset gives 1920 - 672 = 1248 px.
        lp.width = ScreenUtils.getScreenWidthPixels(mContext)
                - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_224) * 2;
        lp.height = ScreenUtils.getScreenHeightPixels(mContext)
                - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_117) * 2;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        setCancelable(true);
        // Back closes the dialog, but a touch outside does not, so a half-written message is not
        // lost by accident.
        setCanceledOnTouchOutside(false);

        mTitle = view.findViewById(R.id.title);
        mHintReceive = view.findViewById(R.id.hint_receive);
        mReceiverList = view.findViewById(R.id.receiver_list);
        mAddReceiver = view.findViewById(R.id.add_receiver);
        mTipReceiver = view.findViewById(R.id.tip_select_receiver);
        mTipMessage = view.findViewById(R.id.tip_input_message);
        mContent = view.findViewById(R.id.content);
        mImageGridView = view.findViewById(R.id.image_grid_view);
        mFileGridView = view.findViewById(R.id.file_grid_view);
        mSelectImage = view.findViewById(R.id.select_local_image);
        mSelectFile = view.findViewById(R.id.select_local_file);
        mCancel = view.findViewById(R.id.cancel);
        mConfirm = view.findViewById(R.id.confirm);

        // The cast requires the title's background to be a GradientDrawable; mutate() gives this
        // view its own copy so the new color does not spread to other views sharing that drawable.
        GradientDrawable drawable = (GradientDrawable) mTitle.getBackground();
        drawable.mutate();
        drawable.setColor(mContext.getColor(R.color.color_fafcfc));

        // Receiver chips wrap into rows. Scrolling is off, so overflow is handled by parseData
        // replacing hidden names with a count chip.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setScrollingEnabled(false)
                .setMaxViewsInRow(100)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build();
        mReceiverList.setLayoutManager(chipsLayoutManager);
        mAdapter = new SelectReceiveAdapter(mContext, mDeleteListener);
        mReceiverList.setAdapter(mAdapter);

        mContent.requestFocus();

        mImageGridView.setEnableRemove(true);
        mImageGridView.setEnablePreview(true);
        mImageGridView.setEnableDownload(false);

        mFileGridView.setEnableRemove(true);
        mFileGridView.setEnableDownload(false);
    }

    private void initData() {
        // Compressed images and uploads share this directory under the app's files dir, and it is
        // cleared on dismiss, so a send that failed can upload them again.
        mLocalPath = MainApplication.getApplication().getFilesDir() + "/" + "message";
        FileUtils.createFile(mLocalPath);
    }

    private void initListener() {
        mAddReceiver.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mSelectImage.setOnClickListener(this);
        mSelectFile.setOnClickListener(this);

        // Registered once here and unregistered in dismiss.
        EventBus.getDefault().register(mEventListener);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only hides the tip; clearing the text does not show it again until
                // verifySendState runs on confirm.
                if (!TextUtils.isEmpty(s)) {
                    mTipMessage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void showSelectReceiverDialog() {
        // The current receivers' ids are passed in so the picker can open with them already
        // checked; null entries are skipped.
        SharedUsersResponse selectedObjects = new SharedUsersResponse();
        if (!ObjectUtils.isEmpty(mSelectedMemebers)) {
            List<Long> selectedIds = new ArrayList<>();
            for (Student student : mSelectedMemebers) {
                if (student == null) {
                    continue;
                }
                selectedIds.add(Long.valueOf(student.getId()));
            }
            selectedObjects.setUserId(selectedIds);
        }
        mSelectReceiverDialog = new ShareToStudentDialog(mContext,
                mContext.getString(R.string.select_receiver),
                1,
                selectedObjects);
        if (!mSelectReceiverDialog.isShowing()) {
            mSelectReceiverDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_receiver:
                showSelectReceiverDialog();
                break;
            case R.id.select_local_image:
                selectLocalImage();
                break;
            case R.id.select_local_file:
                FileUtils.openSystemFileManager(mFragment,
                        mContext.getResources().getStringArray(R.array.file_mime_type_message),
                        REQUEST_CODE_FILE, "*/*");
                break;
            case R.id.cancel:
                cancel();
                break;
            case R.id.confirm:
                // 取当前选中的图片与文件
                mSelectedImages = mImageGridView.getData();
                mSelectedFiles = mFileGridView.getData();

                // Tips are updated before the gate, so a blocked send shows which part is missing.
                verifySendState();
                // 禁止点击发送
                if (!isCanSend()) {
                    return;
                }

                // The loading dialog is built once and reused; upload failure and both send
                // outcomes dismiss it.
                if (null == mLoadingDialog) {
                    mLoadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.sending, true);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }

                // Attachments have to be uploaded first; sendMessage is then called from the
                // upload's success callback instead of here.
                if (!ObjectUtils.isEmpty(mSelectedImages) || !ObjectUtils.isEmpty(mSelectedFiles)) {
                    // 上传附件
                    uploadFile();
                } else {
                    sendMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择本地图片
     */
    private void selectLocalImage() {
        if (null == mPictureProcess) {
            mPictureProcess = new PictureProcess(mFragment);
        }
        // Gallery only, landscape, no cropping, at most MAX_NUMBER_IMAGE pictures per pick.
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(MAX_NUMBER_IMAGE);
        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * 选择本地图片时的监听
     */
    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> strings) {
            if (ObjectUtils.isEmpty(strings)) {
                return;
            }
            // When FileUtil.judgeFileSize returns true the whole pick is dropped before
            // compression.
            if (FileUtil.judgeFileSize(mContext, strings)) {
                return;
            }
            CompressImageUtil compressImageUtil = new CompressImageUtil();
            // Compressed copies are written into mLocalPath, the directory uploadFile sends, so
            // each chosen image ends up where the upload picks it up.
            compressImageUtil.compressImage(mContext, mLocalPath, strings, true, new CompressImageUtil.CompressCallBack() {
                @Override
                public void success(String pathFile) {
                    if (TextUtils.isEmpty(pathFile)) {
                        return;
                    }
                    // 图片路径是以逗号隔开的字符串
                    String[] file = pathFile.split(",");
                    List<String> temp = new ArrayList<String>();
                    for (String part : file) {
                        if (!TextUtils.isEmpty(part)) {
                            String result = part;
                            // Quotes around each path are stripped, e.g. "\"/a.jpg\",\"/b.jpg\""
                            // yields /a.jpg and /b.jpg; empty pieces are skipped.
                            if (part.contains("\"")) {
                                result = part.replace("\"", "");
                            }
                            temp.add(result);
                        }
                    }
                    if (null != mImageGridView) {
                        mImageGridView.addData(temp);
                    }
                    // Any added image counts as message content, so the "enter message" tip is
                    // hidden.
                    if (!ObjectUtils.isEmpty(temp)) {
                        mTipMessage.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onError(Exception e) {
            YXTLog.e(TAG, "Choose image failed. " + e);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(mEventListener);

        // Removes the compressed images and anything else written under the message directory.
        FileUtils.deleteFile(new File(mLocalPath), false);
    }

    private Object mEventListener = new Object() {
        // MAIN mode delivers on the UI thread, so the views below can be touched directly.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(MessageReceiverEvent event) {
            if (event == null) {
                return;
            }
            // Merges the picker's result into mSelectedMemebers before the copy is taken.
            getSelectedMemebers(event.getData());
            List<Student> data = new ArrayList<>();
            data.addAll(mSelectedMemebers);
            mReceiverList.post(new Runnable() {
                @Override
                public void run() {
                    setData(parseData(data));
                }
            });
            mHintReceive.setVisibility(ObjectUtils.isEmpty(data) ?
                    View.VISIBLE : View.GONE);
            if (!ObjectUtils.isEmpty(data)) {
                // The receiver tip is only hidden here; an empty result does not bring it back.
                mTipReceiver.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Returns the chips to show: the input unchanged when it fits or is empty, otherwise the first
     * `lines` students plus a placeholder naming how many are hidden. E.g. 10 receivers with lines
     * = 4 gives 4 names plus a chip showing 6.
     */
    private List<Student> parseData(List<Student> item) {
        if (ObjectUtils.isEmpty(item)) {
            return item;
        }
        List<String> data = new ArrayList<>();
        for (Student student : item) {
            if (student == null) {
                continue;
            }
            data.add(student.getName());
        }
        // Available width is the receiver list's measured width plus the hint's measured width
        // plus dp_16.
        int measure = mReceiverList.getMeasuredWidth() + mHintReceive.getMeasuredWidth() +
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        YXTLog.i(TAG, "Parent width: " + measure);
        int lines = MsgViewUtils.measureViewsWidth(mContext, measure, data);
        // A negative count from measureViewsWidth keeps every receiver.
        if (lines < 0) {
            return item;
        }
        List<Student> result = new ArrayList<>();
        result.addAll(item.subList(0, lines));
        Student placeholder = new Student();
        // The hidden count uses mSelectedMemebers at run time, which may differ from the posted
        // copy.
        placeholder.setName(String.format(mContext.getString(R.string.message_receiver_count),
                (mSelectedMemebers.size() - result.size())));
        result.add(placeholder);
        return result;
    }

    private void setData(List<Student> items) {
        if (mAdapter != null) {
            mAdapter.setItems(items);
        }
    }

    /**
     * Entry point for files picked in the system file manager; appends them to the file grid and
     * hides the message tip.
     */
    public void setLocalFile(List<FileCommon> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        if (null != mFileGridView) {
            mFileGridView.addData(data);
        }
        if (!ObjectUtils.isEmpty(data)) {
            mTipMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sending needs at least one receiver and at least one of text, image or file.
     * TextUtils.isEmpty checks only length, so whitespace-only text counts as content.
     */
    private boolean isCanSend() {
        if (ObjectUtils.isEmpty(mSelectedMemebers)) {
            return false;
        }
        if (TextUtils.isEmpty(mContent.getText())
                && ObjectUtils.isEmpty(mSelectedImages)
                && ObjectUtils.isEmpty(mSelectedFiles)) {
            return false;
        }
        return true;
    }

    /**
     * 检查消息是否能够发送，
     * 不能发送时及时提示
     */
    private void verifySendState() {
        // Same conditions as isCanSend, and each branch sets visibility, so a tip left from an
        // earlier attempt is cleared.
        if (ObjectUtils.isEmpty(mSelectedMemebers)) {
            mTipReceiver.setVisibility(View.VISIBLE);
        } else {
            mTipReceiver.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(mContent.getText())
                && ObjectUtils.isEmpty(mSelectedImages)
                && ObjectUtils.isEmpty(mSelectedFiles)) {
            mTipMessage.setVisibility(View.VISIBLE);
        } else {
            mTipMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uploads the whole mLocalPath directory rather than the selected lists; sendMessage later
     * keeps only the entries whose local path matches a selected attachment.
     */
    private void uploadFile() {
        mSendFileList = new ArrayList<>();
        ZySendToOSSUtil.sendToOSS("message", mLocalPath, new ZySendToOSSUtil.SendSucceed() {
            @Override
            public void succeed(String code, String path, ArrayList<Map<String, Object>> fileMap) {
                if (!ObjectUtils.isEmpty(fileMap)) {
                    for (Map<String, Object> data : fileMap) {
                        if (data == null) {
                            continue;
                        }
                        MessageFileBean fileInfo = new MessageFileBean();
                        // "result_url" becomes the remote location and "result_origin_path" the
                        // local path used for that matching.
                        fileInfo.setLocation(data.get("result_url").toString());
                        fileInfo.setLocalPath(data.get("result_origin_path").toString());
                        mSendFileList.add(fileInfo);
                    }
                }
                // Runs even when fileMap is empty; the message then goes out with no attachments.
                sendMessage();
            }

            @Override
            public void fail() {
                // On failure the dialog stays open with its content, so confirm can be pressed
                // again.
                mLoadingDialog.dismiss();
                ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_failed));
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        List<String> targetIds = new ArrayList<>();
        List<MessageFileBean> images = new ArrayList<>();
        List<MessageFileBean> files = new ArrayList<>();

        if (!ObjectUtils.isEmpty(mSelectedMemebers)) {
            for (Student student : mSelectedMemebers) {
                if (student == null) {
                    continue;
                }
                // Any role id starting with "1_" or "0_" keeps that prefix, and any other gets
                // "302_"; e.g. roleId "1_88" with id 88 gives "1_88", roleId "5_7" with id 7 gives
                // "302_7".
                String type = "302_";
                if (student.getRoleId().startsWith("1_")) {
                    type = "1_";
                } else if (student.getRoleId().startsWith("0_")) {
                    type = "0_";
                }
                targetIds.add(type + student.getId());
            }
        }

        // Attachments are attached only when an upload produced entries.
        if (!ObjectUtils.isEmpty(mSendFileList)) {
            if (!ObjectUtils.isEmpty(mSelectedImages)) {
                // Each image is matched to the first upload entry with an equal local path, and
                // the name and size come from the local file. An image with no match is left out.
                for (String image : mSelectedImages) {
                    for (MessageFileBean fileInfo : mSendFileList) {
                        if (fileInfo == null) {
                            continue;
                        }
                        if (!TextUtils.equals(image, fileInfo.getLocalPath())) {
                            continue;
                        }
                        File file = new File(image);
                        fileInfo.setName(file.getName());
                        fileInfo.setSize(file.length());
                        images.add(fileInfo);
                        break;
                    }
                }
            }

            if (!ObjectUtils.isEmpty(mSelectedFiles)) {
                for (FileCommon file : mSelectedFiles) {
                    if (file == null) {
                        continue;
                    }
                    for (MessageFileBean fileInfo : mSendFileList) {
                        if (fileInfo == null) {
                            continue;
                        }
                        // A picked file matches by its FileCommon location against the upload's
                        // local path; name and size come from FileCommon.
                        if (!TextUtils.equals(file.getLocation(), fileInfo.getLocalPath())) {
                            continue;
                        }
                        fileInfo.setName(file.getName());
                        fileInfo.setSize(file.getSize());
                        files.add(fileInfo);
                        break;
                    }
                }
            }
        }

        SendMessageRequest request = new SendMessageRequest();
        if (!ObjectUtils.isEmpty(targetIds)) {
            request.setTargetIds(targetIds);
        }
        // Content is always set, possibly as an empty string when only attachments are sent.
        request.setContent(mContent.getText().toString());
        if (!ObjectUtils.isEmpty(images)) {
            request.setImages(images);
        }
        if (!ObjectUtils.isEmpty(files)) {
            request.setFiles(files);
        }
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // dialogs and toasts are touched.
        RetrofitHelper.getService().sendRichTextMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_succ));
                        // 发送成功广播
                        mContext.sendBroadcast(new Intent("action_message_send_success"));
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Prepares a reply: sets the title and adds the original sender as a receiver. A null message
     * is ignored.
     */
    public void setReplyMessage(MsgEntity msg) {
        if (msg == null) {
            return;
        }
        String name = msg.getFrom();
        // Text from the last "(" on is dropped for the title, e.g. "Name(Class 3)" shows as
        // "Name"; the receiver keeps the full string.
        if (name.lastIndexOf("(") != -1) {
            name = msg.getFrom().substring(0, msg.getFrom().lastIndexOf("("));
        }
        mTitle.setText(mContext.getString(R.string.teacher_reply) + name);
        // 取发送者角色与ID
        Student student = new Student();
        student.setName(msg.getFrom());
        student.setRoleId(msg.getSender());
        // The numeric id is taken after the first "_" of the sender, e.g. "1_1024" gives 1024, and
        // the whole sender string becomes the role id.
        int id = Integer.parseInt(msg.getSender().substring(msg.getSender().indexOf("_") + 1,
                msg.getSender().length()));
        student.setId(id);
        addMemeber(student);

        List<Student> data = new ArrayList<>();
        data.addAll(mSelectedMemebers);
        mReceiverList.post(new Runnable() {
            @Override
            public void run() {
                setData(parseData(data));
            }
        });
        mHintReceive.setVisibility(ObjectUtils.isEmpty(data) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Adds a receiver unless one with the same role id is already present; id and name are not
     * compared.
     */
    private void addMemeber(Student student) {
        if (student == null || mSelectedMemebers == null) {
            return;
        }
        boolean hasExists = false;
        for (Student member : mSelectedMemebers) {
            if (member != null && TextUtils.equals(student.getRoleId(), member.getRoleId())) {
                hasExists = true;
                break;
            }
        }
        if (!hasExists) {
            mSelectedMemebers.add(student);
        }
    }

    /**
     * 合并选择页面返回的接收人：
     * 原先选中的，若不在返回的data中，则保留；
     * 原先选中的，在返回的data中仍选中，则取返回的成员；
     * 原先选中的，在返回的data中取消了选中，则移除；
     * 返回的data中所有选中的成员都加入。
     *
     * @param items 成员
     */
    private void getSelectedMemebers(List<Student> items) {
        // A null or empty result leaves the current selection unchanged.
        if (ObjectUtils.isEmpty(items)) {
            return;
        }
        // Insertion order is kept: earlier receivers first, then newly selected ones. The same
        // returned object added in both passes is stored once.
        Set<Student> selectedItems = new LinkedHashSet<>();
        if (!ObjectUtils.isEmpty(mSelectedMemebers)) {
            for (Student student : mSelectedMemebers) {
                if (student == null) {
                    continue;
                }
                Student temp = null;
                for (Student member : items) {
                    if (member != null && TextUtils.equals(student.getRoleId(), member.getRoleId())) {
                        temp = member;
                        break;
                    }
                }
                if (temp == null) {
                    selectedItems.add(student);
                } else if (temp.isSelected()) {
                    selectedItems.add(temp);
                }
            }
        }

        for (Student student : items) {
            if (student == null) {
                continue;
            }
            if (student.isSelected()) {
                selectedItems.add(student);
            }
        }
        // Clearing and refilling keeps the same list instance that the other methods hold.
        mSelectedMemebers.clear();
        mSelectedMemebers.addAll(selectedItems);
    }
}
