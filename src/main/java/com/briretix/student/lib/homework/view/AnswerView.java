/*
 * Draggable answer label placed over a homework page, whose touches on three child views become
 * taps or long presses handled in CheckHomeWorkActivity. A short tap shows the topic zone and the
 * answer analysis. A press held for a second or more shows the delete icon and unlocks dragging,
 * and a tap on that icon asks the activity to delete the answer by myId. Dragging rewrites the
 * margins, and the final getters export position, corner values and size as JSON arrays.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.model.Ai_AnswerBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerView extends RelativeLayout implements OnClickListener, OnTouchListener {


    private RelativeLayout rl_answer;

    public TextView tv_answer;

    private ImageView image_delete;

    /**
     * Full answer text; the TextView may show only a prefix of it.
     */
    private String answer;

    /**
     * Kept equal to the layout margins after each accepted drag step, and read by
     * getPositionJSONArray.
     */
    private int leftMargin;

    private int topMargin;

    private float corner0, corner1, corner2, corner3, corner4, corner5, corner6, corner7;

    private CheckHomeWorkActivity mActivity;

    /**
     * Set only by a long press and cleared by recover; drag steps are ignored while it is false.
     */
    private boolean canDrag = false;

    /**
     * Becomes true once a move exceeds 2 pixels, which stops the following ACTION_UP from being
     * treated as a click.
     */
    boolean move = false;

    private int pid;

    private String myId;

    private Ai_AnswerBean bean;

    /**
     * 答案
     */
    private String result;

    /**
     * 错误消息代码
     */
    private String errorCode;

    private final Context context;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public AnswerView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_answer, this);
        initView();
    }

    public AnswerView(Context context,
                      AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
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

    public void setS0(float s0) {
        this.corner0 = s0;
    }

    public float getS1() {
        return corner1;
    }

    public void setS1(float s1) {
        this.corner1 = s1;
    }

    public float getS2() {
        return corner2;
    }

    public void setS2(float s2) {
        this.corner2 = s2;
    }

    public float getS3() {
        return corner3;
    }

    public void setS3(float s3) {
        this.corner3 = s3;
    }

    public float getS4() {
        return corner4;
    }

    public void setS4(float s4) {
        this.corner4 = s4;
    }

    public float getS5() {
        return corner5;
    }

    public void setS5(float s5) {
        this.corner5 = s5;
    }

    public float getS6() {
        return corner6;
    }

    public void setS6(float s6) {
        this.corner6 = s6;
    }

    public float getS7() {
        return corner7;
    }

    public void setS7(float s7) {
        this.corner7 = s7;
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
     * All three children route touches to onTouch; only events arriving through rl_answer can move
     * the view.
     */
    private void initView() {
        rl_answer = (RelativeLayout) findViewById(R.id.rl_answer);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        tv_answer.setOnTouchListener(this);
        image_delete = (ImageView) findViewById(R.id.image_delete);
        image_delete.setOnTouchListener(this);
        rl_answer.setOnTouchListener(this);
    }

    public void setmActivity(CheckHomeWorkActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Shows at most 4 characters on phones or 8 on tablets, so "ABCDEF" shows as "ABCD" on a
     * phone, while the full string is kept in answer; ans must not be null.
     */
    public void setAnswer(String ans) {
        int length = ans.length();
        if (!MainApplication.getApplication().isPad()) {
            if (length > 4) {
                String str = ans.substring(0, 4);
                tv_answer.setText(str);
            } else {
                tv_answer.setText(ans);
            }
        } else {
            if (length > 8) {
                String str = ans.substring(0, 8);
                tv_answer.setText(str);
            } else {
                tv_answer.setText(ans);
            }
        }
        answer = ans;
    }

    public void setBean(Ai_AnswerBean bean) {
        this.bean = bean;
    }

    /**
     * Called from onTouch on ACTION_UP rather than through a click listener; a null v, when no
     * child recorded the press, does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.image_delete) {
                mActivity.deleteAnswer(myId);
            } else if (id == R.id.tv_answer) {
                // start and end are the ACTION_DOWN and ACTION_UP times, so a hold of 1000 ms or
                // more counts as a long press.
                if (end - start >= 1000) {
                    // Other delete labels are hidden through the activity before this label's icon
                    // is shown and dragging is enabled.
                    mActivity.hideAllDeleteLabel();
                    image_delete.setVisibility(VISIBLE);
                    canDrag = true;
                } else {
                    mActivity.showTopicZone(myId);
                    mActivity.showDetailAnswer();
                    // On the first tap the result JSON is stored in the activity and the web view
                    // is initialised from it; later taps go through process. A parse failure is
                    // only logged, and the first-load flag is cleared either way.
                    if (mActivity.isFirstLoading) {
                        try {
                            JSONObject j = new JSONObject(result);
                            mActivity.ss = j.toString();
                        } catch (Exception e) {
                            Log.e("xx", e.toString());
                        }
                        mActivity.isFirstLoading = false;
                        mActivity.initWebView();
                    } else {
                        process();
                    }
                }
            }
        }
    }

    int lastX;
    int lastY;

    /**
     * The child that received ACTION_DOWN; it is passed to onClick on release and must be set for
     * a drag step to run.
     */
    View clickView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Re-applies the view's current bounds before the event is handled.
        layout(getLeft(), getTop(), getRight(), getBottom());
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = System.currentTimeMillis();
                lastX = rawX;
                lastY = rawY;
                // A press on the container is consumed and leaves clickView and move unchanged; a
                // press on a child records that child and returns false, so the event continues
                // past this listener.
                if (v.getId() == R.id.rl_answer) {
                    return true;
                }
                clickView = v;
                move = false;
                return false;
            case MotionEvent.ACTION_UP:
                end = System.currentTimeMillis();
                // With no movement the release counts as a click on the recorded child; the state
                // is then reset for the next gesture.
                if (!move) {
                    onClick(clickView);
                }
                move = false;
                clickView = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                // Moves of 2 pixels or less on both axes count as jitter: they neither mark the
                // gesture as moved nor shift the view.
                if (Math.abs(offsetX) > 2 || Math.abs(offsetY) > 2) {
                    move = true;
                    if (clickView != null
                            && v.getId() == R.id.rl_answer
                            && canDrag) {
                        // A step is applied only if the whole label stays strictly inside the
                        // activity's current width and height; for example, left 10 with offset
                        // -12 gives -2, so that step is dropped.
                        if (getLeft()
                                + offsetX > 0
                                && getLeft()
                                + offsetX
                                + getWidth() < (mActivity.getCurrentWidth())
                                && getTop()
                                + offsetY > 0
                                && getTop()
                                + offsetY
                                + getHeight() < (mActivity.getCurrentHeight())) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                            layoutParams.leftMargin = getLeft()
                                    + offsetX;
                            layoutParams.topMargin = getTop()
                                    + offsetY;
                            setLayoutParams(layoutParams);

                            leftMargin = layoutParams.leftMargin;
                            topMargin = layoutParams.topMargin;
                        }
                    }
                }
                // Updated after every move, including rejected and jitter steps, so each delta is
                // measured only from the previous event.
                lastX = rawX;
                lastY = rawY;
                break;

        }
        return true;
    }

    /**
     * Only hides the icon; unlike recover, it leaves dragging enabled.
     */
    public void hide() {
        image_delete.setVisibility(INVISIBLE);
    }

    long start, end;

    /**
     * 查看答案解析
     */
    private void process() {
        // Parsing and re-serialising gives the activity a compact JSON string; if result does not
        // parse, the error is logged and nothing is shown.
        try {
            JSONObject j = new JSONObject(result);
            mActivity.showDetail(j.toString());
        } catch (Exception e) {
            Log.e("xx", e.toString());

        }
    }

    public void recover() {
        image_delete.setVisibility(INVISIBLE);
        canDrag = false;
    }


    /**
     * Scales the margins by ratio and moves the top down by 9 dp; for example, ratio 2, leftMargin
     * 300, topMargin 100 and 9 dp = 18 px give [150, 59]. A ratio of 0 gives a non-finite value,
     * which org.json rejects with JSONException.
     */
    public JSONArray getPositionJSONArray(float ratio) throws JSONException {
        JSONArray ja = new JSONArray();
        ja.put(getLeftMargin() / ratio);
        ja.put(getTopMargin() / ratio + ViewUnitConversionUtil.dp2px(getContext(), 9) / ratio);
        return ja;
    }

    public JSONArray getCornersJSONArray() throws JSONException {
        JSONArray ja = new JSONArray();
        ja.put(getS0());
        ja.put(getS1());
        ja.put(getS2());
        ja.put(getS3());
        ja.put(getS4());
        ja.put(getS5());
        ja.put(getS6());
        ja.put(getS7());
        return ja;
    }

    /**
     * Estimates size from the displayed, possibly truncated text as 20 plus 14 per character, with
     * a fixed height of 24; "ABCD" gives [76, 24].
     */
    public JSONArray getSizeJSONArray()  {
        JSONArray ja = new JSONArray();
        //测量布局宽度
        int width = 20 + tv_answer.getText().toString().length() * 14;
        ja.put(width);
        //测量布局高度
        ja.put(24);
        return ja;
    }


}
