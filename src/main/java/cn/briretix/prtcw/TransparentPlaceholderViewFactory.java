/*
 * Builds a new transparent placeholder for each platform view Flutter requests, ignoring the view
 * id and creation arguments, so every instance is alike.
 */
package cn.briretix.prtcw;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class TransparentPlaceholderViewFactory extends PlatformViewFactory {
    public TransparentPlaceholderViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new TransparentPlaceholderView(context);
    }
}
