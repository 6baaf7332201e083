/*
 * Builds a vertical list in code with one text row per TeacherToolType, in declaration order and
 * without the All entry. Tapping a row sends a dealTool message with name "shape" and that type's
 * value, then closes the popup.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.bridge.msg.Message;
import cn.briretix.upime.UpimeConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The teaching shapes; a pick makes the board draw that shape next.
 */
public class ShapePopupWindow extends BasePopupWindow {

    public ShapePopupWindow(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 10 dp to pixels for the padding on every side of each row.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (UpimeConfig.TeacherToolType type : UpimeConfig.TeacherToolType.values()) {
            if (type == UpimeConfig.TeacherToolType.PureUpimeTeachToolTypeAll) {
                continue;
            }
            TextView item = new TextView(context);
            // The label is the constant name with the shared prefix removed, so
            // PureUpimeTeachToolTypeAll would read "All".
            item.setText(type.name().replace("PureUpimeTeachToolType", ""));
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("name", "shape");
                // The message carries the numeric getValue(), not the name shown on the row.
                params.put("type", type.getValue());
                new Message("dealTool", params).send();
                dismiss();
            });
            root.addView(item);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
