/*
 * Wires a TeacherAdapter.ViewHolder to one row view. The constructor looks up each required child
 * by id, casts it and stores it in the holder. It also routes taps on iv_audio and iv_video,
 * through one debounced listener each, to ViewHolder.onClick. unbind reverses all of this,
 * clearing every holder field and both listeners, and can run once per instance.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

public class TeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.ViewHolder target;

  private View audioView;

  private View videoView;

  public TeacherAdapter$ViewHolder_ViewBinding(final TeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so the row layout must contain every one of these ids.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImage.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_teacher_label = Utils.findRequiredViewAsType(source, R.id.iv_teacher_label, "field 'iv_teacher_label'", ImageView.class);
    target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", VoiceVolumeView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'iv_audio' and method 'onClick'");
    target.iv_audio = Utils.castView(view, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    // The clickable views are kept here because unbind clears the holder's fields before it
    // removes the listeners.
    audioView = view;
    // A tap arriving before the re-enable message posted by the previous tap has run is dropped,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeacherAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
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

    // Removing the listeners drops their captured reference to the holder.
    audioView.setOnClickListener(null);
    audioView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
