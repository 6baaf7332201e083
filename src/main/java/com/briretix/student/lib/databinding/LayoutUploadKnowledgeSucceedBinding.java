/*
 * Wraps the layout_upload_knowledge_succeed tree, whose LinearLayout root is the only view
 * exposed; no children are looked up. inflate creates the tree detached, adds it to parent if
 * asked, and then bind checks for null and casts.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class LayoutUploadKnowledgeSucceedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutUploadKnowledgeSucceedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadKnowledgeSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadKnowledgeSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upload_knowledge_succeed, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadKnowledgeSucceedBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard here. bind does no child lookup that would otherwise
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new LayoutUploadKnowledgeSucceedBinding((LinearLayout) rootView);
  }
}
