// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): switches the input area between the soft keyboard, a panel and nothing, and reports each switch.
package com.effective.android.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {

    private static final String TAG = "PanelSwitchHelper";
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;

    public static class Builder {
        private final Window window;
        private final View rootView;
        private final List<OnPanelChangeListener> listeners = new ArrayList<>();
        private boolean logTrack;

        public Builder(Window window, View rootView) {
            this.window = window;
            this.rootView = rootView;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            listeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        /** Binds the views under the root; with showKeyboard the keyboard opens at once. */
        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchHelper helper = new PanelSwitchHelper(this);
            if (showKeyboard) {
                helper.toKeyboardState();
            }
            return helper;
        }
    }

    private final View mRoot;
    private final List<OnPanelChangeListener> mListeners;
    private final boolean mLogTrack;
    private final EditText mInput;
    private final List<PanelView> mPanels = new ArrayList<>();
    private PanelContainer mPanelContainer;
    /** null: nothing open; mInput: the keyboard; else the open panel. */
    private Object mState;

    private PanelSwitchHelper(Builder builder) {
        mRoot = builder.rootView;
        mListeners = builder.listeners;
        mLogTrack = builder.logTrack;
        RelativeContentContainer content = find(mRoot, RelativeContentContainer.class);
        mInput = find(content != null ? content : mRoot, EditText.class);
        mPanelContainer = find(mRoot, PanelContainer.class);
        if (mPanelContainer != null) {
            for (int i = 0; i < mPanelContainer.getChildCount(); i++) {
                if (mPanelContainer.getChildAt(i) instanceof PanelView) {
                    PanelView panel = (PanelView) mPanelContainer.getChildAt(i);
                    mPanels.add(panel);
                    panel.setVisibility(View.GONE);
                    View trigger = mRoot.findViewById(panel.getBindingTriggerViewId());
                    if (trigger != null) {
                        trigger.setOnClickListener(v -> {
                            if (mState == panel) {
                                toKeyboardState();
                            } else {
                                toPanelState(panel);
                            }
                        });
                    }
                }
            }
            mPanelContainer.setVisibility(View.GONE);
        }
        if (mInput != null) {
            mInput.setOnClickListener(v -> toKeyboardState());
        }
    }

    public void toKeyboardState() {
        hidePanels();
        if (mInput != null) {
            mInput.requestFocus();
            imm().showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
        mState = mInput;
        track("keyboard");
        for (OnPanelChangeListener l : mListeners) {
            l.onKeyboard();
        }
    }

    /** Closes keyboard and panels. */
    public void resetState() {
        hidePanels();
        hideKeyboard();
        mState = null;
        track("none");
        for (OnPanelChangeListener l : mListeners) {
            l.onNone();
        }
    }

    /** When keyboard or a panel is open, closes it and returns true (the back press is used up). */
    public boolean hookSystemBackByPanelSwitcher() {
        if (mState != null) {
            resetState();
            return true;
        }
        return false;
    }

    private void toPanelState(PanelView panel) {
        hideKeyboard();
        hidePanels();
        int oldWidth = panel.getWidth(), oldHeight = panel.getHeight();
        mPanelContainer.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        mState = panel;
        track("panel " + panel.getId());
        int width = mPanelContainer.getWidth() > 0 ? mPanelContainer.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        // This stub reports a fixed 260dp height and the container width, or MATCH_PARENT before
        // layout, and never resizes the panel itself. The library sizes the panel to the measured
        // keyboard height.
        int height = (int) (DEFAULT_PANEL_HEIGHT_DP * mRoot.getResources().getDisplayMetrics().density);
        boolean portrait = mRoot.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        for (OnPanelChangeListener l : mListeners) {
            l.onPanel(panel);
            l.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, width, height);
        }
    }

    private void hidePanels() {
        for (PanelView panel : mPanels) {
            panel.setVisibility(View.GONE);
        }
        if (mPanelContainer != null) {
            mPanelContainer.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        if (mInput != null) {
            mInput.clearFocus();
            imm().hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) mRoot.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void track(String state) {
        if (mLogTrack) {
            Log.d(TAG, "state: " + state);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
