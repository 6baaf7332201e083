/*
 * Binds the views of the collection_folder_layout_pad layout to typed final fields, so callers can
 * read thirteen child views and a RelativeLayout root without repeated lookups. Callers get an
 * instance from inflate, which builds the layout from its resource and passes the root to bind, or
 * from bind directly on a root that is already inflated. bind checks each required id in a fixed
 * order and fails on the first one it cannot find. Because of that, every field of a returned
 * instance is non-null. The root is read back through getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class CollectionFolderLayoutPadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgSwitchStyle;

  @NonNull
  public final LinearLayout modeRoot;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataRl;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout sortRoot;

  @NonNull
  public final LinearLayout topBarRoot;

  @NonNull
  public final TextView uploadFile;

  /**
   * Private, so bind is the only way to get an instance and has already found every argument; the
   * constructor stores them without further checks.
   */
  private CollectionFolderLayoutPadBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView imgSwitchStyle,
      @NonNull LinearLayout modeRoot, @NonNull ImageView noDataImage,
      @NonNull RelativeLayout noDataRl, @NonNull View placeHolder,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout searchRoot,
      @NonNull LinearLayout selectAll, @NonNull ImageView sortIcon, @NonNull LinearLayout sortRoot,
      @NonNull LinearLayout topBarRoot, @NonNull TextView uploadFile) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgSwitchStyle = imgSwitchStyle;
    this.modeRoot = modeRoot;
    this.noDataImage = noDataImage;
    this.noDataRl = noDataRl;
    this.placeHolder = placeHolder;
    this.recycleView = recycleView;
    this.searchRoot = searchRoot;
    this.selectAll = selectAll;
    this.sortIcon = sortIcon;
    this.sortRoot = sortRoot;
    this.topBarRoot = topBarRoot;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionFolderLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to take layout parameters from, and the false
    // flag keeps that null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionFolderLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // still passed so the root's layout parameters come from it, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.collection_folder_layout_pad, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null, since nothing
      // guards this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionFolderLayoutPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id equal to
    // that view's id. For example, if both checkbox and recycleView are absent, the error names
    // checkbox because it is checked first.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_switch_style;
      ImageView imgSwitchStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchStyle == null) {
        break missingId;
      }

      id = R.id.mode_root;
      LinearLayout modeRoot = ViewBindings.findChildViewById(rootView, id);
      if (modeRoot == null) {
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

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.select_all;
      LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sort_root;
      LinearLayout sortRoot = ViewBindings.findChildViewById(rootView, id);
      if (sortRoot == null) {
        break missingId;
      }

      id = R.id.top_bar_root;
      LinearLayout topBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (topBarRoot == null) {
        break missingId;
      }

      id = R.id.upload_file;
      TextView uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise, even though the child checks have
      // passed.
      return new CollectionFolderLayoutPadBinding((RelativeLayout) rootView, checkbox,
          imgSwitchStyle, modeRoot, noDataImage, noDataRl, placeHolder, recycleView, searchRoot,
          selectAll, sortIcon, sortRoot, topBarRoot, uploadFile);
    }
    // Runs only after a break, turning the numeric id into its full resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
