/*
 * Wraps the item_qa list row, a RelativeLayout root with thirteen required children of text,
 * image, card and layout types. The inflate overloads inflate item_qa and call bind. bind checks
 * the ids one by one in a fixed order and builds the instance only when all are present, so
 * callers can use any public field without a null check. A missing child stops binding at the
 * first gap with a NullPointerException that names it, and a child of the wrong class fails with
 * ClassCastException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerName;

  /**
   * Typed as the androidx CardView. The view found under R.id.cardView must be that class or a
   * subclass, or the assignment in bind throws.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout problemRoot;

  @NonNull
  public final TextView qaDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout tagLong;

  @NonNull
  public final LinearLayout tagShort;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewTip;

  private ItemQaBinding(@NonNull RelativeLayout rootView, @NonNull TextView answerName,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView moreImage,
      @NonNull LinearLayout problemRoot, @NonNull TextView qaDate, @NonNull TextView status,
      @NonNull LinearLayout tagLong, @NonNull LinearLayout tagShort, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tvName, @NonNull View viewTip) {
    this.rootView = rootView;
    this.answerName = answerName;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.moreImage = moreImage;
    this.problemRoot = problemRoot;
    this.qaDate = qaDate;
    this.status = status;
    this.tagLong = tagLong;
    this.tagShort = tagShort;
    this.time = time;
    this.title = title;
    this.tvName = tvName;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, without a parent's layout params and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent lets the inflater produce layout params for the root even when
    // attachToParent is false. Attaching is done manually so bind gets the row root.
    View root = inflater.inflate(R.layout.item_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The ids are checked in this order, so the first absent one decides the message. If both
      // time and title are missing, time is reported because it is checked first.
      id = R.id.answer_name;
      TextView answerName = ViewBindings.findChildViewById(rootView, id);
      if (answerName == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The findChildViewById result is cast to CardView at this assignment. A view of another
      // class under this id throws ClassCastException rather than breaking to the message.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.problem_root;
      // problem_root must be a LinearLayout, and tag_long and tag_short below carry the same
      // requirement.
      LinearLayout problemRoot = ViewBindings.findChildViewById(rootView, id);
      if (problemRoot == null) {
        break missingId;
      }

      id = R.id.qa_date;
      TextView qaDate = ViewBindings.findChildViewById(rootView, id);
      if (qaDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tag_long;
      LinearLayout tagLong = ViewBindings.findChildViewById(rootView, id);
      if (tagLong == null) {
        break missingId;
      }

      id = R.id.tag_short;
      LinearLayout tagShort = ViewBindings.findChildViewById(rootView, id);
      if (tagShort == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewTip;
      // Declared as plain View, so any view class under R.id.viewTip is accepted.
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // unless item_qa's top view is a RelativeLayout.
      return new ItemQaBinding((RelativeLayout) rootView, answerName, cardView, coverImage,
          moreImage, problemRoot, qaDate, status, tagLong, tagShort, time, title, tvName, viewTip);
    }
    // id holds the last constant assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
