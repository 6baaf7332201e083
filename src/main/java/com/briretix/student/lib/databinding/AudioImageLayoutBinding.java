/*
 * Binds the audio_image_layout layout, a RelativeLayout root, to five children: three ImageViews,
 * a TextView and a ProgressBar. Inflate builds and optionally attaches the tree. Bind finds each
 * child by id in order, returning one immutable instance or throwing a NullPointerException that
 * names the first id not found.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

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
   * Declared as ImageView, so the view with id rl_audio must be an ImageView or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView rlAudio;

  private AudioImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioAnim,
      @NonNull ImageView audioIcon, @NonNull TextView audioText, @NonNull ProgressBar progressBar,
      @NonNull ImageView rlAudio) {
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
    // Inflated unattached so any parent supplies only layout params; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.audio_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioImageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow declaration order; with audio_icon and rl_audio both absent, id still holds
    // audio_icon at the break, so the message names it.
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

      // Reached only when all five lookups succeed; the root must be a RelativeLayout or this cast
      // throws.
      return new AudioImageLayoutBinding((RelativeLayout) rootView, audioAnim, audioIcon, audioText,
          progressBar, rlAudio);
    }
    // Only the break path reaches this; getResourceName turns the failing numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
