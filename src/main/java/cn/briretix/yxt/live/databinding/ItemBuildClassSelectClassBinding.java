/*
 * Holds the four views of the item_build_class_select_class layout under its RelativeLayout root.
 * The inflate overloads build the tree and call bind, which looks the views up by id in order.
 * bind returns a holder when all four exist, or throws a NullPointerException naming the first
 * missing id. A new holder is made for each inflated or bound view.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

/**
 * A view binding class for the layout "R.layout.item_build_class_select_class".
 */
public final class ItemBuildClassSelectClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvNotStarted;

  /**
   * Only bind calls this, after every lookup succeeded, so iv, rlBg, tv and tvNotStarted are all
   * non-null.
   */
  private ItemBuildClassSelectClassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout rlBg, @NonNull TextView tv, @NonNull TextView tvNotStarted) {
    this.rootView = rootView;
    this.iv = iv;
    this.rlBg = rlBg;
    this.tv = tv;
    this.tvNotStarted = tvNotStarted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildClassSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildClassSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method returns this layout's root; parent, when given, supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_build_class_select_class, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildClassSelectClassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // If only tvNotStarted is missing, the first three lookups succeed and the break leaves id set
    // to R.id.tvNotStarted.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rlBg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvNotStarted;
      TextView tvNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvNotStarted == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for a view of any
      // other class.
      return new ItemBuildClassSelectClassBinding((RelativeLayout) rootView, iv, rlBg, tv,
          tvNotStarted);
    }
    // getResourceName turns the id of the missing view into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
