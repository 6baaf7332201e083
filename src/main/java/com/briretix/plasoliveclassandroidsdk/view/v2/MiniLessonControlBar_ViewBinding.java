/*
 * Binds the five control views of a MiniLessonControlBar to its fields and click handlers. The
 * constructor finds each view under the root and stores it both in the bar and in a private field
 * here, then attaches a debouncing click listener that calls the bar's handler with the clicked
 * view. unbind() clears the bar's fields and the listeners, and it may be called only once.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class MiniLessonControlBar_ViewBinding implements Unbinder {
  private MiniLessonControlBar target;

  private View viewMenuOpen;

  private View viewCoursePreview;

  private View viewSaveDraft;

  private View viewFinish;

  private View viewSettings;

  public MiniLessonControlBar_ViewBinding(MiniLessonControlBar target) {
    // The bar itself is used as the root to search, matching ButterKnife.bind(this, this) in
    // onAttachedToWindow.
    this(target, target);
  }

  /**
   * findRequiredView throws if any id is missing under source, so the bar's layout must contain
   * all five views.
   */
  public MiniLessonControlBar_ViewBinding(final MiniLessonControlBar target, View source) {
    // Stays non-null until unbind(), which uses it to detect a repeated call.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_open, "field 'vMenuOpen' and method 'onMenuOpen'");
    // These are plain Views with no cast, so the bar's fields accept any view type.
    target.vMenuOpen = view;
    viewMenuOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuOpen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_preview, "field 'vPreview' and method 'onCoursePreview'");
    target.vPreview = view;
    viewCoursePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoursePreview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_draft, "field 'vDraft' and method 'onSaveDraft'");
    target.vDraft = view;
    viewSaveDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveDraft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'vFinish' and method 'onFinishCourse'");
    target.vFinish = view;
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishCourse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'vSettings' and method 'onSettings'");
    target.vSettings = view;
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettings(v);
      }
    });
  }

  @Override
  public void unbind() {
    MiniLessonControlBar target = this.target;
    // A second unbind() fails here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the bar's view fields are null, and bar methods that use them unguarded would
    // throw.
    target.vMenuOpen = null;
    target.vPreview = null;
    target.vDraft = null;
    target.vFinish = null;
    target.vSettings = null;

    // The listeners are removed through the saved references because the bar's fields are already
    // cleared.
    viewMenuOpen.setOnClickListener(null);
    viewMenuOpen = null;
    viewCoursePreview.setOnClickListener(null);
    viewCoursePreview = null;
    viewSaveDraft.setOnClickListener(null);
    viewSaveDraft = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
