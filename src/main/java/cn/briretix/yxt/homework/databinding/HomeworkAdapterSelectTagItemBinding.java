/*
 * Gives typed access to the views of the homework_adapter_select_tag_item layout. bind looks up
 * two children, iv_delete and tv_tag, and reuses the root view itself as rlRoot. inflate builds
 * the tree and delegates to bind. A missing child causes a NullPointerException naming its ID.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CustomFontTextView;
import cn.briretix.yxt.homework.R;

public final class HomeworkAdapterSelectTagItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CustomFontTextView tvTag;

  private HomeworkAdapterSelectTagItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout rlRoot,
      @NonNull CustomFontTextView tvTag) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlRoot = rlRoot;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkAdapterSelectTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkAdapterSelectTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the layout root is returned. The optional addView
    // below attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.homework_adapter_select_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkAdapterSelectTagItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // rlRoot is the root view cast, not a lookup, so it can never be missing and needs no null
      // check. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_tag;
      // A view under tv_tag that is not a CustomFontTextView throws ClassCastException on
      // assignment instead of being reported as missing.
      CustomFontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView and rlRoot refer to the same view, so getRoot and the rlRoot field return one
      // object.
      return new HomeworkAdapterSelectTagItemBinding((RelativeLayout) rootView, ivDelete, rlRoot,
          tvTag);
    }
    // Only iv_delete or tv_tag can reach this point, because rlRoot involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
