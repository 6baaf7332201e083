/*
 * Wraps the fragment_create_group_date layout in typed fields: an included header wrapped in its
 * own binding, three EditText inputs, two TextViews, an add Button, four LinearLayout rows and an
 * arrow View. inflate loads the layout and passes its root to bind. bind checks twelve child IDs
 * in order and constructs the object only if every one is found. The constructor just stores each
 * reference, so every public field is non-null once an instance exists.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentCreateGroupDateBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Holds the object returned by ACommwidgetHeaderRightxtPhoneBinding.bind for the included
   * header, not the header View itself.
   */
  @NonNull public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  @NonNull public final EditText etHomeworkTotalNum;

  @NonNull public final EditText etQuestionPerNum;

  @NonNull public final EditText etQuestionTotalNum;

  @NonNull public final TextView groupActiveBegin;

  @NonNull public final TextView groupActiveEnd;

  @NonNull public final Button groupAdd;

  @NonNull public final LinearLayout llGroupQuestionNum;

  @NonNull public final LinearLayout llHomeworkTotalNum;

  @NonNull public final LinearLayout llQuestionPerNum;

  @NonNull public final LinearLayout llQuestionTotalNum;

  /**
   * Typed as a plain View, so bind accepts any view class under v_group_question_num_arrow.
   */
  @NonNull public final View vGroupQuestionNumArrow;

  private FragmentCreateGroupDateBinding(
      @NonNull LinearLayout rootView,
      @NonNull ACommwidgetHeaderRightxtPhoneBinding commHeader,
      @NonNull EditText etHomeworkTotalNum,
      @NonNull EditText etQuestionPerNum,
      @NonNull EditText etQuestionTotalNum,
      @NonNull TextView groupActiveBegin,
      @NonNull TextView groupActiveEnd,
      @NonNull Button groupAdd,
      @NonNull LinearLayout llGroupQuestionNum,
      @NonNull LinearLayout llHomeworkTotalNum,
      @NonNull LinearLayout llQuestionPerNum,
      @NonNull LinearLayout llQuestionTotalNum,
      @NonNull View vGroupQuestionNumArrow) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.etHomeworkTotalNum = etHomeworkTotalNum;
    this.etQuestionPerNum = etQuestionPerNum;
    this.etQuestionTotalNum = etQuestionTotalNum;
    this.groupActiveBegin = groupActiveBegin;
    this.groupActiveEnd = groupActiveEnd;
    this.groupAdd = groupAdd;
    this.llGroupQuestionNum = llGroupQuestionNum;
    this.llHomeworkTotalNum = llHomeworkTotalNum;
    this.llQuestionPerNum = llQuestionPerNum;
    this.llQuestionTotalNum = llQuestionTotalNum;
    this.vGroupQuestionNumArrow = vGroupQuestionNumArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupDateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below via addView, so both paths end in
    // bind with the same root.
    View root = inflater.inflate(R.layout.fragment_create_group_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break exits with the ID that failed. Later
    // lookups are skipped, and only the first missing ID among the twelve is reported.
    missingId: {
      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // The header view is wrapped only after the null check, so a null is never passed to the
      // included layout's bind.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader =
          ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.et_homework_total_num;
      EditText etHomeworkTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (etHomeworkTotalNum == null) {
        break missingId;
      }

      id = R.id.et_question_per_num;
      EditText etQuestionPerNum = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionPerNum == null) {
        break missingId;
      }

      id = R.id.et_question_total_num;
      EditText etQuestionTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionTotalNum == null) {
        break missingId;
      }

      id = R.id.group_active_begin;
      TextView groupActiveBegin = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveBegin == null) {
        break missingId;
      }

      id = R.id.group_active_end;
      TextView groupActiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveEnd == null) {
        break missingId;
      }

      id = R.id.group_add;
      Button groupAdd = ViewBindings.findChildViewById(rootView, id);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.ll_group_question_num;
      LinearLayout llGroupQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (llGroupQuestionNum == null) {
        break missingId;
      }

      id = R.id.ll_homework_total_num;
      LinearLayout llHomeworkTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llHomeworkTotalNum == null) {
        break missingId;
      }

      id = R.id.ll_question_per_num;
      LinearLayout llQuestionPerNum = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionPerNum == null) {
        break missingId;
      }

      id = R.id.ll_question_total_num;
      LinearLayout llQuestionTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTotalNum == null) {
        break missingId;
      }

      // Any view type satisfies this lookup because the local is a View. For the other entries, a
      // found view of a class other than the local's declared type fails with ClassCastException
      // from the generic assignment.
      id = R.id.v_group_question_num_arrow;
      View vGroupQuestionNumArrow = ViewBindings.findChildViewById(rootView, id);
      if (vGroupQuestionNumArrow == null) {
        break missingId;
      }

      return new FragmentCreateGroupDateBinding(
          (LinearLayout) rootView,
          binding_commHeader,
          etHomeworkTotalNum,
          etQuestionPerNum,
          etQuestionTotalNum,
          groupActiveBegin,
          groupActiveEnd,
          groupAdd,
          llGroupQuestionNum,
          llHomeworkTotalNum,
          llQuestionPerNum,
          llQuestionTotalNum,
          vGroupQuestionNumArrow);
    }
    // Reached only through break; getResourceName yields the package-qualified name of the missing
    // ID, so the NullPointerException message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
