/*
 * Binds the activity_zyjwronglist layout, a RelativeLayout root, to four children: an
 * AddToWrongListLayout, a LayoutMenuLayout, a ProgressBar and a RelativeLayout. Inflate builds and
 * optionally attaches the tree. Bind then finds each child by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.exercise.wronglist.AddToWrongListLayout;
import com.briretix.student.lib.exercise.wronglist.LayoutMenuLayout;

public final class ActivityZyjwronglistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddToWrongListLayout addToWrongList;

  @NonNull
  public final LayoutMenuLayout layoutMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSucceed;

  private ActivityZyjwronglistBinding(@NonNull RelativeLayout rootView,
      @NonNull AddToWrongListLayout addToWrongList, @NonNull LayoutMenuLayout layoutMenu,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlSucceed) {
    this.rootView = rootView;
    this.addToWrongList = addToWrongList;
    this.layoutMenu = layoutMenu;
    this.progressBar = progressBar;
    this.rlSucceed = rlSucceed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZyjwronglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyjwronglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only shapes layout params; attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_zyjwronglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZyjwronglistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.addToWrongList;
      // The lookup's result is cast to AddToWrongListLayout on assignment, so a view with this id
      // of another class throws ClassCastException instead of reaching the break.
      AddToWrongListLayout addToWrongList = ViewBindings.findChildViewById(rootView, id);
      if (addToWrongList == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LayoutMenuLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // If progressBar is the only missing view, the two earlier lookups succeed and the message
      // names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_succeed;
      RelativeLayout rlSucceed = ViewBindings.findChildViewById(rootView, id);
      if (rlSucceed == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityZyjwronglistBinding((RelativeLayout) rootView, addToWrongList, layoutMenu,
          progressBar, rlSucceed);
    }
    // Only a break reaches here, and id then holds the id that failed, which getResourceName makes
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
