/*
 * Binds the fragment_course_consultant layout, rooted at a LinearLayout, to nine view fields, of
 * which four must exist and five are optional. bind mixes checked and unchecked lookups in one
 * pass. A missing required id ends binding with a NullPointerException naming that id, while a
 * missing optional id leaves its field null. Callers therefore null-check the @Nullable fields
 * before touching them.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentCourseConsultantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backRl comes from the id back_rl and is required; rlBack comes from a different id and may be
   * null.
   */
  @NonNull
  public final RelativeLayout backRl;

  /**
   * Null whenever bt_back is absent from the inflated layout.
   */
  @Nullable
  public final ImageView btBack;

  @Nullable
  public final ImageView image;

  @NonNull
  public final ImageView qrCode;

  @Nullable
  public final RelativeLayout rlBack;

  @Nullable
  public final RelativeLayout rlTop;

  /**
   * Required; bind stops with an error if save_qr_code is missing, or fails at the cast if that
   * view is not a Button.
   */
  @NonNull
  public final Button saveQrCode;

  @NonNull
  public final TextView subtitle;

  @Nullable
  public final TextView title;

  private FragmentCourseConsultantBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backRl, @Nullable ImageView btBack, @Nullable ImageView image,
      @NonNull ImageView qrCode, @Nullable RelativeLayout rlBack, @Nullable RelativeLayout rlTop,
      @NonNull Button saveQrCode, @NonNull TextView subtitle, @Nullable TextView title) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.btBack = btBack;
    this.image = image;
    this.qrCode = qrCode;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.saveQrCode = saveQrCode;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own LinearLayout root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_course_consultant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseConsultantBinding bind(@NonNull View rootView) {
    // btBack, image, rlBack, rlTop and title may be absent; the other views are required.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.bt_back;
      // Unchecked lookup: id moves on to image and then qr_code before the next possible break, so
      // an optional id is never the one reported.
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      // If back_rl exists but qr_code does not, the break leaves id at qr_code even though bt_back
      // and image were also looked up.
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.save_qr_code;
      Button saveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the last lookup and has no check, so reaching this point always builds the
      // binding.
      TextView title = ViewBindings.findChildViewById(rootView, id);

      return new FragmentCourseConsultantBinding((LinearLayout) rootView, backRl, btBack, image,
          qrCode, rlBack, rlTop, saveQrCode, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
