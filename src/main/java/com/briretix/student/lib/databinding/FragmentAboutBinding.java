/*
 * Binds the views of the fragment_about layout while tolerating the absence of some of them. The
 * back button, header, divider, title and back container are optional and may be null. The web
 * container, record-number row and the text views for app name, record number, tip, update, upload
 * and version must be present. bind fills each field in declaration order, skips the missing check
 * for optional ones, and throws naming the first absent required id; the inflate methods build the
 * layout and delegate to bind.
 */
package com.briretix.student.lib.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nullable fields stay null when the layout lacks that id, so callers must check them before
   * use; the NonNull ones are guaranteed by bind.
   */
  @Nullable
  public final ImageView btBack;

  @Nullable
  public final ACommwidgetHeaderLeftbackRightxtBinding commHeader;

  @Nullable
  public final View divider;

  @NonNull
  public final FrameLayout flWeb;

  @Nullable
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout llRecordNum;

  @Nullable
  public final RelativeLayout llTitle;

  @Nullable
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRecordNum;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvVersion;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @Nullable ImageView btBack,
      @Nullable ACommwidgetHeaderLeftbackRightxtBinding commHeader, @Nullable View divider,
      @NonNull FrameLayout flWeb, @Nullable TextView headerTitle, @NonNull LinearLayout llRecordNum,
      @Nullable RelativeLayout llTitle, @Nullable RelativeLayout rlBack, @NonNull TextView tvAppName,
      @NonNull TextView tvRecordNum, @NonNull TextView tvTip, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpload, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.commHeader = commHeader;
    this.divider = divider;
    this.flWeb = flWeb;
    this.headerTitle = headerTitle;
    this.llRecordNum = llRecordNum;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.tvAppName = tvAppName;
    this.tvRecordNum = tvRecordNum;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.tvUpload = tvUpload;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens separately and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // Optional lookups still assign id, but since they never break, a later required failure
      // overwrites it before the message is built.
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      ACommwidgetHeaderLeftbackRightxtBinding binding_commHeader;
      // The nested header binding is created only when its view exists; otherwise the field is
      // null rather than a binding over nothing.
      if (commHeader != null) {
        binding_commHeader = ACommwidgetHeaderLeftbackRightxtBinding.bind(commHeader);
      } else {
        binding_commHeader = null;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      // First required check: a missing fl_web throws even when every optional view before it was
      // found.
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_record_num;
      LinearLayout llRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (llRecordNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // Both ll_title and rlBack are RelativeLayouts; the declared type is what the lookup result
      // is assigned to, so a different view class under that id would throw ClassCastException.
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_record_num;
      TextView tvRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Construction requires the root to be a RelativeLayout; optional arguments may be null
      // here.
      return new FragmentAboutBinding((RelativeLayout) rootView, btBack, binding_commHeader,
          divider, flWeb, headerTitle, llRecordNum, llTitle, rlBack, tvAppName, tvRecordNum, tvTip,
          tvUpdate, tvUpload, tvVersion);
    }
    // Example: with bt_back and tv_app_name both absent, bt_back is skipped without error and id
    // still holds R.id.tv_app_name when the block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
