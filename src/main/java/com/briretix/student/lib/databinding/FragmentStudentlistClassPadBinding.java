/*
 * Gives typed access to the fragment_studentlist_class_pad layout: a pull-to-refresh grid, an
 * InviteWidget, a StateLayout and an included search section. bind checks four IDs in order:
 * gv_student, invite_widget, search_root, sl_error. It wraps the search_root view in a
 * LayoutSearchClassBinding. Unlike FragmentStudentlistClassBinding, this class has no searchLayout
 * field. The two share no supertype besides ViewBinding, so code must handle each class
 * separately.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.student.InviteWidget;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentStudentlistClassPadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshGridView gvStudent;

  @NonNull
  public final InviteWidget inviteWidget;

  /**
   * Built by LayoutSearchClassBinding.bind from the search_root child, not looked up as a typed
   * view.
   */
  @NonNull
  public final LayoutSearchClassBinding searchRoot;

  @NonNull
  public final StateLayout slError;

  private FragmentStudentlistClassPadBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshGridView gvStudent, @NonNull InviteWidget inviteWidget,
      @NonNull LayoutSearchClassBinding searchRoot, @NonNull StateLayout slError) {
    this.rootView = rootView;
    this.gvStudent = gvStudent;
    this.inviteWidget = inviteWidget;
    this.searchRoot = searchRoot;
    this.slError = slError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentlistClassPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentlistClassPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root its layout params while leaving attachment to the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_studentlist_class_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentlistClassPadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gv_student;
      PullToRefreshGridView gvStudent = ViewBindings.findChildViewById(rootView, R.id.gv_student);
      if (gvStudent == null) {
        break missingId;
      }

      id = R.id.invite_widget;
      InviteWidget inviteWidget = ViewBindings.findChildViewById(rootView, R.id.invite_widget);
      if (inviteWidget == null) {
        break missingId;
      }

      id = R.id.search_root;
      // Kept as a plain View; the typed access comes from the nested binding created next.
      View searchRoot = ViewBindings.findChildViewById(rootView, R.id.search_root);
      if (searchRoot == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out immediately, so sl_error is never
      // checked in that case.
      LayoutSearchClassBinding binding_searchRoot = LayoutSearchClassBinding.bind(searchRoot);

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, R.id.sl_error);
      if (slError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException after all four lookups have passed.
      return new FragmentStudentlistClassPadBinding((RelativeLayout) rootView, gvStudent,
          inviteWidget, binding_searchRoot, slError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
