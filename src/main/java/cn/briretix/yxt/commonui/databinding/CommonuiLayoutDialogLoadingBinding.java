/*
 * Gives typed access to a loading dialog layout: a progress bar and a tip text inside a
 * LinearLayout root. inflate creates the view, and bind finds both children by id, failing at once
 * when either is absent.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tipTextView;

  private CommonuiLayoutDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params but defers
    // the add; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.commonui_layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failed lookups, and id keeps the id of
    // whichever view was being sought.
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new CommonuiLayoutDialogLoadingBinding((LinearLayout) rootView, progressBar1,
          tipTextView);
    }
    // A missing progressBar1 is reported first, since it is searched before tipTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
