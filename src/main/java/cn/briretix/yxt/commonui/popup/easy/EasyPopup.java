package cn.briretix.yxt.commonui.popup.easy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow configured in a chain: create().setContentView(v)...apply(), then shown next to an
 * anchor view with showAtAnchorView.
 */
public class EasyPopup {

    private final PopupWindow popup;

    /** Vertical placement against the anchor. */
    public static final int Y_CENTER = 0, Y_ABOVE = 1, Y_BELOW = 2, Y_ALIGN_TOP = 3, Y_ALIGN_BOTTOM = 4;
    /** Horizontal placement against the anchor. */
    public static final int X_CENTER = 0, X_LEFT = 1, X_RIGHT = 2, X_ALIGN_LEFT = 3, X_ALIGN_RIGHT = 4;

    private boolean dimEnable;
    private float dimValue = 0.7f;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup() {
        popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public EasyPopup setContentView(View view) {
        popup.setContentView(view);
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        popup.setAnimationStyle(style);
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popup.setFocusable(enable);
        popup.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    /** Finishes the configuration. */
    public EasyPopup apply() {
        View content = popup.getContentView();
        if (content != null) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        return this;
    }

    /** Shows the popup placed by the gravities against anchor, moved by x and y px. */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int offX;
        switch (xGravity) {
            case X_LEFT: offX = -w; break;
            case X_RIGHT: offX = anchor.getWidth(); break;
            case X_ALIGN_RIGHT: offX = anchor.getWidth() - w; break;
            case X_ALIGN_LEFT: offX = 0; break;
            default: offX = (anchor.getWidth() - w) / 2; break;
        }
        int offY;
        switch (yGravity) {
            case Y_ABOVE: offY = -anchor.getHeight() - h; break;
            case Y_BELOW: offY = 0; break;
            case Y_ALIGN_TOP: offY = -anchor.getHeight(); break;
            case Y_ALIGN_BOTTOM: offY = -h; break;
            default: offY = -(anchor.getHeight() + h) / 2; break;
        }
        popup.showAsDropDown(anchor, offX + x, offY + y);
        if (dimEnable) {
            final Context context = anchor.getContext();
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dim(context, 0f);
                }
            });
            dim(context, dimValue);
        }
    }

    public void dismiss() {
        popup.dismiss();
        if (dimEnable && popup.getContentView() != null) {
            dim(popup.getContentView().getContext(), 0f);
        }
    }

    private static void dim(Context context, float amount) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f - amount;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
