/*
 * Binds the activity_teacherpick_phone layout to typed references, including two nested bindings
 * for the views with ids commHeader and commSearch. Inflate builds the tree from that layout,
 * optionally attaches it to a parent, and passes the root to bind. Bind finds seven children by id
 * in a fixed order, wraps the commHeader and commSearch views in their own binding classes, and
 * returns one immutable instance. The first missing id stops binding with a NullPointerException
 * naming it.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择老师
 */
public final class ActivityTeacherpickPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the view with id commHeader, not the view itself.
   */
  @NonNull
  public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  /**
   * Like commHeader, this is a binding wrapped around the view with id commSearch rather than the
   * view.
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

  private ActivityTeacherpickPhoneBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTeacherpickPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherpickPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true the next line adds the root itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacherpick_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherpickPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any exception it throws surfaces
      // before commSearch or later ids are looked up, and not as the missing-id
      // NullPointerException below.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader = ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.commSearch;
      View commSearch = ViewBindings.findChildViewById(rootView, id);
      if (commSearch == null) {
        break missingId;
      }
      ACommwidgetSearchviewPhoneBinding binding_commSearch = ACommwidgetSearchviewPhoneBinding.bind(commSearch);

      id = R.id.indexableLayout;
      // The generic lookup's result is cast to the declared type, so a view with this id that is
      // not an IndexableLayout gives a ClassCastException instead of a break.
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

      // Reached only when all seven lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityTeacherpickPhoneBinding((RelativeLayout) rootView, binding_commHeader,
          binding_commSearch, indexableLayout, llSelected, rvSelectedTeacherList, stateLayout,
          sureTextView);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
