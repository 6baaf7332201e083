package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

/**
 * A view binding for the layout file {@code pop_zypigai_more.xml}. This class provides access to
 * the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code without manually finding each one.
 *
 * <p>This class helps avoid potential mistakes, such as casting views incorrectly or typing the
 * view ID incorrectly. It improves compile-time safety by providing type-specific bindings and
 * makes your code more concise and readable.
 */
public final class PopZypigaiMoreBinding implements ViewBinding {
  /**
   * The root view of the layout, which is a {@link RelativeLayout}. This view serves as the
   * top-level container for all other views in the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The {@code luke_image} NavigButton; may be absent from the layout.
   */
  @Nullable
  public final NavigButton lukeImage;

  /**
   * The RelativeLayout {@code luke_layout}.
   */
  @NonNull
  public final RelativeLayout lukeLayout;

  /**
   * The {@code luke_mic} NavigButton.
   */
  @NonNull
  public final NavigButton lukeMic;

  /**
   * The {@code pigai_gaiz} NavigButton.
   */
  @NonNull
  public final NavigButton pigaiGaiz;

  /**
   * The {@code pigai_mic} NavigButton.
   */
  @NonNull
  public final NavigButton pigaiMic;

  /**
   * The {@code pigai_mic_icon} NavigButton.
   */
  @NonNull
  public final NavigButton pigaiMicIcon;

  /**
   * The RelativeLayout {@code pigai_mic_layout}.
   */
  @NonNull
  public final RelativeLayout pigaiMicLayout;

  /**
   * The {@code quote_bt} NavigButton.
   */
  @NonNull
  public final NavigButton quoteBt;

  /**
   * The RelativeLayout {@code quote_layout}.
   */
  @NonNull
  public final RelativeLayout quoteLayout;

  /**
   * The {@code rotate_bt} NavigButton.
   */
  @NonNull
  public final NavigButton rotateBt;

  /**
   * The RelativeLayout {@code rotate_layout}.
   */
  @NonNull
  public final RelativeLayout rotateLayout;

  /**
   * The {@code tag} NavigButton; may be absent from the layout.
   */
  @Nullable
  public final NavigButton tag;

  /**
   * The {@code tag_icon} NavigButton; may be absent from the layout.
   */
  @Nullable
  public final NavigButton tagIcon;

  /**
   * The RelativeLayout {@code tag_layout}; may be absent from the layout.
   */
  @Nullable
  public final RelativeLayout tagLayout;

  /**
   * The RelativeLayout {@code video_layout}.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * The {@code video_mic} NavigButton.
   */
  @NonNull
  public final NavigButton videoMic;

  /**
   * The {@code video_record_image} NavigButton; may be absent from the layout.
   */
  @Nullable
  public final NavigButton videoRecordImage;

  private PopZypigaiMoreBinding(@NonNull RelativeLayout rootView, @Nullable NavigButton lukeImage,
      @NonNull RelativeLayout lukeLayout, @NonNull NavigButton lukeMic,
      @NonNull NavigButton pigaiGaiz, @NonNull NavigButton pigaiMic,
      @NonNull NavigButton pigaiMicIcon, @NonNull RelativeLayout pigaiMicLayout,
      @NonNull NavigButton quoteBt, @NonNull RelativeLayout quoteLayout,
      @NonNull NavigButton rotateBt, @NonNull RelativeLayout rotateLayout,
      @Nullable NavigButton tag, @Nullable NavigButton tagIcon, @Nullable RelativeLayout tagLayout,
      @NonNull RelativeLayout videoLayout, @NonNull NavigButton videoMic,
      @Nullable NavigButton videoRecordImage) {
    this.rootView = rootView;
    this.lukeImage = lukeImage;
    this.lukeLayout = lukeLayout;
    this.lukeMic = lukeMic;
    this.pigaiGaiz = pigaiGaiz;
    this.pigaiMic = pigaiMic;
    this.pigaiMicIcon = pigaiMicIcon;
    this.pigaiMicLayout = pigaiMicLayout;
    this.quoteBt = quoteBt;
    this.quoteLayout = quoteLayout;
    this.rotateBt = rotateBt;
    this.rotateLayout = rotateLayout;
    this.tag = tag;
    this.tagIcon = tagIcon;
    this.tagLayout = tagLayout;
    this.videoLayout = videoLayout;
    this.videoMic = videoMic;
    this.videoRecordImage = videoRecordImage;
  }

  /**
   * Narrowed to RelativeLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code pop_zypigai_more.xml} layout into a new instance of
   * {@link PopZypigaiMoreBinding}.
   * This is a convenience method for when you only want to inflate the layout without attaching it
   * to a parent view.
   *
   * @param inflater The {@link LayoutInflater} object that can be used to inflate the layout.
   * @return The new instance of {@link PopZypigaiMoreBinding}, containing all the views defined in the layout.
   */
  @NonNull
  public static PopZypigaiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code pop_zypigai_more.xml} layout into a new instance of
   * {@link PopZypigaiMoreBinding}.
   * This method allows you to specify the parent view and whether the layout should be attached
   * to the parent view immediately.
   *
   * @param inflater The {@link LayoutInflater} object that can be used to inflate the layout.
   * @param parent The parent view that the inflated layout will be attached to, if any.
   * @param attachToParent Whether the inflated layout should be attached to the parent view.
   *                       If set to {@code true}, the layout will be added to the parent view.
   * @return The new instance of {@link PopZypigaiMoreBinding}, containing all the views defined in the layout.
   */
  @NonNull
  public static PopZypigaiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns this layout's root rather than
    // the parent. The parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.pop_zypigai_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root view (which is the inflated layout) to a new instance of
   * {@link PopZypigaiMoreBinding}.
   * This method is used to find and assign references to each view's corresponding Java object.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopZypigaiMoreBinding}, containing all the views defined in the layout.
   * @throws NullPointerException If any required view is missing from the layout.
   */
  @NonNull
  public static PopZypigaiMoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message;
    // optional views are looked up without a check.
    int id;
    // Twelve views are required and five are optional. Only the required ones can end the block,
    // so a binding is returned even when every optional view is absent.
    missingId: {
      // luke_image is optional. Its id is overwritten by the next lookup before any break, so it
      // can never appear in the error message.
      id = R.id.luke_image;
      NavigButton lukeImage = ViewBindings.findChildViewById(rootView, id);

      // luke_layout is the first required view, so the message names it when it is missing,
      // whatever happened with luke_image.
      id = R.id.luke_layout;
      RelativeLayout lukeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lukeLayout == null) {
        break missingId;
      }

      id = R.id.luke_mic;
      NavigButton lukeMic = ViewBindings.findChildViewById(rootView, id);
      if (lukeMic == null) {
        break missingId;
      }

      id = R.id.pigai_gaiz;
      NavigButton pigaiGaiz = ViewBindings.findChildViewById(rootView, id);
      if (pigaiGaiz == null) {
        break missingId;
      }

      id = R.id.pigai_mic;
      NavigButton pigaiMic = ViewBindings.findChildViewById(rootView, id);
      if (pigaiMic == null) {
        break missingId;
      }

      id = R.id.pigai_mic_icon;
      NavigButton pigaiMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (pigaiMicIcon == null) {
        break missingId;
      }

      id = R.id.pigai_mic_layout;
      RelativeLayout pigaiMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (pigaiMicLayout == null) {
        break missingId;
      }

      id = R.id.quote_bt;
      NavigButton quoteBt = ViewBindings.findChildViewById(rootView, id);
      if (quoteBt == null) {
        break missingId;
      }

      id = R.id.quote_layout;
      RelativeLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.rotate_bt;
      NavigButton rotateBt = ViewBindings.findChildViewById(rootView, id);
      if (rotateBt == null) {
        break missingId;
      }

      id = R.id.rotate_layout;
      RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      // tag, tag_icon and tag_layout are optional and are stored even when null. The id assigned
      // here is replaced at video_layout before the next check.
      id = R.id.tag;
      NavigButton tag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tag_icon;
      NavigButton tagIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tag_layout;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);

      // video_layout is the last required view. After it, only the optional video_record_image is
      // looked up.
      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_mic;
      NavigButton videoMic = ViewBindings.findChildViewById(rootView, id);
      if (videoMic == null) {
        break missingId;
      }

      // video_record_image is optional. Its id is never used, because the method returns right
      // after this lookup.
      id = R.id.video_record_image;
      NavigButton videoRecordImage = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException when rootView is not a RelativeLayout. Any of the five
      // optional arguments may be null.
      return new PopZypigaiMoreBinding((RelativeLayout) rootView, lukeImage, lukeLayout, lukeMic,
          pigaiGaiz, pigaiMic, pigaiMicIcon, pigaiMicLayout, quoteBt, quoteLayout, rotateBt,
          rotateLayout, tag, tagIcon, tagLayout, videoLayout, videoMic, videoRecordImage);
    }
    // id is always a required view's id here, because every break comes straight after one of them
    // is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
