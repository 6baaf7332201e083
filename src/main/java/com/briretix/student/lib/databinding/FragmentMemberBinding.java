/*
 * Binds the member list layout, whose root is a LinearLayout. bind resolves eleven required
 * descendants by id in a fixed order and passes them to the private constructor, or throws naming
 * the first id it cannot find. inflate creates the tree from the layout resource and feeds it to
 * bind, so callers get every view, from the EditText to the RecyclerView, as a final field.
 * getRoot returns the root so the hosting screen can attach or return it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * bind looks this view up as a LinearLayout, so the element with id rl_header must be a
   * LinearLayout or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClassMemberNum;

  private FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivIconSearch, @NonNull ImageView ivMenu,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout rlHeader, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvCancel, @NonNull TextView tvClassMemberNum) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivIconSearch = ivIconSearch;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.rlHeader = rlHeader;
    this.rvMemberList = rvMemberList;
    this.tvCancel = tvCancel;
    this.tvClassMemberNum = tvClassMemberNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the field order, and each id is set before its lookup. With et_input through
      // iv_menu present and iv_search absent, the break leaves id at R.id.iv_search and skips the
      // remaining six lookups.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_header;
      LinearLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_class_member_num;
      TextView tvClassMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClassMemberNum == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the root passed to bind to
      // be a LinearLayout.
      return new FragmentMemberBinding((LinearLayout) rootView, etInput, ivClear, ivIconSearch,
          ivMenu, ivSearch, llEmpty, llSearch, rlHeader, rvMemberList, tvCancel, tvClassMemberNum);
    }
    // The resource name of the id left by the break, for example one ending in id/iv_search in the
    // case above, points the message at the layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
