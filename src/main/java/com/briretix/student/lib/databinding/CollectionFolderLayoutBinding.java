/*
 * Inflates a layout with a RelativeLayout root and binds nineteen of its child views, covering a
 * title row, search and sort controls, a list, a no-data placeholder, a select-all row and a
 * StateLayout, into final fields. Both inflate overloads inflate detached, optionally add the root
 * to a parent and then call bind. bind searches for each view by ID in a fixed order, stops at the
 * first absent one and throws with its resource name, so every field of a returned binding is set.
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

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class CollectionFolderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the RelativeLayout at the top of the inflated layout, distinct from
   * noDataRl, which is a child found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final ImageView imgSwitchStyle;

  @NonNull
  public final LinearLayout modeRoot;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout sortRoot;

  @NonNull
  public final LinearLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView uploadFile;

  /**
   * Only bind reaches this, after all nineteen lookups succeeded.
   */
  private CollectionFolderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull View divider, @NonNull ImageView finishIv,
      @NonNull TextView finishTv, @NonNull ImageView imgSwitchStyle,
      @NonNull LinearLayout modeRoot, @NonNull ImageView noDataImage,
      @NonNull RelativeLayout noDataRl, @NonNull RecyclerView recycleView,
      @NonNull SearchView search, @NonNull LinearLayout searchRoot, @NonNull LinearLayout selectAll,
      @NonNull StateLayout slError, @NonNull ImageView sortIcon, @NonNull LinearLayout sortRoot,
      @NonNull LinearLayout titleRl, @NonNull TextView titleTv, @NonNull TextView tvTip,
      @NonNull ImageView uploadFile) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.finishIv = finishIv;
    this.finishTv = finishTv;
    this.imgSwitchStyle = imgSwitchStyle;
    this.modeRoot = modeRoot;
    this.noDataImage = noDataImage;
    this.noDataRl = noDataRl;
    this.recycleView = recycleView;
    this.search = search;
    this.searchRoot = searchRoot;
    this.selectAll = selectAll;
    this.slError = slError;
    this.sortIcon = sortIcon;
    this.sortRoot = sortRoot;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvTip = tvTip;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true, so root is the layout's root
    // and not parent.
    View root = inflater.inflate(R.layout.collection_folder_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionFolderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each lookup first stores its ID in id; a null result breaks out so the code after this block
    // sees the ID that failed. For instance, if everything up to no_data_image is found and
    // no_data_rl is not, the message names no_data_rl and the eleven later views are not searched.
    missingId: {
      // The same ID names appear in the search layout binding; each lookup stays within rootView,
      // so only views under this root are matched.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Plain View type, so any view with this ID satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.finish_iv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.img_switch_style;
      // As in every lookup, the result type is inferred from the variable, so a view with this ID
      // of a different type throws ClassCastException rather than breaking out.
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

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Typed as the commonui SearchView imported above, the same class the search layout binding
      // uses for its search bar.
      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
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

      id = R.id.title_rl;
      LinearLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The last lookup, so its ID is reported only when every other view was found.
      id = R.id.upload_file;
      ImageView uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after all lookups, so a root of another
      // type fails with ClassCastException rather than a missing-view message.
      return new CollectionFolderLayoutBinding((RelativeLayout) rootView, checkbox, divider,
          finishIv, finishTv, imgSwitchStyle, modeRoot, noDataImage, noDataRl, recycleView, search,
          searchRoot, selectAll, slError, sortIcon, sortRoot, titleRl, titleTv, tvTip, uploadFile);
    }
    // getResourceName maps the stored numeric ID back to a name, such as the one ending in
    // no_data_rl in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
