/*
 * Gives typed access to the views of the live connect dialog layout, whose root is a ScrollView
 * and which includes a CameraX PreviewView and a SwitchCompat. Callers get an instance from an
 * inflate overload, which inflates the layout and delegates to bind, or by calling bind on a view
 * they already hold. bind checks twelve ids one after another and constructs the binding only when
 * all resolve, throwing on the first id with no matching view. Every field is final and public, so
 * a binding refers to one inflated tree and re-inflating needs a new binding.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * The constructor is private, so bind is the one place that creates instances and the only place
 * where the presence of each view is checked.
 */
public final class LayoutLiveConnectDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivDefaultCameraImage;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final LinearLayout llConnectArea;

  @NonNull
  public final PreviewView pvCameraPreview;

  @NonNull
  public final RelativeLayout rlCameraSwitchArea;

  @NonNull
  public final RelativeLayout rlCloseCameraArea;

  @NonNull
  public final RelativeLayout rlOpenCameraArea;

  @NonNull
  public final RelativeLayout rlPreviewArea;

  @NonNull
  public final SwitchCompat scOpenCamera;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  private LayoutLiveConnectDialogBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivDefaultCameraImage, @NonNull ImageView ivSwitchCamera,
      @NonNull LinearLayout llConnectArea, @NonNull PreviewView pvCameraPreview,
      @NonNull RelativeLayout rlCameraSwitchArea, @NonNull RelativeLayout rlCloseCameraArea,
      @NonNull RelativeLayout rlOpenCameraArea, @NonNull RelativeLayout rlPreviewArea,
      @NonNull SwitchCompat scOpenCamera, @NonNull TextView tvAgree, @NonNull TextView tvRefuse,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDefaultCameraImage = ivDefaultCameraImage;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llConnectArea = llConnectArea;
    this.pvCameraPreview = pvCameraPreview;
    this.rlCameraSwitchArea = rlCameraSwitchArea;
    this.rlCloseCameraArea = rlCloseCameraArea;
    this.rlOpenCameraArea = rlOpenCameraArea;
    this.rlPreviewArea = rlPreviewArea;
    this.scOpenCamera = scOpenCamera;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params at this step; the view is attached
    // afterwards only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_live_connect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveConnectDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labeled block, it still
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_default_camera_image;
      ImageView ivDefaultCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultCameraImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_connect_area;
      LinearLayout llConnectArea = ViewBindings.findChildViewById(rootView, id);
      if (llConnectArea == null) {
        break missingId;
      }

      id = R.id.pv_camera_preview;
      // findChildViewById returns its result typed by this assignment, so a view that has this id
      // but a different class fails with ClassCastException here rather than returning null.
      PreviewView pvCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvCameraPreview == null) {
        break missingId;
      }

      id = R.id.rl_camera_switch_area;
      RelativeLayout rlCameraSwitchArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSwitchArea == null) {
        break missingId;
      }

      id = R.id.rl_close_camera_area;
      RelativeLayout rlCloseCameraArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseCameraArea == null) {
        break missingId;
      }

      id = R.id.rl_open_camera_area;
      RelativeLayout rlOpenCameraArea = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenCameraArea == null) {
        break missingId;
      }

      id = R.id.rl_preview_area;
      RelativeLayout rlPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewArea == null) {
        break missingId;
      }

      id = R.id.sc_open_camera;
      SwitchCompat scOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (scOpenCamera == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast is deferred until every child is found, so a missing id is reported
      // before any mismatch in the root's type.
      return new LayoutLiveConnectDialogBinding((ScrollView) rootView, ivDefaultCameraImage,
          ivSwitchCamera, llConnectArea, pvCameraPreview, rlCameraSwitchArea, rlCloseCameraArea,
          rlOpenCameraArea, rlPreviewArea, scOpenCamera, tvAgree, tvRefuse, tvTitle);
    }
    // For example, if the layout lacks tv_refuse, the ten earlier lookups succeed, id holds
    // R.id.tv_refuse, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
