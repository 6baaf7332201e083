// Generated code from Butter Knife. Do not modify!
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

/**
 * Fills the seven view fields of a TeacherAdapterForListener.ViewHolder from its item view, and
 * unbind sets them back to null. Each instance serves one holder and can be unbound only once.
 */
public class TeacherAdapterForListener$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAdapterForListener.ViewHolder target;

  @UiThread
  public TeacherAdapterForListener$ViewHolder_ViewBinding(TeacherAdapterForListener.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another class, so the item layout must hold all seven ids with matching types.
    target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", VoiceVolumeView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImage.class);
    target.iv_teacher_label = Utils.findRequiredViewAsType(source, R.id.iv_teacher_label, "field 'iv_teacher_label'", ImageView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapterForListener.ViewHolder target = this.target;
    // A second call throws, because the first one dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the item's views.
    target.voice_view = null;
    target.iv_head = null;
    target.iv_teacher_label = null;
    target.iv_audio = null;
    target.iv_video = null;
    target.tv_teacher_name = null;
    target.iv_device = null;
  }
}
