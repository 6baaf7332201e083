package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code popup_history_menu.xml}. This class provides access
 * to the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopupHistoryMenuBinding implements ViewBinding {
  /**
   * The root view of the layout, a {@link LinearLayout} that contains all other views
   * in the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView for the member management option in the popup menu.
   */
  @NonNull
  public final TextView popupMemberManage;

  /**
   * ScrollView holding the menu options.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * ImageView at the top of the menu.
   */
  @NonNull
  public final ImageView topImage;

  /**
   * TextView for the "Dadian" option in the popup menu.
   */
  @NonNull
  public final TextView tvDadian;

  /**
   * TextView for the "Download" option in the popup menu.
   */
  @NonNull
  public final TextView tvDownload;

  /**
   * TextView for the "Edit" option in the popup menu.
   */
  @NonNull
  public final TextView tvEdit;

  /**
   * TextView for the "Evaluate" option in the popup menu.
   */
  @NonNull
  public final TextView tvEvaluate;

  /**
   * TextView for the "Report" option in the popup menu.
   */
  @NonNull
  public final TextView tvReport;

  /**
   * TextView for the "Share" option in the popup menu.
   */
  @NonNull
  public final TextView tvShare;

  /**
   * TextView for the "Upload" option in the popup menu.
   */
  @NonNull
  public final TextView tvUpload;

  /**
   * TextView for the "Writing" option in the popup menu.
   */
  @NonNull
  public final TextView tvWriting;

  /**
   * The constructor is private, so all eleven views have already passed the null checks in bind.
   */
  private PopupHistoryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupMemberManage, @NonNull ScrollView scrollView,
      @NonNull ImageView topImage, @NonNull TextView tvDadian, @NonNull TextView tvDownload,
      @NonNull TextView tvEdit, @NonNull TextView tvEvaluate, @NonNull TextView tvReport,
      @NonNull TextView tvShare, @NonNull TextView tvUpload, @NonNull TextView tvWriting) {
    this.rootView = rootView;
    this.popupMemberManage = popupMemberManage;
    this.scrollView = scrollView;
    this.topImage = topImage;
    this.tvDadian = tvDadian;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvEvaluate = tvEvaluate;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvUpload = tvUpload;
    this.tvWriting = tvWriting;
  }

  /**
   * Narrowed to LinearLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code popup_history_menu.xml} layout and returns a new instance of
   * {@link PopupHistoryMenuBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The new instance of {@link PopupHistoryMenuBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupHistoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code popup_history_menu.xml} layout and returns a new instance of
   * {@link PopupHistoryMenuBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent ViewGroup that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent ViewGroup.
   * @return The new instance of {@link PopupHistoryMenuBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupHistoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns this layout's root rather than the
    // parent. The parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.popup_history_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to a new instance of {@link PopupHistoryMenuBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopupHistoryMenuBinding}, bound to the root view.
   */
  @NonNull
  public static PopupHistoryMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // All eleven views are required, and each absent one ends the block. In that case bind throws
    // NullPointerException instead of returning.
    missingId: {
      // The checks run in field order, from popup_member_manage to tvWriting. If
      // popup_member_manage and tvWriting are both absent, only popup_member_manage is reported.
      id = R.id.popup_member_manage;
      TextView popupMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (popupMemberManage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvDadian;
      TextView tvDadian = ViewBindings.findChildViewById(rootView, id);
      if (tvDadian == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvWriting;
      TextView tvWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvWriting == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new PopupHistoryMenuBinding((LinearLayout) rootView, popupMemberManage, scrollView,
          topImage, tvDadian, tvDownload, tvEdit, tvEvaluate, tvReport, tvShare, tvUpload,
          tvWriting);
    }
    // id holds the first id whose lookup returned null, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
