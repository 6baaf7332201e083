/*
 * Binds a teacher row with an avatar image and text, a selection check box, an assistant label and
 * a name text, all under a LinearLayout root. Both inflate overloads funnel into bind, which
 * resolves the five children by ID in declaration order. It either builds the binding or throws on
 * the first missing child. The fields are final, so a binding's view references stay fixed for its
 * lifetime.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.CircleImage;

public final class ListItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView labelAssistant;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  private ListItemTeacherBinding(@NonNull LinearLayout rootView, @NonNull CircleImage ivAvatar,
      @NonNull CheckBox ivSelect, @NonNull TextView labelAssistant, @NonNull TextView tvAvatar,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.labelAssistant = labelAssistant;
    this.tvAvatar = tvAvatar;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated root gets no layout parameters derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than the parent, while
    // the parent still shapes the layout parameters. addView is then called only on request, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.list_item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      CheckBox ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.label_assistant;
      TextView labelAssistant = ViewBindings.findChildViewById(rootView, id);
      if (labelAssistant == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        // For example, if every view up to tvAvatar resolves but tvTeacherName does not, id ends
        // as R.id.tvTeacherName and the message names that entry in its full package:type/entry
        // form.
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null views; the cast assumes a
      // LinearLayout root and throws ClassCastException otherwise.
      return new ListItemTeacherBinding((LinearLayout) rootView, ivAvatar, ivSelect, labelAssistant,
          tvAvatar, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
