/*
 * Binds a schedule item made of class-name and date-hour texts, live and waiting containers, an
 * image container, a lookback container, a class-teacher text, a delete text and an optional
 * divider. The root is kept as a plain View and is never cast, so any root type is accepted. bind
 * resolves the required children in order and throws on the first missing one. Only divider may
 * come back null, and it is stored as is.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class ScheduleItemLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns it with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView dateHourTv;

  /**
   * Callers must check this for null before use, because bind stores whatever the lookup returns
   * for it.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final LinearLayout livingRoot;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llLookback;

  @NonNull
  public final TextView tvClassTeacher;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout waitRoot;

  private ScheduleItemLayoutBinding(@NonNull View rootView, @NonNull TextView classNameTv,
      @NonNull TextView dateHourTv, @Nullable View divider, @NonNull LinearLayout livingRoot,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llLookback,
      @NonNull TextView tvClassTeacher, @NonNull TextView tvDelete,
      @NonNull LinearLayout waitRoot) {
    this.rootView = rootView;
    this.classNameTv = classNameTv;
    this.dateHourTv = dateHourTv;
    this.divider = divider;
    this.livingRoot = livingRoot;
    this.llImage = llImage;
    this.llLookback = llLookback;
    this.tvClassTeacher = tvClassTeacher;
    this.tvDelete = tvDelete;
    this.waitRoot = waitRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root for bind while the parent supplies
    // layout parameters. The manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemLayoutBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.class_name_tv;
      TextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.date_hour_tv;
      TextView dateHourTv = ViewBindings.findChildViewById(rootView, id);
      if (dateHourTv == null) {
        break missingId;
      }

      // The divider is optional and may be absent.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // id is not reassigned for divider, so a missing divider never reaches the error path; this
      // assignment resets id before living_root is searched.
      id = R.id.living_root;
      LinearLayout livingRoot = ViewBindings.findChildViewById(rootView, id);
      if (livingRoot == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_lookback;
      LinearLayout llLookback = ViewBindings.findChildViewById(rootView, id);
      if (llLookback == null) {
        break missingId;
      }

      id = R.id.tv_classTeacher;
      TextView tvClassTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTeacher == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.wait_root;
      LinearLayout waitRoot = ViewBindings.findChildViewById(rootView, id);
      if (waitRoot == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so no ClassCastException can occur here.
      return new ScheduleItemLayoutBinding(rootView, classNameTv, dateHourTv, divider, livingRoot,
          llImage, llLookback, tvClassTeacher, tvDelete, waitRoot);
    }
    // For example, if every other view resolves but wait_root is missing, id holds R.id.wait_root
    // and the message ends with that entry's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
