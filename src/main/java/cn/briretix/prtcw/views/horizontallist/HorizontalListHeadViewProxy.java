/*
 * Wraps a HorizontalListHeadView as a PluginView. It converts the dp rectangle to pixels once, at
 * construction, and passes every board command straight to the wrapped view.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.util.ResUtil;
import cn.briretix.prtcw.views.PluginView;

/**
 * Builds the header list for a header area given in dp.
 */
public class HorizontalListHeadViewProxy implements PluginView {
    private final HorizontalListHeadView headView;

    public HorizontalListHeadViewProxy(Context context, Rect dp) {
        headView = new HorizontalListHeadView(context);
        // Without a rectangle, setHeaderAreaPosition is not called.
        if (dp != null) {
            // Each edge is scaled and truncated on its own, so at density 1.5 a left edge of 5 dp
            // becomes 7 px.
            Rect px = new Rect((int) ResUtil.convertDpToPixel(dp.left, context), (int) ResUtil.convertDpToPixel(dp.top, context),
                    (int) ResUtil.convertDpToPixel(dp.right, context), (int) ResUtil.convertDpToPixel(dp.bottom, context));
            headView.setHeaderAreaPosition(px);
        }
    }

    @Override
    public View getView() {
        return headView;
    }

    @Override
    public void processCmd(BaseCmd cmd) {
        headView.processCmd(cmd);
    }
}
