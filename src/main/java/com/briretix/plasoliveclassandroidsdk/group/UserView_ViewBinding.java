/*
 * Looks up tvName and ivDevice in the source view and writes them directly into the target's
 * package-private fields. unbind nulls both fields and clears the target, so it can succeed only
 * once.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Binds the name and device views every user row has.
 */
public class UserView_ViewBinding implements Unbinder {
  private UserView target;

  public UserView_ViewBinding(UserView target, View source) {
    this.target = target;

    // Fails when the id is missing or when the view is not of the requested type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDevice = null;
  }
}
