/*
 * Binds the dialog_class_operation layout: a RelativeLayout root and thirteen required children.
 * inflate builds the tree from the layout and passes it to bind, which fetches every child by id
 * in a fixed order and throws on the first one that is absent. The resulting object only holds
 * references. It sets no listeners and no text, so all behaviour is wired by the caller through
 * the public fields.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class DialogClassOperationBinding implements ViewBinding {
  /**
   * Top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView holdTop;

  @NonNull
  public final ImageView holdTopIcon;

  @NonNull
  public final LinearLayout holdTopRoot;

  @NonNull
  public final LinearLayout llAskCount;

  @NonNull
  public final LinearLayout llDeleteClass;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llModifyName;

  @NonNull
  public final LinearLayout llModifyValid;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final TextView setAlias;

  @NonNull
  public final ImageView setAliasIcon;

  @NonNull
  public final LinearLayout setAliasRoot;

  /**
   * Receives views that bind has already checked; the constructor is private and has no other
   * caller.
   */
  private DialogClassOperationBinding(@NonNull RelativeLayout rootView, @NonNull TextView holdTop,
      @NonNull ImageView holdTopIcon, @NonNull LinearLayout holdTopRoot,
      @NonNull LinearLayout llAskCount, @NonNull LinearLayout llDeleteClass,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llModifyName, @NonNull LinearLayout llModifyValid,
      @NonNull RelativeLayout rlCancel, @NonNull TextView setAlias, @NonNull ImageView setAliasIcon,
      @NonNull LinearLayout setAliasRoot) {
    this.rootView = rootView;
    this.holdTop = holdTop;
    this.holdTopIcon = holdTopIcon;
    this.holdTopRoot = holdTopRoot;
    this.llAskCount = llAskCount;
    this.llDeleteClass = llDeleteClass;
    this.llDetail = llDetail;
    this.llFirst = llFirst;
    this.llModifyName = llModifyName;
    this.llModifyValid = llModifyValid;
    this.rlCancel = rlCancel;
    this.setAlias = setAlias;
    this.setAliasIcon = setAliasIcon;
    this.setAliasRoot = setAliasRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attachment, if asked for, happens through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_class_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out here skips the return, so control falls to the error path with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.hold_top;
      TextView holdTop = ViewBindings.findChildViewById(rootView, id);
      if (holdTop == null) {
        break missingId;
      }

      id = R.id.hold_top_icon;
      ImageView holdTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (holdTopIcon == null) {
        break missingId;
      }

      id = R.id.hold_top_root;
      LinearLayout holdTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (holdTopRoot == null) {
        break missingId;
      }

      id = R.id.ll_ask_count;
      LinearLayout llAskCount = ViewBindings.findChildViewById(rootView, id);
      if (llAskCount == null) {
        break missingId;
      }

      id = R.id.ll_delete_class;
      LinearLayout llDeleteClass = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteClass == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_modify_name;
      LinearLayout llModifyName = ViewBindings.findChildViewById(rootView, id);
      if (llModifyName == null) {
        break missingId;
      }

      id = R.id.ll_modify_valid;
      LinearLayout llModifyValid = ViewBindings.findChildViewById(rootView, id);
      if (llModifyValid == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.set_alias;
      TextView setAlias = ViewBindings.findChildViewById(rootView, id);
      if (setAlias == null) {
        break missingId;
      }

      id = R.id.set_alias_icon;
      ImageView setAliasIcon = ViewBindings.findChildViewById(rootView, id);
      if (setAliasIcon == null) {
        break missingId;
      }

      id = R.id.set_alias_root;
      LinearLayout setAliasRoot = ViewBindings.findChildViewById(rootView, id);
      if (setAliasRoot == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast here throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new DialogClassOperationBinding((RelativeLayout) rootView, holdTop, holdTopIcon,
          holdTopRoot, llAskCount, llDeleteClass, llDetail, llFirst, llModifyName, llModifyValid,
          rlCancel, setAlias, setAliasIcon, setAliasRoot);
    }
    // Converts the numeric id to its resource name so the exception text is readable, for example
    // a name ending in id/hold_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
