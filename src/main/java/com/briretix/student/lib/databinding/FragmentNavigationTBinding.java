/*
 * Binds R.layout.fragment_navigation_t, a RelativeLayout root with five NavigButton children and
 * one plain View. The inflate overloads create the tree and pass its root to bind. bind fetches
 * each child by id in a fixed order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first missing id. The references never change after
 * construction.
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

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public final class FragmentNavigationTBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigButton nbClassGroup;

  @NonNull
  public final NavigButton nbLiveclass;

  @NonNull
  public final NavigButton nbStudent;

  @NonNull
  public final NavigButton nbUser;

  @NonNull
  public final NavigButton nbZy;

  @NonNull
  public final View viewHide;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentNavigationTBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigButton nbClassGroup, @NonNull NavigButton nbLiveclass,
      @NonNull NavigButton nbStudent, @NonNull NavigButton nbUser, @NonNull NavigButton nbZy,
      @NonNull View viewHide) {
    this.rootView = rootView;
    this.nbClassGroup = nbClassGroup;
    this.nbLiveclass = nbLiveclass;
    this.nbStudent = nbStudent;
    this.nbUser = nbUser;
    this.nbZy = nbZy;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationTBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView; attachToParent true
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_navigation_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationTBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // The labeled block gives every failed lookup one exit to the shared throw. For example, a
    // layout lacking both nb_student and viewHide reports nb_student, because the later lookups
    // never run.
    missingId: {
      id = R.id.nb_class_group;
      NavigButton nbClassGroup = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbClassGroup == null) {
        break missingId;
      }

      id = R.id.nb_liveclass;
      NavigButton nbLiveclass = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbLiveclass == null) {
        break missingId;
      }

      id = R.id.nb_student;
      NavigButton nbStudent = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbStudent == null) {
        break missingId;
      }

      id = R.id.nb_user;
      NavigButton nbUser = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbUser == null) {
        break missingId;
      }

      id = R.id.nb_zy;
      NavigButton nbZy = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbZy == null) {
        break missingId;
      }

      id = R.id.viewHide;
      // No cast here, so viewHide may be any View subclass.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      return new FragmentNavigationTBinding((RelativeLayout) rootView, nbClassGroup, nbLiveclass,
          nbStudent, nbUser, nbZy, viewHide);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
