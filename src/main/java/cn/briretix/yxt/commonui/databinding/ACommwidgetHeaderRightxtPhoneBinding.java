/*
 * View binding for a header layout whose RelativeLayout root doubles as llTitle, holding close and
 * search images, a back area and image, a title and a right action text. Callers either inflate
 * through an overload or bind an existing view. bind checks the six children in field order and
 * builds the binding only when all are found; otherwise it throws with the name of the first
 * missing id.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

/**
 * View binding for the layout a_commwidget_header_rightxt_phone.
 */
public final class ACommwidgetHeaderRightxtPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView headerRightAction;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView searchClass;

  private ACommwidgetHeaderRightxtPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView headerBack,
      @NonNull TextView headerRightAction, @NonNull TextView headerTitle,
      @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlBack,
      @NonNull ImageView searchClass) {
    this.rootView = rootView;
    this.close = close;
    this.headerBack = headerBack;
    this.headerRightAction = headerRightAction;
    this.headerTitle = headerTitle;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.searchClass = searchClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the inflated layout params; attaching happens separately when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.a_commwidget_header_rightxt_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.headerBack;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.headerRightAction;
      TextView headerRightAction = ViewBindings.findChildViewById(rootView, id);
      if (headerRightAction == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root carries the llTitle id, so it is cast rather than searched for; the cast requires
      // the root to be a RelativeLayout.
      RelativeLayout llTitle = (RelativeLayout) rootView;

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // The field searchClass maps to the resource id search_class.
      id = R.id.search_class;
      ImageView searchClass = ViewBindings.findChildViewById(rootView, id);
      if (searchClass == null) {
        break missingId;
      }

      return new ACommwidgetHeaderRightxtPhoneBinding((RelativeLayout) rootView, close, headerBack,
          headerRightAction, headerTitle, llTitle, rlBack, searchClass);
    }
    // For example, if headerRightAction is absent, bind stops there and the message names that id,
    // even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
