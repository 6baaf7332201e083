/*
 * Shows a dialog at an absolute window position worked out from an anchor view, in a full-screen,
 * untitled style with the status and navigation bars hidden. The show overloads read the anchor's
 * window coordinates and store them through setPosition, then call the standard show. Later,
 * onStart applies the gravity, the offsets and the flags to the dialog window. A ToolButton
 * registered through setClearButton has its image and background cleared when the dialog is
 * dismissed.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

public class BaseDialogFragment extends DialogFragment {

    /**
     * With START and TOP gravity, the window offsets x and y count from the top-left corner, which
     * is how show computes them; a different gravity changes how those offsets are read.
     */
    private int dialogGravity = Gravity.START | Gravity.TOP;
    public void setDialogGravity(int gravity) {
        dialogGravity = gravity;
    }


    private ToolButton mToolButton;
    /**
     * A value of 0 counts as unset, so onStart then leaves the window's own coordinate in place.
     */
    private int x, y;

    /**
     * Takes effect the next time onStart runs.
     */
    public void setPosition(int x, int y){
        this.x = x;
        this.y = y;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * This basically tells that you want to use your own style and not the default.
         */
        setStyle(STYLE_NO_TITLE,
                R.style.Dialog_FullScreen);
    }

    /**
     * Window setup happens before super.onStart because DialogFragment shows the dialog there, so
     * gravity, offsets and flags are already set when the window first appears.
     */
    @Override
    public void onStart() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(dialogWindowFlagHideSystemUI());
                window.setGravity(dialogGravity);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (x != 0) {
                    layoutParams.x = x;
                }
                if (y != 0) {
                    layoutParams.y = y;
                }
                // Places the window within the whole screen, so the offsets are not shifted by
                // system decorations.
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setAttributes(layoutParams);
            }
        }
        super.onStart();

        // not focusable only while the dialog is being shown
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Places the dialog to the right of the anchor, raised by half its height; an anchor at (100,
     * 400) sized 60x80 gives x=160 and y=360. The fragment tag is the class name.
     */
    public void show(FragmentManager manager, View anchor) {
        int[] location = new int[2];
        /**
         * 注意 而且非常的重要，
         * 如果想用这个方法获得一个控件在通体中的位置，
         * 需要在这个控件初始化显示完成后再调用此方法，
         * 例如在onCreate方法调用这个方法获得的值永远是0
         */
        anchor.getLocationInWindow(location);
        location[0] += anchor.getWidth();
        location[1] -= anchor.getHeight() / 2;
        setPosition(location[0], location[1]);
        show(manager, this.getClass().getName());
    }

    public void show(FragmentManager manager, View anchor, int margin, BasePopupWindow.POPUP_DIRECTION direction, Context context) {
        int[] location = new int[2];
        /**
         * 注意 而且非常的重要，
         * 如果想用这个方法获得一个控件在通体中的位置，
         * 需要在这个控件初始化显示完成后再调用此方法，
         * 例如在onCreate方法调用这个方法获得的值永远是0
         */
        anchor.getLocationInWindow(location);
        // Any other direction sets no position, so the previously stored x and y are used.
        if (direction == BasePopupWindow.POPUP_DIRECTION.TO_RIGHT) {
            location[0] += anchor.getWidth();
            location[1] -= anchor.getHeight() / 2;
            // 用于计算偏移
            ViewGroup anchorParent = (ViewGroup) anchor.getParent();
            int[] anchorParentLocation = new int[2];
            anchorParent.getLocationInWindow(anchorParentLocation);
            // x becomes the parent's right edge plus the margin after conversion by Res.dp2px; for
            // example, a parent at x=0, 120 wide, with a converted margin of 16 gives x=136.
            location[0] = anchorParentLocation[0] + anchorParent.getMeasuredWidth() + Res.dp2px(context, margin);
            setPosition(location[0], location[1]);
        } else if (direction == BasePopupWindow.POPUP_DIRECTION.TO_TOP) {
            // Lifts the dialog by twice the anchor height and then by the margin; an anchor at
            // y=500, 40 high, with a converted margin of 16 gives y=404.
            location[1] -= anchor.getHeight() * 2;
            location[1] -= Res.dp2px(context, margin);
            setPosition(location[0], location[1]);
        }

        show(manager, this.getClass().getName());
    }

    public void setClearButton(ToolButton toolButton) {
        mToolButton = toolButton;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mToolButton != null) {
            // Runs before super.onDismiss, so the button is reset whether the dialog is closed by
            // the user or in code.
            mToolButton.clearImgAndBg();
        }
        super.onDismiss(dialog);
    }

    private int dialogWindowFlagHideSystemUI() {
        // Immersive mode with the status and navigation bars hidden; the two layout flags keep the
        // content laid out as if the bars were absent, so it does not resize when they appear or
        // disappear.
        return View.SYSTEM_UI_FLAG_IMMERSIVE
                // hide StatusBar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                // hide NavigationBar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    }
}
