// Generated code from Butter Knife. Do not modify!
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Attaches the target's onClick to seven views found by id in the source view, and detaches them
 * again in unbind.
 */
public class ToolCaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a binding that is already cleared.
   */
  private ToolCaseFragment target;

  /**
   * Each view field is kept only so that unbind can remove its listener.
   */
  private View viewIvQiangdaqi;

  private View viewIvRedpacket;

  private View viewIvTouzi;

  private View viewIvCut;

  private View viewIvOpenSmallBoard;

  private View viewIvTest;

  private View viewIvTimer;

  @UiThread
  public ToolCaseFragment_ViewBinding(final ToolCaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source. The string describes the binding
    // in the error raised for that case.
    view = Utils.findRequiredView(source, R.id.ivQiangdaqi, "method 'onClick'");
    viewIvQiangdaqi = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick. All
    // seven listeners call the same target.onClick with the tapped view, which is how the method
    // can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRedpacket, "method 'onClick'");
    viewIvRedpacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTouzi, "method 'onClick'");
    viewIvTouzi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut, "method 'onClick'");
    viewIvCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_small_board, "method 'onClick'");
    viewIvOpenSmallBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test, "method 'onClick'");
    viewIvTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timer, "method 'onClick'");
    viewIvTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from calling into the fragment; the references are
    // then dropped.
    viewIvQiangdaqi.setOnClickListener(null);
    viewIvQiangdaqi = null;
    viewIvRedpacket.setOnClickListener(null);
    viewIvRedpacket = null;
    viewIvTouzi.setOnClickListener(null);
    viewIvTouzi = null;
    viewIvCut.setOnClickListener(null);
    viewIvCut = null;
    viewIvOpenSmallBoard.setOnClickListener(null);
    viewIvOpenSmallBoard = null;
    viewIvTest.setOnClickListener(null);
    viewIvTest = null;
    viewIvTimer.setOnClickListener(null);
    viewIvTimer = null;
  }
}
