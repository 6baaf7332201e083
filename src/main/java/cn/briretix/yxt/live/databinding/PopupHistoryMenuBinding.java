/*
 * Wraps the popup_history_menu layout: a LinearLayout root holding a ScrollView, an ImageView and
 * nine TextViews. inflate creates the views from the resource, optionally adds the root to a
 * parent, and hands it to bind. bind resolves each child by id in a fixed order and builds the
 * binding only when all eleven are found. The public final fields then give callers direct access,
 * for example to set click listeners. getRoot returns the LinearLayout for the caller to show. A
 * missing view makes bind throw with that view's resource name instead of returning.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class PopupHistoryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupMemberManage;

  /**
   * The lookup reaches views nested inside this ScrollView as well, because findChildViewById
   * searches all descendants of the root.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as ImageView; the lookup assigns whatever view carries this id, so a view of another
   * class there throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView tvDadian;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvWriting;

  /**
   * Private; reached only from bind once all eleven views are known to be non-null, so every field
   * upholds its NonNull mark.
   */
  private PopupHistoryMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView popupMemberManage,
      @NonNull ScrollView scrollView, @NonNull ImageView topImage, @NonNull TextView tvDadian,
      @NonNull TextView tvDownload, @NonNull TextView tvEdit, @NonNull TextView tvEvaluate,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvUpload,
      @NonNull TextView tvWriting) {
    this.rootView = rootView;
    this.popupMemberManage = popupMemberManage;
    this.scrollView = scrollView;
    this.topImage = topImage;
    this.tvDadian = tvDadian;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvEvaluate = tvEvaluate;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvUpload = tvUpload;
    this.tvWriting = tvWriting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent and leaves them detached, so the root has default layout
    // params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent is used only for layout params,
    // and the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_history_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The eleven lookups run in field order and the first null ends the chain. For example, if
      // tvEdit and tvShare were both absent, only tvEdit would be reported.
      id = R.id.popup_member_manage;
      TextView popupMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (popupMemberManage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvDadian;
      TextView tvDadian = ViewBindings.findChildViewById(rootView, id);
      if (tvDadian == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvWriting;
      TextView tvWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvWriting == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new PopupHistoryMenuBinding((LinearLayout) rootView, popupMemberManage, scrollView,
          topImage, tvDadian, tvDownload, tvEdit, tvEvaluate, tvReport, tvShare, tvUpload,
          tvWriting);
    }
    // id still holds the value that failed the last check; getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
