/*
 * Binds the views of a search bar layout: an input field, a search icon and a close area under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks the three children in order and uses the root itself as the search field. It throws and
 * names the first child it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ACommwidgetSearchviewPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivsearch;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout search;

  private ACommwidgetSearchviewPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivsearch, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout search) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivsearch = ivsearch;
    this.rlClose = rlClose;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetSearchviewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetSearchviewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating with attach false, so root remains the inflated
    // view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.a_commwidget_searchview_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetSearchviewPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivsearch;
      ImageView ivsearch = ViewBindings.findChildViewById(rootView, id);
      if (ivsearch == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // search is the same object that getRoot returns, so it needs no lookup. A root that is not
      // a RelativeLayout throws ClassCastException.
      RelativeLayout search = (RelativeLayout) rootView;

      return new ACommwidgetSearchviewPhoneBinding((RelativeLayout) rootView, etSearch, ivsearch,
          rlClose, search);
    }
    // For example, if etSearch and ivsearch are found but rlClose is not, id holds R.id.rlClose
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
