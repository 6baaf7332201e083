/*
 * Holds the timetip_dialog tree: a RelativeLayout root with RelativeLayout children content, okBt
 * and title, and TextViews firstLine, okTv and titleText. inflate creates the views, and bind
 * checks the six ids in a fixed order. When all are present it returns a holder with final fields;
 * otherwise it throws a NullPointerException that names the first absent one.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class TimetipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final RelativeLayout okBt;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  private TimetipDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull TextView firstLine, @NonNull RelativeLayout okBt, @NonNull TextView okTv,
      @NonNull RelativeLayout title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.firstLine = firstLine;
    this.okBt = okBt;
    this.okTv = okTv;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views without a parent, so the root's layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the inflated RelativeLayout; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.timetip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetipDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // content is checked first and title_text last; if first_line and ok_tv are both absent, the
      // error names first_line.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.ok_bt;
      RelativeLayout okBt = ViewBindings.findChildViewById(rootView, id);
      if (okBt == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout; any other root type throws ClassCastException
      // even when every child was found.
      return new TimetipDialogBinding((RelativeLayout) rootView, content, firstLine, okBt, okTv,
          title, titleText);
    }
    // id still holds the first child not found, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
