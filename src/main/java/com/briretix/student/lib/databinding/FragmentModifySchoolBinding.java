/*
 * Binds the fragment_modify_school layout, exposing its save button and its school text field.
 * bind requires both views and a LinearLayout root, and inflate builds the layout before
 * delegating to bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentModifySchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText tvSchool;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private FragmentModifySchoolBinding(@NonNull LinearLayout rootView, @NonNull Button save,
      @NonNull EditText tvSchool) {
    this.rootView = rootView;
    this.save = save;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the returned view is the layout root that
    // bind expects; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modify_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifySchoolBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out here with id naming that view, e.g. R.id.tv_school when
    // save was found but the text field was not.
    missingId: {
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_school;
      EditText tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      return new FragmentModifySchoolBinding((LinearLayout) rootView, save, tvSchool);
    }
    // Resolves the missing id to its name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
