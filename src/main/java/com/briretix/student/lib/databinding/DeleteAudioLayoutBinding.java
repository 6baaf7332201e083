/*
 * Binds the delete_audio_layout layout, a LinearLayout root holding one ImageView, and exposes
 * that ImageView as deleteVoice. inflate inflates the resource and passes the root to bind. bind
 * throws a NullPointerException naming delete_voice if that view is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DeleteAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteVoice;

  private DeleteAudioLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteVoice) {
    this.rootView = rootView;
    this.deleteVoice = deleteVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs here, a layout without delete_voice fails when it is inflated rather than
    // when deleteVoice is first used.
    return bind(root);
  }

  @NonNull
  public static DeleteAudioLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete_voice;
      ImageView deleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (deleteVoice == null) {
        break missingId;
      }

      // The single lookup succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new DeleteAudioLayoutBinding((LinearLayout) rootView, deleteVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
