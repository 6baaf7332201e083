/*
 * Renders one participant's tile in a horizontal strip of video headers: avatar or live video,
 * name, score, mic and camera state, raised hand, mic-open count and a set of action buttons.
 * While the tile sits inside the list, a single tap toggles a popup of actions; once its direct
 * parent is a HorizontalListHeadView it counts as moved out, shows an inline control layout
 * instead, and a managing user can drag it, pinch-resize it or toggle it to full screen. Button
 * taps and finished drags become commands passed to FlutterApi.noticeCmd, while incoming changes
 * arrive through updateHeadState, onLocationChanged and the volume callback. The button fields are
 * shared by the inline layout and the popup, so whichever of initControlLayout or initPopupView
 * ran last decides which views later updates touch.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.ObserverManager;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.DisableCmd;
import cn.briretix.prtcw.cmd.EnableCmd;
import cn.briretix.prtcw.cmd.HeaderFixCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.LiveConnectDownCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.ScoreCmd;
import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.VideoMarkCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ImageUtil;
import cn.briretix.prtcw.util.ResUtil;
import cn.briretix.prtcw.views.BaseHeaderView;
import cn.briretix.prtcw.views.ILiveConnectState;
import cn.briretix.prtcw.views.NetworkStateView;
import cn.briretix.prtcw.views.VoiceVolumeView;
import cn.briretix.prtcw.views.WaterMarkView;
import cn.briretix.rtcs.trtc.TrtcEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.plogger.upime.UpimeLog;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes the root's activated-state observable so that opening another tile's popup closes this
 * one, and receives live-connect changes through the registration made in initView.
 */
public class NormalHeaderView extends BaseHeaderView implements Observer, ILiveConnectState {

    /**
     * Resize handle, shown only when avatar free scale is on at inflation; dragging it grows or
     * shrinks width and height independently.
     */
    private ImageView mDragView;
    private ImageView ivVideo;
    private ImageView ivAudio;
    private ImageView ivWrite;
    private ImageView ivMoveInOut;
    private ImageView ivFix;
    private ImageView ivMark;
    private ImageView ivMedal;
    private ImageView ivLiveConnect;
    /**
     * Created by the first tap that opens it while the tile is in the list; building it repoints
     * the shared button fields at the popup's views.
     */
    private VideoActionPopupWindow mCameraPopWindow;
    private View mControlLayout;

    /**
     * Set during a drag once the finger moves more than 1 px or a pinch is under way; ACTION_UP
     * clears it and syncs the location.
     */
    private boolean mIsMove = false;

    /**
     * Cleared by the pinch resize; while true, onTouchEvent skips the drop notification to the
     * parent.
     */
    protected boolean mIsFill = false;

    /**
     * Captured when entering full screen: true means the tile came from the list, so
     * exitFullScreen moves it back in rather than restoring mLastHeaderLocation.
     */
    private boolean mInListViewBeforeFullScreen;

    private ImageView mIvFixed;
    private ImageView mHandingUpView;
    private LinearLayout mLlScore;
    private LinearLayout mLlName;
    private LinearLayout mLlMicOpen;
    private TextView mMedalCount;
    private TextView mTvMicOpenTime;
    /**
     * Last known floating placement: stored by sendUpTouchEvent only when not full screen, by
     * enterFullScreen when none exists, and by every matching onLocationChanged; exitFullScreen
     * restores it.
     */
    private HeaderLocation mLastHeaderLocation;

    /**
     * Touch modes for dealWithTouchEvent: no gesture, one-finger drag, two-finger pinch.
     */
    private static final int OP_NORMAL = 0;
    private static final int OP_MOVE = 1;
    private static final int OP_RESIZE = 2;
    private WaterMarkView mWaterMarkView;

    /**
     * Current touch mode; ACTION_DOWN sets move, a second pointer sets resize, and only
     * ACTION_POINTER_UP returns it to normal.
     */
    private int opType;
    /**
     * Raw screen coordinates of the previous drag event; deltas are measured from these, and they
     * are refreshed after each translation.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger spread at the previous pinch step, as computed by getDistance.
     */
    private float lastDistance;
    /**
     * Timestamps that showCameraActionPop compares so a tap landing within 400 ms of the popup
     * closing does not reopen it.
     */
    private long mDismissTime = 0;
    private long mSingleTapTime = 0;
    /**
     * Becomes true after the first successful video bind, so updateVideoState skips rebinding
     * unless forced.
     */
    private boolean mHasBinderVideo = false;
    /**
     * Width-to-height ratio kept while pinch-resizing; it starts from the helper's standard ratio
     * and is replaced by sendLocation, by the two-axis drag resize, and by onLocationChanged when
     * free scale is on.
     */
    double ratio = UpimeHelper.getInstance().standardRatio();
    /**
     * Assigned only in the one-argument constructor; the gesture detector, Glide, dp conversions
     * and popup sizing read it.
     */
    private Context mContext;

    public NormalHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Inflates normal_header_view into this view, binds the base-class and local child views,
     * sizes the medal row for phones, wires the score tap and the optional drag handle, then binds
     * the inline controls and registers for live-connect changes.
     */
    @Override
    protected void initView(Context context) {
        View view = inflate(getContext(), R.layout.normal_header_view, this);
        clRoot = findViewById(R.id.cl_root);
        bgFull = findViewById(R.id.v_bg_full_cam);
        videoContainer = (FrameLayout) view.findViewById(R.id.videoContainer);
        leftTopLayout = (LinearLayout) findViewById(R.id.left_top_layout);
        rightTopLayout = (LinearLayout) findViewById(R.id.right_top_layout);
        tvName = (TextView) findViewById(R.id.tvName);
        ivRole = (TextView) findViewById(R.id.ivRole);
        mIvFixed = (ImageView) findViewById(R.id.ivFixedState);
        mHandingUpView = findViewById(R.id.ivHandingUpState);
        mLlScore = findViewById(R.id.ll_score);
        mLlMicOpen=findViewById(R.id.ll_mic_open_time);
        mTvMicOpenTime=findViewById(R.id.tvMicOpenTime);
        mLlScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpimeLog.i(TAG,"send score command to flutter onClick.");
                // With no user bound yet the tap is ignored.
                if (mUser != null) {
                    FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
                }
            }
        });
        mLlName = (LinearLayout) findViewById(R.id.left_top_layout);
        mMedalCount = (TextView) findViewById(R.id.tvMedalCount);
        ivMedal = (ImageView) findViewById(R.id.ivMedal);
        // On phones the medal count drops to 10 sp and its icon to an 11 dp square.
        if (!ResUtil.isTablet(context)) {
            mMedalCount.setTextSize(10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ResUtil.convertDpToPixel(11, context), (int) ResUtil.convertDpToPixel(11, context));
            ivMedal.setLayoutParams(layoutParams);
        }
        mGestureDetector = new GestureDetector(mContext, mOnGestureListener);
        voiceView = (VoiceVolumeView) view.findViewById(R.id.voiceView);
        networkStateView = (NetworkStateView) view.findViewById(R.id.networkview);
        cameraOff = (ImageView) findViewById(R.id.camera_off);
        cameraState = (ImageView) findViewById(R.id.camera_state);
        micState = (ImageView) findViewById(R.id.ivMicState);
        mControlLayout = findViewById(R.id.video_control_layout);
        mWaterMarkView = findViewById(R.id.waterMark);

        mDragView = findViewById(R.id.ivDragView);

        // The handle is installed only if free scale is on now; the listener rechecks free scale,
        // manager role and moved-out state on every event and returns false, letting the touch
        // pass, when any of them fails.
        if (UserManager.getInstance().getAvatarFreeScale()) {
            if (mDragView != null) {
                mDragView.setVisibility(View.VISIBLE);
                mDragView.setOnTouchListener(new View.OnTouchListener() {
                    private int mDragLastX = 0;
                    private int mDragLastY = 0;

                    private int mDownX = 0;
                    private int mDownY = 0;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        UpimeLog.i(TAG,"freescale: " + UserManager.getInstance().getAvatarFreeScale() + " , isSelfManager: " +
                                UserManager.getInstance().isSelfManager());

                        if (!UserManager.getInstance().getAvatarFreeScale()) {
                            return false;
                        }

                        if (!UserManager.getInstance().isSelfManager()) {
                            return false;
                        }

                        if (!isMovedOutFromListView()) {

                            return false;
                        }

                        int action = event.getAction();

                        switch (action) {

                            // The down point is kept twice: as the running reference for move
                            // deltas and as the origin used to tell a tap from a drag on release.
                            case MotionEvent.ACTION_DOWN:
                                mDragLastX = (int) event.getRawX();
                                mDragLastY = (int) event.getRawY();

                                mDownX = mDragLastX;
                                mDownY = mDragLastY;

                                return true;

                            case MotionEvent.ACTION_MOVE:

                                // Deltas since the previous event go straight into width and
                                // height, so dragging the handle right 20 px and down 5 px widens
                                // the tile by 20 and heightens it by 5.
                                int dx = (int) (event.getRawX() - mDragLastX);

                                int dy = (int) (event.getRawY() - mDragLastY);

                                mDragLastX = (int) event.getRawX();
                                mDragLastY = (int) event.getRawY();

                                // The local names are crossed: maxHeight holds the area width and
                                // maxWidth the area height, and resizeHeaderView's parameters are
                                // crossed the same way, so width is still capped by the area width
                                // and height by the area height.
                                double maxHeight = UpimeHelper.getInstance().getUpimeWidth();

                                double maxWidth = UpimeHelper.getInstance().getUpimeHeight();

                                resizeHeaderView(dx, dy, (int) maxHeight, (int) maxWidth);
                                return true;

                            case MotionEvent.ACTION_UP:

                                int x = (int) event.getRawX();
                                int y = (int) event.getRawY();

                                int deltaX = Math.abs(x - mDownX);
                                int deltaY = Math.abs(y - mDownY);

                                // Under 10 px on both axes counts as a tap, forwarded to the video
                                // or write button if the release point lies inside that button's
                                // visible screen box; for example, a button at screen x 100 with a
                                // visible width of 40 accepts raw x from 100 to 140.
                                if (deltaX < 10 && deltaY < 10) {
                                    int[] location = new int[2];
                                    Rect rect = new Rect();
                                    if (ivVideo.getVisibility() == VISIBLE) {
                                        ivVideo.getLocationOnScreen(location);
                                        ivVideo.getLocalVisibleRect(rect);
                                        if (event.getRawX() >= location[0] && event.getRawX() <= location[0] + rect.right - rect.left
                                                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + rect.bottom - rect.top) {
                                            ivVideo.callOnClick();
                                        }
                                    }

                                    if (ivWrite.getVisibility() == VISIBLE) {
                                        int[] location2 = new int[2];
                                        ivWrite.getLocationOnScreen(location2);
                                        Rect rect2 = new Rect();
                                        ivWrite.getLocalVisibleRect(rect2);
                                        if (event.getRawX() >= location2[0] && event.getRawX() <= location2[0] + rect2.right - rect2.left
                                                && event.getRawY() >= location2[1] && event.getRawY() <= location2[1] + rect2.bottom - rect2.top) {
                                            ivWrite.callOnClick();
                                        }
                                    }

                                } else {
                                    // A drag ends by syncing the location; when that sync happens
                                    // and the ratio is more than 0.1 away from 16/9 (about 1.778),
                                    // a free-scale tip is shown. For example, a ratio of 1.5
                                    // differs by 0.278 and triggers it.
                                    if (sendUpTouchEvent()) {

                                        if (Math.abs(ratio - (16.0 / 9.0)) > 0.1) {
                                            UserManager.getInstance().showFreeScaleAvatarTips();
                                        }
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            }
        }


        // Binds the inline buttons whose clicks the drag handle forwards, then subscribes this
        // tile to live-connect state changes.
        initControlLayout();

        ObserverManager.getInstance().addLiveConnectState(this);
    }

    /**
     * Points the shared button fields at the inline control layout, overwriting any popup views,
     * and attaches click handlers. It runs at init and each time singleTap opens the inline
     * controls, and ends with updateButtonDisplayState, which recomputes every button's
     * visibility, ivMark's included.
     */
    private void initControlLayout() {
        ivMark = (ImageView) findViewById(R.id.ivMark);
        ivAudio = (ImageView) findViewById(R.id.ivAudio);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivWrite = (ImageView) findViewById(R.id.ivWrite);
        ivFix = (ImageView) findViewById(R.id.ivFix);
        btnMirror = (ImageView) findViewById(R.id.ivMirror);
        ivMoveInOut = (ImageView) findViewById(R.id.ivMoveInOut);
        // Marking is offered only when the helper supports it and the local user manages the
        // session.
        if (UpimeHelper.getInstance().supportVideoMark() && UserManager.getInstance().isSelfManager()) {
            ivMark.setVisibility(VISIBLE);
            ivMark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markVideo();
                }
            });
        } else {
            ivMark.setVisibility(GONE);
        }
        // An alpha of 40 out of 255 dims the icon for a user whose mic is disabled; the click
        // handler is still attached.
        if (mUser != null && mUser.mMicDisable) {
            ivAudio.setImageAlpha(40);
        }
        ivAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioClick();
            }
        });

        if (mUser != null && mUser.mCamDisable) {
            ivVideo.setImageAlpha(40);
        }
        ivVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoClick();
            }
        });

        ivFix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFixClick();
            }
        });

        ivWrite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWriteClick();
            }
        });

        btnMirror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMirrorClick();
            }
        });

        ivMoveInOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveInOut();
            }
        });

        updateButtonDisplayState();
    }

    /**
     * Binds the user and always forces the video view to be re-attached.
     */
    @Override
    public void bindUser(User user) {

        bindUser(user, true);
    }

    /**
     * Applies theme- and role-dependent backgrounds, name and avatar, then refreshes camera,
     * video, mic, fix, hand-up, mic-count, network, border and score state. The update helpers
     * read mUser rather than the argument. With isBindVideo false, as onThemeChange passes, a
     * video view that is already bound stays in place.
     */
    public void bindUser(User user, boolean isBindVideo) {
        super.bindUser(user);
        // The light theme picks a different name background for managers; the dark theme uses one
        // background for everyone.
        leftTopLayout.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_top_dark, null) :
                ResourcesCompat.getDrawable(getResources(), user.isManager() ? R.drawable.bg_video_view_top_white_new : R.drawable.bg_video_view_top_white, null));
        mLlMicOpen.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.bg_video_view_top_dark,null));
        rightTopLayout.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_dark, null) :
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_white_new, null));
        bgFull.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4, null) :
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4_white, null));

        // The local user in any listener role sees a localized "myself" label instead of their
        // name.
        if (user.isSelf && (user.isListener() || user.isSuperListener() || user.isWebListener())) {
            tvName.setText(R.string.general_myself);
        } else {
            tvName.setText(user.name);
        }

        if (user.isManager()) {
            tvName.setTextColor(getResources().getColor(R.color.teacher_name_color));
        } else {
            tvName.setTextColor(isDark() ? getResources().getColor(R.color.teacher_name_dark) : getResources().getColor(R.color.teacher_name_white));
        }

        ivRole.setVisibility(GONE);

        String avatar = user.avatar;

        // A non-empty avatar URL is loaded by Picasso scaled to 100x100; otherwise a text image is
        // drawn from the name and login name, with mocked users supplying their source id in place
        // of the login name.
        if (!TextUtils.isEmpty(avatar)) {
            Picasso.get().load(avatar).resize(100, 100).into(cameraOff);

        } else {
            String loginName = user.loginName;
            if (user.mIsMocked) {
                loginName = user.mSourceId;
            }

            Bitmap bitmap = ImageUtil.getInsatnce().createTextImage1609(user.name, loginName);

            cameraOff.setImageBitmap(bitmap);
        }


        UpimeLog.d(TAG, "user : " + user.loginName + " , camera list: " + user.mCameraList);

        updateCameraState(user, user.mIsCamException);

        updateVideoState(isBindVideo);

        updateMicState(user.mIsMicException);

        updateFixState();

        updateHandingUpState(user);

        updateMicOpenTimes(user);
        if (networkStateView != null)
            networkStateView.setDark(UserManager.getInstance().isDarkTheme);

        updateBorder();

        showScore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The name's maximum width depends only on the tile width, so height-only changes are
        // ignored.
        if (w != oldw) {
            calculateMaxWidth(w);
        }
    }

    /**
     * Computes how wide the name may grow: the tile width, less the score block when it is visible
     * (its text width plus 11 dp on phones or 24 dp on tablets, plus 4 dp), less another 32 dp.
     * Example at density 1 on a phone: a 300 px tile with a 20 px score gives 300-11-20-4 = 265,
     * then 265-26-6 = 233 px.
     */
    private void calculateMaxWidth(int measuredWidth) {
        if (measuredWidth > 0 && mLlScore != null && tvName != null) {
            int textWidth = measuredWidth;

            if (mLlScore.getVisibility() == VISIBLE && mMedalCount != null) {
                int width2 = mMedalCount.getMeasuredWidth();

                Paint textPaint = new Paint();
                Rect bounds = new Rect();
                textPaint.setTypeface(mMedalCount.getTypeface());
                textPaint.setTextSize(mMedalCount.getTextSize());

                // The score is measured with the view's own typeface and size, and the larger of
                // that and the measured width is used, so a just-updated score that has not been
                // laid out yet still reserves enough room.
                String score = getScore();
                textPaint.getTextBounds(score, 0, score.length(), bounds);
                int textWidth2 = bounds.width();

                if (width2 <= 0) {
                    width2 = textWidth2;
                }

                if (width2 < textWidth2) {
                    width2 = textWidth2;
                }

                if (!ResUtil.isTablet(mContext)) {
                    textWidth = (int) ((int) (measuredWidth - ResUtil.convertDpToPixel(11, mContext)) - width2 - ResUtil.convertDpToPixel(4, mContext));
                } else {
                    textWidth = (int) ((int) (measuredWidth - ResUtil.convertDpToPixel(24, mContext)) - width2 - ResUtil.convertDpToPixel(4, mContext));
                }

            }


            int maxWidth = (int) ((int) (textWidth - ResUtil.convertDpToPixel(26, mContext)) - ResUtil.convertDpToPixel(6, mContext));

            // Posted so the new limit is applied after the current layout or size-change pass
            // rather than during it.
            tvName.post(new Runnable() {
                @Override
                public void run() {
                    tvName.setMaxWidth(maxWidth);
                    tvName.requestLayout();
                    tvName.invalidate();
                }
            });
        }
    }

    /**
     * Shows live video only when a user is bound, the camera is open and there is no camera error;
     * otherwise the avatar and camera-state icon take its place and the mirror button is hidden.
     * The video view is attached when forced or when none has been attached yet.
     */
    private void updateVideoState(boolean forceRedrawVideo) {
        boolean showVideo = ((mUser != null) && mUser.isCameraOpen() && (!mUser.mIsCamException));

        videoContainer.setVisibility(showVideo ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(showVideo ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(showVideo ? INVISIBLE : VISIBLE);
        btnMirror.setVisibility(showVideo ? VISIBLE : GONE);

        if (showVideo && (forceRedrawVideo || !mHasBinderVideo)) {
            bindUserToVideo(mUser);
        }

        // Volume bars are hidden for closed audio or mocked users; nothing here makes them
        // visible.
        if (voiceView != null && (mUser != null) && ((!mUser.isAudioOpen()) || mUser.mIsMocked)) {
            voiceView.setVisibility(GONE);
        }

        // During live connect showScore hides the score block.
        if (UserManager.getInstance().getLiveConnecting()) {
            showScore();
        }
    }

    /**
     * Picks the error or the closed camera icon for the current theme; the icon is visible only
     * while video is hidden.
     */
    private void updateCameraState(User user, boolean mIsCamException) {


        if (user == null) {
            return;
        }

        if (mIsCamException) {
            cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_exception_dark : R.drawable.ic_video_exception_light);
        } else {
            cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_close_dark : R.drawable.ic_video_close_light);
        }
    }

    private void updateHandingUpState(User user) {

        if (user == null) {
            return;
        }

        if (mHandingUpView != null) {
            UpimeLog.i(TAG, "updateHandingUpState : " + user.mIsHandingUp);
            // The memory cache is skipped for the hand-up GIF; the GIF is loaded only when the
            // hand is raised, and visibility follows the flag either way.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true);
            if (user.mIsHandingUp) {

                Glide.with(mContext)
                        .asGif()
                        .apply(options)
                        .load(R.drawable.handup_animation)
                        .into(mHandingUpView);

            }
            mHandingUpView.setVisibility(user.mIsHandingUp ? VISIBLE : GONE);
        }
    }

    /**
     * Shows how many times the user's mic was opened, for non-manager users still in the list and
     * only once the local user is known; counts above 99 show as 99+, and zero hides the badge.
     * Role and mocked checks use the argument while the count comes from mUser, so callers pass
     * mUser.
     */
    private void updateMicOpenTimes(User user) {
        if (user == null || UserManager.getInstance().getSelf() == null) {
            return;
        }

        if (user.mIsMocked) {
            mLlMicOpen.setVisibility(GONE);
            return;
        }

        if (mUser.mMicOpenTimes > 0 && !user.isManager() && !isMovedOutFromListView()) {
            mLlMicOpen.setVisibility(VISIBLE);
            mTvMicOpenTime.setText(String.valueOf(mUser.mMicOpenTimes > 99 ? "99+" : mUser.mMicOpenTimes));
        } else {
            mLlMicOpen.setVisibility(GONE);
        }
    }

    private void updateLiveConnect(User user) {
        showScore();
    }

    /**
     * The error icon replaces the volume bars only when audio is open; without audio both are
     * hidden. mUser must be bound, because the log line reads its login name.
     */
    private void updateMicState(boolean bException) {

        boolean hasAudio = (mUser != null && mUser.isAudioOpen());

        UpimeLog.i(TAG, "loginName: " + mUser.loginName + "updateMicState: " + bException + " , isDark: " + isDark() + " , hasAudio: " + hasAudio);

        if (bException && hasAudio) {
            micState.setVisibility(VISIBLE);
            voiceView.setVisibility(GONE);
            micState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_mic_exception_dark : R.drawable.ic_mic_exception_light);
        } else {
            micState.setVisibility(GONE);
            if (hasAudio) {
                voiceView.setVisibility(VISIBLE);
            } else {
                voiceView.setVisibility(GONE);
            }

        }

    }

    /**
     * Only the TrtcEngine gets a local-view refresh; any other engine, or no engine, does nothing.
     */
    public void updateLocalView() {
        if (Engines.engine == null) {
            return;
        }

        if (Engines.engine instanceof TrtcEngine) {
            Engines.engine.updateLocalView();
        }
    }

    /**
     * Fetches the high-quality stream view for the user's media id and places it full-size in
     * videoContainer. It returns early when there is no engine, no media id or no view.
     */
    private void bindUserToVideo(User user) {
        if (Engines.engine == null) {
            return;
        }

        String idOfMedia = user.getIdOfMedia();
        if (idOfMedia == null) {
            return;
        }
        View videoView = Engines.engine.getVideoView(idOfMedia, EngineConfig.VIDEO_STREAM_TYPE_HIGH);

        if (videoView == null) {
            UpimeLog.e(TAG, "videoView is null.");
            return;
        }

        // A view can have only one parent, so the engine's view is detached from any previous
        // container before being added here.
        if (videoView.getParent() != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(layoutParams);

        videoContainer.addView(videoView);
        mHasBinderVideo = true;

        // The stream type is set right after binding so the remote stream matches the tile's
        // placement.
        updateVideoStreamType();

        // For the local user under TRTC, whose media id matches the self user's idOfMedia1, the
        // local preview is refreshed into the new view.
        if (Engines.engine instanceof TrtcEngine && UserManager.getInstance().getSelf() != null &&
                idOfMedia.equals(String.valueOf(UserManager.getInstance().getSelf().idOfMedia1))) {
            Engines.engine.updateLocalView();
        }


    }

    /**
     * Requests stream type 1 for a remote user whose tile sits in the list and 0 once it is moved
     * out; the local user, or a missing user or engine, is skipped.
     */
    void updateVideoStreamType() {
        if (mUser == null) {
            return;
        }

        if (mUser.isSelf) {
            return;
        }

        if (Engines.engine == null) {
            return;
        }

        Engines.engine.setRemoteVideoStreamType(mUser.getIdOfMedia(), !isMovedOutFromListView() ? 1 : 0);
    }

    /**
     * Colors the root background: the selection color while controls or the popup show, else the
     * user's group color, else a light-theme border, else the dark default. An existing background
     * is reused and recolored only if it is a GradientDrawable; without one, a new drawable with 4
     * dp corners is made. A groupColor that cannot be parsed makes Color.parseColor throw.
     */
    private void updateBorder() {
        if (mUser == null) {
            return;
        }

        Drawable drawable = clRoot.getBackground();

        if (drawable == null) {
            drawable = new GradientDrawable();
            ((GradientDrawable) drawable).setCornerRadius(ResUtil.convertDpToPixel(4, getContext()));
        }

        int color = getResources().getColor(R.color.border_dark);
        if (isBeSelected()) {
            color = getResources().getColor(R.color.border_colors);
        } else if (!TextUtils.isEmpty(mUser.groupColor)) {
            color = Color.parseColor(mUser.groupColor);
        } else {
            if (!isDark()) {
                color = getResources().getColor(R.color.new_border_light);
            }
        }

        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }

        clRoot.setBackground(drawable);
    }

    /**
     * Moved-out tiles count as selected while their inline controls show; list tiles count as
     * selected while their popup is showing.
     */
    private boolean isBeSelected() {
        return (isMovedOutFromListView()) ? (mControlLayout.getVisibility() == VISIBLE) : (mCameraPopWindow != null) && (mCameraPopWindow.isShowing());
    }

    /**
     * Toggles the mic by sending EnableCmd or DisableCmd with status 1, opposite to the current
     * state. During live connect, non-managers (on any tile) and the own tile always send; a
     * manager acting on a speaker gets a toast instead; a manager acting on anyone else sends only
     * while that mic is open. Otherwise managers always send and other users may only turn off
     * their own mic, and a non-manager trying to turn theirs on gets a forbidden toast.
     */
    private void onAudioClick() {
        if (mUser != null) {
            boolean openMic = mUser.isAudioOpen();
            boolean noticeOpenMic = (mUser.isSelf && openMic);
            boolean forbidSelfManager = (!UserManager.getInstance().isSelfManager()) && mUser.isSelf && (!openMic);

            boolean enableFlag = (!openMic);
            if (UserManager.getInstance().getLiveConnecting()) {

                if (!UserManager.getInstance().isSelfManager() || mUser.isSelf) {
                    openMic = true;
                } else if (mUser.isSpeaker()) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_CLOSE_MIC));
                    openMic = false;
                }


            } else {

                openMic = UserManager.getInstance().isSelfManager() || noticeOpenMic;

            }

            if (openMic) {
                EnableCmd cmd = enableFlag ? new EnableCmd() : new DisableCmd();
                cmd.id = mUser.loginName;
                cmd.status = 1;
                FlutterApi.noticeCmd(cmd);
            } else {
                if (forbidSelfManager) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_OPEN_MIC));
                }

            }
        }
    }

    /**
     * Same rules for the camera with status 4, except that outside live connect a non-manager may
     * turn off only their own camera, only as a listener or visitor, and not while the video wall
     * is open.
     */
    private void onVideoClick() {
        if (mUser != null) {
            boolean enableCam = mUser.isCameraOpen();
            boolean openCamera = ((mUser.isListener() || mUser.isVisitor()) && mUser.isSelf && enableCam);
            boolean forbidSelfManager = (!UserManager.getInstance().isSelfManager()) && (mUser.isSelf) && (!enableCam);

            boolean enableFlag = (!enableCam);
            if (UserManager.getInstance().getLiveConnecting()) {

                if (!UserManager.getInstance().isSelfManager() || mUser.isSelf) {
                    enableCam = true;
                } else if (mUser.isSpeaker()) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_CLOSE_CAMERA));
                    enableCam = false;
                }

            } else {
                enableCam = UserManager.getInstance().isSelfManager() || openCamera;


                if (openCamera && UserManager.getInstance().mVideoWallOpened) {
                    enableCam = false;
                }
            }

            if (enableCam) {
                EnableCmd cmd = enableFlag ? new EnableCmd() : new DisableCmd();
                cmd.id = mUser.loginName;
                cmd.status = 4;
                FlutterApi.noticeCmd(cmd);
            } else {
                if (forbidSelfManager) {
                    FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_FORBIDDEN_OPEN_CAM));
                }

            }
        }
    }

    /**
     * Only managers can toggle a user's drawing permission; status 2 tags the write command.
     */
    private void onWriteClick() {
        if (mUser != null) {
            if (UserManager.getInstance().isSelfManager()) {
                boolean draw = (!mUser.isWriteEnable());


                EnableCmd cmd = draw ? new EnableCmd() : new DisableCmd();
                cmd.id = mUser.loginName;
                cmd.status = 2;
                FlutterApi.noticeCmd(cmd);
            }
        }


    }

    /**
     * Flips mirroring locally, then tells the engine and, for the own tile, Flutter; both read
     * mUser.isMirror after updateMirror has run. Nothing happens without an engine.
     */
    private void onMirrorClick() {
        if (Engines.engine == null) {
            return;
        }

        updateMirror(!mUser.isMirror);

        Engines.engine.setMirror(mUser.getIdOfMedia(), mUser.isMirror, 0);

        if (mUser.isSelf) {
            FlutterApi.noticeCmd(new MirrorChangeCmd(mUser.isMirror ? 1 : 0, mUser.loginName));
        }
    }

    private void dismissPopwindow() {
        if (mCameraPopWindow != null) {
            mCameraPopWindow.dismiss();
        }
    }

    /**
     * Moves the tile out of or back into the list through the root. Nothing happens when there is
     * no root ancestor or when the head conflicts, and moving out is refused with a toast when the
     * media count is exceeded. The popup is dismissed after every attempt that gets past the first
     * two checks.
     */
    private void onMoveInOut() {
        HorizontalListHeadView root = findRootAncestor();

        if (root == null) return;

        if (UserManager.getInstance().checkConflictWithHead()) return;

        if (isMovedOutFromListView()) {
            root.moveHeaderViewIn(this, true);
        } else if (checkMediaCount()) {
            root.moveHeaderViewOut(this, true);
        }

        dismissPopwindow();
    }

    private void onCloseLiveConnect() {
        if (mUser != null && !TextUtils.isEmpty(mUser.loginName)) {
            FlutterApi.noticeCmd(new LiveConnectDownCmd(mUser.loginName));
        }
    }

    /**
     * Returns false, with a toast, when UserManager reports the media count exceeded.
     */
    private boolean checkMediaCount() {

        if (UserManager.getInstance().isExceedMediaCount()) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_MEDIACOUNT));
            return false;
        }

        return true;
    }

    /**
     * Walks up the parent chain to the nearest HorizontalListHeadView; returns null when there is
     * no such ancestor.
     */
    private HorizontalListHeadView findRootAncestor() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof HorizontalListHeadView) {
                return (HorizontalListHeadView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Only sends the request with the login name; the displayed fix state changes when
     * updateHeadState delivers CMD_HEAD_FIXED.
     */
    private void onFixClick() {
        if (mUser != null) {
            HeaderFixCmd cmd = new HeaderFixCmd();
            cmd.name = mUser.loginName;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Already-marked users are ignored, and marking a tile still in the list also requires the
     * media count to allow it; isMarked itself is set only through updateHeadState.
     */
    private void markVideo() {
        if (mUser == null) return;

        if (!mUser.isMarked) {
            if (!isMovedOutFromListView() && !checkMediaCount()) {
                return;
            }

            VideoMarkCmd cmd = new VideoMarkCmd();
            cmd.uid = mUser.getIdOfMedia();
            cmd.loginName = mUser.loginName;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Subscribes to the root's activated-state observable so another tile's popup opening closes
     * this one's.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HorizontalListHeadView root = findRootAncestor();
        if (root != null) {
            if (root.activatedStateObservable != null) {
                root.activatedStateObservable.addObserver(this);
            }
        }
    }

    /**
     * Closes the popup, unsubscribes from the root observable and calls the base reset when the
     * view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        UpimeLog.i(TAG, "onDetachedFromWindow.");

        dismissPopwindow();

        HorizontalListHeadView root = findRootAncestor();
        if (root != null) {
            if (root.activatedStateObservable != null) {
                root.activatedStateObservable.deleteObserver(this);
            }
        }

        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared when the release lands on the score block, so that ACTION_UP skips the gesture
        // detector.
        boolean rules = true;

        // A finger lifted on the score area sends the score command instead of feeding the gesture detector
        int[] location = new int[2];
        mLlScore.getLocationOnScreen(location);
        Rect rect = new Rect();
        mLlScore.getLocalVisibleRect(rect);

        if (event.getRawX() >= location[0] && event.getRawX() <= location[0] + rect.right - rect.left
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + rect.bottom - rect.top) {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                UpimeLog.i(TAG,"send score command to flutter onTouchEvent.");
                if (mUser != null) {
                    FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
                }
                rules = false;
            }
        }

        // Events the gesture detector reports as handled stop here.
        if (rules && mGestureDetector.onTouchEvent(event)) {
            return true;
        }


        // Only managers with avatar zoom unrestricted can move tiles; for everyone else every
        // remaining event is consumed without effect.
        if (isSelfManager() && !UserManager.getInstance().restrictAvatarZoom()) {

            // A release after a drag or pinch on a moved-out tile tells the parent the tile was
            // dropped, unless a double tap or the fill state is active.
            if (!isDoubleTap && !mIsFill && isMovedOutFromListView() && event.getAction() == MotionEvent.ACTION_UP && opType != OP_NORMAL) {
                ViewParent parent = getParent();
                if (parent instanceof HorizontalListHeadView) {
                    ((HorizontalListHeadView) parent).dragViewUpWindow(this);
                }
            }

            // In the list, ACTION_UP is withheld from dealWithTouchEvent, so the release step
            // there runs only for moved-out tiles.
            if (isMovedOutFromListView() || event.getActionMasked() != MotionEvent.ACTION_UP) {
                return dealWithTouchEvent(event);
            }
        } else {
            return true;
        }

        return true;

    }

    /**
     * Handles one-finger drags, which translate the tile, and two-finger pinches, which resize it,
     * tracking which one is active through opType. Every event is reported as consumed.
     */
    private boolean dealWithTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();

                UpimeLog.d(TAG, "Action down lastX : " + lastX + " , lastY: " + lastY);
                opType = OP_MOVE;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                opType = OP_RESIZE;

                // The starting spread is taken when the second finger lands, so later steps resize
                // by the change in spread.
                lastDistance = getDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:

                float absX = Math.abs(event.getRawX() - lastX);
                float absY = Math.abs(event.getRawY() - lastY);

                // Any pinch counts as movement, as does more than 1 px of drift from the last
                // point.
                if (absX > 1 || absY > 1 || opType == OP_RESIZE) {
                    mIsMove = true;
                }

                if (isMovedOutFromListView()) {
                    if (opType == OP_MOVE) {
                        translationXYInMove(event);
                    } else if (opType == OP_RESIZE) {

                        double maxHeight = UpimeHelper.getInstance().getUpimeWidth();
                        double maxWidth = UpimeHelper.getInstance().getUpimeHeight();

                        float lastd = lastDistance;
                        float dsact = getDistance(event);

                        // Spreading the fingers stops having effect once the tile already reaches
                        // the area's width or height; pinching in still shrinks it.
                        if (dsact >= lastd && (getWidth() >= maxHeight || getHeight() >= maxWidth)) {
                            return true;
                        }

                        // For example, a spread of 200 px followed by 230 px gives 30, which
                        // resizeHeaderView turns into a width change of 30 times the ratio.
                        float dix = dsact - lastd;
                        resizeHeaderView(dix, (int) maxHeight, (int) maxWidth);

                        lastDistance = dsact;
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                boolean isMovedOutFromListView = isMovedOutFromListView();
                int pointerUpCount = event.getPointerCount();

                UpimeLog.d(TAG, "Action Pointer Up isOut: " + isMovedOutFromListView + " , pointerUpCount: " + pointerUpCount);

                // ACTION_POINTER_UP always reports at least two pointers, the lifting one
                // included, so this branch runs only for moved-out tiles. There the tile is
                // clamped and synced and returns to normal mode, so the remaining finger's moves
                // do nothing until a new ACTION_DOWN.
                if (isMovedOutFromListView || pointerUpCount < 2) {
                    updateHeaderResizeLoc();
                    sendUpTouchEvent();

                    opType = OP_NORMAL;
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release that ended a double tap was already handled by the full-screen toggle,
                // so only the flag is cleared.
                if (isDoubleTap) {
                    // 已经处理过的双击，不需要再处理
                    isDoubleTap = false;
                } else {
                    // Drag or pinch releases get a final bounded translation; a plain release only
                    // clamps the tile into the area.
                    if (opType == OP_MOVE || opType == OP_RESIZE) {
                        translationXYInEventUp(event);
                    } else if (opType == OP_NORMAL) {
                        updateHeaderResizeLoc();
                    }

                    // Minimum sizes and full-area snapping are enforced, then the tile is raised
                    // above its siblings; the location is synced only if the finger actually
                    // moved.
                    resizeLayoutIfNeeded();

                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.bringChildToFront(this);
                    }

                    if (mIsMove) {
                        mIsMove = false;
                        sendUpTouchEvent();
                        return true;
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 手指抬起，同步当前HeaderView位置,或更新上一次的位置
     */
    boolean sendUpTouchEvent() {
        // Returns true only when the local user manages, the tile is moved out and a user is
        // bound. The reported box uses screen coordinates. Full-screen placements are sent but not
        // kept as mLastHeaderLocation, so the earlier box stays available for exitFullScreen and
        // is also pushed to the root.
        boolean hasTap = false;
        if (isSelfManager() && isMovedOutFromListView()) {
            hasTap = true;
            if (mUser == null) return false;
            HeaderLocation location = new HeaderLocation(mUser.idOfMedia1, mUser.loginName);
            int[] locOut = new int[2];
            getLocationOnScreen(locOut);
            location.left = locOut[0];
            location.top = locOut[1];
            location.width = getWidth();
            location.height = getHeight();
            sendLocation(location);

            if (!isFullScreen()) {
                mLastHeaderLocation = location;
            }

            if (mLastHeaderLocation != null) {
                HorizontalListHeadView root = findRootAncestor();
                if (root != null) {
                    root.updateHeaderLocation(mLastHeaderLocation);
                }
            }
        }

        return hasTap;
    }

    /**
     * A location with zero width or height leaves the ratio unchanged; otherwise, for example, 320
     * by 180 gives 1.778. The command is sent in either case.
     */
    public void sendLocation(HeaderLocation location) {
        if (location.height != 0 && location.width != 0) {
            ratio = location.width / location.height;
        }

        FlutterApi.noticeCmd(new HeaderLocCmd(location));
    }

    /**
     * Pinch resize that keeps the aspect ratio: the width changes by dix times ratio and is
     * clamped between the minimum and the area width, the height follows as width divided by ratio
     * with its own minimum, and the margins shift by half the change so the tile grows around its
     * center. With ratio 16/9 and dix 9: dis 16, width 320 to 336, height 189, left margin minus
     * 8, top margin minus 4.5 before truncation.
     */
    protected void resizeHeaderView(float dix, int maxHeight, int maxWidth) {
        mIsFill = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) lp;
            int dis = (int) (dix * ratio);
            // A change that truncates to zero, such as dix 0.4, leaves the layout untouched.
            if (dis == 0) return;
            lp.width += dis;

            if (lp.width > maxHeight) {
                lp.width = maxHeight;
                lp.height = (int) (lp.width / ratio);
            }
            int minWidth = getMinWidth(getContext());
            if (lp.width < minWidth) {
                lp.width = minWidth;
                lp.height = (int) (lp.width / ratio);
            }
            // This clamp matters only through the width it sets, because the next line recomputes
            // the height from the width.
            if (lp.height > maxWidth) {
                lp.height = maxWidth;
                lp.width = (int) (lp.height * ratio);
            }
            lp.height = (int) (lp.width / ratio);
            if (lp.height < getMinHeight(getContext())) {
                lp.height = getMinHeight(getContext());
                lp.width = (int) (lp.height * ratio);
            }
            if (lp.width < maxHeight) {
                // Margins shift only while the tile is below the width cap, so a tile at full
                // width stops moving sideways.
                params.leftMargin = (int) (params.leftMargin - dis / 2f);
            }
            if (lp.height < maxWidth) {
                params.topMargin = (int) (params.topMargin - dis / ratio / 2);
            }

            setLayoutParams(lp);
        }
    }

    /**
     * Free-scale resize from the drag handle: width and height change by their own deltas, each
     * clamped between the minimum and the area, and the ratio is taken from the result. For
     * example, 300 by 180 dragged by (20, 5) becomes 320 by 185 with a ratio of about 1.73. The
     * compound assignment truncates fractional deltas.
     */
    protected void resizeHeaderView(float dix, float diy, int maxHeight, int maxWidth) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            if (dix == 0 && diy == 0) return;

            lp.width += dix;
            lp.height += diy;

            if (lp.width > maxHeight) {
                lp.width = maxHeight;
            }

            int minWidth = getMinWidth(getContext());
            if (lp.width < minWidth) {
                lp.width = minWidth;
            }

            if (lp.height > maxWidth) {
                lp.height = maxWidth;
            }

            int minHeight = getMinHeight(getContext());
            if (lp.height < minHeight) {
                lp.height = minHeight;
            }

            ratio = (double) lp.width / lp.height;
            setLayoutParams(lp);
        }
    }

    /**
     * Moves the tile by the finger delta, keeping it at or above 0 and inside the parent's box; a
     * tile larger than its parent ends up with a negative left or top.
     */
    private void translationXYInMove(MotionEvent event) {
        float dx = event.getRawX() - lastX;
        float dy = event.getRawY() - lastY;

        float locX = getX() + dx;
        float locY = getY() + dy;

        float left = Math.max(0, locX);
        float top = Math.max(0, locY);

        ViewParent parent = getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (getWidth() + left > viewGroup.getWidth()) {
                left = viewGroup.getWidth() - getWidth();
            }

            if (getHeight() + top > viewGroup.getHeight()) {
                top = viewGroup.getHeight() - getHeight();
            }

        }

        setX(left);
        setY(top);

        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Applies the last drag delta bounded by the parent, then nudges the result using the screen
     * position taken before this move. A tile above the area top, but not higher up than the head
     * height, is pushed down by the gap; one left of the area is pushed right; one past its right
     * edge is pulled back. Example: area top 120, head height 80, screen y 100 makes top grow by
     * 20; at screen y 50 there is no nudge.
     */
    private void translationXYInEventUp(MotionEvent event) {
        float dx = event.getRawX() - lastX;
        float dy = event.getRawY() - lastY;

        float locX = getX() + dx;
        float locY = getY() + dy;

        float left = Math.max(0, locX);
        float top = Math.max(0, locY);

        ViewParent parent = getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;

            if (getWidth() + left > viewGroup.getWidth()) {
                left = viewGroup.getWidth() - getWidth();
            }

            if (getHeight() + top > viewGroup.getHeight()) {
                top = viewGroup.getHeight() - getHeight();
            }

        }

        int[] locOut = new int[2];
        getLocationOnScreen(locOut);

        double headerLeft = UpimeHelper.getInstance().getUpimeLeft();
        double headerTop = UpimeHelper.getInstance().getUpimeTop();
        double headerHeight = UpimeHelper.getInstance().getHeadHeight();

        if (locOut[1] < headerTop) {
            if (locOut[1] >= headerHeight) {
                float diff = (float) (headerTop - locOut[1]);
                top += diff;
            }
        }
        if (locOut[0] < UpimeHelper.getInstance().getUpimeLeft()) {
            double diff = headerLeft - locOut[0];
            left = (float) (left + diff);
        }

        double headerWidth = UpimeHelper.getInstance().getUpimeWidth();
        if (locOut[0] + getWidth() > headerLeft + headerWidth) {
            double diff = locOut[0] + getWidth() - headerLeft - headerWidth;
            left = (float) (left - diff);
        }

        setX(left);
        setY(top);

        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Clamps the tile into the area by comparing its screen position with the area box; each side
     * is checked separately, so a tile that spills past both left and right ends up against the
     * right edge.
     */
    private void updateHeaderResizeLoc() {
        int[] locOut = new int[2];
        getLocationOnScreen(locOut);


        double headerLeft = UpimeHelper.getInstance().getUpimeLeft();
        double headerTop = UpimeHelper.getInstance().getUpimeTop();

        double headerWidth = UpimeHelper.getInstance().getUpimeWidth();

        double headerHeight = UpimeHelper.getInstance().getUpimeHeight();

        if (locOut[0] < headerLeft) {
            setX((float) headerLeft);
        }

        if (locOut[1] < headerTop) {
            setY((float) headerTop);
        }

        if (locOut[0] + getWidth() > headerLeft + headerWidth) {
            setX((int) ((headerLeft + headerWidth - getWidth())));
        }

        if (locOut[1] + getHeight() > headerTop + headerHeight) {
            setY((int) ((headerTop + headerHeight - getHeight())));
        }
    }

    /**
     * Returns the spread between the first two pointers; with fewer than two, MotionEvent throws
     * for index 1 and the method returns 1.
     */
    private float getDistance(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Moved out means the direct parent is a HorizontalListHeadView; any other parent counts as
     * being in the list.
     */
    private boolean isMovedOutFromListView() {
        return (getParent() instanceof HorizontalListHeadView);
    }

    /**
     * The minimum tile size is 182 by 102 dp, close to 16:9.
     */
    static int getMinWidth(Context context) {
        return (int) ResUtil.convertDpToPixel(182, context);
    }

    static int getMinHeight(Context context) {
        return (int) ResUtil.convertDpToPixel(102, context);
    }

    private boolean isSelfManager() {
        return UserManager.getInstance().isSelfManager();
    }

    /**
     * Managers toggle full screen on double tap; for other users a double tap does nothing here.
     */
    @Override
    protected void doubleTap() {
        if (isSelfManager()) {
            if (!isFullScreen()) {
                //全屏
                enterFullScreen();
            } else {
                //退出全屏
                exitFullScreen();
            }
        }
    }

    /**
     * Counts as full screen only when the size equals the area exactly; being one pixel off counts
     * as not full screen.
     */
    private boolean isFullScreen() {
        return getWidth() == UpimeHelper.getInstance().getUpimeWidth()
                && getHeight() == UpimeHelper.getInstance().getUpimeHeight();
    }

    /**
     * Records whether the tile is still in the list so exitFullScreen knows where to return it.
     */
    public void updateInListViewBeforeFullScreen() {
        mInListViewBeforeFullScreen = !isMovedOutFromListView();
    }


    /**
     * Expands the tile to the whole area. It is refused on a head conflict, on an exceeded media
     * count for list tiles, when zoom is restricted, or for a non-manager tile in a discussion
     * group. A list tile is handed to the root already sized to the area; a moved-out tile records
     * its current box if none is stored and is resized in a posted runnable, with its translation
     * cleared so the margins alone place it.
     */
    private void enterFullScreen() {

        if (UserManager.getInstance().checkConflictWithHead()) return;

        if (!isMovedOutFromListView() && !checkMediaCount()) {
            return;
        }

        if (UserManager.getInstance().restrictAvatarZoom()) return;

        // mUser must be bound here, since its role is read.
        if (UserManager.getInstance().isDiscussGroup() && !mUser.isManager()) {
            return;
        }

        HeaderLocation headerLocation = new HeaderLocation(mUser != null ? mUser.idOfMedia1 : 0, mUser != null ? mUser.loginName : "");
        headerLocation.left = UpimeHelper.getInstance().getUpimeLeft();
        headerLocation.top = UpimeHelper.getInstance().getUpimeTop();
        headerLocation.width = UpimeHelper.getInstance().getUpimeWidth();
        headerLocation.height = UpimeHelper.getInstance().getUpimeHeight();

        updateInListViewBeforeFullScreen();
        if (mInListViewBeforeFullScreen) {
            HorizontalListHeadView root = findRootAncestor();
            if (root != null) {
                root.moveHeaderViewOut(this, headerLocation, false, true);
            }

            isDoubleTap = false;
            sendLocation(headerLocation);
        } else {
            // An existing stored box is left as it is, so exiting returns to that box rather than
            // to the current one.
            if (mLastHeaderLocation == null) {
                int[] locOut = new int[2];
                getLocationOnScreen(locOut);
                mLastHeaderLocation = new HeaderLocation(mUser.idOfMedia1, mUser.loginName);
                mLastHeaderLocation.left = locOut[0];
                mLastHeaderLocation.top = locOut[1];
                mLastHeaderLocation.width = getWidth();
                mLastHeaderLocation.height = getHeight();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    if (lp != null) {
                        lp.width = (int) headerLocation.width;
                        lp.height = (int) headerLocation.height;
                    } else {
                        lp = new FrameLayout.LayoutParams((int) headerLocation.width, (int) headerLocation.height);
                    }


                    lp.leftMargin = (int) headerLocation.left;
                    lp.topMargin = (int) headerLocation.top;

                    setLayoutParams(lp);

                    setTranslationX(0);
                    setTranslationY(0);

                    isDoubleTap = false;

                    sendLocation(headerLocation);
                }
            });
        }

        UpimeLog.d(TAG, "enterFullScreen: " + getX() + "," + getY());
    }

    /**
     * Undoes full screen: tiles that came from the list go back into it, and others return to
     * mLastHeaderLocation, grown to at least the minimum size. That location is sent right away,
     * before the posted layout change runs; with no stored location nothing happens.
     */
    private void exitFullScreen() {

        if (mInListViewBeforeFullScreen) {
            HorizontalListHeadView root = findRootAncestor();
            if (root != null) {
                root.moveHeaderViewIn(this, true);
            }
        } else {
            if (mLastHeaderLocation != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

                        lp.width = Math.max((int) mLastHeaderLocation.width, getMinWidth(getContext()));
                        lp.height = Math.max((int) mLastHeaderLocation.height, getMinHeight(getContext()));

                        lp.leftMargin = (int) mLastHeaderLocation.left;
                        lp.topMargin = (int) mLastHeaderLocation.top;

                        setLayoutParams(lp);
                    }
                });

                sendLocation(mLastHeaderLocation);
            }
        }

        UpimeLog.d(TAG, "exitFullScreen: " + getX() + "," + getY());
    }

    /**
     * Managers, live connect and a missing user hide the score; otherwise the name row and score
     * are shown in the theme's text color.
     */
    private void showScore() {
        if (mUser == null || mUser.isManager() || UserManager.getInstance().getLiveConnecting()) {
            mLlScore.setVisibility(GONE);
        } else {
            mLlName.setVisibility(VISIBLE);
            mLlScore.setVisibility(VISIBLE);
            mMedalCount.setTextColor(isDark() ? getResources().getColor(R.color.teacher_name_dark) : getResources().getColor(R.color.teacher_name_white));
            mMedalCount.setText(getScore());
        }
    }

    /**
     * Buckets scores by whole thousands: 999 shows "999", 1000 or 1999 "1k+", 2500 "2k+", and 9000
     * or more "9k+". Negative values keep their digits because their thousand bucket is below 1,
     * so -1500 shows "-1500". With no user the result is "0".
     */
    private String getScore() {
        if (mUser == null) {
            return String.valueOf(0);
        }
        String score = "";
        int kScore = mUser.score / 1000;
        if (kScore >= 9) {
            score = "9k+";
        } else if (kScore >= 1) {
            score = kScore + "k+";
        } else {
            score = String.valueOf(mUser.score);
        }
        return score;
    }

    /**
     * Records the tap time. On a moved-out tile it toggles the inline controls, hiding the
     * top-right badges and rebinding the buttons when opening, and syncs the location; on a list
     * tile it toggles the popup. The border and fix badge follow the new state, and opening the
     * popup announces this user through the root observable, which closes the popups of other list
     * tiles.
     */
    @Override
    protected void singleTap() {
        mSingleTapTime = System.currentTimeMillis();

        boolean showPop = false;

        if (isMovedOutFromListView()) {
            if (mControlLayout.getVisibility() == VISIBLE) {
                mControlLayout.setVisibility(GONE);
            } else {
                mControlLayout.setVisibility(VISIBLE);
                if (rightTopLayout != null) {
                    rightTopLayout.setVisibility(INVISIBLE);
                }
                initControlLayout();
            }

            sendUpTouchEvent();
        } else {
            if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                mCameraPopWindow.dismiss();
            } else {
                showCameraActionPop();
                showPop = true;
            }
        }

        updateBorder();

        updateFixState();

        if (showPop) {

            HorizontalListHeadView root = findRootAncestor();
            if (root != null) {
                if (root.activatedStateObservable != null) {
                    root.activatedStateObservable.activateUser(mUser);
                }
            }

        }
    }

    private void showCameraActionPop() {

        // A tap within 400 ms of the popup closing, for example closed at t and tapped at t+250
        // ms, does not reopen it.
        if (mDismissTime != 0 && mSingleTapTime != 0 && mSingleTapTime - mDismissTime < 400) {
            return;
        }

        // The popup is reused once created; updateUI runs before showing so its size matches the
        // visible buttons, and the dismiss listener records the time and restores the border and
        // fix badge.
        if (mCameraPopWindow == null) {
            mCameraPopWindow = new VideoActionPopupWindow(NormalHeaderView.this);
        }

        mCameraPopWindow.updateUI();

        mCameraPopWindow.showAsDropDown();

        mCameraPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissTime = System.currentTimeMillis();
                updateBorder();
                updateFixState();

            }
        });
    }


    /**
     * Clears the cached payload before the base update; the mirror button is selected according to
     * the user's mirror flag and shown whenever the camera is open.
     */
    @Override
    public void updateMirror(boolean mirror) {
        mUser.setPayload(null);
        super.updateMirror(mirror);
        if (btnMirror == null) return;
        btnMirror.setSelected(mUser.isMirror);
        btnMirror.setVisibility((mUser.isCameraOpen() ? View.VISIBLE : GONE));
    }

    /**
     * Applies the watermark option carried by the location, then drops the placement for the local
     * assistant's own tile; other locations go to the three-argument form without family-card
     * sizing.
     */
    public void onLocationChanged(HeaderLocation location, boolean useMargin) {
        UpimeLog.i(TAG, "location: " + location);
        if (location == null) return;

        if (location.waterMarkOption.mShowWaterMark) {
            mWaterMarkView.setVisibility(View.VISIBLE);
            mWaterMarkView.mWaterMarkOption = location.waterMarkOption;
            mWaterMarkView.startTimer();
        } else {
            mWaterMarkView.stopTimer();
            mWaterMarkView.setVisibility(View.GONE);
        }

        if (UserManager.getInstance().isSelfAssistant() && location.loginName != null && UserManager.getInstance().getSelf() != null
                && location.loginName.equals(UserManager.getInstance().getSelf().loginName)) {
            UpimeLog.d(TAG, "onLocationChanged assistant self.");
            return;
        }

        onLocationChanged(location, useMargin, false);

    }

    /**
     * Applies a placement sent for this tile's media id and stores it for full-screen restore.
     * When the location asks to move out, the box is sized (at least the minimum for family
     * cards), pulled back inside the area's right and bottom edges, and placed by margins or by X
     * and Y. Example: area left 0, width 1000, box left 900, width 200 gives left 800. The
     * mic-count badge is refreshed for every matching location.
     */
    public void onLocationChanged(HeaderLocation location, boolean useMargin, boolean isFamilyCard) {
        if (mUser == null || location == null) return;
        if (mUser.idOfMedia1 != location.uid) return;

        mLastHeaderLocation = location;

        if (location.shouldMoveOut()) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The margins below need FrameLayout parameters, so other types are converted, keeping
            // their width and height.
            if (!(lp instanceof FrameLayout.LayoutParams)) {
                lp = new FrameLayout.LayoutParams(lp);
            }

            if (isFamilyCard) {
                lp.width = Math.max((int) location.width, getMinWidth(getContext()));
                lp.height = Math.max((int) location.height, getMinHeight(getContext()));
            } else {
                lp.width = (int) location.width;
                lp.height = (int) location.height;
            }

            double left = location.left;
            double top = location.top;

            if (lp.width + left > UpimeHelper.getInstance().getUpimeLeft() + UpimeHelper.getInstance().getUpimeWidth()) {
                left = (int) (UpimeHelper.getInstance().getUpimeLeft() + UpimeHelper.getInstance().getUpimeWidth() - lp.width);
            }

            if (lp.height + top > UpimeHelper.getInstance().getUpimeTop() + UpimeHelper.getInstance().getUpimeHeight()) {
                top = (int) (UpimeHelper.getInstance().getUpimeTop() + UpimeHelper.getInstance().getUpimeHeight() - lp.height);
            }

            if (useMargin) {
                ((FrameLayout.LayoutParams) lp).topMargin = (int) top;
                ((FrameLayout.LayoutParams) lp).leftMargin = (int) left;
            } else {
                setX((float) left);
                setY((float) top);
            }
            setLayoutParams(lp);

            if (UserManager.getInstance().getAvatarFreeScale()) {
                // Under free scale the received box sets the aspect ratio used for pinch resizing.
                ratio = (double) lp.width / lp.height;
            }

            ViewParent parent = getParent();
            if (parent != null) {
                parent.bringChildToFront(this);
            }
        }

        updateMicOpenTimes(mUser);

    }

    /**
     * For moved-out tiles, raises the size to the minimum and limits it to the area. Free scale
     * caps each axis on its own; otherwise, reaching the area width or height on either axis snaps
     * the tile to the full area at the area's top-left corner. Example without free scale and an
     * area of 1000 by 562: a 1000 by 400 tile becomes 1000 by 562. Layout params are replaced only
     * when a dimension changed.
     */
    void resizeLayoutIfNeeded() {
        if (!isMovedOutFromListView()) {
            return;
        }

        UpimeLog.d(TAG, "resizeLayoutIfNeeded.");

        int height = getHeight();
        int width = getWidth();

        int minWidth = getMinWidth(getContext());
        int minHeight = getMinHeight(getContext());

        int fw = Math.max(minWidth, width);
        int fh = Math.max(minHeight, height);

        boolean freeScale = UserManager.getInstance().getAvatarFreeScale();

        boolean changed = false;
        boolean resetLocation = false;

        if (freeScale) {
            if (fh >= UpimeHelper.getInstance().getUpimeHeight()) {
                fh = (int) UpimeHelper.getInstance().getUpimeHeight();
            }

            if (fw >= UpimeHelper.getInstance().getUpimeWidth()) {
                fw = (int) UpimeHelper.getInstance().getUpimeWidth();
            }

        } else {
            if (fh >= UpimeHelper.getInstance().getUpimeHeight() || fw >= UpimeHelper.getInstance().getUpimeWidth()) {
                fh = (int) UpimeHelper.getInstance().getUpimeHeight();
                fw = (int) UpimeHelper.getInstance().getUpimeWidth();
                resetLocation = true;
            }
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(fw, fh);

            changed = true;
        } else {
            if (layoutParams.width != fw) {
                layoutParams.width = fw;

                changed = true;
            }

            if (layoutParams.height != fh) {

                layoutParams.height = fh;

                changed = true;
            }
        }

        if (changed) {
            setLayoutParams(layoutParams);
        }

        if (resetLocation) {
            setX((float) UpimeHelper.getInstance().getUpimeLeft());
            setY((float) UpimeHelper.getInstance().getUpimeTop());
        }
    }

    /**
     * Drives the volume bars from a map of media ids to volumes; the local user's level is read
     * under id "0". The bars hide for closed audio, for mocked users, or while the inline controls
     * show.
     */
    @Override
    protected void onVolumeChange(Map<String, Integer> uidVolumes) {
        if (voiceView == null) return;
        if ((mUser != null) && mUser.isAudioOpen()) {
            if (mUser.mIsMocked) {
                voiceView.setVisibility(View.GONE);
                return;
            }

            if (isMovedOutFromListView() && (mControlLayout.getVisibility() == VISIBLE)) {
                voiceView.setVisibility(GONE);
                return;
            }

            String targetId;

            if (mUser.isSelf) {
                targetId = String.valueOf(0);
            } else {
                targetId = mUser.getIdOfMedia();
            }

            for (String uid : uidVolumes.keySet()) {
                int volume = uidVolumes.get(uid);
                if ((targetId != null) && targetId.equals(uid)) {
                    if (isShowVoice) {
                        voiceView.setVisibility(View.VISIBLE);
                        // Volume 0 to 19 gives level 1, 20 gives 2, 99 gives 5, and 100 also gives
                        // 5, because the extra 1 applies only below 100.
                        int level = volume / 20 + (volume < 100 ? 1 : 0);
                        voiceView.setRect(level);
                    } else {
                        voiceView.setVisibility(View.GONE);
                    }
                    break;
                }
            }

        } else {
            voiceView.setVisibility(GONE);
        }
    }

    /**
     * Applies one state change from Flutter to mUser and the matching views; the cached payload is
     * cleared first, and mUser must be bound.
     */
    public void updateHeadState(UpdateHeadStateCmd.State state) {
        mUser.setPayload(null);

        switch (state.type) {
            // score
            case UpdateHeadStateCmd.CMD_HEAD_STAR:
                mUser.score = (int) state.value;
                mMedalCount.setText(getScore());

                calculateMaxWidth(getMeasuredWidth());
                break;
            // status1
            case UpdateHeadStateCmd.CMD_HEAD_POWER:
                int newStatus = (int) state.value;
                int status = mUser.getStatus1();
                mUser.setStatus1(newStatus);

                // XOR keeps only the changed bits, so going from 5 to 1 gives 4. Bit 4 is read as
                // the camera and bit 1 as the mic, the same values onVideoClick and onAudioClick
                // send as status.
                int diff = newStatus ^ status;

                int hasCamera = diff & 4;

                if (hasCamera != 0) {
                    // The local user's resident camera keeps its existing video view; in every
                    // other case the view is rebound.
                    if (UserManager.getInstance().isResidentCamera() && mUser.isSelf) {
                        updateVideoState(false);
                    } else {
                        updateVideoState(true);
                    }
                }

                if (((diff & 1) != 0) && !mUser.isAudioOpen()) {
                    voiceView.setVisibility(View.GONE);
                }

                // An open popup resizes to the new set of buttons; otherwise the inline buttons
                // are refreshed.
                if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }

                break;

            // marked
            case UpdateHeadStateCmd.CMD_IS_MARK:
                mUser.isMarked = (boolean) state.value;
                break;
            // fixed
            case UpdateHeadStateCmd.CMD_HEAD_FIXED:
                mUser.fixState = (int) state.value;
                updateFixState();
                break;
            // group color
            case UpdateHeadStateCmd.CMD_HEAD_COLOR:
                mUser.groupColor = (String) state.value;
                updateBorder();
                break;
            // preview rendering
            case UpdateHeadStateCmd.CMD_HEAD_IN_PREVIEW:
                mUser.mIsInPreview = (boolean) state.value;
                updateVideoState(true);
                if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }
                break;

            // mic state
            case UpdateHeadStateCmd.CMD_HEAD_IN_DEVICE_MIC:
                // Any code other than NO_ERROR_CODE counts as a device error.
                mUser.mIsMicException = ((int) state.value) != User.NO_ERROR_CODE;

                updateMicState(mUser.mIsMicException);
                break;

            // camera state
            case UpdateHeadStateCmd.CMD_HEAD_IN_DEVICE_CAMERA:

                boolean closeError = ((int) state.value) != User.NO_ERROR_CODE;
                // A camera error that has just cleared forces the video view to be rebound.
                boolean resetCamera = !closeError && mUser.mIsCamException;
                mUser.mIsCamException = closeError;

                updateVideoState(resetCamera);
                updateCameraState(mUser, mUser.mIsCamException);
                break;


            // handing up
            case UpdateHeadStateCmd.CMD_HEAD_HAND_UP: {
                mUser.mIsHandingUp = ((int) state.value) == User.HANDING_UP;
                updateHandingUpState(mUser);
            }
            break;

            // live connect
            case UpdateHeadStateCmd.CMD_HEAD_LIVE_CONNECT: {
                mUser.mLiveConnect = (boolean) state.value;
                updateLiveConnect(mUser);
            }
            break;

            // mic open times
            case UpdateHeadStateCmd.CMD_HEAD_MIC_OPEN_TIMES: {
                mUser.mMicOpenTimes = (int) state.value;
                updateMicOpenTimes(mUser);
            }
            break;

            // status2
            case UpdateHeadStateCmd.CMD_HEAD_SUB_POWER: {
                mUser.status2 = (int) state.value;
            }
                break;
            default:
                break;
        }
    }

    private void updateFixState() {
        updateFixState(false);
    }

    private void updateFixState(boolean isForceShow) {

        // The fix button appears only for a fixed user, active or not, while the controls or popup
        // show, or when forced, and it is selected when the fix is active. The separate fixed
        // badge shows only for an active fix with no controls or popup open. Assistants, whether
        // the tile's user or the local one, never get the button. mUser must be bound.
        boolean shouldDisplay = (mCameraPopWindow != null && mCameraPopWindow.isShowing()) || (mControlLayout.getVisibility() == VISIBLE);
        boolean isTeacherFix = mUser.fixState == User.SHOW_FIX_ACTIVE;
        boolean isFix = (isTeacherFix || mUser.fixState == User.SHOW_FIX_NO_ACTIVE);
        shouldDisplay = (!isFix ? (shouldDisplay && isFix) : shouldDisplay);

        ivFix.setVisibility(isFix && (shouldDisplay || isForceShow) ? View.VISIBLE : View.GONE);
        ivFix.setSelected(isTeacherFix);

        shouldDisplay = (isTeacherFix && (mControlLayout.getVisibility() != VISIBLE) && (mCameraPopWindow == null || !mCameraPopWindow.isShowing()));
        mIvFixed.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);

        if (mUser.isAssistant() || UserManager.getInstance().isSelfAssistant()) {
            ivFix.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the number of visible buttons, which updateUI multiplies by 44 dp to get the popup
     * width.
     */
    private int updateButtonDisplayState() {
        return updateButtonDisplayState(false);
    }

    /**
     * Sets each button's visibility and state from the user, the local role and the session
     * restrictions, refreshes the mic count, fix, mirror and mic state, and counts what is shown.
     * Video and audio buttons are for managers or the own tile; writing is for managers acting on
     * non-manager, non-mocked users; move and mark need a manager outside live connect and within
     * the discussion-group limits.
     */
    private int updateButtonDisplayState(boolean isForceShow) {

        if (mUser == null) return 0;

        UpimeLog.d(TAG, "updateButtonDisplayState." + mUser.loginName + " , user mocked: " + mUser.mIsMocked);

        int count = 0;

        boolean isSelfManager = UserManager.getInstance().isSelfManager();
        boolean isDiscussGroup = UserManager.getInstance().isDiscussGroup();

        // Camera visibility follows the same rule as updateVideoState, but no video view is
        // attached here.
        boolean showVideo = mUser.isCameraOpen() && !mUser.mIsCamException;
        videoContainer.setVisibility(showVideo ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(showVideo ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(showVideo ? INVISIBLE : VISIBLE);

        ivVideo.setSelected(mUser.isCameraOpen());
        ivAudio.setSelected(mUser.isAudioOpen());

        if (!isSelfManager && !mUser.isSelf) {
            ivVideo.setVisibility(GONE);
            ivAudio.setVisibility(GONE);
        } else {
            // During live connect without video, the video button is hidden.
            if (UserManager.getInstance().getLiveConnecting() && !UserManager.getInstance().getVideoLiveConnect()) {
                ivVideo.setVisibility(GONE);
                ivAudio.setVisibility(VISIBLE);
            } else {
                ivAudio.setVisibility(VISIBLE);
            }
        }

        // mock 用户不需要显示点击入口
        if (mUser.mIsMocked || (UserManager.getInstance().restrictAvatarMic() && !mUser.isSelf)) {
            ivAudio.setVisibility(GONE);
        }

        if (UserManager.getInstance().restrictAvatarCam() && !mUser.isSelf) {
            ivVideo.setVisibility(GONE);
        }

        boolean liveConnectSelf = (mUser.mLiveConnect && !UserManager.getInstance().isSelfManager() && mUser.isSelf);
        boolean liveConnectSpeaker = (mUser.mLiveConnect && UserManager.getInstance().isSelfManager() && !mUser.isSpeaker());


        // The live-connect button exists only once the popup has been built.
        if (ivLiveConnect != null) {
            if (liveConnectSelf ||
                    (liveConnectSpeaker && !UserManager.getInstance().restrictAvatarDownInLiveConnect()) ||
                    (liveConnectSpeaker && UserManager.getInstance().restrictAvatarDownInLiveConnect() && mUser.isSelf)) {
                ivLiveConnect.setVisibility(View.VISIBLE);
            } else {
                ivLiveConnect.setVisibility(GONE);
            }
        }


        boolean draw = mUser.isWriteEnable();
        ivWrite.setSelected(draw);
        ivWrite.setVisibility(VISIBLE);

        if (mUser.isManager() || !isSelfManager || mUser.mIsMocked || (UserManager.getInstance().restrictAvatarDraw() && !mUser.isSelf)) {
            ivWrite.setVisibility(GONE);
        }

        ivMoveInOut.setSelected(isMovedOutFromListView());
        if ((!mUser.isManager() && isDiscussGroup) || !isSelfManager || UserManager.getInstance().getLiveConnecting() ||
                UserManager.getInstance().restrictAvatarZoom()) {
            ivMoveInOut.setVisibility(GONE);
        } else {
            ivMoveInOut.setVisibility(VISIBLE);
        }

        updateMicOpenTimes(mUser);
        updateFixState(isForceShow);

        // updateMirror also decides the mirror button's visibility.
        updateMirror(mUser.isMirror);

        updateMicState(mUser.mIsMicException);

        if ((!mUser.isManager() && isDiscussGroup) || !isSelfManager || UserManager.getInstance().getLiveConnecting() ||
                UserManager.getInstance().restrictAvatarMark()) {
            ivMark.setVisibility(GONE);
        } else {
            ivMark.setVisibility(VISIBLE);
        }

        // Listener-type users have their score text refreshed here.
        if (mUser.isListener() || mUser.isVisitor() || mUser.isSuperListener() || mUser.isWebListener()) {
            mMedalCount.setText(getScore());
        }


        if (ivVideo.getVisibility() == VISIBLE) {
            ++count;
        }
        if (ivAudio.getVisibility() == VISIBLE) {
            ++count;
        }

        if (ivWrite.getVisibility() == VISIBLE) {
            ++count;
        }

        if (ivMoveInOut.getVisibility() == VISIBLE) {
            ++count;
        }

        if (ivFix.getVisibility() == VISIBLE) {
            ++count;
        }

        if (btnMirror.getVisibility() == VISIBLE) {
            ++count;
        }

        if (ivMark.getVisibility() == VISIBLE) {
            ++count;
        }

        if (ivLiveConnect != null && ivLiveConnect.getVisibility() == VISIBLE) {
            ++count;
        }

        return count;
    }


    /**
     * Rebinds with the new theme without re-attaching video.
     */
    @Override
    public void onThemeChange(boolean isDarkTheme) {
        super.onThemeChange(isDarkTheme);

        mUser.setPayload(null);
        bindUser(mUser, false);
    }

    /**
     * A list tile whose popup is open closes it when a different user, or none, is activated.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ActivatedStateObservable) {
            if (!isMovedOutFromListView()) {
                if (o == null || !((User) o).equals(mUser)) {
                    if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                        mCameraPopWindow.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Entering live connect refreshes the video state and, through updateVideoState, hides the
     * score.
     */
    @Override
    public void onLiveConnectStateChange() {
        if (UserManager.getInstance().getLiveConnecting()) {
            this.updateVideoState(false);
        }
    }

    @Override
    public boolean isDark() {
        return UserManager.getInstance().isDarkTheme;
    }

    /**
     * Moved-out tiles report the state of their inline controls; list tiles defer to the base
     * class.
     */
    @Override
    public boolean isShowControlView() {
        if (isMovedOutFromListView()) {
            return mControlLayout.getVisibility() == VISIBLE;
        } else {
            return super.isShowControlView();
        }
    }

    /**
     * Action popup shown under a list tile and centered on it. Building it repoints the outer
     * class's button fields at its own views, so updateButtonDisplayState, updateFixState and the
     * click handlers then act on the popup. Its x offset is half the width difference; for
     * example, a 176 px popup under a 200 px tile is shifted 12 px right.
     */
    private class VideoActionPopupWindow extends PopupWindow {
        private int LAYOUT_CHANGE = 1000;
        private int mCurWidth = 0;
        private int mInitXoff = 0;

        private int mHeight = 0;
        private int mWidth = 0;
        private int mMarginTop = 0;

        private View mParentView;
        private View mPopContentView;

        /**
         * Created without an explicit looper, so it uses the looper of the thread that builds the
         * popup. Each message carries a new popup width, and the popup is moved only when the
         * resulting centering offset differs from the last one, 3 dp below the anchor.
         */
        private Handler mLayoutChgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == LAYOUT_CHANGE) {
                    int dis = -(int) ResUtil.convertDpToPixel(3, getContext());

                    int newWidth = msg.arg1;
                    int xOff = (newWidth - mCurWidth) / 2;
                    if (mInitXoff != xOff) {
                        mInitXoff = xOff;
                        update(mParentView, -xOff, -dis, -2, mHeight);
                    }
                }
            }
        };

        public VideoActionPopupWindow(View parentView) {
            super();
            initPopupView();
            mParentView = parentView;
        }

        /**
         * Refreshes button visibility with the fix button forced, then sizes the popup at 44 dp
         * per visible button by 40 dp tall, themes its background (the light theme adds elevation)
         * and queues a re-centering message. For example, 4 buttons make it 176 dp wide.
         */
        void updateUI() {
            int count = updateButtonDisplayState(true);

            mHeight = (int) ResUtil.convertDpToPixel(40, getContext());
            mWidth = (int) ResUtil.convertDpToPixel(count * 44, mContext);
            mMarginTop = (int) ResUtil.convertDpToPixel(3, mContext);

            setWidth(mWidth);
            setHeight(mHeight);

            setFocusable(false);

            if (isDark()) {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_dark);
            } else {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_light);
                mPopContentView.setTranslationZ(30.0f);
            }

            Message msg = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
            msg.arg1 = mWidth;
            mLayoutChgHandler.sendMessage(msg);
        }

        /**
         * Each layout change of the content queues its actual width so the popup re-centers when
         * its buttons change.
         */
        private void addListener() {
            mPopContentView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Message msg = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
                    msg.arg1 = v.getWidth();
                    mLayoutChgHandler.sendMessage(msg);
                }
            });
        }

        /**
         * Anchors the popup below the tile, centered by the initial offset and 3 dp down, and
         * attaches the layout listener afterwards; in the light theme the tile itself is lifted
         * too.
         */
        public void showAsDropDown() {

            if (!isDark()) {
                mParentView.setTranslationZ(30.0f);
            }

            mCurWidth = mParentView.getWidth();
            mInitXoff = (mWidth - mCurWidth) / 2;


            showAsDropDown(mParentView, -mInitXoff, mMarginTop, Gravity.CENTER);
            addListener();
        }

        /**
         * Inflates the popup layout and points ivFix, btnMirror, ivMark, ivAudio, ivVideo,
         * ivWrite, ivMoveInOut and ivLiveConnect at its views, with the same handlers as the
         * inline layout. updateFixState(true) runs right after ivFix is rebound, so mUser must
         * already be bound. Outside touches are allowed, and focus is turned off in updateUI.
         */
        private void initPopupView() {
            mPopContentView = LayoutInflater.from(getContext()).inflate(R.layout.video_view_pop_action, null);
            mPopContentView.setActivated(true);

            ivFix = (ImageView) mPopContentView.findViewById(R.id.ivFix);
            updateFixState(true);
            ivFix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFixClick();
                }
            });

            btnMirror = (ImageView) mPopContentView.findViewById(R.id.ivMirror);
            btnMirror.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMirrorClick();
                }
            });

            ivMark = (ImageView) mPopContentView.findViewById(R.id.ivMark);
            ivMark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markVideo();
                }
            });

            ivAudio = (ImageView) mPopContentView.findViewById(R.id.ivVoice);

            if (mUser != null && mUser.mMicDisable) {
                ivAudio.setImageAlpha(40);
            }

            ivAudio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAudioClick();
                }
            });

            ivVideo = (ImageView) mPopContentView.findViewById(R.id.ivCamera);

            if (mUser != null && mUser.mCamDisable) {
                ivVideo.setImageAlpha(40);
            }

            ivVideo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoClick();
                }
            });

            ivWrite = (ImageView) mPopContentView.findViewById(R.id.ivHanler);
            ivWrite.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWriteClick();
                }
            });

            ivMoveInOut = (ImageView) mPopContentView.findViewById(R.id.ivFullScreen);
            ivMoveInOut.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoveInOut();
                }
            });

            ivLiveConnect = (ImageView) mPopContentView.findViewById(R.id.ivLiveConnect);
            ivLiveConnect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseLiveConnect();
                }
            });

            setContentView(mPopContentView);
            setOutsideTouchable(true);

        }
    }
}
