/*
 * Binds the layout_studycenter_main layout, whose root is a SwipeRefreshLayout, to typed fields
 * for its text, image, list, scroll and custom navigation views. inflate creates the layout and
 * passes the root to bind. bind performs twenty-two child lookups by ID, reuses the root as
 * swipeRefresh, and calls the private constructor only once every lookup has succeeded. The
 * binding holds references only: it sets no listeners, adapters or text, so callers configure the
 * views after binding. If a lookup fails, bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.view.StickyScrollView;
import com.briretix.student.lib.view.state.StateLayout;

public final class LayoutStudycenterMainBinding implements ViewBinding {
  /**
   * This is the same object as the public swipeRefresh field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imageNoTip;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final NavigButton nbHomeworkMenu;

  @NonNull
  public final NavigButton nbLessMenu;

  @NonNull
  public final NavigButton nbNowclassExcerise;

  @NonNull
  public final NavigButton nbNowclassMenu;

  @NonNull
  public final NavigButton nbTutorMenu;

  @NonNull
  public final StickyScrollView nestedscrollview;

  /**
   * This field is a child RelativeLayout found by R.id.parent. It is unrelated to the parent
   * ViewGroup argument of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView rcMyCollection;

  @NonNull
  public final RecyclerView rcRecentwatch;

  @NonNull
  public final RelativeLayout rlHomeworkMenu;

  @NonNull
  public final RelativeLayout rlLessMenu;

  @NonNull
  public final RelativeLayout rlNowclassExcerise;

  @NonNull
  public final RelativeLayout rlNowclassMenu;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final StateLayout slError;

  /**
   * This field is not looked up: bind assigns the root view itself here, so swipeRefresh is the
   * object getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMycollection;

  @NonNull
  public final TextView tvRecentbrowse;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this constructor. It passes the root twice, as rootView and as swipeRefresh,
   * plus the twenty-two children it found.
   */
  private LayoutStudycenterMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView imageNoTip, @NonNull LinearLayout item,
      @NonNull NavigButton nbHomeworkMenu, @NonNull NavigButton nbLessMenu,
      @NonNull NavigButton nbNowclassExcerise, @NonNull NavigButton nbNowclassMenu,
      @NonNull NavigButton nbTutorMenu, @NonNull StickyScrollView nestedscrollview,
      @NonNull RelativeLayout parent, @NonNull RecyclerView rcMyCollection,
      @NonNull RecyclerView rcRecentwatch, @NonNull RelativeLayout rlHomeworkMenu,
      @NonNull RelativeLayout rlLessMenu, @NonNull RelativeLayout rlNowclassExcerise,
      @NonNull RelativeLayout rlNowclassMenu, @NonNull RelativeLayout rlTip,
      @NonNull StateLayout slError, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvMycollection, @NonNull TextView tvRecentbrowse,
      @NonNull View view1) {
    this.rootView = rootView;
    this.imageNoTip = imageNoTip;
    this.item = item;
    this.nbHomeworkMenu = nbHomeworkMenu;
    this.nbLessMenu = nbLessMenu;
    this.nbNowclassExcerise = nbNowclassExcerise;
    this.nbNowclassMenu = nbNowclassMenu;
    this.nbTutorMenu = nbTutorMenu;
    this.nestedscrollview = nestedscrollview;
    this.parent = parent;
    this.rcMyCollection = rcMyCollection;
    this.rcRecentwatch = rcRecentwatch;
    this.rlHomeworkMenu = rlHomeworkMenu;
    this.rlLessMenu = rlLessMenu;
    this.rlNowclassExcerise = rlNowclassExcerise;
    this.rlNowclassMenu = rlNowclassMenu;
    this.rlTip = rlTip;
    this.slError = slError;
    this.swipeRefresh = swipeRefresh;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMycollection = tvMycollection;
    this.tvRecentbrowse = tvRecentbrowse;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudycenterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudycenterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Passing parent only gives the inflater a container
    // to build the root's layout params from, and attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.layout_studycenter_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudycenterMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Children are found by ID in a fixed order. id is updated before every lookup, so after a
      // break it still holds the ID that failed.
      id = R.id.image_no_tip;
      ImageView imageNoTip = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTip == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.nb_homework_menu;
      NavigButton nbHomeworkMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbHomeworkMenu == null) {
        break missingId;
      }

      id = R.id.nb_less_menu;
      NavigButton nbLessMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbLessMenu == null) {
        break missingId;
      }

      id = R.id.nb_nowclass_excerise;
      NavigButton nbNowclassExcerise = ViewBindings.findChildViewById(rootView, id);
      if (nbNowclassExcerise == null) {
        break missingId;
      }

      id = R.id.nb_nowclass_menu;
      NavigButton nbNowclassMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbNowclassMenu == null) {
        break missingId;
      }

      id = R.id.nb_tutor_menu;
      NavigButton nbTutorMenu = ViewBindings.findChildViewById(rootView, id);
      if (nbTutorMenu == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      // findChildViewById is generic, so the found view is cast to the declared local type. A view
      // with this ID but of another class throws ClassCastException instead of the missing-ID
      // error.
      StickyScrollView nestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollview == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rc_my_collection;
      RecyclerView rcMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (rcMyCollection == null) {
        break missingId;
      }

      id = R.id.rc_recentwatch;
      RecyclerView rcRecentwatch = ViewBindings.findChildViewById(rootView, id);
      if (rcRecentwatch == null) {
        break missingId;
      }

      id = R.id.rl_homework_menu;
      RelativeLayout rlHomeworkMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeworkMenu == null) {
        break missingId;
      }

      id = R.id.rl_less_menu;
      RelativeLayout rlLessMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlLessMenu == null) {
        break missingId;
      }

      id = R.id.rl_nowclass_excerise;
      RelativeLayout rlNowclassExcerise = ViewBindings.findChildViewById(rootView, id);
      if (rlNowclassExcerise == null) {
        break missingId;
      }

      id = R.id.rl_nowclass_menu;
      RelativeLayout rlNowclassMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlNowclassMenu == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      // The root is cast midway through the lookups. A missing ID among the seventeen earlier
      // lookups is reported before a wrong root type would be, and a wrong root type is reported
      // before any of the last five.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_mycollection;
      TextView tvMycollection = ViewBindings.findChildViewById(rootView, id);
      if (tvMycollection == null) {
        break missingId;
      }

      id = R.id.tv_recentbrowse;
      TextView tvRecentbrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentbrowse == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, all twenty-two children have been found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the private root and once as the already cast
      // swipeRefresh, so both fields refer to the same view.
      return new LayoutStudycenterMainBinding((SwipeRefreshLayout) rootView, imageNoTip, item,
          nbHomeworkMenu, nbLessMenu, nbNowclassExcerise, nbNowclassMenu, nbTutorMenu,
          nestedscrollview, parent, rcMyCollection, rcRecentwatch, rlHomeworkMenu, rlLessMenu,
          rlNowclassExcerise, rlNowclassMenu, rlTip, slError, swipeRefresh, tv1, tv2, tvMycollection,
          tvRecentbrowse, view1);
    }
    // id still holds the failed lookup's ID, for example R.id.rc_recentwatch if that list is
    // absent. getResourceName turns it into a readable name such as <package>:id/rc_recentwatch
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
