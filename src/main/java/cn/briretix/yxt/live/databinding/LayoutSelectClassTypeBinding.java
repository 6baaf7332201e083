/*
 * Holds typed handles to a RelativeLayout root and four of its descendants found by id: three
 * LinearLayouts and one RelativeLayout. The inflate overloads load the layout and delegate to
 * bind, which alone reaches the private constructor. bind checks the ids in a fixed order and
 * returns a fully populated binding, or throws naming the first id it could not find.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class LayoutSelectClassTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout liveRoot;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlTitle;

  private LayoutSelectClassTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout liveRoot, @NonNull LinearLayout llAudio, @NonNull LinearLayout llVideo,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.liveRoot = liveRoot;
    this.llAudio = llAudio;
    this.llVideo = llVideo;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectClassTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is attached nowhere; the
    // caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectClassTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under this method's control,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_class_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectClassTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.live_root;
      LinearLayout liveRoot = ViewBindings.findChildViewById(rootView, id);
      if (liveRoot == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; llAudio and llVideo share a type,
      // so swapping them would compile and bind the wrong view.
      return new LayoutSelectClassTypeBinding((RelativeLayout) rootView, liveRoot, llAudio, llVideo,
          rlTitle);
    }
    // Example: if live_root is found but llAudio is not, the block is left with id still holding
    // R.id.llAudio. The exception names that resource, and llVideo and rlTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
