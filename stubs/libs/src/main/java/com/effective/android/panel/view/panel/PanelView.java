// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): a panel shown in place of the keyboard, opened by its trigger view.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {

    private final int mTriggerViewId;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerViewId = attrs == null ? View.NO_ID
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "panel_triggerView", View.NO_ID);
    }

    @Override
    public int getBindingTriggerViewId() {
        return mTriggerViewId;
    }
}
