/*
 * Binds the children of the pad_modify_phone resource to typed final fields: two EditText inputs,
 * the area-code row and text, an image, and the header layouts and TextViews. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves eleven child IDs in field order
 * and either returns the filled binding or throws a NullPointerException naming the first absent
 * ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class PadModifyPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field duplicates it, so the root LinearLayout is reached only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCodeRoot;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvObtainCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument against null.
   */
  private PadModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCodeRoot, @NonNull TextView areaCodeText, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView image, @NonNull RelativeLayout rlBack,
      @NonNull LinearLayout rlPhone, @NonNull RelativeLayout rlTop, @NonNull TextView tvOK,
      @NonNull TextView tvObtainCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaCodeRoot = areaCodeRoot;
    this.areaCodeText = areaCodeText;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.image = image;
    this.rlBack = rlBack;
    this.rlPhone = rlPhone;
    this.rlTop = rlTop;
    this.tvOK = tvOK;
    this.tvObtainCode = tvObtainCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while leaving the
    // add to the explicit step below. attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.pad_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadModifyPhoneBinding bind(@NonNull View rootView) {
    // Set to the first ID whose lookup fails. Code after the labeled block runs only through a
    // break, so id is always assigned there.
    int id;
    missingId: {
      // Lookup order decides which ID the error names when several are absent. With both
      // area_code_root and tvOK missing, only area_code_root is reported.
      LinearLayout areaCodeRoot = ViewBindings.findChildViewById(rootView, R.id.area_code_root);
      if (areaCodeRoot == null) {
        id = R.id.area_code_root;
        break missingId;
      }

      TextView areaCodeText = ViewBindings.findChildViewById(rootView, R.id.area_code_text);
      if (areaCodeText == null) {
        id = R.id.area_code_text;
        break missingId;
      }

      EditText etCode = ViewBindings.findChildViewById(rootView, R.id.etCode);
      if (etCode == null) {
        id = R.id.etCode;
        break missingId;
      }

      EditText etPhone = ViewBindings.findChildViewById(rootView, R.id.etPhone);
      if (etPhone == null) {
        id = R.id.etPhone;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, R.id.rlBack);
      if (rlBack == null) {
        id = R.id.rlBack;
        break missingId;
      }

      LinearLayout rlPhone = ViewBindings.findChildViewById(rootView, R.id.rlPhone);
      if (rlPhone == null) {
        id = R.id.rlPhone;
        break missingId;
      }

      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rlTop);
      if (rlTop == null) {
        id = R.id.rlTop;
        break missingId;
      }

      TextView tvOK = ViewBindings.findChildViewById(rootView, R.id.tvOK);
      if (tvOK == null) {
        id = R.id.tvOK;
        break missingId;
      }

      TextView tvObtainCode = ViewBindings.findChildViewById(rootView, R.id.tvObtainCode);
      if (tvObtainCode == null) {
        id = R.id.tvObtainCode;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // The cast to LinearLayout runs only after all eleven lookups succeed. A root of another
      // type therefore fails with ClassCastException, not the missing-view error.
      return new PadModifyPhoneBinding((LinearLayout) rootView, areaCodeRoot, areaCodeText, etCode,
          etPhone, image, rlBack, rlPhone, rlTop, tvOK, tvObtainCode, tvTitle);
    }
    // Turns the integer ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
