package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Both public fields are final and non-null once constructed, because only bind calls the
 * constructor, and only after both lookups succeed.
 */
public final class LoginRecordItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView content;

  public final ImageView deleteImageView;

  private LoginRecordItemLayoutBinding(LinearLayout rootView, TextView content,
      ImageView deleteImageView) {
    this.rootView = rootView;
    this.content = content;
    this.deleteImageView = deleteImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginRecordItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; a true attachToParent with a null parent fails at addView.
   */
  public static LoginRecordItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginRecordItemLayoutBinding bind(View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This is checked after content, so if both children are absent the error names content.
      id = R.id.delete_imageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new LoginRecordItemLayoutBinding((LinearLayout) rootView, content, deleteImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
