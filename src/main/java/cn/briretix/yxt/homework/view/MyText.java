/*
 * Implements a movable, editable annotation that is either a free text box or a styled tag, chosen
 * by textType, which picks the inflated layout and which child views exist. Touch events on the
 * child views feed one listener that tells taps from drags. A tap without movement runs onClick,
 * which either makes the item editable or opens a text dialog. A drag moves the whole view or,
 * through the scale handle, resizes the text box, kept inside the bounds given by setCurrentWH.
 * The JSON methods turn positions, sizes, colours and font size into arrays scaled by a ratio, and
 * the setters read them back, each read undoing the offsets its matching write adds. The hosting
 * activity, given through setActivity, is called to turn off other items and to delete this one.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.CustomFontTextView;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.dialog.SetTextDialog;
import cn.briretix.yxt.homework.popup.TextPopupWindow;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyText extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "MyText";
    /**
     * Extra line spacing for text
     */
    public static final int TEXT_ADD_LINE_SPACING = 2;
    /**
     * Extra line spacing for tag
     */
    public static final int TAG_ADD_LINE_SPACING = 8;
    /**
     * Selects between the text-box layout and the tag layout; the value must be fixed before
     * inflation, since initView looks up only the views of that layout.
     */
    public enum TextType{
        TEXT,
        TAG
    };
    public TextType textType = TextType.TEXT;

    /**
     * Only one style exists; its value is passed to CustomFontTextView.setTextStyle for the tag
     * text.
     */
    private TagFontStyle tagFontStyle = TagFontStyle.zcoolhappyfont;
    public enum TagFontStyle {
        zcoolhappyfont(0),
        ;
        final int value;
        TagFontStyle(int value){
            this.value  = value;
        }
    }

    public TextView tv;
    private ImageView text_image_delete;
    public ImageView text_image_scale;
    public RelativeLayout text_parent;
    private RelativeLayout text_rl_bg;

    public CustomFontTextView tag_tv_tagView ;
    public RelativeLayout tag_parent;
    public RelativeLayout tag_box ;
    public View emptyView ;
    public ImageView tag_delete;
    public int size;
    public int color;
    /**
     * Width at index 0 and height at index 1 of the area the item may be dragged within; it stays
     * empty until setCurrentWH is called, so an editable drag before that fails on the index.
     */
    private int[] currentWH = {};
    /**
     * Press time recorded on ACTION_DOWN and release time on ACTION_UP; onClick treats a gap of at
     * least 1500 ms as a long press.
     */
    private long start = 0;
    private long end = 0;
    /**
     * Child view pressed on ACTION_DOWN; ACTION_UP passes it to onClick, and ACTION_MOVE checks
     * whether it is the scale handle. It is cleared on every release.
     */
    View clickView;
    private float actionX;
    private float actionY;
    private boolean isActive = false;
    /**
     * When true, toTextJSONArray appends one extra element chosen by DeviceUtil.isPad.
     */
    private boolean mHasDevice = false;
    /**
     * Tag value put on rl_square, so every tag_box child carries a tag that the dot scans can
     * compare.
     */
    private final static String TEXT_BOX = "TEXT_BOX";
    /**
     * Marks the dot views added to tag_box, so they can be found, shown, hidden and removed apart
     * from the other children.
     */
    private final static String DOT_TAG  = "DOT_TAG";
    public RelativeLayout rl_square;
    private final static int DOT_SIZE = 8;
    /**
     * Set from outside or by the first tap; only while it is true do drags move or resize the item
     * and a second tap open the text dialog.
     */
    private boolean canEdited;
    private int xPosition;
    private int yPosition;
    private String myId;
    private int pid;
    /**
     * The ratio of font
     */
    private float mFontRatio;
    private float fontSize;
    /**
     * Font size after the ratio, used by setTextContent to estimate how many characters fit on a
     * line.
     */
    private float tv_size;
    private final Context context;

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Field initializers have run by this point, so textType is still its TEXT default and the
        // text-box layout is inflated.
        if(textType == TextType.TEXT){
            LayoutInflater.from(context).inflate(R.layout.layout_moveview, this);
        }else if(textType == TextType.TAG){
            LayoutInflater.from(context).inflate(R.layout.layout_tag_view, this);
         }
        initView();
    }
    public MyText(Context context, TextType textType, boolean hasDevice) {
        super(context);
        this.context = context;
        // textType and the device flag must be stored before inflating, because the layout choice
        // and initView both read textType.
        this.textType = textType;
        this.mHasDevice = hasDevice;
        if(textType == TextType.TEXT){
            LayoutInflater.from(context).inflate(R.layout.layout_moveview, this);
        }else if(textType == TextType.TAG){
            LayoutInflater.from(context).inflate(R.layout.layout_tag_view, this);
        }
        initView();
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * Raw screen coordinates at which the last applied move happened; ACTION_MOVE measures its
     * step from them.
     */
    int lastX,lastY;
    public void setFontSize(int size) {
        fontSize = size;
    }
    /**
     * Dialog text setting box
     * @param content
     */
    private void showTextWidow(final String content){
        SetTextDialog setTextDialog = new SetTextDialog(getContext(),content);
        setTextDialog.setOnClickListener(text -> {
            if(text.isEmpty()){
                ToastUtil.showShort(getContext(), R.string.null_tip);
            }else{
                setTextContent(text);
                setTextDialog.dismiss();
            }
        });
        setTextDialog.show();
    }

    public void setCurrentWH(int[] currentWH){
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

    private void initView() {
        if(textType == TextType.TEXT){
            text_rl_bg =  findViewById(R.id.rl_bg);
            text_image_delete =  findViewById(R.id.text_close);
            tv = findViewById(R.id.tv_move);
            // Called from the constructors, where mFontRatio is still 0, so this padding starts at
            // zero until a setTextSize call recomputes it with the real ratio.
            int left = (int) (ViewUtil.dp2px(getContext(), 4)*mFontRatio);
            int top = (int) (ViewUtil.dp2px(getContext(), 2)*mFontRatio);
            tv.setPadding(left,top,left,top);
            text_parent = this.findViewById(R.id.parent);
            text_image_scale = this.findViewById(R.id.scale);
            // All four views share this class as touch listener, so onTouch must tell them apart
            // by id and by clickView.
            text_parent.setOnTouchListener(this);
            tv.setOnTouchListener(this);
            text_image_delete.setOnTouchListener(this);
            text_image_scale.setOnTouchListener(this);
            // Seeds color from the layout's text colour, so getColor and the colour arrays have a
            // value before setTextColor is ever called.
            color = tv.getCurrentTextColor();
        }else if(textType == TextType.TAG){
            tag_delete =  findViewById(R.id.inquire);
            tag_tv_tagView = findViewById(R.id.tv_tagView);
            tag_parent = this.findViewById(R.id.parent);
            tag_box = this.findViewById(R.id.tag_box);
            rl_square =  this.findViewById(R.id.rl_square);
            rl_square.setTag(TEXT_BOX);
            tag_parent.setOnTouchListener(this);
            tag_delete.setOnTouchListener(this);
            tag_box.setOnTouchListener(this);
            tag_box.setOnTouchListener(this);
            // Applies the current tag font style before any text is set; setFontStyle can change
            // it later.
            tag_tv_tagView.setTextStyle(tagFontStyle.value);
            color = tag_tv_tagView.getCurrentTextColor();
            // Dots are added here once and rebuilt by refreshViewDot after each tag drag.
            addDot();
        }
    }

    /**
     * Places six dots on rl_square: three along the top edge and three along the bottom at the
     * left, centre and right. Posting the work lets rl_square be laid out first, so getWidth and
     * getHeight are real sizes and not 0.
     */
    private void addDot(){
        //Wait for view to finish drawing
         rl_square.post(() -> {
            int w = rl_square.getWidth();
            int h = rl_square.getHeight();
            addDot(0,0);
            addDot(0,w/2-1);
             // The right and bottom dots sit at size minus 4 px; for a width of 200 px the three
             // top dots land at left margins 0, 99 and 196.
             addDot(0,w-4);
            addDot(h-4,0);
            addDot(h-4,w/2-1);
            addDot(h-4,w-4);
              });
        }
    /**
     * Creates one dot as a child of tag_box at the given pixel margins. Its visibility follows
     * canEdited at the time it is built, and setVisible and setGone change it later.
     */
    private void addDot(int top,int left){
        View view = new View(getContext());
        if(canEdited){
           view.setVisibility(VISIBLE);
        }else{
           view.setVisibility(GONE);
        }
        view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_dot));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtil.dp2px(getContext(), DOT_SIZE), ViewUtil.dp2px(getContext(), DOT_SIZE));
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        view.setTag(DOT_TAG);
        tag_box.addView(view,layoutParams);
    }

     @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during a drag, which would
        // shift coordinates local to it.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        YXTLog.i(TAG, "click x:" + x + ",y:" + y);
        if (v.getId() == R.id.scale) {
            YXTLog.i(TAG, "onTouch scale:" + event.getAction());
        } else if (v.getId() == R.id.text_close) {
            YXTLog.i(TAG, "onTouch text_close:" + event.getAction());
        } else if (v.getId() == R.id.tv_move) {
            YXTLog.i(TAG, "onTouch tv_move:" + event.getAction());
        } else {
            YXTLog.i(TAG, "onTouch other:" + event.getAction());
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release without a move that passed the threshold counts as a tap. onClick
                // ignores a null clickView, so a tap that began on the parent does nothing.
                end = System.currentTimeMillis();
                if(!move){
                    onClick(clickView);
                }

                move = false;
                clickView = null;
                if(textType == TextType.TAG){
                    // MOVE is set on tag_box while a tag is dragged; on release the decorations
                    // hidden for the drag are restored and the dots are rebuilt at the box's
                    // current size.
                    if("MOVE".equals(tag_box.getTag())){
                        setVisible();
                        tag_box.setTag(null);
                        refreshViewDot();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                start = System.currentTimeMillis();
                lastX = x;
                lastY = y;
                actionX = x;
                actionY = y;
                YXTLog.i(TAG,actionX+"---"+actionY);
                // For the parent the listener returns true to keep the gesture. For a child it
                // records clickView and returns false, and later events still reach this shared
                // listener through the parent.
                if(v.getId() == R.id.parent ){
                    return true;
                }
                clickView = v;
                move = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // For example, lastX 100 and x 102 give dx 2, which is below the threshold and
                // leaves lastX at 100; x 103 then gives dx 3, and the move is applied.
                int dx = x - lastX;
                int dy = y - lastY;
                // The threshold applies to the distance from the last applied position, because
                // lastX and lastY are refreshed only once a move passes it, so small steps add up.
                if(Math.abs(dx) > 2 || Math.abs(dy) > 2){ // 设置移动距离
                    // Sets a shared flag in CmdsUtils that an element is being moved; this class
                    // never clears it.
                    CmdsUtils.getInstance().mIsMoveElement = true;
                    move = true;
                    lastX = x;
                    lastY = y;
                    // Dragging the scale handle resizes text_parent by the step instead of moving
                    // the view. Only the text layout has this handle, and no lower limit is kept
                    // on the size.
                    if(clickView != null && clickView.getId() == R.id.scale){
                        if(canEdited) {
                            YXTLog.i(TAG, "move scale");
                            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) text_parent.getLayoutParams();
                            YXTLog.i(TAG,String.format("move scale %d %d %d %d",text_parent.getWidth(),text_parent.getHeight(),dx,dy));
                            parentParams.width = text_parent.getWidth() + dx;
                            parentParams.height = text_parent.getHeight() + dy;
                            text_parent.setLayoutParams(parentParams);
                            YXTLog.i(TAG, parentParams.width + "--" + parentParams.height);
                        }
                    }else{
                        if(canEdited){
                            if(textType == TextType.TEXT){
                                YXTLog.i(TAG, "move parent");
                                MarginLayoutParams params1 = (MarginLayoutParams) getLayoutParams();
                                // 限制Layout的移动边界在当前界面内
                                if (getLeft() + dx <= currentWH[0] - text_parent.getMeasuredWidth() && getLeft() + dx >= 0 && getTop() + dy <= (currentWH[1] - text_parent.getMeasuredHeight()) && (getTop() + dy > 0 || dy > 0)){
                                    params1.leftMargin = getLeft() + dx;
                                    params1.topMargin = getTop() + dy;
                                    setLayoutParams(params1);
                                }
                            }else if(textType == TextType.TAG){
                                // On the first step of a tag drag the delete icon, square
                                // background and dots are hidden, and tag_box is marked MOVE so
                                // that ACTION_UP restores them.
                                if (!MOVE.equals(tag_box.getTag())) {
                                    setGone();
                                    tag_box.setTag(MOVE);
                                }
                                MarginLayoutParams params1 = (MarginLayoutParams) getLayoutParams();
                                    // Limit the moving boundary of Layout in the current interface
                                    if (getLeft() + dx <= currentWH[0] - tag_box.getMeasuredWidth() && getLeft() + dx >= 0 && getTop() + dy <= (currentWH[1] - getMeasuredHeight()) && (getTop() + dy > ViewUtil.dp2px(getContext(), -73.5f) || dy > 0)){
                                    params1.leftMargin = getLeft() + dx;
                                    params1.topMargin = getTop() + dy;
                                    setLayoutParams(params1);
                                }
                            }
                        }
                    }
                }
                // Updated on every move event, whether or not the threshold was passed.
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
        }
        return true;
    }
    /**
     * Removes the current dots and adds a fresh set sized to rl_square. The dots are gathered into
     * a list first, because removing children while indexing tag_box would shift the indexes still
     * to be read.
     */
    private void refreshViewDot(){
        int count = tag_box.getChildCount();
        List<View> removeList = new ArrayList<>();
        for(int i=0;i<count;i++){
            View view = tag_box.getChildAt(i);
            if(view.getTag().equals(DOT_TAG)){
                removeList.add(view);
            }
        }
        Iterator<View> views = removeList.iterator();
        while(views.hasNext()){
            tag_box.removeView(views.next());
        }
        addDot();
    }
    /**
     * Stores the colour so getColor and the JSON colour arrays report it, and applies it to
     * whichever text view this type uses.
     */
    public void setTextColor(int color){
        if(textType == TextType.TEXT){
            this.color = color;
            tv.setTextColor(color);
        }else if(textType == TextType.TAG){
            this.color = color;
            tag_tv_tagView.setTextColor(color);
        }
    }
    public int getColor(){
        return color;
    }
    /**
     * Set the text size and adaptive ratio.
     * @param size The size of setting.
     */
    public void setTextSize(float size) {
        this.mFontRatio = 1.0f;
        this.fontSize = size;
        if (textType == TextType.TEXT) {
            tv.setLineSpacing((mFontRatio*TEXT_ADD_LINE_SPACING),1.0f);
            float actualSize = size * mFontRatio;
            YXTLog.i(TAG, "Set text size. scale: " + mFontRatio + ",size" + actualSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, actualSize);
            int leftAndRight = (int) (ViewUtil.dp2px(getContext(), 4) * mFontRatio);
            int topAndBottom = (int) (ViewUtil.dp2px(getContext(), 2) * mFontRatio);
            tv.setPadding(leftAndRight,topAndBottom,leftAndRight,topAndBottom);
            tv_size = actualSize;
            // With a ratio of 1, fontSize equals actualSize; setLayoutParams uses it to derive the
            // text_parent height from one line of this size.
            setLayoutParams(fontSize, mFontRatio * TEXT_ADD_LINE_SPACING);
        }else if(textType == TextType.TAG){
            tag_tv_tagView.setLineSpacing(mFontRatio*TAG_ADD_LINE_SPACING,1.0f);
            float actualSize = size * mFontRatio;
            YXTLog.i(TAG, "Set tag size. scale: " + mFontRatio + ",size" + actualSize);
            tag_tv_tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, actualSize);
            tv_size = actualSize;
        }
    }

    /**
     * Set the text size and adaptive ratio.
     * @param size The size of setting
     * @param scale The ratio of adaptation
     */
    public void setTextSize(float size, float scale) {
        this.mFontRatio = scale;
        this.fontSize = size;
        if (textType == TextType.TEXT) {
            tv.setLineSpacing((mFontRatio*TEXT_ADD_LINE_SPACING),1.0f);
            float actualSize = size * mFontRatio;
            YXTLog.i(TAG, "Set text size. scale: " + mFontRatio + ",size" + actualSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, actualSize);
            int leftAndRight = (int) (ViewUtil.dp2px(getContext(), 4) * scale);
            int topAndBottom = (int) (ViewUtil.dp2px(getContext(), 2) * scale);
            tv.setPadding(leftAndRight,topAndBottom,leftAndRight,topAndBottom);
            tv_size = actualSize;
            setLayoutParams(actualSize, mFontRatio * TEXT_ADD_LINE_SPACING);
        } else if (textType == TextType.TAG) {
            tag_tv_tagView.setLineSpacing(mFontRatio * TAG_ADD_LINE_SPACING, 1.0f);
            float actualSize = size * mFontRatio;
            YXTLog.i(TAG, "Set tag size. scale: " + mFontRatio + ",size" + actualSize);
            tag_tv_tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, actualSize);
            tv_size = actualSize;
        }
     }

    /**
     * Returns the text view that is inflated for the current type, so callers need not check
     * textType.
     */
    public TextView getTv(){
        if(textType == TextType.TEXT){
            return tv;
        }else if(textType == TextType.TAG){
            return tag_tv_tagView ;
        }
        return tv;
    }

    private CheckHomeWorkActivity activity;
    /**
     * Set once a move passes the threshold; a release that finds it false is handled as a tap.
     */
    boolean move = false;
    public void setActivity(CheckHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v != null){
            int id = v.getId();
            if (id == R.id.tv_move || id == R.id.tag_box) {
                // A press held at least 1500 ms sets isActive; it stays set until disableActive is
                // called.
                if(end-start >= 1500 && !isActive){// long click
                    isActive = true;
                }
                // A first tap on a non-editable item asks the activity to turn off the other
                // items, then makes this one editable and shows its decorations. Only a later tap
                // on an editable text box opens the dialog. The activity must already be set
                // through setActivity.
                if(canEdited){
                    if(textType == TextType.TEXT){
                        showTextWidow(tv.getText().toString());
                    }
                }else{
                    activity.disableTextBoxOrTag();
                    canEdited = true;
                    setVisible();
                }
            } else if (id == R.id.text_close) {
                activity.deleteTextOrTag(myId);
            } else if (id == R.id.inquire) {
                activity.deleteTextOrTag(myId);
            }
        }
    }

    /**
     * Sets the text, then after layout estimates the line count and grows the parent box when the
     * text would not fit. For example, a measured width of 600 px and 30 from dp2px2 of tv_size
     * give 20 characters per line; 45 characters then give 3 lines.
     */
    public void setTextContent(String content){
        if (textType == TextType.TEXT) {
            tv.setText(content);
        } else if (textType == TextType.TAG) {
            tag_tv_tagView.setText(content);
        }

        final int length = content.length();
        YXTLog.i(TAG, ViewUtil.dp2px2(getContext(), tv_size) + "--" + getMeasuredWidth());
        post(new Runnable() {
            @Override
            public void run() {
                int one_line_num = (int)(getMeasuredWidth()/ViewUtil.dp2px2(getContext(),tv_size));
                // Clamped to at least 1 so that the divisions below never divide by zero when the
                // view is narrower than one character.
                if(one_line_num <= 0){
                    one_line_num = 1;
                }
                YXTLog.i(TAG,length+"---"+one_line_num);
                if(length>one_line_num){
                    int line_num = length%one_line_num == 0?length/one_line_num:length/one_line_num+1;
                    YXTLog.i(TAG,ViewUtil.dp2px2(getContext(),tv_size)*line_num+((line_num-1)*fontSize*mFontRatio) +"----"+getMeasuredHeight());
                    // Estimated height is the one-line height from getTextHeight times the line
                    // count, plus half the scaled font size.
                    double height = getTextHeight(context, "", fontSize * mFontRatio, mFontRatio * (textType == TextType.TAG ? TAG_ADD_LINE_SPACING : TEXT_ADD_LINE_SPACING), ScreenUtils.getScreenWidthPixels(context)) * line_num + fontSize / 2f * mFontRatio;
                    // The box only grows: its height is set to the estimate plus 10 dp only when
                    // the estimate reaches within 10 dp of the current measured height.
                    if (height >= getMeasuredHeight() - ViewUtil.dp2px(getContext(), 10f)) {
                        if(textType == TextType.TEXT){
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) text_parent.getLayoutParams();
                            layoutParams.height = (int)height + ViewUtil.dp2px(getContext(),10f);
                            text_parent.setLayoutParams(layoutParams);
                        }else if(textType == TextType.TAG){
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag_parent.getLayoutParams();
                            layoutParams.height = (int)height + ViewUtil.dp2px(getContext(),10f);
                            tag_parent.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        });

    }
    public void disableActive(){
        isActive = false;
    }
    /**
     * Shows the editing decorations; for a tag that means the delete icon, the square background
     * and every child tagged as a dot.
     */
    public void setVisible(){
        if(textType == TextType.TEXT){
            text_rl_bg.setVisibility(VISIBLE);
            text_image_scale.setVisibility(VISIBLE);
            text_image_delete.setVisibility(VISIBLE);
        }else if(textType == TextType.TAG){
            tag_delete.setVisibility(VISIBLE);
            rl_square.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_square));
            int childCount = tag_box.getChildCount();
            for(int i=0 ;i<childCount;i++){
                View childAt = tag_box.getChildAt(i);
                if(childAt.getTag().equals(DOT_TAG)){
                    childAt.setVisibility(VISIBLE);
                }
            }
        }
    }
    /**
     * Hides the editing decorations. The tag delete icon becomes INVISIBLE, so it keeps its space,
     * while the text-box decorations become GONE.
     */
    public void setGone(){
        if(textType == TextType.TEXT){
            text_rl_bg.setVisibility(GONE);
            text_image_scale.setVisibility(GONE);
            text_image_delete.setVisibility(GONE);
        }else if(textType == TextType.TAG){
            tag_delete.setVisibility(INVISIBLE);
            rl_square.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_transparent));
            int childCount = tag_box.getChildCount();
            for(int i=0 ;i<childCount;i++){
                View childAt = tag_box.getChildAt(i);
                if(childAt.getTag().equals(DOT_TAG)){
                    childAt.setVisibility(GONE);
                }
            }
        }
    }

    public void setCanEdited(boolean canEdited) {
        this.canEdited = canEdited;
    }
    public boolean getCanEdited(){
        return  canEdited;
    }

        /**
         * Red, green and blue of the current colour as three integers from 0 to 255;
         * toTagJSONArray writes this form.
         */
        public JSONArray getRGBColorJSONArray(){
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(Color.red(getColor()));
            jsonArray.put(Color.green(getColor()));
            jsonArray.put(Color.blue(getColor()));
            return jsonArray;
        }
    /**
     * Same channels as the RGB array plus a fixed alpha of 1; toTextJSONArray writes this form.
     */
    public JSONArray getRGBAColorJSONArray(){
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(Color.red(getColor()));
        jsonArray.put(Color.green(getColor()));
        jsonArray.put(Color.blue(getColor()));
        jsonArray.put(1);
        return jsonArray;
    }

    /**
     * Places a text box from an [x, y] array scaled to pixels, raising it by 10 dp, the offset
     * getPositionJSONArray adds back. For example, y 50 at scale 2 with 10 dp as 30 px gives a top
     * margin of 70; negative results are clamped to 0.
     */
    public void setPosition(JSONArray jsonArray,double scale) throws JSONException {
        double d = jsonArray.getDouble(0);
        double d2 = jsonArray.getDouble(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int)(d*scale);
        int marginTop = (int)(d2*scale-ViewUtil.dp2px(getContext(),10));
        params.topMargin = marginTop>=0?marginTop:0;
        setLayoutParams(params);
    }
    /**
     * Places a tag so that the scaled point lies 23.5 dp right of and 73.5 dp below its top-left
     * corner, the offsets getPositionJSONArray2 adds back. Negative margins are kept, since the
     * drag bounds also allow the tag above the top.
     */
    public void setTagPosition(JSONArray jsonArray,double scale) throws JSONException {
        double d = jsonArray.getDouble(0);
        double d2 = jsonArray.getDouble(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int)(d*scale -ViewUtil.dp2px(getContext(),23.5f));
        int marginTop = (int)(d2*scale -ViewUtil.dp2px(getContext(),73.5f));
        params.topMargin = marginTop;
        setLayoutParams(params);
    }
    /**
     * Only the first three entries are read as red, green and blue, so any alpha entry is ignored.
     */
    public void setTagColor(JSONArray jsonArray) throws JSONException {
        int color = Color.rgb(jsonArray.getInt(0),jsonArray.getInt(1),jsonArray.getInt(2));
        setTextColor(color);
    }
    public void setColor(JSONArray jsonArray) throws JSONException {
        int color = Color.rgb(jsonArray.getInt(0),jsonArray.getInt(1),jsonArray.getInt(2));
        setTextColor(color);
        tv.setTextColor(color);
    }
    /**
     * Sizes text_parent from a [width, height] array scaled to pixels plus 10 dp on each side;
     * getBoxSizeJSONArray subtracts the same 10 dp when writing.
     */
    public void setTextParentBoxSize(JSONArray jsonArray,double scale) throws JSONException {
        double d = jsonArray.getDouble(0);
        double d2 = jsonArray.getDouble(1);
        RelativeLayout.LayoutParams  parentParams = (RelativeLayout.LayoutParams) text_parent.getLayoutParams();
        parentParams.width = (int)(d*scale + ViewUtil.dp2px(getContext(),10));
        parentParams.height = (int)(d2*scale + ViewUtil.dp2px(getContext(),10));
        text_parent.setLayoutParams(parentParams);
    }
    /**
     * Set the text size and adaptive ratio.
     * @param jsonArray size Array
     * @param scale      The ratio of adaptation
     */
    public void setTextSize(JSONArray jsonArray,float scale) throws JSONException {
        mFontRatio = scale;
        int d = jsonArray.getInt(0);
        if (d == 0) {
            d = TextPopupWindow.Companion.getTextSizeFromSp();
        }
        setTextSize(d, mFontRatio);
    }

    /**
     * Convert text size to JSONArray
     * @return JSONArray.
     */
    public JSONArray getFontSizeJSONArray() {
        JSONArray getFontSizeArray = new JSONArray();
        try {
            getFontSizeArray.put(getFontSize());
        }catch (JSONException e){
            YXTLog.e(TAG, "error: " + e);
        }
        return getFontSizeArray;
    }
    /**
     * Convert text relativeLayout position to JSONArray
     *
     * @param jsonArray Stroke Array.
     * @param scale   Ratio of adaptation.
     * @return JSONArray.
     */
    public JSONArray getPositionJSONArray(JSONArray jsonArray, float scale){
       int left = getLeft();
        int top  = getTop();
        JSONArray position = new JSONArray();
        if(left == 0 && top == 0){
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray tempArray;
                    // Each entry is parsed again from its string form; an entry that fails to
                    // parse or lacks the fields is logged and skipped, and an array with no match
                    // yields an empty result.
                    tempArray = new JSONArray(jsonArray.get(i).toString());

                    int drawCmd = tempArray.getInt(1);
                    int drawId = tempArray.getInt(2);
                    if (TextUtils.equals(getMyId(),drawId+"") && drawCmd== 302) {
                        JSONArray jsonArray1 = (JSONArray) tempArray.get(7);
                        double x = jsonArray1.getDouble(0);
                        double y = jsonArray1.getDouble(1);
                        position.put(Double.valueOf(x));
                        position.put(Double.valueOf(y));
                        return position;
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        }else{
            double x = left/scale;
            double y = (top+ViewUtil.dp2px(getContext(),10))/scale;
            position.put(Double.valueOf(x));
            position.put(Double.valueOf(y));
        }
        return  position;
    }
    /**
     * Tag version of getPositionJSONArray. At 0,0 it reads index 5 of the entry with this id and
     * code 220, where toTagJSONArray writes the position; otherwise it adds back the 23.5 dp and
     * 73.5 dp offsets from setTagPosition before dividing by scale.
     */
    public JSONArray getPositionJSONArray2(JSONArray jsonArray, float scale){
        int left = getLeft();
        int top  = getTop();
        JSONArray position = new JSONArray();
        if(left == 0 && top == 0) {
            for (int i= 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray tempArray;
                    tempArray = new JSONArray(jsonArray.get(i).toString());

                    int drawCmd = tempArray.getInt(1);
                    int drawId = tempArray.getInt(2);
                    if (TextUtils.equals(getMyId(),drawId+"")&& drawCmd== 220) {
                        {
                            JSONArray jsonArray1 = (JSONArray) tempArray.get(5);
                            double x = jsonArray1.getDouble(0);
                            double y = jsonArray1.getDouble(1);
                            position.put(Double.valueOf(x));
                            position.put(Double.valueOf(y));
                            return position;
                        }
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        }else{
            int x = left +ViewUtil.dp2px(getContext(),23.5f);
            int y = top + ViewUtil.dp2px(getContext(),73.5f);
            position.put(Double.valueOf(x/scale));
            position.put(Double.valueOf(y/scale));
        }
        return  position;
    }

    /**
     * Get the size of this view.
     * @param scale  size of adaptation.
     * @return JSONArray.
     */
    public JSONArray getSizeJSONArray(float scale){
        JSONArray sizeJsonArray = new JSONArray();
        int width1 = getWidth();
        int height1 = getHeight();
        sizeJsonArray.put(Double.valueOf(width1/scale));
        sizeJsonArray.put(Double.valueOf(height1/scale));
        return sizeJsonArray;
    }
    /**
     * Convert the text box size to JSONArray.
     * @param jsonArray Stroke Array.
     * @param scale   Ratio of adaptation.
     * @return JSONArray.
     */
    public JSONArray getBoxSizeJSONArray(JSONArray jsonArray, float scale){
        int left = getLeft();
        int top  = getTop();
        JSONArray sizeJsonArray = new JSONArray();
        if(left == 0 && top == 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray tempArray;
                    tempArray = new JSONArray(jsonArray.get(i).toString());

                    int drawCmd = tempArray.getInt(1);
                    int drawId = tempArray.getInt(2);
                    if (TextUtils.equals(getMyId(),drawId+"") && drawCmd== 302) {
                        JSONArray jsonArray1 = (JSONArray) tempArray.get(8);
                        double x = jsonArray1.getDouble(0);
                        double y = jsonArray1.getDouble(1);
                        sizeJsonArray.put(Double.valueOf(x));
                        sizeJsonArray.put(Double.valueOf(y));
                        return sizeJsonArray;
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
        }else{
            int width1 = getWidth()-ViewUtil.dp2px(getContext(),10);
            int height1 = getHeight()-ViewUtil.dp2px(getContext(),10);
            sizeJsonArray.put(Double.valueOf(width1/scale));
            sizeJsonArray.put(Double.valueOf(height1/scale));
        }
        return sizeJsonArray;
    }
    /**
     * Convert the tag to JSONArray
     * cmd
     * drawCmd
     * id
     * pid
     * symbol
     * position
     * size
     * color
     * fonststyle
     * @param jsonArray Stroke Array
     * @param scale     Ratio of adaptation
     * @return JSONArray
     */
    public JSONArray toTagJSONArray(JSONArray jsonArray, float scale) {
        JSONArray array = new JSONArray();
        array.put(0);
        array.put(220);
        array.put( Integer.parseInt(getMyId()));
        array.put(getPid());
        array.put(getTv().getText().toString());
        array.put(getPositionJSONArray2(jsonArray, scale));
        array.put(getSizeJSONArray(scale));
        array.put(getRGBColorJSONArray());
        array.put("zcoolhappyfont");
        return array;
    }
    /**
     * Convert text to JSONArray
     * cmd
     * drawCmd
     * id
     * pid
     * symbol
     * fonstsize
     * color
     * position
     * size
     *
     * @param jsonArray Stroke Array
     * @param scale     Ratio of adaptation
     * @return JSONArray
     */
    public JSONArray toTextJSONArray(JSONArray jsonArray, float scale) {
        JSONArray array = new JSONArray();
        array.put(0);
        array.put(302);
        array.put( Integer.parseInt(getMyId()));
        array.put(getPid());
        array.put(getTv().getText().toString());
        array.put(getFontSizeJSONArray());
        array.put(getRGBAColorJSONArray());
        array.put(getPositionJSONArray(jsonArray, scale));
        array.put(getBoxSizeJSONArray(jsonArray, scale));
        if (mHasDevice) {
            array.put(DeviceUtil.isPad() ? 2 : 3);
        }
        return array;
    }

    /**
     * Matches the style name case-insensitively; any other name leaves the current style
     * unchanged. The tag view is updated only if it exists, which is the case only for the tag
     * type.
     */
    public void setFontStyle(String fontStyle) {
        String zcoolhappyfont = "zcoolhappyfont";
        if(fontStyle.equalsIgnoreCase(zcoolhappyfont)){
            tagFontStyle = TagFontStyle.zcoolhappyfont;
            if(this.tag_tv_tagView != null) {
                this.tag_tv_tagView.setTextStyle(tagFontStyle.value);
            }
        }
    }

    /**
     * Value put on tag_box while a tag is being dragged; onTouch checks it on each move and on
     * release.
     */
    private static final String MOVE   = "MOVE";

    /**
     * Set Relative layout paramaters:LayoutParams
     *
     * @param mFontSize The text size of setting
     * @param mFontRatio The extra line spacing of setting
     */
    private void setLayoutParams(float mFontSize, float mFontRatio) {
        if(text_parent == null) {
            return;
        }
        MarginLayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        layoutParams.height = getTextHeight(context, "", mFontSize, mFontRatio, ScreenUtils.getScreenWidthPixels(context))
                + context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        text_parent.setLayoutParams(layoutParams);
    }

    /**
     * Get the height of single line text
     *
     * @param v context
     * @param data  text
     * @param fontSize textSize
     * @return  height
     */
    public static int getTextHeight(Context v, String data, float fontSize, float lineSpacingExtra, int width) {
        TextView view = new TextView(v);
        view.setLineSpacing(lineSpacingExtra, 1.0f);
        view.setText(data);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getLineHeight() + v.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        YXTLog.i(TAG, "Measure view`s height on getTextHeight: " + height);

        return height;
    }
}
