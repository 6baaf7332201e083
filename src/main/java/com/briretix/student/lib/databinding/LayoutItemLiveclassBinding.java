/*
 * Binds the views of the live-class list item layout to typed fields, so callers reach each child
 * without repeated lookups. Both inflate overloads inflate the layout and end in bind, and a
 * caller holding an already inflated view can call bind directly. bind looks up nine children by
 * id in a fixed order and builds the binding only when all are found; the first absent id stops
 * the search and is reported by its resource name. The root CardView serves both as getRoot and as
 * cdContainer.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haozhang.lib.SlantedTextView;
import com.briretix.student.lib.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * refers to a view inside the one inflated tree.
 */
public final class LayoutItemLiveclassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cdContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivItemLiveClassIconOmo;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final SlantedTextView stStatus;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvEnterClass;

  @NonNull
  public final TextView tvTimeStarted;

  private LayoutItemLiveclassBinding(@NonNull CardView rootView, @NonNull CardView cdContainer,
      @NonNull ImageView ivDelete, @NonNull ImageView ivItemLiveClassIconOmo,
      @NonNull ImageView ivType, @NonNull LinearLayout llDetail,
      @NonNull SlantedTextView stStatus, @NonNull TextView tvClassName,
      @NonNull TextView tvClassTime, @NonNull TextView tvEnterClass,
      @NonNull TextView tvTimeStarted) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.ivDelete = ivDelete;
    this.ivItemLiveClassIconOmo = ivItemLiveClassIconOmo;
    this.ivType = ivType;
    this.llDetail = llDetail;
    this.stStatus = stStatus;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvEnterClass = tvEnterClass;
    this.tvTimeStarted = tvTimeStarted;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLiveclassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLiveclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout params
    // while keeping one path for both cases; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_item_liveclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLiveclassBinding bind(@NonNull View rootView) {
    // The root itself is the container card, so no child search is needed for it; if the layout
    // root is not a CardView this cast throws ClassCastException.
    CardView cdContainer = (CardView) rootView;

    int id;
    // Each lookup stores its id before searching, so after any break out of this block id still
    // names the first view that was not found.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_live_class_icon_omo;
      ImageView ivItemLiveClassIconOmo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLiveClassIconOmo == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.stStatus;
      SlantedTextView stStatus = ViewBindings.findChildViewById(rootView, id);
      if (stStatus == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTime;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tvEnterClass;
      TextView tvEnterClass = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterClass == null) {
        break missingId;
      }

      id = R.id.tvTimeStarted;
      TextView tvTimeStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStarted == null) {
        break missingId;
      }

      return new LayoutItemLiveclassBinding((CardView) rootView, cdContainer, ivDelete,
          ivItemLiveClassIconOmo, ivType, llDetail, stStatus, tvClassName, tvClassTime,
          tvEnterClass, tvTimeStarted);
    }
    // Turns the numeric id into a name of the form package:id/tvClassTime, so the error points at
    // the layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
