/*
 * Wraps the schedule_fragment_layout view tree and gives typed access to six required views below
 * its RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up each child
 * in declaration order and throws on the first one that is absent, naming its id. A returned
 * binding therefore never carries a null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CustomCalendar;

public final class ScheduleFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCalendar;

  /**
   * A view with this id that is not a CustomCalendar makes bind fail with a ClassCastException on
   * assignment.
   */
  @NonNull
  public final CustomCalendar myCalendar;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null.
   */
  private ScheduleFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardCalendar, @NonNull CustomCalendar myCalendar,
      @NonNull ImageView noDataImage, @NonNull RelativeLayout noDataRl,
      @NonNull TextView noDataTv, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.cardCalendar = cardCalendar;
    this.myCalendar = myCalendar;
    this.noDataImage = noDataImage;
    this.noDataRl = noDataRl;
    this.noDataTv = noDataTv;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than parent, while parent still
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.schedule_fragment_layout, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw; id then holds the id of the lookup that failed.
    missingId: {
      id = R.id.card_calendar;
      CardView cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.my_calendar;
      CustomCalendar myCalendar = ViewBindings.findChildViewById(rootView, id);
      if (myCalendar == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_rl;
      RelativeLayout noDataRl = ViewBindings.findChildViewById(rootView, id);
      if (noDataRl == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      // If only this lookup fails, id equals R.id.recycleView, so that name appears in the error.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout.
      return new ScheduleFragmentLayoutBinding((RelativeLayout) rootView, cardCalendar, myCalendar,
          noDataImage, noDataRl, noDataTv, recycleView);
    }
    // Resolves the failing id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
