/*
 * Draws a movable tick or cross mark, or a seal image, on the homework-checking screen and reports
 * touches back to CheckHomeWorkActivity. initView inflates the layout and sizes the sign from the
 * scale given to the first constructor. setFileInfo then picks tick or cross, setting the file
 * name, type 206 and index together, and setImageSrc swaps the image shown. When
 * ViewUtil.isLongPress accepts a gesture the delete icon appears. A later short tap either asks
 * the activity to delete this mark by its id or, while the icon is hidden, adds a mark at the
 * touch point. The setDragView overloads wrap the view in a DragView placed from the stored
 * position.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.bean.IntSize;
import cn.briretix.yxt.homework.util.RectUtil;
import cn.briretix.yxt.util.logger.YXTLog;

/**
 * 对勾打叉自定义view
 *
 */
public class ImageViewSign extends RelativeLayout {

    public static final int RIGHT_SIGN = 0;//對勾
    public static final int ERROR_SIGN = 1;//打叉

    private static final String TAG = ImageViewSign.class.getSimpleName();

    private ImageView signImage,imageSeal;
    private LinearLayout signLayout;
    private  ImageView deleteImage,boxImage;

    private boolean isMove;
    private int type;
    private String myId;
    /**
     * Stays (0,0) until setPosition is called; the int[] and two-int setDragView overloads build
     * the DragView origin from it.
     */
    private IntPoint position = new IntPoint(0,0);
    private String fileName;
    private int pid;
    /**
     * Starts true, so before dismissDeleteIcon is called a short tap on a type-206 mark deletes it
     * instead of adding a new one.
     */
    public boolean deleteIconVisible = true;
    /**
     * The starting value 10 matches neither RIGHT_INDEX nor ERROR_INDEX, so isErrorSign and
     * isRightSign return false until setFileInfo sets the index.
     */
    private int index = 10;
    /**
     * Stays 1.0 for the XML constructors, which makes the sign 30 px square.
     */
    private float mScale = 1.0f;
    private DragView mDragView;
    private CheckHomeWorkActivity mActivity;
    private static final String RIGHT_SIGN_NAME = "pigajieguo_0.png";
    private static final int RIGHT_INDEX = 0;//對勾
    private static final int RIGHT_IMAGE = 0;//對勾
    private static final int ERROR_INDEX = 1;//打叉
    private static final String ERROR_SIGN_NAME = "pigajieguo_1.png";;
    private static final int ERROR_IMAGE = 1;//打叉

    public ImageViewSign(Context context,float scale) {
        super(context);
        // The context must be a CheckHomeWorkActivity, or this cast throws ClassCastException;
        // onTouchEvent calls the activity through this field.
        mActivity = (CheckHomeWorkActivity)context;
        // Must be set before initView, because initView reads mScale to size the box and the sign.
        mScale = scale;
        initView(context);
    }

    public ImageViewSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewSign);
        a.recycle();
        initView(context);
    }

    public ImageViewSign(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.delete_sign_layout, this);
        signImage= (ImageView)view.findViewById(R.id.image_sign);
        imageSeal = (ImageView)view.findViewById(R.id.seal_image);
        deleteImage = (ImageView)view.findViewById(R.id.inquire);
        boxImage = (ImageView)view.findViewById(R.id.box);
        signLayout = (LinearLayout)findViewById(R.id.sign_right_layout);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.hookmark_box);
        LinearLayout.LayoutParams boxLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The box is the sign size plus 10dp, so the sign's 5dp left and top margins leave 5dp of
        // room on every side. For example, scale 2 gives a 60 px sign inside a box of 60 px +
        // dp2px(10).
        boxLayoutParams.width = (int) (mScale * 30.0f + ViewUtil.dp2px(getContext(), 10));
        boxLayoutParams.height = (int) (mScale * 30.0f + ViewUtil.dp2px(getContext(), 10));
        relativeLayout.setLayoutParams(boxLayoutParams);

        LayoutParams signLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        signLayoutParams.width = (int) (mScale * 30f);
        signLayoutParams.height = (int) (mScale * 30f);
        signLayoutParams.leftMargin = ViewUtil.dp2px(getContext(), 5);
        signLayoutParams.topMargin = ViewUtil.dp2px(getContext(), 5);
        signImage.setLayoutParams(signLayoutParams);
    }

    /**
     * 對勾或打叉
     * @param type
     */
    public void setImageSrc(int type){
        imageSeal.setVisibility(View.GONE);
        signLayout.setVisibility(View.VISIBLE);
        // Any value other than 0 shows the cross image.
        if(type ==0){
            signImage.setImageResource(R.drawable.right_sign);
        }else{
            signImage.setImageResource(R.drawable.error_sign);
        }

    }

    /**
     * 显示印章图片
     * @param resourceId
     */
    public void setSealImage(int resourceId) {
        // The sign layout and the seal are shown one at a time, so each setter hides the other.
        signLayout.setVisibility(View.GONE);
        imageSeal.setVisibility(View.VISIBLE);
        imageSeal.setImageResource(resourceId);
    }

    /**
     * 显示删除
     */
    public void showDeleteIcon(){
        deleteIconVisible = true;
        deleteImage.setVisibility(View.VISIBLE);
        boxImage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏删除
     */
    public void dismissDeleteIcon(){
        deleteIconVisible = false;
        // INVISIBLE keeps the icons' space in the layout, so the view does not change size when
        // they are hidden.
        deleteImage.setVisibility(View.INVISIBLE);
        boxImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Recorded on ACTION_DOWN and read on ACTION_UP to decide whether the gesture was a long
     * press.
     */
    float xDown ;
    float yDown ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getX();
                yDown = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                // A long press only reveals the delete icon; deleting needs a second, short tap.
                if (ViewUtil.isLongPress(xDown, yDown, event)) {
                    showDeleteIcon();
                } else {
                    if (deleteIconVisible) {
                        // Only type-206 marks are deleted; for other types a short tap with the
                        // icon visible does nothing.
                        if(getType() == 206) {
                            mActivity.deleteMarking(getmyId());
                        }
                    } else {
                        // Adds the view's offset within its parent to the local touch point,
                        // giving parent coordinates. A view at x=100 touched at local x=12 reports
                        // 112.
                        float x = getX() + event.getX();
                        float y = getY() + event.getY();
                        mActivity.addMarking(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        // ACTION_MOVE and ACTION_CANCEL do nothing here; every event still goes to the base class.
        return super.onTouchEvent(event);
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

    public IntPoint getPosition() {
        return position;
    }

    public void setPosition(int x, int y) {
        position = new IntPoint(x, y);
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

    public void setDragView(CheckHomeWorkActivity activity, int id, int[] pdfMaxWidthHeight) {
        // pdfMaxWidthHeight needs at least two entries, width then height. The fixed position is
        // then shifted 5dp left and 40dp up.
        IntPoint resultPoint = RectUtil.fixPosition(getPosition(),
                new IntSize((int) getImageWidth(), (int) getImageHeight()),
                new IntSize(pdfMaxWidthHeight[0], pdfMaxWidthHeight[1]));

        int resultX = resultPoint.getX() - ViewUtil.dp2px(getContext(), 5);

        int resultY = resultPoint.getY() - ViewUtil.dp2px(getContext(), 40);

        YXTLog.i(TAG, "Size after filtering on drawImage. curX=" + resultX + ",curY=" + resultY);

        mDragView = new DragView(activity, this, id, new IntPoint(resultX, resultY));
    }

    /**
     * Uses the same formula as the box in initView, and getImageHeight matches it.
     */
    public float getImageWidth() {
        return mScale * 30f + ViewUtil.dp2px(getContext(), 10);
    }

    public float getImageHeight() {
        return mScale * 30f + ViewUtil.dp2px(getContext(), 10);
    }

    /**
     * 是否為打叉信息
     * @return
     */
    public boolean isErrorSign(){
        // Both conditions are needed: a view with index 1 but a type other than 206 is not a
        // cross.
        return index == ERROR_INDEX && type == 206;
    }

    public boolean isRightSign(){
        return index == RIGHT_INDEX && type == 206;
    }

    public void setFileInfo(int markIndex) {
        // A markIndex other than 0 or 1 leaves the file name, type, index and image unchanged.
        if(markIndex == RIGHT_IMAGE) {
            fileName = RIGHT_SIGN_NAME;
            type = 206;
            index = RIGHT_INDEX;
            setImageSrc(RIGHT_SIGN);
        } else if(markIndex == ERROR_IMAGE) {
            fileName = ERROR_SIGN_NAME;
            type = 206;
            index = ERROR_INDEX;
            setImageSrc(ERROR_SIGN);
        }
    }

    public void setDragView(CheckHomeWorkActivity activity, int type, IntPoint pointPosition, IntSize sizeMAX) {
        // The point is used as given, with neither the 5dp and 40dp offsets nor
        // RectUtil.fixPosition, and the type is passed in DragView's id slot.
        mDragView = new DragView(activity, this, type, pointPosition);
        mDragView.setMaxWH(sizeMAX.getWidth(), sizeMAX.getHeight());
    }

    public void setDragView(CheckHomeWorkActivity activity, int id, int maxWidth, int maxHeight) {
        YXTLog.i(TAG,"setDragView x="+position.getX()+",y="+position.getY());
        // Like the int[] overload it applies the 5dp and 40dp offsets, but without
        // RectUtil.fixPosition.
        int resultX = position.getX() - ViewUtil.dp2px(getContext(), 5);
        int resultY = position.getY() - ViewUtil.dp2px(getContext(), 40);
        YXTLog.i(TAG,"setDragView resultX="+resultX+",resultY="+resultY);
        mDragView = new DragView(activity, this, id, new IntPoint(resultX, resultY));
        mDragView.setMaxWH(maxWidth, maxHeight);
    }

    /**
     * Static form for callers that hold a type and index but no view.
     */
    public static boolean isErrorSign(int type, int index){
        return type == 206 && index == ERROR_INDEX;
    }

    public static boolean isRightSign(int type, int index){
        return type == 206 && index == RIGHT_INDEX;
    }

    /**
     * Compares against the image constants, not 206, so it returns true only for 0 or 1.
     */
    public static boolean isMarking(int type){
        return type == RIGHT_IMAGE|| type == ERROR_IMAGE;
    }
}
