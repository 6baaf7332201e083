/*
 * Binds R.layout.check_homework_layout, a screen that mixes platform widgets with custom views
 * such as ZoomLayout, ImageLayer, AccuracyWidget, CheckHomeworkGuideView and the project's own
 * Toolbar. inflate creates the tree and passes its root to bind, which looks up each child by ID
 * in field order and hands the results to the private constructor. Two IDs mark included layouts.
 * For those, bind finds the include's root and wraps it in a nested binding,
 * LayoutPictureFlipBinding or LayoutDetailanswerBinding, instead of storing the view itself. bind
 * returns only when every lookup found a view. The first null lookup ends in a
 * NullPointerException naming that ID.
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

public final class CheckHomeworkLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed by getRoot. bind casts the given view to RelativeLayout
   * only once all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiPigai;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CheckHomeworkGuideView checkHomeworkGuideView;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final RelativeLayout homeworkAnnotationHost;

  @NonNull
  public final ImageView homeworkMarkWrongQuestionsMore;

  @NonNull
  public final RelativeLayout homeworkPageNavBar;

  @NonNull
  public final TextView homeworkTitle;

  /**
   * This is cn.briretix.yxt.homework.toolbar.Toolbar, as the import shows, not a platform or
   * AndroidX toolbar.
   */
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
  public final ImageView nextPage;

  @NonNull
  public final TextView pageSign;

  /**
   * Binding of the layout included under R.id.picture_flip. Reach its views through this
   * binding, not through this class.
   */
  @NonNull
  public final LayoutPictureFlipBinding pictureFlip;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final LinearLayout recordMp3;

  @NonNull
  public final RelativeLayout rlJianbianse;

  /**
   * Nested binding for the layout included under R.id.rl_layout_answer.
   */
  @NonNull
  public final LayoutDetailanswerBinding rlLayoutAnswer;

  @NonNull
  public final RelativeLayout rlNameAndPage;

  @NonNull
  public final RelativeLayout rlWrong;

  /**
   * Though named scrollView, the field is typed RecyclerView, so the view under R.id.scroll_view
   * must be a RecyclerView or bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView scrollView;

  @NonNull
  public final TextView sendHomework;

  @NonNull
  public final RelativeLayout textboxParent;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final FrameLayout wrongQuestionPhoneHost;

  /**
   * ZoomLayout is imported from the commonui zoom package, not from this module's view package
   * like the other custom views.
   */
  @NonNull
  public final ZoomLayout zoomDrawLayout;

  /**
   * Takes the root plus 27 views and 2 nested bindings in field order. It is private so that only
   * bind, after all its checks, can call it.
   */
  private CheckHomeworkLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiPigai,
      @NonNull LinearLayout bottomLayout,
      @NonNull CheckHomeworkGuideView checkHomeworkGuideView, @NonNull ImageView closePage,
      @NonNull RelativeLayout homeworkAnnotationHost,
      @NonNull ImageView homeworkMarkWrongQuestionsMore,
      @NonNull RelativeLayout homeworkPageNavBar, @NonNull TextView homeworkTitle,
      @NonNull Toolbar homeworkToolbar, @NonNull AccuracyWidget homeworkWidgetAccuracy,
      @NonNull ImageView imageAi, @NonNull ImageLayer imageLayer,
      @NonNull ImageView imageShowdetail, @NonNull ImageView nextPage, @NonNull TextView pageSign,
      @NonNull LayoutPictureFlipBinding pictureFlip, @NonNull ImageView prePage,
      @NonNull LinearLayout recordMp3, @NonNull RelativeLayout rlJianbianse,
      @NonNull LayoutDetailanswerBinding rlLayoutAnswer, @NonNull RelativeLayout rlNameAndPage,
      @NonNull RelativeLayout rlWrong, @NonNull RecyclerView scrollView,
      @NonNull TextView sendHomework, @NonNull RelativeLayout textboxParent,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAdd,
      @NonNull FrameLayout wrongQuestionPhoneHost, @NonNull ZoomLayout zoomDrawLayout) {
    // Plain assignments with no checks here; every null check lives in bind.
    this.rootView = rootView;
    this.aiPigai = aiPigai;
    this.bottomLayout = bottomLayout;
    this.checkHomeworkGuideView = checkHomeworkGuideView;
    this.closePage = closePage;
    this.homeworkAnnotationHost = homeworkAnnotationHost;
    this.homeworkMarkWrongQuestionsMore = homeworkMarkWrongQuestionsMore;
    this.homeworkPageNavBar = homeworkPageNavBar;
    this.homeworkTitle = homeworkTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.homeworkWidgetAccuracy = homeworkWidgetAccuracy;
    this.imageAi = imageAi;
    this.imageLayer = imageLayer;
    this.imageShowdetail = imageShowdetail;
    this.nextPage = nextPage;
    this.pageSign = pageSign;
    this.pictureFlip = pictureFlip;
    this.prePage = prePage;
    this.recordMp3 = recordMp3;
    this.rlJianbianse = rlJianbianse;
    this.rlLayoutAnswer = rlLayoutAnswer;
    this.rlNameAndPage = rlNameAndPage;
    this.rlWrong = rlWrong;
    this.scrollView = scrollView;
    this.sendHomework = sendHomework;
    this.textboxParent = textboxParent;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.wrongQuestionPhoneHost = wrongQuestionPhoneHost;
    this.zoomDrawLayout = zoomDrawLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckHomeworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. Callers
    // that will add the view to a container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckHomeworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the parent only supplies layout params. Attaching
    // is done by addView below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.check_homework_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckHomeworkLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. When several views are missing, the exception
      // names the first one in this order, so ai_pigai is reported before bottom_layout.
      id = R.id.ai_pigai;
      TextView aiPigai = ViewBindings.findChildViewById(rootView, id);
      if (aiPigai == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_homework_guide_view;
      // findChildViewById is generic and the cast happens at this assignment. A view of the wrong
      // class, such as a plain View under this ID, throws ClassCastException here, and only a
      // missing view reaches the null check.
      CheckHomeworkGuideView checkHomeworkGuideView = ViewBindings.findChildViewById(rootView, id);
      if (checkHomeworkGuideView == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.homework_annotation_host;
      RelativeLayout homeworkAnnotationHost = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnnotationHost == null) {
        break missingId;
      }

      id = R.id.homework_mark_wrong_questions_more;
      ImageView homeworkMarkWrongQuestionsMore = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMarkWrongQuestionsMore == null) {
        break missingId;
      }

      id = R.id.homework_page_nav_bar;
      RelativeLayout homeworkPageNavBar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPageNavBar == null) {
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

      id = R.id.next_page;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.page_sign;
      TextView pageSign = ViewBindings.findChildViewById(rootView, id);
      if (pageSign == null) {
        break missingId;
      }

      id = R.id.picture_flip;
      // The include's root is looked up as a plain View. Here only its presence is checked before
      // LayoutPictureFlipBinding.bind takes it.
      View picture_flip = ViewBindings.findChildViewById(rootView, id);
      if (picture_flip == null) {
        break missingId;
      }
      // The nested binding is built before the lookups that follow, so it is created even when a
      // later ID is missing and this call then throws.
      LayoutPictureFlipBinding pictureFlip = LayoutPictureFlipBinding.bind(picture_flip);

      id = R.id.pre_page;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.record_mp3;
      LinearLayout recordMp3 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp3 == null) {
        break missingId;
      }

      id = R.id.rl_jianbianse;
      RelativeLayout rlJianbianse = ViewBindings.findChildViewById(rootView, id);
      if (rlJianbianse == null) {
        break missingId;
      }

      id = R.id.rl_layout_answer;
      // Same pattern as picture_flip: presence is checked here, and the views inside the include
      // are resolved by LayoutDetailanswerBinding.bind.
      View rl_layout_answer = ViewBindings.findChildViewById(rootView, id);
      if (rl_layout_answer == null) {
        break missingId;
      }
      LayoutDetailanswerBinding rlLayoutAnswer = LayoutDetailanswerBinding.bind(rl_layout_answer);

      id = R.id.rl_name_and_page;
      RelativeLayout rlNameAndPage = ViewBindings.findChildViewById(rootView, id);
      if (rlNameAndPage == null) {
        break missingId;
      }

      id = R.id.rlWrong;
      RelativeLayout rlWrong = ViewBindings.findChildViewById(rootView, id);
      if (rlWrong == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.wrong_question_phone_host;
      FrameLayout wrongQuestionPhoneHost = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionPhoneHost == null) {
        break missingId;
      }

      id = R.id.zoom_draw_layout;
      ZoomLayout zoomDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomDrawLayout == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups. A root that is not a RelativeLayout throws
      // ClassCastException here even though every child was found.
      return new CheckHomeworkLayoutBinding((RelativeLayout) rootView, aiPigai, bottomLayout,
          checkHomeworkGuideView, closePage, homeworkAnnotationHost, homeworkMarkWrongQuestionsMore,
          homeworkPageNavBar, homeworkTitle, homeworkToolbar, homeworkWidgetAccuracy, imageAi,
          imageLayer, imageShowdetail, nextPage, pageSign, pictureFlip, prePage, recordMp3,
          rlJianbianse, rlLayoutAnswer, rlNameAndPage, rlWrong, scrollView, sendHomework,
          textboxParent, titleLayout, tvAdd, wrongQuestionPhoneHost, zoomDrawLayout);
    }
    // Reached only through break missingId, with id holding the failed lookup. If rlWrong is
    // absent, for example, every earlier lookup succeeded and the message ends with the
    // package:id/rlWrong name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
