/*
 * Shows a settings popup for a live class. The constructor inflates the pad settings layout, sizes
 * the window from the screen and wires the camera, microphone, message-toast and online-tip
 * switches, plus a page of whiteboard skins. The camera and microphone switches send enable or
 * disable requests for the current user, while the toast and tip switches store per-login
 * preferences through SettingHelper. Each skin tile carries an integer tag that is also a key in
 * ivSkinIcons, so a tap goes from onSkinClick to SkinHelper and back to showSkin, which moves the
 * selected highlight. A theme observer keeps the highlight in step while the window is in use, and
 * dismiss removes it and shuts down the single-thread pool that delivers skin-change callbacks.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.ThemeMessage;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.util.SettingHelper;
import com.briretix.plasoliveclassandroidsdk.view.BubbleLayout;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles the background-mode row, back arrow and feedback icon through its own onClick, while
 * skin tiles reach onSkinClick through the ButterKnife binding set up in the constructor.
 */
public class SettingPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private static final String TAG = "SettingPopupWindow";

    private BubbleLayout bubbleLayout;
    private View rearCamera;
    private View frontCamera;
    private LinearLayout ll_bgmode_detail;
    private RelativeLayout rl_bgmode_title;
    private RelativeLayout rl_set_title;
    private LinearLayout ll_set_detail;
    private ImageView back;
    private ImageView iv_feedback;
    private Switch switchCamera;
    Switch switchMic;
    Switch switchMessage;
    Switch switchRemind;
    private RelativeLayout rl_set_bgmode;
    Context context;
    TextView mTvSkin;
    View popupView;

    /**
     * Icon currently marked selected, kept so showSkin can clear it before marking another one.
     */
    private ImageView mPickOnSkinIcon;
    /**
     * Keyed by the same integers that init puts on the skin tiles as tags (101–107 for the
     * ll_white tiles, 201–206 for the ll_black ones), so showSkin can find the icon for a skin id.
     */
    private SparseArray<ImageView> ivSkinIcons = new SparseArray<>();

    private Map<Integer, SkinBean> mBgList = new HashMap<>();
    /**
     * One worker thread, so skin-change callbacks run off the tapping thread and in tap order.
     * dismiss shuts it down and onSkinClick builds a new one when needed.
     */
    private ExecutorService mFixedThreadPool = Executors.newFixedThreadPool(1);

    public SettingPopupWindow(Context context) {
        this.context = context;
        popupView = LinearLayout.inflate(context, R.layout.layout_pad_set, null);
        setContentView(popupView);
        // Binding must target the same popupView passed to setContentView so the @OnClick skin
        // handlers land on the inflated tiles.
        ButterKnife.bind(this, popupView);

        // Leaves 80dp of screen height uncovered. For example, if dp2px gives 160px for 80dp on a
        // 1920px-tall screen, the window is 1760px tall.
        setHeight((Res.getScreenHeight(context) - Res.dp2px(context, 80f)));
        setWidth(Res.dp2px(context, 250f));

        setFocusable(true);
        setOutsideTouchable(true);

        // init must run before initState, which reads the switches and camera rows that init looks
        // up.
        init();
        initState();
    }

    private void init() {
        iv_feedback = (ImageView) popupView.findViewById(R.id.iv_feedback);
        bubbleLayout = popupView.findViewById(R.id.bubbleLayout);
        rl_set_title = (RelativeLayout) popupView.findViewById(R.id.rl_set_title);
        rl_bgmode_title = (RelativeLayout) popupView.findViewById(R.id.rl_bgmode_title);
        back = (ImageView) popupView.findViewById(R.id.iv_back);
        ll_set_detail = (LinearLayout) popupView.findViewById(R.id.ll_setting_detail);
        ll_bgmode_detail = (LinearLayout) popupView.findViewById(R.id.ll_bgmode_detail);
        rl_set_bgmode = (RelativeLayout) popupView.findViewById(R.id.rl_set_bgmode);
        mTvSkin = popupView.findViewById(R.id.tv_skin);
        rl_set_bgmode.setOnClickListener(this);
        back.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        popupView.findViewById(R.id.ll_dark).setOnClickListener(this);
        popupView.findViewById(R.id.ll_light).setOnClickListener(this);

        initSkinIcons();

        switchCamera = (Switch) popupView.findViewById(R.id.switch_camera);
        // A click listener, not a checked-change one, so only user taps send requests and the
        // setChecked calls in initState send none. The switch has already toggled when this runs,
        // so isChecked is the requested state.
        switchCamera.setOnClickListener(view -> {
            User me = DataManager.getInstance().getMe();
            boolean open = switchCamera.isChecked();
            if (me.isListener() && !open) {
                // 听众关闭摄像头时不发送请求
                return;
            }

            if (open) {
                EnableRequest request = new EnableRequest(me.getLoginName(), 1);
                request.setVideoEnable().send();
            } else {
                DisableRequest request = new DisableRequest(me.getLoginName(), 1);
                request.setVideoDisable().send();
            }
        });

        frontCamera = popupView.findViewById(R.id.rlFrontCamera);
        // The front and rear rows both call switchCamera, which asks AVManager for the chosen side
        // and refreshes the two rows only on success.
        frontCamera.setOnClickListener(view -> switchCamera(true));

        rearCamera = popupView.findViewById(R.id.rlRearCamera);
        rearCamera.setOnClickListener(view -> switchCamera(false));

        switchMic = (Switch) popupView.findViewById(R.id.switch_micro);
        // Like the camera switch, this reacts only to taps, so showMinLisess can force it on with
        // setChecked without sending a request.
        switchMic.setOnClickListener(view -> {
            User me = DataManager.getInstance().getMe();
            if (switchMic.isChecked()) {
                EnableRequest request = new EnableRequest(me.getLoginName(), 1);
                request.setAudioEnable().send();//打开麦
            } else {
                DisableRequest request = new DisableRequest(me.getLoginName(), 1);
                request.setAudioDisable().send();//关闭麦
            }
        });

        switchMessage = popupView.findViewById(R.id.switch_message);
        // Checked-change listeners also fire on setChecked, so initState's restore writes the
        // stored value back unchanged. With no current user, nothing is stored.
        switchMessage.setOnCheckedChangeListener((compoundButton, b) -> {
            User user = DataManager.getInstance().getMe();
            if (user != null) {
                SettingHelper.getInstance(context).setToastMessageEnable(user.getLoginName(), b);
            }
        });

        switchRemind = (Switch) popupView.findViewById(R.id.switch_remind);
        switchRemind.setOnCheckedChangeListener((compoundButton, b) -> {
            User user = DataManager.getInstance().getMe();
            if (user != null) {
                SettingHelper.getInstance(context).setOnlineTipsEnable(user.getLoginName(), b);
            }
        });


        // Tags name the skin each tile selects. onSkinClick passes them to SkinHelper.setSkin, and
        // they match the keys put into ivSkinIcons.
        popupView.findViewById(R.id.ll_white_blank).setTag(101);
        popupView.findViewById(R.id.ll_white_line_h).setTag(102);
        popupView.findViewById(R.id.ll_white_line_f).setTag(103);
        popupView.findViewById(R.id.ll_white_line_point).setTag(104);
        popupView.findViewById(R.id.ll_white_english).setTag(105);
        popupView.findViewById(R.id.ll_white_black).setTag(106);
        popupView.findViewById(R.id.ll_white_blackboard).setTag(107);

        popupView.findViewById(R.id.ll_black_empty).setTag(201);
        popupView.findViewById(R.id.ll_black_line_h).setTag(202);
        popupView.findViewById(R.id.ll_black_line_f).setTag(203);
        popupView.findViewById(R.id.ll_black_point).setTag(204);
        popupView.findViewById(R.id.ll_black_english).setTag(205);
        popupView.findViewById(R.id.ll_black_blackboard).setTag(206);

        // 主题变化
        MessageCenter.INSTANCE.subscribe(cmdObserver,
                new CtrlMessageKey(MessageCenterKt.CMD_BK_PAPER_NOTICE, ThemeMessage.class));

        // 关闭窗口释放资源
        setOnDismissListener(() -> MessageCenter.INSTANCE.unsubscribe(cmdObserver));

        // 音频直播，隐藏视频相关
        if (Globals.INSTANCE.isAudio()) {
            hideCamera();
        }
    }

    private void initSkinIcons() {
        // Keys mirror the tile tags set in init. If a view were absent, its entry would be null
        // and showSkin would simply mark nothing.
        ivSkinIcons.put(101, popupView.findViewById(R.id.ivWhiteEmpty));
        ivSkinIcons.put(102, popupView.findViewById(R.id.ivWhiteLine));
        ivSkinIcons.put(103, popupView.findViewById(R.id.ivWhiteSquare));
        ivSkinIcons.put(104, popupView.findViewById(R.id.ivWhiteDot));
        ivSkinIcons.put(105, popupView.findViewById(R.id.ivWhiteEnglish));
        ivSkinIcons.put(106, popupView.findViewById(R.id.ivWhiteBoard));
        ivSkinIcons.put(107, popupView.findViewById(R.id.ivLightBlackBoard));

        ivSkinIcons.put(201, popupView.findViewById(R.id.ivBlackEmpty));
        ivSkinIcons.put(202, popupView.findViewById(R.id.ivBlackLine));
        ivSkinIcons.put(203, popupView.findViewById(R.id.ivBlackGrid));
        ivSkinIcons.put(204, popupView.findViewById(R.id.ivBlackPoint));
        ivSkinIcons.put(205, popupView.findViewById(R.id.ivBlackEnglish));
        ivSkinIcons.put(206, popupView.findViewById(R.id.ivDarkBlackBoard));
    }

    private void hideCamera() {
        // Hides the camera switch row and the front/rear picker with its label. This is used for
        // audio-only lessons and by showMinLisess.
        popupView.findViewById(R.id.rl_camera).setVisibility(View.GONE);
        popupView.findViewById(R.id.tv_select_camera).setVisibility(View.GONE);
        popupView.findViewById(R.id.ll_select_camera).setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_white_blank, R.id.ll_white_line_h, R.id.ll_white_line_f, R.id.ll_white_line_point,
            R.id.ll_white_english, R.id.ll_white_black, R.id.ll_white_blackboard,
            R.id.ll_black_empty, R.id.ll_black_line_h, R.id.ll_black_line_f, R.id.ll_black_point,
            R.id.ll_black_english, R.id.ll_black_blackboard})
    public void onSkinClick(View itemView) {
        Log.d("Briretix_", "onSkinClick: " + itemView);
        // Only tiles tagged with an Integer are handled. For example, tapping ll_white_line_f
        // reads tag 103, SkinHelper.setSkin(103) returns a skin, and showSkin highlights the
        // ivSkinIcons entry for that skin's id.
        if (!(itemView.getTag() instanceof Integer)) {
            return;
        }
        int skinId = (Integer) itemView.getTag();
        SkinBean skin = SkinHelper.setSkin(skinId);
        showSkin(skin);
        // 皮肤变换后通知外面变化
        if (mFixedThreadPool.isShutdown()) {
            mFixedThreadPool = Executors.newFixedThreadPool(1);
        }
        // Each registered listener gets its own task. With one worker, the mini-lesson listener is
        // called before the live-class listener.
        if (Globals.INSTANCE.getMiniLessonListener() != null) {
            // 在子线程中执行
            mFixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Globals.INSTANCE.getMiniLessonListener().onSkinChanged(skin.getId());
                }
            });
        }
        if (Globals.INSTANCE.getLiveClassListener() != null) {
            // 在子线程中执行
            mFixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Globals.INSTANCE.getLiveClassListener().onSkinChanged(skin.getId());
                }
            });
        }
    }

    private void showSkin(SkinBean skin) {
        if (skin == null) {
            return;
        }
        // Clearing the old highlight first keeps one icon selected at most. If the new id has no
        // icon, none stays selected, but the label still updates.
        if (mPickOnSkinIcon != null) {
            mPickOnSkinIcon.setSelected(false);
        }
        mPickOnSkinIcon = ivSkinIcons.get(skin.getId());
        if (mPickOnSkinIcon != null) {
            mPickOnSkinIcon.setSelected(true);
        }
        // For example, type "A" and name "B" show as "A/B".
        String skinName = skin.getType() + "/" + skin.getName();
        mTvSkin.setText(skinName);
    }

    private void switchCamera(boolean isFront) {
        // The rows keep showing the previous camera if AVManager reports that the switch failed.
        boolean result = AVManager.getInstance().switchCamera(isFront);
        if (result) {
            updateFrontAndRearCamerasUI();
        } else {
            Log.w(TAG, "changeCamera: switch error: isFront:" + isFront);
        }
    }

    /**
     * 初始化状态
     */
    private void initState() {
        // With no current user, the switches keep their layout defaults, but the camera rows and
        // the skin label are still refreshed.
        User me = DataManager.getInstance().getMe();
        if (me != null) {
            switchCamera.setChecked(me.isCameraOpened());
            switchMic.setChecked(me.isMicroOpened());
            switchMessage.setChecked(SettingHelper.getInstance(context).isToastMessageEnabled(me.getLoginName()));
            switchRemind.setChecked(SettingHelper.getInstance(context).isOnlineTipsEnabled(me.getLoginName()));
        }
        updateFrontAndRearCamerasUI();
        // 显示当前皮肤
        SkinBean currentSkin = SkinHelper.getCurrentSkin();
        if (currentSkin != null) {
            showSkin(currentSkin);
        }
    }

    private void updateFrontAndRearCamerasUI() {
        // Exactly one of the two rows is selected, mirroring the camera AVManager reports.
        boolean isFront = AVManager.getInstance().isFrontCamera();
        frontCamera.setSelected(isFront);
        rearCamera.setSelected(!isFront);
    }

    public void showMinLisess(View anchor) {
        // Hides the message tools, feedback and camera controls, then forces the microphone on and
        // locks it before showing the window.
        popupView.findViewById(R.id.ll_message_tool).setVisibility(View.GONE);
        popupView.findViewById(R.id.iv_feedback).setVisibility(View.GONE);
        hideCamera();
        switchMic.setChecked(true);
        switchMic.setEnabled(false);
        show(anchor);
    }

    public void show(View anchor) {
        // A null anchor shows nothing. The window drops down from the anchor's parent, cast to
        // ViewGroup, aligned right with no offset.
        if (null == anchor) {
            return;
        }
        resubscribeTheme();
        showAsDropDown((ViewGroup) anchor.getParent()
                , 0, 0, Gravity.RIGHT);
    }

    public void showRight(View anchor) {
        resubscribeTheme();
        // Placed at the right edge of the window holding the anchor's parent, with no offset.
        showAtLocation((View) anchor.getParent(), Gravity.RIGHT, 0, 0);
    }

    private void resubscribeTheme() {
        // Both dismiss and the dismiss listener remove the observer. Subscribing again here lets a
        // window shown after dismissal still receive theme notices. Removing it first means a show
        // right after construction does not stack a second subscription on the one made in init.
        MessageCenter.INSTANCE.unsubscribe(cmdObserver);
        MessageCenter.INSTANCE.subscribe(cmdObserver,
                new CtrlMessageKey(MessageCenterKt.CMD_BK_PAPER_NOTICE, ThemeMessage.class));
        // Re-reads the current skin, since it may have changed while the window was hidden.
        // showSkin ignores null.
        showSkin(SkinHelper.getCurrentSkin());
    }

    @Override
    public void onClick(View v) {
        // The first two branches swap the settings page and the background-mode page by flipping
        // the visibility of their titles and bodies.
        int i = v.getId();
        if (i == R.id.rl_set_bgmode) {
            rl_set_title.setVisibility(View.GONE);
            ll_set_detail.setVisibility(View.GONE);
            rl_bgmode_title.setVisibility(View.VISIBLE);
            ll_bgmode_detail.setVisibility(View.VISIBLE);
        }
        if (i == R.id.iv_back) {
            rl_set_title.setVisibility(View.VISIBLE);
            ll_set_detail.setVisibility(View.VISIBLE);
            rl_bgmode_title.setVisibility(View.GONE);
            ll_bgmode_detail.setVisibility(View.GONE);
        }

        if (i == R.id.iv_feedback) {
            final ProblemReportDialog dialog = new ProblemReportDialog(context, R.style.toastTip);
            dialog.show();
            Window window = dialog.getWindow();
            // The width is changed after show. It is half the screen width minus 100dp: for
            // example, a 1080px screen with dp2px(100) = 200 gives 540 − 200 = 340px.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (Res.getScreenWidth(context) / 2) - Res.dp2px(context, 100f);
            window.setAttributes(lp);
        }
    }

    private int setWidth() {
        return (Res.getScreenWidth(context) - (Res.dp2px(context, 70f)));
    }


    /**
     * Field initializers run before the constructor body, so this observer already exists when
     * init subscribes it. It moves the highlight to the skin matched by each theme notice.
     */
    private MessageObserver cmdObserver = new MessageObserver() {
        @Override
        public boolean onMessage(Message message, MethodChannel.Result completion) {
            if (message instanceof ThemeMessage) {
                ThemeMessage tm = (ThemeMessage) message;
                showSkin(tm.getMatchedSkin());
            }
            return false;
        }
    };

    @Override
    public void dismiss() {
        // After this the pool rejects tasks until onSkinClick replaces it.
        super.dismiss();
        MessageCenter.INSTANCE.unsubscribe(cmdObserver);
        mFixedThreadPool.shutdown();
    }

    private void updateBgModeText() {}
}
