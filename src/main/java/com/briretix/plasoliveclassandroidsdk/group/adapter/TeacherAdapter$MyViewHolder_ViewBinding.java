/*
 * Binds the views of one teacher list row to the fields of TeacherAdapter.MyViewHolder and sends
 * taps on the audio and video icons to the holder's onClick. The constructor looks up each view by
 * id in the inflated row, and ButterKnife throws if a required view is missing or has the wrong
 * type. The two clickable views are kept in fields so that unbind can detach their listeners after
 * it nulls the holder's fields. One binding can be unbound only once.
 */
package com.briretix.plasoliveclassandroidsdk.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

public class TeacherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.MyViewHolder target;

  /**
   * Kept so unbind can remove the audio icon's click listener even though the holder's own field
   * has already been set to null.
   */
  private View viewIvAudio;

  private View viewIvVideo;

  @UiThread
  public TeacherAdapter$MyViewHolder_ViewBinding(final TeacherAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImage.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_teacher_label = Utils.findRequiredViewAsType(source, R.id.iv_teacher_label, "field 'iv_teacher_label'", ImageView.class);
    target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", VoiceVolumeView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'iv_audio' and method 'onClick'");
    target.iv_audio = Utils.castView(view, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    viewIvAudio = view;
    // Audio and video both forward to the same holder method, which tells them apart by the tapped
    // view's id. ButterKnife's debouncing drops a repeat tap that arrives before the previous
    // click has been posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.MyViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_teacher_name = null;
    target.iv_teacher_label = null;
    target.voice_view = null;
    target.iv_device = null;
    target.iv_audio = null;
    target.iv_video = null;
    target.rl_video = null;

    // Listeners are removed here because the views can outlive the binding while the anonymous
    // listeners still reference the holder.
    viewIvAudio.setOnClickListener(null);
    viewIvAudio = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
  }
}
