/*
 * Wraps recycleview_item_history_layout, a RelativeLayout whose children include a CardView, a
 * cover FrameLayout and image, several LinearLayout groups with their TextViews, a ProgressBar,
 * icons and divider views. inflate builds the tree from the resource and passes the root to bind.
 * bind resolves all twenty-one children by id in a fixed order. The binding is created only after
 * every lookup succeeds, so each public field holds a real view. Callers fill these fields and
 * place the root returned by getRoot. One missing id makes bind throw with that id's resource
 * name, so no partly bound object is ever returned.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class RecycleviewItemHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewHistory;

  @NonNull
  public final TextView dateDivider;

  /**
   * Declared as plain View, so any view class under this id is accepted with no type check.
   */
  @NonNull
  public final View divider;

  /**
   * Also a plain View, like divider, so its class in the layout is not checked.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView expireIcon;

  @NonNull
  public final FrameLayout flCoverHistory;

  @NonNull
  public final ImageView imageCollection;

  @NonNull
  public final ImageView imageCoverHistory;

  /**
   * The container is stored apart from tvHistoryDuration, so the group and its text can be handled
   * separately.
   */
  @NonNull
  public final LinearLayout llHistoryDuration;

  @NonNull
  public final LinearLayout llHistoryPhoneWatchTimes;

  @NonNull
  public final LinearLayout llHistoryValidTime;

  /**
   * Bound as its own field even though it groups other bound layouts; the lookup searches all
   * descendants, so nesting depth does not matter.
   */
  @NonNull
  public final LinearLayout llValidTimeAndWatchTimes;

  @NonNull
  public final ImageView moreImage;

  /**
   * Stored as a ProgressBar, so any other view class under this id fails the assignment in bind.
   */
  @NonNull
  public final ProgressBar pbWatchProgress;

  /**
   * A RelativeLayout found under the root; it is a separate view from rootView and is kept in its
   * own field.
   */
  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView textviewTitleRecord;

  @NonNull
  public final TextView tvHistoryDuration;

  @NonNull
  public final TextView tvHistoryPhoneWatchTimes;

  @NonNull
  public final TextView tvHistoryValidTime;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances exist only through bind, which has checked all twenty-one views; every
   * field therefore upholds its NonNull mark.
   */
  private RecycleviewItemHistoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewHistory, @NonNull TextView dateDivider, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull ImageView expireIcon,
      @NonNull FrameLayout flCoverHistory, @NonNull ImageView imageCollection,
      @NonNull ImageView imageCoverHistory, @NonNull LinearLayout llHistoryDuration,
      @NonNull LinearLayout llHistoryPhoneWatchTimes, @NonNull LinearLayout llHistoryValidTime,
      @NonNull LinearLayout llValidTimeAndWatchTimes, @NonNull ImageView moreImage,
      @NonNull ProgressBar pbWatchProgress, @NonNull RelativeLayout rl2,
      @NonNull TextView textviewTitleRecord, @NonNull TextView tvHistoryDuration,
      @NonNull TextView tvHistoryPhoneWatchTimes, @NonNull TextView tvHistoryValidTime,
      @NonNull TextView tvTeacherName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardviewHistory = cardviewHistory;
    this.dateDivider = dateDivider;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.expireIcon = expireIcon;
    this.flCoverHistory = flCoverHistory;
    this.imageCollection = imageCollection;
    this.imageCoverHistory = imageCoverHistory;
    this.llHistoryDuration = llHistoryDuration;
    this.llHistoryPhoneWatchTimes = llHistoryPhoneWatchTimes;
    this.llHistoryValidTime = llHistoryValidTime;
    this.llValidTimeAndWatchTimes = llValidTimeAndWatchTimes;
    this.moreImage = moreImage;
    this.pbWatchProgress = pbWatchProgress;
    this.rl2 = rl2;
    this.textviewTitleRecord = textviewTitleRecord;
    this.tvHistoryDuration = tvHistoryDuration;
    this.tvHistoryPhoneWatchTimes = tvHistoryPhoneWatchTimes;
    this.tvHistoryValidTime = tvHistoryValidTime;
    this.tvTeacherName = tvTeacherName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params instead of ones suited to a
    // container, and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the container as parent with
    // attachToParent false gives the root that container's layout params without adding it;
    // attachToParent true adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycleview_item_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewItemHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The twenty-one lookups follow field order and stop at the first null. For example, with
      // both more_image and tv_type absent, the error names more_image, because it is checked
      // earlier.
      id = R.id.cardview_history;
      // findChildViewById infers its return type from the assignment, so a view of the wrong class
      // under an id throws ClassCastException on that line rather than returning null.
      CardView cardviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHistory == null) {
        break missingId;
      }

      id = R.id.date_divider;
      TextView dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.expire_icon;
      ImageView expireIcon = ViewBindings.findChildViewById(rootView, id);
      if (expireIcon == null) {
        break missingId;
      }

      id = R.id.fl_cover_history;
      FrameLayout flCoverHistory = ViewBindings.findChildViewById(rootView, id);
      if (flCoverHistory == null) {
        break missingId;
      }

      id = R.id.image_collection;
      ImageView imageCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageCollection == null) {
        break missingId;
      }

      id = R.id.image_cover_history;
      ImageView imageCoverHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_duration;
      LinearLayout llHistoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryDuration == null) {
        break missingId;
      }

      id = R.id.ll_history_phone_watch_times;
      LinearLayout llHistoryPhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryPhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.ll_history_valid_time;
      LinearLayout llHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.ll_valid_time_and_watch_times;
      LinearLayout llValidTimeAndWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llValidTimeAndWatchTimes == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.rl2;
      // The rl2 id is resolved among descendants of rootView, so it never matches the root view
      // itself.
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.textview_title_record;
      TextView textviewTitleRecord = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleRecord == null) {
        break missingId;
      }

      id = R.id.tv_history_duration;
      TextView tvHistoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDuration == null) {
        break missingId;
      }

      id = R.id.tv_history_phone_watch_times;
      TextView tvHistoryPhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.tv_history_valid_time;
      TextView tvHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; any other class
      // throws ClassCastException.
      return new RecycleviewItemHistoryLayoutBinding((RelativeLayout) rootView, cardviewHistory,
          dateDivider, divider, dividerBottom, expireIcon, flCoverHistory, imageCollection,
          imageCoverHistory, llHistoryDuration, llHistoryPhoneWatchTimes, llHistoryValidTime,
          llValidTimeAndWatchTimes, moreImage, pbWatchProgress, rl2, textviewTitleRecord,
          tvHistoryDuration, tvHistoryPhoneWatchTimes, tvHistoryValidTime, tvTeacherName, tvType);
    }
    // Only a break reaches this point, with id still set to the lookup that failed;
    // getResourceName renders it in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
