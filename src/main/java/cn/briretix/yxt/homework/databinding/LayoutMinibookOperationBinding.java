/*
 * Binds the minibook operation layout: a name EditText inside its own LinearLayout, a nested
 * RelativeLayout, cancel and confirm texts, and two plain Views, all under a RelativeLayout root.
 * inflate creates the root, optionally adds it to a parent, and then defers to bind. bind performs
 * seven id lookups in a fixed order and builds the binding only when every one succeeds. The first
 * failure ends the search, and its resource name goes into the exception.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutMinibookOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed only as View, so callers reach just the base View methods without casting.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private LayoutMinibookOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editName, @NonNull LinearLayout llName, @NonNull RelativeLayout rl,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.editName = editName;
    this.llName = llName;
    this.rl = rl;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinibookOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params. The caller is expected to place
    // getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinibookOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_minibook_operation, parent, false);
    // Requires a non-null parent here; inflate itself never attaches, so this is the only place
    // the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinibookOperationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // Here rl is a descendant found by id, not the root, unlike the root-aliased layout fields
      // in the other bindings in this package.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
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

      // The view and view2 lookups accept any View subclass, so these two can only fail for a
      // missing id, never for a wrong type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs last. A wrong root type therefore surfaces as ClassCastException only
      // after all seven children are found.
      return new LayoutMinibookOperationBinding((RelativeLayout) rootView, editName, llName, rl,
          tvCancel, tvSure, view, view2);
    }
    // The message names the first missing id in lookup order. For example, if both tvCancel and
    // view2 are absent, only tvCancel is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
