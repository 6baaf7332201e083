/*
 * Holds typed references to the views of the recycleview_item_history_layout layout so that
 * callers never look them up by id themselves. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up twenty-one required child views by id in a fixed order,
 * then hands them and the root to the private constructor. If any lookup returns null, bind throws
 * before any object exists, so every public field of a returned instance is non-null. The root
 * must be a RelativeLayout, because bind casts it to one.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Every field is final and set once in the constructor, so one binding stays tied to the single
 * view tree it was built from.
 */
public final class RecycleviewItemHistoryLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewHistory;

  @NonNull
  public final TextView dateDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView expireIcon;

  @NonNull
  public final FrameLayout flCoverHistory;

  @NonNull
  public final ImageView imageCollection;

  @NonNull
  public final ImageView imageCoverHistory;

  @NonNull
  public final LinearLayout llHistoryDuration;

  @NonNull
  public final LinearLayout llHistoryPhoneWatchTimes;

  @NonNull
  public final LinearLayout llHistoryValidTime;

  @NonNull
  public final LinearLayout llValidTimeAndWatchTimes;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView textviewTitleRecord;

  @NonNull
  public final TextView tvHistoryDuration;

  @NonNull
  public final TextView tvHistoryPhoneWatchTimes;

  @NonNull
  public final TextView tvHistoryValidTime;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all null
   * checks pass; the constructor itself only stores its arguments.
   */
  private RecycleviewItemHistoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewHistory, @NonNull TextView dateDivider, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull ImageView expireIcon,
      @NonNull FrameLayout flCoverHistory, @NonNull ImageView imageCollection,
      @NonNull ImageView imageCoverHistory, @NonNull LinearLayout llHistoryDuration,
      @NonNull LinearLayout llHistoryPhoneWatchTimes, @NonNull LinearLayout llHistoryValidTime,
      @NonNull LinearLayout llValidTimeAndWatchTimes, @NonNull ImageView moreImage,
      @NonNull ProgressBar pbWatchProgress, @NonNull RelativeLayout rl2,
      @NonNull TextView textviewTitleRecord, @NonNull TextView tvHistoryDuration,
      @NonNull TextView tvHistoryPhoneWatchTimes, @NonNull TextView tvHistoryValidTime,
      @NonNull TextView tvTeacherName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardviewHistory = cardviewHistory;
    this.dateDivider = dateDivider;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.expireIcon = expireIcon;
    this.flCoverHistory = flCoverHistory;
    this.imageCollection = imageCollection;
    this.imageCoverHistory = imageCoverHistory;
    this.llHistoryDuration = llHistoryDuration;
    this.llHistoryPhoneWatchTimes = llHistoryPhoneWatchTimes;
    this.llHistoryValidTime = llHistoryValidTime;
    this.llValidTimeAndWatchTimes = llValidTimeAndWatchTimes;
    this.moreImage = moreImage;
    this.pbWatchProgress = pbWatchProgress;
    this.rl2 = rl2;
    this.textviewTitleRecord = textviewTitleRecord;
    this.tvHistoryDuration = tvHistoryDuration;
    this.tvHistoryPhoneWatchTimes = tvHistoryPhoneWatchTimes;
    this.tvHistoryValidTime = tvHistoryValidTime;
    this.tvTeacherName = tvTeacherName;
    this.tvType = tvType;
  }

  /**
   * Returns the same view that bind received, already typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs; parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.recycleview_item_history_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a failed lookup breaks straight to the throw below and skips the return. id
    // is set before each lookup, so after a break it holds the id that was just tried.
    missingId: {
      id = R.id.cardview_history;
      // findChildViewById returns a generic type that is cast on assignment. A view of another
      // class under this id therefore fails with a ClassCastException, not with null.
      CardView cardviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHistory == null) {
        break missingId;
      }

      // For example, if cardview_history was found but date_divider is not, id still equals
      // R.id.date_divider when the break happens, so the error names date_divider.
      id = R.id.date_divider;
      TextView dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.expire_icon;
      ImageView expireIcon = ViewBindings.findChildViewById(rootView, id);
      if (expireIcon == null) {
        break missingId;
      }

      id = R.id.fl_cover_history;
      FrameLayout flCoverHistory = ViewBindings.findChildViewById(rootView, id);
      if (flCoverHistory == null) {
        break missingId;
      }

      id = R.id.image_collection;
      ImageView imageCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageCollection == null) {
        break missingId;
      }

      id = R.id.image_cover_history;
      ImageView imageCoverHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_duration;
      LinearLayout llHistoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryDuration == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are missing:
      // only the first absent one is named.
      id = R.id.ll_history_phone_watch_times;
      LinearLayout llHistoryPhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryPhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.ll_history_valid_time;
      LinearLayout llHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.ll_valid_time_and_watch_times;
      LinearLayout llValidTimeAndWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llValidTimeAndWatchTimes == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.textview_title_record;
      TextView textviewTitleRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleRecord == null) {
        break missingId;
      }

      id = R.id.tv_history_duration;
      TextView tvHistoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDuration == null) {
        break missingId;
      }

      id = R.id.tv_history_phone_watch_times;
      TextView tvHistoryPhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.tv_history_valid_time;
      TextView tvHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // This is the last required lookup. Control reaches the return only when all twenty-one
      // lookups succeeded.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new RecycleviewItemHistoryLayoutBinding((RelativeLayout) rootView, cardviewHistory,
          dateDivider, divider, dividerBottom, expireIcon, flCoverHistory, imageCollection,
          imageCoverHistory, llHistoryDuration, llHistoryPhoneWatchTimes, llHistoryValidTime,
          llValidTimeAndWatchTimes, moreImage, pbWatchProgress, rl2, textviewTitleRecord,
          tvHistoryDuration, tvHistoryPhoneWatchTimes, tvHistoryValidTime, tvTeacherName, tvType);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view surfaces as this exception, so a layout that lacks
    // an id fails at inflate or bind time instead of later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
