/*
 * Gives typed access to the twelve child views of the quote_collection_activity layout under its
 * RelativeLayout root, including a StateLayout and a FrameLayout container. Callers either inflate
 * the layout, which then runs bind, or call bind on an existing tree. bind resolves each child in
 * a fixed order and builds the binding only once all twelve are found. The views sit in final
 * fields set once by the private constructor, and the root is exposed through getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class QuoteCollectionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView browseIv;

  @NonNull
  public final LinearLayout browseLayout;

  @NonNull
  public final TextView browseTv;

  @NonNull
  public final FrameLayout collectionContainer;

  /**
   * Declared as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView quoteCollectionBack;

  @NonNull
  public final TextView quoteCollectionConfirm;

  @NonNull
  public final ImageView recentIv;

  @NonNull
  public final LinearLayout recentLayout;

  @NonNull
  public final TextView recentTv;

  /**
   * StateLayout is a project view type; this binding only stores the reference and calls none of
   * its methods.
   */
  @NonNull
  public final StateLayout slError;

  @NonNull
  public final RelativeLayout titleRl;

  private QuoteCollectionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView browseIv, @NonNull LinearLayout browseLayout, @NonNull TextView browseTv,
      @NonNull FrameLayout collectionContainer, @NonNull View divider,
      @NonNull ImageView quoteCollectionBack, @NonNull TextView quoteCollectionConfirm,
      @NonNull ImageView recentIv, @NonNull LinearLayout recentLayout, @NonNull TextView recentTv,
      @NonNull StateLayout slError, @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.browseIv = browseIv;
    this.browseLayout = browseLayout;
    this.browseTv = browseTv;
    this.collectionContainer = collectionContainer;
    this.divider = divider;
    this.quoteCollectionBack = quoteCollectionBack;
    this.quoteCollectionConfirm = quoteCollectionConfirm;
    this.recentIv = recentIv;
    this.recentLayout = recentLayout;
    this.recentTv = recentTv;
    this.slError = slError;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so bind runs on the root the inflater
    // returns. Adding to parent happens afterwards and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quote_collection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCollectionActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup writes its id before searching, and breaking out of this labeled block skips the
    // constructor. For example, if browse_layout is missing, browse_iv has already passed and the
    // error names browse_layout.
    missingId: {
      id = R.id.browse_iv;
      // findChildViewById searches only below rootView. Its generic result is checked at this
      // assignment, so a child of another class throws ClassCastException here rather than later.
      ImageView browseIv = ViewBindings.findChildViewById(rootView, id);
      if (browseIv == null) {
        break missingId;
      }

      id = R.id.browse_layout;
      LinearLayout browseLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseLayout == null) {
        break missingId;
      }

      id = R.id.browse_tv;
      TextView browseTv = ViewBindings.findChildViewById(rootView, id);
      if (browseTv == null) {
        break missingId;
      }

      id = R.id.collection_container;
      FrameLayout collectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quote_collection_back;
      ImageView quoteCollectionBack = ViewBindings.findChildViewById(rootView, id);
      if (quoteCollectionBack == null) {
        break missingId;
      }

      id = R.id.quote_collection_confirm;
      TextView quoteCollectionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (quoteCollectionConfirm == null) {
        break missingId;
      }

      id = R.id.recent_iv;
      ImageView recentIv = ViewBindings.findChildViewById(rootView, id);
      if (recentIv == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      LinearLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recent_tv;
      TextView recentTv = ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or the cast fails.
      return new QuoteCollectionActivityBinding((RelativeLayout) rootView, browseIv, browseLayout,
          browseTv, collectionContainer, divider, quoteCollectionBack, quoteCollectionConfirm,
          recentIv, recentLayout, recentTv, slError, titleRl);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
