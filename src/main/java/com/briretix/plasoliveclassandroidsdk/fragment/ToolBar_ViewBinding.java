/*
 * Binds ToolBar's drawing tool buttons from the inflated view and routes their clicks to
 * ToolBar.onClick. Seven buttons get both a field and a debouncing listener, while the settings
 * and exit buttons get only a field. unbind nulls all nine fields, removes the seven listeners and
 * may run only once.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

public class ToolBar_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already released.
   */
  private ToolBar target;

  /**
   * Kept so unbind can detach exactly the listeners set in the constructor.
   */
  private View choiceView;
  private View penView;
  private View textView;
  private View rubberView;
  private View picView;
  private View shapeView;
  private View focusView;

  public ToolBar_ViewBinding(ToolBar target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, so a layout that lacks any of these
    // buttons fails at bind time.
    view = Utils.findRequiredView(source, R.id.tb_choice, "field 'tb_choice' and method 'onClick'");
    target.tb_choice = Utils.castView(view, R.id.tb_choice, "field 'tb_choice'", ToolButton.class);
    choiceView = view;
    // Debounced: a click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ToolBarT.onCreateView reads this field right after binding, so it must be set here.
    view = Utils.findRequiredView(source, R.id.tb_pen, "field 'tb_pen' and method 'onClick'");
    target.tb_pen = Utils.castView(view, R.id.tb_pen, "field 'tb_pen'", ToolButton.class);
    penView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_text, "field 'tb_text' and method 'onClick'");
    target.tb_text = Utils.castView(view, R.id.tb_text, "field 'tb_text'", ToolButton.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_rubber, "field 'tb_rubber' and method 'onClick'");
    target.tb_rubber = Utils.castView(view, R.id.tb_rubber, "field 'tb_rubber'", ToolButton.class);
    rubberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Settings and exit are bound without listeners; the ToolBarT binding later attaches onClickT
    // to the exit button.
    target.tb_setting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tb_setting'", ToolButton.class);
    target.tb_out = Utils.findRequiredViewAsType(source, R.id.tb_out, "field 'tb_out'", ToolButton.class);
    view = Utils.findRequiredView(source, R.id.tb_pic, "field 'tb_pic' and method 'onClick'");
    target.tb_pic = Utils.castView(view, R.id.tb_pic, "field 'tb_pic'", ToolButton.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The shape and focus buttons are stored under field names that differ from their ids.
    view = Utils.findRequiredView(source, R.id.tb_shape, "field 'mTbShape' and method 'onClick'");
    target.mTbShape = Utils.castView(view, R.id.tb_shape, "field 'mTbShape'", ToolButton.class);
    shapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_focus, "field 'mTbFocus' and method 'onClick'");
    target.mTbFocus = Utils.castView(view, R.id.tb_focus, "field 'mTbFocus'", ToolButton.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToolBar target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_choice = null;
    target.tb_pen = null;
    target.tb_text = null;
    target.tb_rubber = null;
    target.tb_setting = null;
    target.tb_out = null;
    target.tb_pic = null;
    target.mTbShape = null;
    target.mTbFocus = null;

    // Listener removal goes through the saved views, because the target's fields were nulled
    // above.
    choiceView.setOnClickListener(null);
    choiceView = null;
    penView.setOnClickListener(null);
    penView = null;
    textView.setOnClickListener(null);
    textView = null;
    rubberView.setOnClickListener(null);
    rubberView = null;
    picView.setOnClickListener(null);
    picView = null;
    shapeView.setOnClickListener(null);
    shapeView = null;
    focusView.setOnClickListener(null);
    focusView = null;
  }
}
