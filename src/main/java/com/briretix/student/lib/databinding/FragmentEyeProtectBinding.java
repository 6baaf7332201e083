/*
 * Holds typed references to the views of the fragment_eye_protect layout, whose root must be a
 * RelativeLayout: four TextViews, three LinearLayouts, a SeekBar, a Switch and a WheelPicker. The
 * inflate overloads inflate the layout and hand its root to bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves ten required children by ID in a fixed order. It builds
 * the binding only when all are found, so every public field is non-null for the life of the
 * binding.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker;

import com.briretix.student.lib.R;

public final class FragmentEyeProtectBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. The cast in bind means a layout with any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout llLightnessDetail;

  @NonNull
  public final LinearLayout llWheelPicker;

  @NonNull
  public final LinearLayout pickerTitle;

  @NonNull
  public final SeekBar sbLightness;

  @NonNull
  public final TextView sure;

  @NonNull
  public final Switch switchLightness;

  @NonNull
  public final TextView tvSelectedTime;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final WheelPicker wheelPicker;

  private FragmentEyeProtectBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout llLightnessDetail, @NonNull LinearLayout llWheelPicker,
      @NonNull LinearLayout pickerTitle, @NonNull SeekBar sbLightness, @NonNull TextView sure,
      @NonNull Switch switchLightness, @NonNull TextView tvSelectedTime,
      @NonNull TextView tvUseTime, @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.llLightnessDetail = llLightnessDetail;
    this.llWheelPicker = llWheelPicker;
    this.pickerTitle = pickerTitle;
    this.sbLightness = sbLightness;
    this.sure = sure;
    this.switchLightness = switchLightness;
    this.tvSelectedTime = tvSelectedTime;
    this.tvUseTime = tvUseTime;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEyeProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEyeProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the explicit addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eye_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEyeProtectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order listed and stop at the first absent view. Each failure breaks out
    // of this block with id set to that view's ID, skipping the return. For instance, with
    // sb_lightness missing, cancel and the three LinearLayouts are found first, and the exception
    // then names sb_lightness.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ll_lightness_detail;
      LinearLayout llLightnessDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLightnessDetail == null) {
        break missingId;
      }

      id = R.id.ll_wheel_picker;
      LinearLayout llWheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (llWheelPicker == null) {
        break missingId;
      }

      id = R.id.picker_title;
      LinearLayout pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.sb_lightness;
      SeekBar sbLightness = ViewBindings.findChildViewById(rootView, id);
      if (sbLightness == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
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

      id = R.id.wheel_picker;
      // The generic findChildViewById result is cast on assignment, so a view with this ID that is
      // not a WheelPicker fails with a ClassCastException rather than returning null.
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new FragmentEyeProtectBinding((RelativeLayout) rootView, cancel, llLightnessDetail,
          llWheelPicker, pickerTitle, sbLightness, sure, switchLightness, tvSelectedTime, tvUseTime,
          wheelPicker);
    }
    // Converts the numeric ID into its resource name, so the exception message names the layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
