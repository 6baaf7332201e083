/*
 * Shows a bottom or side popup over the homework-checking activity, in one of two modes: recording
 * an audio comment or stamping a grade seal. showPopWindwo builds a fresh PopupWindow and inflates
 * the layout for the mode. It then wires that mode's views and the shared toolbar, whose clicks
 * call back into CheckHomeWorkActivity. In record mode, recordMp3 toggles between starting and
 * stopping, with a 300-second TimeCount updating the elapsed label. On stop, an audio bubble is
 * placed on the page. cancelMp3 tells addDismissAudio whether a dismissal should still add a
 * bubble.
 */
package com.briretix.student.lib.homework.popup;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.toolbar.ToolbarItem;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.HomeworkUtil;
import com.briretix.student.lib.view.NavigButton;

import java.util.List;

/**
 * The window actually shown is the inner popupWindow field, rebuilt on every showPopWindwo call,
 * not this instance.
 */
public class HomeWorkPopWindow extends PopupWindow implements View.OnClickListener{

    public PopupWindow popupWindow;
    /**
     * Mode codes for showPopWindwo's type argument; any value other than RECORD inflates the seal
     * layout.
     */
    public static final int RECORD = 0;
    public static final int SEAL = 1;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    public static HomeWorkPopWindow recordPopWindow;
    private CheckHomeWorkActivity mActivity;
    Context mContext;

    //mp3录制
    private AnimationDrawable animLeft;
    private AnimationDrawable animRight;
    private NavigButton recordImage;
    private ImageView image_record_close;
    private TextView startRecord;
    private TextView recordTime;
    private ImageView animLeftImage;
    private ImageView animRightImage;

    //印章添加
    private LinearLayout hardLayout;
    private LinearLayout passLayout;
    private LinearLayout notBadLayout;
    private LinearLayout goodLayout;
    private LinearLayout excellentLayout;

    public ToolbarItem mUndoButton;
    /**
     * Static, so a single countdown is tracked across the shared instance; it is assigned only
     * when a recording starts.
     */
    public static TimeCount timeCount;
    private String mp3FileId;
    /**
     * When true, the next addDismissAudio call clears it and adds no bubble; set by the close
     * button and by mp3Stop on pads.
     */
    private boolean cancelMp3 = false;
    /**
     * Elapsed recording seconds written by TimeCount.onTick and passed as the duration to
     * addAuidoImage.
     */
    private int time = 1;

    /**
     * Seal placement offsets in pixels; zero means not yet computed, and onClick fills them on the
     * first click.
     */
    private int marginRignt;
    private int marginTop;

    private HomeWorkPopWindow(){

    }

    public static HomeWorkPopWindow getInstance(){
        if (recordPopWindow == null){
            recordPopWindow = new HomeWorkPopWindow();
        }
        return recordPopWindow;
    }

    /**
     * The context must be a CheckHomeWorkActivity, or the cast throws ClassCastException.
     */
    public void showPopWindwo(Context context,View dropDownView,int type){
        mContext = context;
        mActivity = (CheckHomeWorkActivity)context;

        popupWindow = new PopupWindow();

        // Non-focusable and not closed by outside touches, so the page beneath stays usable while
        // the popup is open.
        popupWindow.setFocusable(false);

        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // On pads it is a fixed 220×110 dp panel; on phones it spans the full width with content
        // height.
        if(MainApplication.getApplication().isPad()){
            popupWindow.setWidth(ViewUnitConversionUtil.dp2px(context, 220));
            popupWindow.setHeight(ViewUnitConversionUtil.dp2px(context, 110));
        }else{
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        View contentView = null;
        if(type == RECORD){
            contentView = RelativeLayout.inflate(context, R.layout.record_mp3_layout, null);
        }else{
            contentView = RelativeLayout.inflate(context, R.layout.seal_layout, null);
        }
        popupWindow.setContentView(contentView);
        // The pad panel is anchored at the start edge, 75 dp across and 100 dp down; on phones it
        // sits on the bottom edge.
        if(MainApplication.getApplication().isPad()){
            popupWindow.showAtLocation(dropDownView, Gravity.START, ViewUnitConversionUtil.dp2px(context, 75), ViewUnitConversionUtil.dp2px(context, 100));
        }else{
            popupWindow.showAtLocation(dropDownView, Gravity.BOTTOM, 0, 0);
        }

        // Views are looked up in contentView after showing; each init only touches ids from its
        // own layout.
        if(type == RECORD){
            initRecordView(contentView);
        }else{
            initSealView(contentView);
        }

        // Runs for both modes, so both layouts must contain every toolbar id used there, or
        // findViewById returns null and setOnClickListener throws.
        initTitleView(contentView);
    }

    public void initRecordView(View popview){
        recordImage = (NavigButton)popview.findViewById(R.id.record_image);
        recordImage.hideText();
        recordImage.setOnClickListener(this);
        image_record_close = (ImageView)popview.findViewById(R.id.image_record_close);
        image_record_close.setOnClickListener(this);
        startRecord = (TextView)popview.findViewById(R.id.start_record);
        recordTime = (TextView)popview.findViewById(R.id.record_time);
        animLeftImage = (ImageView)popview.findViewById(R.id.record_anim_left);
        animRightImage= (ImageView)popview.findViewById(R.id.record_anim_right);
        // The two image backgrounds must be AnimationDrawable frames; recordMp3 starts and stops
        // them.
        animLeft = (AnimationDrawable)animLeftImage.getBackground();
        animRight = (AnimationDrawable)animRightImage.getBackground();

    }

    public void initSealView(View popView){
        hardLayout = (LinearLayout)popView.findViewById(R.id.hard_layout);
        passLayout = (LinearLayout)popView.findViewById(R.id.pass_layout);
        notBadLayout = (LinearLayout)popView.findViewById(R.id.not_bad_layout);
        goodLayout = (LinearLayout)popView.findViewById(R.id.good_layout);
        excellentLayout=(LinearLayout)popView.findViewById(R.id.excellent_layout);

        hardLayout.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        notBadLayout.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        excellentLayout.setOnClickListener(this);
    }

    public void initTitleView(View view){
        mUndoButton= (ToolbarItem)view.findViewById(R.id.homework_toolbar_item_undo);
        // currentPage is 1-based, so page 1 undoes drawViewList entry 0.
        mUndoButton.setOnClickListener(v -> mActivity.drawViewList.get(mActivity.currentPage - 1).undo());
        View withDotPaint = view.findViewById(R.id.homework_toolbar_item_with_dot_paint);
        // Most tool handlers call micSet before switching tool; the more and eraser buttons do
        // not.
        withDotPaint.setOnClickListener(v -> {
            mActivity.micSet();
            mActivity.checkPaint();
        });
        View rightMark=view.findViewById(R.id.homework_toolbar_item_right_sign);
        rightMark.setOnClickListener(v -> {
            mActivity.micSet();
            mActivity.checkRightSign();
        });
        View error=view.findViewById(R.id.homework_toolbar_item_error_sign);
        error.setOnClickListener(v -> {
            mActivity.micSet();
            mActivity.checkErrorSign();});

        View more=view.findViewById(R.id.homework_toolbar_item_more);
        more.setOnClickListener(v -> mActivity.checkMore());
        View rotate=view.findViewById(R.id.homework_toolbar_item_rotate);
        rotate.setOnClickListener(v-> {mActivity.micSet();
            mActivity.reverseRotate();
        });
        View  edit=view.findViewById(R.id.homework_toolbar_item_with_dot_text);
        edit.setOnClickListener(v -> {
            mActivity.micSet();
            mActivity.checkText();
        });
        View eraser=view.findViewById(R.id.homework_toolbar_item_eraser);
        eraser.setOnClickListener(v -> {mActivity.checkEraser();});

    }

    @Override
    public void onClick(View view) {
        // dp2px only runs once: after the first click marginRignt is non-zero.
        if (marginRignt == 0){
            marginRignt = ViewUnitConversionUtil.dp2px(mContext,60);
            marginTop = ViewUnitConversionUtil.dp2px(mContext,40);
        }
        switch (view.getId()){
            case R.id.image_record_close:
                // Flagged before dismissing so that addDismissAudio skips the bubble for this
                // closing.
                cancelMp3 = true;
                mActivity.dismissPopWindow();
                mActivity.micSet();
                mActivity.disableTextBoxOrTag();
                break;
            case R.id.hard_layout:
                // Enlarges the tapped seal and resets the others. The seal is then added 60 dp
                // left of the image layer's right edge and 40 dp from its top. Codes 2 to 6 map to
                // hard, pass, not bad, good and excellent.
                scaleTo(1.1f,R.id.hard_layout);
                mActivity.addSign(mActivity.imageLayer.getWidth()-marginRignt,marginTop,2,false);
                break;
            case R.id.pass_layout:
                scaleTo(1.1f,R.id.pass_layout);
                mActivity.addSign(mActivity.imageLayer.getWidth()-marginRignt,marginTop,3,false);
                break;

            case R.id.not_bad_layout:
                scaleTo(1.1f,R.id.not_bad_layout);
                mActivity.addSign(mActivity.imageLayer.getWidth()-marginRignt,marginTop,4,false);
                break;

            case R.id.good_layout:
                scaleTo(1.1f,R.id.good_layout);
                mActivity.addSign(mActivity.imageLayer.getWidth()-marginRignt,marginTop,5,false);
                break;

            case R.id.excellent_layout:
                scaleTo(1.1f,R.id.excellent_layout);
                mActivity.addSign(mActivity.imageLayer.getWidth()-marginRignt,marginTop,6,false);
                break;

            case R.id.record_image:
                // Asks for RECORD_AUDIO each time. Once granted, it toggles recording through
                // recordMp3. If denied, only a toast is shown.
                XXPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        recordMp3();
                        recordImage.view.setActivated(false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.showShort(mActivity, R.string.perimiss_request);
                    }
                });
                break;

        }
    }


    /**
     * Only seal-mode views are touched, so this needs initSealView to have run; only the seal
     * click cases call it.
     */
    private void scaleTo(float scale,int currentId){
        hardLayout.setScaleX(R.id.hard_layout == currentId ? scale : 1.0f);
        hardLayout.setScaleY(R.id.hard_layout == currentId ? scale : 1.0f);

        passLayout.setScaleX(R.id.pass_layout == currentId ? scale : 1.0f);
        passLayout.setScaleY(R.id.pass_layout == currentId ? scale : 1.0f);

        notBadLayout.setScaleX(R.id.not_bad_layout == currentId ? scale : 1.0f);
        notBadLayout.setScaleY(R.id.not_bad_layout == currentId ? scale : 1.0f);

        goodLayout.setScaleX(R.id.good_layout == currentId ? scale : 1.0f);
        goodLayout.setScaleY(R.id.good_layout == currentId ? scale : 1.0f);

        excellentLayout.setScaleX(R.id.excellent_layout == currentId ? scale : 1.0f);
        excellentLayout.setScaleY(R.id.excellent_layout == currentId ? scale : 1.0f);
    }
    /**
     * 录制音频
     */
    public void recordMp3() {
        // Zoom is reset to 1.0 first, so the bubble position is computed on an unzoomed page.
        mActivity.zoomDrawLayout.zoomTo(1.0f, false);
        // Checked means a recording is running, so this branch stops it. timeCount must already
        // have been created by the start branch.
        if (recordImage.getChecked()) {
            animLeft.stop();
            animRight.stop();
            animLeftImage.setVisibility(View.INVISIBLE);
            animRightImage.setVisibility(View.INVISIBLE);
            int screenY = mActivity.processYOffSet(false);
            recordTime.setVisibility(View.INVISIBLE);
            startRecord.setVisibility(View.VISIBLE);
            recordImage.setChecked(false);
            mActivity.stopRecordMp3();
            timeCount.cancel();
            List<Integer> source = mActivity.getPositionList();
            // Without position data, the bubble goes at half the image layer width, converted from
            // px to dp, at the activity's Y offset.
            if (source == null || source.size() == 0) {
                Log.e("气泡位置","recordMp3 老模式");
                mActivity.addAuidoImage(ViewUnitConversionUtil.px2dp(mActivity, mActivity.imageLayer.getWidth() / 2), screenY,
                        time, mp3FileId, mp3FileId + ".mp3");
            } else {
                Log.e("气泡位置","recordMp3 新模式");
                List<Integer> xy = null;
                // With three or more values, x is entry 0 plus entry 2, else entry 0; either way
                // 10 is added. For example, [100, 400, 50] gives x = 160. The y value is entry 1
                // lifted by 10/5 dp (pad/phone), or by 30/15 dp with fewer values.
                // HomeworkUtil.getXY then converts the pair.
                int x = source.size() > 2 ? (source.get(0) + source.get(2)) : source.get(0);
                x = x + 10;
                int y = 0;
                y = source.get(1) - (source.size() > 2 ? ViewUnitConversionUtil.dp2px(mActivity, MainApplication.getApplication().isPad()?10:5)
                        : ViewUnitConversionUtil.dp2px(mActivity, MainApplication.getApplication().isPad()?30:15));
                xy = HomeworkUtil.getXY(mActivity, x, y);
                mActivity.addAuidoImage(xy.get(0), xy.get(1), time, mp3FileId, mp3FileId + ".mp3");
            }
        } else {
            animRight.start();
            animLeft.start();
            animLeftImage.setVisibility(View.VISIBLE);
            animRightImage.setVisibility(View.VISIBLE);
            // Each recording gets a new random id, used both as the file id and in the name id +
            // ".mp3".
            mp3FileId = CmdsUtils.getRandomId();
            recordTime.setVisibility(View.VISIBLE);
            startRecord.setVisibility(View.INVISIBLE);
            recordImage.setChecked(true);
            mActivity.startRecordMp3(mp3FileId);
            // Caps recording at 300 s with one tick per second; onTick stops it when the elapsed
            // count reaches 299.
            timeCount = new TimeCount(300 * 1000, 1000);
            timeCount.start();
        }
    }

    /**
     * Places a bubble for the latest mp3FileId and time, using the same placement rules as
     * recordMp3's stop branch, unless cancelMp3 was set.
     */
    public void addDismissAudio(){
        if(cancelMp3){
            cancelMp3 = false;
            return;
        }
        int screenY = mActivity.processYOffSet(false);
        List<Integer> source = mActivity.getPositionList();
        if (source == null || source.size() == 0) {
            Log.e("气泡位置","addDismissAudio 老模式");
            mActivity.addAuidoImage(ViewUnitConversionUtil.px2dp(mActivity, mActivity.imageLayer.getWidth() / 2), screenY,
                    time, mp3FileId, mp3FileId + ".mp3");
        } else {
            Log.e("气泡位置","addDismissAudio 新模式");
            List<Integer> xy = null;
            int x = source.size() > 2 ? (source.get(0) + source.get(2)) : source.get(0);
            x = x + 10;
            int y = 0;
            y = source.get(1) - (source.size() > 2 ? ViewUnitConversionUtil.dp2px(mActivity, MainApplication.getApplication().isPad()?10:5)
                    : ViewUnitConversionUtil.dp2px(mActivity, MainApplication.getApplication().isPad()?30:15));
            xy = HomeworkUtil.getXY(mActivity, x, y);
            mActivity.addAuidoImage(xy.get(0), xy.get(1), time, mp3FileId, mp3FileId + ".mp3");
        }
    }

    /**
     * Stops a running recording, which adds its bubble. On pads it then closes the popup with
     * cancelMp3 set, so addDismissAudio does not add a second bubble.
     */
    public void mp3Stop(){
        if (recordImage.getChecked()) {
            recordMp3();
        }
        if(MainApplication.getApplication().isPad()){
            cancelMp3 = true;
            mActivity.dismissPopWindow();
            mActivity.micSet();
            mActivity.disableTextBoxOrTag();
        }
    }

    /**
     * Drives the elapsed-time label and the automatic stop at the recording limit.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Logs, then runs a final tick with no time left, which reaches 299 seconds and stops the
         * recording.
         */
        public void onFinish() {
            Log.d("zh", "time_on_finish:" + time);
            onTick(0);
        }

        public void onTick(long millisUntilFinished) {
            // Elapsed seconds come from whole remaining seconds minus one. For example, 245000 ms
            // left gives 300 - 245 - 1 = 54, shown as "00:54". The first tick, with just under
            // 300000 ms left, gives 0.
            time = (int) (300 - millisUntilFinished / 1000) - 1;
            if (time < 10) {
                recordTime.setText("00:0" + time);
            } else if (time >= 10 && time < 60 ) {
                recordTime.setText("00:" + time);
            } else if (time % 60 < 10) {
                recordTime.setText("0" + time / 60 + ":0" + time % 60);
            } else {
                // 299 seconds is 4:59, so the label is not updated there; the stop is posted to
                // the activity's UI thread instead.
                if(time == 299){
                    //自动保存超过limit秒的音频
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //暂停录音
                            recordMp3();
                        }
                    });
                }else{
                    recordTime.setText("0" + time / 60 + ":" + time % 60);
                }
            }
        }
    }
}
