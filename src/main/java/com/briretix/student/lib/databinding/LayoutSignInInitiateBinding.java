/*
 * Gives typed access to the sign-in initiate panel. It has back and close controls, two tab-like
 * areas each with its own indicator image and text, an offline tip area, a QR code image, and a
 * ViewPager2. Both inflate overloads end in bind. bind resolves sixteen child ids in a fixed order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent id. The root LinearLayout is exposed both by getRoot and by the root
 * field, which hold the same instance.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briretix.student.lib.R;

public final class LayoutSignInInitiateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView initiateIndicator;

  /**
   * This is typed as RelativeLayout, so the view with this id must be a RelativeLayout. Otherwise
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout initiateRoot;

  @NonNull
  public final TextView initiateText;

  /**
   * This is typed as plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout offlineRoot;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView recordsIndicator;

  @NonNull
  public final RelativeLayout recordsRoot;

  @NonNull
  public final TextView recordsText;

  /**
   * This is the root view itself. bind assigns it by cast rather than by searching for a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tipOffline;

  /**
   * Like line, this is kept as a bare View, so bind only requires that some view with this id
   * exists.
   */
  @NonNull
  public final View verticalLine;

  /**
   * This is the ViewPager2 found by id. bind fails with ClassCastException if the view with this
   * id is another class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private LayoutSignInInitiateBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backRoot, @NonNull ImageView close, @NonNull LinearLayout indicator,
      @NonNull ImageView initiateIndicator, @NonNull RelativeLayout initiateRoot,
      @NonNull TextView initiateText, @NonNull View line, @NonNull LinearLayout offlineRoot,
      @NonNull ImageView qrCode, @NonNull ImageView recordsIndicator,
      @NonNull RelativeLayout recordsRoot, @NonNull TextView recordsText,
      @NonNull LinearLayout root, @NonNull TextView tipOffline, @NonNull View verticalLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backRoot = backRoot;
    this.close = close;
    this.indicator = indicator;
    this.initiateIndicator = initiateIndicator;
    this.initiateRoot = initiateRoot;
    this.initiateText = initiateText;
    this.line = line;
    this.offlineRoot = offlineRoot;
    this.qrCode = qrCode;
    this.recordsIndicator = recordsIndicator;
    this.recordsRoot = recordsRoot;
    this.recordsText = recordsText;
    this.root = root;
    this.tipOffline = tipOffline;
    this.verticalLine = verticalLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInInitiateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInInitiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, parent gets the view through addView
    // below and so must not be null.
    View root = inflater.inflate(R.layout.layout_sign_in_initiate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInInitiateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that view. With
    // sixteen lookups in sequence, a layout missing several of them reports only the first in this
    // order.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_root;
      LinearLayout backRoot = ViewBindings.findChildViewById(rootView, id);
      if (backRoot == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.initiate_indicator;
      ImageView initiateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (initiateIndicator == null) {
        break missingId;
      }

      id = R.id.initiate_root;
      // The lookup's generic result is cast to RelativeLayout on assignment. A mismatch surfaces
      // here as ClassCastException, not through the missing-id path.
      RelativeLayout initiateRoot = ViewBindings.findChildViewById(rootView, id);
      if (initiateRoot == null) {
        break missingId;
      }

      id = R.id.initiate_text;
      TextView initiateText = ViewBindings.findChildViewById(rootView, id);
      if (initiateText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.offline_root;
      LinearLayout offlineRoot = ViewBindings.findChildViewById(rootView, id);
      if (offlineRoot == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.records_indicator;
      ImageView recordsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordsIndicator == null) {
        break missingId;
      }

      id = R.id.records_root;
      RelativeLayout recordsRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordsRoot == null) {
        break missingId;
      }

      id = R.id.records_text;
      TextView recordsText = ViewBindings.findChildViewById(rootView, id);
      if (recordsText == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. This step never breaks to the error
      // path, and id is left unchanged.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tip_offline;
      TextView tipOffline = ViewBindings.findChildViewById(rootView, id);
      if (tipOffline == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Many arguments share a type (ImageView, LinearLayout, TextView, View). Reordering any of
      // them would still compile, so this call must follow the constructor's parameter order
      // exactly.
      return new LayoutSignInInitiateBinding((LinearLayout) rootView, backBtn, backRoot, close,
          indicator, initiateIndicator, initiateRoot, initiateText, line, offlineRoot, qrCode,
          recordsIndicator, recordsRoot, recordsText, root, tipOffline, verticalLine, viewPager);
    }
    // Only a break reaches this line, so id is always the id that was not found. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
