/*
 * Wraps layout_test_more_operation, whose LinearLayout root holds a BubbleLayout and two text
 * views. The inflate methods create the root and pass it to bind. bind looks up the three children
 * by ID in order and throws at the first one it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public final class LayoutTestMoreOperationBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. bind casts the root to LinearLayout,
   * which fails if the layout's top element is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvRecallTest;

  @NonNull
  public final TextView tvTestReport;

  private LayoutTestMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvRecallTest,
      @NonNull TextView tvTestReport) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvRecallTest = tvRecallTest;
    this.tvTestReport = tvTestReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; adding the root to it is done next. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_test_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestMoreOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    // bubbleLayout is checked first, then tvRecallTest, then tvTestReport.
    missingId: {
      id = R.id.bubbleLayout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.tvRecallTest;
      TextView tvRecallTest = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallTest == null) {
        break missingId;
      }

      id = R.id.tvTestReport;
      TextView tvTestReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTestReport == null) {
        break missingId;
      }

      // All three children were found, so the non-null fields hold.
      return new LayoutTestMoreOperationBinding((LinearLayout) rootView, bubbleLayout,
          tvRecallTest, tvTestReport);
    }
    // This line is reached only through a break. The message carries the resource name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
