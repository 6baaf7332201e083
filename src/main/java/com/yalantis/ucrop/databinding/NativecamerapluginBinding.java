/*
 * Binds the camera layout's views into typed fields so callers reach the capture, flash and flip
 * buttons, the preview surface and the viewfinder without repeated lookups. A caller either
 * inflates the layout through inflate, which then delegates to bind, or passes an already inflated
 * root to bind directly. The bind method looks up each required child in turn and throws as soon
 * as one is absent, so a returned binding always has every field set.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class NativecamerapluginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final Button flashButton;

  @NonNull
  public final Button flipCamera;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final ImageView viewfinder;

  @NonNull
  public final RelativeLayout viewfinderArea;

  private NativecamerapluginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button captureButton, @NonNull Button flashButton, @NonNull Button flipCamera,
      @NonNull RelativeLayout linearLayout, @NonNull RelativeLayout main,
      @NonNull SurfaceView preview, @NonNull ImageView viewfinder,
      @NonNull RelativeLayout viewfinderArea) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.flashButton = flashButton;
    this.flipCamera = flipCamera;
    this.linearLayout = linearLayout;
    this.main = main;
    this.preview = preview;
    this.viewfinder = viewfinder;
    this.viewfinderArea = viewfinderArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativecamerapluginBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativecamerapluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the parent available for layout params
    // while attaching at most once; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.nativecameraplugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativecamerapluginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the first
    // missing view's id for the error below.
    missingId: {
      id = R.id.captureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      Button flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flipCamera;
      Button flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The main field is the root view itself rather than a child lookup, and the cast fails if
      // the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.preview;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.viewfinder;
      ImageView viewfinder = ViewBindings.findChildViewById(rootView, id);
      if (viewfinder == null) {
        break missingId;
      }

      id = R.id.viewfinderArea;
      RelativeLayout viewfinderArea = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderArea == null) {
        break missingId;
      }

      return new NativecamerapluginBinding((RelativeLayout) rootView, captureButton, flashButton,
          flipCamera, linearLayout, main, preview, viewfinder, viewfinderArea);
    }
    // The numeric id is turned into its resource name for the message; for example, a missing
    // flipCamera view ends here with id set to R.id.flipCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
