package com.briretix.student.lib.homework;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.dialog.SetTextDialog;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.model.Ai_AnswerBean;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {
  private static final String TAG;
  //当前功能模式 2：输入文本 6：Tag添加模式
  private int currentFunction = 1;


  //某一幅画所有的文字框
  public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
  //某一幅画所有tag标记
  public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();

  public ArrayList<Integer> pidList = new ArrayList<>();//要批改的图片的id
  private final ArrayList<String> imagePathList = new ArrayList<>();//要批改的图片的url
  private View view;//用于在画面中显示题目所在的区域


  /**
   * 1-based page number, and the key into map_ai.
   */
  public int currentPage = 1;
  public ImageLayer imageLayer;
  private TextView ai_pigai;

  private ImageView image_showdetail;//获取详情信息的按钮
  private RelativeLayout rl_layoutAnswer, rl_answerContainer;

  private boolean isAnimating = false;
  private RelativeLayout rl_aiScan;//扫描画面


  private RelativeLayout rlScrollView;

  private final List<Integer> list_width;
  private final List<Integer> list_height;

  private WebViewWrapper webView;

  public boolean isFirstLoading;
  private String url;
  private final Map<Integer, List<AnswerView>> map_ai;

  public String ss;


  //展示修改文字的输入框
  public void showTextWidow(final String content, final String textId) {

    final SetTextDialog dialog = new SetTextDialog(this, content);
    dialog.setOnClickListener(() -> {
      String trim = dialog.edit_content.getText().toString().trim();
      // Blank input keeps the dialog open and shows a toast.
      if (trim.isEmpty()){
        ToastUtil.showShort(CheckHomeWorkActivity.this,R.string.null_tip);
        return;
      }
      setText(textId, trim);
      dialog.dismiss();

    });
    dialog.show();

  }

  public void setText(String id, String content) {
    // currentPage is 1-based, so its pid is at index currentPage - 1.
    List<MyText> textList = mTextMap.get(pidList.get(currentPage - 1));
    if (textList == null) {
      return;
    }
    for (MyText myText : textList) {
      // Every box with this id gets the new content.
      if (myText.getMyId().equals(id)) {
        myText.setTextContent(content);
      }
    }

  }


  public void deleteTextOrTag(String id) {
    List<MyText> textList = mTextMap.get(pidList.get(currentPage - 1));
    deleteTextOrTag(textList, id);
    List<MyText> tagTextList = mTagMap.get(pidList.get(currentPage - 1));
    deleteTextOrTag(tagTextList, id);
  }


  public void deleteTextOrTag(List<MyText> textList, String id) {
    if (textList == null) {
      return;
    }
    // The iterator lets matching entries be removed during the loop. Every entry with the id is
    // removed, along with its view on imageLayer.
    for (Iterator<MyText> iter = textList.iterator(); iter.hasNext(); ) {
      MyText myText = iter.next();
      if (myText.getMyId().equals(id)) {
        iter.remove();
        imageLayer.removeView(myText);
      }
    }
  }

  /**
   * 隐藏当前页可编辑的tag和文本框
   */
  public void disableTextBoxOrTag() {

    // Returns when currentPage is past the last pid, where get would throw.
    if (pidList.size() <= currentPage - 1) {
      return;
    }
    List<MyText> textModifyList = mTagMap.get(pidList.get(currentPage - 1));
    disableTextOrTag(textModifyList);
    List<MyText> textModifyList2 = mTextMap.get(pidList.get(currentPage - 1));
    disableTextOrTag(textModifyList2);

  }

  private void disableTextOrTag(List<MyText> textModifyList) {
    if (textModifyList == null || textModifyList.isEmpty()) {
      return;
    }
    for (MyText modifyText : textModifyList) {
      if (modifyText.getCanEdited()) {
        modifyText.setCanEdited(false);
        modifyText.setGone();
        modifyText.disableActive();
      }
    }
  }


  /**
   * 隐藏当前模式下可编辑的文本框或tag，有被隐藏的则返回true
   */
  public boolean canAddTextBoxOrTag() {
    // Returns true only if at least one editable box was hidden. Modes other than 2 and 6 always
    // return false.
    boolean canAdd = false;
    List<MyText> textModifyList = null;
    if (currentFunction == 2) {
      textModifyList = mTextMap.get(pidList.get(currentPage - 1));
    } else if (currentFunction == 6) {
      textModifyList = mTagMap.get(pidList.get(currentPage - 1));
    }
    if (textModifyList == null || textModifyList.isEmpty()) {
      return false;
    }
    for (MyText modifyText : textModifyList) {
      if (modifyText.getCanEdited()) {
        modifyText.setCanEdited(false);
        modifyText.setGone();
        modifyText.disableActive();
        canAdd = true;
      }
    }
    return canAdd;
  }


  private void initMap(List<Integer> pidList) {
    int size = pidList.size();
    if (size == 0) {
      return;
    }
    for (int i = 0; i < size; i++) {
      // Text and tag maps are keyed by pid. map_ai is keyed by the 1-based page number instead.
      mTextMap.put(pidList.get(i), new ArrayList<MyText>());
      mTagMap.put(pidList.get(i), new ArrayList<MyText>());
    }
  }

  private void initMapAnswer(List<Integer> pidList) {
    int size = pidList.size();
    if (size == 0) {
      return;
    }
    for (int i = 0; i < size; i++) {
      // Keys run from 1 to size, matching currentPage rather than pid.
      map_ai.put(i + 1, new ArrayList<AnswerView>());
    }
  }


  /**
   * 加载一条tag信息
   *
   * @param spend 是否同时添加到imageLayer上
   */
  private void initTag(JSONArray json, boolean spend) {


    // Stored positions use a 500-unit width. For example, a width of 1000 px gives roate = 2, so x
    // = 120 is drawn at 240 px.
    float roate = getCurrentWidth() / 500f;
    Context context = CheckHomeWorkActivity.this;
    float size = ViewUnitConversionUtil.px2dp2(context, getCurrentWidth()) / 500f;
    try {
      int tagId = json.getInt(2);
      int pid = json.getInt(3);
      final MyText tag = new MyText(context, MyText.TextType.TAG, false);
      tag.setPid(pid);
      tag.setMyId(tagId + "");
      tag.setCurrentWH(getCurrentWH());
      tag.setGone();
      tag.setCanEdited(false);
      tag.setActivity(this);
      tag.setTagPosition((JSONArray) json.get(5), roate);
      tag.setTagColor((JSONArray) json.get(7));
      tag.setfontStyle(json.getString(8));

      tag.setTextSize(18f, size);
      tag.tag_tv_tagView.setText(json.getString(4));
      tag.setTextColor(ContextCompat.getColor(CheckHomeWorkActivity.this, R.color.color_FFFA2524));
      RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) tag.tag_parent.getLayoutParams();
      parentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      parentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      tag.tag_parent.setLayoutParams(parentParams);


      // isTagPresent also returns true when the pid has no list, so tags for pids not set up in
      // initMap are never stored. Duplicate ids are stored only once.
      if (!isTagPresent(pid, tag)) {
        mTagMap.get(pid).add(tag);
      }
      if (spend) {
        imageLayer.addView(tag);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }

  /**
   * Returning true for a missing list keeps the caller from calling add on null.
   */
  private boolean isTagPresent(int pid, MyText tag) {
    List<MyText> texts = mTagMap.get(pid);
    if (texts == null) {
      return true;
    }
    for (MyText text : texts) {
      if (text == null) {
        continue;
      }
      if (TextUtils.equals(tag.getMyId(), text.getMyId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 加载一条text文本
   *
   * @param spend 是否同时添加到imageLayer上
   */
  private void initTextBox(JSONArray json, boolean spend) {
    if (json == null) {
      return;
    }
    // The dp-based size is used only when the array has at least 10 elements. Otherwise size stays
    // 1.
    boolean has9Values = json.length() >= 10;
    Context context = CheckHomeWorkActivity.this;
    double roate = getCurrentWidth() / 500f;
    double size = 1;
    if (has9Values) {
      size = ViewUnitConversionUtil.px2dp2(context, getCurrentWidth()) / 500f;
    }
    try {

      int pid = json.getInt(3);

      final MyText text = new MyText(context, MyText.TextType.TEXT, has9Values);
      text.setMyId(json.getInt(2) + "");
      text.setPid(pid);
      // Extra line spacing grows with size, for example 2 px at size 1.
      text.tv.setLineSpacing((float) (2 * size), 1.0f);
      text.tv.setText(json.getString(4));
      text.setCurrentWH(getCurrentWH());
      text.setGone();
      text.setCanEdited(false);
      text.setActivity(this);
      text.setTextSize((JSONArray) json.get(5),(float) size);
      text.setColor((JSONArray) json.get(6));
      text.setPosition((JSONArray) json.get(7), roate);
      text.setTextParentBoxSize((JSONArray) json.get(8), roate);

      if (!isTextPresent(pid, text)) {
        mTextMap.get(pid).add(text);
      }
      if (spend) {
        imageLayer.addView(text);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "Failed to load text. " + ex);
    }


  }

  private boolean isTextPresent(int pid, MyText tag) {
    List<MyText> texts = mTextMap.get(pid);
    if (texts == null) {
      return true;
    }
    for (MyText text : texts) {
      if (text == null) {
        continue;
      }
      if (TextUtils.equals(tag.getMyId(), text.getMyId())) {
        return true;
      }
    }
    return false;
  }


  private void initAnswerView(JSONArray json, int pid) {
    try {
      int myId = json.getInt(2);
      int pid2 = json.getInt(3);
      // Entries for other pids are skipped.
      if (pid2 != pid) {
        return;
      }
      // page is the 0-based index in pidList. A pid not in the list gives -1, map_ai.get(0) then
      // yields null, and the exception is caught and logged.
      int page = pidList.indexOf(pid);
      float roate = getCurrentWidth() / 500f;
      String answerTxt = json.getString(4);
      String result = json.getString(5);
      JSONArray arr = (JSONArray) json.get(6);
      double s0 = arr.getDouble(0);
      double s1 = arr.getDouble(1);
      double s2 = arr.getDouble(2);
      double s3 = arr.getDouble(3);
      double s4 = arr.getDouble(4);
      double s5 = arr.getDouble(5);
      double s6 = arr.getDouble(6);
      double s7 = arr.getDouble(7);
      JSONArray arr1 = (JSONArray) json.get(7);
      double left = arr1.getDouble(0);
      double top = arr1.getDouble(1);
      Context context = CheckHomeWorkActivity.this;
      final AnswerView text = new AnswerView(context);
      text.setmActivity(this);
      text.setPid(pid2);
      text.setMyId(myId + "");
      if (answerTxt.equals("查看详情")) {

        text.setAnswer(this.getResources().getString(R.string.goto_detail));
      } else {
        text.setAnswer(answerTxt);
      }

      text.setResult(result);
      text.setS0((float) s0);
      text.setS1((float) s1);
      text.setS2((float) s2);
      text.setS3((float) s3);
      text.setS4((float) s4);
      text.setS5((float) s5);
      text.setS6((float) s6);
      text.setS7((float) s7);

      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The label sits 28 dp left of and 9 dp above the scaled point.
      lp.leftMargin = (int) (left * roate - ViewUnitConversionUtil.dp2px(mContext, 28f));
      lp.topMargin = (int) (top * roate) - ViewUnitConversionUtil.dp2px(mContext, 9f);
      text.setLeftMargin(lp.leftMargin);
      text.setTopMargin(lp.topMargin);

      text.setLayoutParams(lp);
      // The result must parse as a JSON object, or the view is not added.
      JSONObject jsonRes = new JSONObject(text.getResult());
      ss = jsonRes.toString();
      initWebView();
      this.map_ai.get(page + 1).add(text);

      List<AnswerView> list = this.map_ai.get(page + 1);
      // The list is re-sorted after every added answer.
      FunctionUtil.sort(list);

      // Only answers for the first page are attached at once.
      if (page == 0) {
        imageLayer.addView(text);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }


  private void parseData(String data) {
    // Answers for the current page are dropped before parsing. Empty data leaves the page with no
    // answers.
    if (this.map_ai.get(this.currentPage) != null)
      this.map_ai.remove(this.currentPage);
    if (data.isEmpty()) return;
    try {
      JSONObject obj = new JSONObject(data);
      JSONArray json = obj.getJSONArray("regions");
      int length = json.length();
      if (length > 0) {
        if (mainApplication.isPad())
          image_showdetail.setVisibility(View.VISIBLE);
        for (int i = 0; i < length; i++) {
          Gson gson = new Gson();
          Object jsonObj = json.get(i).toString();
          Ai_AnswerBean bean = gson.fromJson(jsonObj.toString(), Ai_AnswerBean.class);
          // The bounding box is normalised to 500 units of the side that is horizontal on screen:
          // the width at rotation 0 or 180, the height otherwise. For example, a width of 2000
          // gives a ratio of 4, so x = 800 becomes 200.
          int roate = getRotate();
          int h = roate == 0 || roate == 180 ? this.list_width.get(this.currentPage - 1) : this.list_height.get(this.currentPage - 1);
          float ratio = h / 500f;
          AnswerView text = new AnswerView(this);
          text.setmActivity(this);
          String boundingBox = bean.getBoundingBox();
          // Needs at least eight comma-separated numbers. Any exception ends the whole loop, so
          // later regions on the page are not shown.
          String[] split = boundingBox.split(",");
          text.setS0(Float.parseFloat(split[0]) / ratio);
          text.setS1(Float.parseFloat(split[1]) / ratio);
          text.setS2(Float.parseFloat(split[2]) / ratio);
          text.setS3(Float.parseFloat(split[3]) / ratio);
          text.setS4(Float.parseFloat(split[4]) / ratio);
          text.setS5(Float.parseFloat(split[5]) / ratio);
          text.setS6(Float.parseFloat(split[6]) / ratio);
          text.setS7(Float.parseFloat(split[7]) / ratio);
          text.setMyId(CmdsUtils.getRandomId());
          text.setPid(this.pidList.get(this.currentPage - 1));
          text.setBean(bean);

          List<Ai_AnswerBean.Candidates> candidates = bean.getCandidates();
          if (candidates != null && !candidates.isEmpty()) {
            Ai_AnswerBean.Candidates q = bean.getCandidates().get(0);
            q.setErrorCode(bean.getErrorCode());
            Gson g1 = new Gson();
            String top1 = g1.toJson(q);
            text.setResult(top1);
            if (q.getAnswer().isEmpty())
              text.setAnswer("?");
            else {
              String answer = q.getAnswer();
              // Matches an answer with the marker character followed later by a capital letter.
              // Only the first A–Z letter after the last marker is kept, so "…选 C" yields "C".
              String regex = "\\u9009.*([A-Z]+).*$";
              Pattern p = Pattern.compile(regex);
              if (p.matcher(answer).find()) {
                String others[] = answer.split("\\u9009");  // unicode 选
                char[] cc = others[others.length - 1].toCharArray();
                StringBuilder sb = new StringBuilder();
                for (char ch_ : cc) {
                  if ('A' <= ch_ && 'Z' >= ch_) {// ascii A-Z
                    sb.append(ch_);
                    break;
                  }
                }
                text.setAnswer(sb.toString());
              } else {
                if (answer.contains("<img")) {
                  text.setAnswer(this.getResources().getString(R.string.goto_detail));
                } else {
                  // Only the text before the first <br> is shown as the label.
                  answer = answer.replaceAll("<br\\s*/>", "<br>");
                  answer = answer.replaceAll("<p><br\\s*/></p>", "");
                  String[] split1 = answer.split("<br>");
                  String trim = Html.fromHtml(split1[0]).toString().trim();
                  // Falls back to the details text when the label is empty or contains \, (, $ or
                  // [.
                  if (TextUtils.isEmpty(trim) || Pattern.compile("[\\\\($\\[]").matcher(trim).find()) {
                    trim = this.getResources().getString(R.string.goto_detail);
                  }
                  // Labels are cut to 8 characters on pads and 4 elsewhere.
                  if (mainApplication.isPad()) {
                    if (trim.length() > 8) trim = trim.substring(0, 8);
                  } else {
                    if (trim.length() > 4) trim = trim.substring(0, 4);
                  }
                  text.setAnswer(trim);
                }
              }
            }
          } else {
            // With no candidates, an empty candidate still carries the error code, and the label
            // shows "?".
            Ai_AnswerBean.Candidates q = new Ai_AnswerBean.Candidates();
            q.setErrorCode(bean.getErrorCode());
            Gson g1 = new Gson();
            String top1 = g1.toJson(q);
            text.setResult(top1);
            text.setAnswer("?");
          }
          YXTLog.i("xx", String.format("%s %s", text.getAnswer(), json.get(i).toString()));
          RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          int s0 = (int) text.getS0();
          int s1 = (int) text.getS1();
          int s2 = (int) (text.getS2() - text.getS0());
          int s3 = (int) text.getS3();
          int s5 = (int) text.getS5();

          float roate2 = getCurrentWidth() / 500f;

          // measure(0, 0) uses unspecified specs, so the label's natural size is known before it
          // is laid out.
          text.measure(0, 0);
          // Puts the label's right edge on the box's right edge, working in 500-unit coordinates
          // and then scaling. For example, with roate2 = 2, s0 = 100, s2 = 50 and a measured width
          // of 60 px, the margin is (150 - 30) * 2 = 240 px.
          lp.leftMargin = (int) (roate2 * ((int) (s0 + s2 - text.getMeasuredWidth() / roate2)));
          lp.topMargin = (int) (roate2 * s1);

          if (bean.getCandidates() != null && !bean.getCandidates().isEmpty()) {
            String cont = bean.getCandidates().get(0).getContent();
            YXTLog.i("xx", String.format("cont:%s,left:%d,top:%d", cont, lp.leftMargin, lp.topMargin));
          }
          text.setLeftMargin(lp.leftMargin);
          // Pulls the label up so that its bottom does not pass the current image height.
          if (lp.topMargin + text.getMeasuredHeight() > getCurrentHeight()) {
            lp.topMargin = getCurrentHeight() - text.getMeasuredHeight();
            text.setTopMargin(lp.topMargin);
          } else {
            text.setTopMargin(lp.topMargin);
          }


          text.setLayoutParams(lp);
          imageLayer.addView(text);
          // The page's answer list is created on first use.
          if (this.map_ai.get(this.currentPage) != null)
            this.map_ai.get(this.currentPage).add(text);
          else {
            List<AnswerView> texts = new ArrayList<>();
            texts.add(text);
            this.map_ai.put(this.currentPage, texts);
          }
        }
        List<AnswerView> list = this.map_ai.get(this.currentPage);
        FunctionUtil.sort(list);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }

  private void translate() {
    Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_scan);
    if (this.rl_aiScan.getVisibility() != View.VISIBLE)
      this.rl_aiScan.setVisibility(View.VISIBLE);
    this.rl_aiScan.startAnimation(a);
    // The listener is set after the start call, and each end restarts the scan while isAnimating
    // is true. Clearing the flag stops the loop after the current pass.
    a.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (CheckHomeWorkActivity.this.isAnimating)
          translate();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private void send_request(String imageKey, String network, int maxanswercount) {
    DataService.getService().ai_pigai(imageKey, network, maxanswercount);
  }

  public void deleteAnswer(String id) {
    // The current page must have an answer list, since a null list is not checked here.
    final List<AnswerView> textList = this.map_ai.get(this.currentPage);

    for (Iterator<AnswerView> iter = textList.iterator(); iter.hasNext(); ) {
      AnswerView myText = iter.next();
      if (myText.getMyId().equals(id)) {
        iter.remove();
        imageLayer.removeView(myText);
      }
    }

    // When the last answer goes, the page entry is removed and the button text is reset. Pads also
    // hide the detail views.
    if (textList.isEmpty()) {
      this.ai_pigai.setText(R.string.ai_pigai);
      setCheck();
      this.map_ai.remove(this.currentPage);
      if (mainApplication.isPad()) {
        image_showdetail.setVisibility(View.GONE);
        this.rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
      }


    } else {
      if (mainApplication.isPad()) {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
        // On pads, unless this is the first load, the detail for the first remaining answer is
        // shown.
        if (!isFirstLoading) {
          try {
            AnswerView view = this.map_ai.get(this.currentPage).get(0);
            JSONObject jsonRes = new JSONObject(view.getResult());
            showDetail(jsonRes.toString());
          } catch (Exception ex) {
            YXTLog.e(TAG, "error: " + ex);
          }
        }
      }
    }


  }

  // show the topic zone
  public void showTopicZone(String id) {
    List<AnswerView> answerViewList = this.map_ai.get(this.currentPage);
    if (answerViewList == null) return;
    for (AnswerView text : answerViewList) {
      if (text.getMyId().equals(id)) {
        // Only one highlight exists at a time, and a new one replaces the previous view.
        if (this.view != null)
          imageLayer.removeView(this.view);
        this.view = new View(this);
        this.view.setBackgroundColor(getResources().getColor(R.color.colorPrimary10));
        float roate = getCurrentWidth() / 500f;
        int left = (int) text.getS0();
        int top = (int) text.getS1();
        // Width is s2 - s0 and height is s5 - s3, both in 500-unit coordinates and then scaled.
        int realWidth = (int) (text.getS2() - text.getS0());
        int realHeight = (int) (text.getS5() - text.getS3());
        int width = Math.round(realWidth * roate);
        int height = Math.round(realHeight * roate);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = Math.round(left * roate);
        lp.topMargin = Math.round(top * roate);
        this.view.setLayoutParams(lp);
        imageLayer.addView(this.view);
      }
    }
  }

  public void hideAllDeleteLabel() {
    List<AnswerView> texts = map_ai.get(currentPage);
    if (texts == null) {
      return;
    }
    for (AnswerView text : texts) {
      text.hide();
    }
  }

  public void showDetailAnswer() {
    this.rl_layoutAnswer.setVisibility(View.VISIBLE);
    if (mainApplication.isPad() && this.imagePathList.size() > 1) {
      if (this.rlScrollView != null)
        this.rlScrollView.setVisibility(View.GONE);
    }
  }

  // hide the topic
  public void hideTopic() {
    // The reference is cleared only when the view is visible, so a hidden view stays set.
    if (this.view != null && this.view.getVisibility() == View.VISIBLE) {
      this.view.setVisibility(View.GONE);
      this.view = null;
    }
  }

  public void initWebView() {
    url = SingleUrlGetter.checkHomeworkUrl(
        mainApplication.isTeacherOrAssistant() ? "t" : "s");
    if (mainApplication.isPad()) {
      url += "&isAndroidPad=true";
    }
    webView = new WebViewWrapper();
    webView.setListener(new WebViewWrapper.Listener() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        // The web view is attached only after the wrapper reports completion. -1, -1 fills the
        // container.
        rl_answerContainer.addView(webView.getWebView(), -1, -1);
        webView.setWebContentsDebuggingEnabled(true);
        webView.setJavaScriptEnabled(true);
        webView.setProperty();
        webView.loadUrl(url);
        YXTLog.d(TAG, "chekhome:url:" + url);
        String upiminative = "upimeNative_";
        // The activity object is exposed to page script under both names.
        webView.addJavascriptInterface(CheckHomeWorkActivity.this, upiminative);
        webView.addJavascriptInterface(CheckHomeWorkActivity.this, "p403");
      }

      @Override
      public void onPageFinished() {
        super.onPageFinished();

      }
    });
    webView.init(this);

  }
}
