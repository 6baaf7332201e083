/*
 * Binds the activity_pick_phone layout. Its RelativeLayout root holds two included layouts, an
 * IndexableLayout, a FrameLayout, a RecyclerView, a StateLayout and a TextView. For each include,
 * bind first finds the include's root view and then hands it to that layout's own binding class,
 * so commHeader and commSearch are binding objects rather than views. Their inner views are
 * reached through those objects' fields. The lookups run in a fixed order and stop at the first
 * absent id, which the thrown exception names.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.databinding.ACommwidgetHeaderRightxtPhoneBinding;
import cn.briretix.yxt.commonui.databinding.ACommwidgetSearchviewPhoneBinding;
import cn.briretix.yxt.commonui.view.state.StateLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ActivityPickPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header layout. getRoot on it returns the include's root
   * view.
   */
  @NonNull
  public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  /**
   * A nested binding for the included search layout, built the same way as commHeader.
   */
  @NonNull
  public final ACommwidgetSearchviewPhoneBinding commSearch;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final FrameLayout llSelected;

  @NonNull
  public final RecyclerView rvSelectedTeacherList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView sureTextView;

  /**
   * Only bind calls this, after both nested bindings and all five direct lookups have succeeded.
   */
  private ActivityPickPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ACommwidgetHeaderRightxtPhoneBinding commHeader,
      @NonNull ACommwidgetSearchviewPhoneBinding commSearch,
      @NonNull IndexableLayout indexableLayout, @NonNull FrameLayout llSelected,
      @NonNull RecyclerView rvSelectedTeacherList, @NonNull StateLayout stateLayout,
      @NonNull TextView sureTextView) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.commSearch = commSearch;
    this.indexableLayout = indexableLayout;
    this.llSelected = llSelected;
    this.rvSelectedTeacherList = rvSelectedTeacherList;
    this.stateLayout = stateLayout;
    this.sureTextView = sureTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_pick_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commHeader;
      // The include is found as a plain View because only its root id is known at this level. The
      // nested bind below maps the views inside it.
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Any exception it raises therefore
      // propagates before commSearch and the later ids are checked, and this method's own message
      // is not built.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader = ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.commSearch;
      View commSearch = ViewBindings.findChildViewById(rootView, id);
      if (commSearch == null) {
        break missingId;
      }
      // Like the header, the search include is bound as soon as it is found, before the remaining
      // ids are looked up.
      ACommwidgetSearchviewPhoneBinding binding_commSearch = ACommwidgetSearchviewPhoneBinding.bind(commSearch);

      id = R.id.indexableLayout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      FrameLayout llSelected = ViewBindings.findChildViewById(rootView, id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.rvSelectedTeacherList;
      RecyclerView rvSelectedTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTeacherList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.sureTextView;
      TextView sureTextView = ViewBindings.findChildViewById(rootView, id);
      if (sureTextView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityPickPhoneBinding((RelativeLayout) rootView, binding_commHeader,
          binding_commSearch, indexableLayout, llSelected, rvSelectedTeacherList, stateLayout,
          sureTextView);
    }
    // id holds the last id assigned before the break, so the message names the first missing view.
    // For example, if commSearch is absent, the message names commSearch, even though commHeader
    // was bound successfully.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
