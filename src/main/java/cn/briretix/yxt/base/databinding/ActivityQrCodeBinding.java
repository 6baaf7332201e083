/*
 * Binds the activity_qr_code layout. Its ConstraintLayout root holds two ImageViews, three
 * TextViews, a plain View and a ZXingView from the bingoogolapple qrcode library. All seven
 * children are required. bind checks them in field order and throws a NullPointerException naming
 * the first id it cannot find, so no instance ever has a null field.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.briretix.yxt.base.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivPictures;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vCenter;

  @NonNull
  public final ZXingView zv;

  /**
   * Only bind calls this, once all seven lookups have returned non-null views.
   */
  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancle,
      @NonNull ImageView ivPictures, @NonNull TextView tvHint, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View vCenter, @NonNull ZXingView zv) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.ivPictures = ivPictures;
    this.tvHint = tvHint;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vCenter = vCenter;
    this.zv = zv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it shapes the layout params. Attaching happens only through the
    // explicit addView, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id set to the view that was not
    // found. For example, if tv_hint is absent, both ImageViews have already been found, and the
    // message names tv_hint.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_pictures;
      ImageView ivPictures = ViewBindings.findChildViewById(rootView, id);
      if (ivPictures == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.zv;
      ZXingView zv = ViewBindings.findChildViewById(rootView, id);
      if (zv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityQrCodeBinding((ConstraintLayout) rootView, ivCancle, ivPictures, tvHint,
          tvTips, tvTitle, vCenter, zv);
    }
    // The message is built only on the failure path, so getResourceName is not called when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
