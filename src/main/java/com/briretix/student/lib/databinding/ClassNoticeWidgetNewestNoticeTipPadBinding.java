/*
 * Inflates the pad version of a newest-notice tip directly into a caller's container and binds its
 * text view and image view. inflate insists on a non-null parent, adds the layout's views to it
 * and then binds against that parent, so the parent itself is the binding's root. bind looks up
 * the two views by ID, content first, and throws naming the first one missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ClassNoticeWidgetNewestNoticeTipPadBinding implements ViewBinding {
  /**
   * Holds the container given to inflate, or the view given to bind, rather than a view the layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView classNoticeWidgetNewestNoticeTipContent;

  @NonNull
  public final ImageView classNoticeWidgetNewestNoticeTipTag;

  private ClassNoticeWidgetNewestNoticeTipPadBinding(@NonNull View rootView,
      @NonNull TextView classNoticeWidgetNewestNoticeTipContent,
      @NonNull ImageView classNoticeWidgetNewestNoticeTipTag) {
    this.rootView = rootView;
    this.classNoticeWidgetNewestNoticeTipContent = classNoticeWidgetNewestNoticeTipContent;
    this.classNoticeWidgetNewestNoticeTipTag = classNoticeWidgetNewestNoticeTipTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassNoticeWidgetNewestNoticeTipPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, with the argument name as its message, because the layout needs an
    // existing container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.class_notice_widget_newest_notice_tip_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassNoticeWidgetNewestNoticeTipPadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A missing content view ends the search at once, so the tag view is not looked up and the
    // message names the content ID.
    missingId: {
      id = R.id.class_notice_widget_newest_notice_tip_content;
      TextView classNoticeWidgetNewestNoticeTipContent = ViewBindings.findChildViewById(rootView, id);
      if (classNoticeWidgetNewestNoticeTipContent == null) {
        break missingId;
      }

      id = R.id.class_notice_widget_newest_notice_tip_tag;
      ImageView classNoticeWidgetNewestNoticeTipTag = ViewBindings.findChildViewById(rootView, id);
      if (classNoticeWidgetNewestNoticeTipTag == null) {
        break missingId;
      }

      return new ClassNoticeWidgetNewestNoticeTipPadBinding(rootView,
          classNoticeWidgetNewestNoticeTipContent, classNoticeWidgetNewestNoticeTipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
