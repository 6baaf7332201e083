/*
 * Wraps the picture chooser layout activity_picture_choose: inflate creates the view tree, and
 * bind finds the GridView below the root by id and keeps both in one object. An absent grid causes
 * a NullPointerException carrying its resource name, rather than a binding with a null field.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class ActivityPictureChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView piPictureChooseGrid;

  private ActivityPictureChooseBinding(@NonNull LinearLayout rootView,
      @NonNull GridView piPictureChooseGrid) {
    this.rootView = rootView;
    this.piPictureChooseGrid = piPictureChooseGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_picture_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureChooseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.pi_picture_choose_grid;
      GridView piPictureChooseGrid = ViewBindings.findChildViewById(rootView, id);
      if (piPictureChooseGrid == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityPictureChooseBinding((LinearLayout) rootView, piPictureChooseGrid);
    }
    // Reached only by break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
