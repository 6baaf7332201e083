// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): the picker's frame: a title bar (cancel, title, confirm) over the wheels, shown in a dialog or over the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    protected final LinearLayout mWheels;
    private Dialog mDialog;
    private boolean mShowing;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(options.isDialog ? Color.TRANSPARENT : 0x60000000);
        mRootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        int pad = (int) (12 * density);
        TextView cancel = button(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setTypeface(Typeface.DEFAULT, options.titleTextStyle);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (options.showMoment) {
            TextView moment = button(options.textContentMoment, options.textColorConfirm, options.textSizeSubmitCancel, pad);
            moment.setOnClickListener(v -> {
                if (mPickerOptions.momentClickListener != null) {
                    mPickerOptions.momentClickListener.onMomentClick();
                }
                dismiss();
            });
            titleBar.addView(moment);
        }
        titleBar.addView(submit);
        mContentContainer.addView(titleBar);
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        divider.setVisibility(options.titleDividerVisibility);
        mContentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mWheels = new LinearLayout(context);
        mWheels.setBackgroundColor(options.bgColorWheel);
        mContentContainer.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setCancelable(options.cancelable);
            mDialog.setContentView(mRootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mDialog.setOnDismissListener(d -> mShowing = false);
        }
    }

    private TextView button(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Called with the confirm button when the user confirms. */
    protected abstract void onSubmit(View clicked);

    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(context, null, mPickerOptions);
        wheel.setLabel(label);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    /**
     * The picker appears at once with no animation, unlike the library, which slides it up from
     * the bottom.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (!mShowing) {
            Activity activity = findActivity(context);
            if (activity != null) {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(mRootView);
            }
        }
        mShowing = true;
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : mShowing;
    }

    /**
     * The view is removed at once, unlike the library, which first plays its slide-out animation
     * and removes the view when that animation ends.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mShowing = false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
