/*
 * Binds the views of the check_homework_layout_pad layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and, only when every one is
 * found, passes them all to the private constructor. The resulting object holds nothing but these
 * final references, so it is built once per inflated view tree and only read afterward. A single
 * absent child makes bind throw instead of returning a partly filled binding.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.CheckHomeworkGuideView;
import cn.briretix.yxt.homework.view.ImageLayer;

public final class CheckHomeworkLayoutPadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed as
   * RelativeLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiPigai;

  @NonNull
  public final CheckHomeworkGuideView checkHomeworkGuideView;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final LinearLayout evaluateCollapsedHandle;

  @NonNull
  public final FrameLayout evaluateSidebarHost;

  @NonNull
  public final TextView homeworkMarkStudentWrongQuestionsBtn;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final Toolbar homeworkToolbar;

  @NonNull
  public final AccuracyWidget homeworkWidgetAccuracy;

  @NonNull
  public final ImageView imageAi;

  @NonNull
  public final ImageLayer imageLayer;

  @NonNull
  public final ImageView imageShowdetail;

  @NonNull
  public final LinearLayout llUploadTip;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final LinearLayout padHomeworkRightColumn;

  @NonNull
  public final FrameLayout padThumbEvaluateAnchor;

  @NonNull
  public final FrameLayout padThumbnailStripHost;

  @NonNull
  public final TextView pageSign;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final RelativeLayout rlJianbianse;

  /**
   * Holds a LayoutDetailanswerBinding rather than a view: bind finds the container with id
   * rl_layout_answer and wraps it, so its children are reached through this nested binding.
   */
  @NonNull
  public final LayoutDetailanswerBinding rlLayoutAnswer;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlScrollView;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final ImageView saveStateIcon;

  @NonNull
  public final LinearLayout saveStateRoot;

  @NonNull
  public final TextView saveStateText;

  /**
   * Despite the field name, this is a RecyclerView, found under the scroll_view id.
   */
  @NonNull
  public final RecyclerView scrollView;

  @NonNull
  public final TextView sendHomework;

  @NonNull
  public final RelativeLayout textboxParent;

  /**
   * Typed as ImageView to match the class bind looks it up as; calling TextView methods on it will
   * not compile.
   */
  @NonNull
  public final ImageView textview;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEvaluateCollapseLabel;

  @NonNull
  public final TextView tvMiniTip;

  @NonNull
  public final FrameLayout wrongQuestionSidebarHost;

  @NonNull
  public final ZoomLayout zoomDrawLayout;

  @NonNull
  public final RelativeLayout zoomDrawRoot;

  /**
   * Takes every view already resolved by bind; it is private so an instance exists only after all
   * required children were found, which is why every field can be marked NonNull.
   */
  private CheckHomeworkLayoutPadBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiPigai,
      @NonNull CheckHomeworkGuideView checkHomeworkGuideView, @NonNull ImageView closePage,
      @NonNull LinearLayout evaluateCollapsedHandle, @NonNull FrameLayout evaluateSidebarHost,
      @NonNull TextView homeworkMarkStudentWrongQuestionsBtn, @NonNull TextView homeworkTitle,
      @NonNull Toolbar homeworkToolbar, @NonNull AccuracyWidget homeworkWidgetAccuracy,
      @NonNull ImageView imageAi, @NonNull ImageLayer imageLayer,
      @NonNull ImageView imageShowdetail, @NonNull LinearLayout llUploadTip,
      @NonNull ImageView nextPage, @NonNull LinearLayout padHomeworkRightColumn,
      @NonNull FrameLayout padThumbEvaluateAnchor, @NonNull FrameLayout padThumbnailStripHost,
      @NonNull TextView pageSign, @NonNull ImageView prePage, @NonNull RelativeLayout rlJianbianse,
      @NonNull LayoutDetailanswerBinding rlLayoutAnswer, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlScrollView, @NonNull RelativeLayout rlUpload,
      @NonNull ImageView saveStateIcon, @NonNull LinearLayout saveStateRoot,
      @NonNull TextView saveStateText, @NonNull RecyclerView scrollView,
      @NonNull TextView sendHomework, @NonNull RelativeLayout textboxParent,
      @NonNull ImageView textview, @NonNull LinearLayout titleLayout, @NonNull TextView tvAdd,
      @NonNull TextView tvEvaluateCollapseLabel, @NonNull TextView tvMiniTip,
      @NonNull FrameLayout wrongQuestionSidebarHost, @NonNull ZoomLayout zoomDrawLayout,
      @NonNull RelativeLayout zoomDrawRoot) {
    this.rootView = rootView;
    this.aiPigai = aiPigai;
    this.checkHomeworkGuideView = checkHomeworkGuideView;
    this.closePage = closePage;
    this.evaluateCollapsedHandle = evaluateCollapsedHandle;
    this.evaluateSidebarHost = evaluateSidebarHost;
    this.homeworkMarkStudentWrongQuestionsBtn = homeworkMarkStudentWrongQuestionsBtn;
    this.homeworkTitle = homeworkTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.homeworkWidgetAccuracy = homeworkWidgetAccuracy;
    this.imageAi = imageAi;
    this.imageLayer = imageLayer;
    this.imageShowdetail = imageShowdetail;
    this.llUploadTip = llUploadTip;
    this.nextPage = nextPage;
    this.padHomeworkRightColumn = padHomeworkRightColumn;
    this.padThumbEvaluateAnchor = padThumbEvaluateAnchor;
    this.padThumbnailStripHost = padThumbnailStripHost;
    this.pageSign = pageSign;
    this.prePage = prePage;
    this.rlJianbianse = rlJianbianse;
    this.rlLayoutAnswer = rlLayoutAnswer;
    this.rlLoading = rlLoading;
    this.rlScrollView = rlScrollView;
    this.rlUpload = rlUpload;
    this.saveStateIcon = saveStateIcon;
    this.saveStateRoot = saveStateRoot;
    this.saveStateText = saveStateText;
    this.scrollView = scrollView;
    this.sendHomework = sendHomework;
    this.textboxParent = textboxParent;
    this.textview = textview;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.tvEvaluateCollapseLabel = tvEvaluateCollapseLabel;
    this.tvMiniTip = tvMiniTip;
    this.wrongQuestionSidebarHost = wrongQuestionSidebarHost;
    this.zoomDrawLayout = zoomDrawLayout;
    this.zoomDrawRoot = zoomDrawRoot;
  }

  /**
   * Returns the same RelativeLayout given to bind, the view that callers place on screen or attach
   * themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML layout attributes on the root are not
   * turned into LayoutParams; use the three-argument form when the container is known.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: passing parent lets the inflater build
    // the root's LayoutParams from it, and false makes inflate return the layout's own root rather
    // than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.check_homework_layout_pad, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true, while root still
    // points at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout elsewhere, for example by an adapter or by an inflate
   * overload. Each required id is searched among rootView's descendants, and the walk stops at the
   * first miss. A root that is not a RelativeLayout fails with ClassCastException at the
   * constructor call, but only after every lookup has succeeded.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so on a miss it still names the absent view when
    // control leaves the labeled block.
    int id;
    // Labeled block: any break jumps past the return to the error path below, which avoids deeply
    // nested if statements.
    missingId: {
      // Each step assigns id before its lookup; moving an assignment after its findChildViewById
      // call would make the error message name the previous view.
      id = R.id.ai_pigai;
      TextView aiPigai = ViewBindings.findChildViewById(rootView, id);
      if (aiPigai == null) {
        break missingId;
      }

      id = R.id.check_homework_guide_view;
      CheckHomeworkGuideView checkHomeworkGuideView = ViewBindings.findChildViewById(rootView, id);
      if (checkHomeworkGuideView == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks close_page, the first two lookups succeed, this check breaks
      // at the third, and id still equals R.id.close_page for the message.
      if (closePage == null) {
        break missingId;
      }

      id = R.id.evaluate_collapsed_handle;
      LinearLayout evaluateCollapsedHandle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateCollapsedHandle == null) {
        break missingId;
      }

      id = R.id.evaluate_sidebar_host;
      FrameLayout evaluateSidebarHost = ViewBindings.findChildViewById(rootView, id);
      if (evaluateSidebarHost == null) {
        break missingId;
      }

      id = R.id.homework_mark_student_wrong_questions_btn;
      TextView homeworkMarkStudentWrongQuestionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMarkStudentWrongQuestionsBtn == null) {
        break missingId;
      }

      id = R.id.homework_title;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.homework_toolbar;
      Toolbar homeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbar == null) {
        break missingId;
      }

      id = R.id.homework_widget_accuracy;
      AccuracyWidget homeworkWidgetAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWidgetAccuracy == null) {
        break missingId;
      }

      id = R.id.image_ai;
      ImageView imageAi = ViewBindings.findChildViewById(rootView, id);
      if (imageAi == null) {
        break missingId;
      }

      id = R.id.image_layer;
      ImageLayer imageLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageLayer == null) {
        break missingId;
      }

      id = R.id.image_showdetail;
      ImageView imageShowdetail = ViewBindings.findChildViewById(rootView, id);
      if (imageShowdetail == null) {
        break missingId;
      }

      id = R.id.ll_upload_tip;
      LinearLayout llUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (llUploadTip == null) {
        break missingId;
      }

      id = R.id.next_page;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pad_homework_right_column;
      LinearLayout padHomeworkRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (padHomeworkRightColumn == null) {
        break missingId;
      }

      id = R.id.pad_thumb_evaluate_anchor;
      FrameLayout padThumbEvaluateAnchor = ViewBindings.findChildViewById(rootView, id);
      if (padThumbEvaluateAnchor == null) {
        break missingId;
      }

      id = R.id.pad_thumbnail_strip_host;
      FrameLayout padThumbnailStripHost = ViewBindings.findChildViewById(rootView, id);
      if (padThumbnailStripHost == null) {
        break missingId;
      }

      id = R.id.page_sign;
      TextView pageSign = ViewBindings.findChildViewById(rootView, id);
      if (pageSign == null) {
        break missingId;
      }

      id = R.id.pre_page;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.rl_jianbianse;
      RelativeLayout rlJianbianse = ViewBindings.findChildViewById(rootView, id);
      if (rlJianbianse == null) {
        break missingId;
      }

      id = R.id.rl_layout_answer;
      // Looked up as a plain View because it is the root of an included layout; only its id is
      // checked here, and its inner views are left to LayoutDetailanswerBinding.bind.
      View rlLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutAnswer == null) {
        break missingId;
      }
      // The nested binding is created at this point, before rlLoading and the later ids are looked
      // up, so anything it raises comes ahead of their checks.
      LayoutDetailanswerBinding binding_rlLayoutAnswer = LayoutDetailanswerBinding.bind(rlLayoutAnswer);

      // These ids are camelCase in the layout, unlike the snake_case ones around them; R.id names
      // must match the XML exactly, so renaming either side alone leaves this reference without a
      // matching field.
      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rlScrollView;
      RelativeLayout rlScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollView == null) {
        break missingId;
      }

      id = R.id.rlUpload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.save_state_icon;
      ImageView saveStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveStateIcon == null) {
        break missingId;
      }

      id = R.id.save_state_root;
      LinearLayout saveStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (saveStateRoot == null) {
        break missingId;
      }

      id = R.id.save_state_text;
      TextView saveStateText = ViewBindings.findChildViewById(rootView, id);
      if (saveStateText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RecyclerView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_homework;
      TextView sendHomework = ViewBindings.findChildViewById(rootView, id);
      if (sendHomework == null) {
        break missingId;
      }

      id = R.id.textbox_parent;
      RelativeLayout textboxParent = ViewBindings.findChildViewById(rootView, id);
      if (textboxParent == null) {
        break missingId;
      }

      // The lookup's generic type is checked only on assignment, so if the layout declared a
      // different class for this id, this line would throw ClassCastException rather than return
      // null.
      id = R.id.textview;
      ImageView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_collapse_label;
      TextView tvEvaluateCollapseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateCollapseLabel == null) {
        break missingId;
      }

      id = R.id.tvMiniTip;
      TextView tvMiniTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTip == null) {
        break missingId;
      }

      id = R.id.wrong_question_sidebar_host;
      FrameLayout wrongQuestionSidebarHost = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionSidebarHost == null) {
        break missingId;
      }

      id = R.id.zoom_draw_layout;
      ZoomLayout zoomDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomDrawLayout == null) {
        break missingId;
      }

      id = R.id.zoom_draw_root;
      RelativeLayout zoomDrawRoot = ViewBindings.findChildViewById(rootView, id);
      if (zoomDrawRoot == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new CheckHomeworkLayoutPadBinding((RelativeLayout) rootView, aiPigai,
          checkHomeworkGuideView, closePage, evaluateCollapsedHandle, evaluateSidebarHost,
          homeworkMarkStudentWrongQuestionsBtn, homeworkTitle, homeworkToolbar,
          homeworkWidgetAccuracy, imageAi, imageLayer, imageShowdetail, llUploadTip, nextPage,
          padHomeworkRightColumn, padThumbEvaluateAnchor, padThumbnailStripHost, pageSign, prePage,
          rlJianbianse, binding_rlLayoutAnswer, rlLoading, rlScrollView, rlUpload, saveStateIcon,
          saveStateRoot, saveStateText, scrollView, sendHomework, textboxParent, textview,
          titleLayout, tvAdd, tvEvaluateCollapseLabel, tvMiniTip, wrongQuestionSidebarHost,
          zoomDrawLayout, zoomDrawRoot);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message identifies
    // both the package and the id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with an unset field; a layout variant missing any one of these ids fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
