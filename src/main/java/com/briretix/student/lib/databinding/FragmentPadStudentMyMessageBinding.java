/*
 * Binds the views of the fragment_pad_student_my_message layout, a RelativeLayout root with five
 * EditTexts, a LinearLayout, seven RelativeLayout rows and five TextViews. Callers use inflate,
 * which builds the layout and passes its root to bind, or call bind directly on a view they
 * already hold. bind looks up every required child by id, in a fixed order, and builds the binding
 * only when all of them are found. Otherwise it throws, naming the first id that is missing. After
 * construction the fields hold fixed references to those views, and callers read them directly.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadStudentMyMessageBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. The child views below are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child that bind found under the id of the same name. The fields
   * are final, so a binding keeps the same views for its whole life.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etHome;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final LinearLayout llSPhone;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGrade;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhoneContainer;

  @NonNull
  public final RelativeLayout rlSchool;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvPositioning;

  /**
   * Private, so bind is the only way to build an instance. That means every instance has passed
   * all nineteen null checks.
   */
  private FragmentPadStudentMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etHome, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etSchool, @NonNull LinearLayout llSPhone,
      @NonNull RelativeLayout rlArea, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlGrade, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPhoneContainer,
      @NonNull RelativeLayout rlSchool, @NonNull TextView title, @NonNull TextView tvArea,
      @NonNull TextView tvBindPhone, @NonNull TextView tvEdit, @NonNull TextView tvGrade,
      @NonNull TextView tvPositioning) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etHome = etHome;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSchool = etSchool;
    this.llSPhone = llSPhone;
    this.rlArea = rlArea;
    this.rlEmail = rlEmail;
    this.rlGrade = rlGrade;
    this.rlHome = rlHome;
    this.rlName = rlName;
    this.rlPhoneContainer = rlPhoneContainer;
    this.rlSchool = rlSchool;
    this.title = title;
    this.tvArea = tvArea;
    this.tvBindPhone = tvBindPhone;
    this.tvEdit = tvEdit;
    this.tvGrade = tvGrade;
    this.tvPositioning = tvPositioning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout gets no LayoutParams from a parent and is not
    // attached. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent lets the inflater build LayoutParams from the
    // parent without attaching the view. The flag then decides whether addView runs. bind sees the
    // same root in both cases.
    View root = inflater.inflate(R.layout.fragment_pad_student_my_message, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadStudentMyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves this block with id still set to the lookup that failed. For example, if
    // etEmail is found but etHome is not, id holds R.id.etHome and the code below reports etHome.
    // The later ids are never looked up.
    missingId: {
      id = R.id.etEmail;
      // findChildViewById returns null when no view under rootView has this id. The order of these
      // checks decides which missing id gets reported.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etHome;
      EditText etHome = ViewBindings.findChildViewById(rootView, id);
      if (etHome == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSchool;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.llSPhone;
      LinearLayout llSPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSPhone == null) {
        break missingId;
      }

      id = R.id.rlArea;
      RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlGrade;
      RelativeLayout rlGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlGrade == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlPhoneContainer;
      RelativeLayout rlPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneContainer == null) {
        break missingId;
      }

      id = R.id.rlSchool;
      RelativeLayout rlSchool = ViewBindings.findChildViewById(rootView, id);
      if (rlSchool == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBindPhone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvPositioning;
      TextView tvPositioning = ViewBindings.findChildViewById(rootView, id);
      if (tvPositioning == null) {
        break missingId;
      }

      // This point is reached only when all nineteen children were found. rootView must be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPadStudentMyMessageBinding((RelativeLayout) rootView, etEmail, etHome,
          etName, etPhone, etSchool, llSPhone, rlArea, rlEmail, rlGrade, rlHome, rlName,
          rlPhoneContainer, rlSchool, title, tvArea, tvBindPhone, tvEdit, tvGrade, tvPositioning);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
