/*
 * Wraps an inflated navigation pad layout and keeps final references to its ten button views and
 * one RelativeLayout, so callers reach them without repeated view lookups. Both inflate overloads
 * build the view tree from R.layout.fragment_navigation_pad_t and pass its root to bind. bind
 * resolves every required child by id and throws a NullPointerException naming the first id it
 * cannot find. bind can also be called directly on a tree inflated elsewhere, provided its root is
 * a LinearLayout.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.view.NavigButtonCircle;
import com.briretix.student.lib.view.NavigButtonSmallIcon;

public final class FragmentNavigationPadTBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigButton nbClassGroup;

  @NonNull
  public final NavigButton nbData;

  @NonNull
  public final NavigButton nbHomepage;

  @NonNull
  public final NavigButton nbLc;

  @NonNull
  public final NavigButton nbMini;

  @NonNull
  public final NavigButtonSmallIcon nbMsg;

  @NonNull
  public final NavigButtonCircle nbUser;

  @NonNull
  public final NavigButton nbZiliao;

  @NonNull
  public final NavigButton nbZy;

  @NonNull
  public final NavigButton nbZyj;

  @NonNull
  public final RelativeLayout rlUser;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentNavigationPadTBinding(@NonNull LinearLayout rootView,
      @NonNull NavigButton nbClassGroup, @NonNull NavigButton nbData,
      @NonNull NavigButton nbHomepage, @NonNull NavigButton nbLc, @NonNull NavigButton nbMini,
      @NonNull NavigButtonSmallIcon nbMsg, @NonNull NavigButtonCircle nbUser,
      @NonNull NavigButton nbZiliao, @NonNull NavigButton nbZy, @NonNull NavigButton nbZyj,
      @NonNull RelativeLayout rlUser) {
    this.rootView = rootView;
    this.nbClassGroup = nbClassGroup;
    this.nbData = nbData;
    this.nbHomepage = nbHomepage;
    this.nbLc = nbLc;
    this.nbMini = nbMini;
    this.nbMsg = nbMsg;
    this.nbUser = nbUser;
    this.nbZiliao = nbZiliao;
    this.nbZy = nbZy;
    this.nbZyj = nbZyj;
    this.rlUser = rlUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPadTBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no container to build layout params
    // from, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationPadTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets the inflater build layout params for the
    // root. Attaching is done separately by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_pad_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationPadTBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Labeled block: any null lookup breaks out, skipping the constructor and reaching the throw
    // with id still holding the failed id. Lookups run in a fixed order, so if nb_data and nb_zy
    // were both absent, the message would name nb_data and nb_zy would never be checked.
    missingId: {
      id = R.id.nb_class_group;
      // findChildViewById searches only the descendants of rootView, not rootView itself. The cast
      // throws ClassCastException if the view under this id has another type.
      NavigButton nbClassGroup = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbClassGroup == null) {
        break missingId;
      }

      id = R.id.nb_data;
      NavigButton nbData = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbData == null) {
        break missingId;
      }

      id = R.id.nb_homepage;
      NavigButton nbHomepage = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbHomepage == null) {
        break missingId;
      }

      id = R.id.nb_lc;
      NavigButton nbLc = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbLc == null) {
        break missingId;
      }

      id = R.id.nb_mini;
      NavigButton nbMini = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbMini == null) {
        break missingId;
      }

      id = R.id.nb_msg;
      NavigButtonSmallIcon nbMsg = (NavigButtonSmallIcon) ViewBindings.findChildViewById(rootView, id);
      if (nbMsg == null) {
        break missingId;
      }

      id = R.id.nb_user;
      NavigButtonCircle nbUser = (NavigButtonCircle) ViewBindings.findChildViewById(rootView, id);
      if (nbUser == null) {
        break missingId;
      }

      id = R.id.nb_ziliao;
      NavigButton nbZiliao = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbZiliao == null) {
        break missingId;
      }

      id = R.id.nb_zy;
      NavigButton nbZy = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbZy == null) {
        break missingId;
      }

      id = R.id.nb_zyj;
      NavigButton nbZyj = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbZyj == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      return new FragmentNavigationPadTBinding((LinearLayout) rootView, nbClassGroup, nbData,
          nbHomepage, nbLc, nbMini, nbMsg, nbUser, nbZiliao, nbZy, nbZyj, rlUser);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
