/*
 * Binds a layout with a LinearLayout root and one required TextView, exposed as text and found by
 * the id tv_text_eqbmef. The inflate overloads inflate the layout and pass its root to bind. bind
 * throws a NullPointerException naming that id if the view is absent and otherwise returns the
 * holder.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view whose id is tv_text_eqbmef; the field name text does not follow that id.
   */
  @NonNull
  public final TextView text;

  private JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  /**
   * Covariant override: the root is returned as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_adshlhb33_activity_oeaapd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_text_eqbmef;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casts only after the child lookup succeeds, so a missing view is reported before a wrong
      // root type raises ClassCastException.
      return new JunkComBriretixStudentAdshlhb33ActivityOeaapd3Binding((LinearLayout) rootView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
