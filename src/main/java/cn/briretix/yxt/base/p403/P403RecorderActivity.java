/*
 * Hosts a web-page recorder in a WebView and registers this same object with the page under three
 * bridge names, so the page drives recording, file access and upload. Once both permissions are
 * granted, initWebview loads the page and creates a timestamped work folder under
 * BaseUtil.getPathQA(); inWork confines most page file calls to that root. Pictures from the
 * gallery, camera, a download or a crop go through process into the handler's A_PREPAREIMG
 * message, which waits for onPageFinished before handing them to player.prepareImage. When the
 * page calls zzip, the folder is zipped, the recorder stops, the duration is measured, and
 * uploadP403 chooses an upload from the intent flags; two broadcasts close the activity.
 */
package cn.briretix.yxt.base.p403;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import cn.briretix.com.yalantis.ucrop.UCrop;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.qa.QaDetailLockViewModel;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.UpLoadHeadUtils;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.mp3recorder.MP3Recorder;
import com.briretix.util.Http;
import com.briretix.util.IOStream;
import com.briretix.util.ZIP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must use the EXTRA_* keys below. onCreate and initReply read them once, and uploadP403
 * later branches on the flags they set.
 */
public class P403RecorderActivity extends BaseWebViewActivity {
    private static final String TAG = P403RecorderActivity.class.getSimpleName();
    public static final String EXTRA_QA = "extra_qa";
    public static final String EXTRA_QA_ID = "extra_qa_id";
    public static final String EXTRA_DIR_ID = "extra_dirid";
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_STUDENT_ID = "extra_student_id";
    public static final String EXTRA_TEACHER_ID = "extra_teacher_id";
    public static final String EXTRA_ASK_COURSE_ID = "extra_ask_course_id";
    public static final String ISZYJ = "iszyj_label";
    public static final String EXTRA_ASK_TYPE = "extra_ask_type";
    public static final String MY_FILE_NAME = "my_file_name";
    /**
     * Built only in initWebview, after both permissions are granted, so the handler, onPause and
     * onResume rely on the page having loaded before they use it.
     */
    WebViewWrapper mXWalkView;
    static final int A_PREPAREIMG = 100;
    static final int A_RECORD_ERR = 101;
    /**
     * Activity request code for the crop that downloadImg starts; onActivityResult then reads the
     * cropped file from detail_path.
     */
    static final int CROP_IMAGE = 2457;
    public static final int TANSWER = 108;
    Context context;
    /**
     * Null until the page calls prepareRecord, and replaced on each such call; onPause, onResume,
     * onDestroy and createQA check for null for that reason.
     */
    MP3Recorder mRecorder;
    public static final int MODE_QA = 0, MODE_MINI = 1;
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_MYID = "extra_myid";
    public static final String EXTRA_FILE_ID = "fileId";
    /**
     * Set by onPageFinished; until then, A_PREPAREIMG messages re-post themselves every 100 ms
     * instead of calling into the page.
     */
    boolean web_ready = false;
    boolean begin = false;
    PictureProcess mPictureProcess;
    LoadingDialog dialog;
    static final int PIZHU_CROP = 2456;// 批注图片裁剪请求码
    /**
     * Used as a handler message code, not as an activity request code; onPageFinished posts it 500
     * ms after load when a homework image path was passed in.
     */
    static final int START_CROP_IMAGE = 1000;
    String zyImagePath;// 作业详情图片批注传过来的图片地址
    boolean isRecordZyUpime;// 是否录制作业升级点
    boolean isAssignUpime;//布置作业录制升级点
    boolean isPunchClock;//打卡录制升级点
    private String fileDir;  //录制文件所在目录
    boolean isZYJ;
    String newZyId;// 新教案传过来的作业id
    /**
     * Becomes "" in onCreate when the extra is absent; recorderInit passes it to the page only
     * when it is non-empty.
     */
    String fileId;  //（last-modify）

    String pizhuInsertImagePath = "";// 批注和作业详情插入截图地址
    String workPath = "";
    /**
     * Collects every list given to the page. copyFile searches it for a quoted path, so a picture
     * from outside the work root can still be copied once the page has received it.
     */
    String preparedImages = "";
    int mode = MODE_QA;
    /**
     * Unlocked in finish() when the activity was opened with a QAListEntity.
     */
    private final QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();

    /**
     * Created on the main thread, so every case below runs there; JavaScript bridge calls post
     * here to move their work onto it. Codes 0, 6 and 7 are sent elsewhere in this class but have
     * no case, so nothing handles them.
     */
    final Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // Polls the page for the record time once a second. Re-posting stops as soon
                    // as the recorder is pausing, so case 3 has to restart the loop after each
                    // start.
                    mXWalkView.evaluateJavascript("javascript:player.getRecordTime()", s -> getRecordTime(s));
                    if (!mRecorder.isPausing()) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    dialogDismiss();
                    new SimplealertDialog(P403RecorderActivity.this, R.string.dialog_default_title, R.string.dialog_content_network_err, R.string.commonui_ok).show();
                    break;
                case 3:
                    handler.sendEmptyMessageDelayed(1, 1000);// getRecordTime
                    break;
                case 4:
                    // The page's stop only pauses the recorder. It is fully stopped later, in
                    // createQA or onDestroy, which is why onResume can check isPausing.
                    mRecorder.pause();// stop
                    break;
                case 5:
                    uploadP403((String) msg.obj);
                    break;
                case A_PREPAREIMG:
                    if (!web_ready) {
                        // Re-posts a fresh message with the same payload, because the current
                        // message is recycled after dispatch; the return skips prepareImage until
                        // the page is ready.
                        handler.sendMessageDelayed(handler.obtainMessage(msg.what, msg.obj), 100);
                        return;
                    }
                    prepareImage((String) msg.obj);
                    break;
                case A_RECORD_ERR:
                    ToastUtil.showToastDialog(mContext, R.string.err_open_mic);
                    break;
                case START_CROP_IMAGE:
                    pizhuInsertImage();
                    break;
            }
        }
    };
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> list) {
            // Cleared here so onPause will again pause the recording when the activity is left for
            // another reason.
            getpic = false;
            YXTLog.d(TAG, list);
            process(list);
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            YXTLog.d(TAG, e);
            // Only camera-open failures reach the user. The toast is posted to the UI thread
            // rather than shown from the callback's thread.
            if (e instanceof CameraOpenException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastDialog(mContext, R.string.err_open_camera);
                    }
                });
            }
        }
    };

    //=================================== PrePareImage beg ===============================
    private void prepareImage(String imageList) {
        // Expects comma-separated, already-quoted paths. For example, "\"/a.jpg\",\"/b.jpg\""
        // becomes player.prepareImage(["/a.jpg","/b.jpg"], ...). A blank list stops here, so
        // nothing is recorded or sent.
        imageList = imageList.trim();
        if (imageList.equals("")) return;
        // Appended without a separator; copyFile's lookup still works because every path keeps its
        // own quotes.
        preparedImages += imageList;
        String code = "javascript:player.prepareImage([" + imageList + "], {autoResize: true,autoLayout: true});";
        mXWalkView.evaluateJavascript(code, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CROP_IMAGE results come from downloadImg's crop and PIZHU_CROP results from
        // pizhuInsertImage; each crop writes to a fixed file that is then passed to process. Any
        // other code belongs to PictureProcess's gallery or camera flow. Cancelled crops are
        // ignored.
        if (requestCode == CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> list = new ArrayList<>();
                list.add(detail_path);
                process(list);
            }
        } else if (requestCode == PIZHU_CROP) {
            if (resultCode == RESULT_OK) {
                List<String> list = new ArrayList();
                list.add(pizhuInsertImagePath);
                process(list);
            }
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }
    //=================================== PrePareImage end ===============================

    //=================================== InsertImage beg ===============================
    /**
     * 插入题干图片
     *
     * @param imageName   复制到录制目录下的图片名
     * @param imageHeight 按968宽度缩放后的图片高度
     */
    private void insertImage(String imageName, float imageHeight) {
        // Builds one command [0, 1, timestamp, imageName, [0,0], [968, height], false], wraps it
        // as {"c":[command]} and sends it to player.addCmds. A height of 540.7 is truncated to
        // 540.
        JSONArray args = new JSONArray();
        args.put(0);
        args.put(1);
        args.put(System.currentTimeMillis());
        args.put(imageName);
        JSONArray offset = new JSONArray();
        offset.put(0);
        offset.put(0);
        args.put(offset);
        JSONArray size = new JSONArray();
        size.put(968);
        size.put((int) imageHeight);
        args.put(size);
        args.put(false);

        JSONObject object = new JSONObject();

        try {
            JSONArray c = new JSONArray();
            c.put(args);
            object.put("c", c);

            String code = "javascript:player.addCmds(" + object.toString() + ");";
            mXWalkView.evaluateJavascript(code, null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void copyZyImage(String filesPath) {
        // Runs only when a homework image path came with the intent. mkdirSync calls it with each
        // folder it creates.
        if (isRecordZyUpime) {
            final String fileName = System.currentTimeMillis() + ".png";
            Bitmap iconSource = BitmapFactory.decodeFile(zyImagePath);
            int sourceWidth = iconSource.getWidth();
            int sourceHeight = iconSource.getHeight();
            // Example: a 1936×1080 source gives proportion 2.0 and imageHeight 540, so the page
            // places it at 968×540.
            final float proportion = sourceWidth / 968.0F;// 宽度比例 作业的图片宽度统一缩放为968
            final float imageHeight = sourceHeight / proportion;
            // The copy gets a millisecond-timestamp name inside the new folder, and the page
            // refers to it by that name only.
            FileUtils.copyFile(zyImagePath, filesPath + "/" + fileName);
            insertImage(fileName, imageHeight);
        }
    }
    //=================================== InsertImage end ===============================

    private void showExitConfirmDialog() {
        // Cancel leaves the recording open. OK finishes without saving, and the finish override
        // still unlocks the thread.
        DialogUtil.INSTANCE.showSimpleDialog(
                context,
                R.string.dialog_default_title,
                R.string.dialog_content_not_save,
                R.string.commonui_cancel,
                () -> null,
                R.string.commonui_ok,
                () -> {
                    finish();
                    return null;
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on ACTION_DOWN so that leaving always goes through the
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitConfirmDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @JavascriptInterface
    public boolean fileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    // ==========================    录制接口 ====================================
    String recorderPath;

    @JavascriptInterface
    public void prepareRecord(final String path) {
        // A path outside the work root is silently ignored and leaves any earlier recorder in
        // place. recorderPath is kept for getUpimeDuration.
        if (!inWork(path)) return;
        recorderPath = path;
        YXTLog.d(TAG, "prepare record: " + path);
        mRecorder = new MP3Recorder(new File(path));
    }

    @JavascriptInterface
    public boolean startRecord() {
        // Bridge methods run on a WebView background thread, so the error toast and the time
        // polling are both posted to the handler. The page gets false when start throws.
        try {
            mRecorder.start();
            handler.sendEmptyMessage(3);
        } catch (Exception e) {
            YXTLog.e(TAG, e);
            e.printStackTrace();
            handler.sendEmptyMessage(A_RECORD_ERR);
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void scrollPosition(String param) {//0-100 from javascript
        try {
            // The page sends 0–100 and the value is inverted, so 30 becomes 70. Non-numeric input
            // is dropped silently.
            Integer newScroll = 100 - Integer.parseInt(param);
            Message msg = new Message();
            msg.what = 7;
            msg.obj = newScroll;
            handler.sendMessage(msg);
        } catch (Exception e) {
            //ignore it
        }
    }

    @JavascriptInterface
    public void stopRecord() {
        // Routed through the handler so the pause happens on the main thread (case 4).
        handler.sendEmptyMessage(4);
    }

    @JavascriptInterface
    public void writeFileSync(String file, String str) {
        // Replaces the file's whole content with the string encoded in the platform default
        // charset; paths outside the work root are ignored.
        YXTLog.d(TAG, file);
        if (!inWork(file)) return;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fos);
        }
    }


    /**
     * zyzz接口
     *
     * @param srcDir
     * @param dstZipFile
     * @param thumbnailBase64
     */
    @JavascriptInterface
    public void zzip(String srcDir, String dstZipFile, String thumbnailBase64) {
        YXTLog.d(TAG, "zzip:" + dstZipFile);
        // The source folder and the zip must both be under the work root, or nothing happens.
        // fileDir is kept because uploadP403 uploads that folder and writes cover.jpg into it.
        if (!inWork(srcDir) || !inWork(dstZipFile)) return;
        fileDir = srcDir;
        // The thumbnail is written before zipping because createQA and every upload branch read it
        // from getQaTmpThumbnailPath. Any exception shows the network-error dialog through message
        // 2.
        try {
            // write thumbnail
            writeFileSyncBase64(BaseUtil.getQaTmpThumbnailPath(), thumbnailBase64);
            // zip zyzz
            ZIP.ZipFolder(srcDir, dstZipFile);
            createQA(dstZipFile);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    @JavascriptInterface
    public void writeFileSyncBase64(String file, String str) {
        YXTLog.d(TAG, file);
        // The output stream opens before decoding, so invalid Base64 throws after truncation and
        // leaves an empty file; the exception is only printed.
        if (!inWork(file)) return;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(Base64.decode(str, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fos);
        }
    }

    /**
     * 方法是被js调用的
     *
     * @param uri
     */
    @JavascriptInterface
    public int getSize(String uri) {
        Uri mUri = Uri.parse(uri);
        File f = new File(mUri.getPath());
        FileInputStream in = null;
        int size = -1;
        if (f.exists()) {
            try {
                in = new FileInputStream(f);
                size = in.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOStream.closeStream(in);
            }
        }
        return size;
    }

    @JavascriptInterface
    public boolean copyFile(String from, String to) {
        if (!inWork(to)) return false;
        // Remote sources are downloaded with Http.download, and true is returned once that call
        // returns. Only the destination is checked against the work root.
        if (from.startsWith("http")) {
            Http.download(from, to);
            return true;
        } else {
            String path = Uri.parse(from).getPath();
            // the work folder's files, or a picture this recorder handed the page (prepareImage)
            if (!inWork(path) && !preparedImages.contains("\"" + path + "\"")) return false;
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(path);
                fos = new FileOutputStream(to);
                // Copies in 2 KB chunks. Any exception falls through to return false, after both
                // streams are closed.
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOStream.closeStream(fis);
                IOStream.closeStream(fos);
            }
            return false;
        }
    }

    // the page's files stay inside the recorder's work root (BaseUtil.getPathQA(): its work folders, their zips, the thumbnail)
    private boolean inWork(String path) {
        try {
            // Canonical paths resolve ".." and symbolic links, and the trailing separator stops
            // the root itself or a sibling such as root+"x" from matching. With root /q,
            // "/q/1/a.mp3" is accepted and "/q/1/../../etc" is rejected. A null path throws and
            // yields false.
            return new File(path).getCanonicalPath().startsWith(new File(BaseUtil.getPathQA()).getCanonicalPath() + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void checkPen() {
        // Message 6 has no handler case.
        handler.sendEmptyMessage(6);
    }

    @JavascriptInterface
    public void readyUploadP403(String path) {
        // Moves the upload onto the main thread through case 5.
        handler.sendMessage(handler.obtainMessage(5, path));
    }

    @JavascriptInterface
    public boolean existsSync(String path) {
        return new File(path).exists();
    }

    @JavascriptInterface
    public boolean mkdirSync(String path) {
        // mkdirs returns false when the folder already exists, yet copyZyImage is scheduled either
        // way, so each call can insert the homework image again.
        boolean flag = new File(path).mkdirs();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                copyZyImage(path);
            }
        });
        return flag;
    }

    boolean hasContent;

    @JavascriptInterface
    public void contentChange() {
        // Reset to false when the page view is attached in onCompleted.
        hasContent = true;
    }

    @JavascriptInterface
    public void onSelectPic() {
        // Gallery pick of up to three images without clipping; pads use sensor landscape and other
        // devices portrait.
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(3);
        if (DeviceUtil.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.execute(mPicturePickListener);
        // Set so that onPause does not stop the recording while the picker covers the activity;
        // the listener clears it on success.
        getpic = true;
    }

    @JavascriptInterface
    public void onTakePhoto() {
        // The camera path takes exactly one photo and clips it.
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(mPicturePickListener);
        getpic = true;
    }

    @JavascriptInterface
    public void close() {
        finish();
    }

    BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        // The receiver is registered in onCreate; the recorder exists only if the page prepared
        // one.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mRecorder != null) {
            mRecorder.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = this;
        mPictureProcess = new PictureProcess(context);
        setContentView(R.layout.activity_p403recorder_n);
        // Either broadcast dismisses the sending dialog and closes the activity; only success sets
        // RESULT_OK for the caller.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("get_qa_success")) {
                    dialogDismiss();
                    YXTLog.i(TAG, "create qa su");
                    P403RecorderActivity.this.setResult(RESULT_OK);
                    P403RecorderActivity.this.finish();
                } else if (action.equals("get_qa_error")) {
                    ToastUtil.showShort(P403RecorderActivity.this, R.string.dialog_content_network_err);
                    dialogDismiss();
                    P403RecorderActivity.this.finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_qa_error");
        filter.addAction("get_qa_success");
        // Passing the permission token limits delivery to senders that hold that permission.
        registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);

        zyImagePath = getIntent().getStringExtra("zyImagePath");
        // A non-empty homework image path turns on the upgrade-point recording branch in
        // uploadP403 and the delayed crop in onPageFinished.
        if (!TextUtils.isEmpty(zyImagePath)) {
            isRecordZyUpime = true;
        }

        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        dirId = getIntent().getStringExtra(EXTRA_DIR_ID);
        topic = getIntent().getStringExtra(EXTRA_TOPIC);
        newZyId = getIntent().getStringExtra("zyId");
        isZYJ = getIntent().getBooleanExtra(ISZYJ, false);
        fileId = getIntent().getStringExtra(EXTRA_FILE_ID);

        isAssignUpime = getIntent().getBooleanExtra("assignUpime", false);
        isPunchClock = getIntent().getBooleanExtra("punch_clock", false);
        fileName = getIntent().getStringExtra(MY_FILE_NAME);
        if (fileId == null) {
            fileId = "";
        }
        // A partial grant (all == false) or a denial both close the activity, so initWebview runs
        // only with audio and phone-state access.
        XXPermissions.with(P403RecorderActivity.this).
                permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initWebview();
                        } else {
                            ToastUtil.showShort(P403RecorderActivity.this, "同意权限才能继续操作");
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showShort(P403RecorderActivity.this, "同意权限才能继续操作");
                        finish();
                    }
                });
    }

    private void initWebview() {
        // Page setup waits for onCompleted. initReply and the work-folder creation below run right
        // away, so workPath is normally set before the page can call recorderInit.
        mXWalkView = new WebViewWrapper(this);
        mXWalkView.setWebContentsDebuggingEnabled(true);
        mXWalkView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                LinearLayout layout = (LinearLayout) findViewById(R.id.activity_main);
                layout.addView(mXWalkView.getView(),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mXWalkView.setJavaScriptEnabled(true);
                mXWalkView.setProperty();
                mXWalkView.setAllowUniversalAccessFromFileURLs(false);
                hasContent = false;
                // The same object is exposed as p403, upimeBridge and upimeNative_, so every
                // @JavascriptInterface method is reachable under all three names.
                mXWalkView.addJavascriptInterface(P403RecorderActivity.this, "p403");
                mXWalkView.addJavascriptInterface(P403RecorderActivity.this, "upimeBridge");
                mXWalkView.addJavascriptInterface(P403RecorderActivity.this, "upimeNative_");
                String url = SingleUrlGetter.p403recorder(mContext);
                // Teachers or assistants on a pad get a deviceType parameter appended to the page
                // URL.
                if (LoginRespUtil.isTeacherOrAssistant() && DeviceUtil.isPad()) {
                    url += "&deviceType=androidPad";
                }
                mXWalkView.loadUrl(url);
                // Message 0 has no handler case.
                handler.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onPageFinished() {
                // Unblocks queued A_PREPAREIMG messages. The 500 ms delay gives the page time
                // before the homework crop covers it.
                web_ready = true;
                if (!TextUtils.isEmpty(zyImagePath)) {
                    handler.sendEmptyMessageDelayed(START_CROP_IMAGE, 500);
                }
            }
        });
        initReply();
        long time = new Date().getTime();
        // The folder name is the root plus the current milliseconds. Any existing file at that
        // path is deleted first, then the directories are created.
        workPath = BaseUtil.getPathQA() + time;
        File file = new File(workPath);
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();
    }

    String dirId;
    int groupId;
    int studentId;
    int teacherId;
    int courseId;
    int askType;
    int qaId;
    String topic;
    QAListEntity qaEntity;
    boolean hasMedia = false;
    String refFiles = "[]";

    @JavascriptInterface
    public void setUploadOption(String str) {
        YXTLog.i(TAG, "setUploadOption:" + str);
        try {
            // Expects an array whose first element holds both keys, e.g.
            // [{"hasMedia":true,"refFiles":["a"]}] gives hasMedia true and refFiles "[\"a\"]". If
            // refFiles is missing, hasMedia has already changed while refFiles keeps its old
            // value.
            JSONArray array = new JSONArray(str);
            JSONObject o = array.getJSONObject(0);
            hasMedia = o.getBoolean("hasMedia");
            refFiles = o.getJSONArray("refFiles").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String readFile(String path) {
        // Paths outside the work root return "".
        if (!inWork(path)) return "";
        StringBuffer sb = new StringBuffer();
        FileReader fr = null;
        BufferedReader reader = null;
        try {
            File f = new File(path);
            fr = new FileReader(f);
            reader = new BufferedReader(fr);
            String line = "";
            // Each line is prefixed with "\n" and the first character is then dropped, so "a\nb\n"
            // comes back as "a\nb". A read error returns whatever was read before it.
            while ((line = reader.readLine()) != null) {
                sb.append("\n");
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fr);
            IOStream.closeStream(reader);
        }
        String jData = sb.toString();
        if (jData.length() > 0) {
            jData = jData.substring(1);
        }
        return jData;
    }

    private void initReply() {
        // Defaults come from the plain extras, with teacherId, courseId and askType falling back
        // to -1. A serialized QAListEntity then overrides six of them with its thread's values.
        qaEntity = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);
        qaId = getIntent().getIntExtra(EXTRA_QA_ID, 0);
        dirId = getIntent().getStringExtra(EXTRA_DIR_ID);
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        topic = getIntent().getStringExtra(EXTRA_TOPIC);
        studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID, 0);
        teacherId = getIntent().getIntExtra(EXTRA_TEACHER_ID, -1);
        courseId = getIntent().getIntExtra(EXTRA_ASK_COURSE_ID, -1);
        askType = getIntent().getIntExtra(EXTRA_ASK_TYPE, -1);
        if (qaEntity != null) {
            qaId = qaEntity.getThread().getId();
            dirId = qaEntity.getThread().getDirid();
            groupId = qaEntity.getThread().getGroupId();
            topic = qaEntity.getThread().getTopic();
            studentId = qaEntity.getThread().getStudentId();
            teacherId = qaEntity.getThread().getTeacherId();
        }
    }

    /**
     * Records that onPause stopped the page recording, so onResume restarts only recordings it
     * paused itself.
     */
    boolean pause = false;
    boolean getpic = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a picture is being picked. Otherwise the page's stop calls back into
        // stopRecord, which pauses the recorder through the handler.
        if (mRecorder != null && !mRecorder.isPausing() && !getpic) {
            pause = true;
            mXWalkView.evaluateJavascript("javascript:player.stopRecord();", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when this activity's own pause is still in effect, so a recording the user
        // paused stays paused.
        if (mRecorder != null && pause && mRecorder.isPausing()) {
            pause = false;
            mXWalkView.evaluateJavascript("javascript:player.startRecord();", null);
        }
    }

    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void create_qa_http(String path) {
        // Duration comes from upimeDuration, so createQA must measure it first. Mini mode uploads
        // straight away. Otherwise qaId 0 asks a new question as the logged-in user, and an
        // existing thread gets a teacher reply or a follow-up question depending on the role.
        String imgPath = BaseUtil.getQaTmpThumbnailPath();
        int time = upimeDuration;
        String token = LoginRespUtil.getToken();
        if (mode == MODE_MINI) {
            DataService.getService().uploadMini(token, dirId, time, topic, path, imgPath, hasMedia, refFiles);
            return;
        }
        if (qaId == 0) {
            studentId = LoginRespUtil.getBriretixUserId();
            DataService.getService().askQuestion(token, 0, time, topic, teacherId, studentId, groupId, path, imgPath, askType, courseId);
        } else {
            if (LoginRespUtil.isTeacherOrAssistant()) {
                DataService.getService().teacherReply(LoginRespUtil.getToken(), 1, dirId, time, studentId, qaId, topic, path, imgPath);
            } else {
                DataService.getService().questionAgain(LoginRespUtil.getToken(), 0, time, qaId, teacherId, path, imgPath, hasMedia, refFiles);
            }
        }
    }

    public void newZyPublishAnswer(String zzPath, int time) {
        String coverPath = BaseUtil.getQaTmpThumbnailPath();
        DataService.getService().publishAnswer(LoginRespUtil.getToken(), zzPath, coverPath, newZyId, time);
    }

    //录制升级点
    public void newZyInsertUpime(String path, int upimeDuration, boolean isSign) {
        // getSize is given a plain path here; that works because it goes through Uri.parse.
        DataService.getService().uploadZyUpime(LoginRespUtil.getToken(), upimeDuration, getSize(path),
                "", System.currentTimeMillis(), false, path, "", isSign);
    }

    /**
     * 打卡介质
     *
     * @param path
     * @param duration
     * @param isAssign
     */
    private void punchClockUpime(String path, int duration, boolean isAssign) {
        String coverPath = BaseUtil.getQaTmpThumbnailPath();
        DataService.getService().punchClockUploadUpime(LoginRespUtil.getToken(), duration, false, path, "", coverPath);
    }

    private String fileName = "";

    private void uploadP403(final String path) {
        YXTLog.d(TAG, "uploadP403");
        // Branch order matters: a homework id takes precedence over the upgrade-point flags, and
        // only when neither applies does the Q&A upload run.
        if (null != newZyId) {
            if (isZYJ) {
                // The ZYJ homework answer is sent with the zip path, and the activity closes at
                // once.
                newZyPublishAnswer(path, upimeDuration);
                dialogDismiss();
                finish();
                return;
            }
            YXTLog.i(TAG, fileDir + "\n" + BaseUtil.getQaTmpThumbnailPath());
            // An empty cover.jpg is created in the recorded folder if none exists before that
            // folder is sent to object storage; failure shows the network-error dialog. This
            // branch neither dismisses the dialog nor finishes here.
            String iconPath = fileDir + "/cover.jpg";
            File tem = new File(iconPath);
            if (!tem.exists()) {
                try {
                    tem.createNewFile();
                } catch (Exception e) {
                }
            }
            ZySendToOSSUtil.teacherGetUploadToken(
                    ZySendToOSSUtil.getTeacherReq(
                            1,
                            2,
                            newZyId,
                            fileId), fileDir,
                    new OssUtil.SendSucceed() {
                        @Override
                        public void succeed(final String key, final String fileName, final ArrayList<Map<String, Object>> fileInfoList) {
                            DataService.getService().publishAnswerOSS(LoginRespUtil.getToken(), key, BaseUtil.getQaTmpThumbnailPath(),
                                    newZyId, upimeDuration, fileName);
                        }

                        @Override
                        public void fail() {
                            handler.sendEmptyMessage(2);
                        }
                    });

        } else if (isRecordZyUpime || isAssignUpime) {
            // Each sub-branch is followed by dismissing the dialog and finishing at once, without
            // waiting for the object-storage callbacks.
            if (isPunchClock) {//打卡介质
                punchClockUpime(path, upimeDuration, isAssignUpime);
            } else if (isZYJ) {//作业-录制升级点
                newZyInsertUpime(path, upimeDuration, isAssignUpime);
            } else {//老的OSS录制方法
                String iconPath = fileDir + "/cover.jpg";
                File tem = new File(iconPath);
                if (!tem.exists()) {
                    try {
                        tem.createNewFile();
                    } catch (Exception e) {
                    }
                }
                // Overwrites the placeholder with the thumbnail; copyFile requires both paths
                // under the work root.
                copyFile(BaseUtil.getQaTmpThumbnailPath(), fileDir + "/cover.jpg");
                YXTLog.i(TAG, fileDir + "\n" + BaseUtil.getQaTmpThumbnailPath());
                UpLoadHeadUtils.upimeOSS(fileDir, new UpLoadHeadUtils.SendInterface() {
                    @Override
                    public void succeed(String key, String fileName) {
                        // P403RecorderActivity.this.fileName is the name passed in with the
                        // intent, distinct from the callback's fileName parameter sent as the last
                        // argument.
                        DataService.getService().uploadZyUpimeOSS(LoginRespUtil.getToken(), upimeDuration, getSize(path),
                                P403RecorderActivity.this.fileName, System.currentTimeMillis(), false, key,
                                "", isAssignUpime, fileName);
                    }

                    @Override
                    public void fail() {
                        YXTLog.d(TAG, "upime发布答案上传失败");
                    }

                    @Override
                    public void oldMethod(String path) {

                    }
                });
            }
            dialogDismiss();
            finish();
            return;
        }
        create_qa_http(path);
    }

    private void createQA(String zipPath) {
        // Order matters: the recorder stops so the MP3 is complete, then getUpimeDuration reads
        // it, then uploadP403 uses the resulting upimeDuration.
        dialog = CustomProgressDialog.getMyDialog(this, R.string.sending, true);
        dialog.show();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        getUpimeDuration();
        uploadP403(zipPath);
    }

    private void process(List<String> list) {
        // A single ".temp" result goes to the page as is, without compression.
        if (list.size() == 1 && list.get(0).endsWith(".temp")) {
            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, "\"" + list.get(0) + "\""));
        } else {
            final String path = mContext.getFilesDir().getAbsolutePath();
            List<String> gif = new ArrayList<>();
            List<String> imagePath = new ArrayList<>();
            for (String p : list) {
                if (p.endsWith(".gif") || p.endsWith(".GIF")) {
                    gif.add(p);
                } else {
                    imagePath.add(p);
                }
            }
            // Reset on each call; the compression callback reads it later, so it must be a field.
            gifPath = new StringBuilder();
            if (0 != gif.size()) {
                for (int i = 0, size = gif.size(); i < size; i++) {
                    if (i != size - 1) {
                        gifPath.append("\"" + gif.get(i) + "\",");
                    } else {
                        gifPath.append("\"" + gif.get(i) + "\"");
                    }
                }
            }
            final int length2 = imagePath.size();
            // Only non-GIF images are compressed into the app files directory; GIFs keep their
            // original paths and are placed before the compressed list, e.g. a.gif plus b.jpg
            // gives "\"a.gif\"," + string.
            if (0 != length2) {
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, path, imagePath, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String string) {
                        if (length2 == 1) {
                            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, gifPath.length() != 0 ? gifPath.toString() + "," + string : string));
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            String arr2[] = string.split(",");
                            for (int i = 0; i < arr2.length; i++) {
                                if (i != arr2.length - 1) {
                                    sb2.append(arr2[i] + ",");
                                } else {
                                    sb2.append(arr2[i]);
                                }
                            }
                            if (gifPath.length() != 0) {
                                handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, gifPath.toString() + "," + string));
                            } else {
                                handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, sb2.toString()));
                            }
                        }
                    }
                });
            } else {
                // With no images and no GIFs this sends "", which prepareImage drops.
                handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, gifPath.toString()));
            }
        }
    }

    void getUpimeDuration() {
        // getDuration is in milliseconds and is truncated to seconds, so 61500 gives 61. On
        // IOException the previous value (0 at first) stays; release always frees the player.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recorderPath);
            mediaPlayer.prepare();
            upimeDuration = mediaPlayer.getDuration() / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }

    }

    /**
     * Shared with the compression callback and replaced at the start of each process call.
     */
    StringBuilder gifPath = new StringBuilder();
    String url = "";
    String path = "";
    String detail_path = "";
    int upimeDuration = 0;

    @JavascriptInterface
    public void downloadImg(String jsonStr) {
        try {
            // The URL is the first element of the JSON array. Both target files sit in the app's
            // private "myFile" directory and are created ahead of time so the download and the
            // crop have files to write.
            url = new JSONArray(jsonStr).get(0).toString();
            path = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/test.jpg";
            detail_path = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/detail_path.jpg";
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            File detailFile = new File(detail_path);
            if (!detailFile.exists()) {
                detailFile.createNewFile();
            }
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
        }
        // The download runs on its own thread. The error toast and the crop launch are posted back
        // to the UI thread, and the crop result returns as CROP_IMAGE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.downloadWithProgress(url, path, new Http.DownloadProgress() {
                    @Override
                    public void error() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showNetErrorShort(mContext);
                            }
                        });
                    }

                    @Override
                    public void progress(int i) {

                    }

                    @Override
                    public void success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UCrop crop = new UCrop(Uri.fromFile(new File(path))).output(Uri.fromFile(new File(detail_path)));
                                startActivityForResult(crop.getIntent(P403RecorderActivity.this), CROP_IMAGE);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private void pizhuInsertImage() {
        // Re-reads the homework image from the intent and crops it into a fixed private file; the
        // PIZHU_CROP result then feeds that file to process.
        zyImagePath = getIntent().getStringExtra("zyImagePath");
        if (!TextUtils.isEmpty(zyImagePath)) {
            pizhuInsertImagePath = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/pizhuInsertImagePath.jpg";
            File file = new File(pizhuInsertImagePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(new UCrop(Uri.fromFile(new File(zyImagePath))).output(Uri.fromFile(file))
                    .getIntent(this), PIZHU_CROP);
        }
    }

    private void getRecordTime(Object time) {

    }

    @JavascriptInterface
    public void recorderInit(String jsonStr) {
        // WebView calls must run on the UI thread. The first array element names the page
        // callback, which receives the work folder path and fileId, each only when non-empty.
        runOnUiThread(() -> {
            YXTLog.d(TAG, "recorderInit, params: " + jsonStr);
            try {
                JSONArray cmds = new JSONArray(jsonStr);
                String cb = cmds.getString(0);
                JSONObject obj = new JSONObject();

                if (!TextUtils.isEmpty(workPath)) {
                    obj.put("recordDirPath", workPath);
                }
                if (!TextUtils.isEmpty(fileId)) {
                    obj.put("fileId", fileId);
                }

                YXTLog.i(TAG, "recorderInit, callback: " + obj);
                JsUtil.exeWinRecordCallback(mXWalkView, cb, obj);
            } catch (Exception e) {
                YXTLog.e(TAG, e);
            }
        });
    }

    @JavascriptInterface
    public void setScrollBar(String jsonStr) {

    }

    @Override
    public String getName() {
        return "微课录制";
    }

    @Override
    public void screenOrientation() {
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void finish() {
        // Every exit route passes through here (back confirm, close, broadcasts, upload branches),
        // so a thread opened with a QAListEntity is always unlocked.
        if (qaEntity != null) {
            mQaDetailLockViewModel.unlockQaDetailEntity(qaEntity.getThread().getId());
        }
        super.finish();
    }
}
