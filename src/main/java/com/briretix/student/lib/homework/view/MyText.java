/*
 * A draggable, editable overlay for a homework-checking screen that shows either a free text box
 * or a styled tag, chosen once at construction by inflating one of two layouts. Touches on its
 * child views all go through onTouch: it drags the whole view by changing its margins, resizes the
 * text box from the scale handle, or treats a press-and-release without movement as a click and
 * passes it to onClick. onClick hands editing and deletion to the hosting CheckHomeWorkActivity,
 * so setActivity must be called before the first click. The canEdited flag gates all dragging and
 * resizing and decides whether the handles and dots are shown. The serializers turn geometry,
 * color, size and text into JSON arrays divided by a ratio, and the setters reverse this, applying
 * the same fixed dp offsets (10, 23.5 and 73.5) in matching pairs.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.popup.TextPopupWindow;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.CmdsUtils.Protocol;
import com.briretix.student.lib.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * onClick is called directly from the ACTION_UP branch of onTouch. The shown code registers only
 * touch listeners on the child views.
 */
public class MyText extends RelativeLayout implements View.OnTouchListener, View.OnClickListener{
    private static final String TAG = "MyText";

    /**
     * Marks the dot views added to tag_box, so that refreshViewDot, setVisible and setGone can
     * pick them out from the box's other children.
     */
    private final static String DOT_TAG = "DOT_TAG";
    private final static String TEXT_BOX = "TEXT_BOX";
    /**
     * Dot edge length in dp, converted with dp2px in addDot, so each dot is an 8dp square.
     */
    private final static int DOT_SIZE = 8;
    /**
     * Extra line spacing for text boxes, multiplied by mFontRatio and passed as the pixel "add"
     * value of setLineSpacing and getTextHeight.
     */
    public final static int TEXT_ADD_LINE_SPACING = 2;
    /**
     * The same extra line spacing for tags. It is larger than the text value and is also scaled by
     * mFontRatio.
     */
    public final static int TAG_ADD_LINE_SPACING = 8;
    /**
     * Scale factor applied to text size, line spacing and padding. It stays 0 until a setTextSize
     * overload sets it.
     */
    private float mFontRatio;

    public int size;
    /**
     * Holds the last color applied by setTextColor, or the view's own text color read in initView.
     * getColor and both RGB serializers read it.
     */
    public int color;
    public TextType textType = TextType.TEXT;
    /**
     * The unscaled size last given to setTextSize. getFontSizeJSONArray writes it out, and
     * setTextContent multiplies it by mFontRatio.
     */
    private float fontSize;

    public enum TextType{
        TEXT,
        TAG
    }

    /**
     * Its int value is passed to CustomFontTextView.setTextStyle. The enum has a single constant.
     */
    private TagFontStyle tagFontStyle = TagFontStyle.zcoolhappyfont;
    public enum TagFontStyle {
        zcoolhappyfont(0);

        int value;

        TagFontStyle(int value) {
            this.value = value;
        }
    }

    /**
     * Written as the fourth element of both the tag and the text JSON arrays.
     */
    private int pid;
    /**
     * Holds the drag bounds as [width, height]. It starts empty, so setCurrentWH must run before
     * any drag in edit mode, or indexing it throws.
     */
    private int currentWH[] = new int[]{};
    /**
     * Timestamps in milliseconds of the last press and release. onClick reads their difference.
     */
    private long start = 0, end = 0;
    /**
     * Compared with the drawing id of stored commands, and parsed with Integer.parseInt during
     * serialization, so it must hold a decimal integer.
     */
    private String myId; //服务器ID
    private int xPosition, yPosition;
    private final Context context;
    public TextView tv;//显示内容
    public RelativeLayout text_parent;//自定义View的父控件
    private ImageView  text_image_scale, text_image_delete;//缩放，删除
    private float actionX, actionY;
    /**
     * The scaled text size last set. setTextContent converts it to pixels to estimate how many
     * characters fit on one line.
     */
    private float tv_size;

    public RelativeLayout tag_parent;//自定义View的父控件
    public ImageView tag_delete;//删除
    public CustomFontTextView tag_tv_tagView;
    public RelativeLayout tag_box;

    public RelativeLayout rl_square;
    public View emptyView;
    private RelativeLayout text_rl_bg;
    /**
     * The child view that received the last ACTION_DOWN, other than the parent. It decides between
     * resizing and dragging, and it is what a click reports on release.
     */
    View clickView;

    /**
     * Becomes true once a move passes the 2px threshold, so the release is not treated as a click.
     */
    boolean move = false;

    private CheckHomeWorkActivity activity;


    /**
     * Set by a long press in onClick and cleared only by disableActive.
     */
    private boolean isActive = false;

    /**
     * When true, toTextJSONArray appends a trailing device code.
     */
    private boolean mHasDevice = false;


    /**
     * Inflates the layout that matches textType and then binds its views. initView depends on the
     * layout already being inflated.
     */
    public MyText(Context context, TextType textType, boolean hasDevice) {
        super(context);
        this.context = context;
        this.textType = textType;
        mHasDevice = hasDevice;
        if (this.textType == TextType.TEXT){
            LayoutInflater.from(context).inflate(R.layout.layout_moveview, this);
        }else if (this.textType == TextType.TAG){
            LayoutInflater.from(context).inflate(R.layout.layout_tag_view, this);
        }
        initView();
    }


    /**
     * textType still holds its field default TEXT here, so this constructor always inflates the
     * text layout, and mHasDevice stays false.
     */
    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (this.textType == TextType.TEXT){
            LayoutInflater.from(context).inflate(R.layout.layout_moveview, this);
        }else if (this.textType == TextType.TAG){
            LayoutInflater.from(context).inflate(R.layout.layout_tag_view, this);
        }
        initView();
    }


    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Handles the text view or the tag box: if editing is off, the activity is notified, edit mode
     * is turned on and the handles are shown. If editing is already on, a text box opens the
     * activity's text window with its current text and id, and a tag does nothing more. Both
     * delete icons pass myId to the activity.
     */
    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()) {
                case R.id.tv_move:
                case R.id.tag_box:
                    // end - start is how long the last press lasted. For example, down at 1000 ms
                    // and up at 2600 ms gives 1600, which is at least 1500, so the view becomes
                    // active.
                    if (!isActive && (end - start) >= 1500) {
                        isActive = true;
                    }
                    if(canEdited){
                        if (MyText.this.textType ==TextType.TEXT){
                            activity.showTextWidow(tv.getText().toString(),myId);
                        }
                        return;
                    }
                    // The activity is told first, and only then does this view enter edit mode and
                    // show its handles.
                    activity.disableTextBoxOrTag();
                    canEdited = true;
                    setVisible();
                    break;
                case R.id.text_close:
                    activity.deleteTextOrTag(myId);
                    break;
                case R.id.inquire:
                    activity.deleteTextOrTag(myId);
                    break;
            }
        }
    }

    /**
     * Keeps the caller's array. Index 0 is the width bound and index 1 the height bound used by
     * dragging.
     */
    public void setCurrentWH(int[] currentWH) {
        this.currentWH = currentWH;
    }

    public int getxPosition() {
        return xPosition;
    }

    public void setxPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getyPosition() {
        return yPosition;
    }

    public void setyPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Runs from both constructors, before any setTextSize, so mFontRatio is 0 here and the
        // padding set below is 0 until setTextSize recomputes it.
        if (textType ==TextType.TEXT){
            text_rl_bg=(RelativeLayout)findViewById(R.id.rl_bg);
            text_image_delete = (ImageView) findViewById(R.id.text_close);
            tv = (TextView) findViewById(R.id.tv_move);
            int leftAndRightPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 4) * mFontRatio );
            int topAndBottomPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 2) * mFontRatio);
            tv.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
            text_parent = (RelativeLayout) findViewById(R.id.parent);
            text_image_scale = (ImageView) findViewById(R.id.scale);
            // Every interactive child shares this view as its touch listener, and onTouch uses the
            // child's id to tell them apart.
            text_parent.setOnTouchListener(this);
            tv.setOnTouchListener(this);
            text_image_delete.setOnTouchListener(this);
            text_image_scale.setOnTouchListener(this);
            // Seeds color from the layout's own text color, so the serializers have a value before
            // any setTextColor call.
            color = tv.getCurrentTextColor();

        }else  if (textType ==TextType.TAG){
            tag_delete = (ImageView) findViewById(R.id.inquire);
            tag_tv_tagView = (CustomFontTextView) findViewById(R.id.tv_tagView);
            tag_parent = (RelativeLayout) findViewById(R.id.parent);
            tag_box = ((RelativeLayout) findViewById(R.id.tag_box));
            rl_square=(RelativeLayout)findViewById(R.id.rl_square);
            rl_square.setTag(TEXT_BOX);
            tag_parent.setOnTouchListener(this);
            tag_delete.setOnTouchListener(this);
            tag_box.setOnTouchListener(this);
            tag_box.setOnTouchListener(this);

            // Applies the current tag font style to the tag's text view as soon as it is bound.
            tag_tv_tagView.setTextStyle(tagFontStyle.value);
            color = tag_tv_tagView.getCurrentTextColor();

            // Only tags get selection dots. A text box uses the scale and delete handles instead.
            addDot();
        }

    }

    // 添加圈子
    private void addDot() {
        // The post defers the work until after layout, because rl_square reports width and height
        // 0 before then. Six dots are placed at the corners and at the middle of the top and
        // bottom edges. For example, a width of 200 gives left margins 0, 99 and 196. These
        // offsets are raw pixels, while the dots themselves are sized in dp.
        rl_square.post(()->{
            int width = rl_square.getWidth();
            int height = rl_square.getHeight();
            addDot(0,0);
            addDot(0,width/2-1);
            addDot(0,width - 4);
            addDot(height - 4,0);
            addDot(height - 4,width/2-1);
            addDot(height - 4 ,width - 4);
        });
    }

    // 添加圈子
    private void addDot(int marginTop,int marginLeft) {
        // The argument order is top then left. A dot's visibility comes from canEdited at the
        // moment it is created, and later changes come from setVisible or setGone.
        final View view = new View(getContext());
        if(canEdited){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_dot));
        final RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewUnitConversionUtil.dp2px(getContext(),DOT_SIZE), ViewUnitConversionUtil.dp2px(getContext(),DOT_SIZE));
        rllp.leftMargin = marginLeft;
        rllp.topMargin = marginTop;
        // The tag is what refreshViewDot, setVisible and setGone use to find the dots.
        view.setTag(DOT_TAG);
        tag_box.addView(view, rllp);
    }

    /**
     * Tracks one gesture at a time using raw screen coordinates, so the offsets are not affected
     * by the view moving under the finger. ACTION_DOWN records the start point and the touched
     * child, ACTION_MOVE drags or resizes, and ACTION_UP either fires a click or ends a drag.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        Log.e("xx","click x:"+x+",y:"+y);
        // Logs which child received the event. The behavior itself is chosen by the action switch
        // below.
        switch (v.getId()) {
            case R.id.tv_move:
                Log.e("xx","onTouch tv_move:"+event.getAction());
                break;
            case R.id.text_close:
                Log.e("xx","onTouch text_close:"+event.getAction());
                break;
            case R.id.scale:
                Log.e("xx","onTouch scale:"+event.getAction());
                break;
            default:
                Log.e("xx","onTouch other:"+event.getAction());
                break;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下事件
                start = System.currentTimeMillis();
                lastX = x;
                lastY = y;
                actionX = x;
                actionY = y;
                Log.e("xxy2", actionX + "---" + actionY);
                // A down on the parent is consumed there, and clickView keeps its previous value,
                // which is null after any release. For any other child, the down is recorded and
                // false is returned, leaving the event to that child's own handling.
                if (v.getId() == R.id.parent) {
                    return true;
                }
                clickView = v;
                move = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the last applied position, because lastX and lastY
                // are reset only once a move passes the 2px threshold, so small steps add up.
                int offsetX = x - lastX;
                int offsetY = y - lastY;
                // Jitter of 2px or less neither moves anything nor counts as a drag. For example,
                // steps of +1 and then +2 add up to 3 from lastX, which passes the threshold and
                // moves the view 3px.
                if (Math.abs(offsetX) > 2 || Math.abs(offsetY) > 2) {
                    // Flags on the shared CmdsUtils singleton that an element is being moved.
                    CmdsUtils.getInstance().mIsMoveElement = true;
                    move = true;
                    lastX = x;
                    lastY = y;
                    // A drag that started on the scale handle resizes text_parent. Outside edit
                    // mode nothing changes, but move is still set, so the release does not count
                    // as a click.
                    if (clickView != null && clickView.getId() == R.id.scale) {
                        if(canEdited){
                            Log.e("xx","move scale");
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)text_parent.getLayoutParams(); //取文本父控件当前的布局参数
                            Log.e("xx", String.format("move scale %d %d %d %d",text_parent.getWidth(),text_parent.getHeight(),offsetX,offsetY));
                            // The box grows by the finger offset. For example, a width of 300 with
                            // offsetX +5 becomes 305.
                            linearParams.width = text_parent.getWidth() + offsetX;
                            linearParams.height = text_parent.getHeight() + offsetY;
                            text_parent.setLayoutParams(linearParams);
                            Log.e("xx", linearParams.width + "--" + linearParams.height);
                        }
                    } else {
                        if(canEdited){
                            if (this.textType ==TextType.TEXT){
                                Log.e("xx","move parent");
                                // Dragging is done by shifting margins, so this view's layout
                                // params must be MarginLayoutParams.
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                                int newLeft = 0,newTop = 0;
                                newLeft = getLeft() + offsetX;
                                newTop = getTop() + offsetY;
                                // 只在可视区域内移动
                                if (newLeft <= currentWH[0] - text_parent.getMeasuredWidth() && newLeft >= 0
                                        && newTop <= currentWH[1] - text_parent.getMeasuredHeight() && (newTop > 0 || offsetY > 0)) {
                                    // The whole step is rejected if any bound fails, so a diagonal
                                    // drag that hits one edge stops on both axes. With a bound
                                    // width of 1000 and a 300-wide box, newLeft is accepted only
                                    // from 0 to 700. A box at top 0 can still be pulled down
                                    // because offsetY > 0 is allowed.
                                    layoutParams.leftMargin = getLeft() + offsetX;
                                    layoutParams.topMargin = getTop() + offsetY;
                                    setLayoutParams(layoutParams);
                                }
                            }else  if (this.textType ==TextType.TAG){
                                // 开始移动时隐藏边框和圆点
                                if (!"MOVE".equals(tag_box.getTag())) {
                                    // The "MOVE" tag on tag_box makes sure the border and dots are
                                    // hidden only once per drag. ACTION_UP clears it.
                                    setGone();
                                    tag_box.setTag("MOVE");
                                }
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                                int newLeft = 0,newTop = 0;
                                newLeft = getLeft() + offsetX;
                                newTop = getTop() + offsetY;
                                // 只在可视区域内移动
                                if (newLeft <= currentWH[0] - tag_box.getMeasuredWidth() && newLeft >= 0
                                        && newTop <= currentWH[1] - this.getMeasuredHeight()
                                        && (newTop > ViewUnitConversionUtil.dp2px(getContext(), -73.5f) || offsetY > 0)) {
                                    layoutParams.leftMargin = getLeft() + offsetX;
                                    layoutParams.topMargin = getTop() + offsetY;
                                    setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 未移动时视为点击
                end = System.currentTimeMillis();
                if (!move) {
                    // clickView is null when the press started on the parent, and onClick ignores
                    // null.
                    onClick(clickView);
                }
                move = false;
                clickView = null;
                // After a tag drag, the border and dots are shown again and the dots are rebuilt,
                // so they match the box's current size.
                if (this.textType ==TextType.TAG && "MOVE".equals(tag_box.getTag())) {
                    setVisible();
                    tag_box.setTag(null);
                    refreshViewDot();
                }
                break;
        }
        // Every action other than ACTION_DOWN is reported as consumed.
        return true;
    }

    // 刷新一下圈子
    private void refreshViewDot() {
        // Dots are collected first and removed afterwards, so removing them does not shift the
        // indexes of the loop. addDot then places fresh dots after the next layout.
        int childCount = tag_box.getChildCount();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = tag_box.getChildAt(i);
            if (child.getTag().equals(DOT_TAG)) {
                views.add(child);
            }
        }
        for (View view : views) {
            tag_box.removeView(view);
        }
        addDot();

    }

    /**
     * The finger position at the last applied drag step, in raw screen pixels.
     */
    int lastX;
    int lastY;

    /**
     * Stores the color for serialization and applies it to whichever text view the type uses.
     */
    public void setTextColor(int color) {
        if (this.textType ==TextType.TEXT){
            this.color = color;
            tv.setTextColor(color);
        }else if (this.textType ==TextType.TAG){
            this.color = color;
            tag_tv_tagView.setTextColor(color);
        }

    }

    public int getColor() {
        return color;
    }

    /**
     * Resets the ratio to 1, so the text is set in sp at exactly the given size. For example, size
     * 16 gives 16sp text, 4dp and 2dp padding, 2px of added line spacing, and a box height
     * recomputed for 16.
     */
    public void setTextSize(float size) {
        // This overwrites any ratio set earlier, so later setTextContent height estimates use 1.
        mFontRatio=1.0f;
            this.fontSize = size;
            if (this.textType == TextType.TEXT) {
                tv.setLineSpacing(mFontRatio * TEXT_ADD_LINE_SPACING, 1);
                final float textScale = mFontRatio;
                float scaledTextSize = size * textScale;
                YXTLog.i(TAG, "Set text size. scale: " + textScale + ",size" + scaledTextSize);
                this.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
                int leftAndRightPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 4) * textScale);
                int topAndBottomPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 2) * textScale);
                tv.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
                tv_size=scaledTextSize;
                setLayoutParams(size,TEXT_ADD_LINE_SPACING*mFontRatio);
            } else if (this.textType == TextType.TAG) {
                tag_tv_tagView.setLineSpacing(mFontRatio * TAG_ADD_LINE_SPACING, 1);
                final float textScale = mFontRatio;
                float scaledTextSize = size * textScale;
                YXTLog.i(TAG, "Set tag size. scale: " + textScale + ",size" + scaledTextSize);
                tag_tv_tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
                tv_size=scaledTextSize;
            }
    }


    /**
     * Scales the size, spacing and padding by fontRatio. For example, size 16 with ratio 1.5 gives
     * 24sp text, 3px of added line spacing for a text box and 12px for a tag. fontSize keeps the
     * unscaled 16 for serialization.
     */
    public void setTextSize(float size,float fontRatio) {
        mFontRatio=fontRatio;
        this.fontSize = size;
        if (this.textType ==TextType.TEXT){
            tv.setLineSpacing(fontRatio * TEXT_ADD_LINE_SPACING, 1);

            final float textScale = fontRatio;
            float scaledTextSize = size * textScale;
            YXTLog.i(TAG, "Set text size. scale: " + textScale + ",size" + scaledTextSize);
            this.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
            // The 4dp and 2dp padding are converted to pixels, scaled, and then truncated to int.
            int leftAndRightPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 4) * textScale);
            int topAndBottomPadding = (int) (ViewUnitConversionUtil.dp2px(getContext(), 2) * textScale);
            tv.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
            tv_size=scaledTextSize;
            // Resets text_parent to its default width, with a height for one line at the scaled
            // size. Any manual resize is lost.
            setLayoutParams(scaledTextSize,TEXT_ADD_LINE_SPACING * fontRatio);
        }else if (this.textType ==TextType.TAG){
            tag_tv_tagView.setLineSpacing(fontRatio * TAG_ADD_LINE_SPACING, 1);
            final float textScale = fontRatio;
            float scaledTextSize = size * textScale;
            YXTLog.i(TAG, "Set tag size. scale: " + textScale + ",size" + scaledTextSize);
            tag_tv_tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
            tv_size=scaledTextSize;
        }
    }

    /**
     * Returns the text view that matches the type. Both JSON builders read their text from it.
     */
    public TextView getTv() {
        if (textType ==TextType.TEXT){
            return tv;
        }else if (textType ==TextType.TAG){
            return  tag_tv_tagView;
        }
        return tv;
    }

    public void setActivity(CheckHomeWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置输入的文字
     */
    public void setTextContent(String content) {
        if (this.textType ==TextType.TEXT){
            tv.setText(content);
        }else if (this.textType ==TextType.TAG){
            tag_tv_tagView.setText(content);
        }

        // content must not be null, because length() is called on it. The estimate runs after
        // layout, inside post, because it needs the measured width and height.
        final int length = content.length();
        Log.e("zz", ViewUnitConversionUtil.dp2px2(activity, tv_size) + "--" + getMeasuredWidth());
        post(new Runnable() {
            @Override
            public void run() {
                // Characters per line are estimated as the measured width divided by the pixel
                // size of one character. For example, a width of 600 with a size of 40 fits 15
                // characters, and 40 characters then need 3 lines.
                int widthCount = (int) (getMeasuredWidth() / (ViewUnitConversionUtil.dp2px2(activity, tv_size)));
                // This guards the division below against a width smaller than one character, or a
                // view that is not laid out yet.
                if (widthCount <= 0) {
                    widthCount = 1;
                }
                Log.e("zzz", length + "---" + widthCount);
                if (length > widthCount) {
                    int lineCount = 0;
                    if (length % widthCount == 0) {
                        lineCount = length / widthCount;
                    } else {
                        lineCount = length / widthCount + 1;
                    }
                    Log.e("zzzz", lineCount * (ViewUnitConversionUtil.dp2px2(activity, tv_size)) + (lineCount-1)* fontSize * mFontRatio +  "----" + getMeasuredHeight());
                    // getTextHeight measures an empty string, so it returns one line's height plus
                    // dp_10. That is multiplied by the line count, and half the scaled font size
                    // is added.
                    double textHeight = (lineCount * getTextHeight(context,"",fontSize * mFontRatio,mFontRatio * (textType == TextType.TAG ? TAG_ADD_LINE_SPACING : TEXT_ADD_LINE_SPACING), ScreenUtils.getScreenWidthPixels(context)) + fontSize/2.0f * mFontRatio);
                    // The box only ever grows here, to the estimated height plus 10dp. It is never
                    // shrunk to fit shorter text.
                    if (textHeight >= getMeasuredHeight() - ViewUnitConversionUtil.dp2px(activity, 10)) {
                        if (textType ==TextType.TEXT){
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) text_parent.getLayoutParams();
                            layoutParams.height = (int) textHeight + ViewUnitConversionUtil.dp2px(activity, 10);
                            text_parent.setLayoutParams(layoutParams);
                        }else if (textType ==TextType.TAG){
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag_parent.getLayoutParams();
                            layoutParams.height = (int) textHeight + ViewUnitConversionUtil.dp2px(activity, 10);
                            tag_parent.setLayoutParams(layoutParams);
                        }

                    }
                }
            }
        });
    }

    /**
     * Clears the flag that a long press set in onClick.
     */
    public void disableActive() {
        isActive = false;
    }


    /**
     * Shows the edit chrome. A text box shows its background, scale handle and delete handle. A
     * tag shows its delete icon, its square border and every dot.
     */
    public void setVisible() {
        if (textType ==TextType.TEXT){
            text_rl_bg.setVisibility(VISIBLE);
            text_image_scale.setVisibility(VISIBLE);
            text_image_delete.setVisibility(VISIBLE);
        }else if (textType ==TextType.TAG){
            tag_delete.setVisibility(VISIBLE);
            rl_square.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_square));
            int childCount = tag_box.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = tag_box.getChildAt(i);
                if (child.getTag().equals(DOT_TAG)) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the edit chrome. The tag's delete icon becomes INVISIBLE, so it keeps its space, while
     * the text box handles become GONE.
     */
    public void setGone() {
        if (textType ==TextType.TEXT){
            text_rl_bg.setVisibility(GONE);
            text_image_scale.setVisibility(GONE);
            text_image_delete.setVisibility(GONE);
        }else if (textType ==TextType.TAG){
            tag_delete.setVisibility(View.INVISIBLE);
            rl_square.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_transparent));
            int childCount = tag_box.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = tag_box.getChildAt(i);
                if (child.getTag().equals(DOT_TAG)) {
                    child.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Edit-mode flag. It gates dragging and resizing, chooses what a click does, and sets the
     * visibility of newly created dots.
     */
    private boolean canEdited;
    public void setCanEdited(boolean canEdited) {
        this.canEdited = canEdited;
    }
    public boolean getCanEdited() {
        return canEdited;
    }



    /**
     * Each channel is an int from 0 to 255, taken from the stored color. Tags are serialized with
     * this three-element form.
     */
    public JSONArray getRGBColorJSONArray(){
        int color = getColor();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(Color.red(color));
        jsonArray.put(Color.green(color));
        jsonArray.put(Color.blue(color));
        return jsonArray;
    }

    public JSONArray getRGBAColorJSONArray(){
        int color = getColor();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(Color.red(color));
        jsonArray.put(Color.green(color));
        jsonArray.put(Color.blue(color));
        // The alpha element is always the constant 1, whatever the alpha of the stored color.
        jsonArray.put(1);
        return jsonArray;
    }



    /**
     * Reads a stored [x, y], multiplies it by ratio, and moves the top up by 10dp, clamping it at
     * 0. For example, [100, 50] with ratio 2 and 10dp = 30px gives a left of 200 and a top of 70,
     * and getPositionJSONArray adds the 10dp back.
     */
    public void setPosition(JSONArray points, double ratio) throws JSONException {
        double left = points.getDouble(0);
        double top = points.getDouble(1);
        // New WRAP_CONTENT params replace the current ones, so only the two margins carry over
        // from the stored data.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (left * ratio);
        int topInt = (int) ((top * ratio) - ViewUnitConversionUtil.dp2px(this.getContext(), 10));
        layoutParams.topMargin = topInt >= 0 ? topInt : 0;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Applies the tag's fixed anchor offsets of 23.5dp and 73.5dp without clamping, so the margins
     * may be negative. getPositionJSONArray2 adds the same offsets back.
     */
    public void setTagPosition(JSONArray points, double ratio) throws JSONException {
        double left = points.getDouble(0);
        double top = points.getDouble(1);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) ((left * ratio)-ViewUnitConversionUtil.dp2px(this.getContext(), 23.5f) );
        layoutParams.topMargin = (int) ((top * ratio) - ViewUnitConversionUtil.dp2px(this.getContext(), 73.5f));
        this.setLayoutParams(layoutParams);
    }


    /**
     * Builds an opaque color from the first three ints of the array. Any further element is
     * ignored.
     */
    public void setTagColor(JSONArray color) throws JSONException {
        int rgb = Color.rgb(color.getInt(0),  color.getInt(1),  color.getInt(2));
        this.setTextColor(rgb);
    }

    /**
     * Applies the color through setTextColor, which stores it, and then sets it on tv again
     * directly.
     */
    public void setColor(JSONArray color) throws JSONException {
        int rgb = Color.rgb(color.getInt(0),  color.getInt(1),  color.getInt(2));
        this.setTextColor(rgb);
        tv.setTextColor(rgb);
    }


    /**
     * Reads a stored [width, height] box, multiplies it by ratio, and adds 10dp.
     * getBoxSizeJSONArray subtracts 10dp from this whole view's size when it writes the box back
     * out.
     */
    public void setTextParentBoxSize(JSONArray points, double ratio) throws JSONException {
        double left = points.getDouble(0);
        double top = points.getDouble(1);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)text_parent.getLayoutParams();
        layoutParams.width = (int) (left * ratio + ViewUnitConversionUtil.dp2px(this.getContext(), 10));
        layoutParams.height = (int) (top * ratio + + ViewUnitConversionUtil.dp2px(this.getContext(), 10));
        text_parent.setLayoutParams(layoutParams);
    }


    /**
     * Only the first element is used, read with getInt. A value of 0 falls back to the text size
     * that TextPopupWindow provides.
     */
    public void setTextSize(JSONArray fontSize,float fontRatio) throws JSONException {
        mFontRatio=fontRatio;
        int size = fontSize.getInt(0);
        if(size == 0){
            size = TextPopupWindow.Companion.getTextSizeFromSp();
        }
        this.setTextSize(size, mFontRatio);
    }



    /**
     * The float is widened to double. The catch is there because put(double) throws JSONException
     * for NaN or infinite values.
     */
    public JSONArray getFontSizeJSONArray(){
        final JSONArray fontSizeArr = new JSONArray();
        try {
            fontSizeArr.put(getFontSize()); // put fontSize
        }catch (JSONException e) {
            YXTLog.e(TAG, "error: " + e);
        }
        return fontSizeArr;
    }




    /**
     * If the view is still at (0, 0), the point stored at index 7 of the TEXT_AREA command whose
     * drawing id matches myId is returned unchanged. Entries that fail to parse are logged and
     * skipped, and with no match the array comes back empty. Otherwise the margins are converted
     * back: left 200, top 70, 10dp = 30px and ratio 2 give [100, 50].
     */
    public JSONArray getPositionJSONArray(JSONArray data,float ratio) {
        final JSONArray posArr = new JSONArray();
        int left = getLeft();
        int top = getTop();
        if (left == 0 && top == 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    // Each element is turned into a string and parsed again, so both nested arrays
                    // and JSON strings are accepted. Index 1 holds the command id and index 2 the
                    // drawing id.
                    JSONArray jsonArray = new JSONArray(data.get(i).toString());
                    int cmdid = jsonArray.getInt(1);
                    int drawid = jsonArray.getInt(2);
                    if (TextUtils.equals(getMyId(), "" + drawid) && cmdid == Protocol.TEXT_AREA) {
                        org.json.JSONArray pos = (JSONArray) (jsonArray.get(7));
                        double w_pos = pos.getDouble(0);
                        double h_pos = pos.getDouble(1);
                        posArr.put(Double.valueOf(w_pos));
                        posArr.put(Double.valueOf(h_pos));
                        return posArr;
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        } else {
            double x = left / ratio;
            double y = (top + ViewUnitConversionUtil.dp2px(getContext(), 10)) / ratio;

            posArr.put(Double.valueOf(x));
            posArr.put(Double.valueOf(y));
        }
        return posArr;
    }



    /**
     * 标签的位置
     */
    public JSONArray getPositionJSONArray2(JSONArray data,float ratio) {
        // Follows the same (0, 0) fallback as getPositionJSONArray, but for TAG commands and the
        // point at index 5. Otherwise the anchor offsets are added back: if 23.5dp and 73.5dp
        // convert to 70px and 220px, then left 130, top 80 and ratio 2 give [100, 150].
        final JSONArray posArr = new JSONArray();
        int left = getLeft();
        int top = getTop();
        if (left == 0 && top == 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONArray jsonArray = new JSONArray(data.get(i).toString());
                    int cmdid = jsonArray.getInt(1);
                    int drawid = jsonArray.getInt(2);
                    if (TextUtils.equals(getMyId(), "" + drawid) && cmdid == Protocol.TAG) {
                        org.json.JSONArray pos = (JSONArray) (jsonArray.get(5));
                        double w_pos = pos.getDouble(0);
                        double h_pos = pos.getDouble(1);
                        posArr.put(Double.valueOf(w_pos));
                        posArr.put(Double.valueOf(h_pos));
                        return posArr;
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        } else {
            int x = left+ ViewUnitConversionUtil.dp2px(getContext(), 23.5f);
            int y = top + ViewUnitConversionUtil.dp2px(getContext(), 73.5f);
            posArr.put(Double.valueOf(x / ratio));
            posArr.put(Double.valueOf(y / ratio));
        }
        return posArr;
    }


    /**
     * Uses this whole view's current size divided by ratio. It is 0 before layout.
     */
    public JSONArray getSizeJSONArray(float ratio){
        final JSONArray sizeJSONArray = new JSONArray();
        final int width = getWidth();
        final int height = getHeight();
        sizeJSONArray.put(Double.valueOf(width / ratio));
        sizeJSONArray.put(Double.valueOf(height / ratio));

        return sizeJSONArray;
    }

    /**
     * 文本整个外面框的宽高
     */
    public JSONArray getBoxSizeJSONArray(JSONArray data,float ratio) {
        // Follows the same (0, 0) fallback, reading index 8 of the matching TEXT_AREA command.
        // Otherwise it removes the 10dp that setTextParentBoxSize added: a width of 330 with 10dp
        // = 30px and ratio 2 gives 150.
        final JSONArray posArr = new JSONArray();
        int left = getLeft();
        int top = getTop();
        if (left == 0 && top == 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONArray jsonArray = new JSONArray(data.get(i).toString());
                    int cmdid = jsonArray.getInt(1);
                    int drawid = jsonArray.getInt(2);
                    if (TextUtils.equals(getMyId(), "" + drawid) && cmdid == Protocol.TEXT_AREA) {
                        org.json.JSONArray pos = (JSONArray) (jsonArray.get(8));
                        double w_pos = pos.getDouble(0);
                        double h_pos = pos.getDouble(1);
                        posArr.put(Double.valueOf(w_pos));
                        posArr.put(Double.valueOf(h_pos));
                        return posArr;
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        } else {
            int x = this.getWidth() - ViewUnitConversionUtil.dp2px(getContext(), 10);
            int y = this.getHeight() - ViewUnitConversionUtil.dp2px(getContext(), 10);
            posArr.put(Double.valueOf(x / ratio));
            posArr.put(Double.valueOf(y / ratio));
        }
        return posArr;
    }

    /**
     * 标签转为 JSON 数组
     */
    public JSONArray toTagJSONArray(JSONArray data,float ratio ) {
        // The element order here puts the points at index 5, which is the index
        // getPositionJSONArray2 reads when it looks up an earlier tag command in data.
        final JSONArray jsonArray = new JSONArray();
        jsonArray.put(0);
        jsonArray.put(Protocol.TAG);// 标签
        // Integer.parseInt throws NumberFormatException if myId is null or not a decimal integer.
        jsonArray.put(Integer.parseInt(getMyId())); // drawingID
        jsonArray.put(getPid());
        jsonArray.put(getTv().getText().toString()); // text 文本
        jsonArray.put(getPositionJSONArray2(data,ratio)); // points
        jsonArray.put(getSizeJSONArray(ratio)); // sizes
        jsonArray.put(getRGBColorJSONArray()); // color
        // The font name is fixed, and it is the only name setfontStyle accepts.
        jsonArray.put("zcoolhappyfont");
        return jsonArray;
    }

    /**
     * 文本转为 JSON 数组
     */
    public JSONArray toTextJSONArray(JSONArray data, float ratio) {
        // The element order puts the position at index 7 and the box at index 8, which are the
        // indexes the two text lookups read from data.
        final JSONArray jsonArray = new JSONArray();
        jsonArray.put(0);
        jsonArray.put(Protocol.TEXT_AREA);// 文本
        jsonArray.put(Integer.parseInt(getMyId())); // drawingID
        jsonArray.put(getPid());
        jsonArray.put(getTv().getText().toString()); // text 文本
        jsonArray.put(getFontSizeJSONArray()); // font size
        jsonArray.put(getRGBAColorJSONArray()); // color
        jsonArray.put(getPositionJSONArray(data, ratio));
        jsonArray.put(getBoxSizeJSONArray(data, ratio));
        // The device code is appended only for views built with hasDevice: 2 on a pad and 3
        // otherwise. Without it the array has 9 elements.
        if (mHasDevice) {
            if (MainApplication.getApplication().isPad()) {
                jsonArray.put(2);
            } else {
                jsonArray.put(3);
            }
        }
        return jsonArray;
    }

    /**
     * Names other than this one, compared without regard to case, leave the style unchanged. A
     * null style throws.
     */
    public void setfontStyle(String style){
        if (style.equalsIgnoreCase("zcoolhappyfont")){
            tagFontStyle = TagFontStyle.zcoolhappyfont;
            if (tag_tv_tagView != null){
                tag_tv_tagView.setTextStyle(tagFontStyle.value);
            }
        }
    }

    /**
     * Only text boxes have text_parent, so tags return early. The new params use a width of dp_300
     * and a height of one line plus dp_10, on top of the dp_10 that getTextHeight already adds.
     */
    private void setLayoutParams(float fontSize,float addLineSpacing) {
        if (text_parent == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        layoutParams.height = getTextHeight(context, "",fontSize,addLineSpacing, ScreenUtils.getScreenWidthPixels(context)) + context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        text_parent.setLayoutParams(layoutParams);
    }


    /**
     * Measures a throwaway TextView with the given size and spacing, at a width of at most
     * textWidth. Only getLineHeight is returned, plus dp_10, so the result depends on size and
     * spacing and not on str or textWidth.
     */
    public static int getTextHeight(Context context, String str, float size, float addLineSpacing, int textWidth) {
        final TextView textView = new TextView(context);
        float spacingMulti = 1f;
        textView.setLineSpacing(addLineSpacing, spacingMulti);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.measure(View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int lineHeight = textView.getLineHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        YXTLog.i(TAG, "Measure view`s height on getTextHeight: " + lineHeight);
        return lineHeight;
    }
}
