/*
 * Binds the popupwindow_seleted_type layout, whose LinearLayout root holds four TextViews with the
 * IDs tvAllType, tvFinished, tvRecall and tvWaitingCheck. inflate turns the resource into views,
 * and bind looks up each TextView by ID in that order. The binding is built only if all four
 * exist; a missing one stops the lookups there and produces a NullPointerException carrying its
 * resource name.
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

public final class PopupwindowSeletedTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvRecall;

  @NonNull
  public final TextView tvWaitingCheck;

  private PopupwindowSeletedTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllType, @NonNull TextView tvFinished, @NonNull TextView tvRecall,
      @NonNull TextView tvWaitingCheck) {
    this.rootView = rootView;
    this.tvAllType = tvAllType;
    this.tvFinished = tvFinished;
    this.tvRecall = tvRecall;
    this.tvWaitingCheck = tvWaitingCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSeletedTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSeletedTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root itself. Attachment, if requested, follows
    // explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_seleted_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSeletedTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are missing: tvAllType is checked
    // first and tvWaitingCheck last.
    missingId: {
      id = R.id.tvAllType;
      TextView tvAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tvFinished;
      TextView tvFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tvRecall;
      TextView tvRecall = ViewBindings.findChildViewById(rootView, id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tvWaitingCheck;
      TextView tvWaitingCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCheck == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed. The cast requires a LinearLayout root.
      return new PopupwindowSeletedTypeBinding((LinearLayout) rootView, tvAllType, tvFinished,
          tvRecall, tvWaitingCheck);
    }
    // For example, with tvAllType and tvFinished present but tvRecall absent, id is R.id.tvRecall
    // when the break happens, so the message names tvRecall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
