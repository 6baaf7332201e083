/*
 * Connects a PictureSelect to its inflated view. The constructor looks up both option views,
 * stores them in the target's fields and routes their clicks to target.onClick through
 * ButterKnife's debouncing listener. unbind reverses this by clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class PictureSelect_ViewBinding implements Unbinder {
  private PictureSelect target;

  private View viewLlGallery;

  private View viewLlTakephoto;

  public PictureSelect_ViewBinding(final PictureSelect target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_gallery, "field 'll_gallery' and method 'onClick'");
    target.ll_gallery = view;
    viewLlGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_takephoto, "field 'll_takephoto' and method 'onClick'");
    target.ll_takephoto = view;
    viewLlTakephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.ll_gallery = null;
    target.ll_takephoto = null;

    viewLlGallery.setOnClickListener(null);
    viewLlGallery = null;
    viewLlTakephoto.setOnClickListener(null);
    viewLlTakephoto = null;
  }
}
