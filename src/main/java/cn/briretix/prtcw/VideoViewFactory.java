/*
 * Builds Flutter platform views that show a native video view. The creation arguments sent from
 * the Flutter side are read as a list and used to fetch a view from Engines.engine, which is then
 * wrapped in a PrtcwView.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.List;

public class VideoViewFactory extends PlatformViewFactory {

    public VideoViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        //flutter端添加view时传过来的参数
        List<Object> args_ = (List<Object>) args;
        // objectId
        String obj = (String) args_.get(0);
        // The sub type stays 0 when the list carries only the object id.
        int viewSubType = 0;
        if (args_.size() > 1) {
            // viewSubType
            viewSubType = (int) args_.get(1);
        }

        View videoView = Engines.engine.getVideoView(obj, viewSubType);

        //传递一个参数videoView给PrtcwView
        return new PrtcwView(videoView);
    }
}
