/*
 * Holds typed references to the views of the layout_player_pop_chat layout, so callers reach each
 * child without their own lookups. A caller gets an instance in one of two ways: through either
 * inflate overload, both of which end in bind, or by passing an already inflated root straight to
 * bind. bind looks up twelve child views by resource ID and builds an instance only when every
 * lookup succeeds. Otherwise it throws an exception naming the first ID it could not find. All
 * fields are final, so a binding always points at the same views; getRoot returns the outer
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.briretix.student.lib.R;

public final class LayoutPlayerPopChatBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and reached only through getRoot, whose return type
   * narrows ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView inputLength;

  @NonNull
  public final LinearLayout inputRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreFake;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final PanelView panelBottom;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final TextView tvSend;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LayoutPlayerPopChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull RelativeContentContainer contentView, @NonNull EditText etInput,
      @NonNull TextView inputLength, @NonNull LinearLayout inputRoot, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreFake, @NonNull LinearLayout llInputArea,
      @NonNull PanelView panelBottom, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clear = clear;
    this.contentView = contentView;
    this.etInput = etInput;
    this.inputLength = inputLength;
    this.inputRoot = inputRoot;
    this.ivMore = ivMore;
    this.ivMoreFake = ivMoreFake;
    this.llInputArea = llInputArea;
    this.panelBottom = panelBottom;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerPopChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerPopChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; the parent, if any, only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_player_pop_chat, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerPopChatBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still holds the first ID that was not found,
    // which the message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, skipping the
    // later lookups and the constructor; reaching the return means all twelve views were found.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.input_root;
      LinearLayout inputRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputRoot == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_fake;
      ImageView ivMoreFake = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFake == null) {
        break missingId;
      }

      id = R.id.ll_input_area;
      LinearLayout llInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llInputArea == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      PanelView panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; a root of any other type raises
      // ClassCastException here.
      return new LayoutPlayerPopChatBinding((LinearLayout) rootView, clear, contentView, etInput,
          inputLength, inputRoot, ivMore, ivMoreFake, llInputArea, panelBottom, panelContainer,
          panelSwitchLayout, tvSend);
    }
    // Example: if et_input is absent, id still holds R.id.et_input, lookups from input_length
    // through tv_send are never attempted, and the message ends with that ID's package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
