package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.widget.PopupWindow;

/**
 * Popup of the board tools; subclasses place it next to their tool button.
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Where the popup opens, seen from its anchor.
     */
    public enum POPUP_DIRECTION {
        TO_RIGHT,
        TO_TOP
    }

    public BasePopupWindow() {
        super();
    }
}
