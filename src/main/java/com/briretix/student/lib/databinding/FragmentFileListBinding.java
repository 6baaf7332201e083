/*
 * Holds typed references to the thirteen required views of the fragment_file_list layout, whose
 * root must be a RelativeLayout. They are a ConstraintLayout, a RecyclerView, a SearchView, a
 * SegmentedGroup, two ImageViews, three RelativeLayouts, a LinearLayout and three TextViews. The
 * inflate overloads inflate the layout and pass its root to bind, which may also be called on a
 * view inflated elsewhere. bind resolves the children by ID in a fixed order and builds the
 * binding only once all are found, so each public field is non-null while the binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentFileListBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. The three RelativeLayout fields are looked up by ID among its
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imgSwitchStyle;

  @NonNull
  public final RelativeLayout layoutSwitchStyle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final RelativeLayout sortLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after all thirteen lookups succeed.
   */
  private FragmentFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView imgSwitchStyle,
      @NonNull RelativeLayout layoutSwitchStyle, @NonNull LinearLayout llBack,
      @NonNull ImageView noDataImage, @NonNull RelativeLayout noDataRl,
      @NonNull RecyclerView recycleView, @NonNull SearchView search,
      @NonNull SegmentedGroup segmented, @NonNull RelativeLayout sortLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvFileName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imgSwitchStyle = imgSwitchStyle;
    this.layoutSwitchStyle = layoutSwitchStyle;
    this.llBack = llBack;
    this.noDataImage = noDataImage;
    this.noDataRl = noDataRl;
    this.recycleView = recycleView;
    this.search = search;
    this.segmented = segmented;
    this.sortLayout = sortLayout;
    this.tvCancel = tvCancel;
    this.tvFileName = tvFileName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens through the explicit addView
    // below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each null lookup breaks out of this block and skips the return, with id still set to the
    // view that was not found. If, say, recycleView is absent, the six views before it are found
    // and the exception names recycleView.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.img_switch_style;
      ImageView imgSwitchStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchStyle == null) {
        break missingId;
      }

      id = R.id.layout_switch_style;
      RelativeLayout layoutSwitchStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchStyle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_rl;
      RelativeLayout noDataRl = ViewBindings.findChildViewById(rootView, id);
      if (noDataRl == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search;
      // SearchView here is the imported class, not android.widget.SearchView. A layout that puts
      // the platform SearchView under this ID fails the assignment with a ClassCastException.
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because several parameters share
      // a type, a swap would still compile and bind the wrong views.
      return new FragmentFileListBinding((RelativeLayout) rootView, clHeader, imgSwitchStyle,
          layoutSwitchStyle, llBack, noDataImage, noDataRl, recycleView, search, segmented,
          sortLayout, tvCancel, tvFileName, tvTitle);
    }
    // Converts the failing numeric ID into its resource name for the message, for example a name
    // ending in id/tv_fileName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
