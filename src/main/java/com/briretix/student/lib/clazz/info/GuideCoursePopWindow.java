/*
 * A popup window that inflates the course guide layout and closes itself when its close view is
 * tapped. The constructor builds the content at once, with the dialog animation style and a
 * transparent background drawable; callers choose where to show it.
 */
package com.briretix.student.lib.clazz.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briretix.student.lib.R;

public class GuideCoursePopWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private ImageView mClose;

    public GuideCoursePopWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_guide_course,
                null);
        setContentView(rootView);
        mClose = rootView.findViewById(R.id.close);
        mClose.setOnClickListener(this);

        setAnimationStyle(android.R.style.Animation_Dialog);
        // With a transparent drawable as the window background, the layout's own background is
        // what shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }
}
