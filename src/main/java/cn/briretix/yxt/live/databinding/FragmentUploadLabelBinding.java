/*
 * Collects the views of the fragment_upload_label layout. Both inflate overloads build the tree
 * and call bind, which finds seven views under a FrameLayout root by id in a fixed order and
 * builds the holder only if all are present. Otherwise it throws a NullPointerException that names
 * the first id missing. The result gives typed access to two guidelines, a RecyclerView and four
 * text views.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

/**
 * A view binding class for the layout "R.layout.fragment_upload_label".
 */
public final class FragmentUploadLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view; bind still requires it to be present with this id
   * like any visible view.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final RecyclerView labelListView;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private and called only by bind once every lookup returned a view, so all fields are non-null
   * and fixed for the life of the holder.
   */
  private FragmentUploadLabelBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull RecyclerView labelListView,
      @NonNull Guideline topGuide, @NonNull TextView tvAddLabel, @NonNull TextView tvCancel,
      @NonNull TextView tvLabelTip, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.labelListView = labelListView;
    this.topGuide = topGuide;
    this.tvAddLabel = tvAddLabel;
    this.tvCancel = tvCancel;
    this.tvLabelTip = tvLabelTip;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_upload_label, parent, false);
    if (attachToParent) {
      // Adds the root manually when requested; parent must be non-null in that case or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup records its id first, so if bottomGuide and labelListView are found but topGuide
    // is not, the break leaves id equal to R.id.topGuide.
    missingId: {
      id = R.id.bottomGuide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.labelListView;
      RecyclerView labelListView = ViewBindings.findChildViewById(rootView, id);
      if (labelListView == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tvAddLabel;
      TextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLabelTip;
      TextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout; any other class throws
      // ClassCastException.
      return new FragmentUploadLabelBinding((FrameLayout) rootView, bottomGuide, labelListView,
          topGuide, tvAddLabel, tvCancel, tvLabelTip, tvUpload);
    }
    // The id left by the break is mapped to its resource name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
