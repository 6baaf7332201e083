/*
 * Gives typed access to the fragment_teacher_liverecord_phone layout: back and more icons, two
 * switchable sections with text labels, tab views, a red point view and a live content container.
 * bind resolves eleven required children, always in the order the fields are declared. It returns
 * a binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing ID. The layout's IDs mix snake_case and camelCase, and each lookup uses the R.id field
 * exactly as spelled. The root must be a RelativeLayout for the final cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentTeacherLiverecordPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as a plain View, so only View methods such as visibility and background are available
   * on it without a cast; recordTab and redPoint are typed the same way.
   */
  @NonNull
  public final View liveclassTab;

  @NonNull
  public final LinearLayout llLiveClass;

  @NonNull
  public final LinearLayout llRecordClass;

  @NonNull
  public final View recordTab;

  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout rlContainerLive;

  /**
   * Holds the container for the llLiveClass and llRecordClass sections; its type is fixed to
   * RelativeLayout by the cast in bind.
   */
  @NonNull
  public final RelativeLayout rlLiveAndRecordSwitch;

  @NonNull
  public final TextView tvLiveClass;

  @NonNull
  public final TextView tvRecordClass;

  private FragmentTeacherLiverecordPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull View liveclassTab,
      @NonNull LinearLayout llLiveClass, @NonNull LinearLayout llRecordClass,
      @NonNull View recordTab, @NonNull View redPoint, @NonNull RelativeLayout rlContainerLive,
      @NonNull RelativeLayout rlLiveAndRecordSwitch, @NonNull TextView tvLiveClass,
      @NonNull TextView tvRecordClass) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.liveclassTab = liveclassTab;
    this.llLiveClass = llLiveClass;
    this.llRecordClass = llRecordClass;
    this.recordTab = recordTab;
    this.redPoint = redPoint;
    this.rlContainerLive = rlContainerLive;
    this.rlLiveAndRecordSwitch = rlLiveAndRecordSwitch;
    this.tvLiveClass = tvLiveClass;
    this.tvRecordClass = tvRecordClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherLiverecordPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned tree is detached and its root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherLiverecordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException, so callers asking to attach must pass a parent.
    View root = inflater.inflate(R.layout.fragment_teacher_liverecord_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherLiverecordPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so the error path always reports the ID of the failed
    // step; for example, if ivMore is missing, the message reads Missing required view with ID:
    // followed by the package:id/ivMore resource name, and the nine later lookups are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // camelCase resource IDs like this one are reached through R.id under the same spelling, so
      // renaming the XML ID means changing both the id assignment and the lookup.
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.liveclass_tab;
      View liveclassTab = ViewBindings.findChildViewById(rootView, R.id.liveclass_tab);
      if (liveclassTab == null) {
        break missingId;
      }

      id = R.id.llLiveClass;
      LinearLayout llLiveClass = ViewBindings.findChildViewById(rootView, R.id.llLiveClass);
      if (llLiveClass == null) {
        break missingId;
      }

      id = R.id.llRecordClass;
      LinearLayout llRecordClass = ViewBindings.findChildViewById(rootView, R.id.llRecordClass);
      if (llRecordClass == null) {
        break missingId;
      }

      id = R.id.record_tab;
      View recordTab = ViewBindings.findChildViewById(rootView, R.id.record_tab);
      if (recordTab == null) {
        break missingId;
      }

      // If red_point and tvLiveClass are both absent, only red_point is reported, because lookups
      // stop at the first failure.
      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, R.id.red_point);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_container_live;
      RelativeLayout rlContainerLive = ViewBindings.findChildViewById(rootView, R.id.rl_container_live);
      if (rlContainerLive == null) {
        break missingId;
      }

      id = R.id.rlLiveAndRecordSwitch;
      // The generic lookup yields whatever type the assignment asks for; a view with this ID that
      // is not a RelativeLayout fails with ClassCastException rather than the missing-ID message.
      RelativeLayout rlLiveAndRecordSwitch = ViewBindings.findChildViewById(rootView,
          R.id.rlLiveAndRecordSwitch);
      if (rlLiveAndRecordSwitch == null) {
        break missingId;
      }

      id = R.id.tvLiveClass;
      TextView tvLiveClass = ViewBindings.findChildViewById(rootView, R.id.tvLiveClass);
      if (tvLiveClass == null) {
        break missingId;
      }

      id = R.id.tvRecordClass;
      TextView tvRecordClass = ViewBindings.findChildViewById(rootView, R.id.tvRecordClass);
      if (tvRecordClass == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type (three View, two ImageView, two TextView), so a swap would still compile but bind the
      // wrong views.
      return new FragmentTeacherLiverecordPhoneBinding((RelativeLayout) rootView, ivBack, ivMore,
          liveclassTab, llLiveClass, llRecordClass, recordTab, redPoint, rlContainerLive,
          rlLiveAndRecordSwitch, tvLiveClass, tvRecordClass);
    }
    // Runs only after a break; if the ID cannot be resolved to a name, getResourceName throws
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
