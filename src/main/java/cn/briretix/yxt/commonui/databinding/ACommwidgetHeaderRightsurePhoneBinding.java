/*
 * View binding for a header layout whose root LinearLayout is also the llTitle view, holding a
 * back area, a back image, a title and a confirm text. inflate builds the view tree and passes it
 * to bind. bind looks up each required child by id, then either returns the binding or throws,
 * naming the first id it could not find.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

/**
 * View binding for the layout a_commwidget_header_rightsure_phone.
 */
public final class ACommwidgetHeaderRightsurePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView sureTextView;

  private ACommwidgetHeaderRightsurePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerBack, @NonNull TextView headerTitle,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBack,
      @NonNull TextView sureTextView) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerTitle = headerTitle;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.sureTextView = sureTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params that fit that parent; it
    // is added by hand only when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.a_commwidget_header_rightsure_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerBack;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // llTitle is the root itself, so it needs no lookup and cannot be missing.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.sureTextView;
      TextView sureTextView = ViewBindings.findChildViewById(rootView, id);
      if (sureTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ACommwidgetHeaderRightsurePhoneBinding((LinearLayout) rootView, headerBack,
          headerTitle, llTitle, rlBack, sureTextView);
    }
    // id still holds the id that failed, and getResourceName gives its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
