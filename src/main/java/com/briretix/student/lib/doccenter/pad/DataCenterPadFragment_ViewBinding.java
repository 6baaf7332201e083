/*
 * Links the views of a DataCenterPadFragment layout to the fragment's fields and sends taps on
 * four of them to fragment methods. The constructor finds each view by id in source.
 * Utils.findRequiredView throws if an id is missing, and the quoted text names the field for that
 * error. The tapped views are also kept here, so unbind can remove their listeners after clearing
 * the fragment's fields. unbind works once per binding, and a second call throws.
 */
package com.briretix.student.lib.doccenter.pad;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public class DataCenterPadFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which marks the binding as already cleared.
   */
  private DataCenterPadFragment target;

  /**
   * This and the next three fields keep the clickable views, so unbind can still reach them after
   * the fragment's own fields are nulled.
   */
  private View finishImgView;

  private View finishTextView;

  private View confirmView;

  private View hideView;

  public DataCenterPadFragment_ViewBinding(final DataCenterPadFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finish_iv, "field 'ivFinish' and method 'onFinishImgClick'");
    target.ivFinish = Utils.castView(view, R.id.finish_iv, "field 'ivFinish'", ImageView.class);
    finishImgView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onFinishImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'tvFinish' and method 'onFinishTextClick'");
    target.tvFinish = Utils.castView(view, R.id.finish_tv, "field 'tvFinish'", TextView.class);
    finishTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishTextClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'iv_hide' and method 'showHideList'");
    target.iv_hide = Utils.castView(view, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // showHideList is the only handler that receives the clicked view as an argument.
        target.showHideList(v);
      }
    });
    target.mSlLayout = Utils.findRequiredViewAsType(source, R.id.sl_error, "field 'mSlLayout'", StateLayout.class);
    // Both of these are bound as plain View, with no cast to a more specific type.
    target.mNavView = Utils.findRequiredView(source, R.id.nav_host_fragment, "field 'mNavView'");
    target.mContainer = Utils.findRequiredView(source, R.id.title_rl, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    DataCenterPadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other work, so any later call to unbind is stopped by the
    // check above.
    this.target = null;

    target.mRoot = null;
    target.ivFinish = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.mConfirmBtn = null;
    target.listView = null;
    target.iv_hide = null;
    target.mSlLayout = null;
    target.mNavView = null;
    target.mContainer = null;

    // Removing each listener drops the anonymous click handlers, which hold a reference to the
    // fragment.
    finishImgView.setOnClickListener(null);
    finishImgView = null;
    finishTextView.setOnClickListener(null);
    finishTextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    hideView.setOnClickListener(null);
    hideView = null;
  }
}
