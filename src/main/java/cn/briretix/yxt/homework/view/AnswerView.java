/*
 * A draggable label for one recognized answer on a checked homework page, which reports taps to
 * CheckHomeWorkActivity. It holds the full answer text, a result JSON string, eight corner values
 * stored as fractions of a height, and its current margins. Touch events arrive through onTouch. A
 * press shorter than 1000 ms on the text opens the topic and its detail. A longer press shows the
 * delete icon and enables dragging, and later moves shift the margins while staying inside the
 * activity's current width and height. to303JsonArray packs the answer, result, corners, position
 * and size into one array.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.model.Ai_AnswerBean;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答案view
 */
public class AnswerView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Must be set with setmActivity before any tap or drag, since onClick and onTouch call it
     * without a null check.
     */
    private CheckHomeWorkActivity mActivity;
    /**
     * 显示的答案
     */
    private String answer;
    private String result;
    /**
     * 错误码
     */
    private String errorCode;
    private String myId;
    private int pid;
    private Ai_AnswerBean bean;

    private int leftMargin;
    private int topMargin;
    /**
     * Set only by setCorners. genLayoutParams reads corner0 and corner1 as left and top, corner2
     * minus corner0 as width, and corner5 minus corner3 as height, all as fractions of a height.
     */
    private float corner0, corner1, corner2, corner3, corner4, corner5, corner6, corner7;
    /**
     * start is stamped on ACTION_DOWN and end on ACTION_UP. onClick compares end minus start with
     * 1000 ms to tell a long press from a tap.
     */
    long start;
    long end;
    /**
     * The child (text or delete icon) that got the last ACTION_DOWN. It is reset to null when the
     * gesture ends.
     */
    View clickView;

    /**
     * On pads, sorts the list in place by the squared distance of (corner0, corner1) from the
     * origin, nearest first. For example, (0.1, 0.2) scores 0.05 and comes before (0.3, 0), which
     * scores 0.09. On phones the order is left unchanged.
     */
    public static void sort(List<AnswerView> answerViewList) {
        if (DeviceUtil.isPad()) {
            answerViewList.sort(new Comparator<AnswerView>() {
                @Override
                public int compare(AnswerView answerView, AnswerView t1) {
                    double d1 = Math.pow(answerView.getS0(), 2) + Math.pow(answerView.getS1(), 2);
                    double d2 = Math.pow(t1.getS0(), 2) + Math.pow(t1.getS1(), 2);
                    return Double.compare(d1, d2);
                }
            });
        }
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public AnswerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_answer, this);
        initView();
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_answer, this);
        initView();
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public float getS0() {
        return corner0;
    }

    public float getS1() {
        return corner1;
    }

    public float getS2() {
        return corner2;
    }

    public float getS3() {
        return corner3;
    }

    public float getS4() {
        return corner4;
    }

    public float getS5() {
        return corner5;
    }

    public float getS6() {
        return corner6;
    }

    public float getS7() {
        return corner7;
    }

    public String getAnswer() {
        return answer;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public Ai_AnswerBean getBean() {
        return bean;
    }

    /**
     * 加载view
     */
    private void initView() {
        // The same listener goes on the text, the delete icon and the container, and onTouch tells
        // them apart by view id.
        RelativeLayout relativeLayout = findViewById(R.id.rl_answer);
        tv_answer = findViewById(R.id.tv_answer);
        tv_answer.setOnTouchListener(this);
        image_delete = findViewById(R.id.image_delete);
        image_delete.setOnTouchListener(this);
        relativeLayout.setOnTouchListener(this);
    }

    public void setmActivity(CheckHomeWorkActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Shows at most 8 characters on pads and 4 on phones, but always keeps the full string in
     * answer. For example, "abcdefghij" on a phone shows "abcd". A null answer throws at length().
     */
    public void setAnswer(String answer) {
        int length = answer.length();
        if (DeviceUtil.isPad()) {
            if (length > 8) {
                String subAnswer = answer.substring(0, 8);
                tv_answer.setText(subAnswer);
                this.answer = answer;
                return;
            }
        } else {
            if (length > 4) {
                String subAnswer = answer.substring(0, 4);
                tv_answer.setText(subAnswer);
                this.answer = answer;
                return;
            }
        }
        tv_answer.setText(answer);
        this.answer = answer;
    }

    public void setBean(Ai_AnswerBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.tv_answer) {
            // A press of 1000 ms or more enters edit mode: every other label's delete icon is
            // hidden, this one's is shown, and dragging is allowed.
            if (end - start >= 1000) {
                mActivity.hideAllDeleteLabel();
                image_delete.setVisibility(VISIBLE);
                canDrag = true;
            } else {
                mActivity.showTopicZone(myId);
                mActivity.showDetailAnswer();
                // The first tap copies the re-serialized result into the activity's ss and
                // initializes its web view. Later taps pass it to showDetail through process. If
                // result is not valid JSON, the error is only logged, and the first-load flag is
                // cleared anyway.
                if (mActivity.isFirstLoading) {
                    try {
                        JSONObject object = new JSONObject(result);
                        mActivity.ss = object.toString();
                    } catch (Exception e) {
                        YXTLog.e(TAG, e.toString());
                    }
                    mActivity.isFirstLoading = false;
                    mActivity.initWebView();
                } else {
                    process();
                }
            }
        } else if (view.getId() == R.id.image_delete) {
            // The activity removes the answer identified by myId.
            mActivity.deleteAnswer(myId);
        }
    }

    /**
     * Raw screen coordinates from the previous event, so each ACTION_MOVE applies only the change
     * since the last event.
     */
    int lastX, lastY;
    boolean move = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        layout(getLeft(), getTop(), getRight(), getBottom());
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                start = System.currentTimeMillis();
                lastX = rawX;
                lastY = rawY;
                // The container claims the gesture so that it receives the following move and up
                // events.
                if (view.getId() == R.id.rl_answer) {
                    return true;
                } else {
                    // A child returns false on ACTION_DOWN, so the gesture falls through to the
                    // container. clickView records which child was pressed so ACTION_UP can still
                    // click it.
                    clickView = view;
                    move = false;
                    return false;
                }
            }
            case MotionEvent.ACTION_MOVE: {
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // Steps of 2 px or less on both axes count as neither movement nor drag. lastX and
                // lastY are still updated below, so slow jitter of up to 2 px per event never
                // builds into a drag.
                if (Math.abs(dx) > 2 || Math.abs(dy) > 2) {
                    move = true;
                    // Dragging needs three things: a child was pressed, the event is on the
                    // container, and a long press has set canDrag.
                    if (clickView != null && view.getId() == R.id.rl_answer) {
                        if (canDrag) {
                            int newLeft = getLeft() + dx;
                            int newRight = getLeft() + dx + getWidth();
                            int newTop = getTop() + dy;
                            int newBottom = getTop() + dy + getHeight();
                            // The moved box must stay strictly inside 0 to the current width and
                            // height. A step that would touch or cross an edge is dropped
                            // entirely, not clamped.
                            if (newLeft > 0 && newRight < mActivity.getCurrentWidth() && newTop > 0 && newBottom < mActivity.getCurrentHeight()) {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                                params.leftMargin = getLeft() + dx;
                                params.topMargin = getTop() + dy;
                                setLayoutParams(params);

                                // The margins are kept so that getPositionJSONArray reports the
                                // dragged position.
                                leftMargin = params.leftMargin;
                                topMargin = params.topMargin;
                            }
                        }
                    }
                }
                lastX = rawX;
                lastY = rawY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                end = System.currentTimeMillis();
                // If the press began on the container itself, clickView is null and onClick
                // returns at once.
                if (!move) {
                    onClick(clickView);
                }
                move = false;
                clickView = null;
                break;
            }
        }
        return true;
    }

    public void hide() {
        image_delete.setVisibility(INVISIBLE);
    }

    private void process() {
        try {
            JSONObject object = new JSONObject(result);
            mActivity.showDetail(object.toString());
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
        }
    }

    /**
     * Leaves edit mode: hides the delete icon and stops dragging until the next long press.
     */
    public void recover() {
        image_delete.setVisibility(INVISIBLE);
        canDrag = false;
    }

    /**
     * Each margin is divided by realHeight, and 9 dp is added to the top before dividing. Example:
     * leftMargin 200, topMargin 100, realHeight 1000 and 9 dp = 27 px give [0.2, 0.127].
     */
    public JSONArray getPositionJSONArray(float realHeight) throws JSONException {
        JSONArray array = new JSONArray();
        array.put(getLeftMargin() / realHeight);
        array.put(getTopMargin() / realHeight + ViewUtil.dp2px(getContext(), 9.0F) / realHeight);
        return array;
    }

    public JSONArray getCornersJSONArray() throws JSONException {
        JSONArray array = new JSONArray();
        array.put(corner0);
        array.put(corner1);
        array.put(corner2);
        array.put(corner3);
        array.put(corner4);
        array.put(corner5);
        array.put(corner6);
        array.put(corner7);
        return array;
    }

    public void setCorners(JSONArray array) throws JSONException {
        this.corner0 = (float) array.getDouble(0);
        this.corner1 = (float) array.getDouble(1);
        this.corner2 = (float) array.getDouble(2);
        this.corner3 = (float) array.getDouble(3);
        this.corner4 = (float) array.getDouble(4);
        this.corner5 = (float) array.getDouble(5);
        this.corner6 = (float) array.getDouble(6);
        this.corner7 = (float) array.getDouble(7);
    }

    /**
     * The width estimate is 20 plus 14 per displayed character, and the height is fixed at 24. A
     * 4-character label gives [76, 24]. It counts the truncated text on screen, not the full
     * answer.
     */
    public JSONArray getSizeJSONArray() {
        JSONArray array = new JSONArray();
        int width = 20 + tv_answer.getText().toString().length() * 14;
        array.put(width);
        array.put(24);
        return array;
    }

    /**
     * Scales the stored fractions back to pixels. Example: corner0 0.1, corner1 0.2, corner2 0.3,
     * corner3 0.2, corner5 0.25 and realHeight 1000 give width 200, height 50, leftMargin 100 and
     * topMargin 200.
     */
    public RelativeLayout.LayoutParams genLayoutParams(float realHeight) {
        float width = corner2 - corner0;
        float height = corner5 - corner3;
        int mWidth = Math.round(width * realHeight);
        int mHeight = Math.round(height * realHeight);
        LayoutParams params = new LayoutParams(mWidth, mHeight);
        float mLeft = corner0;
        float mTop = corner1;
        params.leftMargin = Math.round(mLeft * realHeight);
        params.topMargin = Math.round(mTop * realHeight);
        return params;
    }

    /**
     * Parses eight numeric strings and divides each by height, which undoes the scaling in
     * genLayoutParams. Fewer than eight entries throws on indexing, and a non-numeric entry throws
     * NumberFormatException.
     */
    public void setCorners(String[] strs, float height) {
        corner0 = Float.parseFloat(strs[0]) / height;
        corner1 = Float.parseFloat(strs[1]) / height;
        corner2 = Float.parseFloat(strs[2]) / height;
        corner3 = Float.parseFloat(strs[3]) / height;
        corner4 = Float.parseFloat(strs[4]) / height;
        corner5 = Float.parseFloat(strs[5]) / height;
        corner6 = Float.parseFloat(strs[6]) / height;
        corner7 = Float.parseFloat(strs[7]) / height;
    }

    /**
     * Order of entries: 0, 303, myId as an int, pid, the answer, the parsed result object, then
     * the corners, position and size. An answer equal to the goto_detail resource is written as a
     * fixed Chinese label. A non-numeric myId or invalid result JSON throws.
     */
    public JSONArray to303JsonArray(float height) throws JSONException {
        JSONArray array = new JSONArray();
        array.put(0);
        array.put(303);
        array.put(Integer.parseInt(getMyId()));
        array.put(getPid());
        if (getAnswer().equals(getResources().getString(R.string.goto_detail))) {
            array.put("查看详情");
        } else {
            array.put(getAnswer());
        }
        JSONObject object = new JSONObject(getResult());
        array.put(object);
        array.put(getCornersJSONArray());
        array.put(getPositionJSONArray(height));
        array.put(getSizeJSONArray());
        return array;
    }

    /**
     * 是否可以拖动
     */
    private boolean canDrag = false;

    /**
     * 控件
     */
    public TextView tv_answer;
    private ImageView image_delete;
    private static String TAG = "AnswerView";
}
