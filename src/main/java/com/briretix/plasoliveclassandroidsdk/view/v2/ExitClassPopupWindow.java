/*
 * Offers to leave the class and, only to the speaker inside upimefActivity, to end it for
 * everyone. Each row dismisses the dialog first and then hands the action to the activity: leaving
 * goes through the normal back handling, and ending goes to showEndClass.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;

/**
 * Leave the class, or, for the speaker, end it for everyone.
 */
public class ExitClassPopupWindow extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding is 12 dp converted to pixels for the screen density.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView leave = new TextView(inflater.getContext());
        leave.setText(R.string.board_leave_class);
        leave.setPadding(pad, pad, pad, pad);
        leave.setOnClickListener(v -> {
            dismiss();
            // Leaving goes through the activity's back handling, so it follows the same exit path
            // as the back key.
            requireActivity().onBackPressed();
        });
        root.addView(leave);
        User me = DataManager.getInstance().getMe();
        // The end-class row is added only when the current user exists, is the speaker, and the
        // host is upimefActivity, because its click needs that activity.
        if (me != null && me.isSpeaker() && getActivity() instanceof upimefActivity) {
            TextView end = new TextView(inflater.getContext());
            end.setText(R.string.end_class);
            end.setPadding(pad, pad, pad, pad);
            end.setOnClickListener(v -> {
                dismiss();
                ((upimefActivity) requireActivity()).showEndClass();
            });
            root.addView(end);
        }
        return root;
    }
}
