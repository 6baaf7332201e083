/*
 * Connects SpeakerListFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id, casts it into the target's field, and
 * wires the invite view to target.onClick through a debouncing listener. unbind clears those
 * fields and the listener so the fragment no longer holds the destroyed views.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class SpeakerListFragment_ViewBinding implements Unbinder {
  private SpeakerListFragment target;

  private View tvInviteView;

  public SpeakerListFragment_ViewBinding(final SpeakerListFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    // Kept so unbind can still detach the listener after the fragment's field is nulled.
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSpeakerList = Utils.findRequiredViewAsType(source, R.id.rvSpeakerList, "field 'rvSpeakerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpeakerListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvInvite = null;
    target.rvSpeakerList = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
