package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The teachers' notice: who it is about, what happened and when.
 */
public class TeacherTip extends ListenerToastTip {
    private final TextView tvHead;

    public TeacherTip(Context context, int themeResId) {
        super(context, themeResId);
        tvHead = new TextView(context);
        tvHead.setTextColor(0xFFFFFFFF);
        root.addView(tvHead, 0);
    }

    /**
     * The person's name; the first letter stands in for a missing avatar.
     */
    public void showHead(int avatarRes, String header, String name) {
        String text = name != null ? name : header;
        tvHead.setText(text != null ? text : "");
        if (avatarRes != 0) {
            tvHead.setCompoundDrawablesWithIntrinsicBounds(avatarRes, 0, 0, 0);
        }
    }

    public void showContent(String header, String content, String time) {
        if (header != null) {
            tvHead.setText(header);
        }
        showContent(content, time);
    }
}
