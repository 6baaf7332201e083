/*
 * Holds typed references to the views of the item_my_collection layout, whose root is a CardView.
 * Both inflate overloads end in bind, and callers can also pass an existing view to bind directly.
 * bind looks up thirteen child views by id and hands them, with the root, to the private
 * constructor. Every field is final and set only there, so a binding always matches the view tree
 * it was built from. If any required child is absent, bind throws and no partly filled binding is
 * returned.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.SlidingMenu;

public final class ItemMyCollectionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the accessor the ViewBinding interface defines.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView expireIcon;

  @NonNull
  public final LinearLayout llCollectionDurationValidTimes;

  @NonNull
  public final RelativeLayout rlClassLabel;

  @NonNull
  public final RelativeLayout rlMenu;

  /**
   * Typed as the app's SlidingMenu, so the view under R.id.slidingMenu must be that class; a view
   * of another class fails with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SlidingMenu slidingMenu;

  @NonNull
  public final TextView tvClassLabel;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCollectionClassDuration;

  @NonNull
  public final TextView tvCollectionClassValidTime;

  @NonNull
  public final TextView tvCollectionClassWatchTimes;

  @NonNull
  public final View viewCollectionVerticalStick1;

  @NonNull
  public final View viewCollectionVerticalStick2;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemMyCollectionBinding(@NonNull CardView rootView, @NonNull RelativeLayout content,
      @NonNull ImageView expireIcon, @NonNull LinearLayout llCollectionDurationValidTimes,
      @NonNull RelativeLayout rlClassLabel, @NonNull RelativeLayout rlMenu,
      @NonNull SlidingMenu slidingMenu, @NonNull TextView tvClassLabel,
      @NonNull TextView tvClassName, @NonNull TextView tvCollectionClassDuration,
      @NonNull TextView tvCollectionClassValidTime, @NonNull TextView tvCollectionClassWatchTimes,
      @NonNull View viewCollectionVerticalStick1, @NonNull View viewCollectionVerticalStick2) {
    this.rootView = rootView;
    this.content = content;
    this.expireIcon = expireIcon;
    this.llCollectionDurationValidTimes = llCollectionDurationValidTimes;
    this.rlClassLabel = rlClassLabel;
    this.rlMenu = rlMenu;
    this.slidingMenu = slidingMenu;
    this.tvClassLabel = tvClassLabel;
    this.tvClassName = tvClassName;
    this.tvCollectionClassDuration = tvCollectionClassDuration;
    this.tvCollectionClassValidTime = tvCollectionClassValidTime;
    this.tvCollectionClassWatchTimes = tvCollectionClassWatchTimes;
    this.viewCollectionVerticalStick1 = viewCollectionVerticalStick1;
    this.viewCollectionVerticalStick2 = viewCollectionVerticalStick2;
  }

  /**
   * Returns the CardView that bind received, the view a caller adds to a container or list.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params from; suited when the caller attaches the view itself later.
   */
  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so inflate returns the card rather than the parent.
    View root = inflater.inflate(R.layout.item_my_collection, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a CardView with all thirteen ids
   * among its descendants.
   */
  @NonNull
  public static ItemMyCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Breaking out of this labeled block skips the return and falls to the error path; for
    // example, if content is found but expire_icon is not, id still equals R.id.expire_icon when
    // the block exits.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.expire_icon;
      ImageView expireIcon = ViewBindings.findChildViewById(rootView, id);
      if (expireIcon == null) {
        break missingId;
      }

      id = R.id.ll_collection_duration_valid_times;
      LinearLayout llCollectionDurationValidTimes = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionDurationValidTimes == null) {
        break missingId;
      }

      id = R.id.rl_class_label;
      RelativeLayout rlClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlClassLabel == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.slidingMenu;
      SlidingMenu slidingMenu = ViewBindings.findChildViewById(rootView, id);
      if (slidingMenu == null) {
        break missingId;
      }

      id = R.id.tv_class_label;
      TextView tvClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_collection_class_duration;
      TextView tvCollectionClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionClassDuration == null) {
        break missingId;
      }

      id = R.id.tv_collection_class_valid_time;
      TextView tvCollectionClassValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionClassValidTime == null) {
        break missingId;
      }

      id = R.id.tv_collection_class_watch_times;
      TextView tvCollectionClassWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionClassWatchTimes == null) {
        break missingId;
      }

      id = R.id.view_collection_vertical_stick1;
      View viewCollectionVerticalStick1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionVerticalStick1 == null) {
        break missingId;
      }

      id = R.id.view_collection_vertical_stick2;
      View viewCollectionVerticalStick2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionVerticalStick2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a CardView fails
      // here with a ClassCastException instead of the missing-view error.
      return new ItemMyCollectionBinding((CardView) rootView, content, expireIcon,
          llCollectionDurationValidTimes, rlClassLabel, rlMenu, slidingMenu, tvClassLabel,
          tvClassName, tvCollectionClassDuration, tvCollectionClassValidTime,
          tvCollectionClassWatchTimes, viewCollectionVerticalStick1, viewCollectionVerticalStick2);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the example above
    // yields a name ending in id/expire_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though nothing was dereferenced, and it is the error
    // callers see from bind for an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
