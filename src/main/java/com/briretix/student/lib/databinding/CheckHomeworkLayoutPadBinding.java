/*
 * Holds typed references to the views of the check_homework_layout_pad layout, so callers can
 * reach them without their own id lookups. Both inflate methods inflate that layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and wraps two included
 * sub-layouts in their own binding classes. It builds an instance only when every lookup succeeds;
 * the first id that finds no view ends the lookups with a NullPointerException naming that id. All
 * fields are final and set once in the private constructor, so an instance never changes which
 * views it points to.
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

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class CheckHomeworkLayoutPadBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot. Its static type is RelativeLayout, which
   * the cast in bind enforces.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiPigai;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A nested binding rather than a view. bind wraps the view found under bottom_layout_icon with
   * CheckHomeworkBottomLayoutBinding.bind, and that binding's own fields reach the views inside
   * it.
   */
  @NonNull
  public final CheckHomeworkBottomLayoutBinding bottomLayoutIcon;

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
  public final LinearLayout llUploadTip;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final TextView pageSign;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final LinearLayout recordMp3;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlJianbianse;

  /**
   * Also a nested binding: bind wraps the view found under rl_layout_answer with
   * LayoutDetailanswerBinding.bind.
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
   * Typed as RecyclerView; bind finds it under the scroll_view id.
   */
  @NonNull
  public final RecyclerView scrollView;

  @NonNull
  public final TextView sendHomework;

  @NonNull
  public final RelativeLayout textboxParent;

  /**
   * Typed as ImageView; bind finds it under the textview id.
   */
  @NonNull
  public final ImageView textview;

  @NonNull
  public final RelativeLayout tipKnowRl;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMiniTip;

  @NonNull
  public final ZoomLayout zoomDrawLayout;

  @NonNull
  public final RelativeLayout zoomDrawRoot;

  private CheckHomeworkLayoutPadBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiPigai,
      @NonNull LinearLayout bottomLayout, @NonNull CheckHomeworkBottomLayoutBinding bottomLayoutIcon,
      @NonNull ImageView closePage, @NonNull GifView guideIvLeft,
      @NonNull TextView homeworkTitle, @NonNull Toolbar homeworkToolbar,
      @NonNull AccuracyWidget homeworkWidgetAccuracy, @NonNull ImageView imageAi,
      @NonNull ImageLayer imageLayer, @NonNull ImageView imageShowdetail,
      @NonNull LinearLayout llGuide, @NonNull LinearLayout llUploadTip, @NonNull ImageView nextPage,
      @NonNull TextView pageSign, @NonNull ImageView prePage, @NonNull LinearLayout recordMp3,
      @NonNull RelativeLayout rlGuide, @NonNull RelativeLayout rlJianbianse,
      @NonNull LayoutDetailanswerBinding rlLayoutAnswer, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlScrollView, @NonNull RelativeLayout rlUpload,
      @NonNull ImageView saveStateIcon, @NonNull LinearLayout saveStateRoot,
      @NonNull TextView saveStateText, @NonNull RecyclerView scrollView,
      @NonNull TextView sendHomework, @NonNull RelativeLayout textboxParent,
      @NonNull ImageView textview, @NonNull RelativeLayout tipKnowRl,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvAdd, @NonNull TextView tvMiniTip,
      @NonNull ZoomLayout zoomDrawLayout, @NonNull RelativeLayout zoomDrawRoot) {
    this.rootView = rootView;
    this.aiPigai = aiPigai;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutIcon = bottomLayoutIcon;
    this.closePage = closePage;
    this.guideIvLeft = guideIvLeft;
    this.homeworkTitle = homeworkTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.homeworkWidgetAccuracy = homeworkWidgetAccuracy;
    this.imageAi = imageAi;
    this.imageLayer = imageLayer;
    this.imageShowdetail = imageShowdetail;
    this.llGuide = llGuide;
    this.llUploadTip = llUploadTip;
    this.nextPage = nextPage;
    this.pageSign = pageSign;
    this.prePage = prePage;
    this.recordMp3 = recordMp3;
    this.rlGuide = rlGuide;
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
    this.tipKnowRl = tipKnowRl;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.tvMiniTip = tvMiniTip;
    this.zoomDrawLayout = zoomDrawLayout;
    this.zoomDrawRoot = zoomDrawRoot;
  }

  /**
   * Returns the same RelativeLayout object that was passed to bind, so changes made through it
   * show in the live hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root gets no parent, so any layout params that
   * depend on a parent are not applied, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent still supplies the layout params for the root, and
    // the returned view is the layout root itself, which bind needs. Passing true would return
    // parent instead.
    View root = inflater.inflate(R.layout.check_homework_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any view already inflated from this layout. Lookups run in the order the fields are
   * declared and stop at the first miss. For example, if both homework_title and tvAdd are absent,
   * the exception names homework_title only.
   */
  @NonNull
  public static CheckHomeworkLayoutPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ai_pigai;
      // findChildViewById searches rootView's descendants but not rootView itself, and returns
      // null when rootView is not a ViewGroup. In that case this first lookup already breaks out,
      // with ai_pigai as the reported id.
      TextView aiPigai = ViewBindings.findChildViewById(rootView, id);
      if (aiPigai == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_icon;
      // Kept as a plain View, since only the nested binding below needs its type.
      View bottomLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutIcon == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before close_page and the
      // later ids are looked up.
      CheckHomeworkBottomLayoutBinding bottomLayoutIconBinding = CheckHomeworkBottomLayoutBinding.bind(bottomLayoutIcon);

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
      View rlLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutAnswer == null) {
        break missingId;
      }
      // As with the bottom layout icon, any exception from this nested bind stops the remaining
      // lookups.
      LayoutDetailanswerBinding rlLayoutAnswerBinding = LayoutDetailanswerBinding.bind(rlLayoutAnswer);

      // This id and the next two are camel case, so the layout must declare rlLoading,
      // rlScrollView and rlUpload exactly as written.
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

      id = R.id.textview;
      ImageView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tip_know_rl;
      RelativeLayout tipKnowRl = ViewBindings.findChildViewById(rootView, id);
      if (tipKnowRl == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // tvAdd and tvMiniTip are camel-case ids as well.
      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvMiniTip;
      TextView tvMiniTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTip == null) {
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

      // Reached only when no lookup broke out of the block. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new CheckHomeworkLayoutPadBinding((RelativeLayout) rootView, aiPigai, bottomLayout,
          bottomLayoutIconBinding, closePage, guideIvLeft, homeworkTitle, homeworkToolbar,
          homeworkWidgetAccuracy, imageAi, imageLayer, imageShowdetail, llGuide, llUploadTip,
          nextPage, pageSign, prePage, recordMp3, rlGuide, rlJianbianse, rlLayoutAnswerBinding,
          rlLoading, rlScrollView, rlUpload, saveStateIcon, saveStateRoot, saveStateText, scrollView,
          sendHomework, textboxParent, textview, tipKnowRl, titleLayout, tvAdd, tvMiniTip,
          zoomDrawLayout, zoomDrawRoot);
    }
    // Reached only through a break, so id holds the first id that found no view. getResourceName
    // turns it into a name of the form package:id/entry for the message, and itself throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
