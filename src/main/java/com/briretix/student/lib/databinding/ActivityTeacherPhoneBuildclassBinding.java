/*
 * Gives typed access to the views of the activity_teacher_phone_buildclass layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child by id, wraps the commHeader subtree in its own nested
 * binding, and hands every result to the private constructor. An instance exists only when every
 * listed id was found, so each public field is non-null for the object's whole life; otherwise
 * bind throws and names the first missing id. All fields are final and set once, and the object
 * keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. No member
 * changes after construction, so one instance can be read freely for as long as its view tree
 * lives.
 */
public final class ActivityTeacherPhoneBuildclassBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type stays RelativeLayout to match the
   * cast performed in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * A nested binding, not a View, built from the commHeader child by
   * ACommwidgetHeaderRightxtPhoneBinding.bind. The header's own widgets are reached through that
   * object's fields rather than through this class.
   */
  @NonNull
  public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  @NonNull
  public final EditText etClassDes;

  @NonNull
  public final EditText etClassName;

  @NonNull
  public final TextView interactionTitle;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBuildClassOmoClose;

  @NonNull
  public final ImageView ivBuildClassOmoOpen;

  @NonNull
  public final ImageView ivClearDesc;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivObject;

  @NonNull
  public final ImageView ivStudent;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llBuildClassOmoClose;

  @NonNull
  public final LinearLayout llBuildClassOmoNotice;

  @NonNull
  public final LinearLayout llBuildClassOmoOpen;

  @NonNull
  public final LinearLayout llGone;

  @NonNull
  public final LinearLayout llPhoneBuildClassOmo;

  /**
   * Declared as RelativeLayout although its name starts with ll. findChildViewById casts to the
   * declared type at the assignment in bind, so if the layout gave this id another view class,
   * bind would fail with ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final RelativeLayout llSelectObject;

  @NonNull
  public final LinearLayout llStudent;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlAudioImage;

  @NonNull
  public final RelativeLayout rlClassDesc;

  @NonNull
  public final RelativeLayout rlClassDuration;

  @NonNull
  public final RelativeLayout rlClassDurationImage;

  /**
   * An ImageView despite the rl prefix, like rlRecordSetMoreImage and rlSartTimeMoreImage. Treat
   * these three as images, not as containers like the RelativeLayout fields around them.
   */
  @NonNull
  public final ImageView rlClassDurationMoreImage;

  @NonNull
  public final RelativeLayout rlClassName;

  @NonNull
  public final RelativeLayout rlInteractionSet;

  @NonNull
  public final RelativeLayout rlInteractionSetImage;

  @NonNull
  public final RelativeLayout rlRecordSet;

  @NonNull
  public final RelativeLayout rlRecordSetImage;

  @NonNull
  public final ImageView rlRecordSetMoreImage;

  @NonNull
  public final RelativeLayout rlSartTimeImage;

  @NonNull
  public final ImageView rlSartTimeMoreImage;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVideoImage;

  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvClassDes;

  @NonNull
  public final TextView tvClassDruation;

  @NonNull
  public final TextView tvClassNameCount;

  @NonNull
  public final TextView tvInteractionSet;

  @NonNull
  public final TextView tvInteractionTip;

  @NonNull
  public final TextView tvObject;

  @NonNull
  public final TextView tvRecordSet;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The three view fields are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View viewAudio;

  @NonNull
  public final View viewBuildClassOmo;

  @NonNull
  public final View viewRecordSet;

  private ActivityTeacherPhoneBuildclassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ACommwidgetHeaderRightxtPhoneBinding commHeader,
      @NonNull EditText etClassDes, @NonNull EditText etClassName,
      @NonNull TextView interactionTitle, @NonNull ImageView ivAudio,
      @NonNull ImageView ivBuildClassOmoClose, @NonNull ImageView ivBuildClassOmoOpen,
      @NonNull ImageView ivClearDesc, @NonNull ImageView ivClearName, @NonNull ImageView ivObject,
      @NonNull ImageView ivStudent, @NonNull ImageView ivTeacher, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llBuildClassOmoClose, @NonNull LinearLayout llBuildClassOmoNotice,
      @NonNull LinearLayout llBuildClassOmoOpen, @NonNull LinearLayout llGone,
      @NonNull LinearLayout llPhoneBuildClassOmo, @NonNull RelativeLayout llSelectObject,
      @NonNull LinearLayout llStudent, @NonNull LinearLayout llTeacher, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlAudioImage, @NonNull RelativeLayout rlClassDesc,
      @NonNull RelativeLayout rlClassDuration, @NonNull RelativeLayout rlClassDurationImage,
      @NonNull ImageView rlClassDurationMoreImage, @NonNull RelativeLayout rlClassName,
      @NonNull RelativeLayout rlInteractionSet, @NonNull RelativeLayout rlInteractionSetImage,
      @NonNull RelativeLayout rlRecordSet, @NonNull RelativeLayout rlRecordSetImage,
      @NonNull ImageView rlRecordSetMoreImage, @NonNull RelativeLayout rlSartTimeImage,
      @NonNull ImageView rlSartTimeMoreImage, @NonNull RelativeLayout rlStartTime,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlVideoImage,
      @NonNull TextView tvBuild, @NonNull TextView tvClassDes, @NonNull TextView tvClassDruation,
      @NonNull TextView tvClassNameCount, @NonNull TextView tvInteractionSet,
      @NonNull TextView tvInteractionTip, @NonNull TextView tvObject, @NonNull TextView tvRecordSet,
      @NonNull TextView tvStartTime, @NonNull View viewAudio, @NonNull View viewBuildClassOmo,
      @NonNull View viewRecordSet) {
    // Plain assignments with no checks or copies. The fields refer to the live views in the tree,
    // so changes made through them show directly on screen.
    this.rootView = rootView;
    this.bottom = bottom;
    this.commHeader = commHeader;
    this.etClassDes = etClassDes;
    this.etClassName = etClassName;
    this.interactionTitle = interactionTitle;
    this.ivAudio = ivAudio;
    this.ivBuildClassOmoClose = ivBuildClassOmoClose;
    this.ivBuildClassOmoOpen = ivBuildClassOmoOpen;
    this.ivClearDesc = ivClearDesc;
    this.ivClearName = ivClearName;
    this.ivObject = ivObject;
    this.ivStudent = ivStudent;
    this.ivTeacher = ivTeacher;
    this.ivVideo = ivVideo;
    this.llBuildClassOmoClose = llBuildClassOmoClose;
    this.llBuildClassOmoNotice = llBuildClassOmoNotice;
    this.llBuildClassOmoOpen = llBuildClassOmoOpen;
    this.llGone = llGone;
    this.llPhoneBuildClassOmo = llPhoneBuildClassOmo;
    this.llSelectObject = llSelectObject;
    this.llStudent = llStudent;
    this.llTeacher = llTeacher;
    this.rlAudio = rlAudio;
    this.rlAudioImage = rlAudioImage;
    this.rlClassDesc = rlClassDesc;
    this.rlClassDuration = rlClassDuration;
    this.rlClassDurationImage = rlClassDurationImage;
    this.rlClassDurationMoreImage = rlClassDurationMoreImage;
    this.rlClassName = rlClassName;
    this.rlInteractionSet = rlInteractionSet;
    this.rlInteractionSetImage = rlInteractionSetImage;
    this.rlRecordSet = rlRecordSet;
    this.rlRecordSetImage = rlRecordSetImage;
    this.rlRecordSetMoreImage = rlRecordSetMoreImage;
    this.rlSartTimeImage = rlSartTimeImage;
    this.rlSartTimeMoreImage = rlSartTimeMoreImage;
    this.rlStartTime = rlStartTime;
    this.rlVideo = rlVideo;
    this.rlVideoImage = rlVideoImage;
    this.tvBuild = tvBuild;
    this.tvClassDes = tvClassDes;
    this.tvClassDruation = tvClassDruation;
    this.tvClassNameCount = tvClassNameCount;
    this.tvInteractionSet = tvInteractionSet;
    this.tvInteractionTip = tvInteractionTip;
    this.tvObject = tvObject;
    this.tvRecordSet = tvRecordSet;
    this.tvStartTime = tvStartTime;
    this.viewAudio = viewAudio;
    this.viewBuildClassOmo = viewBuildClassOmo;
    this.viewRecordSet = viewRecordSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout. After inflate, this is the
    // newly inflated layout root, never the parent passed to inflate.
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent. The caller
   * decides later where the returned root goes.
   */
  @NonNull
  public static ActivityTeacherPhoneBuildclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it without a check. When parent is given but attachToParent is false, the tree is built
   * with the parent's layout params but not added.
   */
  @NonNull
  public static ActivityTeacherPhoneBuildclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching. LayoutInflater returns the
    // parent instead of the new view when asked to attach, and bind needs the layout's own root. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_teacher_phone_buildclass, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child. If attachToParent is true while parent is
      // null, this line throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Runs after attachment. If a required id is missing, the exception comes only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any tree of this layout, whether made by inflate or obtained elsewhere, as long as
   * rootView is a RelativeLayout holding every required id. findChildViewById searches the root's
   * descendants, not the root itself, and returns null when none carries the id.
   */
  @NonNull
  public static ActivityTeacherPhoneBuildclassBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Labeled block: the success path returns from inside it, so control reaches the code after
    // the block only through a break. The lookup order decides which id is reported when several
    // are missing. For example, if both bottom and tvBuild are absent, bottom is reported because
    // it is checked first and the later lookups never run.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // The nested bind runs here, after the header's null check and before any later lookup.
      // Whatever it does with a faulty header therefore happens before the remaining ids of this
      // layout are examined.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader = ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.etClassDes;
      EditText etClassDes = ViewBindings.findChildViewById(rootView, id);
      if (etClassDes == null) {
        break missingId;
      }

      id = R.id.etClassName;
      EditText etClassName = ViewBindings.findChildViewById(rootView, id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.interaction_title;
      TextView interactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (interactionTitle == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_build_class_omo_close;
      ImageView ivBuildClassOmoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildClassOmoClose == null) {
        break missingId;
      }

      id = R.id.iv_build_class_omo_open;
      ImageView ivBuildClassOmoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildClassOmoOpen == null) {
        break missingId;
      }

      id = R.id.ivClearDesc;
      ImageView ivClearDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDesc == null) {
        break missingId;
      }

      id = R.id.ivClearName;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.ivObject;
      ImageView ivObject = ViewBindings.findChildViewById(rootView, id);
      if (ivObject == null) {
        break missingId;
      }

      id = R.id.ivStudent;
      ImageView ivStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_build_class_omo_close;
      LinearLayout llBuildClassOmoClose = ViewBindings.findChildViewById(rootView, id);
      if (llBuildClassOmoClose == null) {
        break missingId;
      }

      id = R.id.ll_build_class_omo_notice;
      LinearLayout llBuildClassOmoNotice = ViewBindings.findChildViewById(rootView, id);
      if (llBuildClassOmoNotice == null) {
        break missingId;
      }

      id = R.id.ll_build_class_omo_open;
      LinearLayout llBuildClassOmoOpen = ViewBindings.findChildViewById(rootView, id);
      if (llBuildClassOmoOpen == null) {
        break missingId;
      }

      id = R.id.llGone;
      LinearLayout llGone = ViewBindings.findChildViewById(rootView, id);
      if (llGone == null) {
        break missingId;
      }

      id = R.id.ll_phone_build_class_omo;
      LinearLayout llPhoneBuildClassOmo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBuildClassOmo == null) {
        break missingId;
      }

      id = R.id.llSelectObject;
      RelativeLayout llSelectObject = ViewBindings.findChildViewById(rootView, id);
      if (llSelectObject == null) {
        break missingId;
      }

      id = R.id.llStudent;
      LinearLayout llStudent = ViewBindings.findChildViewById(rootView, id);
      if (llStudent == null) {
        break missingId;
      }

      id = R.id.llTeacher;
      LinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.rlAudio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_audio_image;
      RelativeLayout rlAudioImage = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioImage == null) {
        break missingId;
      }

      id = R.id.rlClassDesc;
      RelativeLayout rlClassDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDesc == null) {
        break missingId;
      }

      id = R.id.rlClassDuration;
      RelativeLayout rlClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDuration == null) {
        break missingId;
      }

      id = R.id.rl_class_duration_image;
      RelativeLayout rlClassDurationImage = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDurationImage == null) {
        break missingId;
      }

      id = R.id.rl_class_duration_more_image;
      ImageView rlClassDurationMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDurationMoreImage == null) {
        break missingId;
      }

      id = R.id.rlClassName;
      RelativeLayout rlClassName = ViewBindings.findChildViewById(rootView, id);
      if (rlClassName == null) {
        break missingId;
      }

      id = R.id.rlInteractionSet;
      RelativeLayout rlInteractionSet = ViewBindings.findChildViewById(rootView, id);
      if (rlInteractionSet == null) {
        break missingId;
      }

      id = R.id.rl_interaction_set_image;
      RelativeLayout rlInteractionSetImage = ViewBindings.findChildViewById(rootView, id);
      if (rlInteractionSetImage == null) {
        break missingId;
      }

      id = R.id.rlRecordSet;
      RelativeLayout rlRecordSet = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordSet == null) {
        break missingId;
      }

      id = R.id.rl_record_set_image;
      RelativeLayout rlRecordSetImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordSetImage == null) {
        break missingId;
      }

      id = R.id.rl_record_set_more_image;
      ImageView rlRecordSetMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordSetMoreImage == null) {
        break missingId;
      }

      id = R.id.rl_sart_time_image;
      RelativeLayout rlSartTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSartTimeImage == null) {
        break missingId;
      }

      id = R.id.rl_sart_time_more_image;
      ImageView rlSartTimeMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSartTimeMoreImage == null) {
        break missingId;
      }

      id = R.id.rlStartTime;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_video_image;
      RelativeLayout rlVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoImage == null) {
        break missingId;
      }

      id = R.id.tvBuild;
      TextView tvBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tvClassDes;
      TextView tvClassDes = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDes == null) {
        break missingId;
      }

      id = R.id.tvClassDruation;
      TextView tvClassDruation = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDruation == null) {
        break missingId;
      }

      id = R.id.tvClassNameCount;
      TextView tvClassNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameCount == null) {
        break missingId;
      }

      id = R.id.tvInteractionSet;
      TextView tvInteractionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionSet == null) {
        break missingId;
      }

      id = R.id.tvInteractionTip;
      TextView tvInteractionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractionTip == null) {
        break missingId;
      }

      id = R.id.tvObject;
      TextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tvRecordSet;
      TextView tvRecordSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSet == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.viewAudio;
      View viewAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewAudio == null) {
        break missingId;
      }

      id = R.id.view_build_class_omo;
      View viewBuildClassOmo = ViewBindings.findChildViewById(rootView, id);
      if (viewBuildClassOmo == null) {
        break missingId;
      }

      id = R.id.viewRecordSet;
      View viewRecordSet = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordSet == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast of rootView to RelativeLayout is
      // not checked earlier, so a root of another view type throws ClassCastException here, after
      // all of its children were found.
      return new ActivityTeacherPhoneBuildclassBinding((RelativeLayout) rootView, bottom,
          binding_commHeader, etClassDes, etClassName, interactionTitle, ivAudio,
          ivBuildClassOmoClose, ivBuildClassOmoOpen, ivClearDesc, ivClearName, ivObject, ivStudent,
          ivTeacher, ivVideo, llBuildClassOmoClose, llBuildClassOmoNotice, llBuildClassOmoOpen,
          llGone, llPhoneBuildClassOmo, llSelectObject, llStudent, llTeacher, rlAudio,
          rlAudioImage, rlClassDesc, rlClassDuration, rlClassDurationImage,
          rlClassDurationMoreImage, rlClassName, rlInteractionSet, rlInteractionSetImage,
          rlRecordSet, rlRecordSetImage, rlRecordSetMoreImage, rlSartTimeImage, rlSartTimeMoreImage,
          rlStartTime, rlVideo, rlVideoImage, tvBuild, tvClassDes, tvClassDruation, tvClassNameCount,
          tvInteractionSet, tvInteractionTip, tvObject, tvRecordSet, tvStartTime, viewAudio,
          viewBuildClassOmo, viewRecordSet);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry. For example, a missing tvStartTime leaves id equal to R.id.tvStartTime,
    // and the message ends in id/tvStartTime after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding. The
    // message names only the first missing view, so after adding it back, a second run may report
    // the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
