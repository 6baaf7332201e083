/*
 * A popup for inviting students. It shows a class invite code, a switch that turns inviting on or
 * off and reports each change through CanInviteResult, a copy-to-clipboard action, and an action
 * that saves a drawn invite image to the gallery. The popup view is built and measured in init
 * before the constructor fills in the code and state. showLocation then uses that measured size to
 * place the popup below or above an anchor.
 */
package com.briretix.student.lib.clazz.student.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.util.BriretixProp;

import net.evtatec.image.picturelib.utils.Utils;

public class InviteStudentDialog extends PopupWindow implements View.OnClickListener {
    TextView tvCode, tvCopy, tvGenerate;
    String className;
    RelativeLayout rlDetail;
    View popView;
    boolean canInvite;
    Context context;
    Switch switchCode;


    public InviteStudentDialog(Context context, String code, String className, boolean canInvite, CanInviteResult invite) {
        super(context);
        // init runs first, so the views exist before the code and switch state are set below.
        init(context);
        this.canInvite = canInvite;
        this.className = className;
        this.result = invite;
        tvCode.setText(code);
        rlDetail.setVisibility(canInvite ? View.VISIBLE : View.GONE);
        // Set after result is assigned, because CompoundButton fires the change listener when the
        // checked state changes; with canInvite true, result.invite(true) is called during
        // construction.
        switchCode.setChecked(canInvite);
    }

    private void init(Context context) {
        this.context = context;
        popView = LayoutInflater.from(context).inflate(R.layout.dialog_invite_student, null);
        switchCode = popView.findViewById(R.id.switchCode);
        rlDetail = popView.findViewById(R.id.rlDetail);
        tvCode = popView.findViewById(R.id.tvCode);
        tvCopy = popView.findViewById(R.id.tvCopy);
        tvGenerate = popView.findViewById(R.id.tvGenerate);
        tvCopy.setOnClickListener(this);
        tvGenerate.setOnClickListener(this);
        // Reads result when the switch changes, not at registration, so it works even though
        // result is assigned after init.
        switchCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            rlDetail.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            result.invite(isChecked);
        });
        setContentView(popView);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MeasureSpec 0 is UNSPECIFIED for both sides, giving the content's natural size, which
        // showLocation needs before the popup is shown.
        popView.measure(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCopy) {
            copy();
        } else if (id == R.id.tvGenerate) {
            saveInvite();
        }
    }

    private void saveInvite() {
        if (context == null) {
            return;
        }
        // Any exception while building or saving the image is printed, and the failure message
        // is shown.
        try {
            // Builds an invite card off-screen from its own layout, fills in the class name,
            // download address, school name and current code, then renders it to a bitmap.
            View invite = LinearLayout.inflate(context, R.layout.view_invite, null);
            TextView tvTitle = invite.findViewById(R.id.tv_invite_title);
            TextView tvGroup = invite.findViewById(R.id.tv_invite_group);
            TextView tvPc = invite.findViewById(R.id.tv_invite_pc);
            TextView tvMobile = invite.findViewById(R.id.tv_invite_mobile);

            String schoolGenericName = SpUtil.INSTANCE.getStringBriretix("client_name");
            String downloadUrl = SpUtil.INSTANCE.getStringBriretix("client_download_url");
            // 特定 OEM 使用固定的分享信息
            if (BriretixProp.getOem().equals("yangguan")) {
                schoolGenericName = "示例平台";
                downloadUrl = "http://download.example/#/root/home/downloadCenter/";
            }

            // A missing or empty class name becomes an empty string in the group line.
            tvGroup.setText(context.getString(R.string.invite_title_group, !TextUtils.isEmpty(className) ? className : ""));
            // The code is read from tvCode, so the saved image uses the code shown in the popup.
            tvPc.setText(context.getString(R.string.invite_pc, downloadUrl, schoolGenericName, tvCode.getText().toString()));
            tvMobile.setText(context.getString(R.string.invite_mobile, downloadUrl, tvCode.getText().toString()));
            int mMeasuredWidth = 900;
            // The width is a fixed 900 px, and the height is 550 dp in pixels plus 100 px; at
            // density 3 that is 1650 + 100 = 1750 px.
            int height = ViewUnitConversionUtil.dp2px(context, 550.0F) + 100;
            invite.measure(View.MeasureSpec.makeMeasureSpec(mMeasuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            // A view that is never attached gets no size, so it must be measured and laid out by
            // hand before draw renders anything.
            invite.layout(0, 0, mMeasuredWidth, height);

            Bitmap mBitmap = Bitmap.createBitmap(mMeasuredWidth, height, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(mBitmap);
            invite.draw(mCanvas);
            // The current time in milliseconds names the file, so each save gets a new file name.
            if (Utils.saveToGallery(context, mBitmap, System.currentTimeMillis() + ".jpg")) {
                FunctionUtil.showMiniBookDialog(context, true, R.string.group_invite_save_succ, () -> {
                });
            } else {
                FunctionUtil.showMiniBookDialog(context, false, R.string.group_invite_save_fail, () -> {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FunctionUtil.showMiniBookDialog(context, false, R.string.group_invite_save_fail, () -> {
            });
        }
    }

    /**
     * Set in the constructor and called by the switch listener from init.
     */
    CanInviteResult result;

    public interface CanInviteResult {
        void invite(boolean canInvite);
    }

    /**
     * 复制内容
     */
    private void copy() {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", String.format(context.getString(R.string.copy_code), className, tvCode.getText().toString())));

        FunctionUtil.showMiniBookDialog(context, true, R.string.copy_succeed, () -> {
        });

    }

    /**
     * Places the popup using the anchor's position in its window and the popup size measured in
     * init.
     */
    public void showLocation(View view) {
        if (context == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int screen_width = ScreenUtils.getScreenWidth(context);
        int screen_hegiht = ScreenUtils.getScreenHeight(context);
        // Checks whether the space from the anchor's top to the screen bottom is larger than the
        // popup height. For example, with screen height 2000, anchor y 1800 and popup height 400,
        // the space is 200, so the popup opens above.
        if ((screen_hegiht - location[1]) > popView.getMeasuredHeight()) {
            // Below the anchor: the right edge sits 20 dp from the screen's right edge, and the
            // top overlaps the anchor's bottom by 10 dp.
            showAtLocation(view, Gravity.TOP | Gravity.START, screen_width - popView.getMeasuredWidth() - ViewUnitConversionUtil.dp2px(context, 20.0F), location[1] + view.getHeight() - ViewUnitConversionUtil.dp2px(context, 10.0F));
        } else {
            // Above the anchor: the popup's centre sits 8 dp left of the anchor's left x, its
            // bottom overlaps the anchor top by 10 dp, and the bubble arrow is turned to point
            // down at the anchor.
            showAtLocation(view, Gravity.TOP | Gravity.START, location[0] - popView.getMeasuredWidth() / 2 - ViewUnitConversionUtil.dp2px(context, 8.0F), location[1] - popView.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(context, 10.0F));
            BubbleLayout bubbleLayout = popView.findViewById(R.id.bubbleLayout);
            bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
        }
    }
}
