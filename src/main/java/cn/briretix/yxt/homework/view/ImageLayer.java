/*
 * Turns taps into sign or text placement on the host activity. ACTION_DOWN hides the activity's
 * panels and samples whether a text box or tag may be added. ACTION_UP, when touch is enabled,
 * clamps the tap against the current page size and then adds either text or a sign of the preset
 * type. The tap point is stored in x and y, which getX and getY return in place of the view's
 * position, and setActivity must be called before touch is enabled.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.util.logger.YXTLog;

public class ImageLayer extends RelativeLayout { 
	private CheckHomeWorkActivity mActivity;
	private boolean canTouch = false; 
	private int signType;
    private float x,y;
    private boolean canAddTextBoxOrTag = false;
    private final static String TAG = "ImageLayer";
	public ImageLayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr); 
	}

	public ImageLayer(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}

	public ImageLayer(Context context) {
		super(context);
	}
	
	public void setActivity(CheckHomeWorkActivity act){
        mActivity = act; 
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	switch(event.getAction()){
    	case MotionEvent.ACTION_DOWN:
    		if(mActivity != null ){
    			mActivity.hideAll(View.GONE);
    			//关闭填写页
    			mActivity.setTextLayoutGone();
    			canAddTextBoxOrTag = mActivity.canAddTextBoxOrTag();
    		} 
    		break;
    	case MotionEvent.ACTION_UP:
    		if(canTouch){
    			x = event.getX();
    			y = event.getY();
    			YXTLog.i(TAG , "Coordinate on onTouchEvent. x=" + x + ",y=" + y);
    			int[] wh = mActivity.getCurrentWH();
    			// If the sign layout would pass the page's right edge, x moves to the width minus
    			// half the layout width; page 1000, layout 200 and tap 900 give 900.
    			if(x + mActivity.signLayoutWidth > wh[0]){
    				x = wh[0] - mActivity.signLayoutWidth/2;
    			}
    			if(y + mActivity.signLayoutHeight  > wh[1]){
    				y = wh[1] - mActivity.signLayoutHeight/2;
    			}
    			YXTLog.i(TAG , "Page Size on onTouchEvent. curWidth=" + wh[0] + ",curHeight=" + wh[1]);
    			YXTLog.i(TAG , "View Size on onTouchEvent. width=" + mActivity.signLayoutWidth + ",height=" + mActivity.signLayoutHeight);
    			YXTLog.i(TAG , "Last coordinate on onTouchEvent. x=" + x + ",y=" + y);
    			// In text/tag mode, if the down saw canAddTextBoxOrTag true, this up only clears
    			// the flag and adds nothing; otherwise it adds text at the point.
    			if(mActivity.isTextOrTagMode()){
    				if(canAddTextBoxOrTag){
    					canAddTextBoxOrTag = false;
    				}else{
        				mActivity.addText((int)x, (int)y);
    				} 
    			}else{
        			mActivity.addSign((int)x, (int)y, signType, true); 
    			}
    		}
    		break;
    	}
        
    	// The value returned for ACTION_DOWN decides whether the gesture's up reaches this view.
    	return canTouch;
    }

    /**
     * Returns the last tap's x, not the view's position, so any caller reading the layout's
     * position gets the tap instead.
     */
    @Override
    public float getX() {
         
        return x;
    }

    @Override
    public float getY() {
         
        return y;
    }
    
    public void setCanTouch(boolean canTouch){
    	this.canTouch = canTouch;
    }

	public void setSignType(int signType) { 
		this.signType = signType;
	}

	
}
