/*
 * Inflates or wraps the dialog_alert_round view tree and holds typed references to its
 * RelativeLayout root and seven named children. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order, then either builds the holder or throws an exception naming
 * the first id it could not find. Callers then read the public final fields and getRoot.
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

public final class DialogAlertRoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgvTipIcon;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlOK;

  @NonNull
  public final RelativeLayout rltitle;

  @NonNull
  public final TextView title;

  private DialogAlertRoundBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView imgvTipIcon, @NonNull TextView ok, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlOK, @NonNull RelativeLayout rltitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.imgvTipIcon = imgvTipIcon;
    this.ok = ok;
    this.rlContent = rlContent;
    this.rlOK = rlOK;
    this.rltitle = rltitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes produce no LayoutParams, so whoever
    // adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here because LayoutInflater returns the parent, not the inflated view,
    // when it attaches; adding the view separately keeps root pointing at the layout's own top
    // view for bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertRoundBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Ids are checked in declaration order, so the first missing one is reported: if both ok and
      // title are absent, the exception names ok because it is tested before title.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgvTipIcon;
      ImageView imgvTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgvTipIcon == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlOK;
      RelativeLayout rlOK = ViewBindings.findChildViewById(rootView, id);
      if (rlOK == null) {
        break missingId;
      }

      id = R.id.rltitle;
      RelativeLayout rltitle = ViewBindings.findChildViewById(rootView, id);
      if (rltitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAlertRoundBinding((RelativeLayout) rootView, content, imgvTipIcon, ok,
          rlContent, rlOK, rltitle, title);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
