/*
 * Binds the camera, microphone and message controls of a ListenerSetPopupWindow to its fields and
 * handler methods. The constructor looks up five views under the given root and stores each one
 * both in the popup and in a private field here. It attaches a debouncing click listener to four
 * of them and a checked-change listener to the message switch. unbind() then clears the popup's
 * fields and detaches every listener, and it may run only once.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class ListenerSetPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private ListenerSetPopupWindow target;

  /**
   * The view fields hold their own references because unbind() nulls the popup's fields before it
   * detaches the listeners.
   */
  private View viewSwitchCamera;

  private View viewFrontCamera;

  private View viewRearCamera;

  private View viewSwitchMic;

  private View viewSwitchMessage;

  /**
   * source is the root that is searched; findRequiredView throws if any of the five ids is absent,
   * so the layout must contain all of them.
   */
  public ListenerSetPopupWindow_ViewBinding(ListenerSetPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onSwitchCameraClick'");
    // castView throws if the view with id switch_camera is not a Switch.
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", Switch.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCameraClick();
      }
    });
    // The front and rear camera rows are stored as plain Views with no cast, so any view type with
    // these ids is accepted.
    view = Utils.findRequiredView(source, R.id.rlFrontCamera, "field 'frontCamera' and method 'onFrontCamera'");
    target.frontCamera = view;
    viewFrontCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrontCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRearCamera, "field 'rearCamera' and method 'onRearCamera'");
    target.rearCamera = view;
    viewRearCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRearCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_micro, "field 'switchMic' and method 'onSwitchMicroClick'");
    target.switchMic = Utils.castView(view, R.id.switch_micro, "field 'switchMic'", Switch.class);
    viewSwitchMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchMicroClick();
      }
    });
    // The message switch reports checked-state changes instead of clicks, so onSwitchMessage
    // receives the new state and also fires when the state is changed by a setChecked call.
    view = Utils.findRequiredView(source, R.id.switch_message, "field 'switchMessage' and method 'onSwitchMessage'");
    target.switchMessage = Utils.castView(view, R.id.switch_message, "field 'switchMessage'", Switch.class);
    viewSwitchMessage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchMessage(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    ListenerSetPopupWindow target = this.target;
    // A second unbind() fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the popup's fields means code still holding the popup no longer reaches these views.
    target.switchCamera = null;
    target.frontCamera = null;
    target.rearCamera = null;
    target.switchMic = null;
    target.switchMessage = null;

    // The listeners are removed through the saved references, because the popup's fields were
    // cleared above.
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewFrontCamera.setOnClickListener(null);
    viewFrontCamera = null;
    viewRearCamera.setOnClickListener(null);
    viewRearCamera = null;
    viewSwitchMic.setOnClickListener(null);
    viewSwitchMic = null;
    ((CompoundButton) viewSwitchMessage).setOnCheckedChangeListener(null);
    viewSwitchMessage = null;
  }
}
