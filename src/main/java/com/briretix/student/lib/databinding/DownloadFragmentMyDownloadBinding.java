/*
 * Binds the download_fragment_my_download layout. Its seven child views, including a
 * MyDownloadBottomBar, a ViewPager2 and a TabLayout, sit under a RelativeLayout root. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and then calls bind. bind
 * searches for each id in declaration order and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that was
 * missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.download.my.MyDownloadBottomBar;

/**
 * Instances are created only inside bind, so every public field refers to a view that existed
 * under the root at bind time.
 */
public final class DownloadFragmentMyDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyDownloadBottomBar courseListBottomBar;

  @NonNull
  public final TextView myDownloadFragmentManager;

  @NonNull
  public final TextView myDownloadFragmentTitle;

  @NonNull
  public final ViewPager2 myDownloadFragmentViewPager2;

  @NonNull
  public final FrameLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tlTabs;

  /**
   * Just copies the references bind found; no lookups or checks happen here.
   */
  private DownloadFragmentMyDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull MyDownloadBottomBar courseListBottomBar,
      @NonNull TextView myDownloadFragmentManager, @NonNull TextView myDownloadFragmentTitle,
      @NonNull ViewPager2 myDownloadFragmentViewPager2, @NonNull FrameLayout rlBack,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tlTabs) {
    this.rootView = rootView;
    this.courseListBottomBar = courseListBottomBar;
    this.myDownloadFragmentManager = myDownloadFragmentManager;
    this.myDownloadFragmentTitle = myDownloadFragmentTitle;
    this.myDownloadFragmentViewPager2 = myDownloadFragmentViewPager2;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.tlTabs = tlTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root's layout params are then not
    // built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the RelativeLayout root itself. With true, the
    // inflater would return parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.download_fragment_my_download, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id still naming that view. With both rl_back and tl_tabs
    // missing, the message names rl_back because it is checked earlier.
    missingId: {
      // findChildViewById is generic, so if this id sits on a view that is not a
      // MyDownloadBottomBar, the assignment throws ClassCastException rather than reaching the
      // missing-view path.
      id = R.id.course_list_bottom_bar;
      MyDownloadBottomBar courseListBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (courseListBottomBar == null) {
        break missingId;
      }

      id = R.id.my_download_fragment_manager;
      TextView myDownloadFragmentManager = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadFragmentManager == null) {
        break missingId;
      }

      id = R.id.my_download_fragment_title;
      TextView myDownloadFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadFragmentTitle == null) {
        break missingId;
      }

      id = R.id.my_download_fragment_view_pager2;
      ViewPager2 myDownloadFragmentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (myDownloadFragmentViewPager2 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      FrameLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new DownloadFragmentMyDownloadBinding((RelativeLayout) rootView, courseListBottomBar,
          myDownloadFragmentManager, myDownloadFragmentTitle, myDownloadFragmentViewPager2, rlBack,
          rlTitle, tlTabs);
    }
    // Converts the failing int id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
