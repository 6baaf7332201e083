/*
 * Holds typed references to the views of the fragment_modify_phone layout, so callers reach them
 * without repeated id lookups. Callers either call inflate, which builds the layout from resources
 * and hands its root to bind, or call bind directly on a view tree they already have. bind looks
 * up fourteen child views by id in a fixed order. It calls the private constructor only when every
 * one is present, so every public field is non-null once an instance exists. The root is kept
 * private and exposed through getRoot.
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

public final class FragmentModifyPhoneBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to LinearLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCodeRoot;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlGetSecurityCode;

  @NonNull
  public final RelativeLayout rlSecurityImageCode;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText securityCodeEt;

  @NonNull
  public final TextView securityCodeTv;

  @NonNull
  public final EditText securityImageCodeEt;

  @NonNull
  public final ImageView securityImageIv;

  @NonNull
  public final TextView titleName;

  /**
   * Private so that instances come only from bind, after each argument has passed a null check; it
   * only stores the references and does no lookups of its own.
   */
  private FragmentModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCodeRoot, @NonNull TextView areaCodeText,
      @NonNull ImageView backImage, @NonNull View divideLine, @NonNull ImageView ivClearPhone,
      @NonNull EditText phoneEt, @NonNull RelativeLayout rlGetSecurityCode,
      @NonNull RelativeLayout rlSecurityImageCode, @NonNull TextView save,
      @NonNull EditText securityCodeEt, @NonNull TextView securityCodeTv,
      @NonNull EditText securityImageCodeEt, @NonNull ImageView securityImageIv,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.areaCodeRoot = areaCodeRoot;
    this.areaCodeText = areaCodeText;
    this.backImage = backImage;
    this.divideLine = divideLine;
    this.ivClearPhone = ivClearPhone;
    this.phoneEt = phoneEt;
    this.rlGetSecurityCode = rlGetSecurityCode;
    this.rlSecurityImageCode = rlSecurityImageCode;
    this.save = save;
    this.securityCodeEt = securityCodeEt;
    this.securityCodeTv = securityCodeTv;
    this.securityImageCodeEt = securityImageCodeEt;
    this.securityImageIv = securityImageIv;
    this.titleName = titleName;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to attach to a container
   * or hand back as the content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no container
   * to build layout params from; use the three-argument form when the target container is known.
   */
  @NonNull
  public static FragmentModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater then returns the
    // layout's own root rather than the parent, and bind needs that root; the parent is still
    // passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_modify_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing view tree and inflates nothing, so rootView must already contain the
   * layout's views; on failure it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static FragmentModifyPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, skipping the
    // remaining lookups; e.g. if area_code_root and area_code_text are found but back_image is
    // absent, id is left equal to R.id.back_image and that name is reported.
    missingId: {
      id = R.id.area_code_root;
      LinearLayout areaCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeRoot == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.rl_get_security_code;
      RelativeLayout rlGetSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetSecurityCode == null) {
        break missingId;
      }

      id = R.id.rl_security_image_code;
      RelativeLayout rlSecurityImageCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityImageCode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.security_code_et;
      EditText securityCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEt == null) {
        break missingId;
      }

      id = R.id.security_code_tv;
      TextView securityCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeTv == null) {
        break missingId;
      }

      id = R.id.security_image_code_et;
      EditText securityImageCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (securityImageCodeEt == null) {
        break missingId;
      }

      id = R.id.security_image_iv;
      ImageView securityImageIv = ViewBindings.findChildViewById(rootView, id);
      if (securityImageIv == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new FragmentModifyPhoneBinding((LinearLayout) rootView, areaCodeRoot, areaCodeText,
          backImage, divideLine, ivClearPhone, phoneEt, rlGetSecurityCode, rlSecurityImageCode,
          save, securityCodeEt, securityCodeTv, securityImageCodeEt, securityImageIv, titleName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
