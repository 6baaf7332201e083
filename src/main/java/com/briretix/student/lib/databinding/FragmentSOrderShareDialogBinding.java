/*
 * Gives typed access to the views of the order-share dialog layout. inflate builds the tree from
 * R.layout.fragment_s_order_share_dialog and passes its root to bind, which finds each of thirteen
 * child views by id and wraps them in an instance. Every child is required, so bind either returns
 * a binding whose fields are all non-null or throws. The root must be a FrameLayout, because bind
 * casts it to that type.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSOrderShareDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etShareDesc;

  @NonNull
  public final EditText etShareTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout Guideline, which only positions other views, but bind still requires it
   * like any other child.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvDescTips;

  @NonNull
  public final TextView tvFriendCircle;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so instances come only from bind once all thirteen lookups have succeeded.
   */
  private FragmentSOrderShareDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etShareDesc, @NonNull EditText etShareTitle, @NonNull ImageView ivClose,
      @NonNull Guideline leftGuide, @NonNull LinearLayout llPoster,
      @NonNull LinearLayout shareLayout, @NonNull Guideline topGuide, @NonNull TextView tvDescTips,
      @NonNull TextView tvFriendCircle, @NonNull TextView tvQq, @NonNull TextView tvShareTo,
      @NonNull TextView tvTitleTips, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.etShareDesc = etShareDesc;
    this.etShareTitle = etShareTitle;
    this.ivClose = ivClose;
    this.leftGuide = leftGuide;
    this.llPoster = llPoster;
    this.shareLayout = shareLayout;
    this.topGuide = topGuide;
    this.tvDescTips = tvDescTips;
    this.tvFriendCircle = tvFriendCircle;
    this.tvQq = tvQq;
    this.tvShareTo = tvShareTo;
    this.tvTitleTips = tvTitleTips;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSOrderShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSOrderShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent only as a source of layout params. Attaching happens below, so bind
    // always gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_s_order_share_dialog, parent, false);
    // A true flag with a null parent reaches addView on null, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSOrderShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // A successful chain returns from inside the block, so the code after it runs only on a break.
    missingId: {
      id = R.id.et_share_desc;
      EditText etShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (etShareDesc == null) {
        break missingId;
      }

      id = R.id.et_share_title;
      EditText etShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (etShareTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Guidelines are found by id like any other view, so a layout without leftGuide also fails
      // here.
      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.ll_poster;
      LinearLayout llPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tv_desc_tips;
      TextView tvDescTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTips == null) {
        break missingId;
      }

      id = R.id.tv_friend_circle;
      TextView tvFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCircle == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root has another type.
      return new FragmentSOrderShareDialogBinding((FrameLayout) rootView, etShareDesc, etShareTitle,
          ivClose, leftGuide, llPoster, shareLayout, topGuide, tvDescTips, tvFriendCircle, tvQq,
          tvShareTo, tvTitleTips, tvWechat);
    }
    // id is the first id whose lookup failed. For example, with et_share_desc present and
    // et_share_title absent, id stays R.id.et_share_title and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
