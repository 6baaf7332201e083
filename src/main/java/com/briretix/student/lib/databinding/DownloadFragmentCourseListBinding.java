/*
 * Binds the download_fragment_course_list layout, whose RelativeLayout root holds the llEmpty
 * container and a SlideRecyclerView list. inflate builds the layout and passes its root to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first missing
 * one, so both fields are non-null once a binding exists.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;

import com.briretix.student.lib.R;

/**
 * 根据布局文件生成的
 */
public final class DownloadFragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed as SlideRecyclerView. A view of another class under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView slvCacheList;

  private DownloadFragmentCourseListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull SlideRecyclerView slvCacheList) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.slvCacheList = slvCacheList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.download_fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentCourseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ll_empty is checked before slv_cache_list, so if both are missing, the message names
    // ll_empty.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.slv_cache_list;
      SlideRecyclerView slvCacheList = ViewBindings.findChildViewById(rootView, id);
      if (slvCacheList == null) {
        break missingId;
      }

      return new DownloadFragmentCourseListBinding((RelativeLayout) rootView, llEmpty, slvCacheList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
