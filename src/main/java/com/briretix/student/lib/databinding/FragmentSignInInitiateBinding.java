/*
 * Binds the fragment_sign_in_initiate layout, whose FrameLayout root holds four included
 * sub-layouts. Each sub-layout gets its own binding class rather than a plain view field. bind
 * finds each included root by id and immediately calls that sub-binding's bind on it. A missing
 * included root therefore stops the process with this class's NullPointerException. A missing view
 * inside an included layout fails in that sub-binding's bind instead. The result gives callers
 * nested access such as signInDetail.getRoot().
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSignInInitiateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of these four fields is a complete binding for an included layout, not a single view.
   */
  @NonNull
  public final LayoutSignInDetailBinding signInDetail;

  @NonNull
  public final LayoutSignInInitiatedBinding signInInitiated;

  @NonNull
  public final LayoutSignInInitiatingBinding signInInitiating;

  @NonNull
  public final LayoutSignInUserListBinding signInUserList;

  private FragmentSignInInitiateBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSignInDetailBinding signInDetail,
      @NonNull LayoutSignInInitiatedBinding signInInitiated,
      @NonNull LayoutSignInInitiatingBinding signInInitiating,
      @NonNull LayoutSignInUserListBinding signInUserList) {
    this.rootView = rootView;
    this.signInDetail = signInDetail;
    this.signInInitiated = signInInitiated;
    this.signInInitiating = signInInitiating;
    this.signInUserList = signInUserList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInInitiateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInInitiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching waits until the check below.
    View root = inflater.inflate(R.layout.fragment_sign_in_initiate, parent, false);
    // A null parent with this flag set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInInitiateBinding bind(@NonNull View rootView) {
    int id;
    // The steps run in order, so an included layout is fully bound before the next id is looked
    // up.
    missingId: {
      id = R.id.sign_in_detail;
      // Found as a plain View because its type is checked by the sub-binding's bind, not here.
      View signInDetail = ViewBindings.findChildViewById(rootView, id);
      if (signInDetail == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates straight out, skipping this
      // method's own message below.
      LayoutSignInDetailBinding binding_signInDetail = LayoutSignInDetailBinding.bind(signInDetail);

      id = R.id.sign_in_initiated;
      View signInInitiated = ViewBindings.findChildViewById(rootView, id);
      if (signInInitiated == null) {
        break missingId;
      }
      LayoutSignInInitiatedBinding binding_signInInitiated = LayoutSignInInitiatedBinding.bind(signInInitiated);

      id = R.id.sign_in_initiating;
      View signInInitiating = ViewBindings.findChildViewById(rootView, id);
      if (signInInitiating == null) {
        break missingId;
      }
      LayoutSignInInitiatingBinding binding_signInInitiating = LayoutSignInInitiatingBinding.bind(signInInitiating);

      id = R.id.sign_in_user_list;
      View signInUserList = ViewBindings.findChildViewById(rootView, id);
      if (signInUserList == null) {
        break missingId;
      }
      LayoutSignInUserListBinding binding_signInUserList = LayoutSignInUserListBinding.bind(signInUserList);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSignInInitiateBinding((FrameLayout) rootView, binding_signInDetail,
          binding_signInInitiated, binding_signInInitiating, binding_signInUserList);
    }
    // Reached only when an included root itself is absent. Example: if sign_in_detail resolves but
    // sign_in_initiated does not, the message names sign_in_initiated.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
