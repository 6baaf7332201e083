/*
 * Binds the views of one live-class card, whose root is a CardView, so the card's icons, status
 * tag and text rows can be reached as typed fields. inflate inflates the layout and passes its
 * root to bind. bind first takes the root as cdContainer, then looks up ten children by ID in a
 * fixed order, and throws naming the first ID not found. The constructor is private and only bind
 * calls it, so every instance has all eleven view fields non-null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

import com.haozhang.lib.SlantedTextView;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_item_liveclass} ViewBinding objects.
 */
public final class LayoutItemLiveclassBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView; cdContainer holds the same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Filled from rootView in bind, so it is the card itself, not a child inside it.
   */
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

  /**
   * A SlantedTextView from the com.haozhang.lib package; the view with ID stStatus must be of that
   * type or bind throws ClassCastException.
   */
  @NonNull
  public final SlantedTextView stStatus;

  @NonNull
  public final TextView tvClassGroups;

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
      @NonNull ImageView ivType, @NonNull LinearLayout llDetail, @NonNull SlantedTextView stStatus,
      @NonNull TextView tvClassGroups, @NonNull TextView tvClassName, @NonNull TextView tvClassTime,
      @NonNull TextView tvEnterClass, @NonNull TextView tvTimeStarted) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.ivDelete = ivDelete;
    this.ivItemLiveClassIconOmo = ivItemLiveClassIconOmo;
    this.ivType = ivType;
    this.llDetail = llDetail;
    this.stStatus = stStatus;
    this.tvClassGroups = tvClassGroups;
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
    // Detached inflate; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLiveclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card root itself; with true it would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_item_liveclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLiveclassBinding bind(@NonNull View rootView) {
    // Not yet set when cdContainer is cast, so a wrong root type fails with ClassCastException
    // rather than a missing-ID message.
    int id;
    missingId: {
      // First step and not a lookup, because it is the root; a root that is not a CardView throws
      // before any child is searched.
      CardView cdContainer = (CardView) rootView;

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

      id = R.id.tvClassGroups;
      TextView tvClassGroups = ViewBindings.findChildViewById(rootView, id);
      if (tvClassGroups == null) {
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

      // Both rootView and cdContainer point to the same CardView.
      return new LayoutItemLiveclassBinding((CardView) rootView, cdContainer, ivDelete,
          ivItemLiveClassIconOmo, ivType, llDetail, stStatus, tvClassGroups, tvClassName, tvClassTime,
          tvEnterClass, tvTimeStarted);
    }
    // Names the first missing child, e.g. "…:id/tvEnterClass" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
