/*
 * Gives typed access to the views of the poster dialog layout. inflate builds the tree from
 * R.layout.fragment_s_generate_poster_dialog and passes its root to bind, which looks up each
 * child view by id and wraps them in an instance. bind can also take a tree inflated elsewhere.
 * Thirteen child views are required and bind throws if one is missing, while ivBack and tvCancel
 * may be absent and are then held as null. The root must be a LinearLayout, because bind casts it
 * to that type.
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

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class FragmentSGeneratePosterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  /**
   * Null when the inflated tree has no view with id iv_back. bind does not treat that as an error,
   * so callers must null-check before using it.
   */
  @Nullable
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPosterBg;

  @NonNull
  public final ImageView ivPosterQrcode;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llPosterCode;

  @NonNull
  public final LinearLayout llPosterContent;

  @NonNull
  public final RelativeLayout rlPoster;

  @NonNull
  public final RecyclerView rvPosterList;

  /**
   * Optional like ivBack: null when tv_cancel is absent.
   */
  @Nullable
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so an instance exists only after bind has found every required view. Each argument is
   * stored as given.
   */
  private FragmentSGeneratePosterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage ivAvatar, @Nullable ImageView ivBack, @NonNull ImageView ivPosterBg,
      @NonNull ImageView ivPosterQrcode, @NonNull LinearLayout llDivider,
      @NonNull LinearLayout llPosterCode, @NonNull LinearLayout llPosterContent,
      @NonNull RelativeLayout rlPoster, @NonNull RecyclerView rvPosterList,
      @Nullable TextView tvCancel, @NonNull TextView tvFrom, @NonNull TextView tvOrderDesc,
      @NonNull TextView tvOrderName, @NonNull TextView tvSave, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPosterBg = ivPosterBg;
    this.ivPosterQrcode = ivPosterQrcode;
    this.llDivider = llDivider;
    this.llPosterCode = llPosterCode;
    this.llPosterContent = llPosterContent;
    this.rlPoster = rlPoster;
    this.rvPosterList = rvPosterList;
    this.tvCancel = tvCancel;
    this.tvFrom = tvFrom;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderName = tvOrderName;
    this.tvSave = tvSave;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSGeneratePosterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSGeneratePosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies the root's layout params, and
    // the root is added by hand below, so bind receives the inflated root rather than the parent
    // that a true flag would make inflate return.
    View root = inflater.inflate(R.layout.fragment_s_generate_poster_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSGeneratePosterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // When every lookup succeeds the method returns from inside this block, so the statements
    // after it run only after a break.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches rootView's descendants and yields null when none has this id.
      // The result is cast to the declared type, so a view of another class under this id fails
      // with ClassCastException.
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // No null check here: a missing iv_back is allowed, and id is simply overwritten by the next
      // lookup.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_poster_bg;
      ImageView ivPosterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterBg == null) {
        break missingId;
      }

      id = R.id.iv_poster_qrcode;
      ImageView ivPosterQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterQrcode == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.ll_poster_code;
      LinearLayout llPosterCode = ViewBindings.findChildViewById(rootView, id);
      if (llPosterCode == null) {
        break missingId;
      }

      id = R.id.ll_poster_content;
      LinearLayout llPosterContent = ViewBindings.findChildViewById(rootView, id);
      if (llPosterContent == null) {
        break missingId;
      }

      id = R.id.rl_poster;
      RelativeLayout rlPoster = ViewBindings.findChildViewById(rootView, id);
      if (rlPoster == null) {
        break missingId;
      }

      id = R.id.rv_poster_list;
      RecyclerView rvPosterList = ViewBindings.findChildViewById(rootView, id);
      if (rvPosterList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Also optional; whatever is found, possibly null, goes straight to the constructor.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen required views were found. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentSGeneratePosterDialogBinding((LinearLayout) rootView, ivAvatar, ivBack,
          ivPosterBg, ivPosterQrcode, llDivider, llPosterCode, llPosterContent, rlPoster,
          rvPosterList, tvCancel, tvFrom, tvOrderDesc, tvOrderName, tvSave, tvUserName);
    }
    // id still holds the last id tried, which is the missing one. For example, if iv_poster_qrcode
    // is absent, the lookups stop there and getResourceName gives its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
