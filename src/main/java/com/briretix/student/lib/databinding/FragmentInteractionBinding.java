/*
 * Holds typed references to the views of the fragment_interaction layout. inflate() creates the
 * layout, then bind() looks up each child view by id in a fixed order and hands all of them to the
 * private constructor, so every public field is set once and is non-null. If an id is absent,
 * bind() throws a NullPointerException naming the first missing one. If the layout's root is not a
 * RelativeLayout, the cast in bind() throws instead.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.fastlive.view.BottomActionView;

/**
 * Binding for fragment_interaction.
 */
public final class FragmentInteractionBinding implements ViewBinding {
  /**
   * Kept private; getRoot() is its only access, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id bav_tools and typed as the custom BottomActionView, so that id must sit on
   * a view of that class.
   */
  @NonNull
  public final BottomActionView bavTools;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView inputLength;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLatestMessage;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMessageArea;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTimer;

  /**
   * Only bind() calls this, after every lookup has succeeded.
   */
  private FragmentInteractionBinding(@NonNull RelativeLayout rootView, @NonNull BottomActionView bavTools, @NonNull EditText etInput, @NonNull TextView inputLength, @NonNull ImageView ivMicrophone, @NonNull ImageView ivMore, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLatestMessage, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMessageArea, @NonNull RecyclerView rvMessageList, @NonNull TextView tvSend, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.bavTools = bavTools;
    this.etInput = etInput;
    this.inputLength = inputLength;
    this.ivMicrophone = ivMicrophone;
    this.ivMore = ivMore;
    this.llEmpty = llEmpty;
    this.llLatestMessage = llLatestMessage;
    this.rlBottom = rlBottom;
    this.rlMessageArea = rlMessageArea;
    this.rvMessageList = rvMessageList;
    this.tvSend = tvSend;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied.
   */
  @NonNull
  public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because passing true with null throws on
   * parent.addView.
   */
  @NonNull
  public static FragmentInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards. The parent still supplies layout
    // params, and bind() receives the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A labeled block: each missing view breaks out to the throw below and skips the return.
    missingId: {
      id = R.id.bav_tools;
      BottomActionView bavTools = ViewBindings.findChildViewById(rootView, id);
      if (bavTools == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.input_length;
      TextView inputLength = ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_latest_message;
      LinearLayout llLatestMessage = ViewBindings.findChildViewById(rootView, id);
      if (llLatestMessage == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_message_area;
      RelativeLayout rlMessageArea = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageArea == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have found a view.
      return new FragmentInteractionBinding((RelativeLayout) rootView, bavTools, etInput, inputLength, ivMicrophone, ivMore, llEmpty, llLatestMessage, rlBottom, rlMessageArea, rvMessageList, tvSend, tvTimer);
    }
    // getResourceName gives the id's full name in package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
