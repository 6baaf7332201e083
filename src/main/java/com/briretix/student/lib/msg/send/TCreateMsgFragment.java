/*
 * Builds and sends a message with a text body, gallery images and picked local files to a list of
 * receivers. Receivers collect in checkList: a reply's sender is added first, a role dialog opens
 * TeacherPickActivity, a broadcast receiver merges in the picked lists, and chip delete icons
 * remove entries. Every change redraws the chips in a RecyclerView, cut down to the count that
 * MsgViewUtils.measureViewsWidth allows. Picked images are compressed into a private message
 * directory. A send needs at least one receiver and some content. Attachments are first uploaded
 * through ZySendToOSSUtil and matched back to local paths, then the request is posted with RxJava;
 * the directory is cleared after success and in onDestroyView, which also unregisters the
 * receiver.
 */
package com.briretix.student.lib.msg.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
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
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.liveclass.teacherpick.phone.TeacherPickActivity;
import com.briretix.student.lib.model.MessageFileBean;
import com.briretix.student.lib.model.SingleSelectBean;
import cn.briretix.yxt.http.model.TUserType;
import com.briretix.student.lib.msg.view.FileGridView;
import com.briretix.student.lib.msg.view.ImageGridView;
import com.briretix.student.lib.msg.view.MsgViewUtils;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.SingleSelectStatelessDialog;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

/**
 * The fragment is its own click listener for the back, send, add-receiver and two attachment
 * buttons, and onClick dispatches them by view id.
 */
public class TCreateMsgFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TCreateMsgFragment";

    Context mContext;

    Adapter adapter;

    /**
     * Passed to PictureProcess.setMaxPictureCount on each gallery pick; it limits one pick, and
     * each pick is appended to the image grid through addData.
     */
    public static final int MAX_NUMBER_IMAGE = 9;

    /**
     * 选择的班级id
     */
    public static final String CHOOSE_CLASS_ID = "choose_class_id";

    RecyclerView recyclerView;

    /**
     * Extra keys of the ACTION_SELECTED_RECEIVERS broadcast. SELECTED_RECEIVERS holds the picked
     * members and ALL_RECEIVERS holds every candidate offered; getSelectedMemebers uses the second
     * list to tell deselected members apart from members outside that candidate set.
     */
    public static final String SELECTED_RECEIVERS = "selected_receivers";

    public static final String ALL_RECEIVERS = "all_receivers";

    private TextView mTitleView;
    private TextView mHintSelectClass;
    private TextView mHintInputContent;
    /**
     * 消息内容输入框
     */
    EditText mContent;
    /**
     * 收件人提示
     */
    private TextView mHintReceive;

    /**
     * Created lazily in selectLocalImage and reused; onActivityResult forwards request code 1104
     * to it, which relies on selectLocalImage having created it.
     */
    public PictureProcess mPictureProcess;

    private ImageView mSelectImage;

    private ImageView mSelectFile;

    /**
     * Resolves to <filesDir>/message and is created in initData. Compressed images are written
     * here, and the directory is cleared after a successful send and in onDestroyView.
     */
    private String mLocalPath;

    private ImageGridView mImageGridView;
    private FileGridView mFileGridView;

    /**
     * 用户选中的图片
     */
    private List<String> mSelectedImages;

    /**
     * 用户选中的本地文件
     */
    private List<FileCommon> mSelectedFiles;

    private LoadingDialog mLoadingDialog;

    /**
     * 上传到阿里云的文件，均加入该集合中
     */
    private List<MessageFileBean> mSendFileList;

    /**
     * 选中的消息接收者（班级老师和学生）
     */
    ArrayList<TeacherInfo> checkList = new ArrayList<>();

    /**
     * Built on first use in showSelectReceiverDialog, with a height computed at that moment.
     */
    private SingleSelectStatelessDialog mSelectReceiverDialog;

    private List<SingleSelectBean> mSelectBeans;

    /**
     * The message being replied to, read from the "message_reply_info" argument; it is null for a
     * new message, and setReplyMessage then does nothing.
     */
    private MsgEntity mReplyMessage;

    BroadcastReceiver receiver;

    public static final String ACTION_SELECTED_RECEIVERS = "action_selected_receivers";

    /**
     * Each role choice opens TeacherPickActivity in student-pick mode, with the chosen type and
     * the current checkList passed as "members". This fragment takes picked lists only through the
     * receiver set up in initBroadCast, not from this call.
     */
    private SingleSelectStatelessDialog.OnSelectListener mSelectReceiverListener = new SingleSelectStatelessDialog.OnSelectListener() {
        @Override
        public void onSelect(int position, int type) {
            Intent intent = new Intent(getActivity(), TeacherPickActivity.class);
            intent.putExtra(TeacherPickActivity.Model.INSTANCE.getPICK_TYPE(), TeacherPickActivity.Model.INSTANCE.getPICK_STUDENT());
            intent.putExtra(TeacherPickActivity.Model.INSTANCE.getTYPE_ROLE(), type);
            intent.putExtra("members", checkList);
            startActivity(intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext must be set before initView, because the layout manager and the adapter are
        // built from it. initView must also run before initData, since setReplyMessage writes to
        // the title, the chips and the hint views.
        View view = inflater.inflate(R.layout.msg_fragment_create_msg, container, false);
        mContext = getActivity();
        initView(view);
        initData();
        initBroadCast();
        initListener();
        return view;
    }

    public void initView(View view) {
        view.findViewById(R.id.finish_arrrow).setOnClickListener(this);
        view.findViewById(R.id.send_msg).setOnClickListener(this);
        view.findViewById(R.id.add_class).setOnClickListener(this);

        mTitleView = view.findViewById(R.id.title);
        mContent = view.findViewById(R.id.content);
        mHintSelectClass = view.findViewById(R.id.select_receive_class);
        mHintInputContent = view.findViewById(R.id.input_message);
        mHintReceive = view.findViewById(R.id.hint_receive);
        mImageGridView = view.findViewById(R.id.image_grid_view);
        mFileGridView = view.findViewById(R.id.file_grid_view);

        mSelectImage = view.findViewById(R.id.select_local_image);
        mSelectFile = view.findViewById(R.id.select_local_file);
        mContent.requestFocus();

        // Receiver chips wrap across rows of up to 100. Scrolling is off, so the list shows only
        // what parseData leaves in it.
        mChipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setScrollingEnabled(false)
                .setMaxViewsInRow(100)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(mChipsLayoutManager);
        // Delete taps on a chip go to mDeleteListener, which edits checkList and redraws the
        // chips.
        adapter = new Adapter(mContext, mDeleteListener);
        recyclerView.setAdapter(adapter);

        // Both grids allow removal and neither offers download; only images allow preview. The
        // send path reads the grids again through getData, so removals made here are respected.
        mImageGridView.setEnableRemove(true);
        mImageGridView.setEnablePreview(true);
        mImageGridView.setEnableDownload(false);
        mFileGridView.setEnableRemove(true);
        mFileGridView.setEnableDownload(false);

        // Rejects any inserted chunk that contains a character in the pattern's ranges. Returning
        // "" drops the whole chunk, so a paste of "ab" plus one matching symbol inserts nothing
        // and shows a toast. Returning null keeps the input as typed.
        InputFilter filter = new InputFilter() {
            final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE |
                    Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emoMatcher = emoji.matcher(source);
                if (emoMatcher.find()) {
                    ToastUtil.showShort(mContext, R.string.input_emoji);
                    return "";
                }
                return null;
            }
        };
        mContent.setFilters(new InputFilter[]{filter});
        //输入文字后，更新提示控件的显示
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only hides the content hint. Deleting the text never shows the hint again;
                // verifySendState does that on the next send tap.
                if (mHintInputContent == null) return;
                if (!TextUtils.isEmpty(s)) {
                    mHintInputContent.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private ChipsLayoutManager mChipsLayoutManager;

    /**
     * 初始化数据
     */
    private void initData() {
        // The two role options (teacher, student) are built from TUserType values for the receiver
        // dialog. The message directory is prepared before setReplyMessage, which seeds the
        // receiver list when a reply was passed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReplyMessage = bundle.getParcelable("message_reply_info");
        }
        mSelectBeans = new ArrayList<>();
        mSelectBeans.add(new SingleSelectBean(TUserType.TEACHER.getValue(), getString(R.string.teacher), false));
        mSelectBeans.add(new SingleSelectBean(TUserType.STUDENT.getValue(), getString(R.string.student), false));
        mLocalPath = MainApplication.getApplication().getFilesDir() + "/message";
        FileUtils.createFile(mLocalPath);
        setReplyMessage(mReplyMessage);
    }

    /**
     * Adds the replied message's sender as the first receiver. The title uses the from-name cut at
     * its last "(", so "Name(Class 2)" gives "Name", while the chip keeps the full name. The id is
     * the text after the first "_" of the sender: "1_42" gives 42, and a sender with no "_" is
     * parsed whole. A tail that is not numeric makes Integer.valueOf throw NumberFormatException.
     */
    private void setReplyMessage(final MsgEntity entity) {
        if (entity == null) return;
        String name = entity.getFrom();
        if (name.lastIndexOf("(") != -1) {
            name = entity.getFrom().substring(0, entity.getFrom().lastIndexOf("("));
        }
        mTitleView.setText(mContext.getString(R.string.teacher_reply) + name);
        TeacherInfo bean = new TeacherInfo();
        bean.name = entity.getFrom();
        bean.roleId = entity.getSender();
        String tailString = entity.getSender().substring(entity.getSender().indexOf("_") + 1, entity.getSender().length());
        bean.id = Integer.valueOf(tailString);
        addMemeber(bean);
        updateClassView(checkList);
        // Posted so that parseData runs after layout, when recyclerView and mHintReceive have real
        // measured widths; before layout both read 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                addClass(parseData(checkList));
            }
        });
        mHintReceive.setVisibility(ObjectUtils.isEmpty(checkList) ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加选中的成员（按roleId去重）
     *
     * @param bean 选中成员
     */
    private void addMemeber(TeacherInfo bean) {
        // A linear scan compares roleId with TextUtils.equals, so two null roleIds count as equal.
        // A bean whose roleId is already present is ignored, and the earlier entry stays.
        if (bean == null || checkList == null) return;
        boolean isMember = false;
        for (TeacherInfo info : checkList) {
            if (info == null) continue;
            if (TextUtils.equals(bean.roleId, info.roleId)) {
                isMember = true;
                break;
            }
        }
        if (!isMember) {
            checkList.add(bean);
        }
    }

    /**
     * Merges a picker result into checkList. Each existing member is looked up in all by roleId.
     * Members not found there are kept, and members found there are kept only if the candidate
     * from all is in selected. Example: checkList [A, T], all [A, B], selected [B]: A is dropped,
     * T is kept, B is appended, giving [T, B]. The method returns with no change when either list
     * is empty.
     */
    private void getSelectedMemebers(List<TeacherInfo> all, List<TeacherInfo> selected){
        if (ObjectUtils.isEmpty(all) || ObjectUtils.isEmpty(selected)) return;
        Set<TeacherInfo> list = new LinkedHashSet<>();
        if (!ObjectUtils.isEmpty(checkList)){
            for (TeacherInfo s: checkList){
                if (s == null) continue;
                TeacherInfo t = null;
                for (TeacherInfo a: all){
                    if (a != null && TextUtils.equals(s.getRoleId() ,a.getRoleId())){
                        t = a;
                        break;
                    }
                }
                if (t == null){
                    list.add(s);
                }else {
                    if (selected.contains(t)){
                        list.add(t);
                    }
                }
            }
        }
        // Picked members go after the kept ones. The LinkedHashSet drops a picked member that is
        // already kept, using TeacherInfo's equals and hashCode rather than roleId, and it keeps
        // insertion order.
        list.addAll(selected);
        // checkList is refilled in place, so the adapter still sees the new contents when it holds
        // this same list object (parseData returns checkList itself when it is empty or nothing is
        // trimmed).
        checkList.clear();
        checkList.addAll(list);
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getAction();
                // Recomputes the select-class hint, the chips (posted so widths are measured) and
                // the empty-receiver hint, in the same order that setReplyMessage uses.
                if (intent.getAction().equals(ACTION_SELECTED_RECEIVERS)) {
                    ArrayList<TeacherInfo> all = intent.getParcelableArrayListExtra(ALL_RECEIVERS);
                    ArrayList<TeacherInfo> selected = intent.getParcelableArrayListExtra(SELECTED_RECEIVERS);
                    getSelectedMemebers(all,selected);
                    updateClassView(checkList);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            addClass(parseData(checkList));
                        }
                    });
                    mHintReceive.setVisibility(ObjectUtils.isEmpty(checkList) ? View.VISIBLE : View.GONE);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SELECTED_RECEIVERS);
        // Only senders holding the "com.briretix.P_yxt" permission can deliver this broadcast. The
        // receiver is registered here and unregistered in onDestroyView.
        mContext.registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);
    }

    private void initListener() {
        mSelectImage.setOnClickListener(this);
        mSelectFile.setOnClickListener(this);
    }

    /**
     * 刷新收件人列表
     *
     * @param list 要显示的收件人
     */
    private void addClass(ArrayList<TeacherInfo> list) {
        // configItem keeps the given list by reference and redraws every chip.
        if (adapter == null) {
            return;
        }
        adapter.configItem(list);
    }

    /**
     * Cuts the list to the number of name chips that MsgViewUtils.measureViewsWidth says fit in
     * the available width, then adds a summary chip that holds only a name. With 7 receivers and a
     * count of 4, the result is the first 4 plus a chip formatted with 3. An empty list or a
     * negative count returns the input list itself, not a copy. The hidden count uses
     * checkList.size(), which equals data.size() for every caller shown.
     */
    private ArrayList<TeacherInfo> parseData(ArrayList<TeacherInfo> data) {
        if (ObjectUtils.isEmpty(data)) return data;
        List<String> listData = new ArrayList<>();
        for (TeacherInfo bean: data){
            if (bean == null) continue;
            listData.add(bean.name);
        }
        // The available width is the recycler's measured width plus the receiver hint's measured
        // width plus the dp_16 dimension.
        int width = recyclerView.getMeasuredWidth() + mHintReceive.getMeasuredWidth() +
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        YXTLog.i(TAG, "Parent width: " + width);
        int count = MsgViewUtils.measureViewsWidth(mContext, width, listData);
        if (count < 0) return data;
        ArrayList<TeacherInfo> parseData = new ArrayList<>();
        parseData.addAll(data.subList(0, count));
        // Only name is set on the summary chip, and its id is never assigned here.
        // onBindViewHolder decides from id whether to show the delete icon.
        TeacherInfo info = new TeacherInfo();
        info.name = String.format(mContext.getString(R.string.message_receiver_count), checkList.size() - parseData.size());
        parseData.add(info);
        return parseData;
    }

    /**
     * 更新选中视图内容
     *
     * @param list 选中的所有对象
     */
    private void updateClassView(ArrayList<TeacherInfo> list) {
        if (mHintSelectClass == null) return;
        if (list != null && list.size() > 0) {
            mHintSelectClass.setVisibility(View.GONE);
        } else {
            mHintSelectClass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the width in pixels of the view's current text at its text size. It measures with a
     * new Paint that copies only the size, so the view's typeface is not applied.
     */
    public float getTextLength(TextView tv) {
        Paint paint = new Paint();
        paint.setTextSize(tv.getTextSize());
        String text = tv.getText().toString();
        return paint.measureText(text);
    }

    /**
     * 消息是否可以发送
     */
    private boolean isCanSend() {
        //无论文字，图片，文件，首先判断收件人是否为空
        if (ObjectUtils.isEmpty(checkList)) return false;
        // Besides having receivers, any one of text, images or files is enough to send. Text that
        // is only whitespace counts, because TextUtils.isEmpty checks length only.
        return (!TextUtils.isEmpty(mContent.getText())) || (!ObjectUtils.isEmpty(mSelectedImages))
                || (!ObjectUtils.isEmpty(mSelectedFiles));
    }

    /**
     * Only updates hints; onClick still calls isCanSend to decide whether to send. The content
     * hint shows when text, images and files are all empty.
     */
    private void verifySendState() {
        //验证收件人
        updateClassView(checkList);
        if (TextUtils.isEmpty(mContent.getText()) && (ObjectUtils.isEmpty(mSelectedImages)) && (ObjectUtils.isEmpty(mSelectedFiles))) {
            mHintInputContent.setVisibility(View.VISIBLE);
        } else {
            mHintInputContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 发布消息前上传本地图片或文件至阿里云
     */
    private void uploadFile() {
        // A new list is made for each attempt, so beans from an earlier upload never carry into
        // this one's matching.
        mSendFileList = new ArrayList<>();
        // The upload is asynchronous. succeed continues to sendMessage, while fail only dismisses
        // the loading dialog and shows a toast, leaving the selections and the directory in place
        // for another tap.
        ZySendToOSSUtil.sendToOSS("message", mLocalPath, new ZySendToOSSUtil.SendSucceed() {
            @Override
            public void succeed(String successList, String failedList, ArrayList<Map<String, Object>> resultList) {
                //阿里云上传结束，这里处理参数
                if (!ObjectUtils.isEmpty(resultList)) {
                    for (Map<String, Object> pathMap : resultList) {
                        if (pathMap == null) continue;
                        MessageFileBean item = new MessageFileBean();
                        // Each result map must carry result_url and result_origin_path; if a key
                        // is missing, toString on null throws a NullPointerException.
                        item.setLocation(pathMap.get("result_url").toString());
                        item.setLocalPath(pathMap.get("result_origin_path").toString());
                        mSendFileList.add(item);
                    }
                }
                // This runs even when resultList is empty, so the message then goes out with text
                // only. The local directory is cleared once the request succeeds (sendMessage).
                sendMessage();
            }

            @Override
            public void fail() {
                mLoadingDialog.dismiss();
                ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_failed));
            }
        });
    }

    /**
     * Builds the request from checkList, the matched upload results and the content text. It runs
     * the call on the io scheduler and handles the answer on the main thread.
     */
    private void sendMessage() {
        List<String> idList = new ArrayList<>();
        List<MessageFileBean> imageList = new ArrayList<>();
        List<MessageFileBean> fileList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(checkList)) {
            for (TeacherInfo bean: checkList){
                if (bean == null) continue;
                // Each target id keeps the role prefix from roleId and appends the numeric id.
                // roleId "1_42" with id 42 becomes "1_42" and a "0_" prefix gives "0_42"; any
                // other prefix gives "302_42".
                String roleName = bean.getRoleId().startsWith("1_")?"1_" + bean.getId():bean.getRoleId().startsWith("0_")?"0_" + bean.getId() :"302_" + bean.getId();
                idList.add(roleName);
            }
        }
        // Uploaded beans reach the request only if they match a current selection by local path:
        // images match on their path string, files on FileCommon.getLocation(). Upload results
        // with no match are left out, and only the first matching bean is taken for each
        // attachment.
        if (!ObjectUtils.isEmpty(mSendFileList)){
            //先获取原始图片
            if (!ObjectUtils.isEmpty(mSelectedImages)){
                for (String s : mSelectedImages){
                    for (MessageFileBean bean : mSendFileList){
                        if (bean == null) continue;
                        if (TextUtils.equals(s, bean.getLocalPath())){
                            File file = new File(s);
                            // An image's name and size come from its local file; File.length()
                            // returns 0 when the file is gone.
                            bean.setName(file.getName());
                            bean.setSize(file.length());
                            imageList.add(bean);
                            break;
                        }
                    }
                }
            }
            //获取文件信息
            if (!ObjectUtils.isEmpty(mSelectedFiles)){
                for (FileCommon f: mSelectedFiles){
                    if (f == null) continue;
                    for (MessageFileBean bean : mSendFileList){
                        if (bean == null) continue;
                        if (TextUtils.equals(f.getLocation(), bean.getLocalPath())){
                            bean.setName(f.getName());
                            bean.setSize(f.getSize());
                            fileList.add(bean);
                            break;
                        }
                    }
                }
            }
        }

        SendMessageRequest param = new SendMessageRequest();
        // Targets, images and files are set only when non-empty. The content is always set, and it
        // may be an empty string.
        if (!ObjectUtils.isEmpty(idList)){
            param.setTargetIds(idList);
        }
        param.setContent(mContent.getText().toString());
        if (!ObjectUtils.isEmpty(imageList)){
            param.setImages(imageList);
        }
        if (!ObjectUtils.isEmpty(fileList)){
            param.setFiles(fileList);
        }

        RetrofitHelper.getService().sendRichTextMessage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // On success the host activity finishes after the directory is cleared,
                        // and onDestroyView then clears the directory again as part of its own
                        // cleanup.
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_succ));
                        //发送消息发送成功的广播
                        mContext.sendBroadcast(new Intent("action_message_send_success"));
                        //清除本地message图片或文件
                        FileUtils.deleteFile(new File(mLocalPath), false);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the directory and the grids stay unchanged, so tapping send
                        // again uploads the same attachments again.
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort(mContext, mContext.getString(R.string.send_msg_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends the parsed files to the file grid and hides the content hint; a null or empty list
     * is ignored.
     */
    public void setLocalFile(List<FileCommon> files) {
        if (ObjectUtils.isEmpty(files)) return;
        if (mFileGridView != null) {
            mFileGridView.addData(files);
        }
        if (!ObjectUtils.isEmpty(files)) {
            mHintInputContent.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_arrrow:
                getActivity().finish();
                break;
            case R.id.send_msg:
                // Selections are read from the grids at tap time. These fields then drive
                // isCanSend, the choice to upload, and the matching in sendMessage.
                mSelectedImages = mImageGridView.getData();
                mSelectedFiles = mFileGridView.getData();
                verifySendState();
                if (!isCanSend()) return;
                // One loading dialog is created lazily and reused. The success, request error and
                // upload failure paths all dismiss it.
                if (mLoadingDialog == null) {
                    mLoadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.sending, true);
                }
                if (!mLoadingDialog.isShowing())
                    mLoadingDialog.show();
                // Without attachments the upload is skipped. Any mSendFileList left from an
                // earlier attempt adds nothing, because sendMessage keeps only beans that match
                // the current selections, which are now empty.
                if (!ObjectUtils.isEmpty(mSelectedImages) || (!ObjectUtils.isEmpty(mSelectedFiles))) {
                    //先上传图片或文件至阿里云
                    uploadFile();
                } else {
                    sendMessage();
                }
                break;
            case R.id.add_class:
                showSelectReceiverDialog();
                break;
            case R.id.select_local_image:
                selectLocalImage();
                break;
            case R.id.select_local_file:
                // Opens the system file picker with request code 4096, the same code that
                // onActivityResult handles as a file result.
                FileUtils.openSystemFileManager(this, mContext.getResources().getStringArray(R.array.file_mime_type_message), 4096, "*/*");
                break;
            default:
                break;
        }
    }

    /**
     * Fired by a receiver chip's delete icon, with the adapter position and the bound TeacherInfo.
     */
    public interface OnDeleteListener {
        void onDelete(int position, TeacherInfo item);
    }

    private OnDeleteListener mDeleteListener = new OnDeleteListener() {
        @Override
        public void onDelete(int position, TeacherInfo bean) {
            // Removes by object through ArrayList.remove(Object), which uses equals; the position
            // argument is not used. mHintSelectClass keeps its state until verifySendState or the
            // broadcast receiver calls updateClassView.
            if (ObjectUtils.isEmpty(checkList)) return;
            checkList.remove(bean);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    addClass(parseData(checkList));
                }
            });
            mHintReceive.setVisibility(ObjectUtils.isEmpty(checkList) ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Renders whatever list configItem receives, which is either checkList itself or a trimmed
     * copy ending in a summary chip.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<TeacherInfo> groupEntities = new ArrayList<>();
        OnDeleteListener mListener;
        Context mContext;

        public Adapter(Context context, OnDeleteListener listener) {
            this.mContext = context;
            this.mListener = listener;
        }

        public void configItem(ArrayList<TeacherInfo> data) {
            this.groupEntities = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_create_message, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final TeacherInfo bean = groupEntities.get(position);
            if (bean == null) return;
            viewHolder.mTextView.setVisibility(View.VISIBLE);
            // Shows the delete icon only for entries with id above zero. The summary chip built in
            // parseData never has its id set.
            viewHolder.mDelete.setVisibility(bean.id > 0?View.VISIBLE:View.GONE);
            viewHolder.mTextView.setText(bean.name);
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at tap time, but removal works on the bean captured
                        // when the view was bound.
                        mListener.onDelete(viewHolder.getBindingAdapterPosition(), bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return groupEntities != null ? groupEntities.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout mRoot;
            TextView mTextView;
            ImageView mDelete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mRoot = itemView.findViewById(R.id.root);
                mTextView = itemView.findViewById(R.id.textView);
                mDelete = itemView.findViewById(R.id.clear);
                // The cast requires the root background to be a GradientDrawable. mutate() gives
                // this holder its own drawable state, so setColor does not change other views that
                // share the background resource.
                GradientDrawable drawable = (GradientDrawable) mRoot.getBackground();
                drawable.mutate();
                drawable.setColor(mContext.getColor(R.color.color_e0e3e7));
            }
        }
    }

    /**
     * The dialog height is one dp_54 row per option plus one more, so two options give 3 × dp_54.
     * The dialog is built only once, but setData refreshes its items on every open.
     */
    private void showSelectReceiverDialog() {
        if (mSelectReceiverDialog == null) {
            int height = getResources().getDimensionPixelSize(R.dimen.dp_54);
            int totalHeight = height * (mSelectBeans.size() + 1);
            mSelectReceiverDialog = new SingleSelectStatelessDialog(mContext, totalHeight, mSelectReceiverListener);
        }
        mSelectReceiverDialog.setData(mSelectBeans);
        if (!mSelectReceiverDialog.isShowing()) {
            mSelectReceiverDialog.show();
        }
    }

    /**
     * PictureProcess is reused across picks and set up again each time: gallery source, no
     * cropping, at most MAX_NUMBER_IMAGE pictures, landscape orientation on tablets and portrait
     * elsewhere.
     */
    private void selectLocalImage() {
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);
        }
        //平板浏览图片时设置横屏，其余使用竖屏
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(MAX_NUMBER_IMAGE);
        mPictureProcess.execute(mPicturePickListener);
    }

    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> paths) {
            // The whole pick is dropped when FileUtil.judgeFileSize returns true; no part of it is
            // kept.
            if (ObjectUtils.isEmpty(paths)) return;
            boolean over = FileUtil.judgeFileSize(mContext, paths);
            if (over) return;
            //添加图片压缩
            new CompressImageUtil().compressImage(mContext, mLocalPath, paths, true, new CompressImageUtil.CompressCallBack() {
                @Override
                public void success(String result) {
                    if (TextUtils.isEmpty(result)) return;
                    List<String> newPaths = new ArrayList<>();
                    //这里需要去掉""
                    String[] array = result.split(",");
                    for (String s : array) {
                        if (!TextUtils.isEmpty(s)) {
                            String replace = s.replace("\"", "");
                            newPaths.add(replace);
                        }
                    }
                    if (mImageGridView != null) {
                        mImageGridView.addData(newPaths);
                    }
                    if (!ObjectUtils.isEmpty(newPaths)) {
                        mHintInputContent.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }

        @Override
        public void onError(Exception ex) {
            // A pick error is only logged; the user gets no toast.
            YXTLog.e(TAG, "Choose image failed. " + ex);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Forwarded to mPictureProcess, which selectLocalImage must have created first.
            case 1104:
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
                break;
            case 4096:
                // An oversized file stops the handling before parsing, so nothing from this result
                // is added.
                if (FileUtil.isOverFileSize(mContext, data)) {
                    //200M为文件大小限制值
                    showOverFileSizeDialog(data.resolveType(mContext), 200L);
                    return;
                }
                List<FileCommon> files = FileUtil.parseLocalFile(mContext, data);
                setLocalFile(files);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters on the same mContext used for registration. The directory is then cleared,
        // discarding compressed images that were never sent.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        FileUtils.deleteFile(new File(mLocalPath), false);
        super.onDestroyView();
    }
}
