/*
 * Binds the fragment_pad_verify_phone_number layout, whose root is a RelativeLayout, to eleven
 * typed child fields: an area code label, phone and code inputs, an image, several containers and
 * three text views. inflate builds the view tree and calls bind. bind looks up every child by id
 * in a fixed order and builds the binding only when all of them are present; otherwise it throws,
 * naming the first id that is absent.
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

public final class FragmentPadVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as LinearLayout, unlike the RelativeLayout containers around it. The layout element must
   * match this type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPhoneContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvObtainCode;

  @NonNull
  public final TextView tvTitle;

  private FragmentPadVerifyPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaCodeText, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView image, @NonNull RelativeLayout rlBack, @NonNull LinearLayout rlPhone,
      @NonNull RelativeLayout rlPhoneContainer, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvNext, @NonNull TextView tvObtainCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaCodeText = areaCodeText;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.image = image;
    this.rlBack = rlBack;
    this.rlPhone = rlPhone;
    this.rlPhoneContainer = rlPhoneContainer;
    this.rlTop = rlTop;
    this.tvNext = tvNext;
    this.tvObtainCode = tvObtainCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so bind receives the same root either
    // way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pad_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with areaCodeText, and each assigns id first so that a
    // break leaves id at the failing view. For example, if etPhone is absent, areaCodeText and
    // etCode succeed, id becomes R.id.etPhone, and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.areaCodeText;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      LinearLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlPhoneContainer;
      RelativeLayout rlPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneContainer == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvObtainCode;
      TextView tvObtainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, even if it contains every id.
      return new FragmentPadVerifyPhoneNumberBinding((RelativeLayout) rootView, areaCodeText,
          etCode, etPhone, image, rlBack, rlPhone, rlPhoneContainer, rlTop, tvNext, tvObtainCode,
          tvTitle);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
