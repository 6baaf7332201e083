/*
 * Gives typed access to the views of the item_recent_browse layout, rooted at a CardView.
 * Inflating through either inflate overload, or passing an existing view straight to bind, both
 * arrive at bind. bind looks up fourteen required children by id and passes them to the private
 * constructor. All fields are final and set once, so each binding stays tied to one view tree. The
 * first absent child stops binding with an exception that names its id.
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

public final class ItemRecentBrowseBinding implements ViewBinding {
  /**
   * The card itself is exposed through getRoot only, as the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView browseTime;

  @NonNull
  public final ImageView expireIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llRecentDurationValidTimes;

  @NonNull
  public final RelativeLayout rlBrowseLabel;

  /**
   * This is the RelativeLayout found under R.id.root inside the card, not the card itself; getRoot
   * returns rootView, which is a different view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvBrowseLabel;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvRecentClassDuration;

  @NonNull
  public final TextView tvRecentClassValidTime;

  @NonNull
  public final TextView tvRecentClassWatchTimes;

  @NonNull
  public final View viewRecentVerticalStick1;

  @NonNull
  public final View viewRecentVerticalStick2;

  /**
   * Only bind calls this, after confirming that each child was found.
   */
  private ItemRecentBrowseBinding(@NonNull CardView rootView, @NonNull TextView browseTime,
      @NonNull ImageView expireIcon, @NonNull LinearLayout ll,
      @NonNull LinearLayout llRecentDurationValidTimes, @NonNull RelativeLayout rlBrowseLabel,
      @NonNull RelativeLayout root, @NonNull TextView tvBrowseLabel,
      @NonNull TextView tvClassName, @NonNull TextView tvInvalid,
      @NonNull TextView tvRecentClassDuration, @NonNull TextView tvRecentClassValidTime,
      @NonNull TextView tvRecentClassWatchTimes, @NonNull View viewRecentVerticalStick1,
      @NonNull View viewRecentVerticalStick2) {
    this.rootView = rootView;
    this.browseTime = browseTime;
    this.expireIcon = expireIcon;
    this.ll = ll;
    this.llRecentDurationValidTimes = llRecentDurationValidTimes;
    this.rlBrowseLabel = rlBrowseLabel;
    this.root = root;
    this.tvBrowseLabel = tvBrowseLabel;
    this.tvClassName = tvClassName;
    this.tvInvalid = tvInvalid;
    this.tvRecentClassDuration = tvRecentClassDuration;
    this.tvRecentClassValidTime = tvRecentClassValidTime;
    this.tvRecentClassWatchTimes = tvRecentClassWatchTimes;
    this.viewRecentVerticalStick1 = viewRecentVerticalStick1;
    this.viewRecentVerticalStick2 = viewRecentVerticalStick2;
  }

  /**
   * Returns the same CardView passed to bind, with whatever parent it was given at inflation.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to turn them into layout
   * params, which fits a caller that attaches the view later.
   */
  @NonNull
  public static ItemRecentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated card and is unrelated to the root field; attachToRoot is
    // false so inflate returns that card, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_recent_browse, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView,
    // and bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any CardView whose descendants carry all fourteen ids below, whether it came from
   * inflate or elsewhere.
   */
  @NonNull
  public static ItemRecentBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out of the block with id left at that lookup; if browse_time and
    // expire_icon are present but ll is missing, id is R.id.ll at the error path.
    missingId: {
      id = R.id.browse_time;
      TextView browseTime = ViewBindings.findChildViewById(rootView, id);
      if (browseTime == null) {
        break missingId;
      }

      id = R.id.expire_icon;
      ImageView expireIcon = ViewBindings.findChildViewById(rootView, id);
      if (expireIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_recent_duration_valid_times;
      LinearLayout llRecentDurationValidTimes = ViewBindings.findChildViewById(rootView, id);
      if (llRecentDurationValidTimes == null) {
        break missingId;
      }

      id = R.id.rl_browse_label;
      RelativeLayout rlBrowseLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlBrowseLabel == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_browse_label;
      TextView tvBrowseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseLabel == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_recent_class_duration;
      TextView tvRecentClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentClassDuration == null) {
        break missingId;
      }

      id = R.id.tv_recent_class_valid_time;
      TextView tvRecentClassValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentClassValidTime == null) {
        break missingId;
      }

      id = R.id.tv_recent_class_watch_times;
      TextView tvRecentClassWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentClassWatchTimes == null) {
        break missingId;
      }

      id = R.id.view_recent_vertical_stick1;
      View viewRecentVerticalStick1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentVerticalStick1 == null) {
        break missingId;
      }

      id = R.id.view_recent_vertical_stick2;
      View viewRecentVerticalStick2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentVerticalStick2 == null) {
        break missingId;
      }

      // The CardView cast runs only after all fourteen lookups succeed, so a root of another class
      // gives a ClassCastException here rather than the missing-view message.
      return new ItemRecentBrowseBinding((CardView) rootView, browseTime, expireIcon, ll,
          llRecentDurationValidTimes, rlBrowseLabel, root, tvBrowseLabel, tvClassName, tvInvalid,
          tvRecentClassDuration, tvRecentClassValidTime, tvRecentClassWatchTimes,
          viewRecentVerticalStick1, viewRecentVerticalStick2);
    }
    // Converts the numeric id to its package:id/entry name, so the message for the example above
    // ends in id/ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, the type callers see from bind for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
