/*
 * Audio marker view for the homework page that resolves a playable address, works out the clip
 * length and shows it in minutes and seconds. getMP3Path asks DataService for the stored path,
 * whose callback fills mp3Path, and the okhttp response carries credentials that parse turns into
 * a signed OSS address in onLinePath. The duration comes from the time field, then from a cached
 * value for fileId, and only then from MediaPlayer on a background HandlerThread. The measured
 * result is cached and reported to the activity through addAudioCmd, and background results reach
 * the UI through mainHandler.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.http.model.StsInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AudioImageView extends RelativeLayout implements Callback, DataService.GetMP3PathInterface {
    private static final String TAG = AudioImageView.class.getName();

    public String onLinePath = "";

    public File file;

    String fileId;

    String location = "";

    String locationPath = "";

    public String mp3Path = "";

    public boolean isPlaying;

    public int xPosition;

    public int yPosition;

    public String sign;

    public int pageId;

    View view;

    public boolean isLoading = false;

    ProgressBar progressBar;

    /**
     * Bound to the looper of the constructing thread, normally the main thread, and used to bring
     * callback results back to it.
     */
    private Handler mainHandler = new Handler();

    /**
     * 时长
     */
    int time;

    CheckHomeWorkActivity mActivity;

    /**
     * 子线程（计算时长）
     */
    private Handler subHandler;

    /**
     * Replaced and started on each attach and quit on detach, so subHandler, and with it
     * getDuration, works only while the view is attached.
     */
    private HandlerThread handlerThread = new HandlerThread("time");

    TextView audioText;

    ImageView audioIcon;

    ImageView audioAnimImage;

    AnimationDrawable audioAnim;

    ImageView rlAudio;

    /**
     * 自定义xml中的文本
     */
    String text;

    public AudioImageView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Reads index 0 of the AudioImageView styleable into text and recycles the array before
     * inflating.
     */
    public AudioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AudioImageView);
       text= a.getString(0);
        a.recycle();
        initView(context);
    }

    public AudioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationPath(String locationPath) {
        this.locationPath = locationPath;
    }

    public void setOnLinePath(String onLinePath) {
        this.onLinePath = onLinePath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void initView(Context context) {
        // The host context must be a CheckHomeWorkActivity or this cast fails; the animation
        // drawable is the background of audio_anim.
        mActivity = (CheckHomeWorkActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.audio_image_layout, this);
        audioText = view.findViewById(R.id.audio_text);
        audioIcon = view.findViewById(R.id.audio_icon);
        audioAnimImage = view.findViewById(R.id.audio_anim);
        audioAnim = (AnimationDrawable) audioAnimImage.getBackground();
        rlAudio = view.findViewById(R.id.rl_audio);
        progressBar = view.findViewById(R.id.progressBar);
    }

    /**
     * startAnim and stopAnim swap the static icon for the animation and keep isPlaying in step
     * with it.
     */
    public void startAnim() {
        audioIcon.setVisibility(INVISIBLE);
        audioAnim.start();
        isPlaying = true;
    }

    public void stopAnim() {
        audioIcon.setVisibility(VISIBLE);
        audioAnim.stop();
        isPlaying = false;
    }

    public void setText(String str) {
        audioText.setText(str);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setxPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public void setyPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    private DragView mDragView;

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView view) {
        mDragView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true; // 消费所有触摸事件
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtil.showShort(mActivity, mActivity.getResources().getString(R.string.dialog_content_network_err));
    }

    /**
     * Runs on the okhttp callback thread; only code 0 continues, and any exception is printed and
     * dropped, leaving the label unchanged.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            JSONObject j = new JSONObject(result);
            int code = j.getInt("code");
            if (code == 0) {
                String data = j.optString("obj", "");
                parse(data);
                // A time of 0 means unknown: the cached value for fileId is tried next, and if
                // that is also 0 the length is measured from the signed address.
                int mTime = time == 0 ? SpUtil.INSTANCE.getMP3Duration(fileId) : time;
                time = mTime;
                if (time == 0) {
                    getDuration(onLinePath);
                } else {
                    mainHandler.post(() -> showDuration(time));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMP3Path() {
        DataService.getService().getMp3Path(MainApplication.getApplication().getToken(), locationPath, this, this);
    }

    /**
     * Builds an OSS federation token from the STS JSON and splits mp3Path on "/":
     * "/bucket/a/b.mp3" gives ["", "bucket", "a", "b.mp3"] and the object key "a/b.mp3"; mp3Path
     * must already hold the path from the DataService callback.
     */
    private void parse(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                StsInfo stsInfo = new Gson().getAdapter(StsInfo.class).fromJson(result);
                OSSFederationToken federationToken = new OSSFederationToken(stsInfo.getId(), stsInfo.getSecret(),
                        stsInfo.getToken(), stsInfo.getExpire());
                String[] strings = mp3Path.split("/");
                String bucketName = strings[1];
                StringBuilder objectKey = new StringBuilder();
                for (int i = 2; i < strings.length; i++) {
                    if (i == strings.length - 1) {
                        objectKey.append(strings[i]);
                    } else {
                        objectKey.append(strings[i]).append("/");
                    }
                }
                setOnLinePath(OSSHelper.ossPath(federationToken, objectKey.toString(), location, stsInfo));
            } catch (IOException e) {
                YXTLog.e(TAG, e);
            }
        }
    }

    private void getDuration(String onLinePath) {
        // isLoading stays true and the progress bar stays visible from the start of measuring
        // until the result is posted back.
        isLoading = true;
        mainHandler.post(() -> progressBar.setVisibility(VISIBLE));
        subHandler.post(() -> {
            // time is written on the background thread and read afterwards in the main-thread
            // post.
            time = duration(onLinePath);
            mainHandler.post(() -> {
                isLoading = false;
                progressBar.setVisibility(GONE);
                // The measured length is cached for fileId so later lookups skip measuring; a file
                // name is passed only when file was set.
                SpUtil.INSTANCE.setMP3Duration(fileId, time);
                showDuration(time);
                String fileName = file != null ? file.getName() : "";
                mActivity.addAudioCmd(sign, xPosition, yPosition, time, location, fileId, locationPath, fileName);
            });
        });
    }

    public void showDuration(int time) {

        // Example: 75 seconds shows 1'15", and 45 seconds shows 45".
        if (time / 60 > 0) {
            setText(time / 60 + "\'" + time % 60 + "\"");
        } else {
            setText(time % 60 + "\"");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handlerThread = new HandlerThread("duration");
        handlerThread.start();
        subHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handlerThread.quit();
    }

    /**
     * Stores the path delivered by DataService for parse to use.
     */
    @Override
    public void getMp3Path(String mp3path) {
        this.mp3Path = mp3path;
    }

    @Override
    public void fail() {
        // The toast is posted through mainHandler so it is shown on the main thread.
        mainHandler.post(() -> ToastUtil.showShort(mActivity, mActivity.getResources().getString(R.string.dialog_content_network_err)));
    }

    /**
     * <p>
     * 作用:获取音频的时长
     * <p>
     * in: 文件路径<br>
     *
     * @return 返回0，获取时长失败，成功返回时长（秒）
     */
    public static int duration(String mTempFilePath) {
        // Prepares the source synchronously, so the call blocks until the length is known;
        // milliseconds are truncated to whole seconds (5999 ms gives 5), an IOException leaves 0,
        // and the player is released in every case.
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        int millisecond;
        // 获取时长
        try {
            mediaPlayer.setDataSource(mTempFilePath);
            mediaPlayer.prepare(); // 准备
            millisecond = mediaPlayer.getDuration();
            duration = millisecond / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }
}
