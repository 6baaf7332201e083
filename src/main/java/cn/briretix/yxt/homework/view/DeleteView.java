/*
 * A delete-icon overlay tied to a page and a sign, placed to the right of the point it is given.
 * Each setPosition call shifts x right by a device-dependent distance. newInstance sets the sign,
 * position and page, then builds the DragView from the already shifted position. The view consumes
 * every touch that reaches it.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.util.system.DeviceUtil;

public class DeleteView extends RelativeLayout {
    private DragView mDragView;
    private ImageView deleteImage;
    /**
     * Offsets in dp: 134 on pads and 62 on phones. getDistanceForDeleteIcon converts them to
     * pixels.
     */
    private final static int DELETE_ICON_DISTANCE_PAD = 134;
    private final static int DELETE_ICON_DISTANCE_PHONE = 62;
    private IntPoint position = new IntPoint(0, 0);
    private String sign;
    private int pageId;

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delete_audio_layout, this);
        deleteImage = view.findViewById(R.id.delete_voice);
    }

    public void dismissDeleteIcon() {
        // Only a VISIBLE icon is changed; an INVISIBLE one stays INVISIBLE.
        if (deleteImage.getVisibility() == VISIBLE) {
            deleteImage.setVisibility(GONE);
        }
    }

    public void showDeleteIcon() {
        deleteImage.setVisibility(VISIBLE);
    }

    public boolean isDeleteVisible() {
        return deleteImage.getVisibility() == VISIBLE;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public IntPoint getPosition() {
        return position;
    }

    public void setPosition(int x, int y) {
        // 横坐标加上删除图标的偏移距离
        int distanceForDeleteIcon = getDistanceForDeleteIcon();
        // Example: on a phone at density 2, 62 dp is 124 px, so x 100 is stored as 224.
        this.position = new IntPoint(x + distanceForDeleteIcon, y);
    }

    public void setPosition(IntPoint position) {
        int distanceForDeleteIcon = getDistanceForDeleteIcon();
        // Passing getPosition() back in would shift x a second time.
        this.position = new IntPoint(position.getX() + distanceForDeleteIcon, position.getY());
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public DragView getDragView() {
        return mDragView;
    }

    public DeleteView(Context context) {
        super(context);
        init(context);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int getDistanceForDeleteIcon() {
        if (DeviceUtil.isPad()) {
            return ViewUtil.dp2px(getContext(), DELETE_ICON_DISTANCE_PAD);
        }
        return ViewUtil.dp2px(getContext(), DELETE_ICON_DISTANCE_PHONE);
    }


    public void setDragView(CheckHomeWorkActivity context, int pageId, int w, int h) {
        // The DragView is built from the stored, already shifted position and limited to w by h.
        mDragView = new DragView(context, this, pageId, this.getPosition());
        mDragView.setMaxWH(w, h);
    }

    private void setDragView(CheckHomeWorkActivity context, int pageId, IntPoint position) {
        // Unlike the public overload, this sets no maximum width and height on the DragView.
        mDragView = new DragView(context, this, pageId, this.getPosition());
    }

    /**
     * 拦截并消费所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * setPosition runs before setDragView so the DragView gets the shifted point. pagePos, not
     * pageId, is the page given to the DragView.
     */
    public static DeleteView newInstance(CheckHomeWorkActivity activity, IntPoint position, String sign, int pageId, int pagePos) {
        DeleteView deleteView = new DeleteView(activity);
        deleteView.setSign(sign);
        deleteView.setPosition(position);
        deleteView.setPageId(pageId);
        deleteView.setDragView(activity, pagePos, position);
        return deleteView;
    }

}
