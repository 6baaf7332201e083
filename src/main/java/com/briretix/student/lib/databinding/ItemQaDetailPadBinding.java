/*
 * Wraps the item_qa_detail_pad layout, whose LinearLayout root holds sixteen looked-up children,
 * including a RoundImageView cover and a CircleImage header. The inflate overloads create the tree
 * and delegate to bind, which checks each id in order and builds the instance only when all are
 * found. The root field refers to the same object as rootView, because bind casts the layout root
 * instead of searching for it. It has the same fields and lookup order as ItemQaDetailPhoneBinding
 * but inflates a different layout.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.commonui.view.RoundImageView;

import com.briretix.student.lib.R;

public final class ItemQaDetailPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final ImageView collect;

  /**
   * Typed as RoundImageView, so the view under R.id.cover_image must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView inquire;

  @NonNull
  public final ImageView loveHeart;

  @NonNull
  public final TextView noValid;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final TextView quote;

  @NonNull
  public final TextView reply;

  /**
   * bind sets this from the cast layout root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView time;

  /**
   * Must be a CircleImage. A view of another class under user_header makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImage userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View verticalLineBottom;

  @NonNull
  public final View verticalLineHeader;

  private ItemQaDetailPadBinding(@NonNull LinearLayout rootView, @NonNull View circle,
      @NonNull ImageView collect, @NonNull RoundImageView coverImage, @NonNull TextView date,
      @NonNull TextView inquire, @NonNull ImageView loveHeart, @NonNull TextView noValid,
      @NonNull ImageView praise, @NonNull TextView quote, @NonNull TextView reply,
      @NonNull LinearLayout root, @NonNull ImageView share, @NonNull TextView time,
      @NonNull CircleImage userHeader, @NonNull TextView userName,
      @NonNull View verticalLineBottom, @NonNull View verticalLineHeader) {
    this.rootView = rootView;
    this.circle = circle;
    this.collect = collect;
    this.coverImage = coverImage;
    this.date = date;
    this.inquire = inquire;
    this.loveHeart = loveHeart;
    this.noValid = noValid;
    this.praise = praise;
    this.quote = quote;
    this.reply = reply;
    this.root = root;
    this.share = share;
    this.time = time;
    this.userHeader = userHeader;
    this.userName = userName;
    this.verticalLineBottom = verticalLineBottom;
    this.verticalLineHeader = verticalLineHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which gives the root no container layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create layout params for the root, while attaching is left to
    // the explicit addView. This way bind always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_qa_detail_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaDetailPadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The generic lookup result is cast to RoundImageView at this assignment, so a mismatched
      // class fails here with ClassCastException rather than reaching the missing-id message.
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.inquire;
      TextView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.love_heart;
      ImageView loveHeart = ViewBindings.findChildViewById(rootView, id);
      if (loveHeart == null) {
        break missingId;
      }

      id = R.id.no_valid;
      TextView noValid = ViewBindings.findChildViewById(rootView, id);
      if (noValid == null) {
        break missingId;
      }

      id = R.id.praise;
      ImageView praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      // No lookup is made for root. The layout root itself is cast, and id is not updated, so a
      // root that is not a LinearLayout throws ClassCastException here before share is checked.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups resume after the root cast. A missing share is reported only when every id checked
      // before it was found.
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_header;
      // user_header follows time in the check order, so if both are absent the message names time.
      CircleImage userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vertical_line_bottom;
      View verticalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineBottom == null) {
        break missingId;
      }

      id = R.id.vertical_line_header;
      // This is the last lookup. If vertical_line_header alone is missing, the message names it
      // and no binding is built.
      View verticalLineHeader = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineHeader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the root field, so both fields
      // refer to the same LinearLayout.
      return new ItemQaDetailPadBinding((LinearLayout) rootView, circle, collect, coverImage, date,
          inquire, loveHeart, noValid, praise, quote, reply, root, share, time, userHeader,
          userName, verticalLineBottom, verticalLineHeader);
    }
    // The name comes from the layout's resources, so it is the full resource name of the failed
    // id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
