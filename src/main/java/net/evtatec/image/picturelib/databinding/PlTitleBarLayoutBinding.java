/*
 * Wraps the title bar layout. inflate builds R.layout.pl_title_bar_layout and passes its root to
 * bind. bind fills a final field for the root and for each of three children, or throws naming the
 * first one it cannot find. getRoot and piTitleBar both give the same RelativeLayout.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class PlTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout piTitleBar;

  @NonNull
  public final Button piTitleBarLeft;

  @NonNull
  public final Button piTitleBarRight;

  @NonNull
  public final TextView piTitleBarTitle;

  private PlTitleBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout piTitleBar, @NonNull Button piTitleBarLeft,
      @NonNull Button piTitleBarRight, @NonNull TextView piTitleBarTitle) {
    this.rootView = rootView;
    this.piTitleBar = piTitleBar;
    this.piTitleBarLeft = piTitleBarLeft;
    this.piTitleBarRight = piTitleBarRight;
    this.piTitleBarTitle = piTitleBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached, so inflate returns the
    // inflated root for bind.
    View root = inflater.inflate(R.layout.pl_title_bar_layout, parent, false);
    // Setting attachToParent to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlTitleBarLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself serves as piTitleBar, so it is cast rather than looked up and can never be
      // reported as missing. A root that is not a RelativeLayout throws ClassCastException here,
      // before any lookup.
      RelativeLayout piTitleBar = (RelativeLayout) rootView;

      // The three children are looked up in this order, and the first one that is null decides
      // which id the exception names.
      id = R.id.pi_title_bar_left;
      Button piTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (piTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.pi_title_bar_right;
      Button piTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (piTitleBarRight == null) {
        break missingId;
      }

      id = R.id.pi_title_bar_title;
      TextView piTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (piTitleBarTitle == null) {
        break missingId;
      }

      // piTitleBar and the root are the same object here, so changing one changes what getRoot
      // returns.
      return new PlTitleBarLayoutBinding((RelativeLayout) rootView, piTitleBar, piTitleBarLeft,
          piTitleBarRight, piTitleBarTitle);
    }
    // Each break leaves id set to the view that failed, and that id is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
