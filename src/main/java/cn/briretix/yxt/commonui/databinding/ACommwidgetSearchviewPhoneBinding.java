/*
 * View binding for a search bar layout whose RelativeLayout root is itself the search view,
 * holding a text field, a search icon and a close area. bind finds the three children by id and
 * wraps them together with the root, or throws naming the first id not found. The inflate
 * overloads only create the tree and then call bind.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

/**
 * View binding for the layout a_commwidget_searchview_phone.
 */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetSearchviewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated layout params fit it; attaching is done separately
    // when attachToParent is true.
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
    // Lookups run in field order, so a missing etSearch is reported before a missing ivsearch.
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

      // search needs no lookup because it is the root; a root that is not a RelativeLayout fails
      // this cast with a ClassCastException rather than the missing-view error.
      RelativeLayout search = (RelativeLayout) rootView;

      return new ACommwidgetSearchviewPhoneBinding((RelativeLayout) rootView, etSearch, ivsearch,
          rlClose, search);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
