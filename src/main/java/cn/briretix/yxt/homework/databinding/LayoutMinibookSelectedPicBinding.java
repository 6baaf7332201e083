/*
 * Binds the picture-source chooser layout: three LinearLayout options, a nested RelativeLayout, a
 * close RelativeLayout and a plain View under a RelativeLayout root. Both inflate overloads
 * produce a root and hand it to bind. bind resolves the six children one after another and
 * constructs the binding only when all are present, so its fields are never null. Otherwise it
 * throws with the resource name of the first id not found.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutMinibookSelectedPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDataCenter;

  @NonNull
  public final LinearLayout llLocalFile;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final View view;

  private LayoutMinibookSelectedPicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDataCenter, @NonNull LinearLayout llLocalFile,
      @NonNull LinearLayout llTakePhoto, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlClose, @NonNull View view) {
    this.rootView = rootView;
    this.llDataCenter = llDataCenter;
    this.llLocalFile = llLocalFile;
    this.llTakePhoto = llTakePhoto;
    this.rl = rl;
    this.rlClose = rlClose;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinibookSelectedPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params. The caller owns its
    // placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinibookSelectedPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_minibook_selected_pic, parent, false);
    // Attachment needs a non-null parent, because this is where parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinibookSelectedPicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup casts to its declared type. A ll_dataCenter that is not a LinearLayout throws
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.ll_dataCenter;
      LinearLayout llDataCenter = ViewBindings.findChildViewById(rootView, id);
      if (llDataCenter == null) {
        break missingId;
      }

      id = R.id.ll_localFile;
      LinearLayout llLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (llLocalFile == null) {
        break missingId;
      }

      id = R.id.ll_takePhoto;
      LinearLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      // rl is found among the descendants by id; the root itself is never matched by any of these
      // lookups.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // As a plain View, view fails only when its id is absent, never on type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes after the six lookups succeed. A non-RelativeLayout root passes every
      // child check before failing here.
      return new LayoutMinibookSelectedPicBinding((RelativeLayout) rootView, llDataCenter,
          llLocalFile, llTakePhoto, rl, rlClose, view);
    }
    // Only the first failing lookup is named. If ll_takePhoto and rlClose are both missing, the
    // message shows ll_takePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
