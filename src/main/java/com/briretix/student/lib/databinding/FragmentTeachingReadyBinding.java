/*
 * Maps the teaching-ready layout, rooted in a ConstraintLayout, onto typed references for four
 * NiceSpinner pickers, a teacher-group RecyclerView, a StateLayout, cancel and title texts, and an
 * included custom search layout. inflate always delegates to bind, and bind checks all nine
 * children before the private constructor builds the object. No state is shared between instances;
 * each bind call returns a new binding over the views it was given.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.widget.spinner.NiceSpinner;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTeachingReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four NiceSpinner fields are separate children with their own ids. bind resolves them in
   * the order grade, semester, subject, teacher group, so the first absent one among them is the
   * one reported.
   */
  @NonNull
  public final NiceSpinner nsGrade;

  @NonNull
  public final NiceSpinner nsSemester;

  @NonNull
  public final NiceSpinner nsSubject;

  @NonNull
  public final NiceSpinner nsTeacherGroup;

  @NonNull
  public final RecyclerView rvTeacherGroup;

  /**
   * Typed as LayoutCustomSearchBinding, not the LayoutSearchClassBinding that the other screens
   * use, so the search_root include here must carry that layout's children.
   */
  @NonNull
  public final LayoutCustomSearchBinding searchRoot;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private FragmentTeachingReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceSpinner nsGrade, @NonNull NiceSpinner nsSemester, @NonNull NiceSpinner nsSubject,
      @NonNull NiceSpinner nsTeacherGroup, @NonNull RecyclerView rvTeacherGroup,
      @NonNull LayoutCustomSearchBinding searchRoot, @NonNull StateLayout slError,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nsGrade = nsGrade;
    this.nsSemester = nsSemester;
    this.nsSubject = nsSubject;
    this.nsTeacherGroup = nsTeacherGroup;
    this.rvTeacherGroup = rvTeacherGroup;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachingReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachingReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the XML root's layout params be resolved against it.
    // The explicit addView then attaches the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teaching_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachingReadyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // After a break out of this block, id still names the lookup that failed; control reaches the
    // return only when every child was found.
    missingId: {
      id = R.id.ns_grade;
      NiceSpinner nsGrade = ViewBindings.findChildViewById(rootView, id);
      if (nsGrade == null) {
        break missingId;
      }

      id = R.id.ns_semester;
      NiceSpinner nsSemester = ViewBindings.findChildViewById(rootView, id);
      if (nsSemester == null) {
        break missingId;
      }

      id = R.id.ns_subject;
      NiceSpinner nsSubject = ViewBindings.findChildViewById(rootView, id);
      if (nsSubject == null) {
        break missingId;
      }

      id = R.id.ns_teacher_group;
      NiceSpinner nsTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (nsTeacherGroup == null) {
        break missingId;
      }

      id = R.id.rv_teacher_group;
      RecyclerView rvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherGroup == null) {
        break missingId;
      }

      id = R.id.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // The include is bound right away, so any exception from the nested bind appears before
      // sl_error, tv_cancel and tv_title are looked up.
      LayoutCustomSearchBinding binding_searchRoot = LayoutCustomSearchBinding.bind(searchRoot);

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException, after all children were found.
      return new FragmentTeachingReadyBinding((ConstraintLayout) rootView, nsGrade, nsSemester,
          nsSubject, nsTeacherGroup, rvTeacherGroup, binding_searchRoot, slError, tvCancel,
          tvTitle);
    }
    // Example: if all four spinners and rv_teacher_group are found but search_root is not, id
    // holds R.id.search_root and the message names that id in package:id/search_root form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
