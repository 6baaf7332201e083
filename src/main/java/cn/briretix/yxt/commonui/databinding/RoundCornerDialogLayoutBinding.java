/*
 * Holds the round_corner_dialog_layout tree: a RelativeLayout root, four RelativeLayout children
 * (cancleBt, content, okBt, title) and five TextViews (contentText, firstLine, secondLine,
 * thirdLine, titleText). Both inflate overloads end in bind. bind looks up all nine ids in a fixed
 * order and either builds the holder with every field non-null or throws on the first id that is
 * absent. The fields are final, so pointing at a different tree needs a new binding.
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

public final class RoundCornerDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a RelativeLayout because it casts it
   * before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancleBt;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final RelativeLayout okBt;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  private RoundCornerDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancleBt, @NonNull RelativeLayout content,
      @NonNull TextView contentText, @NonNull TextView firstLine, @NonNull RelativeLayout okBt,
      @NonNull TextView secondLine, @NonNull TextView thirdLine, @NonNull RelativeLayout title,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancleBt = cancleBt;
    this.content = content;
    this.contentText = contentText;
    this.firstLine = firstLine;
    this.okBt = okBt;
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
  public static RoundCornerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the root's layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCornerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed to false because an attaching inflate returns the parent; the
    // separate addView keeps root as this layout's own top view.
    View root = inflater.inflate(R.layout.round_corner_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCornerDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Order matters for error reporting: cancle_bt is checked first and title_text last, so if
      // ok_bt and title are both absent the exception names ok_bt.
      id = R.id.cancle_bt;
      RelativeLayout cancleBt = ViewBindings.findChildViewById(rootView, id);
      if (cancleBt == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // Each lookup is assigned to its declared type, so a view with this id that is not a
      // RelativeLayout throws ClassCastException instead of reaching the null check.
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

      return new RoundCornerDialogLayoutBinding((RelativeLayout) rootView, cancleBt, content,
          contentText, firstLine, okBt, secondLine, thirdLine, title, titleText);
    }
    // Only reached after a break; id then holds the first absent child, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
