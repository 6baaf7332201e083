/*
 * Gives typed access to a LinearLayout root and five child views of
 * R.layout.layout_filter_test_status. Both inflate overloads end in bind. bind looks each child up
 * by id and either builds the binding or throws, so a binding never holds a missing view. Callers
 * read the public fields once they have a binding, and getRoot hands back the root for placing in
 * a view hierarchy.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutFilterTestStatusBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; reached from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvHasChecked;

  @NonNull
  public final TextView tvNotSubmited;

  @NonNull
  public final TextView tvWaitingCheck;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutFilterTestStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvAll, @NonNull TextView tvHasChecked,
      @NonNull TextView tvNotSubmited, @NonNull TextView tvWaitingCheck) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.tvAll = tvAll;
    this.tvHasChecked = tvHasChecked;
    this.tvNotSubmited = tvNotSubmited;
    this.tvWaitingCheck = tvWaitingCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTestStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTestStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflater returns the layout's own root
    // rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_filter_test_status, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTestStatusBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any break jumps past the return to the throw below; lookups run in order, so a missing tvAll
    // stops the search before tvHasChecked and the message names R.id.tvAll.
    missingId: {
      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvHasChecked;
      TextView tvHasChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvHasChecked == null) {
        break missingId;
      }

      id = R.id.tvNotSubmited;
      TextView tvNotSubmited = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSubmited == null) {
        break missingId;
      }

      id = R.id.tvWaitingCheck;
      TextView tvWaitingCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCheck == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutFilterTestStatusBinding((LinearLayout) rootView, rlBack, tvAll,
          tvHasChecked, tvNotSubmited, tvWaitingCheck);
    }
    // The label and this local share a name, which Java allows; getResourceName turns the int id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
