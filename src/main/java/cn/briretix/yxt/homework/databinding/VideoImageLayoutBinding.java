/*
 * Binds the three children of the video_image_layout resource to typed fields: a compress
 * container and two text views. inflate inflates the layout unattached, adds it to the parent only
 * when asked, and passes the root to bind. bind finds each child by id in a fixed order. The first
 * child it fails to find stops the lookup and throws a NullPointerException carrying that child's
 * resource name.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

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
    // Attach is false here so the returned view is this layout's root rather than the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.video_image_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoImageLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still set to
    // the lookup that failed.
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

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new VideoImageLayoutBinding((RelativeLayout) rootView, llCompress, videoProgress,
          videoText);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
