/*
 * Binds the activity_third_party_page layout, whose LinearLayout root must contain a
 * RelativeLayout with id third_party_page. inflate creates the tree and passes it to bind, which
 * finds that one child and wraps both views. If the child is absent, bind throws instead of
 * returning a partial binding.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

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
    // Parent only supplies layout params here; attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_third_party_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyPageBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child this labeled block has one exit: the break leaves id set to
    // third_party_page for the message below.
    missingId: {
      id = R.id.third_party_page;
      RelativeLayout thirdPartyPage = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyPage == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root has another type.
      return new ActivityThirdPartyPageBinding((LinearLayout) rootView, thirdPartyPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
