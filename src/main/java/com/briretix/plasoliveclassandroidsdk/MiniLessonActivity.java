/*
 * Hosts the board in landscape for recording a mini lesson, gives it the start parameters from
 * getUpimeParams and reacts to its messages. init subscribes to two kinds of message. Exec events
 * go to onExecEvent, which routes them to image, file, screenshot and refresh actions or to the
 * mini-lesson listener held in Globals. Recorder changes reach that listener only when it is an
 * IMiniLessonListener2. A finished lesson is kept so that finish() can hand its path and record id
 * back to the caller, and on destroy the listener and board config are cleared from Globals before
 * the listener hears onClosed.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.briretix.Globals;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MiniLessonMessage;
import cn.briretix.upime.IMiniLessonListener;
import cn.briretix.upime.IMiniLessonListener2;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plogger.upime.UpimeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a mini lesson on the board. The board reports drafts, the finished lesson and the exit
 * as exec events (3000); the lesson's listener hears each of them.
 */
public class MiniLessonActivity extends BaseUpimeActivity {
    /**
     * Intent extras read by getUpimeParams: the save path, the topic and the record type, which
     * defaults to 0 when absent.
     */
    public static final String EXTRA_SAVE_PATH = "extra_save_path";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_RECORD_TYPE = "extra_record_type";
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only by the finish-record event and read by finish() to build the activity result; stays
     * null if the lesson was never finished.
     */
    private LessonInfo finishedLesson;

    @Override
    protected void initExtra() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.activity_upime_prepare_lesson);
        // The same container id is returned by getPreviewContainer, so previews appear where the
        // board is shown.
        setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);
        // One subscription serves both message keys given at its end, and the callback tells them
        // apart by message class.
        MessageCenter.INSTANCE.subscribe(this, (message, result) -> {
            if (message instanceof ExecEventMessage) {
                onExecEvent((ExecEventMessage) message);
            } else if (message instanceof MiniLessonMessage && message.getType() != null
                    && message.getType() == MessageCenterKt.CMD_RECORDER_CHANGED) {
                // The type is checked for null before the comparison, so a recorder message
                // without a type is ignored rather than compared; plain IMiniLessonListener
                // instances never hear content changes.
                IMiniLessonListener listener = Globals.INSTANCE.getMiniLessonListener();
                if (listener instanceof IMiniLessonListener2) {
                    ((IMiniLessonListener2) listener).onContentChange();
                }
            }
            return false;
        }, new CtrlMessageKey(MessageCenterKt.CMD_EXEC_EVENT, ExecEventMessage.class), new CtrlMessageKey(MessageCenterKt.CMD_RECORDER_CHANGED, MiniLessonMessage.class));
    }

    private void onExecEvent(ExecEventMessage ee) {
        // The code is boxed, and a missing code returns here before the switch would unbox it and
        // throw.
        Integer code = ee.getEventCode();
        if (code == null) {
            return;
        }
        // Read once per event; it may be null, and only the draft and finish cases use it, each
        // checking for null first.
        IMiniLessonListener listener = Globals.INSTANCE.getMiniLessonListener();
        switch (code) {
            case ExecEventMessage.CAMERA:
                insertImageFromCamera(ee.getImageDstType());
                break;
            case ExecEventMessage.ALBUM:
                insertImageFromGallery(ee.getImageDstType(), ee.getMaxPicNumber());
                break;
            case ExecEventMessage.LOCAL_FILE:
                insertLocalFile();
                break;
            case ExecEventMessage.CLOUD_FILE:
                if (Globals.INSTANCE.getResourceProvider() != null) {
                    // Only a checkAi of exactly 1 passes true; 0 or any other value passes false.
                    // Nothing happens when no resource provider is set.
                    Globals.INSTANCE.getResourceProvider().showResourceCenter(ee.getCheckAi() == 1);
                }
                break;
            case ExecEventMessage.SHOT_PIC:
                insertScreenShot();
                break;
            case ExecEventMessage.REFRESH_UPIME:
                refreshUpime();
                break;
            case ExecEventMessage.SAVEDRAFT_RECORD:
                if (listener != null && ee.getLessonInfo() != null) {
                    // A draft is reported only when both a listener and lesson info exist; the raw
                    // info is parsed anew for each event.
                    listener.onDraftSaved(LessonInfo.parse(ee.getLessonInfo()));
                }
                break;
            case ExecEventMessage.FINISH_RECORD:
                if (ee.getLessonInfo() != null) {
                    // The parsed lesson is kept even without a listener, so finish() can still
                    // return its path and record id.
                    finishedLesson = LessonInfo.parse(ee.getLessonInfo());
                    if (listener != null) {
                        listener.onFinished(finishedLesson);
                    }
                }
                break;
            case ExecEventMessage.QUIT_RECORD:
                // Goes through the overridden finish(), which attaches the finished lesson's
                // result if one was recorded.
                finish();
                break;
        }
    }

    @Override
    protected Map<String, Object> getUpimeParams() {
        Map<String, Object> map = new HashMap<>();
        Intent intent = getIntent();
        String savePath = intent.getStringExtra(EXTRA_SAVE_PATH);
        map.put("name", Globals.INSTANCE.getUserName());
        // Only the host name of the configured host URL is passed, without scheme, port or path.
        map.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());
        map.put("dimension", "1280x720");
        map.put("screenWidth", screenWidthInDp);
        map.put("screenHeight", screenHeightInDp);
        map.put("recorderType", intent.getIntExtra(EXTRA_RECORD_TYPE, 0));
        // One save path fills both draftPath and dirName; without the extra neither key is set.
        if (savePath != null) {
            map.put("draftPath", savePath);
            map.put("dirName", savePath);
        }
        if (intent.getStringExtra(EXTRA_TOPIC) != null) {
            map.put("topic", intent.getStringExtra(EXTRA_TOPIC));
        }
        // A skinId of -1 picks the default theme with no skin id; any other value goes to the
        // theme, and setSkinId below receives the value either way.
        if (skinId == -1) {
            SkinHelper.setDefaultTheme(map);
        } else {
            SkinHelper.setDefaultTheme(map, skinId);
        }
        SkinHelper.setSkinId(this, skinId);
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        // Optional config entries are added after the fixed entries above and before
        // supportCloudDiskType.
        if (upimeConfig != null) {
            upimeConfig.addConfigToMap(map);
        }
        map.put("supportCloudDiskType", Globals.INSTANCE.supportCloudDiskType());
        UpimeLog.i(TAG, "UpimeParams: " + map);
        return map;
    }

    @Override
    protected View getPreviewContainer() {
        return findViewById(R.id.fl_container_w);
    }

    /**
     * PDFs open in the board's own preview.
     */
    @Override
    protected void pdfPreview(UpimeObject object) {
        previewPdfInFlutter(object);
    }

    @Override
    public void finish() {
        // Without a finished lesson no result is set here, so the caller gets the activity's
        // default canceled result.
        if (finishedLesson != null) {
            Intent data = new Intent();
            data.putExtra("extra_path", finishedLesson.path);
            data.putExtra("extra_record_id", finishedLesson.recordId);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is read before Globals is cleared, so it still hears onClosed after its
        // global reference is dropped and after super.onDestroy has run.
        IMiniLessonListener listener = Globals.INSTANCE.getMiniLessonListener();
        Globals.INSTANCE.setUpimeConfig(null);
        Globals.INSTANCE.setMiniLessonListener(null);
        super.onDestroy();
        if (listener != null) {
            listener.onClosed();
        }
    }
}
