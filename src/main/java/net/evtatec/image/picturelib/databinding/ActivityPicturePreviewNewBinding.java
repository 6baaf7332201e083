/*
 * Binds the picture preview screen, activity_picture_preview_new, whose top view is a
 * ConstraintLayout. inflate builds the tree, and bind resolves fifteen child views by id in a
 * fixed order: buttons, image views, layout containers, the PreviewPictureView, a RecyclerView and
 * the count TextView. bind stores them together with the root. The first id not found stops bind
 * with a NullPointerException naming it, so a constructed binding never contains null fields. bind
 * can also be applied to a tree inflated by other code.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.PreviewPictureView;

public final class ActivityPicturePreviewNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, the type bind casts the incoming
   * view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared a TextView, so the btn_completed view need only be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCompleted;

  @NonNull
  public final Button btnCrop;

  /**
   * ivUnableSelect and ivUnselected are separate ImageViews, and both must exist under their own
   * ids for bind to succeed.
   */
  @NonNull
  public final ImageView ivUnableSelect;

  @NonNull
  public final ImageView ivUnselected;

  @NonNull
  public final LinearLayout llStatusBar;

  @NonNull
  public final ImageView piTitleBarRight;

  /**
   * The layout must place a PreviewPictureView, or a subclass of it, under picture_preview, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewPictureView picturePreview;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottomArea;

  @NonNull
  public final RelativeLayout rlPictureList;

  @NonNull
  public final RelativeLayout rlSelectArea;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvPictureList;

  @NonNull
  public final TextView tvCount;

  private ActivityPicturePreviewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCompleted, @NonNull Button btnCrop, @NonNull ImageView ivUnableSelect,
      @NonNull ImageView ivUnselected, @NonNull LinearLayout llStatusBar,
      @NonNull ImageView piTitleBarRight, @NonNull PreviewPictureView picturePreview,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottomArea,
      @NonNull RelativeLayout rlPictureList, @NonNull RelativeLayout rlSelectArea,
      @NonNull RelativeLayout rlSelected, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvPictureList, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.btnCrop = btnCrop;
    this.ivUnableSelect = ivUnableSelect;
    this.ivUnselected = ivUnselected;
    this.llStatusBar = llStatusBar;
    this.piTitleBarRight = piTitleBarRight;
    this.picturePreview = picturePreview;
    this.rlBack = rlBack;
    this.rlBottomArea = rlBottomArea;
    this.rlPictureList = rlPictureList;
    this.rlSelectArea = rlSelectArea;
    this.rlSelected = rlSelected;
    this.rlTitleBar = rlTitleBar;
    this.rvPictureList = rvPictureList;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate neither applies the root's layout_ attributes nor attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not asked to attach, because it would then return the parent instead of the
    // layout root that bind expects; attaching happens through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_picture_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was missing, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.btn_completed;
      // findChildViewById looks through the root's descendants but not the root itself, and
      // returns null if the root is not a ViewGroup.
      TextView btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      Button btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.iv_unable_select;
      ImageView ivUnableSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnableSelect == null) {
        break missingId;
      }

      id = R.id.iv_unselected;
      ImageView ivUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselected == null) {
        break missingId;
      }

      id = R.id.ll_status_bar;
      LinearLayout llStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBar == null) {
        break missingId;
      }

      id = R.id.pi_title_bar_right;
      ImageView piTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (piTitleBarRight == null) {
        break missingId;
      }

      id = R.id.picture_preview;
      PreviewPictureView picturePreview = ViewBindings.findChildViewById(rootView, id);
      if (picturePreview == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom_area;
      RelativeLayout rlBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomArea == null) {
        break missingId;
      }

      id = R.id.rl_picture_list;
      RelativeLayout rlPictureList = ViewBindings.findChildViewById(rootView, id);
      if (rlPictureList == null) {
        break missingId;
      }

      id = R.id.rl_select_area;
      RelativeLayout rlSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectArea == null) {
        break missingId;
      }

      id = R.id.rl_selected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_picture_list;
      RecyclerView rvPictureList = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's top view is of
      // another type.
      return new ActivityPicturePreviewNewBinding((ConstraintLayout) rootView, btnCompleted,
          btnCrop, ivUnableSelect, ivUnselected, llStatusBar, piTitleBarRight, picturePreview,
          rlBack, rlBottomArea, rlPictureList, rlSelectArea, rlSelected, rlTitleBar, rvPictureList,
          tvCount);
    }
    // If rv_picture_list is absent but all earlier views exist, id holds R.id.rv_picture_list here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
