/*
 * Binds the download_fragment_batch_download layout, whose root is a RelativeLayout, to seven
 * typed child-view fields, one of them the project's own BatchDownloadBottomBar class. Callers
 * reach it through inflate, which inflates the layout and passes the root to bind, or through bind
 * on an existing tree. bind looks up every child by id and stops at the first absent one with a
 * NullPointerException naming it. It builds the binding only when all seven are present, so each
 * field is non-null afterwards.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.download.batch.BatchDownloadBottomBar;

/**
 * 根据xml文件生成的
 * LinearLayout对应LinearLayout 也就是xml里面的<LinearLayout/>
 * rootView 是最外层的布局
 */
public final class DownloadFragmentBatchDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom BatchDownloadBottomBar. If the layout gives this id to a different class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BatchDownloadBottomBar batchDownloadBottomBar;

  @NonNull
  public final FrameLayout batchDownloadFragmentBack;

  @NonNull
  public final TextView batchDownloadFragmentMyDownload;

  @NonNull
  public final TextView batchDownloadFragmentTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Declared as a plain RecyclerView here, while the course-list binding gives its slvCacheList
   * the SlideRecyclerView type. Each binding follows its own layout.
   */
  @NonNull
  public final RecyclerView slvCacheList;

  private DownloadFragmentBatchDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull BatchDownloadBottomBar batchDownloadBottomBar,
      @NonNull FrameLayout batchDownloadFragmentBack,
      @NonNull TextView batchDownloadFragmentMyDownload,
      @NonNull TextView batchDownloadFragmentTitle, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView slvCacheList) {
    this.rootView = rootView;
    this.batchDownloadBottomBar = batchDownloadBottomBar;
    this.batchDownloadFragmentBack = batchDownloadFragmentBack;
    this.batchDownloadFragmentMyDownload = batchDownloadFragmentMyDownload;
    this.batchDownloadFragmentTitle = batchDownloadFragmentTitle;
    this.llEmpty = llEmpty;
    this.rlTitle = rlTitle;
    this.slvCacheList = slvCacheList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentBatchDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentBatchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned View is this layout's root. It is added to parent below
    // only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.download_fragment_batch_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentBatchDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to that view's id. The return inside is reached
    // only when all seven lookups found a view.
    missingId: {
      id = R.id.batch_download_bottom_bar;
      // findChildViewById searches below rootView, never rootView itself. The result is cast to
      // the declared type at this assignment.
      BatchDownloadBottomBar batchDownloadBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadBottomBar == null) {
        break missingId;
      }

      id = R.id.batch_download_fragment_back;
      FrameLayout batchDownloadFragmentBack = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentBack == null) {
        break missingId;
      }

      id = R.id.batch_download_fragment_my_download;
      TextView batchDownloadFragmentMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentMyDownload == null) {
        break missingId;
      }

      id = R.id.batch_download_fragment_title;
      TextView batchDownloadFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.slv_cache_list;
      RecyclerView slvCacheList = ViewBindings.findChildViewById(rootView, id);
      if (slvCacheList == null) {
        break missingId;
      }

      return new DownloadFragmentBatchDownloadBinding((RelativeLayout) rootView,
          batchDownloadBottomBar, batchDownloadFragmentBack, batchDownloadFragmentMyDownload,
          batchDownloadFragmentTitle, llEmpty, rlTitle, slvCacheList);
    }
    // Turns the failed id into its full resource name for the exception message; for example, the
    // name of R.id.rl_title if that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
