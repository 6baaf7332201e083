/*
 * Wraps the view tree inflated from the fragment_teacher_pick layout and exposes sixteen of its
 * descendants as final fields on a ConstraintLayout root. These include an ExpandableListView, two
 * RecyclerViews, a search EditText and several text and image views. inflate builds the tree and
 * calls bind, which looks up every child by id in a fixed order. bind stops at the first id that
 * is not found and turns it into an exception, so a returned instance never holds a null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTeacherPickBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts to ConstraintLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ExpandableListView elvTeacherGroup;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final ImageView ivClearKeyword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Typed as FrameLayout while leftLayout is a LinearLayout. The lookup in bind must find a view
   * of exactly this kind, or the assignment fails.
   */
  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final RecyclerView rvSelectedTeacherList;

  @NonNull
  public final RecyclerView rvTeacherList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTeacherGroup;

  /**
   * Private; bind is the sole caller and passes views only after every lookup has returned a
   * non-null value.
   */
  private FragmentTeacherPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ExpandableListView elvTeacherGroup,
      @NonNull EditText etSearchKey, @NonNull ImageView ivClearKeyword, @NonNull ImageView ivClose,
      @NonNull LinearLayout leftLayout, @NonNull FrameLayout rightLayout,
      @NonNull RecyclerView rvSelectedTeacherList, @NonNull RecyclerView rvTeacherList,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout topLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectedCount, @NonNull TextView tvTeacher,
      @NonNull TextView tvTeacherGroup) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.elvTeacherGroup = elvTeacherGroup;
    this.etSearchKey = etSearchKey;
    this.ivClearKeyword = ivClearKeyword;
    this.ivClose = ivClose;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rvSelectedTeacherList = rvSelectedTeacherList;
    this.rvTeacherList = rvTeacherList;
    this.stateLayout = stateLayout;
    this.topLayout = topLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTeacher = tvTeacher;
    this.tvTeacherGroup = tvTeacherGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is neither attached nor given
   * container layout params.
   */
  @NonNull
  public static FragmentTeacherPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at parent.addView, so callers must supply a
   * parent in that case.
   */
  @NonNull
  public static FragmentTeacherPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand keeps the root's layout params
    // from parent while leaving the binding to wrap the root itself.
    View root = inflater.inflate(R.layout.fragment_teacher_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent child, or ClassCastException when the root or a
   * child has a different class than declared.
   */
  @NonNull
  public static FragmentTeacherPickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The generic lookup casts to the type of the local it is assigned to. A child with the
      // right id but another class therefore fails with ClassCastException at that assignment
      // instead of taking the break path.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.elvTeacherGroup;
      ExpandableListView elvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (elvTeacherGroup == null) {
        break missingId;
      }

      id = R.id.etSearchKey;
      EditText etSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.ivClearKeyword;
      ImageView ivClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearKeyword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Order decides which id is reported. If rvSelectedTeacherList and tvConfirm were both
      // absent, the message names rvSelectedTeacherList, since it is checked first.
      id = R.id.rvSelectedTeacherList;
      RecyclerView rvSelectedTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTeacherList == null) {
        break missingId;
      }

      id = R.id.rvTeacherList;
      RecyclerView rvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTeacherGroup;
      TextView tvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherGroup == null) {
        break missingId;
      }

      // All sixteen lookups succeeded to get here; the root is cast to ConstraintLayout as it is
      // stored.
      return new FragmentTeacherPickBinding((ConstraintLayout) rootView, bottomLayout,
          elvTeacherGroup, etSearchKey, ivClearKeyword, ivClose, leftLayout, rightLayout,
          rvSelectedTeacherList, rvTeacherList, stateLayout, topLayout, tvCancel, tvConfirm,
          tvSelectedCount, tvTeacher, tvTeacherGroup);
    }
    // Builds the message from the resource name of the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
