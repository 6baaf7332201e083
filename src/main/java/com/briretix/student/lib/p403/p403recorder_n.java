/*
 * Runs a page-driven recorder inside a WebView and exposes this activity to page script under
 * three bridge names, so the page can create and read files, control an MP3 recorder, pick or crop
 * pictures and zip the finished recording. Script calls mostly post message codes to the Handler,
 * which then prepares images, polls the recording time, pauses the recorder or starts an upload. A
 * timestamped work folder under getPathQA() is created once the audio and phone-state permissions
 * are granted, and the page receives its path through recorderInit. zzip then writes the
 * thumbnail, zips the folder and calls createQA, which stops the recorder, reads the duration and
 * chooses an upload route from intent extras. The activity closes when an upload route finishes,
 * or, for the question routes, when a "get_qa_success" or "get_qa_error" broadcast arrives.
 */
package com.briretix.student.lib.p403;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.mp3recorder.MP3Recorder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.qa.detail.QaDetailLockViewModel;
import com.briretix.student.lib.mine.util.UpLoadHeadUtils;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.Http;
import com.briretix.util.IOStream;
import com.briretix.util.ZIP;
import com.yalantis.ucrop.UCrop;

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

public class p403recorder_n extends BaseActivity {

    public static final String EXTRA_QA = "extra_qa";
    public static final String EXTRA_QA_ID = "extra_qa_id";
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_STUDENT_ID = "extra_student_id";
    public static final String EXTRA_TEACHER_ID = "extra_teacher_id";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_DIR_ID = "extra_dirid";
    public static final String EXTRA_ASK_TYPE = "extra_ask_type";
    public static final String EXTRA_ASK_COURSE_ID = "extra_ask_course_id";

    public static final String EXTRA_MYID = "extra_myid";
    public static final String EXTRA_FILE_ID = "fileId";
    public static final String ISZYJ = "iszyj_label";

    /**
     * Chooses the upload in create_qa_http: MODE_MINI goes to uploadMini, and any other value
     * takes the question or reply branches.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final int MODE_QA = 0;
    public static final int MODE_MINI = 1;
    public static final String MY_FILE_NAME = "my_file_name";

    private static final String TAG = p403recorder_n.class.getSimpleName();
    /**
     * Used as a Handler message code, not as a request code; the Handler answers it by calling
     * pizhuInsertImage.
     */
    static final int START_CROP_IMAGE = 1000;
    /**
     * CROP_IMAGE and PIZHU_CROP are the request codes of the two UCrop launches, and
     * onActivityResult tells the crop results apart by them.
     */
    static final int CROP_IMAGE = 2457;
    static final int PIZHU_CROP = 2456;
    /**
     * A_PREPAREIMG and A_RECORD_ERR are Handler message codes, alongside the bare numbers 1 to 7
     * that the bridge methods send.
     */
    static final int A_PREPAREIMG = 100;
    static final int A_RECORD_ERR = 101;
    public static final int TANSWER = 108;

    /**
     * finish uses this to unlock the QA detail entity for qaEntity's thread id before the screen
     * closes.
     */
    private final QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();

    WebViewWrapper mXWalkView;
    Context context;
    /**
     * Becomes true in onPageFinished; until then the Handler keeps re-posting A_PREPAREIMG
     * messages instead of calling into the page.
     */
    boolean web_ready = false;
    boolean begin = false;

    /**
     * Target file for the crop started by pizhuInsertImage, which the PIZHU_CROP result then
     * passes to process.
     */
    String pizhuInsertImagePath = "";

    /**
     * Created by prepareRecord for a path inside the work root; startRecord, the pause message,
     * onPause, onResume, createQA and onDestroy all act on this one instance.
     */
    MP3Recorder mRecorder;
    /**
     * The MP3 path from the last accepted prepareRecord; getUpimeDuration reads it to measure the
     * recording.
     */
    String recorderPath;
    QAListEntity qaEntity;
    boolean isAssignUpime;

    String zyImagePath;
    String newZyId;
    boolean isZYJ;
    String fileId;

    /**
     * Set in initWebview to getPathQA() plus the current milliseconds, and sent to the page as
     * recordDirPath by recorderInit.
     */
    String workPath = "";
    /**
     * Grows by each non-empty list handed to prepareImage; copyFile lets the page copy a source
     * path only if it is in the work root or appears here in double quotes.
     */
    String preparedImages = "";

    BroadcastReceiver receiver;
    LoadingDialog dialog;

    /**
     * Read from EXTRA_MODE in onCreate, defaulting to MODE_QA.
     */
    int mode = MODE_QA;

    int qaId;
    String dirId;
    int groupId;
    String topic;
    int studentId;
    int teacherId;
    int courseId;
    int askType;

    private String fileName = "";

    private String fileDir;
    boolean isPunchClock;
    /**
     * JSON array text sent with uploadMini and questionAgain; it stays "[]" until setUploadOption
     * parses a refFiles array.
     */
    String refFiles = "[]";
    PictureProcess mPictureProcess;
    /**
     * Set only when onPause stops a live recording, so onResume restarts only recordings that
     * onPause stopped.
     */
    boolean pause = false;
    /**
     * True while the gallery or camera picker is open, so that onPause does not stop the recording
     * while the picker is in front.
     */
    boolean getpic = false;

    /**
     * The two crop results go to process as one-element lists, and only when RESULT_OK is
     * returned. Every other request code belongs to the picture library, whose result is later
     * delivered to mPicturePickListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> paths = new ArrayList<>();
                paths.add(detail_path);
                process(paths);
            }
        } else if (requestCode == PIZHU_CROP) {
            if (resultCode == RESULT_OK) {
                List<String> paths = new ArrayList<>();
                paths.add(pizhuInsertImagePath);
                process(paths);
            }
        } else {
            // Forwards gallery and camera results back into PictureProcess, which reports through
            // mPicturePickListener.
            mPictureProcess.onProcessResult(requestCode, resultCode, intent);
        }
    }

    /**
     * name is a comma-separated list of double-quoted paths; wrapping it in brackets turns it into
     * a JavaScript array literal. For example "\"/a.jpg\",\"/b.gif\"" becomes
     * player.prepareImage(["/a.jpg","/b.gif"], ...). Blank input changes nothing.
     */
    private void prepareImage(String name) {
        name = name.trim();
        if (!name.equals("")) {
            // Recording the quoted names here is what lets copyFile later accept these picture
            // paths from the page.
            preparedImages += name;
            mXWalkView.evaluateJavascript("javascript:player.prepareImage([" + name
                            + "], {autoResize: true,autoLayout: true});"
                    , null);
        }
    }

    /**
     * Builds a one-command player batch {"c":[[0,1,now,name,[0,0],[968,h],false]]} that places the
     * image at 0,0 with a 968-unit width and height h, truncated to an int.
     */
    private void insertImage(String name, float h) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(0); //cmd
        jsonArray.put(1); //id
        jsonArray.put(System.currentTimeMillis()); //time
        jsonArray.put(name); //imageurl
        JSONArray array2 = new JSONArray();
        array2.put(0);
        array2.put(0);
        jsonArray.put(array2);
        JSONArray array3 = new JSONArray();
        // 968 is the fixed width that copyZyImage scales the image to; h is the matching height.
        array3.put(968);
        array3.put((int) h);
        jsonArray.put(array3);
        jsonArray.put(false);
        JSONObject object = new JSONObject();
        try {
            JSONArray array23 = new JSONArray();
            array23.put(jsonArray);
            object.put("c", array23);
            mXWalkView.evaluateJavascript("javascript:player.addCmds(" + object.toString() + ");", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // 将 zyImagePath 的图片复制到录制目录，并按 968 宽度插入播放器
    public void copyZyImage(String path) {
        // Runs only when a zyImagePath extra was supplied. Scaling keeps the aspect ratio at width
        // 968: a 1936x1000 bitmap gives sc = 2 and h = 500. The file is copied into the new
        // directory under a millisecond-based .png name, and that bare name is what gets inserted.
        if (isRecordZyUpime) {
            String fileName = System.currentTimeMillis() + ".png";
            Bitmap b0 = BitmapFactory.decodeFile(zyImagePath);
            float sc = b0.getWidth() / 968f;
            float h = b0.getHeight() / sc;
            ImageUtil.copyFile(zyImagePath, path + "/" + fileName);
            insertImage(fileName, h);
        }
    }


    /**
     * Cancel does nothing; OK calls this activity's finish, which also unlocks the QA entity. Both
     * lambdas return null because the dialog helper expects callbacks that return a value.
     */
    private void showExitConfirmDialog() {
        DialogUtil.INSTANCE.showSimpleDialog(context,
                R.string.dialog_default_title,
                R.string.dialog_content_not_save,
                R.string.commonui_cancel,
                () -> null,
                R.string.commonui_ok,
                () -> {
                    finish();
                    return null;
                });
    }

    /**
     * Back is consumed and only triggers the confirmation dialog, so leaving by Back always asks
     * first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitConfirmDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the existence of any path string the page passes in; existsSync does the same.
     */
    @JavascriptInterface
    public boolean fileExist(String name) {
        return new File(name).exists();
    }

    /**
     * Paths outside the work root are ignored, which leaves mRecorder and recorderPath unchanged.
     * Each accepted call replaces the recorder with a new one for that file.
     */
    @JavascriptInterface
    public void prepareRecord(String name) {
        if (!inWork(name)) return;
        recorderPath = name;
        YXTLog.d(TAG, "prepare record: " + name);
        mRecorder = new MP3Recorder(new File(name));
    }

    /**
     * Returns true once recording has started and posts code 3, which begins the one-second time
     * polling. Any exception, including the one raised when prepareRecord was never accepted and
     * mRecorder is still null, posts A_RECORD_ERR for the microphone toast and returns false to
     * the page.
     */
    @JavascriptInterface
    public boolean startRecord() {
        try {
            mRecorder.start();
            handler.sendEmptyMessage(3);
            return true;
        } catch (Exception e) {
            YXTLog.e(TAG, e);
            e.printStackTrace();
            handler.sendEmptyMessage(A_RECORD_ERR);
            return false;
        }
    }

    /**
     * Converts the page's position into its complement from 100, so "30" becomes 70, and posts it
     * as code 7; text that is not a number is ignored.
     */
    @JavascriptInterface
    public void scrollPosition(String position) {
        try {
            Integer i = 100 - Integer.parseInt(position);
            Message msg = new Message();
            msg.what = 7;
            msg.obj = i;
            handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void setScrollBar(String status) {

    }


    /**
     * Posts code 4, which pauses rather than stops the recorder, so the same file can continue and
     * onResume can check isPausing.
     */
    @JavascriptInterface
    public void stopRecord() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Writes the string's bytes in the platform default charset and replaces any existing file;
     * paths outside the work root are ignored and write errors are only logged.
     */
    @JavascriptInterface
    public void writeFileSync(String path, String data) {
        YXTLog.d(TAG, path);
        if (!inWork(path)) return;

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(path);
            os.write(data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(os);
        }
    }

    /**
     * Both the folder and the zip target must be inside the work root. The folder becomes fileDir,
     * which the upload routes read later. The thumbnail is written before zipping and createQA
     * runs last, so the thumbnail and duration are ready when uploading starts. Any exception
     * shows the network error dialog through code 2.
     */
    @JavascriptInterface
    public void zzip(String path, String dist, String base64) {
        YXTLog.d(TAG, "zzip:" + dist);
        if (!inWork(path) || !inWork(dist)) return;
        fileDir = path;
        try {
            saveThumbnail(base64);
            ZIP.ZipFolder(path, dist);
            createQA(dist);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Same rules as writeFileSync, but the data is Base64-decoded first; saveThumbnail also writes
     * through this method, so the thumbnail path must pass inWork too.
     */
    @JavascriptInterface
    public void writeFileSyncBase64(String path, String data) {
        YXTLog.d(TAG, path);
        if (!inWork(path)) return;
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(path);
            os.write(Base64.decode(data, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(os);
        }
    }

    /**
     * Takes a URI or a plain path, because Uri.parse of a plain path returns that path from
     * getPath. available() on a freshly opened file stream gives the whole file length, and -1 is
     * returned for a missing file or an error. The upload routes also call this with the zip path.
     */
    @JavascriptInterface
    public int getSize(String uri) {
        Uri parsed = Uri.parse(uri);
        File file = new File(parsed.getPath());
        if (file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                return is.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOStream.closeStream(is);
            }
        }

        return -1;
    }

    /**
     * Only destinations inside the work root are accepted. A source starting with "http" is
     * downloaded straight to dst and reported as true; any other source is read as a local path.
     */
    @JavascriptInterface
    public boolean copyFile(String src, String dst) {
        if (!inWork(dst)) return false;

        if (src.startsWith("http")) {
            Http.download(src, dst);
            return true;
        }

        Uri parsed = Uri.parse(src);
        // the work folder's files, or a picture this recorder handed the page (prepareImage)
        if (!inWork(parsed.getPath()) && !preparedImages.contains("\"" + parsed.getPath() + "\"")) return false;
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(parsed.getPath());
            os = new FileOutputStream(dst);
            int n = 0;
            // Copies in 2048-byte chunks, writing only the n bytes each read returned, and returns
            // true only after the final flush succeeds.
            byte[] data = new byte[2048];
            while ((n = is.read(data)) != -1) {
                os.write(data, 0, n);
            }
            os.flush();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(is);
            IOStream.closeStream(os);
        }

        return false;
    }

    // the page's files stay inside the recorder's work root (getPathQA(): its work folders, their zips, the thumbnail)
    private boolean inWork(String path) {
        try {
            // Canonical paths resolve ".." and links before the prefix test, and the added
            // separator means only paths below the root match. With root /d/qa, "/d/qa/1/a.mp3"
            // passes, while "/d/qa/../x" (resolved to /d/x), "/d/qa2/f" and the root itself fail.
            // Any exception counts as outside.
            return new File(path).getCanonicalPath().startsWith(new File(mainApplication.getPathQA()).getCanonicalPath() + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void checkPen() {
        handler.sendEmptyMessage(6);
    }

    /**
     * Uploading is handed to the Handler as code 5 carrying the file path, so uploadP403 runs on
     * the Handler's thread rather than the bridge caller's.
     */
    @JavascriptInterface
    public void readyUploadP403(String name) {
        Message msg = handler.obtainMessage(5, name);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public boolean existsSync(String path) {
        return new File(path).exists();
    }

    /**
     * mkdirs returns false if the directory already exists, but the zy image is still copied into
     * it on the UI thread after this method returns.
     */
    @JavascriptInterface
    public boolean mkdirSync(String dir) {
        boolean isSuccess = new File(dir).mkdirs();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                copyZyImage(dir);
            }
        });

        return isSuccess;
    }

    /**
     * Set by contentChange from the page and reset to false each time the WebView is set up in
     * onCompleted.
     */
    boolean hasContent;

    @JavascriptInterface
    public void contentChange() {
        hasContent = true;
    }


    private void getRecordTime(Object s) {
    }

    /**
     * Gallery picks allow up to three pictures without clipping, in landscape on pads and portrait
     * otherwise; setting getpic keeps onPause from stopping the recording while the picker is
     * open.
     */
    @JavascriptInterface
    public void onSelectPic() {
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(3);
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.execute(mPicturePickListener);
        getpic = true;
    }

    @JavascriptInterface
    public void onTakePhoto() {
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(mPicturePickListener);
        getpic = true;
    }

    /**
     * Receives the pictures from both pickers. onSuccess clears getpic and passes the paths to
     * process, while onError shows a toast on the UI thread only when the camera failed to open.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {

        @Override
        public void onSuccess(List<String> pictures) {
            getpic = false;
            YXTLog.d(TAG, pictures);
            process(pictures);
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            YXTLog.d(TAG, e);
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

    @JavascriptInterface
    public void close() {
        finish();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and every case
     * below runs on the UI thread. Each message is first dispatched normally through super, and
     * the switch then acts on its code.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case A_PREPAREIMG:
                {
                    // A message cannot be reposted after it has been dispatched, so a fresh copy
                    // with the same code and paths is queued every 100 ms until onPageFinished
                    // sets web_ready.
                    if (!web_ready) {
                        handler.sendMessageDelayed(handler.obtainMessage(msg.what, msg.obj), 100);
                        return;
                    }
                    prepareImage((String)msg.obj);
                }
                break;
                // Asks the page for the recording time each second. The two branches differ only
                // in the callback type that the WebView core in use accepts. Polling ends once the
                // recorder is pausing, and code 3 starts it again.
                case 1:
                    if (mXWalkView.isSystemCore) {

                        mXWalkView.evaluateJavascript("javascript:player.getRecordTime()", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object s) {
                                getRecordTime(s);
                            }
                        });
                    } else {
                        mXWalkView.evaluateJavascript("javascript:player.getRecordTime()", new com.tencent.smtt.sdk.ValueCallback<String>(){
                            @Override
                            public void onReceiveValue(String s) {
                                getRecordTime(s);
                            }
                        });
                    }
                    if (!mRecorder.isPausing()) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                // Shown for a zip or OSS upload failure; the sending dialog is closed first but
                // the activity stays open.
                case 2:
                    dialogDismiss();
                    new SimplealertDialog(p403recorder_n.this, R.string.dialog_default_title,
                            R.string.dialog_content_network_err, R.string.commonui_ok)
                            .show();
                    break;
                // Posted by a successful startRecord and starts the polling loop of code 1 one
                // second later.
                case 3:
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 4:
                    mRecorder.pause();
                    break;
                case 5:
                    uploadP403((String)msg.obj);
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

    /**
     * Sent with uploadMini and questionAgain; setUploadOption sets it from the page.
     */
    boolean hasMedia = false;

    /**
     * Expects a JSON array whose first object holds hasMedia and refFiles, as in
     * [{"hasMedia":true,"refFiles":[]}]. Parsing stops at the first error, so if hasMedia parses
     * but refFiles is missing, hasMedia changes while refFiles keeps its old value.
     */
    @JavascriptInterface
    public void setUploadOption(String $) {
        Log.d("xx", "setUploadOption:" + $);
        try {
            JSONArray array = new JSONArray($);
            JSONObject object = array.getJSONObject(0);
            hasMedia = object.getBoolean("hasMedia");
            refFiles = object.getJSONArray("refFiles").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters the result receiver and stops the recorder; both may be null if the activity
     * closes before onCreate or prepareRecord created them.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mRecorder != null) {
            mRecorder.stop();
        }

        super.onDestroy();
    }

    /**
     * Paths outside the work root return "". Each line is prefixed with "\n" and the first
     * character is dropped afterwards, so lines "a" and "b" come back as "a\nb" and a trailing
     * line break is lost. A read error returns whatever was read so far.
     */
    @JavascriptInterface
    public String readFile(String fileName) {
        if (!inWork(fileName)) return "";
        StringBuffer buffer = new StringBuffer();
        String readLine = "";
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        try {
            fr = new FileReader(fileName);
            bufferedReader = new BufferedReader(fr);
            while ((readLine = bufferedReader.readLine()) != null) {
                buffer.append("\n").append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fr);
            IOStream.closeStream(bufferedReader);
        }

        String ret = buffer.toString();
        if (ret.length() > 0) {
            ret = ret.substring(1);
        }

        return ret;
    }

    /**
     * The title and fullscreen flags are set before super.onCreate and setContentView, because
     * window features must be requested before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        this.context = this;
        mPictureProcess = new PictureProcess(context);

        this.setContentView(R.layout.activity_p403recorder_n);

        // Receives the result of the question and reply calls made in create_qa_http: success sets
        // RESULT_OK and closes, and error shows a toast and closes. Both close the sending dialog
        // first.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = intent.getAction();
                if (intentAction.equals("get_qa_success")) {
                    dialogDismiss();
                    Log.d("xx", "create qa su");
                    p403recorder_n.this.setResult(RESULT_OK);
                    finish();
                } else if (intentAction.equals("get_qa_error")) {
                    ToastUtil.showShort(p403recorder_n.this, R.string.dialog_content_network_err);
                    dialogDismiss();
                    finish();
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_qa_error");
        intentFilter.addAction("get_qa_success");
        // Registered with a permission string, so only broadcasters holding that permission reach
        // this receiver; onDestroy unregisters it.
        registerReceiver(receiver, intentFilter, "com.briretix.P_yxt", null);

        // A non-empty zyImagePath switches on the zy behaviour: mkdirSync copies the image,
        // onPageFinished starts its crop, and uploadP403 takes the upime branch.
        zyImagePath = getIntent().getStringExtra("zyImagePath");
        if (!TextUtils.isEmpty(zyImagePath)) {
            isRecordZyUpime = true;
        }

        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_QA);
        dirId = getIntent().getStringExtra(EXTRA_DIR_ID);
        topic = getIntent().getStringExtra(EXTRA_TOPIC);
        newZyId = getIntent().getStringExtra("zyId");
        isZYJ = getIntent().getBooleanExtra(ISZYJ, false);
        fileId = getIntent().getStringExtra("fileId");
        isAssignUpime = getIntent().getBooleanExtra("assignUpime", false);
        isPunchClock = getIntent().getBooleanExtra("punch_clock",false);
        fileName = getIntent().getStringExtra(MY_FILE_NAME);

        // Normalised to "" so that recorderInit can leave fileId out with a single emptiness
        // check.
        if (fileId == null) {
            fileId = "";
        }

        // The WebView is built only when every requested permission is granted; a partial grant or
        // a denial closes the activity with a toast.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initWebview();
                        } else {
                            ToastUtil.showShort(p403recorder_n.this, "同意权限才能继续操作");
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showShort(p403recorder_n.this, "同意权限才能继续操作");
                        finish();
                    }
                });
    }

    /**
     * Runs only after the permissions are granted. The work folder and the extras read by
     * initReply are set right after init returns, while the page itself is loaded later, in
     * onCompleted.
     */
    private void initWebview() {
        mXWalkView = new WebViewWrapper();
        mXWalkView.setWebContentsDebuggingEnabled(true);

        mXWalkView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                LinearLayout layout = (LinearLayout)findViewById(R.id.activity_main);
                layout.addView(mXWalkView.getWebView(), LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                mXWalkView.setJavaScriptEnabled(true);
                mXWalkView.setProperty();
                // File URLs may not read other origins; the page reaches the file system only
                // through the bridge methods of this class.
                mXWalkView.setAllowUniversalAccessFromFileURLs(false);
                hasContent = false;
                mXWalkView.addJavascriptInterface(p403recorder_n.this, "p403");
                mXWalkView.addJavascriptInterface(p403recorder_n.this, "upimeBridge");
                mXWalkView.addJavascriptInterface(p403recorder_n.this, "upimeNative_");

                // The role letter "t" or "s" selects the page URL, and teachers or assistants on a
                // pad also add deviceType=androidPad.
                String path = SingleUrlGetter.p403recorder(mainApplication.isTeacherOrAssistant() ? "t" : "s");
                if (mainApplication.isTeacherOrAssistant() && mainApplication.isPad()) {
                    path += "&deviceType=androidPad";
                }
                mXWalkView.loadUrl(path);
                handler.sendEmptyMessageDelayed(0, 100);
            }

            // Marks the page as ready, which releases any queued A_PREPAREIMG messages. When a zy
            // image was supplied, its crop is started 500 ms later through START_CROP_IMAGE.
            @Override
            public void onPageFinished() {
                web_ready = true;
                if (!TextUtils.isEmpty(zyImagePath)) {
                    handler.sendEmptyMessageDelayed(START_CROP_IMAGE, 500);
                }
            }
        });
        mXWalkView.init(this);

        initReply();
        long time = new Date().getTime();
        // A folder named by the current milliseconds; an existing entry with that name is deleted
        // first and the folder is then created.
        workPath = mainApplication.getPathQA() + time;
        File file = new File(workPath);
        if (file.exists()) {
            file.delete();
        }

        file.mkdirs();
    }

    /**
     * downloadImg fills these fields and its worker thread and crop launch read them back; the
     * CROP_IMAGE result passes detail_path to process.
     */
    String url = "";
    String path = "";
    String detail_path = "";

    @JavascriptInterface
    public void downloadImg(String json) {
        JSONArray array;
        try {
            array = new JSONArray(json);
            // Only the first element of the JSON array is used as the download URL.
            url = array.get(0).toString();

            // getDir returns the app-private directory for "myFile", and both files have fixed
            // names, so every call overwrites the same download and crop output.
            path = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/test.jpg";
            detail_path = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/detail_path.jpg";

            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            File file_two = new File(detail_path);
            if (!file_two.exists()) {
                file_two.createNewFile();
            }


        } catch (Exception e) {
            Log.e("xxxxx", e.toString());
        }

        // The download runs on a new thread; on success, UCrop crops the downloaded file into
        // detail_path on the UI thread, and on failure a network toast appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.downloadWithProgress(url, path, new Http.DownloadProgress() {
                    @Override
                    public void progress(int percent) {

                    }

                    @Override
                    public void success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UCrop uCrop = new UCrop(Uri.fromFile(new File(path)));
                                uCrop = uCrop.output(Uri.fromFile(new File(detail_path)));
                                Intent intent = uCrop.getIntent(p403recorder_n.this);
                                startActivityForResult(intent, CROP_IMAGE);
                            }
                        });

                    }

                    @Override
                    public void error() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showNetErrorShort(mContext);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    // 裁剪 zyImagePath 指向的图片，裁剪结果作为批注图片插入
    private void pizhuInsertImage() {
        // Reads zyImagePath from the intent again and crops it into a fixed file in the private
        // "myFile" directory; the PIZHU_CROP result passes that file to process.
        zyImagePath = getIntent().getStringExtra("zyImagePath");

        if (!TextUtils.isEmpty(zyImagePath)) {
            pizhuInsertImagePath = getDir("myFile", MODE_PRIVATE).getAbsolutePath() + "/pizhuInsertImagePath.jpg";
            File f = new File(pizhuInsertImagePath);
            try {
                if (!f.exists()) {
                    f.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            UCrop uCrop = new UCrop(Uri.fromFile(new File(zyImagePath)));
            uCrop = uCrop.output(Uri.fromFile(f));
            Intent intent = uCrop.getIntent(p403recorder_n.this);
            startActivityForResult(intent, PIZHU_CROP);
        }
    }

    /**
     * Replies on the UI thread by calling window.__record_callback with the command string taken
     * from the first array element. For data ["init"], the page receives
     * __record_callback("init",{"recordDirPath":workPath,...}), where each key is left out when
     * its value is empty. Any parsing error is ignored and sends no reply.
     */
    @JavascriptInterface
    public void recorderInit(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YXTLog.d(TAG, "recorderInit 接收数据 " + data);
                Log.e("测试数据", data);
                try {
                    JSONArray array = new JSONArray(data);
                    String cmd = array.getString(0);
                    JSONObject object = new JSONObject();
                    if (!TextUtils.isEmpty(workPath)) {
                        object.put("recordDirPath", workPath);
                    }
                    if (!TextUtils.isEmpty(fileId)) {
                        object.put("fileId", fileId);  //fileId 非必传
                    }

                    mXWalkView.evaluateJavascript("javascript:window.__record_callback(\""
                            + cmd + "\"," + object.toString() + ");", null);
                    YXTLog.d(TAG, "recorderInit 发送数据 javascript:window.__record_callback(\""
                            + cmd + "\"," + object.toString() + ");");

                    Log.e("测试数据", object.toString());
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public String getName() {
        return "微课录制";
    }

    /**
     * The screen is fixed to sensor landscape, whichever side the device is turned to.
     */
    @Override
    public void screenOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Every way out (Back dialog, broadcasts, upload routes, permission refusal, close from the
     * page) goes through here, so the QA entity's lock is released whenever one was passed in.
     */
    @Override
    public void finish() {
        if (qaEntity != null) {
            mQaDetailLockViewModel.unlockQaDetailEntity(qaEntity.getThread().getId());
        }
        super.finish();
    }

    /**
     * Intent extras give the defaults: 0 for qaId, groupId and studentId, and -1 for teacherId,
     * courseId and askType. When a QA entity is passed in, its thread values replace the ids, dir,
     * group and topic, but not courseId or askType.
     */
    private void initReply() {
        qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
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
     * A single ".temp" path is quoted and sent unchanged. Otherwise GIFs are kept apart and sent
     * uncompressed, and the other pictures are compressed into the app files directory first. For
     * ["/a/x.gif","/b/y.jpg"], gifPath becomes "\"/a/x.gif\"" and the message carries gifPath +
     * "," plus the compressed result.
     */
    private void process(List<String> outputs) {

        if (outputs.size() == 1 && outputs.get(0).endsWith(".temp")) {

            Message msg = handler.obtainMessage(A_PREPAREIMG, "\"" + outputs.get(0) + "\"");
            handler.sendMessage(msg);

        } else {
            String wpath = mContext.getFilesDir().getAbsolutePath();
            List<String> ikePics = new ArrayList<String>();
            List<String> gifPics = new ArrayList<String>();
            for (String path : outputs) {
                // Only the exact suffixes ".gif" and ".GIF" count as GIFs; other spellings go
                // through compression.
                if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                    gifPics.add(path);
                } else {
                    ikePics.add(path);
                }
            }
            // gifPath is a field that the compression callback reads when it runs, not a copy made
            // here.
            gifPath = new StringBuilder();
            if (gifPics.size() != 0) {
                int size = gifPics.size();
                for (int i = 0; i < size; i++) {
                    if (i != size - 1) {
                        gifPath.append("\"" + gifPics.get(i) + "\","); //表情包特殊处理，表情包不进行大小压缩
                    } else {
                        gifPath.append("\"" + gifPics.get(i) + "\"");
                    }
                }
            }

            final int imageCount = ikePics.size();
            if (imageCount != 0) {
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, wpath, ikePics, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String path) {
                        // One compressed picture is sent alone or after the GIF list. For several
                        // pictures, the comma-split rejoin produces the same string as path, and
                        // it is used only when there are no GIFs.
                        if (imageCount == 1) {
                            Message msg = handler.obtainMessage(A_PREPAREIMG, gifPath.length() != 0 ? gifPath.toString() + "," + path : path);
                            handler.sendMessage(msg);
                        } else {
                            StringBuilder realPaths = new StringBuilder();
                            String[] paths = path.split(",");
                            for (int i = 0; i < paths.length; i++) {
                                if (i != paths.length - 1) {
                                    realPaths.append(paths[i] + ",");
                                } else {
                                    realPaths.append(paths[i]);
                                }
                            }
                            if (gifPath.length() != 0) {
                                Message msg = handler.obtainMessage(A_PREPAREIMG, gifPath.toString() + "," + path);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage(A_PREPAREIMG, realPaths.toString());
                                handler.sendMessage(msg);
                            }
                        }
                    }
                });
            } else {
                // With no pictures left to compress, only the quoted GIF list is sent.
                Message msg = handler.obtainMessage(A_PREPAREIMG, gifPath.toString());
                handler.sendMessage(msg);
            }
        }
    }

    StringBuilder gifPath = new StringBuilder();

    /**
     * Asks the page to stop a recording that is running, unless a picker is open; the page's
     * stopRecord then pauses the recorder. The pause flag records that this happened here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mRecorder != null && !mRecorder.isPausing() && !getpic) {
            pause = true;
            mXWalkView.evaluateJavascript("javascript:player.stopRecord();", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts through the page only when onPause stopped the recording and the recorder is
        // still pausing, so a recording the user paused is left paused.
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

    int upimeDuration = 0;

    /**
     * All four calls send the thumbnail written by saveThumbnail and the duration in seconds from
     * getUpimeDuration. A qaId of 0 means a new question asked by the current user. Replies from a
     * teacher or assistant use teacherReply, and any other non-zero qaId uses questionAgain.
     */
    public void create_qa_http(String url_qa) {
        String path_img = mainApplication.getPathQA() + "thumbnail.jpg";
        int duration = upimeDuration;
        String filePath = url_qa;

        String token = mainApplication.getToken();

        if (mode == MODE_MINI) {
            DataService.getService().uploadMini(token, dirId, duration, topic, filePath, path_img, hasMedia, refFiles);
        } else {
            if (qaId == 0) {
                studentId = mainApplication.getBriretixUserId();
                // 我要提问
                DataService.getService().askQuestion(token, 0, duration, topic, teacherId,
                        studentId, groupId, filePath, path_img, askType, courseId);
            } else if (qaId != 0 && mainApplication.isTeacherOrAssistant()) {
                // 老师回复
                DataService.getService().teacherReply(mainApplication.getToken(), 1, dirId, duration,
                        studentId, qaId, topic, filePath, path_img);
            } else {
                // 追加-提问老师回复
                DataService.getService().questionAgain(mainApplication.getToken(), 0, duration, qaId,
                        teacherId, filePath, path_img, hasMedia, refFiles);
            }
        }

    }

    /**
     * Set in onCreate when a zyImagePath extra is present; read by copyZyImage and uploadP403.
     */
    boolean isRecordZyUpime;

    public void newZyPublishAnswer(String fileUrl, int duration) {
        String img = this.mainApplication.getPathQA() + "thumbnail.jpg";
        DataService.getService().publishAnswer(this.mainApplication.getToken(), fileUrl, img, this.newZyId, duration);
    }

    /**
     * startTime is the current time at upload, and the size comes from getSize on the local zip
     * path, which gives -1 if that file is missing.
     */
    public void newZyInsertUpime(String fileUrl, int duration, boolean isAssignUpime) {
        long startTime = System.currentTimeMillis();
        DataService.getService()
                .uploadZyUpime(this.mainApplication.getToken(), duration, getSize(fileUrl), "", startTime, false, fileUrl, "", isAssignUpime);
    }

    private void punchClockUpime(String fileUrl, int duration, boolean isAssignUpime){
        String img = this.mainApplication.getPathQA() + "thumbnail.jpg";
        DataService.getService().punchClockUploadUpime(mainApplication.getToken(), duration, false, fileUrl, "", img);
    }


    /**
     * Chooses the route from the extras. A non-null newZyId publishes an answer, either directly
     * or through an OSS upload of fileDir. Upime recordings go to the punch-clock, zy-insert or
     * OSS routes and close right away. Everything else goes to create_qa_http and waits for the
     * broadcasts.
     */
    private void uploadP403(final String fileUrl) {
        YXTLog.d(TAG, "uploadP403");
        if (newZyId != null) {
            if (this.isZYJ) {
                newZyPublishAnswer(fileUrl, upimeDuration);
                dialogDismiss();
                finish();
                return;
            }

            Log.e("路径xxxx", this.fileDir + "\n" + this.mainApplication.getPathQA() + "thumbnail.jpg");
            // An empty cover.jpg is created in the zipped folder before the OSS upload whenever it
            // is missing.
            String path = this.fileDir + "/cover.jpg";
            File f = new File(path);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (Exception e) {

                }
            }
            ZySendToOSSUtil.teacherGetUploadToken(ZySendToOSSUtil.getTeacherReq(1,
                    2, this.newZyId, this.fileId), this.fileDir, new ZySendToOSSUtil.SendSucceed() {
                @Override
                public void succeed(String url, String thumbnail, ArrayList<Map<String, Object>> res) {
                    DataService.getService().publishAnswerOSS(mainApplication.getToken(), url,
                            mainApplication.getPathQA() + "thumbnail.jpg", newZyId, upimeDuration, thumbnail);
                    runOnUiThread(() -> {
                        dialogDismiss();
                        finish();
                    });
                }

                @Override
                public void fail() {
                    // On an OSS failure the sending dialog closes and an error dialog appears, but
                    // the activity stays open.
                    handler.sendEmptyMessage(2);
                }
            });
            return;
        } else if (isRecordZyUpime || isAssignUpime) {
            if(isPunchClock){
                punchClockUpime(fileUrl,upimeDuration,isAssignUpime);
            }else if (this.isZYJ) {
                newZyInsertUpime(fileUrl, upimeDuration, isAssignUpime);
            } else {
                // The thumbnail is copied into the folder as cover.jpg before upimeOSS uploads it.
                // The activity closes right after the upload starts, without waiting for its
                // callbacks.
                String ossPath = this.fileDir + "/cover.jpg";
                File f = new File(ossPath);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (Exception e) {

                    }
                }
                copyFile(mainApplication.getPathQA() + "thumbnail.jpg", this.fileDir + "/cover.jpg");
                Log.e("路径2131241", this.fileDir + "\n" + this.mainApplication.getPathQA() + "thumbnail.jpg");
                UpLoadHeadUtils.upimeOSS(this.fileDir, new UpLoadHeadUtils.SendInterface() {
                    @Override
                    public void oldMethod(String pathOnServer) {
                    }
                    @Override
                    public void succeed(String url, String thumbnail) {
                        DataService.getService().uploadZyUpimeOSS(mainApplication.getToken(), upimeDuration
                                , getSize(fileUrl), fileName , System.currentTimeMillis(), false,
                                url, "" , isAssignUpime, thumbnail);
                    }

                    @Override
                    public void fail() {
                        YXTLog.d(TAG, "upime发布答案上传失败");
                    }
                });
            }
            dialogDismiss();
            finish();
            return;
        }

        // Only the question and reply routes reach this point; the activity then stays open until
        // the receiver in onCreate handles a result broadcast.
        create_qa_http(fileUrl);
    }

    /**
     * The thumbnail goes to the fixed name thumbnail.jpg under getPathQA(), which every upload
     * route reads.
     */
    private void saveThumbnail(String base64) {
        this.writeFileSyncBase64(mainApplication.getPathQA() + "thumbnail.jpg", base64);
    }

    /**
     * Order matters: the recorder is stopped so that the MP3 is complete, then its duration is
     * stored in upimeDuration, and only then does uploadP403 run, because each route sends that
     * value.
     */
    private void createQA(final String filePath) {
        dialog = CustomProgressDialog.getMyDialog(this, R.string.sending, true);
        dialog.show();

        if (mRecorder != null) {
            mRecorder.stop();
        }

        getUpimeDuration();
        uploadP403(filePath);
    }

    /**
     * Prepares a MediaPlayer on recorderPath and converts milliseconds to whole seconds by integer
     * division, so 65432 ms becomes 65. On an IOException the previous value is kept, which is 0
     * the first time. The player is released in every case.
     */
    void getUpimeDuration() {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recorderPath);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            upimeDuration = duration / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
    }

}
