/*
 * Binds the fragment_class_home layout, whose root is a LinearLayout, to ten typed view fields.
 * inflate builds the tree and delegates to bind. bind resolves each id in declaration order and
 * hands the found views to the private constructor, or throws a NullPointerException naming the
 * first id it cannot find. All ten fields are required, so callers may use any of them without a
 * null check.
 */
package com.briretix.student.lib.databinding;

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

import com.google.android.material.tabs.TabLayout;
import com.briretix.student.lib.R;

public final class FragmentClassHomeBinding implements ViewBinding {
  /**
   * Stored only to be returned by getRoot; the public fields below are views found beneath it.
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

  @NonNull
  public static FragmentClassHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root that gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root rather than the
    // parent; adding it to the parent is handled below.
    View root = inflater.inflate(R.layout.fragment_class_home, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order; if several views are missing, only the first one in this order
    // is reported.
    missingId: {
      id = R.id.cancel_btn;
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
      // findChildViewById is generic, so the result is cast to TabLayout on assignment; a view of
      // another class under this id fails with a ClassCastException.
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

      // rootView is cast to LinearLayout, which the layout's root element must be.
      return new FragmentClassHomeBinding((LinearLayout) rootView, cancelBtn, iconCreateClass,
          prepareLesson, prepareLessonRoot, redPoint, rlBuildLive, tlTabs, tv, tvJoinExpClass,
          vpContent);
    }
    // For example, a layout that lacks red_point but holds the four views checked before it ends
    // with id set to red_point, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
