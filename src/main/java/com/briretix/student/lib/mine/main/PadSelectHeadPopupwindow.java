/*
 * Shows a bubble-styled popup with four fixed default avatars and an album entry, and reports the
 * choice to an Operation callback. The constructor inflates the layout, sends every option's
 * clicks to the popup's own handler and starts loading each avatar preview. showLocation then
 * places the popup beside an anchor view. A click passes the chosen avatar path, or the album
 * request, to the callback and dismisses the popup.
 */
package com.briretix.student.lib.mine.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.CircleImage;

import com.bumptech.glide.Glide;
import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.util.picture.ImageUtil;

/**
 * 描述：选择头像弹框
 */
public class PadSelectHeadPopupwindow extends PopupWindow implements View.OnClickListener  {


    Context context;
    View popView;
    CircleImage head1,head2,head3,head4;
    TextView tvAblum;
    /**
     * Supplied by the caller and invoked from onClick without a null check.
     */
    Operation operation;

    private BubbleLayout bubbleLayout;


    /**
     * Relative avatar paths. Each one is resolved through ImageUtil for its preview, but is passed
     * to headPath unchanged.
     */
    private static final String HEAD1 = "default/userAvatar/head1.png";
    private static final String HEAD2 = "default/userAvatar/head2.png";
    private static final String HEAD3 = "default/userAvatar/head3.png";
    private static final String HEAD4 = "default/userAvatar/head4.png";


    public PadSelectHeadPopupwindow(Context mContext, Operation operation){
        super(mContext);
        this.operation = operation;
        init(mContext);
    }

    private void init(Context mContext){
        this.context = mContext;
        popView =  LayoutInflater.from(mContext).inflate(R.layout.pad_popupwindow_sethead, null);
        head1 = popView.findViewById(R.id.head1);
        head2 = popView.findViewById(R.id.head2);
        head3 = popView.findViewById(R.id.head3);
        head4 = popView.findViewById(R.id.head4);
        tvAblum = popView.findViewById(R.id.tvAblum);

        bubbleLayout = popView.findViewById(R.id.bubbleLayout);


        head1.setOnClickListener(this);
        head2.setOnClickListener(this);
        head3.setOnClickListener(this);
        head4.setOnClickListener(this);
        tvAblum.setOnClickListener(this);

        this.setContentView(popView);
        // The background is fully transparent. A non-null background lets the outside touches
        // enabled below dismiss the window.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(dw);

        // measure(0, 0) is a measure with UNSPECIFIED specs in both directions, so it yields the
        // content's natural size.
        popView.measure(0, 0);

        // Previews load through Glide with context, so init must assign context before these
        // calls.
        updateHead(HEAD1,head1);
        updateHead(HEAD2,head2);
        updateHead(HEAD3,head3);
        updateHead(HEAD4,head4);

    }

    @Override
    public void onClick(View v) {

        // Every click, matched or not, falls through to dismiss, so the popup closes after each
        // choice.
        switch (v.getId()){
            case R.id.head1:
                operation.headPath(HEAD1);
                break;
            case R.id.head2:
                operation.headPath(HEAD2);
                break;
            case R.id.head3:
                operation.headPath(HEAD3);
                break;
            case R.id.head4:
                operation.headPath(HEAD4);
                break;
            case R.id.tvAblum:
                operation.selectAblum();
                break;
        }
        dismiss();
    }

    public void showLocation(View view){
        // context is null only if the constructor received a null Context. In that case nothing is
        // shown.
        if (context == null) {
            return;
        }
        int[] locationOnScreen = new int[2];
        view.getLocationInWindow(locationOnScreen);
        // The popup's top-left sits 10 dp right of the anchor's right edge and 20 dp below its
        // top. For example, an anchor at x=100, width 80, y=50 on a 2x screen gives x=200, y=90.
        showAtLocation(view, Gravity.START | Gravity.TOP, locationOnScreen[0] + view.getWidth() + ViewUnitConversionUtil.dp2px(context, 10), locationOnScreen[1] + ViewUnitConversionUtil.dp2px(context, 20));
        // Arrow offset of 16 dp (32 px at 2x) along the bubble edge, applied after the popup is
        // shown.
        bubbleLayout.setArrowPosition(ViewUnitConversionUtil.dp2px(context, 16));
    }


    private void updateHead(String s, CircleImage civHead){
        String realUrl = ImageUtil.getRealImgUrl(s);
        Glide.with(context).load(realUrl).into(civHead);
    }

    public interface Operation{
        void headPath(String path);
        void selectAblum();
    }

}
