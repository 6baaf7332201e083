package cn.briretix.yxt.homework;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.model.Ai_AnswerBean;
import cn.briretix.yxt.homework.popup.EraserPopupWindow;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.homework.popup.TextPopupWindow;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.view.AnswerView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG;
    public int currentPage = 1;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();
    public ArrayList<Integer> pidList = new ArrayList<>();
    public PaintPopupWindow mPaintPopupWindow;
    public String ss;
    public ImageLayer imageLayer;
    private JSONArray rcmdsInfoPlist;
    private Toolbar mToolbar;
    private EraserPopupWindow mEraserPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    private LinearLayout mPictureFlip;
    private ImageView image_showdetail;
    private View view;
    private int currentFunction = 1;
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    private final List<Integer> list_width;
    private final List<Integer> list_height;
    private final Map<Integer, List<AnswerView>> map_ai;
    private String tagText;

    public void setPaintColor(int color) {
        // The paints are static and shared by every page's drawing view.
        if (DrawingView.mPaint != null) {
            DrawingView.mPaint.setColor(color);
        }
        //设置画笔的颜色的同时改变toolbar中画笔中圆点的颜色
        mToolbar.mPaintButton.setDotColor(color);
    }

    public void setPaintWidth(float width) {
        if (DrawingView.mPaint != null) {
            // Width is scaled by screen dpi. The eraser size below is used unscaled.
            DrawingView.mPaint.setStrokeWidth(width * ScreenUtils.getDpi(this));
        }
    }

    public void setEraserSize(int size) {
        if (DrawingView.mEraserPaint != null) {
            DrawingView.mEraserPaint.setStrokeWidth(size);
        }
    }

    /**
     * 初始化DrawingView的画笔
     */
    public void initPaint() {
        // Resets to the defaults only when both paints exist: red pen width 2, eraser 25, mode 1.
        if (DrawingView.mPaint != null && DrawingView.mEraserPaint != null) {
            DrawingView.mPaint.setColor(Color.rgb(251, 40, 2));
            mToolbar.mPaintButton.setDotColor(Color.rgb(251, 40, 2));
            DrawingView.mPaint.setStrokeWidth(2);
            DrawingView.mEraserPaint.setStrokeWidth(25);
            DrawingView.mMode = 1;
        }
    }

    public void setTextLayoutGone() {
        if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
            mTextPopupWindow.dismiss();
        }
    }

    /**
     * i names the panel that stays open: 1 paint, 2 text, 3 eraser, 7 page flip. Every other panel
     * is closed.
     */
    public void hideAll(int i) {
        resetBubble();
        if (i != 2) {
            if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
                mTextPopupWindow.dismiss();
            }
        }

        if (i != 1) {
            if (mPaintPopupWindow != null && mPaintPopupWindow.isShowing()) {
                mPaintPopupWindow.dismiss();
            }
        }

        if (i != 3) {
            if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing()) {
                mEraserPopupWindow.dismiss();
            }
        }

        if (i != 7) {
            if (mPictureFlip != null && mPictureFlip.getVisibility() == View.VISIBLE) {
                mPictureFlip.setVisibility(View.GONE);
                DrawingView tempView = ArrayUtil.getElement(drawViewList, currentPage - 1);
                // This return is the last step, so it skips only the convert-type reset.
                if (tempView == null) return;
                tempView.setConvertType(0);
            }
        }
    }


    /**
     * 在给定的坐标添加文本或者标注
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void addText(int x, int y) {
        disableTextBoxOrTag();
        float textSize = 18;
        MyText newS1 = null;
        String id = StringUtil.getRandomId();
        // Only function 2 (text) and function 6 (tag) create a view, and the steps below expect
        // one of them. A tag needs tagText to be chosen first.
        if (currentFunction == 2) {
            newS1 = new MyText(this, MyText.TextType.TEXT, true);
        } else if (currentFunction == 6) {
            if (TextUtils.isEmpty(tagText)) {
                ToastUtil.showToastDialog(this, R.string.tag_please_select);
                return;
            }
            newS1 = new MyText(this, MyText.TextType.TAG, true);
            newS1.setTextColor(ContextCompat.getColor(this, R.color.color_FFFA2524));
            setIsCanUndo(true);
        }
        newS1.setActivity(this);
        newS1.setClickable(true);
        newS1.setMyId(id);
        newS1.setPid(pidList.get(currentPage - 1));
        newS1.setCanEdited(true);
        newS1.setxPosition(x);
        newS1.setyPosition(y);
        newS1.setCurrentWH(getCurrentWH());

        float paramW = 500;
        // Sizes are scaled against a 500-wide page. A page 1000 dp wide gives 2.0.
        double ratioSize = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;
        if (currentFunction == 2) {
            if (!mTextMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> list = new ArrayList<>();
                mTextMap.put(pidList.get(currentPage - 1), list);
            }
            newS1.setTextColor(TextPopupWindow.Companion.getTextColorFromSp());
            newS1.setTextSize(TextPopupWindow.Companion.getTextSizeFromSp(), (float) ratioSize);
            // Ids are random, so the presence check only guards against re-adding the same view.
            if (!isTextPresent(pidList.get(currentPage - 1), newS1)) {
                mTextMap.get(pidList.get(currentPage - 1)).add(newS1);
            }
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = x;
            params2.topMargin = y;
            imageLayer.addView(newS1, params2);
        } else if (currentFunction == 6) {
            if (!mTagMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> list = new ArrayList<>();
                mTagMap.put(pidList.get(currentPage - 1), list);
            }
            newS1.setTextSize(textSize, (float) ratioSize);
            newS1.setTextContent(tagText);
            if (!isTagPresent(pidList.get(currentPage - 1), newS1)) {
                mTagMap.get(pidList.get(currentPage - 1)).add(newS1);
            }
            // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so the tag measures to
            // its content before being clamped.
            newS1.measure(
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            int mWidth = newS1.getMeasuredWidth();
            int mHeight = newS1.getMeasuredHeight();
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the tag's right edge inside the page. Width 1000, tag 200 and x 900 give a
            // left of 800.
            params2.leftMargin = Math.min(x, getCurrentWidth() - mWidth);
            // A tag that would overflow the bottom is pinned to it. Otherwise it is raised 73.5 dp
            // above the tap point.
            if (y > getCurrentHeight() - mHeight) {
                params2.topMargin = getCurrentHeight() - mHeight;
            } else {
                params2.topMargin = y - ViewUtil.dp2px(this, 73.5f);
            }
            imageLayer.addView(newS1, params2);
        }
        // The new view is registered with the page's drawing view too.
        drawViewList.get(currentPage - 1).addDrawPath(newS1);
        setIsCanUndo(true);
    }

    public void micSet() {
        mToolbar.micSet();
    }

    /**
     * 把各页的文本写入302命令
     */
    private void get302Command(JSONArray jsa) {
        // Nothing is written before any page layout has been recorded.
        if (layoutParamList.isEmpty()) return;
        // Stored coordinates are in 500-wide units. A 1500 px page gives 3.0.
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : mTextMap.keySet()) {
            List<MyText> list = mTextMap.get(pid);
            if (list == null) continue;
            for (MyText t : list) {
                jsa.put(t.toTextJSONArray(rcmdsInfoPlist, ratio));
            }
        }
    }

    /**
     * 把各页的标注写入220命令
     */
    private void get220Command(JSONArray jsa) {
        if (layoutParamList.isEmpty()) return;
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : mTagMap.keySet()) {
            List<MyText> list = mTagMap.get(pid);
            if (list == null || list.isEmpty()) continue;
            for (MyText t : list) {
                jsa.put(t.toTagJSONArray(rcmdsInfoPlist, ratio));
            }
        }
    }

    /**
     * 把各页的AI答案写入303命令
     */
    private void get303Command(JSONArray jsa) {
        if (layoutParamList.isEmpty()) return;
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : map_ai.keySet()) {
            List<AnswerView> list = map_ai.get(pid);
            if (list == null || list.isEmpty()) continue;
            for (AnswerView t : list) {
                try {
                    // A failing answer is logged and skipped, so the other answers are still
                    // written.
                    jsa.put(t.to303JsonArray(ratio));
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
            }
        }
    }

    public void setIsCanUndo(boolean isCanUndo) {
        mToolbar.mUndoButton.setChecked(isCanUndo);
    }

    /**
     * The id is searched in both the text and the tag lists of the current page.
     */
    public void deleteTextOrTag(String id) {
        deleteTextOrTag(mTextMap.get(pidList.get(currentPage - 1)), id);
        deleteTextOrTag(mTagMap.get(pidList.get(currentPage - 1)), id);
    }

    public void deleteTextOrTag(List<MyText> list, String id) {
        if (list == null) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException. Every item with
        // the id is removed from the list and from the layer.
        Iterator<MyText> iterator = list.iterator();
        while (iterator.hasNext()) {
            MyText tempMyText = iterator.next();
            if (tempMyText.getMyId().equals(id)) {
                iterator.remove();
                imageLayer.removeView(tempMyText);
            }
        }
    }

    public void disableTextBoxOrTag() {
        // Nothing is done until the current page's pid is known.
        if (pidList.size() <= currentPage - 1) {
            return;
        }
        disableTextOrTag(mTagMap.get(pidList.get(currentPage - 1)));
        disableTextOrTag(mTextMap.get(pidList.get(currentPage - 1)));
    }

    private void disableTextOrTag(List<MyText> list) {
        if (list == null || list.isEmpty()) return;
        for (MyText tempText : list) {
            if (tempText.getCanEdited()) {
                tempText.setCanEdited(false);
                tempText.setGone();
                tempText.disableActive();
            }
        }
    }

    public boolean canAddTextBoxOrTag() {
        List<MyText> list = null;
        if (currentFunction == 2) {
            list = mTextMap.get(pidList.get(currentPage - 1));
        } else if (currentFunction == 6) {
            list = mTagMap.get(pidList.get(currentPage - 1));
        }

        if (list == null || list.isEmpty()) return false;

        // True means at least one box was still being edited and is now closed. It is false when
        // nothing was being edited or the page has no list.
        boolean isChange = false;
        for (MyText tempText : list) {
            if (tempText.getCanEdited()) {
                isChange = true;
                tempText.setCanEdited(false);
                tempText.setGone();
                tempText.disableActive();
            }
        }

        return isChange;
    }

    private void initMap(List<Integer> pidArr) {
        for (int i = 0; i < pidArr.size(); i++) {
            // Puts a fresh empty list for each pid, replacing any earlier items.
            mTextMap.put(pidArr.get(i), new ArrayList<>());
            mTagMap.put(pidArr.get(i), new ArrayList<>());
        }
    }

    private void initMapAnswer(List<Integer> pidArr) {
        for (int i = 0; i < pidArr.size(); i++) {
            // map_ai is keyed by 1-based page number (1..size), not by pid. parseData and
            // initAnswerView look it up the same way.
            map_ai.put(i + 1, new ArrayList<>());
        }
    }

    /**
     * 初始化标注
     */
    private void initTag(JSONArray ss, boolean withView) {
        float ratioW = getCurrentWidth() / 500.0f;
        float paramW = 500;
        double ratioSize = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;

        try {
            // Row layout: 2 id, 3 pid, 4 text, 5 position, 7 color, 8 font style. A parse error
            // logs and skips only this tag.
            int s3Id = ss.getInt(2);
            int type = ss.getInt(3);
            MyText myText = new MyText(this, MyText.TextType.TAG, false);
            myText.setPid(type);
            myText.setMyId(String.valueOf(s3Id));
            myText.setCurrentWH(getCurrentWH());
            myText.setGone();
            myText.setCanEdited(false);
            myText.setActivity(this);
            JSONArray s5 = (JSONArray) ss.get(5);
            myText.setTagPosition(s5, ratioW);
            JSONArray jsonArray = (JSONArray) ss.get(7);
            myText.setTagColor(jsonArray);
            myText.setFontStyle(ss.getString(8));
            myText.setTextSize(18, (float) ratioSize);
            myText.tag_tv_tagView.setText(ss.getString(4));
            myText.setTextColor(ContextCompat.getColor(this, R.color.color_FFFA2524));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myText.tag_parent.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            myText.tag_parent.setLayoutParams(params);
            if (!isTagPresent(type, myText)) {
                mTagMap.get(type).add(myText);
            }
            // Without a view the tag is kept only in the map.
            if(withView) {
                imageLayer.addView(myText);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    private boolean isTagPresent(int type, MyText myText) {
        List<MyText> myTexts = mTagMap.get(type);
        // Returning true when the page has no list makes callers skip the add. Items for a pid not
        // set up by initMap are never stored.
        if (myTexts == null) return true;
        for (MyText text : myTexts) {
            if (text == null) continue;
            // 通过Id判断是否已经存在
            if (TextUtils.equals(myText.getMyId(), text.getMyId())) {
                return true;
            }
        }
        return false;
    }

    private void initTextBox(JSONArray ss, boolean withView) {
        if(ss == null) return;
        boolean isSdk = false;
        // Rows with 10 or more fields are read as the SDK format, and only those get their sizes
        // scaled by screen width. Shorter rows keep a size ratio of 1.
        if (ss.length() >= 10) {
            isSdk = true;
        }
        double widthRatio = getCurrentWidth() / 500.0f,
                sizeRatio = 1;
        if (isSdk) {
            float paramW = 500;
            sizeRatio = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;
        }

        try {
            // Row layout: 2 id, 3 pid, 4 text, 5 size, 6 color, 7 position, 8 box size. Any parse
            // error skips just this row.
            int type = ss.getInt(3);
            MyText myText = new MyText(this, MyText.TextType.TEXT, isSdk);
            myText.setMyId("" + ss.getInt(2));
            myText.setPid(type);
            myText.tv.setLineSpacing((float) (2 * sizeRatio), 1);
            myText.tv.setText(ss.getString(4));
            myText.setCurrentWH(getCurrentWH());
            myText.setGone();
            myText.setCanEdited(false);
            myText.setActivity(this);
            JSONArray s5 = (JSONArray) ss.get(5);
            myText.setTextSize(s5, (float) sizeRatio);

            JSONArray jsonArray = (JSONArray) ss.get(6);
            myText.setColor(jsonArray);

            JSONArray jsonArrays2 = (JSONArray) ss.get(7);
            myText.setPosition(jsonArrays2, widthRatio);

            JSONArray s8 = (JSONArray) ss.get(8);
            myText.setTextParentBoxSize(s8, widthRatio);

            if (!isTextPresent(type, myText)) {
                mTextMap.get(type).add(myText);
            }
            if(withView) {
                imageLayer.addView(myText);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Failed to load text. " + e);
        }
    }

    private boolean isTextPresent(int type, MyText myText) {
        List<MyText> myTexts = mTextMap.get(type);
        // As with tags, a missing page list counts as present, so the text is not stored.
        if (myTexts == null) return true;
        for (MyText text : myTexts) {
            if (text == null) continue;
            // 通过Id判断是否已经存在
            if (TextUtils.equals(myText.getMyId(), text.getMyId())) {
                return true;
            }
        }
        return false;
    }

    private void initAnswerView(JSONArray ss, int currentPid) {
        try {
            int id = ss.getInt(2);
            int pid = ss.getInt(3);
            // Only answers for the given pid are loaded.
            if (pid != currentPid) {
                return;
            }
            int currentIndex = pidList.indexOf(pid);

            float ratio = getCurrentWidth() / 500.0f;
            String answer = ss.getString(4);
            String result = ss.getString(5);
            JSONArray jsonArrays = (JSONArray) ss.get(6);
            JSONArray jsonArrays2 = (JSONArray) ss.get(7);
            double left = jsonArrays2.getDouble(0);
            double top = jsonArrays2.getDouble(1);

            AnswerView answerView = new AnswerView(this);
            answerView.setmActivity(this);
            answerView.setPid(pid);
            answerView.setMyId(String.valueOf(id));
            // The stored detail literal is swapped for the localized goto_detail string.
            if (answer.equals("查看详情")) {
                answerView.setAnswer(getResources().getString(R.string.goto_detail));
            } else {
                answerView.setAnswer(answer);
            }
            answerView.setResult(result);
            answerView.setCorners(jsonArrays);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Positions are scaled from 500-wide units, then shifted left 28 dp and up 9 dp.
            layoutParams.leftMargin = (int) (left * ratio - ViewUtil.dp2px(mContext, 28));
            layoutParams.topMargin = (int) (top * ratio) - ViewUtil.dp2px(mContext, 9);
            answerView.setLeftMargin(layoutParams.leftMargin);
            answerView.setTopMargin(layoutParams.topMargin);
            answerView.setLayoutParams(layoutParams);

            // ss holds the result of the latest answer loaded, and the web view is re-initialized
            // for each answer.
            this.ss = new JSONObject(answerView.getResult()).toString();
            initWebView();

            map_ai.get(currentIndex + 1).add(answerView);
            AnswerView.sort(map_ai.get(currentIndex + 1));
            // Only the first page's answers are attached to the layer here.
            if (currentIndex == 0) {
                imageLayer.addView(answerView);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    /**
     * ai解析答案
     */
    private void parseData(String data) {
        // This page's answers are dropped before parsing, so empty data leaves the page with none.
        if (map_ai.get(currentPage) != null) {
            map_ai.remove(currentPage);
        }
        if (data.isEmpty()) return;

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("regions");
            int len = jsonArray.length();
            if (len > 0) {
                if (DeviceUtil.isPad()) {
                    image_showdetail.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < len; i++) {
                    Ai_AnswerBean ai_answerBean = new Gson().fromJson(jsonArray.get(i).toString(), Ai_AnswerBean.class);
                    int rotate = getRotate();
                    int widthOriginal;
                    // At 90 or 270 degrees the stored height acts as the original width. The ratio
                    // maps the service's coordinates onto a 500-wide page.
                    if (rotate == 0 || rotate == 180) {
                        widthOriginal = list_width.get(currentPage - 1);
                    } else {
                        widthOriginal = list_height.get(currentPage - 1);
                    }
                    float ratio = widthOriginal / 500.0f;

                    AnswerView answerView = new AnswerView(this);
                    answerView.setmActivity(this);
                    answerView.setCorners(ai_answerBean.getBoundingBox().split(","), ratio);
                    answerView.setMyId(StringUtil.getRandomId());
                    answerView.setPid(pidList.get(currentPage - 1));
                    answerView.setBean(ai_answerBean);
                    List<Ai_AnswerBean.Candidates> mList = ai_answerBean.getCandidates();
                    if (mList != null && !mList.isEmpty()) {
                        Ai_AnswerBean.Candidates candidate0 = ai_answerBean.getCandidates().get(0);
                        candidate0.setErrorCode(ai_answerBean.getErrorCode());//设置错误码
                        String result = new Gson().toJson(candidate0);
                        answerView.setResult(result);
                        if (candidate0.getAnswer().isEmpty()) {
                            answerView.setAnswer("?");
                        } else {
                            String answer = candidate0.getAnswer();
                            Pattern p = Pattern.compile("\\u9009.*([A-Z]+).*$");
                            if (p.matcher(answer).find()) {
                                String[] split = answer.split("\\u9009");
                                char[] chars = split[split.length - 1].toCharArray();
                                StringBuilder ansCh = new StringBuilder();
                                for (char ch : chars) {
                                    if (ch >= 'A' && ch <= 'Z') {
                                        ansCh.append(ch);
                                        break;
                                    }
                                }
                                answerView.setAnswer(ansCh.toString());
                            } else if (answer.contains("<img")) {
                                answerView.setAnswer(getResources().getString(R.string.goto_detail));
                            } else {
                                // Only the text before the first line break is kept, with HTML
                                // stripped. A result that is empty or holds a backslash, '(', '$'
                                // or '[' is replaced by the detail prompt.
                                String value1 = answer.replaceAll("<br\\s*/>", "<br>").replaceAll("<p><br\\s*/></p>", "").split("<br>")[0];
                                value1 = Html.fromHtml(value1).toString().trim();
                                if (TextUtils.isEmpty(value1) || Pattern.compile("[\\\\($\\[]").matcher(value1).find()) {
                                    value1 = getResources().getString(R.string.goto_detail);
                                }

                                // The label is cut to 8 characters on a pad and to 4 elsewhere.
                                if (DeviceUtil.isPad()) {
                                    if (value1.length() > 8) {
                                        value1 = value1.substring(0, 8);
                                    }
                                } else {
                                    if (value1.length() > 4) {
                                        value1 = value1.substring(0, 4);
                                    }
                                }
                                answerView.setAnswer(value1);
                            }
                        }
                    } else {
                        Ai_AnswerBean.Candidates candidate0 = new Ai_AnswerBean.Candidates();
                        candidate0.setErrorCode(ai_answerBean.getErrorCode());//设置错误码
                        String result = new Gson().toJson(candidate0);
                        answerView.setResult(result);
                        answerView.setAnswer("?");
                    }

                    YXTLog.i("xx", String.format("%s %s", answerView.getAnswer(), jsonArray.get(i).toString()));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int left = (int) answerView.getS0();
                    int top = (int) answerView.getS1();
                    int width = (int) (answerView.getS2() - answerView.getS0());
                    answerView.getS5();
                    answerView.getS3();
                    float ratioX = getCurrentWidth() / 500.0f;
                    // measure(0, 0) asks for an unspecified size, so the measured width and height
                    // are the content size.
                    answerView.measure(0, 0); // 测量一次，不测会导致getMeasuredWidth()和getMeasuredHeight()返回结果为0；
                    // Right-aligns the answer with the question box: the measured width is turned
                    // back into 500-wide units, subtracted from the box's right edge, then the sum
                    // is scaled. Left 300, width 100, measured 60 px and ratioX 2 give (300 + 100
                    // - 30) * 2 = 740.
                    layoutParams.leftMargin = (int) ((int) (left + width - answerView.getMeasuredWidth() / ratioX) * ratioX);
                    layoutParams.topMargin = (int) (top * ratioX); //答案文本框在题框的右上角
                    if (ai_answerBean.getCandidates() != null && !ai_answerBean.getCandidates().isEmpty()) {
                        YXTLog.i("xx", String.format("cont:%s,left:%d,top:%d",
                                ai_answerBean.getCandidates().get(0).getContent(),
                                layoutParams.leftMargin, layoutParams.topMargin));
                    }

                    answerView.setLeftMargin(layoutParams.leftMargin);
                    // The answer is pinned to the bottom edge when it would overflow the page
                    // height.
                    if ((layoutParams.topMargin + answerView.getMeasuredHeight()) > getCurrentHeight()) {//防止答案显示到底部看不见
                        layoutParams.topMargin = getCurrentHeight() - answerView.getMeasuredHeight();
                        answerView.setTopMargin(layoutParams.topMargin);
                    } else {
                        answerView.setTopMargin(layoutParams.topMargin);
                    }

                    answerView.setLayoutParams(layoutParams);
                    imageLayer.addView(answerView);
                    if (map_ai.get(currentPage) != null) {
                        map_ai.get(currentPage).add(answerView);
                    } else {
                        List<AnswerView> mm = new ArrayList<>();
                        mm.add(answerView);
                        map_ai.put(currentPage, mm);
                    }
                }
                // The list is sorted once, after all of this page's answers are added.
                AnswerView.sort(map_ai.get(currentPage));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }
}
