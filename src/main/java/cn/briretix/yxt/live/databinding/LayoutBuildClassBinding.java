/*
 * Wraps the inflated R.layout.layout_build_class in an object whose public final fields point
 * straight at the layout's child views, with the RelativeLayout root kept private behind getRoot.
 * Both inflate overloads inflate the layout, optionally attach it, and hand the root to bind. bind
 * looks up every view by id in field order and calls the private constructor only once all of them
 * are found. A binding therefore never exists with a null view: the first absent id stops the
 * lookups and surfaces as a NullPointerException naming that id. Each field is assigned once, so
 * an instance holds no state that changes after construction.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.commonui.recycleview.MaxRecyclerView;
import cn.briretix.yxt.live.R;
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassSelectObjectLayout;

/**
 * Implements ViewBinding, so code written against that interface can reach this layout's root
 * through getRoot without knowing the concrete type.
 */
public final class LayoutBuildClassBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout before storing it here, so the layout's root
   * element must be a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and every other public view field is set once by the constructor and is non-null for any
   * existing binding, because bind rejects a missing id before the constructor is reached.
   */
  @NonNull
  public final LinearLayout classObjectRoot;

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
   * Typed as BuildClassSelectObjectLayout, so the view under R.id.layoutSelectObject must be that
   * class or a subclass; otherwise the typed assignment in bind throws ClassCastException instead
   * of returning a binding.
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
   * Held as a RelativeLayout, not a LinearLayout, so code that casts it or builds LayoutParams for
   * its children must go by this declared type.
   */
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView recordTypeList;

  /**
   * recyclerView and recyclerViewTeacher are MaxRecyclerView, while recordTypeList,
   * rlBuildClassOmoTypeList and videoInteractionChoices are plain RecyclerView, so the layout must
   * declare MaxRecyclerView under both of these ids.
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

  @NonNull
  public final RelativeLayout rvClose;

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
   * Private, so bind is the only way to build an instance; it stores each argument as given
   * without checks and relies on bind having found every view. Many parameters share a type, so a
   * swapped argument in bind's call would still compile; the parameter order must match that call
   * exactly.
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
   * Returns the same object bind received as rootView, narrowed to RelativeLayout through a
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams from the root element's layout_
   * attributes, so the caller must supply them when it later adds the view to a container.
   */
  @NonNull
  public static LayoutBuildClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static LayoutBuildClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type from the root element's attributes, yet it returns the layout's own root rather than
    // parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.layout_build_class, parent, false);
    // addView keeps the LayoutParams the inflater already set on root, so the result matches
    // inflating straight into parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one from inflate; rootView must be
   * a RelativeLayout and contain every id looked up below, or the method throws.
   */
  @NonNull
  public static LayoutBuildClassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // break missingId skips the return and falls through to the error code below. Example: if
    // class_object_root and etClassDes are found but etClassName is not, id equals
    // R.id.etClassName when the break runs, and that name goes into the message.
    missingId: {
      // id is set before each lookup rather than after, so it already names the view being sought
      // when the null check breaks out.
      id = R.id.class_object_root;
      // findChildViewById returns null when no view under rootView has this id; its generic result
      // is cast to the variable's type, so a view of the wrong class throws ClassCastException
      // here rather than giving null.
      LinearLayout classObjectRoot = ViewBindings.findChildViewById(rootView, id);
      if (classObjectRoot == null) {
        break missingId;
      }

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

      // The lookups follow field order, so adding a view means adding a field, a constructor
      // parameter, a lookup block here and an argument in the call below, each in the matching
      // position.
      id = R.id.video_interaction_choices;
      RecyclerView videoInteractionChoices = ViewBindings.findChildViewById(rootView, id);
      if (videoInteractionChoices == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every local passed here is non-null; the cast of
      // rootView comes after all lookups, so a root of the wrong type shows up only once every id
      // has been found.
      return new LayoutBuildClassBinding((RelativeLayout) rootView, classObjectRoot, etClassDes,
          etClassName, etDuration, ivClose, ivDuration, ivSelectedClass, ivSelectedTeacher,
          layoutSelectObject, llBuildClassOmo, llClassRecord, llInteractionSet, llSetTime, llTop,
          recordTypeList, recyclerView, recyclerViewTeacher, rlBottom, rlBuildClassOmoTypeList,
          rlClassDesc, rlClassName, rlDuration, rlSelectedObject, rvClose, tvBuild, tvCancel,
          tvClassDes, tvClassNameCount, tvClassTeacher, tvClassType, tvDurationTip,
          tvInteractionSet, tvMinute, tvRecordTip, tvStartTime, videoInteractionChoices);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No path continues past this throw, so bind either returns a binding with every field set or
    // fails with this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
