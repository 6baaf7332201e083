/*
 * Binds R.layout.layout_build_class_select_duration_class to an object with a LinearLayout root
 * and fields for a default image, a ListView, two RelativeLayouts and three TextViews. inflate
 * inflates the layout, optionally attaches it to parent, and passes the root to bind. bind finds
 * each view by id in field order and constructs the binding only when all seven are present. The
 * first missing id stops the lookups and is reported in a NullPointerException.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class LayoutBuildClassSelectDurationClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, which has already checked every argument for null; the
   * three TextView parameters must stay in the same order as bind's call, since a swap would still
   * compile.
   */
  private LayoutBuildClassSelectDurationClassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDefault, @NonNull ListView lvContent, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout stateLayout, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.lvContent = lvContent;
    this.rlTitle = rlTitle;
    this.stateLayout = stateLayout;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassSelectDurationClassBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassSelectDurationClassBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; with attachToRoot false the inflater
    // returns the layout's root, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_build_class_select_duration_class, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassSelectDurationClassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup uses the resource id R.id.iv_default, not the field name ivDefault, so renaming
      // the field leaves the layout id unchanged.
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.lvContent;
      // lvContent is a ListView rather than a RecyclerView, so any code that fills it must supply
      // a ListAdapter.
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed; a root of any other
      // type throws ClassCastException at this point, not the missing-view exception.
      return new LayoutBuildClassSelectDurationClassBinding((LinearLayout) rootView, ivDefault,
          lvContent, rlTitle, stateLayout, tvCancel, tvSure, tvTitle);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
