/*
 * Binds the record_mp3_layout under a RelativeLayout root. Its children are a close image, two
 * animation images, a NavigButton, three text views and an included bottom section. bind finds the
 * bottom section first and wraps it in its own CheckHomeworkBottomLayoutBinding, then looks up the
 * remaining children in order. The resulting object exposes that nested binding rather than the
 * raw view. The first missing id stops construction with an exception.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public final class RecordMp3LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view; the bottom section's children are reached through its fields.
   */
  @NonNull
  public final CheckHomeworkBottomLayoutBinding bottomLayout;

  @NonNull
  public final ImageView imageRecordClose;

  @NonNull
  public final ImageView recordAnimLeft;

  @NonNull
  public final ImageView recordAnimRight;

  @NonNull
  public final NavigButton recordImage;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView startRecord;

  private RecordMp3LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckHomeworkBottomLayoutBinding bottomLayout,
      @NonNull ImageView imageRecordClose, @NonNull ImageView recordAnimLeft,
      @NonNull ImageView recordAnimRight, @NonNull NavigButton recordImage,
      @NonNull TextView recordTime, @NonNull TextView recordTip, @NonNull TextView startRecord) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imageRecordClose = imageRecordClose;
    this.recordAnimLeft = recordAnimLeft;
    this.recordAnimRight = recordAnimRight;
    this.recordImage = recordImage;
    this.recordTime = recordTime;
    this.recordTip = recordTip;
    this.startRecord = startRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordMp3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordMp3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the tree detached until the manual addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.record_mp3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordMp3LayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before every search so the code after this labeled block can report the first
    // child that was missing.
    missingId: {
      id = R.id.bottom_layout;
      // Fetched as a plain View because it is only handed on to the nested binding, which resolves
      // its own children.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything it throws surfaces before the
      // later ids are checked.
      CheckHomeworkBottomLayoutBinding binding_bottomLayout = CheckHomeworkBottomLayoutBinding.bind(bottomLayout);

      id = R.id.image_record_close;
      ImageView imageRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (imageRecordClose == null) {
        break missingId;
      }

      id = R.id.record_anim_left;
      ImageView recordAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimLeft == null) {
        break missingId;
      }

      id = R.id.record_anim_right;
      ImageView recordAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimRight == null) {
        break missingId;
      }

      id = R.id.record_image;
      NavigButton recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.record_tip;
      TextView recordTip = ViewBindings.findChildViewById(rootView, id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.start_record;
      TextView startRecord = ViewBindings.findChildViewById(rootView, id);
      if (startRecord == null) {
        break missingId;
      }

      // The wrapper binding, not the raw bottom view, is stored in the new instance.
      return new RecordMp3LayoutBinding((RelativeLayout) rootView, binding_bottomLayout,
          imageRecordClose, recordAnimLeft, recordAnimRight, recordImage, recordTime, recordTip,
          startRecord);
    }
    // Converts the last id tried into its resource name; for example, a missing record_tip is
    // reported only after the six earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
