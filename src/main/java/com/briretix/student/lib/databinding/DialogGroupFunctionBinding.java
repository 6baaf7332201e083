/*
 * Binds the dialog_group_function layout: a LinearLayout root whose seven required children are
 * all TextViews. inflate builds the tree without attaching it first, adds it to the parent only
 * when asked, then passes it to bind. bind checks each ID in the order shown and returns a
 * complete binding, or throws on the first one it cannot find.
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

/**
 * Each TextView field is resolved once in bind and stays the same for the life of this object.
 */
public final class DialogGroupFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView holdTop;

  @NonNull
  public final TextView llAskCount;

  @NonNull
  public final TextView llDeleteClass;

  @NonNull
  public final TextView llDetail;

  @NonNull
  public final TextView llModifyName;

  @NonNull
  public final TextView llModifyValid;

  @NonNull
  public final TextView settingAlias;

  /**
   * Reached only from bind, after all seven children have been found.
   */
  private DialogGroupFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView holdTop,
      @NonNull TextView llAskCount, @NonNull TextView llDeleteClass, @NonNull TextView llDetail,
      @NonNull TextView llModifyName, @NonNull TextView llModifyValid,
      @NonNull TextView settingAlias) {
    this.rootView = rootView;
    this.holdTop = holdTop;
    this.llAskCount = llAskCount;
    this.llDeleteClass = llDeleteClass;
    this.llDetail = llDetail;
    this.llModifyName = llModifyName;
    this.llModifyValid = llModifyValid;
    this.settingAlias = settingAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching happens below, so the value
    // returned here is always the layout's own root.
    View root = inflater.inflate(R.layout.dialog_group_function, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the first view that was
    // absent; views later in the order are not checked.
    missingId: {
      id = R.id.hold_top;
      // findChildViewById returns a generic type, so if the view under this ID is not a TextView
      // the assignment throws ClassCastException instead of breaking out.
      TextView holdTop = ViewBindings.findChildViewById(rootView, id);
      if (holdTop == null) {
        break missingId;
      }

      id = R.id.ll_ask_count;
      TextView llAskCount = ViewBindings.findChildViewById(rootView, id);
      if (llAskCount == null) {
        break missingId;
      }

      id = R.id.ll_delete_class;
      TextView llDeleteClass = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteClass == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      TextView llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_modify_name;
      TextView llModifyName = ViewBindings.findChildViewById(rootView, id);
      if (llModifyName == null) {
        break missingId;
      }

      id = R.id.ll_modify_valid;
      TextView llModifyValid = ViewBindings.findChildViewById(rootView, id);
      if (llModifyValid == null) {
        break missingId;
      }

      id = R.id.setting_alias;
      TextView settingAlias = ViewBindings.findChildViewById(rootView, id);
      if (settingAlias == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new DialogGroupFunctionBinding((LinearLayout) rootView, holdTop, llAskCount,
          llDeleteClass, llDetail, llModifyName, llModifyValid, settingAlias);
    }
    // For example, if ll_detail is absent, the lookups for hold_top, ll_ask_count and
    // ll_delete_class succeed, id is left at R.id.ll_detail, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
