/*
 * Binds the views of the record_mp3_layout resource to typed fields, so callers reach its seven
 * children without looking them up again. Both inflate overloads inflate the layout unattached,
 * add it to the parent only on request, and hand the root to bind. bind looks up each required
 * child by id and builds the binding only when all of them are found. The first missing child ends
 * the lookup and becomes a NullPointerException that names its resource id.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.homework.R;

public final class RecordMp3LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageRecordClose;

  @NonNull
  public final ImageView recordAnimLeft;

  @NonNull
  public final ImageView recordAnimRight;

  @NonNull
  public final NavButton recordImage;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView startRecord;

  private RecordMp3LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageRecordClose, @NonNull ImageView recordAnimLeft,
      @NonNull ImageView recordAnimRight, @NonNull NavButton recordImage,
      @NonNull TextView recordTime, @NonNull TextView recordTip, @NonNull TextView startRecord) {
    this.rootView = rootView;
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
    // A null parent with attachToParent false leaves the view detached, so the inflater applies no
    // parent layout params to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordMp3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is the view bind must receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.record_mp3_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its Nullable annotation, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordMp3LayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, so reaching the
    // constructor inside it means every child was found. Lookups run in a fixed order, so the
    // first missing id is the one reported.
    missingId: {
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
      NavButton recordImage = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout root to be a RelativeLayout; passing any other view type
      // throws ClassCastException.
      return new RecordMp3LayoutBinding((RelativeLayout) rootView, imageRecordClose, recordAnimLeft,
          recordAnimRight, recordImage, recordTime, recordTip, startRecord);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its resource
    // name, so the message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
