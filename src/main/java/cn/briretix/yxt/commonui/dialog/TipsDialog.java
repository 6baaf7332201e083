/*
 * Shows a message dialog that dismisses itself two seconds after each start and sizes its text
 * view to fit the message. The text given to the constructor is applied and measured in onCreate.
 * onStart posts the delayed dismiss on a Handler. onDismiss and onDetachedFromWindow both clear
 * pending posts, so a closed dialog is left with no stale dismiss waiting to run.
 */
package cn.briretix.yxt.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;

/**
 * 老师消息提示弹窗，显示 2 秒后自动关闭
 */
public class TipsDialog extends Dialog implements DialogInterface.OnDismissListener {

    // ========== 常量定义 ==========
    /**
     * 固定宽度（dp）
     */
    private static final int FIXED_WIDE_WIDTH_DP = 250;

    /**
     * 最大宽度占屏幕比例
     */
    private static final float MAX_WIDTH_SCREEN_RATIO = 0.75f;

    /**
     * 水平 Padding（dp）
     */
    private static final int HORIZONTAL_PADDING_DP = 32;

    /**
     * 最小宽度（dp）
     */
    private static final int MIN_WIDTH_DP = 130;

    // ========== 成员变量 ==========
    private Context context;

    /**
     * Assigned in onCreate, so it is null until the dialog is first shown.
     */
    private TextView tvMessage;

    private String text;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * construction must happen on a looper thread such as the main thread.
     */
    private final Handler handler = new Handler();

    // ========== 构造函数 ==========

    public TipsDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher_tips);
        // The dialog registers itself as its own dismiss listener; a caller that later calls
        // setOnDismissListener replaces it, and the handler cleanup in onDismiss no longer runs.
        setOnDismissListener(this);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(text);
        // Must run after tvMessage and its text are set, because setWidth measures the text with
        // the view's paint.
        setWidth();
    }

    /**
     * 窗口分离时清理资源，防止内存泄漏
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理 Handler 消息，防止内存泄漏
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            // Each start posts a new delayed dismiss; the previous showing's post was cleared on
            // dismiss, so one countdown is pending per showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
        }
    }

    // ========== 生命周期回调 ==========

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 清理 Handler 消息
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // ========== 私有方法 ==========

    /**
     * 动态设置弹窗宽度
     */
    private void setWidth() {
        // The cast requires tvMessage's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();

        // 这两种时间提示使用固定宽度
        if (TextUtils.equals(text, context.getString(R.string.finish_time_tip)) ||
                TextUtils.equals(text, context.getString(R.string.holiday_time_tip))) {
            // These two messages always get 250dp, however long the text is.
            layoutParams.width = ViewUtil.dp2px(context, FIXED_WIDE_WIDTH_DP);
            tvMessage.setLayoutParams(layoutParams);
            return;
        }

        // 按文字宽度计算弹窗宽度，限制在最小和最大宽度之间
        int mMinWidth = ViewUtil.dp2px(context, MIN_WIDTH_DP);
        // The float product is truncated; a 1080px-wide screen gives a maximum of 810px.
        int mMaxWidth = (int) (ScreenUtils.getScreenWidthPixels(context) * MAX_WIDTH_SCREEN_RATIO);
        int mHPadding = ViewUtil.dp2px(context, HORIZONTAL_PADDING_DP);

        // 防止空指针
        String safeText = text != null ? text : "";
        // At density 2, the minimum is 260px and the padding is 64px. Text measuring 100px gives
        // 164, which is raised to 260. Text measuring 1000px gives 1064, which is capped at the
        // maximum, for example 810.
        int mDialogWidth = Math.min(Math.max(mMinWidth, (int) tvMessage.getPaint().measureText(safeText) + mHPadding), mMaxWidth);

        layoutParams.width = mDialogWidth;
        tvMessage.setLayoutParams(layoutParams);
    }
}
