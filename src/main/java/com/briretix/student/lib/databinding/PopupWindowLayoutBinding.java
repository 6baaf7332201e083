/*
 * Binds the popup_window_layout tree: a RelativeLayout root holding a plain View, a LinearLayout,
 * four NavigButton entries, and a RelativeLayout/ImageView pair. inflate builds the tree, and bind
 * resolves all eight children by ID in the order the fields are declared. It returns a binding
 * only when every child exists and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public final class PopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so bind checks only that some view carries the dismiss_pop ID, not what
   * class it is.
   */
  @NonNull
  public final View dismissPop;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final NavigButton nbHomeworkMenu;

  @NonNull
  public final NavigButton nbLessMenu;

  @NonNull
  public final NavigButton nbNowclassMune;

  @NonNull
  public final NavigButton nbTutorMenu;

  @NonNull
  public final RelativeLayout popAddClick;

  @NonNull
  public final ImageView popAddImage;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private PopupWindowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View dismissPop,
      @NonNull LinearLayout item, @NonNull NavigButton nbHomeworkMenu,
      @NonNull NavigButton nbLessMenu, @NonNull NavigButton nbNowclassMune,
      @NonNull NavigButton nbTutorMenu, @NonNull RelativeLayout popAddClick,
      @NonNull ImageView popAddImage) {
    this.rootView = rootView;
    this.dismissPop = dismissPop;
    this.item = item;
    this.nbHomeworkMenu = nbHomeworkMenu;
    this.nbLessMenu = nbLessMenu;
    this.nbNowclassMune = nbNowclassMune;
    this.nbTutorMenu = nbTutorMenu;
    this.popAddClick = popAddClick;
    this.popAddImage = popAddImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs.
    // Attachment, when requested, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to the failing ID, which skips construction
    // entirely.
    missingId: {
      id = R.id.dismiss_pop;
      View dismissPop = ViewBindings.findChildViewById(rootView, id);
      if (dismissPop == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.nb_homework_menu;
      // The generic lookup casts to NavigButton at this assignment. A view of another class under
      // this ID throws ClassCastException instead of breaking to the error below.
      NavigButton nbHomeworkMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbHomeworkMenu == null) {
        break missingId;
      }

      id = R.id.nb_less_menu;
      NavigButton nbLessMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbLessMenu == null) {
        break missingId;
      }

      id = R.id.nb_nowclass_mune;
      NavigButton nbNowclassMune = ViewBindings.findChildViewById(rootView, id);
      if (nbNowclassMune == null) {
        break missingId;
      }

      id = R.id.nb_tutor_menu;
      NavigButton nbTutorMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbTutorMenu == null) {
        break missingId;
      }

      id = R.id.pop_add_click;
      RelativeLayout popAddClick = ViewBindings.findChildViewById(rootView, id);
      if (popAddClick == null) {
        break missingId;
      }

      id = R.id.pop_add_image;
      ImageView popAddImage = ViewBindings.findChildViewById(rootView, id);
      if (popAddImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new PopupWindowLayoutBinding((RelativeLayout) rootView, dismissPop, item,
          nbHomeworkMenu, nbLessMenu, nbNowclassMune, nbTutorMenu, popAddClick, popAddImage);
    }
    // For example, if dismiss_pop and item exist but nb_homework_menu does not, the third break
    // leaves id at R.id.nb_homework_menu, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
