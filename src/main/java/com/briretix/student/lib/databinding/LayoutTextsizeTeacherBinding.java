/*
 * Wraps layout_textsize_teacher: a RelativeLayout root holding the LinearLayout llTextSize, six
 * TextViews named textsize06 to textsize32, and thirteen plain Views named view and view1 to
 * view12. Both inflate methods end in bind, which looks up all twenty children by ID in a fixed
 * order. bind builds the object only when every lookup succeeds, and otherwise throws at the first
 * view that is absent. The object keeps only these references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutTextsizeTeacherBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. bind casts the root to RelativeLayout,
   * so a different top element fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final TextView textsize06;

  @NonNull
  public final TextView textsize10;

  @NonNull
  public final TextView textsize14;

  @NonNull
  public final TextView textsize18;

  @NonNull
  public final TextView textsize24;

  @NonNull
  public final TextView textsize32;

  /**
   * The thirteen View fields have the plain View type, so callers get no widget-specific methods
   * on them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * The parameters follow the lookup order in bind, where view10 to view12 come before view2, not
   * in numeric order.
   */
  private LayoutTextsizeTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTextSize, @NonNull TextView textsize06, @NonNull TextView textsize10,
      @NonNull TextView textsize14, @NonNull TextView textsize18, @NonNull TextView textsize24,
      @NonNull TextView textsize32, @NonNull View view, @NonNull View view1, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.llTextSize = llTextSize;
    this.textsize06 = textsize06;
    this.textsize10 = textsize10;
    this.textsize14 = textsize14;
    this.textsize18 = textsize18;
    this.textsize24 = textsize24;
    this.textsize32 = textsize32;
    this.view = view;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextsizeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextsizeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching is done in the next step. So a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_textsize_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each inflated root goes through the same checks as a root given to bind directly.
    return bind(root);
  }

  @NonNull
  public static LayoutTextsizeTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so whenever a break leaves this block, id holds the
    // ID of the view that was not found.
    missingId: {
      id = R.id.ll_text_size;
      LinearLayout llTextSize = ViewBindings.findChildViewById(rootView, id);
      if (llTextSize == null) {
        break missingId;
      }

      // The six TextView lookups run in the order of their names: 06, 10, 14, 18, 24, 32.
      id = R.id.textsize06;
      TextView textsize06 = ViewBindings.findChildViewById(rootView, id);
      if (textsize06 == null) {
        break missingId;
      }

      id = R.id.textsize10;
      TextView textsize10 = ViewBindings.findChildViewById(rootView, id);
      if (textsize10 == null) {
        break missingId;
      }

      id = R.id.textsize14;
      TextView textsize14 = ViewBindings.findChildViewById(rootView, id);
      if (textsize14 == null) {
        break missingId;
      }

      id = R.id.textsize18;
      TextView textsize18 = ViewBindings.findChildViewById(rootView, id);
      if (textsize18 == null) {
        break missingId;
      }

      id = R.id.textsize24;
      TextView textsize24 = ViewBindings.findChildViewById(rootView, id);
      if (textsize24 == null) {
        break missingId;
      }

      id = R.id.textsize32;
      TextView textsize32 = ViewBindings.findChildViewById(rootView, id);
      if (textsize32 == null) {
        break missingId;
      }

      // The View lookups follow the order view, view1, view10, view11, view12, view2 and so on. If
      // view2 and view10 are both missing, the message names view10, because it is checked first.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // All twenty lookups returned a view, so the constructor receives only non-null values.
      return new LayoutTextsizeTeacherBinding((RelativeLayout) rootView, llTextSize, textsize06,
          textsize10, textsize14, textsize18, textsize24, textsize32, view, view1, view10, view11,
          view12, view2, view3, view4, view5, view6, view7, view8, view9);
    }
    // This line is reached only through a break. getResourceName turns the failing numeric ID into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
