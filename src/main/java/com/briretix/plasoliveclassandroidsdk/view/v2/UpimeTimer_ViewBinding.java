/*
 * Binds the timer view's child widgets into fields of an UpimeTimer and routes clicks on the
 * close, start and restart controls to its single onClick method. The constructor fills every
 * field at once, and unbind clears them again. The three clickable views are also kept here so
 * their listeners can be removed. unbind may run only once per binding.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class UpimeTimer_ViewBinding implements Unbinder {
  private UpimeTimer target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same applies to the two
   * fields below.
   */
  private View ivCloseView;

  private View tvStartView;

  private View tvRestartView;

  /**
   * Passes the target as its own search root, so the child ids are looked up inside the UpimeTimer
   * view itself.
   */
  public UpimeTimer_ViewBinding(UpimeTimer target) {
    this(target, target);
  }

  public UpimeTimer_ViewBinding(final UpimeTimer target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when an id is missing from the layout, naming the
    // field in the message, so a layout without any of these ids fails at construction.
    target.cl_content = Utils.findRequiredView(source, R.id.cl_content, "field 'cl_content'");
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeated clicks. All three controls call the same
    // onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onClick'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four wheels hold separate digits: tens and units of minutes and tens and units of
    // seconds.
    target.wheelMinuteTen = Utils.findRequiredViewAsType(source, R.id.wheelMinuteTen, "field 'wheelMinuteTen'", WheelPicker.class);
    target.wheelMinuteSingle = Utils.findRequiredViewAsType(source, R.id.wheelMinuteSingle, "field 'wheelMinuteSingle'", WheelPicker.class);
    target.wheelSecondTen = Utils.findRequiredViewAsType(source, R.id.wheelSecondTen, "field 'wheelSecondTen'", WheelPicker.class);
    target.wheelSecondSingle = Utils.findRequiredViewAsType(source, R.id.wheelSecondSingle, "field 'wheelSecondSingle'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    UpimeTimer target = this.target;
    // A second call finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_content = null;
    target.ll_content = null;
    target.tv_min = null;
    target.tv_sec = null;
    target.tv_title = null;
    target.ivClose = null;
    target.tvStart = null;
    target.tvRestart = null;
    target.wheelMinuteTen = null;
    target.wheelMinuteSingle = null;
    target.wheelSecondTen = null;
    target.wheelSecondSingle = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
