/*
 * Gives typed access to the views of the fragment_class_home layout, whose root is a LinearLayout.
 * The inflate overloads inflate that layout and call bind. bind fetches ten descendants by id, one
 * after another, and passes them to the private constructor only if none is missing. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.briretix.yxt.live.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentClassHomeBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView iconCreateClass;

  @NonNull
  public final LinearLayout prepareLesson;

  @NonNull
  public final RelativeLayout prepareLessonRoot;

  @NonNull
  public final View redPoint;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or binding fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBuildLive;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvJoinExpClass;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this, after all ten views have been located.
   */
  private FragmentClassHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView iconCreateClass, @NonNull LinearLayout prepareLesson,
      @NonNull RelativeLayout prepareLessonRoot, @NonNull View redPoint,
      @NonNull LinearLayout rlBuildLive, @NonNull TabLayout tlTabs, @NonNull TextView tv,
      @NonNull TextView tvJoinExpClass, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.iconCreateClass = iconCreateClass;
    this.prepareLesson = prepareLesson;
    this.prepareLessonRoot = prepareLessonRoot;
    this.redPoint = redPoint;
    this.rlBuildLive = rlBuildLive;
    this.tlTabs = tlTabs;
    this.tv = tv;
    this.tvJoinExpClass = tvJoinExpClass;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container layout params and no attaching.
   */
  @NonNull
  public static FragmentClassHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params, then added explicitly below.
    // This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_class_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which id was missing.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById skips the root itself and searches its children. For a root that is not
      // a ViewGroup it returns null, which would fail here on the first id.
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.icon_create_class;
      ImageView iconCreateClass = ViewBindings.findChildViewById(rootView, id);
      if (iconCreateClass == null) {
        break missingId;
      }

      id = R.id.prepare_lesson;
      LinearLayout prepareLesson = ViewBindings.findChildViewById(rootView, id);
      if (prepareLesson == null) {
        break missingId;
      }

      id = R.id.prepare_lesson_root;
      RelativeLayout prepareLessonRoot = ViewBindings.findChildViewById(rootView, id);
      if (prepareLessonRoot == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rlBuildLive;
      LinearLayout rlBuildLive = ViewBindings.findChildViewById(rootView, id);
      if (rlBuildLive == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvJoinExpClass;
      TextView tvJoinExpClass = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinExpClass == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException unless
      // the root is a LinearLayout.
      return new FragmentClassHomeBinding((LinearLayout) rootView, cancelBtn, iconCreateClass,
          prepareLesson, prepareLessonRoot, redPoint, rlBuildLive, tlTabs, tv, tvJoinExpClass,
          vpContent);
    }
    // Example: if only red_point is absent, the five earlier lookups pass, id is left at
    // R.id.red_point, and the message ends with its package:id/red_point style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
