/*
 * Lets the user pick videos from the device, capped by a count and a duration limit taken from the
 * launching intent, and returns their file paths. onCreate builds the grid and its tap listener,
 * then reads the extras and asks for video read permission. Once every permission is granted, a
 * worker thread loads the videos into videoMessageList and messages mHandler, which pushes the
 * list to the adapter on the main thread. Taps toggle items in the adapter and in imagePathList.
 * The right button either finishes empty-handed or returns the chosen paths with RESULT_OK.
 */
package net.evtatec.image.picturelib.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.adapter.PictureChooseAdapter;
import net.evtatec.image.picturelib.adapter.VideoChooseAdapter;
import net.evtatec.image.picturelib.model.VideoMessage;
import net.evtatec.image.picturelib.utils.VideoUtil;

public class VideoChooseActivity extends BaseActivity {

    /**
     * Minutes limit passed to VideoUtil.getVideos and shown in the toast; defaults to 5 when the
     * extra is absent.
     */
    public static final String EXTRA_VIDEO_MAX_MINUTES = "extra_video_max_minutes";

    List<VideoMessage> videoMessageList = new ArrayList<VideoMessage>();

    GridView mVideoGrid;

    VideoChooseAdapter mVideoChooseAdapter;

    /**
     * Read from the "max_picture_count" extra with a default of 1; chooseItem refuses new picks
     * once the adapter holds this many.
     */
    int mMaxPictureCount;

    Intent intent;

    /**
     * Stays null until the first tap, when chooseItem takes the adapter's chosen-item list from
     * getPictureChoosePath.
     */
    ArrayList<VideoMessage> imagePathList;

    int currentClickPosition;


    /**
     * Keyed by grid position; chooseItem adds and removes entries in step with imagePathList.
     */
    private Map<Integer, VideoMessage> pathMap = new HashMap<>();

    //视频历史最大显示时长 分钟
    private int videoMaxMinutes = 5;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread. Any message, not just 0, refreshes the grid and shows the duration toast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mVideoChooseAdapter != null) {
                mVideoChooseAdapter.setPictureList(videoMessageList);
            }
            Toast.makeText(VideoChooseActivity.this, getResources().getString(R.string.video_tip, videoMaxMinutes), Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_choose);
        initView();
        initData();
    }

    private void initView() {
        mVideoGrid = findViewById(R.id.pi_picture_choose_grid);
        setTitleText(R.string.ps_video_choose);
        setLeftText(R.string.ps_gallery);
        setRightText(R.string.ps_cancel);
        mActionLeft.setVisibility(View.GONE);
        // 初始化适配器
        mVideoChooseAdapter = new VideoChooseAdapter(this);
        mVideoGrid.setAdapter(mVideoChooseAdapter);
        // The orientation extra defaults to portrait and is applied only when the intent carries
        // an extras bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            setRequestedOrientation(getIntent().getExtras().getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
        initListener();
    }


    private void initData() {
        if (getIntent() != null) {
            mMaxPictureCount = getIntent().getIntExtra("max_picture_count", 1);
            videoMaxMinutes = getIntent().getIntExtra(EXTRA_VIDEO_MAX_MINUTES, 5);
        }
        // Relies on initView having created the adapter first, which onCreate's call order
        // ensures.
        mVideoChooseAdapter.setMaxPictureCount(mMaxPictureCount);

        String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        UpimeLog.i(TAG, "Build Version Sdk init: " + Build.VERSION.SDK_INT);
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted, so a partial grant
                // is treated like a denial.
                if (all) {
                    getRecentlyVideo();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(getApplicationContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 在后台线程加载视频列表，完成后通知主线程刷新
     */

    private void getRecentlyVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a repeated load from appending duplicates to the list.
                if (videoMessageList != null) {
                    videoMessageList.clear();
                }
                videoMessageList.addAll(new VideoUtil(getContentResolver()).getVideos(videoMaxMinutes));
                // Copied to a local because onDestroy sets mHandler to null; a load that ends
                // after destroy sends no message.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The right button reads cancel when nothing is chosen and complete otherwise;
        // addImagePath covers both cases.
        addImagePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending refresh so it cannot reach the adapter after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
        mVideoChooseAdapter.setListener(new PictureChooseAdapter.ClickListener() {

            @Override
            public void click(int type, int position) {
                currentClickPosition = position;
                // Types 2 and 3 both toggle the item, while any other type only records the
                // position.
                if (type == 2) {
                    chooseItem(position);
                } else if (type == 3) {
                    chooseItem(position);
                }
            }
        });
    }

    private void chooseItem(int position) {
        if (imagePathList == null) {
            imagePathList = mVideoChooseAdapter.getPictureChoosePath();
        }
        // Example with a max of 1: tapping item 4 adds it, and tapping item 7 then hits the limit
        // check, shows the toast and changes nothing. Tapping item 4 again removes it and resets
        // the right text to cancel.
        if (mVideoChooseAdapter.contains(position)) {
            mVideoChooseAdapter.removePictureChoose(position);
            // Removal is by the item object that the adapter holds at this position, not by index.
            imagePathList.remove(mVideoChooseAdapter.getItem(position));
            pathMap.remove(position);
            if (imagePathList.size() == 0) {
                setRightText(R.string.ps_cancel);
            }
        } else {
            if (mVideoChooseAdapter.pictureChooseSize() >= mMaxPictureCount) {
                Toast.makeText(VideoChooseActivity.this, getString(R.string.max_video_count, mMaxPictureCount), Toast.LENGTH_LONG).show();
                return;
            } else {
                setRightText(R.string.ps_complete_sure);
            }
            imagePathList.add(mVideoChooseAdapter.getItem(position));
            pathMap.put(position, mVideoChooseAdapter.getItem(position));
            mVideoChooseAdapter.addPictureChoose(position);
        }
        mVideoChooseAdapter.notifyDataSetChanged();
        // The title shows the chosen count, for example two after two picks, and reverts to the
        // plain title at zero.
        if (mVideoChooseAdapter.pictureChooseSize() == 0) {
            setTitleText(getString(R.string.ps_video_choose));
        } else {
            setTitleText(getString(R.string.ps_video_choose_count, mVideoChooseAdapter.pictureChooseSize()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The caller gets no list on back.
            VideoChooseActivity.this.setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void addImagePath() {
        intent = new Intent("picture_choose_list");
        // With nothing chosen, it finishes without calling setResult, so the caller gets Android's
        // default RESULT_CANCELED.
        if (imagePathList == null || imagePathList.size() == 0) {
            finish();
            return;
        }
        if (imagePathList != null) {
            // Only path strings are returned, under the same "picture_choose_list" key that is
            // used as the intent action.
            ArrayList<String> mImagePathList = new ArrayList<>();
            for (VideoMessage v : imagePathList) {
                mImagePathList.add(v.getPath());
            }
            intent.putStringArrayListExtra("picture_choose_list", mImagePathList);
            setResult(RESULT_OK, intent);
            Log.e("zzzzz", "发出了数据");
            finish();
        }
    }
}
