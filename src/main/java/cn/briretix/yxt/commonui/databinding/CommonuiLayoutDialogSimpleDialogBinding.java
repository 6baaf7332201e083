/*
 * Binds a simple dialog layout to fields for its content, tips, cancel and ok texts, two dividers
 * and an inner LinearLayout named ll, under a LinearLayout root. inflate builds the view and calls
 * bind. bind checks the seven children one by one and returns the binding only when all are found.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutDialogSimpleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerConfirm;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tips;

  private CommonuiLayoutDialogSimpleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull View dividerB,
      @NonNull View dividerConfirm, @NonNull LinearLayout ll, @NonNull TextView ok,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.dividerB = dividerB;
    this.dividerConfirm = dividerConfirm;
    this.ll = ll;
    this.ok = ok;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutDialogSimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutDialogSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, parent.addView runs
    // before bind, so a null parent fails there, and a view added this way stays attached even if
    // bind later throws.
    View root = inflater.inflate(R.layout.commonui_layout_dialog_simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutDialogSimpleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the fields; the first that returns null exits the block
    // with id left at that view's id.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_b;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.divider_confirm;
      View dividerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dividerConfirm == null) {
        break missingId;
      }

      id = R.id.ll;
      // ll is typed as LinearLayout, so a view of another type carrying this id throws
      // ClassCastException at this assignment.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new CommonuiLayoutDialogSimpleDialogBinding((LinearLayout) rootView, cancel, content,
          dividerB, dividerConfirm, ll, ok, tips);
    }
    // getResourceName turns the failing id into its package-qualified name, for example one ending
    // in :id/tips when only tips is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
