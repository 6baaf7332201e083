/*
 * Supplies Flutter with an embedded Android view that is an empty, transparent FrameLayout sized
 * to the device screen. It is built once in the constructor, and getView returns that same
 * instance.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.platform.PlatformView;

public class TransparentPlaceholderView implements PlatformView {
    private final FrameLayout container;

    public TransparentPlaceholderView(Context context) {
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.TRANSPARENT);
        // With this set, Android can skip drawing for the container, since it has no content of
        // its own to paint.
        container.setWillNotDraw(true);
        // 使用屏幕尺寸保证覆盖全屏
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        container.setLayoutParams(new FrameLayout.LayoutParams(
                metrics.widthPixels, metrics.heightPixels));
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {
        // 无资源需释放
    }
}
