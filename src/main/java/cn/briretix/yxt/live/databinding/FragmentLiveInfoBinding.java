/*
 * Wraps the fragment_live_info layout, whose root is a FrameLayout, and exposes its child views as
 * typed fields. Both inflate methods inflate that layout and hand the result to bind. A caller
 * that already holds the inflated view can call bind directly. bind looks up 33 child ids in a
 * fixed order and builds the object only when every one of them is found; otherwise it throws a
 * NullPointerException that names the first id it could not find. Once built, the object holds no
 * other state: each field is final and points at a view inside the tree returned by getRoot.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

/**
 * The constructor is private, so instances come only from bind; holding one keeps the whole
 * inflated view tree reachable through getRoot.
 */
public final class FragmentLiveInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, stored already cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is set once by the constructor and is non-null in practice, because
   * bind builds the object only after every lookup has returned a view.
   */
  @NonNull
  public final Button btnJoinClass;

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
   * Declared as plain View, so code using vDivier can call only View methods on it without a cast,
   * and bind accepts a view of any class under v_divier.
   */
  @NonNull
  public final View vDivier;

  /**
   * Only stores references and performs no checks. The argument order must match the call at the
   * end of bind: several neighbouring arguments share the same type, so a swapped pair would still
   * compile.
   */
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
   * Narrows ViewBinding's View result to FrameLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams from the root's layout attributes,
   * so those attributes are not applied to the root.
   */
  @NonNull
  public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build LayoutParams for the root from its layout attributes,
   * even when attachToParent is false.
   */
  @NonNull
  public static FragmentLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching it would return parent instead of
    // the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_live_info, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast comes only after all 33 lookups succeed. So a missing id is reported as a
   * NullPointerException even when the root also has the wrong type, and a wrong root type alone
   * fails with ClassCastException.
   */
  @NonNull
  public static FragmentLiveInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // break missingId jumps past the return to the code after this block, with id still holding
    // the resource id that failed; only a run with no failed lookup reaches the return inside.
    missingId: {
      id = R.id.btnJoinClass;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // Button on assignment. A view of another class under this id therefore throws
      // ClassCastException rather than the missing-id error.
      Button btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase (cl_invite here, ivCancel above), and each field name is
      // the camelCase form of its id; renaming an id in the layout means changing the matching
      // lookup too.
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

      // The mixed-case id ll_Invite_code still maps to the field llInviteCode, so search by the
      // id, not the field, when editing the layout.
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

      id = R.id.v_divier;
      View vDivier = ViewBindings.findChildViewById(rootView, id);
      if (vDivier == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which is also the order of the lookups
      // above.
      return new FragmentLiveInfoBinding((FrameLayout) rootView, btnJoinClass, clInvite,
          classJoined, inviteCodeLink, inviteUser, ivCancel, ivInviteQQ, ivInviteScanCode,
          ivInviteWX, liveDesc, liveInteractNumber, llInvitLink, llInvite, llInviteCode,
          llMaxMember, promptShareLiveLink, shareLinkRoot, switchShare, switchShareRoot,
          titleJoinClass, tvClass, tvCopy, tvDate, tvDuration, tvInviteCode, tvInviteDsc,
          tvInviteLink, tvLiveDes, tvLiveName, tvLiveTeacher, tvMemeberCount, tvTitle, vDivier);
    }
    // getResourceName gives the failing id's full name in the form package:id/entry, so a missing
    // btnJoinClass yields a message ending in id/btnJoinClass.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id; fixing it may reveal the next one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
