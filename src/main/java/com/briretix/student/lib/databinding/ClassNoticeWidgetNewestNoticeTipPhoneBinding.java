/*
 * Adds the phone version of the newest-notice tip layout into a caller's container and exposes its
 * text view and image view through final fields. It uses the same two view IDs as the pad binding,
 * and like it makes the container passed to inflate the root returned by getRoot. bind resolves
 * the content view, then the tag view, and throws on the first one absent.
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

public final class ClassNoticeWidgetNewestNoticeTipPhoneBinding implements ViewBinding {
  /**
   * Not a view of this layout: it is the parent given to inflate or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView classNoticeWidgetNewestNoticeTipContent;

  @NonNull
  public final ImageView classNoticeWidgetNewestNoticeTipTag;

  private ClassNoticeWidgetNewestNoticeTipPhoneBinding(@NonNull View rootView,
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
  public static ClassNoticeWidgetNewestNoticeTipPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, since there is nowhere else for the inflated
    // views to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.class_notice_widget_newest_notice_tip_phone, parent);
    // Lookups run on parent, so if parent already held another view with one of these IDs, the
    // search may find that view instead.
    return bind(parent);
  }

  @NonNull
  public static ClassNoticeWidgetNewestNoticeTipPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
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

      return new ClassNoticeWidgetNewestNoticeTipPhoneBinding(rootView,
          classNoticeWidgetNewestNoticeTipContent, classNoticeWidgetNewestNoticeTipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
