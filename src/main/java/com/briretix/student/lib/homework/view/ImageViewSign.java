/*
 * Mark placed on a homework page in CheckHomeWorkActivity, showing either a right/error sign or a
 * seal image, with a delete icon and box around it. Its sizes derive from a scale factor: the sign
 * image is 30 px times the scale, padded by dp offsets. A long press shows the delete icon. A tap
 * while the icon is shown deletes a MARKING mark through the activity, and a tap with the icon
 * hidden places a new sign at the tapped page point. The other fields are plain values kept for
 * callers through getters and setters.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.util.CmdsUtils.Protocol;

public class ImageViewSign extends RelativeLayout {

    ImageView signImage;
    ImageView imageSeal;

    /**
     * Starts true, so a new mark treats a short tap as a delete tap until dismissDeleteIcon is
     * called.
     */
    public boolean deleteIconVisible = true;

    ImageView deleteImage;

    ImageView boxImage;
    LinearLayout signLayout;
    private RelativeLayout mHookmarkBox;//用于占布局显示
    private String myId;
    private int pid;
    private int type;
    private String fileName;
    private int index = 10;//图层
    /**
     * Multiplies the 30 px base size of the sign image; only the (Context, float) constructor sets
     * it, so the others keep 1.0.
     */
    private float mScale = 1.0f;
    int signType = -1;
    private boolean isMove;
    private DragView mDragView;
    private CheckHomeWorkActivity mActivity;
    public static final int RIGHT_IMAGE = 0;
    public static final int ERROR_IMAGE = 1;

    public ImageViewSign(Context context, float scale) {
        super(context);
        // Each constructor casts the context to CheckHomeWorkActivity, so the view can only be
        // created from that activity.
        mActivity = (CheckHomeWorkActivity) context;
        mScale = scale;
        initView(context);
    }

    public ImageViewSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (CheckHomeWorkActivity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ImageViewSign);
        typedArray.recycle();

        initView(context);
    }

    public ImageViewSign(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mActivity = (CheckHomeWorkActivity) context;
        initView(context);
    }

    /**
     * Inflates delete_sign_layout into this view and sizes the sign image and its box once from
     * mScale, so mScale must be set before this runs.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.delete_sign_layout, this);
        signImage = (ImageView) findViewById(R.id.image_sign);
        imageSeal = (ImageView) findViewById(R.id.seal_image);
        deleteImage = (ImageView) findViewById(R.id.inquire);
        boxImage = (ImageView) findViewById(R.id.box);
        signLayout = (LinearLayout) findViewById(R.id.sign_right_layout);
        mHookmarkBox = (RelativeLayout) findViewById(R.id.hookmark_box);
        // Example: scale 1.5 gives a 45 x 45 px sign image with 5 dp left and top margins, inside
        // a box of 45 px plus 10 dp each way, leaving 5 dp on the other two sides.
        LinearLayout.LayoutParams hookmarkLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hookmarkLayoutParams.width = (int) (30.0f * mScale) + ViewUnitConversionUtil.dp2px(mActivity, 10);
        hookmarkLayoutParams.height = (int) (30.0f * mScale) + ViewUnitConversionUtil.dp2px(mActivity, 10);
        mHookmarkBox.setLayoutParams(hookmarkLayoutParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) (30.0f * mScale);
        layoutParams.height = (int) (30.0f * mScale);
        layoutParams.leftMargin = ViewUnitConversionUtil.dp2px(mActivity, 5);
        layoutParams.topMargin = ViewUnitConversionUtil.dp2px(mActivity, 5);
        signImage.setLayoutParams(layoutParams);
    }


    /**
     * RIGHT_IMAGE shows the right sign; any other value, not only ERROR_IMAGE, shows the error
     * sign. The seal is hidden, so sign and seal never show together.
     */
    public void setImageSrc(int type) {
        imageSeal.setVisibility(GONE);
        signLayout.setVisibility(VISIBLE);
        if (type == RIGHT_IMAGE) {
            signImage.setImageResource(R.drawable.right_sign);
        } else {
            signImage.setImageResource(R.drawable.error_sign);
        }
    }

    /**
     * src is a drawable resource id; this is the counterpart of setImageSrc and hides the sign
     * layout.
     */
    public void setSealImage(int src) {
        signLayout.setVisibility(GONE);
        imageSeal.setVisibility(VISIBLE);
        imageSeal.setImageResource(src);
    }

    public void showDeleteIcon() {
        deleteIconVisible = true;
        deleteImage.setVisibility(VISIBLE);
        boxImage.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's and box's space in the layout.
     */
    public void dismissDeleteIcon() {
        deleteIconVisible = false;
        deleteImage.setVisibility(INVISIBLE);
        boxImage.setVisibility(INVISIBLE);
    }

    float xDown, yDown;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录下落点坐标
                xDown = event.getX();
                yDown = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A hold of 500 ms or more within 10 px shows the delete icon. Otherwise, a tap
                // deletes a MARKING mark if the icon is shown, or places a new sign if it is
                // hidden.
                if (isLongPressed(xDown, yDown, event.getX(), event.getY(),
                        event.getDownTime(), event.getEventTime(), 500)) {
                    showDeleteIcon();
                } else if (deleteIconVisible) {
                    //删除正确错误签
                    if (getType() == Protocol.MARKING) {
                        mActivity.deleteRightSign(getmyId());
                    }
                    return super.onTouchEvent(event);
                } else {
                    clickOnSignImage(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void clickOnSignImage(MotionEvent event) {
        // Only sign types 0 and 1 place a new sign; for any other type the tap does nothing here.
        signType = mActivity.getSignType();
        if (signType == 0 || signType == 1) {
            // The view's X plus the tap offset gives the point on the parent page; e.g. a mark at
            // x 300 tapped 12 px from its left edge yields 312.
            float x = this.getX() + event.getX();
            float y = this.getY() + event.getY();

            int[] pageWH = mActivity.getCurrentWH();
            // Example: page width 800, signLayoutWidth 100, x 760 gives 860 > 800, so x becomes
            // 750, half a sign width inside the edge.
            if (x + mActivity.signLayoutWidth > pageWH[0]) {
                x = pageWH[0] - mActivity.signLayoutWidth / 2;
            }
            if (y + mActivity.signLayoutHeight > pageWH[1]) {
                y = pageWH[1] - mActivity.signLayoutHeight / 2;
            }
            mActivity.addSign((int) x, (int) y, signType, true);
        }
    }

    /**
     * Limits are inclusive: exactly 10 px of drift and exactly 500 ms still count as a long press.
     */
    private boolean isLongPressed(float lastX, float lastY, float thisX,
                                  float thisY, long lastDownTime, long thisEventTime,
                                  long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }


    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public String getmyId() {
        return myId;
    }

    public void setmyId(String myId) {
        this.myId = myId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int xPosition;

    public int getxPosition() {
        return xPosition;
    }

    public void setxPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    private int yPosition;

    public int getyPosition() {
        return yPosition;
    }

    public void setyPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView dragView) {
        mDragView = dragView;
    }

    /**
     * Width is the image size plus 10 dp and height the image size plus 40 dp; e.g. scale 1 gives
     * 30 px + 10 dp by 30 px + 40 dp.
     */
    public float getViewWidth() {
        return 30.0f * mScale + ViewUnitConversionUtil.dp2px(mActivity, 10);
    }

    public float getViewHeight() {
        return 30.0f * mScale + ViewUnitConversionUtil.dp2px(mActivity, 40);
    }

    /**
     * Same formula as the box size set in initView, but not truncated to int; at scale 1.25 this
     * gives 37.5 px plus 10 dp where the box got 37.
     */
    public float getImageWidth() {
        return 30.0f * mScale + ViewUnitConversionUtil.dp2px(mActivity, 10);
    }

    public float getImageHeight() {
        return 30.0f * mScale + ViewUnitConversionUtil.dp2px(mActivity, 10);
    }

}
