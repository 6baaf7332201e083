/*
 * A compound filter view that inflates four text options, keeps at most one of them selected, and
 * reports each change through the SelectedType callback. Clicks and setType calls both go through
 * setChecked, which stores the last type code in currentType and skips repeats, so the listener
 * fires only when the selection changes. A selection made before a listener is set updates the
 * views but is not reported.
 */
package com.briretix.student.lib.clazz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 *
 * @描述: 类型选择视图
 */
public class SelectedTypePopupWindow extends LinearLayout implements View.OnClickListener {


    private TextView tvAllType;
    private TextView tvWaitingCheck;
    private TextView tvFinished;
    private TextView tvRecall;

    private View view;

    /**
     * The last type code passed to setChecked; -1 matches none of the codes, so the first
     * selection of any option always goes through.
     */
    private int currentType = -1;

    public SelectedType selectedType;


    /**
     * Type codes handed to the callback; setType ignores any value that is not one of these four.
     */
    private interface Type {
        int ALL = 0;
        int WAITING = 10;
        int FINISHED = 20;
        int RECALL = 30;
    }

    private RelativeLayout rl_parent;

    public SelectedTypePopupWindow(Context context) {
        super(context);
        if (view == null) {
            // Inflating with this as root attaches the layout's children to this LinearLayout, so
            // initView finds the option views inside it.
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }


    private void initView(View view) {
        tvAllType = view.findViewById(R.id.tvAllType);
        tvWaitingCheck = view.findViewById(R.id.tvWaitingCheck);
        tvFinished = view.findViewById(R.id.tvFinished);
        tvRecall = view.findViewById(R.id.tvRecall);

        tvAllType.setOnClickListener(this);
        tvWaitingCheck.setOnClickListener(this);
        tvFinished.setOnClickListener(this);
        tvRecall.setOnClickListener(this);
    }

    /**
     * Selects an option from code. For example, setType(20) marks the finished option and, if
     * currentType was not already 20, calls the listener with 20 and that option's text; an
     * unknown value such as 5 changes nothing.
     */
    public void setType(int type) {
        if (type == Type.ALL) {
            setChecked(tvAllType, type);
        } else if (Type.WAITING == type) {
            setChecked(tvWaitingCheck, type);
        } else if (Type.FINISHED == type) {
            setChecked(tvFinished, type);
        } else if (Type.RECALL == type) {
            setChecked(tvRecall, type);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAllType:
                setChecked(tvAllType, Type.ALL);
                break;
            case R.id.tvWaitingCheck:
                setChecked(tvWaitingCheck, Type.WAITING);
                break;
            case R.id.tvFinished:
                setChecked(tvFinished, Type.FINISHED);
                break;
            case R.id.tvRecall:
                setChecked(tvRecall, Type.RECALL);
                break;
            default:
                break;

        }
    }


    /**
     * Clearing all four options before marking the given one is what keeps at most one selected.
     * Calling again with the current type returns early, so repeated clicks on the same option do
     * not notify twice.
     */
    private void setChecked(TextView textView, int type) {

        if (currentType == type) {
            return;
        }
        currentType = type;
        tvAllType.setSelected(false);
        tvWaitingCheck.setSelected(false);
        tvFinished.setSelected(false);
        tvRecall.setSelected(false);
        textView.setSelected(true);

        if (selectedType != null) {
            // The option's displayed text is passed along with its code.
            selectedType.type(type, textView.getText().toString());
        }
    }

    public void setSelectedType(SelectedType selectedType) {
        this.selectedType = selectedType;
    }


    public interface SelectedType {
        void type(int type, String text);
    }


}
