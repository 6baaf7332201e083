/*
 * Binds the delete_audio_layout layout, whose LinearLayout root must contain an ImageView with id
 * delete_voice; inflate produces the root, and bind resolves that child or throws.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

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
    // As in the other bindings, attachToRoot stays false so the returned view is the layout root
    // rather than parent, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.delete_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block has one exit: a missing delete_voice leads
      // to a message carrying its resource name, and a root that is not a LinearLayout fails at
      // the cast below.
      id = R.id.delete_voice;
      ImageView deleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (deleteVoice == null) {
        break missingId;
      }

      return new DeleteAudioLayoutBinding((LinearLayout) rootView, deleteVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
