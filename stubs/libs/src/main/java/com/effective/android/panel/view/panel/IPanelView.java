// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx): a panel shown in place of the keyboard, opened by its trigger view.
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** The id of the view whose click opens this panel (layout attribute app:panel_triggerView). */
    int getBindingTriggerViewId();
}
