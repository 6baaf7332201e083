/*
 * Wraps the layout_popup_action_view layout, exposing its single RecyclerView as a typed field
 * beside the LinearLayout root. inflate builds the view tree and hands it to bind. bind looks up
 * the list by ID and throws a NullPointerException naming that ID if it is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutPopupActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPopupActionList;

  private LayoutPopupActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPopupActionList) {
    this.rootView = rootView;
    this.rvPopupActionList = rvPopupActionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; the root is
    // attached afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popup_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupActionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_popup_action_list;
      RecyclerView rvPopupActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupActionList == null) {
        break missingId;
      }

      return new LayoutPopupActionViewBinding((LinearLayout) rootView, rvPopupActionList);
    }
    // With only one lookup, reaching this line always means rv_popup_action_list was not found,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
