/*
 * Hosts the lesson-preparation board, a Flutter module, inside a landscape activity built on
 * BaseUpimeActivity. init sets the layout, starts the module with a parameter map, attaches its
 * fragment once and then subscribes to exec events. Each event is sent on to camera, album, file
 * or screenshot insertion, refresh, cloud resources, board saving or exit. Back press does not
 * close the activity: it sends an exit request, and the activity finishes only on a PREPARE_EXIT
 * event. On destroy it resets the global meeting config and drops the prepare-lesson listener.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.server.req.control.ExecStateRequest;
import cn.briretix.server.req.dealtool.RecordPrepareLessonRequest;
import cn.briretix.upime.IBoardCallback;
import cn.briretix.upime.IPrepareLessonListener;
import cn.briretix.upime.UpimeBoardData;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.control.UploadLogManager;
import com.briretix.plogger.upime.UpimeLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PrepareLessonActivity extends BaseUpimeActivity {
    protected FrameLayout flPdfContainer;
    /**
     * getClass() gives the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setContentView(R.layout.activity_upime_prepare_lesson);
        setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);
        initObserver();
    }

    @Override
    protected void setupBaseUimpeUI(int toolbarId, int contentId) {
        // Once a fragment exists, a repeated call neither restarts the module nor replaces the
        // fragment.
        if (upimeFragment != null) {
            return;
        }

        // The parameter map reaches the module before its UI fragment is built.
        flutterModule.startUpime(getUpimeParams());
        upimeFragment = flutterModule.buildUI();

        // The transaction is skipped once the fragment manager is destroyed.
        // commitAllowingStateLoss still commits after state has been saved, so the change may be
        // lost if that state is restored.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(contentId, upimeFragment).commitAllowingStateLoss();
        }
    }

    private void sendExitToFlutter() {
        // Sends an exit request with the success code; the activity itself closes only when the
        // PREPARE_EXIT event comes back through initObserver.
        new RecordPrepareLessonRequest("exitPrepareLesson",
                RecordPrepareLessonRequest.CODE_SUCCESS).send();
    }


    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }


    @Override
    protected Map<String, Object> getUpimeParams() {
        UpimeLog.d(TAG, "getUpimeParams");
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("meetingType", "public");
        maps.put("taskId", Globals.INSTANCE.getMeetingId());
        String userName = Globals.INSTANCE.getUserName();
        maps.put("name", userName);
        maps.put("userName", userName);
        // Only the host part of the configured URL is sent as env; the scheme, port and path are
        // dropped.
        String host = Uri.parse(Globals.INSTANCE.getHost()).getHost();
        maps.put("env", host);
        // The board size is fixed, while the screen size in dp comes from the base activity.
        maps.put("dimension", "1280x720");
        maps.put("screenWidth", screenWidthInDp);
        maps.put("screenHeight", screenHeightInDp);

        if (upimeConfig != null) {
            upimeConfig.addConfigToMap(maps);
        }

        // Put after the config entries are added, so this key always holds the Globals value even
        // if the config also set it.
        maps.put("supportCloudDiskType", Globals.INSTANCE.supportCloudDiskType());

        UpimeLog.i(TAG, "UpimeParams: " + maps);

        return maps;
    }

    @Override
    protected void initExtra() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onBackPressed() {
        UpimeLog.d(TAG, "onBackPressed.");
        sendExitToFlutter();
    }

    private void exitPrepareLesson() {
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        File logDir = FlutterModule.Companion.getMODULE().getSDKLogDir();
        // Logs are uploaded only when the config enables it and a log directory exists. The
        // application context is used because this activity finishes next.
        if (upimeConfig != null && upimeConfig.getEnableUploadLog() && logDir != null) {
            UploadLogManager.Companion.getInstance().start(getApplicationContext(),
                            logDir.getAbsolutePath());
        }
        finish();
        // finish() only schedules the teardown, so onDestroy has not yet cleared the listener when
        // it is read here.
        if (Globals.INSTANCE.getPrepareLessonListener() != null) {
            Globals.INSTANCE.getPrepareLessonListener().onPrepareLessonExited();
        }
    }

    private void initObserver() {
        // Only exec-event messages of type ExecEventMessage are delivered; the handler returns
        // false for each one.
        MessageCenter.INSTANCE.subscribe(this, (message, object) -> {
            if (message instanceof ExecEventMessage) {
                ExecEventMessage ee = (ExecEventMessage) message;
                int eventCode = ee.getEventCode();
                int imageDstType = ee.getImageDstType();
                int maxPicNumber = ee.getMaxPicNumber();
                Map<String, Object> savePrepareMap = ee.getLessonInfo();

                switch (eventCode) {
                    case ExecEventMessage.CAMERA:
                        insertImageFromCamera(imageDstType);
                        break;
                    case ExecEventMessage.ALBUM:
                        insertImageFromGallery(imageDstType, maxPicNumber);
                        break;
                    case ExecEventMessage.LOCAL_FILE:
                        insertLocalFile();
                        break;

                    case ExecEventMessage.BUG_REPORT:
                        Toast.makeText(this, R.string.android_problem_upload_success, Toast.LENGTH_SHORT).show();
                        break;
                    case ExecEventMessage.SHOT_PIC:
                        insertScreenShot();
                        break;
                    case ExecEventMessage.SCREEN_SHOT_TO_ALBUM:
                        // Both screenshot variants set a base-class flag, and the test variant
                        // also sets its index, before calling the same insertScreenShot.
                        isScreenToAlbum = true;
                        insertScreenShot();
                        break;
                    case ExecEventMessage.SCREEN_TO_TEST:
                        isScreenToTest = true;
                        screenTestIndex = ee.getScreenTestIndex();
                        insertScreenShot();
                        break;
                    case ExecEventMessage.REFRESH_UPIME:
                        refreshUpime();
                        break;
                    case ExecEventMessage.CLOUD_FILE:
                        if (Globals.INSTANCE.getResourceProvider() != null) {
                            // A checkAi of exactly 1 becomes true, and any other value becomes
                            // false. Nothing happens when no resource provider is registered.
                            Globals.INSTANCE.getResourceProvider().showResourceCenter(ee.getCheckAi() == 1);
                        }
                        break;
                    case ExecEventMessage.UPIME_BOARD_SAVE:
                        onUpimeBoardSave(savePrepareMap);
                        break;
                    case ExecEventMessage.PREPARE_EXIT:
                        exitPrepareLesson();
                        break;
                }
            }
            return false;
        }, new MessageKey[]{new CtrlMessageKey(MessageCenterKt.CMD_EXEC_EVENT, ExecEventMessage.class)});
    }

    /**
     * Hands the saved board data to the prepare-lesson listener and reports the save result back.
     */
    private void onUpimeBoardSave(Map<String, Object> lessonInfo) {
        // Null lesson info is only logged, and no save result is reported back in that case.
        if (lessonInfo != null) {
            UpimeBoardData boardData = UpimeBoardData.parse(lessonInfo);
            UpimeLog.i(TAG, "PrepareLessonActivity onUpimeBoardSave lesson." + boardData);
            IPrepareLessonListener prepareLessonListener = Globals.INSTANCE.getPrepareLessonListener();
            if (prepareLessonListener != null) {
                UpimeLog.i(TAG, "Notify upime board saved event");
                // The listener is called through the handler, and its results are sent from
                // runOnUiThread, so it may call back from any thread.
                handler.post(() -> prepareLessonListener.onUpimeBoardSaved(this, boardData, new IBoardCallback() {
                    @Override
                    public void onSaveSuccess() {
                        UpimeLog.i(TAG, "PrepareLessonActivity onUpimeBoardSave successfully.");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new RecordPrepareLessonRequest("savePrepareResult",
                                        RecordPrepareLessonRequest.CODE_SUCCESS).send();
                            }
                        });
                    }

                    @Override
                    public void onSaveFailed(String s) {
                        UpimeLog.i(TAG, "PrepareLessonActivity onUpimeBoardSave failed : " + s);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecordPrepareLessonRequest request = new RecordPrepareLessonRequest("savePrepareResult",
                                        RecordPrepareLessonRequest.CODE_EXCEPTION);
                                // On failure the listener's message goes back as the reason,
                                // together with the exception code.
                                request.reason = s;

                                request.send();
                            }
                        });
                    }
                }));
            }
        } else {
            UpimeLog.e(TAG, "onPrepareSave is null.");
        }
    }

    @Override
    protected void onDestroy() {
        UpimeLog.i(TAG, "PrepareLessonActivity onDestroy.");
        // Globals is a shared singleton, so clearing the listener stops it from being called after
        // this activity is gone.
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setPrepareLessonListener(null);
        super.onDestroy();

    }

    @Override
    protected void onPrepareCamera() {
        UpimeLog.d(TAG, "onPrepareCamera.");
    }

    @Override
    protected void onFinishCamera() {
        ExecStateRequest request = new ExecStateRequest(21);
        request.send();
    }

    @Override
    public void resolveWordAndExcel(UpimeObject object) {
        // Info that is not a String is ignored. A path starting with "http", which includes https,
        // only shows an unsupported-type toast, and any other path goes to the preview.
        if (!(object.info instanceof String)) {
            return;
        }

        if (((String) object.info).startsWith("http")) {
            Toast.makeText(this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
        } else {
            pdfPreview(object);
        }
    }

    @Override
    protected void pdfPreview(UpimeObject object) {
        // Previews are shown by the Flutter side rather than in flPdfContainer.
        previewPdfInFlutter(object);
    }

    @Override
    public String[] getPermissions() {
        // An empty array, so this activity asks for no runtime permissions.
        return new String[0];
    }
}
