/*
 * Binds ToolBarT's recorder, clock and extra buttons to the inflated view after the parent binding
 * has filled the ToolBar fields. Clicks on the recorder, tool, exit, cloud and clear views go
 * through debouncing listeners to onClickT. The shape and focus buttons get fields only, so their
 * clicks keep the parent binding's listeners to onClick. unbind clears this class's fields and
 * listeners first, then hands off to the parent so that all bindings are released together.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

public class ToolBarT_ViewBinding extends ToolBar_ViewBinding {
  private ToolBarT target;

  private View recorderView;
  private View toolView;
  private View outView;
  private View cloudView;
  private View clearView;

  public ToolBarT_ViewBinding(ToolBarT target, View source) {
    // Runs first, so the parent's fields and listeners already exist when the fields below are
    // bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.ll_recorder, "field 'vRecorder' and method 'onClickT'");
    target.vRecorder = view;
    recorderView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT(v);
      }
    });
    target.ivRecorderStatus = Utils.findRequiredViewAsType(source, R.id.iv_breathing_lamp, "field 'ivRecorderStatus'", ImageView.class);
    target.tvRecorderTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvRecorderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_tool, "field 'tb_tool' and method 'onClickT'");
    target.tb_tool = Utils.castView(view, R.id.tb_tool, "field 'tb_tool'", ToolButton.class);
    toolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT(v);
      }
    });
    // The parent binding gives this button no listener, so onClickT is the only handler it gets.
    view = Utils.findRequiredView(source, R.id.tb_out, "field 'tb_out' and method 'onClickT'");
    target.tb_out = Utils.castView(view, R.id.tb_out, "field 'tb_out'", ToolButton.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_cloud, "field 'tb_cloud' and method 'onClickT'");
    target.tb_cloud = Utils.castView(view, R.id.tb_cloud, "field 'tb_cloud'", ToolButton.class);
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT(v);
      }
    });
    // No listener is set here, so these clicks keep the parent binding's listener, which calls
    // ToolBar.onClick.
    target.tb_shape = Utils.findRequiredViewAsType(source, R.id.tb_shape, "field 'tb_shape'", ToolButton.class);
    target.tb_focus = Utils.findRequiredViewAsType(source, R.id.tb_focus, "field 'tb_focus'", ToolButton.class);
    view = Utils.findRequiredView(source, R.id.tb_clear, "field 'tb_clear' and method 'onClickT'");
    target.tb_clear = Utils.castView(view, R.id.tb_clear, "field 'tb_clear'", ToolButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickT(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToolBarT target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecorder = null;
    target.ivRecorderStatus = null;
    target.tvRecorderTime = null;
    target.tb_tool = null;
    target.tb_out = null;
    target.tb_cloud = null;
    target.tb_shape = null;
    target.tb_focus = null;
    target.tb_clear = null;

    // Removes whatever listener each view holds now, including one set after binding.
    recorderView.setOnClickListener(null);
    recorderView = null;
    toolView.setOnClickListener(null);
    toolView = null;
    outView.setOnClickListener(null);
    outView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // The parent's fields are released last.
    super.unbind();
  }
}
