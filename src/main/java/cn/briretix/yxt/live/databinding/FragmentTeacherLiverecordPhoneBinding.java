/*
 * Holds typed references to the views of the fragment_teacher_liverecord_phone layout, so callers
 * need no findViewById calls of their own. Both inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up eleven descendants by id in a fixed sequence.
 * It stops at the first id with no view and throws, and otherwise builds an immutable holder.
 * getRoot returns the RelativeLayout the holder was built from.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

/**
 * A view binding class for the layout "R.layout.fragment_teacher_liverecord_phone".
 */
public final class FragmentTeacherLiverecordPhoneBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to RelativeLayout in bind; getRoot returns it, so it is the
   * view a caller places on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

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

  @NonNull
  public final RelativeLayout rlLiveAndRecordSwitch;

  @NonNull
  public final TextView tvLiveClass;

  @NonNull
  public final TextView tvRecordClass;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each view only after its
   * lookup succeeded, so no public field is null.
   */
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
    // With no parent, the inflater cannot turn the root's layout attributes into layout params, so
    // the root gets its params from whatever container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherLiverecordPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout's own root, not
    // parent; parent is still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_teacher_liverecord_phone, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value the root; a true flag with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherLiverecordPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so on a break it holds the first id that found nothing; for
    // example, if iv_back is found but ivMore is not, id ends as R.id.ivMore and no later lookup
    // runs.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.liveclass_tab;
      View liveclassTab = ViewBindings.findChildViewById(rootView, id);
      if (liveclassTab == null) {
        break missingId;
      }

      id = R.id.llLiveClass;
      LinearLayout llLiveClass = ViewBindings.findChildViewById(rootView, id);
      if (llLiveClass == null) {
        break missingId;
      }

      id = R.id.llRecordClass;
      LinearLayout llRecordClass = ViewBindings.findChildViewById(rootView, id);
      if (llRecordClass == null) {
        break missingId;
      }

      id = R.id.record_tab;
      View recordTab = ViewBindings.findChildViewById(rootView, id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_container_live;
      RelativeLayout rlContainerLive = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerLive == null) {
        break missingId;
      }

      id = R.id.rlLiveAndRecordSwitch;
      RelativeLayout rlLiveAndRecordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveAndRecordSwitch == null) {
        break missingId;
      }

      id = R.id.tvLiveClass;
      TextView tvLiveClass = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveClass == null) {
        break missingId;
      }

      id = R.id.tvRecordClass;
      TextView tvRecordClass = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordClass == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentTeacherLiverecordPhoneBinding((RelativeLayout) rootView, ivBack, ivMore,
          liveclassTab, llLiveClass, llRecordClass, recordTab, redPoint, rlContainerLive,
          rlLiveAndRecordSwitch, tvLiveClass, tvRecordClass);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the id as
    // named in resources rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
