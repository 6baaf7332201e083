/*
 * Binds one inflated copy of R.layout.fragment_live_info and keeps its FrameLayout root and
 * thirty-three child views in final fields, so callers reach them without searching the tree.
 * inflate builds the views and forwards the root to bind. bind looks up each of the thirty-three
 * IDs in a fixed order and stops at the first one that is absent, throwing an exception that names
 * it; otherwise it passes every view to the private constructor. The constructor's parameters, its
 * assignments and bind's final call must keep the same order and count. Neighbouring parameters
 * share types, so a swap would still compile but wire the wrong view to a field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentLiveInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the View passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnJoinClass;

  /**
   * The view with the cl_invite ID must be an androidx ConstraintLayout or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clInvite;

  @NonNull
  public final RelativeLayout classJoined;

  @NonNull
  public final TextView inviteCodeLink;

  @NonNull
  public final TextView inviteUser;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivInviteQQ;

  @NonNull
  public final ImageView ivInviteScanCode;

  @NonNull
  public final ImageView ivInviteWX;

  @NonNull
  public final TextView liveDesc;

  @NonNull
  public final TextView liveInteractNumber;

  /**
   * llInvitLink, llInvite, llInviteCode and llMaxMember are all LinearLayout, so the compiler
   * cannot catch two of them being swapped in the constructor call at the end of bind.
   */
  @NonNull
  public final LinearLayout llInvitLink;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final LinearLayout llMaxMember;

  @NonNull
  public final TextView promptShareLiveLink;

  @NonNull
  public final ConstraintLayout shareLinkRoot;

  @NonNull
  public final ImageView switchShare;

  @NonNull
  public final LinearLayout switchShareRoot;

  @NonNull
  public final TextView titleJoinClass;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteDsc;

  @NonNull
  public final TextView tvInviteLink;

  @NonNull
  public final TextView tvLiveDes;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveTeacher;

  @NonNull
  public final TextView tvMemeberCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying the v_divier ID satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View vDivier;

  private FragmentLiveInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnJoinClass,
      @NonNull ConstraintLayout clInvite, @NonNull RelativeLayout classJoined,
      @NonNull TextView inviteCodeLink, @NonNull TextView inviteUser, @NonNull ImageView ivCancel,
      @NonNull ImageView ivInviteQQ, @NonNull ImageView ivInviteScanCode,
      @NonNull ImageView ivInviteWX, @NonNull TextView liveDesc,
      @NonNull TextView liveInteractNumber, @NonNull LinearLayout llInvitLink,
      @NonNull LinearLayout llInvite, @NonNull LinearLayout llInviteCode,
      @NonNull LinearLayout llMaxMember, @NonNull TextView promptShareLiveLink,
      @NonNull ConstraintLayout shareLinkRoot, @NonNull ImageView switchShare,
      @NonNull LinearLayout switchShareRoot, @NonNull TextView titleJoinClass,
      @NonNull TextView tvClass, @NonNull TextView tvCopy, @NonNull TextView tvDate,
      @NonNull TextView tvDuration, @NonNull TextView tvInviteCode, @NonNull TextView tvInviteDsc,
      @NonNull TextView tvInviteLink, @NonNull TextView tvLiveDes, @NonNull TextView tvLiveName,
      @NonNull TextView tvLiveTeacher, @NonNull TextView tvMemeberCount, @NonNull TextView tvTitle,
      @NonNull View vDivier) {
    // Plain field copies; each field is final, so these references never change for the life of
    // the binding.
    this.rootView = rootView;
    this.btnJoinClass = btnJoinClass;
    this.clInvite = clInvite;
    this.classJoined = classJoined;
    this.inviteCodeLink = inviteCodeLink;
    this.inviteUser = inviteUser;
    this.ivCancel = ivCancel;
    this.ivInviteQQ = ivInviteQQ;
    this.ivInviteScanCode = ivInviteScanCode;
    this.ivInviteWX = ivInviteWX;
    this.liveDesc = liveDesc;
    this.liveInteractNumber = liveInteractNumber;
    this.llInvitLink = llInvitLink;
    this.llInvite = llInvite;
    this.llInviteCode = llInviteCode;
    this.llMaxMember = llMaxMember;
    this.promptShareLiveLink = promptShareLiveLink;
    this.shareLinkRoot = shareLinkRoot;
    this.switchShare = switchShare;
    this.switchShareRoot = switchShareRoot;
    this.titleJoinClass = titleJoinClass;
    this.tvClass = tvClass;
    this.tvCopy = tvCopy;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteDsc = tvInviteDsc;
    this.tvInviteLink = tvInviteLink;
    this.tvLiveDes = tvLiveDes;
    this.tvLiveName = tvLiveName;
    this.tvLiveTeacher = tvLiveTeacher;
    this.tvMemeberCount = tvMemeberCount;
    this.tvTitle = tvTitle;
    this.vDivier = vDivier;
  }

  /**
   * Returns the root as a FrameLayout rather than ViewBinding's View, so callers can use
   * FrameLayout methods directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, and the result stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root itself rather than
    // the parent. When attachToParent is true, the addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labeled block: every absent view jumps past the return to the throw below, leaving
    // id set to the ID that was being searched.
    missingId: {
      id = R.id.btnJoinClass;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID. The assignment casts the result to Button, so a view of another type with this ID
      // throws a ClassCastException on this line.
      Button btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }

      id = R.id.cl_invite;
      ConstraintLayout clInvite = ViewBindings.findChildViewById(rootView, id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.class_joined;
      RelativeLayout classJoined = ViewBindings.findChildViewById(rootView, id);
      if (classJoined == null) {
        break missingId;
      }

      id = R.id.invite_code_link;
      TextView inviteCodeLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLink == null) {
        break missingId;
      }

      id = R.id.invite_user;
      TextView inviteUser = ViewBindings.findChildViewById(rootView, id);
      if (inviteUser == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivInviteQQ;
      ImageView ivInviteQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteQQ == null) {
        break missingId;
      }

      id = R.id.ivInviteScanCode;
      ImageView ivInviteScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteScanCode == null) {
        break missingId;
      }

      id = R.id.ivInviteWX;
      ImageView ivInviteWX = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteWX == null) {
        break missingId;
      }

      // liveDesc and tvLiveDes are separate fields bound to different IDs, live_desc and
      // tvLiveDes, and both must be present.
      id = R.id.live_desc;
      TextView liveDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveDesc == null) {
        break missingId;
      }

      id = R.id.live_interact_number;
      TextView liveInteractNumber = ViewBindings.findChildViewById(rootView, id);
      if (liveInteractNumber == null) {
        break missingId;
      }

      id = R.id.ll_invit_link;
      LinearLayout llInvitLink = ViewBindings.findChildViewById(rootView, id);
      if (llInvitLink == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      // The R field name ll_Invite_code keeps its mixed case exactly as it stands, because Java
      // identifiers are case-sensitive.
      id = R.id.ll_Invite_code;
      LinearLayout llInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCode == null) {
        break missingId;
      }

      id = R.id.llMaxMember;
      LinearLayout llMaxMember = ViewBindings.findChildViewById(rootView, id);
      if (llMaxMember == null) {
        break missingId;
      }

      id = R.id.prompt_share_live_link;
      TextView promptShareLiveLink = ViewBindings.findChildViewById(rootView, id);
      if (promptShareLiveLink == null) {
        break missingId;
      }

      // share_link_root and switch_share_root are independent lookups. Nesting depth in the layout
      // does not matter, because each child's findViewById covers its whole subtree, not just
      // direct children.
      id = R.id.share_link_root;
      ConstraintLayout shareLinkRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkRoot == null) {
        break missingId;
      }

      id = R.id.switch_share;
      ImageView switchShare = ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.switch_share_root;
      LinearLayout switchShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchShareRoot == null) {
        break missingId;
      }

      id = R.id.title_join_class;
      TextView titleJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (titleJoinClass == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_dsc;
      TextView tvInviteDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDsc == null) {
        break missingId;
      }

      id = R.id.tvInviteLink;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tvLiveDes;
      TextView tvLiveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDes == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tvLiveTeacher;
      TextView tvLiveTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTeacher == null) {
        break missingId;
      }

      id = R.id.tvMemeberCount;
      TextView tvMemeberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemeberCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup; once all thirty-three views are found, control reaches the return
      // and nothing is thrown.
      id = R.id.v_divier;
      View vDivier = ViewBindings.findChildViewById(rootView, id);
      if (vDivier == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only here, after every lookup, so a root of another type
      // throws a ClassCastException even when all IDs are present.
      return new FragmentLiveInfoBinding((FrameLayout) rootView, btnJoinClass, clInvite,
          classJoined, inviteCodeLink, inviteUser, ivCancel, ivInviteQQ, ivInviteScanCode,
          ivInviteWX, liveDesc, liveInteractNumber, llInvitLink, llInvite, llInviteCode,
          llMaxMember, promptShareLiveLink, shareLinkRoot, switchShare, switchShareRoot,
          titleJoinClass, tvClass, tvCopy, tvDate, tvDuration, tvInviteCode, tvInviteDsc,
          tvInviteLink, tvLiveDes, tvLiveName, tvLiveTeacher, tvMemeberCount, tvTitle, vDivier);
    }
    // This local String shares its name with the block label, which Java allows because labels
    // live in a separate namespace. getResourceName maps the int back to a package:type/entry
    // name, so a missing tvCopy gives a message ending in id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID is reported. If tvDate and tvTitle were both missing, the message
    // would name tvDate because it is searched earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
