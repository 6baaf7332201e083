/*
 * Binds the LinearLayout-rooted layout junk_com_briretix_student_zyqylg6_activity_wewrvh7 to a
 * holder with a single TextView field. The inflate overloads delegate downward: the one-argument
 * form passes no parent and no attach, the three-argument form inflates, and bind resolves the
 * child. The holder is only built once that lookup succeeds.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextZyvxhg;

  private JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextZyvxhg) {
    this.rootView = rootView;
    this.tvTextZyvxhg = tvTextZyvxhg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the branch below does the attaching. So a null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.junk_com_briretix_student_zyqylg6_activity_wewrvh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding bind(@NonNull View rootView) {
    int id;
    // Any lookup that comes back null leaves this block. The code after the block turns the id
    // that was last set into a NullPointerException.
    missingId: {
      id = R.id.tv_text_zyvxhg;
      TextView tvTextZyvxhg = ViewBindings.findChildViewById(rootView, id);
      if (tvTextZyvxhg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class makes this cast throw
      // ClassCastException.
      return new JunkComBriretixStudentZyqylg6ActivityWewrvh7Binding((LinearLayout) rootView,
          tvTextZyvxhg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
