/*
 * Binds R.layout.audio_image_layout: inflate builds the tree and bind looks up five children by
 * ID, in field order, then builds the binding around the root RelativeLayout. A binding exists
 * only when all five were found. Otherwise bind throws NullPointerException with the resource name
 * of the first missing ID.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class AudioImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioAnim;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stored under R.id.rl_audio but typed ImageView. The view with that ID must be an ImageView, or
   * its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView rlAudio;

  private AudioImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioAnim,
      @NonNull ImageView audioIcon, @NonNull TextView audioText,
      @NonNull ProgressBar progressBar, @NonNull ImageView rlAudio) {
    this.rootView = rootView;
    this.audioAnim = audioAnim;
    this.audioIcon = audioIcon;
    this.audioText = audioText;
    this.progressBar = progressBar;
    this.rlAudio = rlAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audio_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioImageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.audio_anim;
      ImageView audioAnim = ViewBindings.findChildViewById(rootView, id);
      if (audioAnim == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      ImageView rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type.
      return new AudioImageLayoutBinding((RelativeLayout) rootView, audioAnim, audioIcon,
          audioText, progressBar, rlAudio);
    }
    // Reached only through a break, with id set to the lookup that returned null, e.g.
    // R.id.audio_text when the first two ImageViews were found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
