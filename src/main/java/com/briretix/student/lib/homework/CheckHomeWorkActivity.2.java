package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.CollectionFileProcess;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.ZoomLayout;
import com.briretix.student.lib.view.dialog.UploadVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Homework checking screen: annotates a submission, attaches audio and video, uploads the attached
 * videos one at a time and then sends the annotation data; progress arrives as broadcasts handled
 * in initBroadCast.
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;
    private View view;

    public ZoomLayout zoomDrawLayout;
    public ImageLayer imageLayer;
    /**
     * These are static, so the values persist across instances; the mp3 branch of
     * "checked_collection" overwrites them on every pick.
     */
    public static boolean label = false;
    public static String fileId;
    public static String location;
    public static String locationPath;

    public boolean nextSkip = false;
    private BroadcastReceiver receiver;
    private String zyId;
    private WebViewWrapper webView;
    private String nc_label;
    private List<String> listVideoIds;
    private UploadVideoDialog uploadVideoDialog;
    private String mAnnotationRootPath;
    private RelativeLayout rl_aiScan;

    private boolean isAnimating = false;
    private boolean isChecking = false;
    private TextView ai_pigai;

    private final List<VideoImageView> list_send = new ArrayList<>();
    private int index_send;

    /**
     * Registers one receiver for every action this screen reacts to; an action missing from the
     * filter below never reaches onReceive.
     */
    public void initBroadCast() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("zy_pigai_succ".equals(action)) {
                    // The submission is done, so the uploaded video ids and the local annotation
                    // files are no longer needed.
                    listVideoIds = null;
                    FileUtils.deleteFile(mAnnotationRootPath, false);
                    String pigai = intent.getStringExtra("pigai");

                    if (uploadVideoDialog != null) {
                        uploadVideoDialog.dismiss();
                    }
                    dismissLoadingDialog();
                    // The "2207" and "2205" results only show a toast and close; they never
                    // broadcast "pizhu_succ".
                    if (pigai != null && pigai.equals("2207")) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.check_tips);
                        initPaint();
                        finish();
                    } else if (pigai != null && pigai.equals("2205")) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.cannot_check);
                        initPaint();
                        finish();
                    } else {
                        Intent sendComplete = new Intent("pizhu_succ");
                        sendComplete.putExtra("data", intent.getStringExtra("pigai"));
                        // The next-item flag is inverted: nextSkip true sends 0, false sends 1.
                        sendComplete.putExtra("check_next_state", nextSkip ? 0 : 1);
                        mContext.sendBroadcast(sendComplete);

                        initPaint();

                        ToastUtil.showToastDialog(mContext, R.string.send_success);
                        // Closing 1.5 s later leaves the success dialog on screen before the
                        // activity goes.
                        new Handler().postDelayed(() -> finish(), 1500);
                    }
                } else if ("upload_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    CheckHomeWorkActivity.this.parseZyUpime(zyUpime);

                } else if ("zoom_to_origin".equals(action)) {
                    zoomDrawLayout.zoomTo(1, true);

                } else if ("checked_collection".equals(action)) {
                    CommonFileEntity entity = (CommonFileEntity) intent.getSerializableExtra("collection");
                    saveLocalFile(entity);
                    String name = entity.getName();
                    // Only all-lower or all-upper extensions match, so "clip.Mp4" goes to
                    // addCollectionVideo.
                    if (name.endsWith(".mp4") || name.endsWith(".MP4")) {
                        label = false;
                        addQuoteVideo(entity);
                    } else if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                        fileId = entity.getMyId();
                        location = entity.getLocation();
                        locationPath = entity.getLocationPath();
                        // The audio marker is placed at half the layer width, converted from px to
                        // dp.
                        int quoteAudioX = ViewUnitConversionUtil.px2dp(getApplicationContext(), imageLayer.getWidth() / 2F);
                        int time = SpUtil.INSTANCE.getMP3Duration(fileId);
                        List<Integer> list = getLeftTop(false, quoteAudioX);
                        addQuoteAudioImage(list.get(0), list.get(1), location, fileId, locationPath, time, null, null);
                    } else {
                        addCollectionVideo(entity);
                    }
                } else if ("ai_pigai_get_fail".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.unrecognize);
                    isAnimating = false;
                    rl_aiScan.setVisibility(View.GONE);
                    isChecking = false;
                } else if ("ai_pigai_get_success".equals(action)) {
                    isChecking = false;
                    ai_pigai.setText(R.string.close_ai);
                    setClose();
                    isAnimating = false;
                    rl_aiScan.setVisibility(View.GONE);
                    String data = intent.getStringExtra("data");
                    parseData(data);
                } else if ("reflect_fail".equals(action)) {
                    // 通知接口失败，暂不不pass下去。

                } else if ("reflect_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.thanks);
                    String data = intent.getStringExtra("data");
                    JSONObject result = null;
                    // If data is not valid JSON, result stays null and no callback reaches the
                    // page.
                    try {
                        result = new JSONObject(data);
                    } catch (Exception e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                    if (result != null) {
                        webView.evaluateJavascript(String.format("window.__record_callback('%s','%s');", nc_label, result.toString()), null);
                    }
                }else if("get_token_success".equals(action)){
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign = intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        // A new token restarts the queue, so the first video in list_send is
                        // always uploaded first.
                        index_send = 0;
                        VideoImageView videoImageView = list_send.get(index_send);
                        File file = new File(videoImageView.getPath());

                        JSONObject videoJson = new JSONObject();
                        videoJson.put("title", "");
                        videoJson.put("tag", "");
                        videoJson.put("desc", "");

                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, videoJson.toString(), file, MainApplication.sign);
                    } catch (Exception e) {
                        dialogDismiss();
                    }
                }else if("send_video_success".equals(action)){
                    if (uploadVideoDialog != null) {
                        uploadVideoDialog.setTip(String.format(getResources().getString(R.string.uploadTip), index_send + 1, list_send.size() + 1));
                    }
                    String s = intent.getStringExtra("sendSuccess");
                    try {
                        JSONObject jsonObject = new JSONObject(s).getJSONObject("obj");
                        String videoLocation = jsonObject.optString("location", "");
                        String locationPath = jsonObject.optString("locationPath", "");
                        String videoName = jsonObject.optString("name", "");
                        String videoId = jsonObject.optString("_id", "");
                        // An empty or missing "_id" falls back to "myId"; if both are empty, no id
                        // is recorded.
                        if (videoId.isEmpty()) {
                            videoId = jsonObject.optString("myId", "");
                        }

                        if (!TextUtils.isEmpty(videoId)) {
                            if (listVideoIds == null) {
                                listVideoIds = new ArrayList<>();
                            }
                            listVideoIds.add(videoId);
                        }

                        CmdsUtils mUtils = CmdsUtils.getInstance();
                        VideoImageView videoImageView = list_send.get(index_send);
                        videoImageView.setFileId(videoId);
                        ArrayList<String> cmds = mUtils.getCmdsById(videoImageView.getSign());
                        // Returning here leaves onReceive, so neither the next upload nor
                        // sendAnnotationData runs.
                        if (ObjectUtils.isEmpty(cmds)) {
                            return;
                        }

                        if (!ObjectUtils.isOutOfBounds(cmds, 5)) {
                            // Slot 4 of the command list becomes JSON array text, e.g.
                            // ["loc","a.mp4",12,"id1","path"].
                            String atache = "[\"" + videoLocation + "\",\"" + videoName + "\"," + videoImageView.getTime()
                                    + ",\"" + videoId + "\",\"" + locationPath + "\"]";

                            cmds.set(4, atache);
                            mUtils.setCmdsById(videoImageView.getSign(), cmds);
                        }
                    } catch (Exception e) {
                        YXTLog.e(TAG, "Parse video success exception. " + e);
                    }

                    // Uploads are chained: each success starts the next one, and after the last
                    // one the annotation data is sent.
                    if (index_send < list_send.size() - 1) {
                        index_send++;
                        VideoImageView videoImageView = list_send.get(index_send);

                        // The OSS setting is checked first; POLYV is used only otherwise, and any
                        // other mode starts no upload, which stalls the chain.
                        if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
                            OSSHelper.uploadVideoToOSS(CheckHomeWorkActivity.this, videoImageView.getPath());
                        } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                            uploadVideo(videoImageView.getPath());
                        }
                    } else {
                        sendAnnotationData();
                    }
                }else if("file get info".equals(action)){
                    int status = intent.getIntExtra("status", -1);
                    String fileId = intent.getStringExtra("fileId");
                    if (status == 0) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.examining_video);
                    } else if (status == 2) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.refuse_video);
                    } else {
                        FunctionUtil.playUpime(zyId, fileId, CheckHomeWorkActivity.this);
                    }
                }else if ("send_homework_fail".equals(action)){
                    // The dialog is closed only when index_send is negative or equals the queue
                    // size; other failures leave it open.
                    if(index_send < 0 || index_send == list_send.size()){
                        dialogDismiss();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("upload_newzy_upime");
        filter.addAction("zy_pigai_succ");
        filter.addAction("zoom_to_origin");
        filter.addAction("checked_collection");
        filter.addAction("ai_pigai_get_fail");
        filter.addAction("ai_pigai_get_success");
        filter.addAction("reflect_fail");
        filter.addAction("reflect_success");
        filter.addAction("get_token_success");
        filter.addAction("send_video_success");
        filter.addAction("file get info");
        filter.addAction("send_homework_fail");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these broadcasts.
        registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    public void saveLocalFile(CommonFileEntity entity) {
        CollectionFileProcess.saveLocalFile(CheckHomeWorkActivity.this, entity, mainApplication);
    }

    private void addQuoteVideo(CommonFileEntity entity) {
        // Integer division happens first: a 1000 px layer gives 333 * 2 = 666 px.
        int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
        List<Integer> list = getLeftTop(true, quoteVideoWidth);
        addQuoteVideoImage(list.get(0), list.get(1), entity);
    }


    /**
     * Places a video marker from a collection entry; the duration is truncated to int.
     */
    public void addCollectionVideo(CommonFileEntity entity) {
        int time = (int) entity.getDuration();
        String id = entity.getMyId();
        String location = entity.getLocation();
        String locationPath = entity.getLocationPath();
        String name = entity.getName();
        int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
        List<Integer> list = getLeftTop(true, quoteVideoWidth);
        addVideoImage(list.get(0), list.get(1), time, id, location, locationPath, null, name);
    }

    /**
     * Handles the result of adding a new video: on success its id is queued in listVideoIds and a
     * video marker is added.
     */
    public void parseZyUpime(String upimeJson) {
        try {
            JSONObject upimeobj = new JSONObject(upimeJson);

            // optInt gives 0 when "code" is absent, so a reply with no code counts as success.
            if (upimeobj.optInt("code") != 0) {
                ToastUtil.showShort(this, getString(R.string.insert_upime_error));
            } else {
                JSONObject obj = upimeobj.optJSONObject("obj");
                String upimeId = obj.optString("_id");
                int duration = obj.optInt("duration");
                String upimeLocation = obj.optString("location");
                String upimeLocationPath = obj.optString("locationPath");
                // A missing name becomes the empty string.
                String upimeName =  obj.has("name")?obj.getString("name"): "";
                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<String>();
                }
                listVideoIds.add(upimeId);
                int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
                List<Integer> list = getLeftTop(true, quoteVideoWidth);
                addVideoImage(list.get(0), list.get(1), duration, upimeId, upimeLocation, upimeLocationPath, null, upimeName);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

}
