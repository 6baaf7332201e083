/*
 * Gives typed access to the single TextView of the fragment_pad_my_coupon_notvalid layout. An
 * inflate overload creates the layout and calls bind, which finds tvNotValid and wraps it with the
 * root; when the view is absent bind throws instead of returning.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadMyCouponNotvalidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNotValid;

  private FragmentPadMyCouponNotvalidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNotValid) {
    this.rootView = rootView;
    this.tvNotValid = tvNotValid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMyCouponNotvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMyCouponNotvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; a true attachToParent then adds it by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_my_coupon_notvalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMyCouponNotvalidBinding bind(@NonNull View rootView) {
    // Unlike the multi-view bindings, the resource name is resolved inside the block, since there
    // is only one lookup and one id to report.
    String missingId;
    missingId: {
      TextView tvNotValid = ViewBindings.findChildViewById(rootView, R.id.tvNotValid);
      if (tvNotValid == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvNotValid);
        break missingId;
      }
      // The root is cast to RelativeLayout only once tvNotValid is found; another root class
      // throws ClassCastException.
      return new FragmentPadMyCouponNotvalidBinding((RelativeLayout) rootView, tvNotValid);
    }
    // Reached only when tvNotValid is absent; the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
