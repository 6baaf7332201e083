/*
 * Binds a layout whose only named element is its own root. inflate() builds the view tree, and
 * bind() wraps the root without looking up any child views.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.live.R;

public final class TestReporterPaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind() casts the root view for both arguments.
   */
  @NonNull
  public final RelativeLayout reporter;

  private TestReporterPaperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reporter) {
    this.rootView = rootView;
    this.reporter = reporter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestReporterPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestReporterPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with false, so bind() gets the layout root rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_reporter_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestReporterPaperBinding bind(@NonNull View rootView) {
    // The only check bind() makes. A non-null root of a type other than RelativeLayout fails at
    // the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout reporter = (RelativeLayout) rootView;

    return new TestReporterPaperBinding((RelativeLayout) rootView, reporter);
  }
}
