/*
 * Binds R.layout.video_image_layout, whose root must be a RelativeLayout, and exposes three
 * required descendants: one LinearLayout and two TextViews. Both inflate overloads end in bind.
 * bind looks the views up in the order ll_compress, video_progress, video_text, then either builds
 * the binding or throws naming the first missing ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class VideoImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCompress;

  @NonNull
  public final TextView videoProgress;

  @NonNull
  public final TextView videoText;

  private VideoImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCompress, @NonNull TextView videoProgress,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.llCompress = llCompress;
    this.videoProgress = videoProgress;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to
    // parent, while root stays the layout's own root. addView then attaches it only when
    // requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.video_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress, so breaking out leaves it pointing at the missing
    // view for the message below. For example, if only video_text is absent, the first two lookups
    // pass and the error names video_text.
    missingId: {
      id = R.id.ll_compress;
      LinearLayout llCompress = ViewBindings.findChildViewById(rootView, id);
      if (llCompress == null) {
        break missingId;
      }

      id = R.id.video_progress;
      TextView videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      return new VideoImageLayoutBinding((RelativeLayout) rootView, llCompress, videoProgress,
          videoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
