/*
 * Fragment that turns tool button taps into board commands. Each tap marks the button as selected
 * and sends a dealTool message naming the tool. The option popups send pen width, text size,
 * colour and rubber radius the same way. The popups and the picture picker are created in
 * onActivityCreated, so onClick depends on that having run. Recording and exit handling are left
 * to the concrete bar that getToolBar returns.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.briretix.bridge.msg.Message;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.RubberSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.PenSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The board's tool bar: select, pen, text, rubber, pictures, shapes and pointer. A tap on the tool
 * in use opens its options. The screen's own actions go to the click listener.
 */
public abstract class ToolBar extends Fragment {
    /**
     * Set in onAttach and used to build the popups.
     */
    protected Context mContext;
    protected View.OnClickListener clickListener;
    /**
     * The button selected last. onClick compares it by identity to detect a repeated tap.
     */
    protected ToolButton tbCurrent;

    ToolButton tb_choice;
    ToolButton tb_pen;
    ToolButton tb_text;
    ToolButton tb_rubber;
    ToolButton tb_setting;
    ToolButton tb_out;
    ToolButton tb_pic;
    ToolButton mTbShape;
    ToolButton mTbFocus;

    private PenSelectPopupWindow penPopup;
    private RubberSelectPopupWindow rubberPopup;
    private PictureSelect pictureSelect;

    public static ToolBar getToolBar() {
        return new ToolBarT();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        penPopup = new PenSelectPopupWindow(mContext);
        penPopup.setOnClickListener(new PenSelectPopupWindow.OnClick() {
            @Override
            public void checkLineSize(int size) {
                // Each popup callback maps to one sendTool call, pairing a tool name with its
                // value key.
                sendTool("penWidth", "width", size);
            }

            @Override
            public void checkTextSize(int size) {
                sendTool("textSize", "size", size);
            }

            @Override
            public void checkLineColor(int[] colors, View viewShow) {
                // The int array is boxed into a list so it travels as an array value; for example
                // {1, 2} is sent as [1, 2] under the key color.
                List<Integer> color = new ArrayList<>();
                for (int c : colors) {
                    color.add(c);
                }
                sendTool("penColor", "color", color);
            }
        });
        rubberPopup = new RubberSelectPopupWindow(mContext);
        // The rubber popup reports its radius, which is sent as rubberSize.
        rubberPopup.setOnClickListener(radius -> sendTool("rubberSize", "radius", radius));
        pictureSelect = new PictureSelect();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Switches the board to a tool; a second tap on the tool in use opens its options.
     */
    public void onClick(View view) {
        // Must be read before select changes tbCurrent. For example, a tap on the pen while the
        // pen is current sets again to true and opens the pen popup.
        boolean again = tbCurrent == view;
        int id = view.getId();
        // The picture button opens the picker and returns before select, so it never becomes the
        // current tool and the previous button stays highlighted.
        if (id == R.id.tb_pic) {
            pictureSelect.setOnClickListener(clickListener);
            pictureSelect.show(getChildFragmentManager(), view, 8, BasePopupWindow.POPUP_DIRECTION.TO_RIGHT, mContext);
            return;
        }
        // The cast expects every other view routed here to be a ToolButton.
        select((ToolButton) view);
        if (id == R.id.tb_choice) {
            sendTool("selectTool", "tool", "select");
        } else if (id == R.id.tb_pen) {
            sendTool("selectTool", "tool", "pen");
            // On a first tap the popup is not shown; doSelectTool receives the mode and the view
            // instead.
            if (again) penPopup.show(view, PenSelectPopupWindow.MODE_PEN);
            else penPopup.doSelectTool(PenSelectPopupWindow.MODE_PEN, view);
        } else if (id == R.id.tb_text) {
            sendTool("selectTool", "tool", "text");
            if (again) penPopup.show(view, PenSelectPopupWindow.MODE_TEXT);
            else penPopup.doSelectTool(PenSelectPopupWindow.MODE_TEXT, view);
        } else if (id == R.id.tb_rubber) {
            sendTool("selectTool", "tool", "rubber");
            if (again) rubberPopup.show(view);
            else rubberPopup.doSelectTool();
        } else if (id == R.id.tb_shape) {
            sendTool("selectTool", "tool", "shape");
        } else if (id == R.id.tb_focus) {
            sendTool("selectTool", "tool", "laser");
        }
    }

    /**
     * Keeps at most one button selected by clearing the previous one before marking the new one.
     */
    private void select(ToolButton button) {
        if (tbCurrent != null) {
            tbCurrent.setSelected(false);
        }
        tbCurrent = button;
        button.setSelected(true);
    }

    /**
     * Builds a two-entry map, the name plus one tool-specific key, and sends it as a dealTool
     * message. For example, sendTool("selectTool", "tool", "pen") sends {name=selectTool,
     * tool=pen}.
     */
    private void sendTool(String name, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put(key, value);
        new Message("dealTool", params).send();
    }

    /**
     * Enables or disables drawing on the board (e.g. when the teacher takes the right away).
     */
    public void setEnable(boolean enable) {
        // tb_setting and tb_out are not in this array, so setEnable leaves them as they are. Null
        // fields are skipped.
        for (ToolButton button : new ToolButton[]{tb_choice, tb_pen, tb_text, tb_rubber, tb_pic, mTbShape, mTbFocus}) {
            if (button != null) {
                button.setEnable1(enable);
            }
        }
    }

    public abstract void setRecordTime(int recordTotalTime);

    public abstract void setRecordAutoTime(boolean autoTime);

    public abstract void setRecordStatus(boolean recording);

    public abstract void exit();

    public abstract void dismiss();
}
