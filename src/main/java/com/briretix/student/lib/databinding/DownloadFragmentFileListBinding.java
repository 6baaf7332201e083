/*
 * Binds the download_fragment_file_list layout. inflate builds the tree from the layout, and bind
 * looks up the ll_empty LinearLayout and then the srv_file_list SlideRecyclerView under the
 * RelativeLayout root. It returns a binding only if both are found and otherwise throws with the
 * missing id's resource name.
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

public final class DownloadFragmentFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SlideRecyclerView srvFileList;

  private DownloadFragmentFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull SlideRecyclerView srvFileList) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.srvFileList = srvFileList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, not parent; attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.download_fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentFileListBinding bind(@NonNull View rootView) {
    int id;
    // ll_empty is checked before srv_file_list, so if both are missing the exception names
    // ll_empty.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.srv_file_list;
      SlideRecyclerView srvFileList = ViewBindings.findChildViewById(rootView, id);
      if (srvFileList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type makes this cast throw
      // ClassCastException.
      return new DownloadFragmentFileListBinding((RelativeLayout) rootView, llEmpty,
          srvFileList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
