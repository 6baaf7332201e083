/*
 * Shows a single-choice sort menu as a PopupWindow wrapping a ClassSortAdapter list. The type
 * chooses a full-width window with bottom-rounded corners or a wrap-content one with 8dp corners.
 * A tap flows from the adapter into mListener, which marks only that item selected, refreshes,
 * passes the position to the caller's Listener and dismisses. Callers give items through setData
 * and show the window with the standard PopupWindow methods.
 */
package com.briretix.student.lib.clazz.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ClassSortBean;

import java.util.List;

public class ClassSortPopWindow extends PopupWindow {

    private Context mContext;
    private ClassSortAdapter mAdapter;
    private RecyclerView mSortList;
    private Listener mSelectListener;
    private LinearLayout mRoot;
    private int mType = 0;
    private boolean mHasTick = true;

    public ClassSortPopWindow(Context context, int type, boolean hasTick,
                              Listener listener) {
        super(context);
        mContext = context;
        mType = type;
        mHasTick = hasTick;
        mSelectListener = listener;
        init();
    }

    public ClassSortPopWindow(Context context, Listener listener) {
        // Defaults to the full-width top style with ticks shown.
        this(context, Type.POP_TOP, true, listener);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_class_sort, null);
        setContentView(contentView);
        mRoot = contentView.findViewById(R.id.root);
        mSortList = contentView.findViewById(R.id.sort_list);
        // mListener is already set here because field initializers run before the constructor body
        // that calls init().
        mAdapter = new ClassSortAdapter(mContext, mHasTick, mListener);
        mSortList.setLayoutManager(new LinearLayoutManager(mContext));
        mSortList.setAdapter(mAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Other type values keep MATCH_PARENT params, the default window width and the layout's
        // own background.
        switch (mType) {
            case Type.POP_TOP:
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRoot.setBackgroundResource(R.drawable.bg_radius_20dp_bottom_ffffff);
                setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case Type.POP_NORMAL:
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRoot.setBackgroundResource(R.drawable.bg_radius_8dp_ffffff);
                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        mRoot.setLayoutParams(params);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // The window itself is transparent so only the root's rounded background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<ClassSortBean> data) {
        // A null list is ignored, and the previous items stay.
        if (data != null && mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    private ClassSortAdapter.Listener mListener = new ClassSortAdapter.Listener() {
        @Override
        public void onSelect(int position) {
            if (mAdapter == null) return;
            List<ClassSortBean> items = mAdapter.getItems();
            // Positions outside the list, including -1 from a detached holder, are ignored without
            // dismissing.
            if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return;
            // Every item is cleared first, so the toggle below always ends selected. Tapping the
            // current choice again therefore keeps it selected.
            for (ClassSortBean bean : items) {
                if (bean == null) continue;
                bean.setSelected(false);
            }
            ClassSortBean bean = items.get(position);
            if (bean != null) {
                bean.setSelected(!bean.isSelected());
            }
            mAdapter.notifyDataSetChanged();
            if (mSelectListener != null) {
                mSelectListener.onSelect(position);
            }
            // The caller is notified before the window closes.
            dismiss();
        }
    };

    public interface Listener {
        void onSelect(int position);
    }

    /**
     * Values for the type argument: POP_TOP gives the full-width style, POP_NORMAL the compact
     * one.
     */
    public interface Type {
        int POP_TOP = 0;
        int POP_NORMAL = 1;
    }
}
