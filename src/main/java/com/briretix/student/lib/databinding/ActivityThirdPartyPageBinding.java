/*
 * Binds the activity_third_party_page layout, whose root is a LinearLayout, to a typed reference
 * for its single RelativeLayout child. Inflate builds and optionally attaches the tree, then bind
 * finds that child by id or throws a NullPointerException naming that id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityThirdPartyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout thirdPartyPage;

  private ActivityThirdPartyPageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout thirdPartyPage) {
    this.rootView = rootView;
    this.thirdPartyPage = thirdPartyPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent only contributes layout params for the root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_third_party_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, the only id the error path can report is third_party_page.
    missingId: {
      id = R.id.third_party_page;
      RelativeLayout thirdPartyPage = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyPage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityThirdPartyPageBinding((LinearLayout) rootView, thirdPartyPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
