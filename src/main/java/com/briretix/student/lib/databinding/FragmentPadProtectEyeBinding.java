/*
 * Gives typed access to the eight required views of the fragment_pad_protect_eye layout, among
 * them a SeekBar, a Switch and two time TextViews. An inflate overload creates the layout and
 * passes the root to bind, which looks up each child by id in a fixed order and hands them to the
 * private constructor. bind throws on the first missing view, so a binding that is returned has
 * every field set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadProtectEyeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llLightnessDetail;

  /**
   * rlBack and rlTop are both RelativeLayouts here, while other bindings type rlTop as a
   * LinearLayout, because each binding follows its own layout.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SeekBar sbLightness;

  /**
   * Typed as the framework android.widget.Switch, so the view with id switch_lightness must be
   * that class or a subclass for the lookup's cast to pass.
   */
  @NonNull
  public final Switch switchLightness;

  @NonNull
  public final TextView tvSelectedTime;

  @NonNull
  public final TextView tvUseTime;

  /**
   * Invoked only by bind with results that have all passed their null checks.
   */
  private FragmentPadProtectEyeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLightnessDetail, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTop, @NonNull SeekBar sbLightness, @NonNull Switch switchLightness,
      @NonNull TextView tvSelectedTime, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLightnessDetail = llLightnessDetail;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.sbLightness = sbLightness;
    this.switchLightness = switchLightness;
    this.tvSelectedTime = tvSelectedTime;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadProtectEyeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadProtectEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root; attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_pad_protect_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadProtectEyeBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup so that, after a break, it holds the id of the view that
    // was not found.
    int id;
    missingId: {
      // Order of checks: image, ll_lightness_detail, rlBack, rlTop, sb_lightness,
      // switch_lightness, tv_selected_time, tv_use_time; later views are not searched once one is
      // missing.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_lightness_detail;
      LinearLayout llLightnessDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLightnessDetail == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sb_lightness;
      SeekBar sbLightness = ViewBindings.findChildViewById(rootView, id);
      if (sbLightness == null) {
        break missingId;
      }

      id = R.id.switch_lightness;
      Switch switchLightness = ViewBindings.findChildViewById(rootView, id);
      if (switchLightness == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException when the root is not a
      // RelativeLayout.
      return new FragmentPadProtectEyeBinding((RelativeLayout) rootView, image, llLightnessDetail,
          rlBack, rlTop, sbLightness, switchLightness, tvSelectedTime, tvUseTime);
    }
    // E.g. with only tv_use_time absent, seven lookups pass, the last check breaks, and the
    // message carries tv_use_time's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
