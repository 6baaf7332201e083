/*
 * A dialog that shows a class join code and offers three actions: closing it, copying a share text
 * to the clipboard, and saving a rendered invite image to the gallery. Copy and save both report
 * through the same tip banner: showTip makes it visible with a message, and hideTip hides it again
 * 1500 ms later through a handler bound to the thread that built the dialog. init must run first
 * in each constructor, since it sets the content view and looks up every widget the click handlers
 * use. onStart resizes the window on phones only.
 */
package com.briretix.student.lib.clazz.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.util.BriretixProp;

import net.evtatec.image.picturelib.utils.Utils;

public class TJoinCodeDialog extends Dialog implements View.OnClickListener {
    Context context;
    RelativeLayout rl_parent;
    TextView tv_join_code;
    TextView tv_save;
    TextView tv_copy;
    RelativeLayout rl_copy_tip;
    String className;
    ImageView iv_close;
    private TextView tvTip;
    private Handler handler = new Handler();

    public TJoinCodeDialog(Context context) {
        super(context);
        init(context);
        this.setCanceledOnTouchOutside(false);
        // A fully transparent window background lets the layout's own shapes show instead of the
        // default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public TJoinCodeDialog(Context context, String joinCode,String className) {
        super(context);
        init(context);
        this.className=className;
        // An 11-character code gets a fixed 34sp size, and any other length keeps the layout's
        // size. joinCode must not be null here, or length() throws.
        if (joinCode.length()==11) {
            tv_join_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
        }
        tv_join_code.setText(joinCode);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    private void init(Context dialog_context) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = dialog_context;
        setContentView(R.layout.dialog_join_code);
        iv_close = findViewById(R.id.iv_close);
        tv_save = findViewById(R.id.tv_save);
        tv_join_code = findViewById(R.id.tv_join_code);
        rl_parent = findViewById(R.id.rl_parent);
        rl_copy_tip = findViewById(R.id.rl_copy_tip);
        tv_copy = findViewById(R.id.tv_copy);
        tvTip= findViewById(R.id.tv_tip2);
        iv_close.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                saveInvite();

                break;
            case R.id.tv_copy:
                copy();
                break;


        }
    }

    /**
     * Renders an offscreen invite view into a bitmap and saves it to the gallery. Any exception is
     * printed and the failure tip is shown.
     */
    private void saveInvite() {
        if (context == null) {
            return;
        }
        try {

            // Inflated with no parent, so it is never on screen; it exists only to be measured,
            // laid out and drawn into a bitmap below.
            View view = LinearLayout.inflate(context, R.layout.view_invite, null);
            TextView tvTitle = view.findViewById(R.id.tv_invite_title);
            TextView tvGroup = view.findViewById(R.id.tv_invite_group);
            TextView tvPc = view.findViewById(R.id.tv_invite_pc);
            TextView tvMobile = view.findViewById(R.id.tv_invite_mobile);

            // The download link and client name come from stored preferences, except for one OEM
            // value where fixed strings replace both.
            String clientName = SpUtil.INSTANCE.getStringBriretix("client_name");
            String url = SpUtil.INSTANCE.getStringBriretix("client_download_url");
            if (BriretixProp.getOem().equals("yangguan")) {
                url = "http://downloads.example/#/root/home/downloadCenter/";
                clientName = "示例平台";
            }

            // A null or empty class name becomes an empty string, so the format still fills its
            // slot.
            tvGroup.setText(context.getString(R.string.invite_title_group, TextUtils.isEmpty(className) ? "" : className));
            tvPc.setText(context.getString(R.string.invite_pc, url, clientName, tv_join_code.getText().toString()));
            tvMobile.setText(context.getString(R.string.invite_mobile, url, tv_join_code.getText().toString()));


            int width = 900;
            // The width is a fixed 900 px whatever the density, while the height scales. At a
            // density of 2, for example, 550 dp gives 1100 px, plus 100, for 1200 px.
            int height = +ViewUnitConversionUtil.dp2px(context, 550) + 100;
            // Exact measure specs force the offscreen view to this size. Without measure and
            // layout it would have zero size and draw nothing.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);

            view.draw(canvas);

            // The current time in milliseconds names the file, so saves made at different moments
            // get different names.
            boolean saveSucc = Utils.saveToGallery(context, bm, System.currentTimeMillis() + ".jpg");
            if (saveSucc) {

                showTip(R.string.group_invite_save_succ);
            } else {

                showTip(R.string.group_invite_save_fail);
            }

            // Whatever the result, the banner is scheduled to disappear.
            hideTip();
        } catch (Exception e) {
            e.printStackTrace();
            showTip(R.string.group_invite_save_fail);
            hideTip();
        }

    }

    private void copy() {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy_code format receives the class name first and the join code second.
        ClipData clip = ClipData.newPlainText("Label", String.format(context.getString(R.string.copy_code), className, tv_join_code.getText().toString()));
        clipboard.setPrimaryClip(clip);
        showTip(R.string.copy_succeed);

        hideTip();
    }

    /**
     * Each call posts its own runnable, and the first one to run hides the banner. Nothing is
     * posted when tvTip was not found.
     */
    private void hideTip() {
        if (null != handler && null != tvTip) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_copy_tip.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    private void showTip(int resid){
        tvTip.setText(context.getString(resid));
        rl_copy_tip.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onStart() {
        super.onStart();

        // On tablets the window keeps its default size and padding.
        if (MainApplication.getApplication().isPad()) {
            return;
        }
        Window win = getWindow();
        if (win != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            // With decor padding removed, the width is the screen width minus 20 dp. For example,
            // a 1080 px screen at density 3 gives 1080 - 60 = 1020 px.
            lp.width = ScreenUtils.getScreenWidthPixels(context) - ViewUnitConversionUtil.dp2px(context, 20);

            win.setAttributes(lp);
        }
    }
}
