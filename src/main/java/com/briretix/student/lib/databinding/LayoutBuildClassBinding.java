/*
 * Binds the layout_build_class layout, whose root is a RelativeLayout, to a holder with one final
 * field for each of 36 required children: three text inputs, four image views, twelve nested
 * layouts, five lists including two of the MaxRecyclerView type, a BuildClassSelectObjectLayout
 * and eleven labels. Code using the screen gets the holder from inflate or bind and reads these
 * fields instead of calling findViewById itself. bind is the single place that resolves the
 * children; it walks them in constructor order and never returns a partly filled holder, so every
 * field is set and non-null on any instance.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassSelectObjectLayout;
import com.briretix.student.lib.liveclass.pad.tearcher.view.MaxRecyclerView;

public final class LayoutBuildClassBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout classObjectRoot;

  /**
   * The three EditText fields are the holder's only editable inputs; the holder stores no copy of
   * their text, so current values must be read from these views.
   */
  @NonNull
  public final EditText etClassDes;

  @NonNull
  public final EditText etClassName;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivSelectedClass;

  @NonNull
  public final ImageView ivSelectedTeacher;

  /**
   * Typed as BuildClassSelectObjectLayout, so bind fails unless the view carrying this ID is that
   * class or a subclass of it.
   */
  @NonNull
  public final BuildClassSelectObjectLayout layoutSelectObject;

  @NonNull
  public final LinearLayout llBuildClassOmo;

  @NonNull
  public final LinearLayout llClassRecord;

  @NonNull
  public final LinearLayout llInteractionSet;

  @NonNull
  public final LinearLayout llSetTime;

  /**
   * llTop is declared as a RelativeLayout, so only RelativeLayout and ViewGroup members are
   * available on it without a cast.
   */
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView recordTypeList;

  /**
   * recyclerView and recyclerViewTeacher have the MaxRecyclerView type while the other three lists
   * are plain RecyclerView, so only these two expose that class's own members.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final MaxRecyclerView recyclerViewTeacher;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rlBuildClassOmoTypeList;

  @NonNull
  public final RelativeLayout rlClassDesc;

  @NonNull
  public final RelativeLayout rlClassName;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlSelectedObject;

  /**
   * rvClose is a RelativeLayout container, not a list.
   */
  @NonNull
  public final RelativeLayout rvClose;

  /**
   * The eleven TextView fields share one type, so swapping two of them in bind or in the
   * constructor would still compile and silently wire the wrong labels.
   */
  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClassDes;

  @NonNull
  public final TextView tvClassNameCount;

  @NonNull
  public final TextView tvClassTeacher;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvDurationTip;

  @NonNull
  public final TextView tvInteractionSet;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final RecyclerView videoInteractionChoices;

  /**
   * Private so instances come only from bind, which has already checked every argument; this
   * parameter order fixes the order of arguments in bind's constructor call.
   */
  private LayoutBuildClassBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout classObjectRoot, @NonNull EditText etClassDes,
      @NonNull EditText etClassName, @NonNull EditText etDuration, @NonNull ImageView ivClose,
      @NonNull ImageView ivDuration, @NonNull ImageView ivSelectedClass,
      @NonNull ImageView ivSelectedTeacher,
      @NonNull BuildClassSelectObjectLayout layoutSelectObject,
      @NonNull LinearLayout llBuildClassOmo, @NonNull LinearLayout llClassRecord,
      @NonNull LinearLayout llInteractionSet, @NonNull LinearLayout llSetTime,
      @NonNull RelativeLayout llTop, @NonNull RecyclerView recordTypeList,
      @NonNull MaxRecyclerView recyclerView, @NonNull MaxRecyclerView recyclerViewTeacher,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rlBuildClassOmoTypeList,
      @NonNull RelativeLayout rlClassDesc, @NonNull RelativeLayout rlClassName,
      @NonNull RelativeLayout rlDuration, @NonNull RelativeLayout rlSelectedObject,
      @NonNull RelativeLayout rvClose, @NonNull TextView tvBuild, @NonNull TextView tvCancel,
      @NonNull TextView tvClassDes, @NonNull TextView tvClassNameCount,
      @NonNull TextView tvClassTeacher, @NonNull TextView tvClassType,
      @NonNull TextView tvDurationTip, @NonNull TextView tvInteractionSet,
      @NonNull TextView tvMinute, @NonNull TextView tvRecordTip, @NonNull TextView tvStartTime,
      @NonNull RecyclerView videoInteractionChoices) {
    this.rootView = rootView;
    this.classObjectRoot = classObjectRoot;
    this.etClassDes = etClassDes;
    this.etClassName = etClassName;
    this.etDuration = etDuration;
    this.ivClose = ivClose;
    this.ivDuration = ivDuration;
    this.ivSelectedClass = ivSelectedClass;
    this.ivSelectedTeacher = ivSelectedTeacher;
    this.layoutSelectObject = layoutSelectObject;
    this.llBuildClassOmo = llBuildClassOmo;
    this.llClassRecord = llClassRecord;
    this.llInteractionSet = llInteractionSet;
    this.llSetTime = llSetTime;
    this.llTop = llTop;
    this.recordTypeList = recordTypeList;
    this.recyclerView = recyclerView;
    this.recyclerViewTeacher = recyclerViewTeacher;
    this.rlBottom = rlBottom;
    this.rlBuildClassOmoTypeList = rlBuildClassOmoTypeList;
    this.rlClassDesc = rlClassDesc;
    this.rlClassName = rlClassName;
    this.rlDuration = rlDuration;
    this.rlSelectedObject = rlSelectedObject;
    this.rvClose = rvClose;
    this.tvBuild = tvBuild;
    this.tvCancel = tvCancel;
    this.tvClassDes = tvClassDes;
    this.tvClassNameCount = tvClassNameCount;
    this.tvClassTeacher = tvClassTeacher;
    this.tvClassType = tvClassType;
    this.tvDurationTip = tvDurationTip;
    this.tvInteractionSet = tvInteractionSet;
    this.tvMinute = tvMinute;
    this.tvRecordTip = tvRecordTip;
    this.tvStartTime = tvStartTime;
    this.videoInteractionChoices = videoInteractionChoices;
  }

  /**
   * Returns the RelativeLayout passed to bind, so after an inflate call with attachToParent true
   * this is the child added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout parameters are built for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root itself; with true it would
    // return parent, and bind would be handed parent instead.
    View root = inflater.inflate(R.layout.layout_build_class, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, not only a freshly inflated one, as long as the root is a
   * RelativeLayout and all 36 IDs are present below it with matching view classes.
   */
  @NonNull
  public static LayoutBuildClassBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in constructor order starting here; the first null ends the search, so later
      // views are not examined, and when several are absent the message names the earliest, e.g.
      // missing both etDuration and tvMinute reports etDuration.
      id = R.id.class_object_root;
      LinearLayout classObjectRoot = ViewBindings.findChildViewById(rootView, id);
      if (classObjectRoot == null) {
        break missingId;
      }

      // The R.id constants come from the layout resources, so renaming an ID in the layout
      // requires changing the matching line here or the build fails.
      id = R.id.etClassDes;
      EditText etClassDes = ViewBindings.findChildViewById(rootView, id);
      if (etClassDes == null) {
        break missingId;
      }

      id = R.id.etClassName;
      EditText etClassName = ViewBindings.findChildViewById(rootView, id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.etDuration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivSelectedClass;
      ImageView ivSelectedClass = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedClass == null) {
        break missingId;
      }

      id = R.id.ivSelectedTeacher;
      ImageView ivSelectedTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedTeacher == null) {
        break missingId;
      }

      id = R.id.layoutSelectObject;
      // The assignment casts to BuildClassSelectObjectLayout; a view of another class with this ID
      // throws ClassCastException instead of being reported as missing.
      BuildClassSelectObjectLayout layoutSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectObject == null) {
        break missingId;
      }

      id = R.id.ll_build_class_omo;
      LinearLayout llBuildClassOmo = ViewBindings.findChildViewById(rootView, id);
      if (llBuildClassOmo == null) {
        break missingId;
      }

      id = R.id.llClassRecord;
      LinearLayout llClassRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClassRecord == null) {
        break missingId;
      }

      id = R.id.llInteractionSet;
      LinearLayout llInteractionSet = ViewBindings.findChildViewById(rootView, id);
      if (llInteractionSet == null) {
        break missingId;
      }

      id = R.id.llSetTime;
      LinearLayout llSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.record_type_list;
      RecyclerView recordTypeList = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Same cast rule: a view of any class other than MaxRecyclerView carrying this ID fails
      // here.
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTeacher;
      MaxRecyclerView recyclerViewTeacher = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeacher == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_build_class_omo_type_list;
      RecyclerView rlBuildClassOmoTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildClassOmoTypeList == null) {
        break missingId;
      }

      id = R.id.rlClassDesc;
      RelativeLayout rlClassDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDesc == null) {
        break missingId;
      }

      id = R.id.rlClassName;
      RelativeLayout rlClassName = ViewBindings.findChildViewById(rootView, id);
      if (rlClassName == null) {
        break missingId;
      }

      id = R.id.rlDuration;
      RelativeLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rlSelectedObject;
      RelativeLayout rlSelectedObject = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedObject == null) {
        break missingId;
      }

      id = R.id.rvClose;
      RelativeLayout rvClose = ViewBindings.findChildViewById(rootView, id);
      if (rvClose == null) {
        break missingId;
      }

      id = R.id.tvBuild;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClassDes;
      TextView tvClassDes = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDes == null) {
        break missingId;
      }

      id = R.id.tvClassNameCount;
      TextView tvClassNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameCount == null) {
        break missingId;
      }

      id = R.id.tvClassTeacher;
      TextView tvClassTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTeacher == null) {
        break missingId;
      }

      id = R.id.tvClassType;
      TextView tvClassType = ViewBindings.findChildViewById(rootView, id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tvDurationTip;
      TextView tvDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTip == null) {
        break missingId;
      }

      id = R.id.tvInteractionSet;
      TextView tvInteractionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionSet == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvRecordTip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 36 lookups succeeded.
      id = R.id.video_interaction_choices;
      RecyclerView videoInteractionChoices = ViewBindings.findChildViewById(rootView, id);
      if (videoInteractionChoices == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; neighbours of the same type,
      // such as the four ImageViews, would swap silently if reordered.
      return new LayoutBuildClassBinding((RelativeLayout) rootView, classObjectRoot, etClassDes,
          etClassName, etDuration, ivClose, ivDuration, ivSelectedClass, ivSelectedTeacher,
          layoutSelectObject, llBuildClassOmo, llClassRecord, llInteractionSet, llSetTime, llTop,
          recordTypeList, recyclerView, recyclerViewTeacher, rlBottom, rlBuildClassOmoTypeList,
          rlClassDesc, rlClassName, rlDuration, rlSelectedObject, rvClose, tvBuild, tvCancel,
          tvClassDes, tvClassNameCount, tvClassTeacher, tvClassType, tvDurationTip,
          tvInteractionSet, tvMinute, tvRecordTip, tvStartTime, videoInteractionChoices);
    }
    // id still holds the ID of the failed lookup, so getResourceName turns it into the
    // package:type/entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name makes a missing view fail at bind time rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
