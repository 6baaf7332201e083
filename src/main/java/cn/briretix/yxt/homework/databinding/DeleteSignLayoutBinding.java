/*
 * Binds the delete_sign_layout layout to six typed child views under a RelativeLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind resolves the children in the
 * order box, hookmark_box, image_sign, inquire, seal_image, sign_right_layout and stops at the
 * first one that is absent. Only a complete set reaches the private constructor, so every public
 * field is non-null once an instance exists.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class DeleteSignLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView box;

  /**
   * The only RelativeLayout child bound here; apart from signRightLayout, the other fields are
   * ImageViews.
   */
  @NonNull
  public final RelativeLayout hookmarkBox;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final ImageView inquire;

  @NonNull
  public final ImageView sealImage;

  @NonNull
  public final LinearLayout signRightLayout;

  private DeleteSignLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView box,
      @NonNull RelativeLayout hookmarkBox, @NonNull ImageView imageSign,
      @NonNull ImageView inquire, @NonNull ImageView sealImage,
      @NonNull LinearLayout signRightLayout) {
    this.rootView = rootView;
    this.box = box;
    this.hookmarkBox = hookmarkBox;
    this.imageSign = imageSign;
    this.inquire = inquire;
    this.sealImage = sealImage;
    this.signRightLayout = signRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent true must pass a non-null parent, since addView is called on
   * it directly.
   */
  @NonNull
  public static DeleteSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if a layout variant lacks inquire, then box, hookmark_box and image_sign are found,
   * id is set to R.id.inquire, the block is left, and the exception message carries that id's
   * resource name.
   */
  @NonNull
  public static DeleteSignLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.hookmark_box;
      RelativeLayout hookmarkBox = ViewBindings.findChildViewById(rootView, id);
      if (hookmarkBox == null) {
        break missingId;
      }

      id = R.id.image_sign;
      ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
      if (imageSign == null) {
        break missingId;
      }

      id = R.id.inquire;
      ImageView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.seal_image;
      ImageView sealImage = ViewBindings.findChildViewById(rootView, id);
      if (sealImage == null) {
        break missingId;
      }

      id = R.id.sign_right_layout;
      LinearLayout signRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (signRightLayout == null) {
        break missingId;
      }

      // The cast assumes the root element of delete_sign_layout is a RelativeLayout; any other
      // root class throws ClassCastException here, after every child was found.
      return new DeleteSignLayoutBinding((RelativeLayout) rootView, box, hookmarkBox, imageSign,
          inquire, sealImage, signRightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
