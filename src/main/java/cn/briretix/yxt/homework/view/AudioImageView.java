/*
 * An audio clip marker on a homework page. It shows a play animation and a formatted duration, and
 * resolves an online playback URL. getMP3Path sends a request with the login token and this view
 * as both callbacks. getMp3Path stores the storage path, and onResponse turns the STS credentials
 * in the reply into onLinePath. The duration then comes from the preset time, the cached value for
 * fileId, or by preparing the audio on a background thread. A measured duration is cached,
 * displayed and reported to the activity with the marker's sign, position and location.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.StsInfo;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AudioImageView extends RelativeLayout implements Callback, DataService.GetMP3PathInterface {
    private TextView audioText;
    private ImageView audioIcon;
    private AnimationDrawable audioAnim;
    private int time;

    private HandlerThread handlerThread = new HandlerThread("time");
    /**
     * Created in onAttachedToWindow, so getDuration works only while the view is attached.
     */
    private Handler subHandler;
    /**
     * Bound to the thread that builds the view. Network and worker callbacks post their UI changes
     * through it.
     */
    private final Handler mainHandler = new Handler();

    private CheckHomeWorkActivity mActivity;
    private DragView mDragView;
    public boolean isPlaying;
    private ProgressBar progressBar;
    public String sign;
    public int pageId;
    private IntPoint position = new IntPoint(0, 0);

    public String onLinePath = "";
    public File file;
    private String location = "";
    private String locationPath = "";
    public String mp3Path = "";
    private String fileId;
    /**
     * True from the moment a duration measurement starts until its result is posted back.
     */
    public boolean isLoading = false;

    private static final String TAG = "cn.briretix.yxt.homework.view.AudioImageView";

    public AudioImageView(Context context) {
        super(context);
        initView(context);
    }

    public AudioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // The context must be a CheckHomeWorkActivity, or this cast throws ClassCastException.
        mActivity = (CheckHomeWorkActivity) context;
        LayoutInflater.from(context).inflate(R.layout.audio_image_layout, this);
        audioText = findViewById(R.id.audio_text);
        audioIcon = findViewById(R.id.audio_icon);
        ImageView audioAnimImg = findViewById(R.id.audio_anim);
        // The audio_anim background must be an AnimationDrawable; startAnim and stopAnim drive it.
        audioAnim = (AnimationDrawable) audioAnimImg.getBackground();
        progressBar = findViewById(R.id.progressBar);
    }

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

    public void setPosition(int x, int y) {
        this.position = new IntPoint(x, y);
    }

    public void setPosition(IntPoint position) {
        this.position = position;
    }

    public IntPoint getPosition() {
        return position;
    }

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView mDragView) {
        this.mDragView = mDragView;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        ToastUtil.showShort(mActivity, R.string.dialog_content_network_err);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String body = response.body().string();
            JSONObject object = new JSONObject(body);
            int code = object.getInt("code");
            // A non-zero code is ignored silently: no URL, duration or message.
            if (code != 0) {
                return;
            }
            String data = object.optString("obj", "");
            // parse builds the URL from mp3Path, so getMp3Path must already have stored it.
            parse(data);
            // Order of sources: a time set with setTime wins; if it is 0, the cached value for
            // fileId is used; if that is also 0, the audio is measured.
            int time = this.time;
            if (time == 0) {
                time = SpUtil.INSTANCE.getMP3Duration(fileId);
            }
            this.time = time;
            if (time == 0) {
                getDuration(onLinePath);
            } else {
                mainHandler.post(()-> showDuration(this.time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Mp3路径,即是OSS上的路径
     */
    public void getMP3Path() {
        String token = LoginRespUtil.getToken();
        DataService.getService().getMp3Path(token, locationPath, this, this);
    }

    /**
     * 解析STS信息，拼接出OSS上的在线播放路径
     */
    private void parse(String body) {
        // An empty body leaves onLinePath unchanged.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            Gson gson = new Gson();
            TypeAdapter<StsInfo> adapter = gson.getAdapter(StsInfo.class);
            StsInfo stsInfo = adapter.fromJson(body);
            OSSFederationToken federationToken = new OSSFederationToken(stsInfo.getId(),stsInfo.getSecret(),stsInfo.getToken(),stsInfo.getExpire());
            String fileName = "";
            // Drops the first two path segments and rejoins the rest with "/". For example,
            // "/bucket/a/b.mp3" splits into "", "bucket", "a", "b.mp3" and yields "a/b.mp3".
            String[] result = mp3Path.split("/");
            for (int i = 2; i < result.length; i++) {
                if (i == result.length - 1) {
                    fileName += result[i];
                } else {
                    fileName += (result[i] + "/");
                }
            }
            String mvPath = OssUtil.ossPath(federationToken, fileName, location, stsInfo);
            setOnLinePath(mvPath);
        } catch (IOException e) {
            YXTLog.e(TAG, e);
        }
    }

    /**
     * 获取音频时长
     */
    private void getDuration(String path) {
        isLoading = true;
        mainHandler.post(()-> progressBar.setVisibility(VISIBLE));
        // Preparing a MediaPlayer blocks, so it runs on the worker thread. The cache, display and
        // activity report happen on the main thread afterwards.
        subHandler.post(()-> {
            time = duration(path);
            mainHandler.post(()-> {
                isLoading = false;
                progressBar.setVisibility(GONE);
                SpUtil.INSTANCE.setMP3Duration(fileId, time);
                showDuration(time);
                String fileName = file != null ? file.getName() : "";
                // The file name is empty when no File was set.
                mActivity.addAudioCmd(sign, position.getX(), position.getY(), time, location, fileId, locationPath, fileName);
            });
        });
    }

    public void showDuration(int time) {
        String timeText = TimeFormatUtil.secondToText(time);
        setText(timeText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new thread, and detaching quits it, so a re-attached view gets a
        // working handler again.
        handlerThread = new HandlerThread("duration");
        handlerThread.start();
        subHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handlerThread.quit();
    }

    @Override
    public void getMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    @Override
    public void fail() {
        mainHandler.post(()-> ToastUtil.showShort(mActivity, R.string.dialog_content_network_err));
    }

    /**
     * Returns whole seconds, truncated, so 65900 ms gives 65. Returns 0 when setting the source or
     * preparing throws IOException, and the player is released in every case.
     */
    public static int duration(String path) {
        MediaPlayer mp = new MediaPlayer();
        int duration = 0;
        try {
            mp.setDataSource(path);
            mp.prepare();
            duration = mp.getDuration() / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
        return duration;
    }

    public void setDragView(CheckHomeWorkActivity activity, int pageId, int w, int h) {
        // The DragView takes the current position, so setPosition must be called before this.
        mDragView = new DragView(activity, this, pageId, this.getPosition());
        mDragView.setMaxWH(w, h);
    }

    /**
     * 拦截并消费所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
