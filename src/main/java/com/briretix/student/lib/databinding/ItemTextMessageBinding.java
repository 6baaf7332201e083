/*
 * Binds the item_text_message layout: a RelativeLayout root holding an included layout and a
 * content TextView. The included layout is exposed as its own nested binding. The inflate
 * overloads inflate without attaching and pass the root to bind. bind finds the include view,
 * binds it through LayoutInteractionMessageItemLeftBinding.bind, then finds tv_content. It throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemTextMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the view with id include, not the raw view.
   */
  @NonNull
  public final LayoutInteractionMessageItemLeftBinding include;

  @NonNull
  public final TextView tvContent;

  private ItemTextMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutInteractionMessageItemLeftBinding include, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.include = include;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included subtree and may throw for views
      // missing inside it, before tv_content is ever searched.
      LayoutInteractionMessageItemLeftBinding binding__include = LayoutInteractionMessageItemLeftBinding.bind(include);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemTextMessageBinding((RelativeLayout) rootView, binding__include, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
