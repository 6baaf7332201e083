/*
 * Gives typed access to the fragment_pad_score_rule layout, whose list is a PullToRefreshListView
 * from the pulltorefresh library and whose error view is a StateLayout. An inflate overload builds
 * the tree and calls bind, which finds the six children by id in order and constructs the binding
 * from them and the root. If any child is absent bind throws, naming the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentPadScoreRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the pulltorefresh library class, so the view with id list must be that class for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final PullToRefreshListView list;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * A LinearLayout despite the rl prefix; the type follows the view in this layout.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvRule;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private FragmentPadScoreRuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull PullToRefreshListView list, @NonNull RelativeLayout rlBack,
      @NonNull LinearLayout rlTop, @NonNull StateLayout slError, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.slError = slError;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadScoreRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadScoreRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; with attachToParent true it is
    // added here and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pad_score_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadScoreRuleBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for use in the exception message.
    int id;
    missingId: {
      // Checks run as image, list, rlBack, rlTop, sl_error, tvRule; the first miss ends the block.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      PullToRefreshListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout comes after all lookups, so a wrong root class throws
      // ClassCastException only once every child is found.
      return new FragmentPadScoreRuleBinding((RelativeLayout) rootView, image, list, rlBack, rlTop,
          slError, tvRule);
    }
    // For example, a layout without tvRule passes five checks, breaks at the sixth, and the
    // exception names tvRule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
