/*
 * Creates, shows, removes and forwards commands to one plugin view at a time. showViewIn asks
 * PluginViewFactory for a view of the given type and rectangle and adds it to a container.
 * removeView takes the tracked view out again, and processCmd parses command data through
 * FlutterApi and hands it to the current view. Only the most recently shown view is tracked, in
 * pluginView.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.views.single.PluginViewFactory;

import com.briretix.plogger.upime.UpimeLog;

import java.util.List;
import java.util.UUID;

/**
 * 插件视图管理类
 */
public class PluginViewManager {
    public static final String TAG = "PluginViewManager";
    private final Context mContext;
    private final PluginViewFactory factory;
    public PluginView pluginView;


    public PluginViewManager(Context context) {
        mContext = context.getApplicationContext();
        factory = new PluginViewFactory();

    }

    /**
     * Replaces the tracked reference without removing an earlier view from its container. The new
     * view gets a fresh random tag and the fixed id briretixHeaderContainer. It is detached from
     * any previous parent first, because addView rejects a child that already has one.
     */
    public View showViewIn(FrameLayout container, int type, Rect dp) {
        UpimeLog.i(TAG, "showViewIn: " + dp);
        pluginView = factory.createPluginView(container.getContext(), type, dp);
        View view = pluginView.getView();
        view.setTag(UUID.randomUUID().toString());
        view.setId(R.id.briretixHeaderContainer);
        container.setBackgroundResource(R.drawable.background);
        View pluginView = this.pluginView.getView();
        if (pluginView.getParent() != null) {
            ((ViewGroup) pluginView.getParent()).removeView(pluginView);
        }

        container.addView(pluginView);
        return pluginView;

    }


    /**
     * Removes the currently tracked view from container and clears the reference. Returns that
     * view, or null when none is tracked.
     */
    public View removeView(FrameLayout container, String tag) {
        View pluginView = null;
        if (this.pluginView != null) {
            pluginView = this.pluginView.getView();
            if (pluginView != null) {
                container.removeView(pluginView);
                this.pluginView = null;
            }
        }

        return pluginView;

    }

    /**
     * 解析命令并交给当前插件视图处理
     *
     * @param data
     */

    public void processCmd(List data) {
        // Nothing is decoded or forwarded unless there is both a parsed command and a current
        // plugin view.
        BaseCmd cmd = FlutterApi.parseCmd(data);
        if (pluginView != null && cmd != null) {
            cmd.decode();
            pluginView.processCmd(cmd);
        }

    }


}
