/*
 * Binds seal_layout, a LinearLayout root with ten required children: five LinearLayout containers
 * and five ImageViews. Both inflate overloads build the tree and hand it to bind. bind looks up
 * each child by id in a fixed order and throws on the first one missing, naming its id, before any
 * instance is made. A returned binding has every field non-null, and its root is the same view
 * bind was given.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * All fields are final, so a binding refers to one view tree for its whole life.
 */
public final class SealLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout excellentLayout;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final LinearLayout goodLayout;

  @NonNull
  public final ImageView hardImage;

  @NonNull
  public final LinearLayout hardLayout;

  @NonNull
  public final ImageView normalImage;

  @NonNull
  public final LinearLayout notBadLayout;

  @NonNull
  public final ImageView okImage;

  @NonNull
  public final LinearLayout passLayout;

  @NonNull
  public final ImageView perfectImage;

  /**
   * Private, so bind is the only caller, and it runs only after all ten lookups succeed; it only
   * stores its arguments.
   */
  private SealLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout excellentLayout,
      @NonNull ImageView goodImage, @NonNull LinearLayout goodLayout,
      @NonNull ImageView hardImage, @NonNull LinearLayout hardLayout,
      @NonNull ImageView normalImage, @NonNull LinearLayout notBadLayout,
      @NonNull ImageView okImage, @NonNull LinearLayout passLayout,
      @NonNull ImageView perfectImage) {
    this.rootView = rootView;
    this.excellentLayout = excellentLayout;
    this.goodImage = goodImage;
    this.goodLayout = goodLayout;
    this.hardImage = hardImage;
    this.hardLayout = hardLayout;
    this.normalImage = normalImage;
    this.notBadLayout = notBadLayout;
    this.okImage = okImage;
    this.passLayout = passLayout;
    this.perfectImage = perfectImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent, which bind needs, while parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.seal_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out past the return, and id then holds the id that
    // was just tried.
    missingId: {
      id = R.id.excellent_layout;
      LinearLayout excellentLayout = ViewBindings.findChildViewById(rootView, id);
      if (excellentLayout == null) {
        break missingId;
      }

      // For example, if excellent_layout is found but good_image is not, id is R.id.good_image at
      // the break, so the error names good_image.
      id = R.id.good_image;
      ImageView goodImage = ViewBindings.findChildViewById(rootView, id);
      if (goodImage == null) {
        break missingId;
      }

      id = R.id.good_layout;
      LinearLayout goodLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodLayout == null) {
        break missingId;
      }

      id = R.id.hard_image;
      ImageView hardImage = ViewBindings.findChildViewById(rootView, id);
      if (hardImage == null) {
        break missingId;
      }

      id = R.id.hard_layout;
      LinearLayout hardLayout = ViewBindings.findChildViewById(rootView, id);
      if (hardLayout == null) {
        break missingId;
      }

      id = R.id.normal_image;
      ImageView normalImage = ViewBindings.findChildViewById(rootView, id);
      if (normalImage == null) {
        break missingId;
      }

      id = R.id.not_bad_layout;
      // A view with this id that is not a LinearLayout fails with a ClassCastException on
      // assignment rather than returning null.
      LinearLayout notBadLayout = ViewBindings.findChildViewById(rootView, id);
      if (notBadLayout == null) {
        break missingId;
      }

      id = R.id.ok_image;
      ImageView okImage = ViewBindings.findChildViewById(rootView, id);
      if (okImage == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      LinearLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      // The last required lookup; only when all ten succeed does control reach the return.
      id = R.id.perfect_image;
      ImageView perfectImage = ViewBindings.findChildViewById(rootView, id);
      if (perfectImage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new SealLayoutBinding((LinearLayout) rootView, excellentLayout, goodImage, goodLayout,
          hardImage, hardLayout, normalImage, notBadLayout, okImage, passLayout, perfectImage);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view shows up here at bind time instead of later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
