/*
 * Gives typed fields for the views of the check_homework_layout resource. Two included sub-layouts
 * are exposed as their own binding objects rather than as raw views. The inflate variants build
 * the tree from the resource and pass its root to bind. bind finds each required child by id in a
 * fixed order and wraps the two included roots with their bindings' bind methods; only then does
 * it call the private constructor. A missing id stops binding at the first gap with a
 * NullPointerException that carries that id's resource name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.GifView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.view.ZoomLayout;

public final class CheckHomeworkLayoutBinding implements ViewBinding {
  /**
   * This is kept private and returned by getRoot. Unlike in the bottom-layout binding, no public
   * field points to it, because every public field here is found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiPigai;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final GifView guideIvLeft;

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
  public final LinearLayout llGuide;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final TextView pageSign;

  /**
   * This is a binding for an included layout, not a view. Reach the included views through this
   * object's own fields.
   */
  @NonNull
  public final LayoutPictureFlipBinding pictureFlip;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final LinearLayout recordMp3;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlJianbianse;

  /**
   * This is also a nested binding. Its type is the included layout's binding class, so code that
   * needs a specific view inside it has to go through that binding's fields.
   */
  @NonNull
  public final LayoutDetailanswerBinding rlLayoutAnswer;

  @NonNull
  public final RelativeLayout rlNameAndPage;

  @NonNull
  public final RelativeLayout rlWrong;

  @NonNull
  public final RecyclerView scrollView;

  @NonNull
  public final TextView sendHomework;

  @NonNull
  public final RelativeLayout textboxParent;

  @NonNull
  public final RelativeLayout tipKnowRl;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ZoomLayout zoomDrawLayout;

  /**
   * Only bind calls this, after every lookup and both nested bind calls have succeeded, so each
   * argument is non-null. The constructor stores them without checks.
   */
  private CheckHomeworkLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiPigai,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView closePage,
      @NonNull GifView guideIvLeft, @NonNull TextView homeworkTitle,
      @NonNull Toolbar homeworkToolbar, @NonNull AccuracyWidget homeworkWidgetAccuracy,
      @NonNull ImageView imageAi, @NonNull ImageLayer imageLayer, @NonNull ImageView imageShowdetail,
      @NonNull LinearLayout llGuide, @NonNull ImageView nextPage, @NonNull TextView pageSign,
      @NonNull LayoutPictureFlipBinding pictureFlip, @NonNull ImageView prePage,
      @NonNull LinearLayout recordMp3, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlJianbianse, @NonNull LayoutDetailanswerBinding rlLayoutAnswer,
      @NonNull RelativeLayout rlNameAndPage, @NonNull RelativeLayout rlWrong,
      @NonNull RecyclerView scrollView, @NonNull TextView sendHomework,
      @NonNull RelativeLayout textboxParent, @NonNull RelativeLayout tipKnowRl,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAdd,
      @NonNull ZoomLayout zoomDrawLayout) {
    this.rootView = rootView;
    this.aiPigai = aiPigai;
    this.bottomLayout = bottomLayout;
    this.closePage = closePage;
    this.guideIvLeft = guideIvLeft;
    this.homeworkTitle = homeworkTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.homeworkWidgetAccuracy = homeworkWidgetAccuracy;
    this.imageAi = imageAi;
    this.imageLayer = imageLayer;
    this.imageShowdetail = imageShowdetail;
    this.llGuide = llGuide;
    this.nextPage = nextPage;
    this.pageSign = pageSign;
    this.pictureFlip = pictureFlip;
    this.prePage = prePage;
    this.recordMp3 = recordMp3;
    this.rlGuide = rlGuide;
    this.rlJianbianse = rlJianbianse;
    this.rlLayoutAnswer = rlLayoutAnswer;
    this.rlNameAndPage = rlNameAndPage;
    this.rlWrong = rlWrong;
    this.scrollView = scrollView;
    this.sendHomework = sendHomework;
    this.textboxParent = textboxParent;
    this.tipKnowRl = tipKnowRl;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.zoomDrawLayout = zoomDrawLayout;
  }

  /**
   * Returns the view given to bind, which was cast to RelativeLayout when the constructor was
   * called.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the no-parent variant, so the caller is responsible for adding getRoot() to a
   * container.
   */
  @NonNull
  public static CheckHomeworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckHomeworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams for the root, and
    // attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.check_homework_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after the root may already be in parent, so if a child is missing, the attached
    // view stays in place while the exception propagates.
    return bind(root);
  }

  /**
   * Lookups run in the order written, so if several views are missing, only the first one is
   * named, starting with ai_pigai. Each nested binding's bind runs at its own place in that
   * sequence.
   */
  @NonNull
  public static CheckHomeworkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return to the exception below, with id still holding the
    // lookup that failed.
    missingId: {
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

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.guide_iv_left;
      GifView guideIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideIvLeft == null) {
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

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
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
      // This is found as a plain View because the field holds a binding, not the view. The view
      // that carries this id is treated as the root of the included layout.
      View pictureFlip = ViewBindings.findChildViewById(rootView, id);
      if (pictureFlip == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If it throws, pre_page and the remaining
      // ids are never checked.
      LayoutPictureFlipBinding binding_pictureFlip = LayoutPictureFlipBinding.bind(pictureFlip);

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

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_jianbianse;
      RelativeLayout rlJianbianse = ViewBindings.findChildViewById(rootView, id);
      if (rlJianbianse == null) {
        break missingId;
      }

      id = R.id.rl_layout_answer;
      // Same pattern as picture_flip: the view is looked up as a View and handed to the nested
      // binding.
      View rlLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutAnswer == null) {
        break missingId;
      }
      // Wrapped right away, ahead of the remaining lookups, in the same way as pictureFlip.
      LayoutDetailanswerBinding binding_rlLayoutAnswer = LayoutDetailanswerBinding.bind(rlLayoutAnswer);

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

      id = R.id.tip_know_rl;
      RelativeLayout tipKnowRl = ViewBindings.findChildViewById(rootView, id);
      if (tipKnowRl == null) {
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

      id = R.id.zoom_draw_layout;
      // This is the last lookup. Reaching the return below means every id in this block was found.
      ZoomLayout zoomDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomDrawLayout == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a RelativeLayout is detected only after
      // every lookup has succeeded. It then fails with a ClassCastException, not the missing-view
      // message.
      return new CheckHomeworkLayoutBinding((RelativeLayout) rootView, aiPigai, bottomLayout,
          closePage, guideIvLeft, homeworkTitle, homeworkToolbar, homeworkWidgetAccuracy, imageAi,
          imageLayer, imageShowdetail, llGuide, nextPage, pageSign, binding_pictureFlip, prePage,
          recordMp3, rlGuide, rlJianbianse, binding_rlLayoutAnswer, rlNameAndPage, rlWrong,
          scrollView, sendHomework, textboxParent, tipKnowRl, titleLayout, tvAdd, zoomDrawLayout);
    }
    // Builds the message from the resource name. For example, a missing tvAdd view produces a
    // message that ends in :id/tvAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
