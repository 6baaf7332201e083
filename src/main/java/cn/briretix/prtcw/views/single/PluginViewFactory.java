/*
 * Builds the plugin view for a display mode, passing the caller's context and bounding rectangle
 * to the horizontal-list head proxy.
 */
package cn.briretix.prtcw.views.single;

import android.content.Context;
import android.graphics.Rect;

import cn.briretix.prtcw.views.PluginView;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadViewProxy;

public class PluginViewFactory {

    public PluginView createPluginView(Context context, int mode, Rect rect) {
        // Mode 2 is the only accepted value; any other mode, such as 1, throws instead of
        // returning null.
        if (mode == 2) {
            return new HorizontalListHeadViewProxy(context, rect);
        } else {
            throw new IllegalArgumentException("unsupported mode value: " + mode);
        }
    }
}
