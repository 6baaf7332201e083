/*
 * Pop-up palette that lets the user pick one of twelve RGB colors and one of three sizes, kept
 * separately for a pen mode and a text mode. Each mode value (0 or 1) indexes checkColorIndex and
 * checkSizeIndex, so each mode remembers its own choice. show places the inflated layout beside an
 * anchor and repaints the stored choice without firing callbacks. Taps go through onClick to
 * checkText, checkLine or checkColor, which repaint, store the index for the current mode and
 * report the chosen value to the OnClick listener. doSelectTool reapplies and reports a mode's
 * stored choice without showing anything.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.PenColorView;
import com.briretix.plasoliveclassandroidsdk.view.PenSizeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PenSelectPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * RGB triples, one per swatch; row i belongs to penColorRes[i], so both arrays must keep the
     * same length and order.
     */
    public final static int[][] penColorArray = {{255, 255, 255}, {0xab, 0xcc, 0xc7}, {0x1e, 0x1f, 0x22},
            {251, 40, 2}, {0xff, 0x58, 0x00}, {0xfd, 0xd5, 0x06}, {0x96, 0xcd, 0x3b},
            {0x2a, 0xd7, 0xd0},
            {0x16, 0x95, 0xf3}, {0x52, 0x92, 0xbf}, {0xb2, 0x5a, 0xcd}, {251, 153, 155}};
    /**
     * Mode values double as indices into checkColorIndex and checkSizeIndex, so only 0 and 1 are
     * valid there.
     */
    public static int MODE_PEN = 0;
    public static int MODE_TEXT = 1;
    /**
     * Size values reported to the listener; entry j pairs with penSizeRes[j] or textSizeRes[j].
     */
    static final int[] penSizeArray = new int[]{2, 3, 6};
    static final int[] textSizeArray = new int[]{18, 24, 32};
    /**
     * Label colors for the selected and unselected text-size options.
     */
    public static int COLOR_S = Color.parseColor("#03C777");
    public static int COLOR = Color.parseColor("#A3A6A9");
    final int[] penSizeRes = new int[]{R.id.line_thin, R.id.line_normal, R.id.line_hard};
    final int[] textSizeRes = new int[]{R.id.text_thin, R.id.text_normal, R.id.text_hard};
    final int[] penColorRes = new int[]{R.id.pen1, R.id.pen2, R.id.pen3, R.id.pen4, R.id.pen5, R.id.pen6,
            R.id.pen7, R.id.pen8, R.id.pen9, R.id.pen10, R.id.pen11, R.id.pen12};
    /**
     * Selected swatch per mode as [pen, text]; both start at 9, which maps to pen10 and
     * penColorArray[9] = {0x52, 0x92, 0xbf}.
     */
    int[] checkColorIndex = new int[]{9, 9};
    /**
     * Selected size per mode: pen starts at 0 (penSizeArray[0] = 2), text at 1 (textSizeArray[1] =
     * 24). One index serves both size rows of a mode.
     */
    int[] checkSizeIndex = new int[]{0, 1};

    /**
     * Anchor from the last show or doSelectTool, passed along with each color report.
     */
    View viewShow;
    int mode = MODE_PEN;
    OnClick onClickListener;
    View pSelectPenView;
    int themeMode = 0;
    Context context;

    public interface OnClick {

        void checkLineSize(int size);

        void checkTextSize(int size);

        void checkLineColor(int[] colors, View viewShow);
    }

    /**
     * Fills opts with a fixed default stroke: "color" gets a three-element list, one set for role
     * "listener" and another for any other role including null, and "width" gets 3. Existing
     * values under those keys are replaced.
     */
    public static void setDefaultPen(Map<String, Object> opts, String role) {
        List penColorArr = new ArrayList();
        if ("listener".equals(role)) {
            penColorArr.add(30);
            penColorArr.add(31);
            penColorArr.add(34);
        } else {
            penColorArr.add(82);
            penColorArr.add(146);
            penColorArr.add(191);
        }
        opts.put("color", penColorArr);
        opts.put("width", 3);
    }

    /**
     * Swaps the panel background and every swatch drawable between two sets: 0 picks the first
     * set, any other value the second.
     */
    public void setThemeMode(int mode) {
        themeMode = mode;
        pSelectPenView.setBackgroundResource(themeMode == 0 ? R.drawable.bg_pen_color : R.drawable.bg_pen_color2);
        for (int i = 0; i < penColorRes.length; i++) {
            ((PenColorView) pSelectPenView.findViewById(penColorRes[i])).setRes(
                    themeMode == 0 ? R.drawable.bg_pen : R.drawable.bg_pen2);
        }
    }

    /**
     * Shows the popup right of the anchor, top-aligned. The stored color and size are repainted
     * with setPen false, so opening never calls the listener.
     */
    public void show(View show, int mode) {
        this.mode = mode;
        if (mode == MODE_PEN) {
            pSelectPenView.findViewById(R.id.ll_pen_size).setVisibility(View.VISIBLE);
            pSelectPenView.findViewById(R.id.ll_text_size).setVisibility(View.GONE);
        } else if (mode == MODE_TEXT) {
            pSelectPenView.findViewById(R.id.ll_text_size).setVisibility(View.VISIBLE);
            pSelectPenView.findViewById(R.id.ll_pen_size).setVisibility(View.GONE);
        }
        // A spec of 0 is UNSPECIFIED, so the layout measures at its natural size once the hidden
        // size row is GONE. The width is fixed from that; height stays WRAP_CONTENT from the
        // constructor.
        pSelectPenView.measure(0, 0);
        setWidth(pSelectPenView.getMeasuredWidth());
        checkColor(penColorRes[checkColorIndex[mode]], false);
        viewShow = show;
        int[] p = new int[2];
        show.getLocationInWindow(p);
        // shown to the right of the anchor, top-aligned with it
        showAtLocation(show, Gravity.TOP | Gravity.LEFT, p[0] + show.getWidth(), p[1]);
        // Both size rows are repainted with the same stored index; only the visible row matters,
        // and each call writes that index back unchanged.
        checkLine(penSizeRes[checkSizeIndex[mode]], false);
        checkText(textSizeRes[checkSizeIndex[mode]], false);
    }

    /**
     * Like show(View, int) but offset by visibleLocation dp: TO_RIGHT pushes the popup further
     * right of the anchor's right edge; TO_TOP puts the popup's bottom that far above the anchor's
     * top, using the measured height. Any other direction repaints but shows nothing.
     */
    public void show(View show, int mode, int visibleLocation, POPUP_DIRECTION direction) {
        this.mode = mode;
        if (mode == MODE_PEN) {
            pSelectPenView.findViewById(R.id.ll_pen_size).setVisibility(View.VISIBLE);
            pSelectPenView.findViewById(R.id.ll_text_size).setVisibility(View.GONE);
        } else if (mode == MODE_TEXT) {
            pSelectPenView.findViewById(R.id.ll_text_size).setVisibility(View.VISIBLE);
            pSelectPenView.findViewById(R.id.ll_pen_size).setVisibility(View.GONE);
        }
        pSelectPenView.measure(0, 0);
        setWidth(pSelectPenView.getMeasuredWidth());
        checkColor(penColorRes[checkColorIndex[mode]], false);
        viewShow = show;
        int[] p = new int[2];
        show.getLocationInWindow(p);
        if (POPUP_DIRECTION.TO_RIGHT == direction) {
            showAtLocation(show, Gravity.TOP | Gravity.LEFT, p[0] + show.getWidth() + Res.dp2px(context, visibleLocation), p[1]);
        } else if (POPUP_DIRECTION.TO_TOP == direction) {
            showAtLocation(show, Gravity.TOP | Gravity.LEFT, p[0], p[1] - pSelectPenView.getMeasuredHeight() - Res.dp2px(context, visibleLocation));
        }
        checkLine(penSizeRes[checkSizeIndex[mode]], false);
        checkText(textSizeRes[checkSizeIndex[mode]], false);
    }


    /**
     * Checks the PenSizeView whose id equals res and unchecks the rest; an id outside penSizeRes
     * unchecks all and falls back to index 0. With setPen true it reports penSizeArray[index],
     * e.g. line_hard gives index 2 and size 6. The index is stored for the current mode either
     * way.
     */
    private void checkLine(int res, boolean setPen) {
        int checkIndex = 0;
        for (int j = 0; j < penSizeRes.length; j++) {
            if (res == penSizeRes[j]) {
                checkIndex = j;
            }
            ((PenSizeView) pSelectPenView.findViewById(penSizeRes[j])).setChecked(res == penSizeRes[j]);
        }
        if (onClickListener != null && setPen) {
            onClickListener.checkLineSize(penSizeArray[checkIndex]);
        }
        checkSizeIndex[mode] = checkIndex;
    }

    /**
     * Text-size counterpart of checkLine: the choice shows through label color, and text_normal
     * reports 24.
     */
    private void checkText(int res, boolean setPen) {
        int checkIndex = 0;
        for (int j = 0; j < textSizeRes.length; j++) {
            if (res == textSizeRes[j]) {
                checkIndex = j;
            }
            ((TextView) pSelectPenView.findViewById(textSizeRes[j])).setTextColor(res == textSizeRes[j] ? COLOR_S : COLOR);
        }
        if (onClickListener != null && setPen) {
            onClickListener.checkTextSize(textSizeArray[checkIndex]);
        }
        checkSizeIndex[mode] = checkIndex;
    }

    /**
     * Checks one swatch and, with setPen true, reports its penColorArray row together with the
     * last anchor; an unknown id checks nothing and selects index 0, {255, 255, 255}.
     */
    private void checkColor(int res, boolean setPen) {
        int checkIndex = 0;
        for (int j = 0; j < penColorRes.length; j++) {
            if (res == penColorRes[j]) {
                checkIndex = j;
            }
            ((PenColorView) pSelectPenView.findViewById(penColorRes[j])).setChecked(res == penColorRes[j]);
        }

        if (onClickListener != null && setPen) {
            onClickListener.checkLineColor(penColorArray[checkIndex], viewShow);
        }
        checkColorIndex[mode] = checkIndex;
    }

    /**
     * Inflates the layout once; every later lookup goes through pSelectPenView. Focusable plus
     * outside-touchable lets a tap outside close the popup, and all three id groups route clicks
     * to onClick.
     */
    public PenSelectPopupWindow(Context context) {
        this.context = context;
        pSelectPenView = LinearLayout.inflate(context, R.layout.pop_pen_select, null);
        setContentView(pSelectPenView);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_select_pen_style);
        for (int i = 0; i < textSizeRes.length; i++) {
            pSelectPenView.findViewById(textSizeRes[i]).setOnClickListener(this);
        }
        for (int i = 0; i < penSizeRes.length; i++) {
            pSelectPenView.findViewById(penSizeRes[i]).setOnClickListener(this);
        }
        for (int i = 0; i < penColorRes.length; i++) {
            pSelectPenView.findViewById(penColorRes[i]).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id that is not a size option is handled as a color swatch.
        if (v.getId() == R.id.text_thin || v.getId() == R.id.text_normal || v.getId() == R.id.text_hard) {
            checkText(v.getId(), true);
        } else if (v.getId() == R.id.line_hard || v.getId() == R.id.line_thin || v.getId() == R.id.line_normal) {
            checkLine(v.getId(), true);
        } else {
            checkColor(v.getId(), true);

        }
    }

    /**
     * Returns the row of the shared static table itself, so callers must not modify it.
     */
    public int[] getPenColor() {
        return penColorArray[checkColorIndex[0]];
    }

    public int[] getTextColor() {
        return penColorArray[checkColorIndex[1]];
    }

    public int getTextSize() {
        return textSizeArray[checkSizeIndex[1]];
    }

    /**
     * Keeps the caller's array, not a copy, so later selections write into it; it needs at least
     * two entries, each a valid color index.
     */
    public void setCheckColorIndex(int[] checkColorIndex) {
        this.checkColorIndex = checkColorIndex;
    }

    public void setCheckSizeIndex(int[] checkSizeIndex) {
        this.checkSizeIndex = checkSizeIndex;
    }

    public void setOnClickListener(OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Reapplies the stored choice for mode and reports it: color always, then line size for
     * MODE_PEN or text size for any other mode. Views are repainted even though nothing is shown.
     */
    public void doSelectTool(int mode, View view) {
        this.viewShow = view;
        this.mode = mode;
        checkColor(penColorRes[checkColorIndex[mode]], true);
        if (mode == MODE_PEN) {
            checkLine(penSizeRes[checkSizeIndex[mode]], true);
        } else {
            checkText(textSizeRes[checkSizeIndex[mode]], true);
        }
    }
}
