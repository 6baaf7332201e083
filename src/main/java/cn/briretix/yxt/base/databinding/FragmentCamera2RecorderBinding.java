/*
 * Wraps the fragment_camera2_recorder layout in one object that holds typed references to its
 * ConstraintLayout root and six child views: a Button, a ConstraintLayout, an ImageView, a
 * LinearLayout, a TextureView and a TextView. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up every child once and throws if any is absent, so callers can use the
 * public fields without null checks. Code that already has an inflated tree can call bind directly
 * and skip inflation.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class FragmentCamera2RecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVideoRecoder;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  public final TextureView tvSurface;

  @NonNull
  public final TextView tvTime;

  private FragmentCamera2RecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVideoRecoder, @NonNull ConstraintLayout clControl,
      @NonNull ImageView ivSwitchCamera, @NonNull LinearLayout llRecordTime,
      @NonNull TextureView tvSurface, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnVideoRecoder = btnVideoRecoder;
    this.clControl = clControl;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llRecordTime = llRecordTime;
    this.tvSurface = tvSurface;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamera2RecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamera2RecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always false here and done by hand below, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_camera2_recorder, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamera2RecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so the first miss leaves the block with id holding
    // that view's id. For example, if btn_video_recoder is found but cl_control is not, id is
    // R.id.cl_control and the four later lookups never run.
    missingId: {
      id = R.id.btn_video_recoder;
      Button btnVideoRecoder = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoRecoder == null) {
        break missingId;
      }

      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_surface;
      TextureView tvSurface = ViewBindings.findChildViewById(rootView, id);
      if (tvSurface == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentCamera2RecorderBinding((ConstraintLayout) rootView, btnVideoRecoder,
          clControl, ivSwitchCamera, llRecordTime, tvSurface, tvTime);
    }
    // The message carries the resource name of the missing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
