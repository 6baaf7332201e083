/*
 * Binds the rounded confirm dialog layout: a RelativeLayout root holding a title container and its
 * text, a tip icon, three message lines, and OK and cancel views, each split into a RelativeLayout
 * and a TextView. bind resolves all eleven children in a fixed order, each one required, and
 * constructs the binding only after the last is found. A missing view ends the search at once, so
 * the exception reports only the first absent ID in that order, even if several are missing.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class ConfirmDialogRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancleBt;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final ImageView imgvTipIcon;

  @NonNull
  public final RelativeLayout okBt;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ConfirmDialogRoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancleBt, @NonNull TextView cancleTv, @NonNull RelativeLayout content,
      @NonNull TextView firstLine, @NonNull ImageView imgvTipIcon, @NonNull RelativeLayout okBt,
      @NonNull TextView okTv, @NonNull TextView secondLine, @NonNull TextView thirdLine,
      @NonNull RelativeLayout title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancleBt = cancleBt;
    this.cancleTv = cancleTv;
    this.content = content;
    this.firstLine = firstLine;
    this.imgvTipIcon = imgvTipIcon;
    this.okBt = okBt;
    this.okTv = okTv;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a RelativeLayout for the cast in bind to succeed.
    View root = inflater.inflate(R.layout.confirm_dialog_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogRoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. For example, if both cancle_tv
      // and title are absent, the block stops at cancle_tv and that is the ID reported.
      id = R.id.cancle_bt;
      RelativeLayout cancleBt = ViewBindings.findChildViewById(rootView, id);
      if (cancleBt == null) {
        break missingId;
      }

      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      // content is typed RelativeLayout here, unlike in DialogAlertBinding where the same ID is a
      // TextView. The view found under this ID must actually be a RelativeLayout, or the
      // assignment throws ClassCastException.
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

      id = R.id.imgvTipIcon;
      ImageView imgvTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgvTipIcon == null) {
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

      id = R.id.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_line;
      TextView thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      // title is bound as a RelativeLayout, and its text is bound as a separate TextView under
      // title_text.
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

      // Reached only when all eleven lookups have succeeded, so every public field is non-null.
      return new ConfirmDialogRoundBinding((RelativeLayout) rootView, cancleBt, cancleTv, content,
          firstLine, imgvTipIcon, okBt, okTv, secondLine, thirdLine, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
