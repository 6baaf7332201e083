/*
 * Binds the item_teacher_phone_liveclass_list layout, whose root is a YcCardView, to typed fields.
 * Callers inflate through an inflate overload or pass an existing root to bind. bind then looks up
 * eight child ids in order and returns an instance only when all are present; otherwise it throws
 * a NullPointerException naming the first missing one. cdContainer refers to the root card itself,
 * so it and getRoot return the same object.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.zyp.cardview.YcCardView;

public final class ItemTeacherPhoneLiveclassListBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final YcCardView cdContainer;

  @NonNull
  public final ImageView imgvClassState;

  @NonNull
  public final LinearLayout llClassState;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvEnterClass;

  @NonNull
  public final TextView tvTimeStarted;

  @NonNull
  public final TextView txtClassState;

  /**
   * Private so that only bind builds instances, after every required view was found.
   */
  private ItemTeacherPhoneLiveclassListBinding(@NonNull YcCardView rootView,
      @NonNull YcCardView cdContainer, @NonNull ImageView imgvClassState,
      @NonNull LinearLayout llClassState, @NonNull ImageView moreImage,
      @NonNull TextView tvClassName, @NonNull TextView tvClassTime, @NonNull TextView tvEnterClass,
      @NonNull TextView tvTimeStarted, @NonNull TextView txtClassState) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.imgvClassState = imgvClassState;
    this.llClassState = llClassState;
    this.moreImage = moreImage;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvEnterClass = tvEnterClass;
    this.tvTimeStarted = tvTimeStarted;
    this.txtClassState = txtClassState;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPhoneLiveclassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPhoneLiveclassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the card root itself; the manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_teacher_phone_liveclass_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPhoneLiveclassListBinding bind(@NonNull View rootView) {
    // Set before each child lookup, so after a failed lookup it names the view that was missing.
    int id;
    missingId: {
      // This cast runs before any id is set or checked, so a root that is not a YcCardView fails
      // with ClassCastException before any lookup. cdContainer cannot be null because it is the
      // root.
      YcCardView cdContainer = (YcCardView) rootView;

      id = R.id.imgvClassState;
      ImageView imgvClassState = ViewBindings.findChildViewById(rootView, id);
      if (imgvClassState == null) {
        break missingId;
      }

      id = R.id.llClassState;
      LinearLayout llClassState = ViewBindings.findChildViewById(rootView, id);
      if (llClassState == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTime;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tvEnterClass;
      TextView tvEnterClass = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterClass == null) {
        break missingId;
      }

      id = R.id.tvTimeStarted;
      TextView tvTimeStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStarted == null) {
        break missingId;
      }

      id = R.id.txtClassState;
      TextView txtClassState = ViewBindings.findChildViewById(rootView, id);
      if (txtClassState == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root is cast again here, but it is the
      // same object as cdContainer.
      return new ItemTeacherPhoneLiveclassListBinding((YcCardView) rootView, cdContainer,
          imgvClassState, llClassState, moreImage, tvClassName, tvClassTime, tvEnterClass,
          tvTimeStarted, txtClassState);
    }
    // For example, if more_image is absent, the message ends in ":id/more_image" and the later
    // lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
