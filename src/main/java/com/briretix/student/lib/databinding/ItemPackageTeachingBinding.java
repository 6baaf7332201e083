/*
 * Gives typed access to the views of the item_package_teaching layout, whose root is a CardView.
 * The layout holds four LinearLayout rows, five text views and a divider view. Either inflate
 * overload calls bind, which looks up ten ids in a fixed order. bind returns a holder only when
 * all ten are present and otherwise throws, naming the first one missing. Callers therefore get
 * either a complete set of non-null fields or an exception, never a partly bound item.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemPackageTeachingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llCourseware;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvCourseware;

  @NonNull
  public final TextView tvLiveNum;

  @NonNull
  public final TextView tvNoteNum;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvVideoNum;

  @NonNull
  public final View vDivier;

  private ItemPackageTeachingBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llCourseware, @NonNull LinearLayout llLive, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llVideo, @NonNull TextView tvCourseware, @NonNull TextView tvLiveNum,
      @NonNull TextView tvNoteNum, @NonNull TextView tvPackageName, @NonNull TextView tvVideoNum,
      @NonNull View vDivier) {
    this.rootView = rootView;
    this.llCourseware = llCourseware;
    this.llLive = llLive;
    this.llNote = llNote;
    this.llVideo = llVideo;
    this.tvCourseware = tvCourseware;
    this.tvLiveNum = tvLiveNum;
    this.tvNoteNum = tvNoteNum;
    this.tvPackageName = tvPackageName;
    this.tvVideoNum = tvVideoNum;
    this.vDivier = vDivier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageTeachingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageTeachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach set to false gives the root layout params from that parent.
    // The addView below then attaches it, so a null parent together with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_package_teaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageTeachingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_courseware;
      LinearLayout llCourseware = ViewBindings.findChildViewById(rootView, id);
      if (llCourseware == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tv_courseware;
      TextView tvCourseware = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseware == null) {
        break missingId;
      }

      id = R.id.tv_live_num;
      TextView tvLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNum == null) {
        break missingId;
      }

      // This id mixes case, unlike its neighbours, and must match the layout exactly or bind
      // throws here.
      id = R.id.tv_noteNum;
      TextView tvNoteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteNum == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // Last lookup. Only once it succeeds is the root cast to CardView.
      id = R.id.v_divier;
      View vDivier = ViewBindings.findChildViewById(rootView, id);
      if (vDivier == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a missing id is reported before a root of the wrong
      // type would raise a ClassCastException.
      return new ItemPackageTeachingBinding((CardView) rootView, llCourseware, llLive, llNote,
          llVideo, tvCourseware, tvLiveNum, tvNoteNum, tvPackageName, tvVideoNum, vDivier);
    }
    // For example, if ll_live and tv_video_num are both absent, the message names only ll_live,
    // because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
