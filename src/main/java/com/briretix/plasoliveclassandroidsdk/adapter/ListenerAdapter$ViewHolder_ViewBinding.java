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
 * Fills the eight view fields of a ListenerAdapter.ViewHolder from its item view, and unbind sets
 * them back to null. Each instance serves one holder and can be unbound only once.
 */
public class ListenerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListenerAdapter.ViewHolder target;

  @UiThread
  public ListenerAdapter$ViewHolder_ViewBinding(ListenerAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the item
    // view or the view has another class, so the item layout must hold all eight ids with matching
    // view types.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImage.class);
    target.iv_student_platform = Utils.findRequiredViewAsType(source, R.id.iv_student_platform, "field 'iv_student_platform'", ImageView.class);
    target.mIvHandsUp = Utils.findRequiredViewAsType(source, R.id.mIvHandsUp, "field 'mIvHandsUp'", ImageView.class);
    target.tv_listener_name = Utils.findRequiredViewAsType(source, R.id.tv_listener_name, "field 'tv_listener_name'", TextView.class);
    target.tv_star_count = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tv_star_count'", TextView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.voice_view = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voice_view'", VoiceVolumeView.class);
    target.iv_star_count = Utils.findRequiredViewAsType(source, R.id.iv_star_count, "field 'iv_star_count'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenerAdapter.ViewHolder target = this.target;
    // A second call throws, because the first one dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the item's views.
    target.iv_head = null;
    target.iv_student_platform = null;
    target.mIvHandsUp = null;
    target.tv_listener_name = null;
    target.tv_star_count = null;
    target.iv_device = null;
    target.voice_view = null;
    target.iv_star_count = null;
  }
}
