/*
 * Shows a video placeholder with an examine-state label and a compression progress overlay. It
 * also holds the page id, file id, path, time, sign and position used to identify and place it.
 * onCompress drives the overlay: any value other than 100 shows the percentage and clears
 * mCanDrag, so dispatchTouchEvent consumes every touch before child views or this view's own touch
 * handling see it. 100 hides the overlay and turns touch back on. setDragView wraps the view in a
 * DragView at the stored position within the given bounds.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.util.logger.YXTLog;

public class VideoImageView extends RelativeLayout {


    TextView videoText,mVideoProgress;
    LinearLayout mLlCompress;
    int pageId;
    String sign;
    private IntPoint mPosition = new IntPoint(0, 0);
    /**
     * Starts as an empty string rather than null, and path does the same.
     */
    String fileId = "";
    String path = "";
    int time;
    /**
     * Defaults to 1, so hasExaminedPassed returns true until another state is set.
     */
    int examineState = 1;//批阅状态：0-待审批，1-审批成功，2-审批失败
    private DragView mDragView;
    private boolean mCanDrag = true;
    private static final String TAG = VideoImageView.class.getSimpleName();

    public VideoImageView(Context context) {
        super(context);
        initView(context);

    }

    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VideoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
        // State 1 leaves the current text and colour as they are.
        if (examineState == 0) {
            videoText.setText(getResources().getString(R.string.general_audit));
            videoText.setTextColor(Color.parseColor("#FFA519"));
        } else if (examineState == 2) {
            videoText.setText(getResources().getString(R.string.general_restricted));
            videoText.setTextColor(Color.parseColor("#FE5250"));
        }
    }

    public boolean hasExaminedPassed() {
        return examineState == 1;
    }
	
    public void initView(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.video_image_layout, this);
        videoText = (TextView) view.findViewById(R.id.video_text);
        mVideoProgress = (TextView) view.findViewById(R.id.video_progress);
        mLlCompress = (LinearLayout) view.findViewById(R.id.ll_compress);
    }

    // 压缩中时拦截所有触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mCanDrag) {
            // Returning true consumes the event, so neither the child views nor onTouchEvent
            // receive it while compression runs.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event, including ACTION_DOWN, makes Android send the rest of the gesture
        // to this view.
        return true;
    }

    public void onCompress(int compressInfo) {
        YXTLog.i(TAG,"VideoImageView onCompress: "+compressInfo);
        // Only exactly 100 unlocks touch; 99, for example, shows "99%" and keeps touches blocked.
        if(compressInfo == 100) {
            mLlCompress.setVisibility(GONE);
            mCanDrag = true;
        } else {
            mLlCompress.setVisibility(VISIBLE);
            mVideoProgress.setText(compressInfo+"%");
            mCanDrag = false;
        }
    }

    public void setVideoText(String text) {
        videoText.setText(text);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPosition(IntPoint curPoint) {
        mPosition = curPoint;
    }

    public IntPoint getPosition() {
        return mPosition;
    }

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView dragView) {
        mDragView = dragView;
    }

    public void setDragView(CheckHomeWorkActivity activity, int id, int maxWidth, int maxHeight) {
        // Uses mPosition as it stands, with no offset, so setPosition should come first.
        mDragView = new DragView(activity,this,id,getPosition());
        mDragView.setMaxWH(maxWidth, maxHeight);
    }

}
