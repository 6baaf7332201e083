/*
 * Binds the circular navigation button layout, whose cover is a CircleImage rather than a plain
 * ImageView, alongside a remind image and a text label under a LinearLayout root. Inflation always
 * goes through bind, which resolves cover_image, remind and text in that order. It throws a
 * NullPointerException naming the first one that is absent. Only when all three exist does it cast
 * the root and build the binding.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.view.CircleImage;

public final class ViewNavigButtonCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage coverImage;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final TextView text;

  private ViewNavigButtonCircleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage coverImage, @NonNull ImageView remind, @NonNull TextView text) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.remind = remind;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigButtonCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigButtonCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_navig_button_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigButtonCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_image;
      // The lookup result is typed by this variable, so a cover_image view that is not a
      // CircleImage fails here with a ClassCastException rather than the missing-view error.
      CircleImage coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.remind;
      ImageView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a missing child is reported before
      // a wrong root type would be.
      return new ViewNavigButtonCircleBinding((LinearLayout) rootView, coverImage, remind, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
