/*
 * Binds the activity_qa_detail layout: a LinearLayout root holding a PullToRefreshListView from
 * the imported pull-to-refresh library and a TitleBarWithTextBtn. inflate creates the tree and
 * passes it to bind. bind requires both children and throws NullPointerException naming the first
 * one not found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.titlebar.TitleBarWithTextBtn;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;

public final class ActivityQaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvQaDetail;

  @NonNull
  public final TitleBarWithTextBtn qaDetailActivityTitleBar;

  private ActivityQaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvQaDetail,
      @NonNull TitleBarWithTextBtn qaDetailActivityTitleBar) {
    this.rootView = rootView;
    this.lvQaDetail = lvQaDetail;
    this.qaDetailActivityTitleBar = qaDetailActivityTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. The addView below does it on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_qa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.lv_qa_detail;
      // lv_qa_detail is checked first, so if both ids are missing the error names this one.
      PullToRefreshListView lvQaDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvQaDetail == null) {
        break missingId;
      }

      id = R.id.qa_detail_activity_title_bar;
      // The generic lookup casts on assignment, so a view with this id but another class throws
      // ClassCastException instead of being reported missing.
      TitleBarWithTextBtn qaDetailActivityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (qaDetailActivityTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityQaDetailBinding((LinearLayout) rootView, lvQaDetail,
          qaDetailActivityTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
