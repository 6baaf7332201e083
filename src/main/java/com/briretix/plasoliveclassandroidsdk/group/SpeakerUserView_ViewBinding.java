/*
 * Binds SpeakerUserView's own controls on top of what UserView_ViewBinding binds. The parent
 * constructor runs first; then each required view is looked up by id, cast, and stored in the
 * target. Each clickable view gets a debouncing listener that calls its handler, and tvPlatformOn
 * and tvPlatformOnHandsUp both route to onPlatformOnClick. Every clickable view is also kept in a
 * private field so unbind can detach its listener. unbind clears this class's fields and listeners
 * before delegating to the parent.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class SpeakerUserView_ViewBinding extends UserView_ViewBinding {
  private SpeakerUserView target;

  private View tvPlatformOnView;
  private View tvPlatformOffView;
  private View tvPlatformOnHandsUpView;
  private View tvMedalView;
  private View ivWritingView;
  private View ivVideoView;
  private View ivAudioView;
  private View ivAppearView;

  public SpeakerUserView_ViewBinding(SpeakerUserView target) {
    // The view itself is the lookup root, since the controls are its own children.
    this(target, target);
  }

  public SpeakerUserView_ViewBinding(final SpeakerUserView target, View source) {
    // The parent's bindings are set up first, so shared fields exist before these.
    super(target, source);

    // Kept here so unbind can detect a second call and clear this class's own bindings.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvPlatformOn, "field 'tvPlatformOn' and method 'onPlatformOnClick'");
    target.tvPlatformOn = Utils.castView(view, R.id.tvPlatformOn, "field 'tvPlatformOn'", TextView.class);
    tvPlatformOnView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlatformOff, "field 'tvPlatformOff' and method 'onPlatformOff'");
    target.tvPlatformOff = Utils.castView(view, R.id.tvPlatformOff, "field 'tvPlatformOff'", TextView.class);
    tvPlatformOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformOff();
      }
    });
    // This second stage-on button deliberately calls the same handler as tvPlatformOn.
    view = Utils.findRequiredView(source, R.id.tvPlatformOnHandsUp, "field 'tvPlatformOnHandsUp' and method 'onPlatformOnClick'");
    target.tvPlatformOnHandsUp = Utils.castView(view, R.id.tvPlatformOnHandsUp, "field 'tvPlatformOnHandsUp'", TextView.class);
    tvPlatformOnHandsUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlatformOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMedal, "field 'tvMedal' and method 'onMedalClick'");
    target.tvMedal = Utils.castView(view, R.id.tvMedal, "field 'tvMedal'", TextView.class);
    tvMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedalClick();
      }
    });
    // platformLayout has no click handler, so no view is saved for it.
    target.platformLayout = Utils.findRequiredView(source, R.id.platformLayout, "field 'platformLayout'");
    view = Utils.findRequiredView(source, R.id.ivWriting, "field 'ivWriting' and method 'onWritingClick'");
    target.ivWriting = Utils.castView(view, R.id.ivWriting, "field 'ivWriting'", ImageView.class);
    ivWritingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWritingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onVideoClick'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'onAudioClick'");
    target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClick();
      }
    });
    // The appear toggle, like the other handlers, acts on whatever user the view holds at click
    // time.
    view = Utils.findRequiredView(source, R.id.ivAppear, "field 'ivAppear' and method 'onAppearClick'");
    target.ivAppear = Utils.castView(view, R.id.ivAppear, "field 'ivAppear'", ImageView.class);
    ivAppearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppearClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeakerUserView target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlatformOn = null;
    target.tvPlatformOff = null;
    target.tvPlatformOnHandsUp = null;
    target.tvMedal = null;
    target.platformLayout = null;
    target.ivWriting = null;
    target.ivVideo = null;
    target.ivAudio = null;
    target.ivAppear = null;

    // Detaching each listener stops the views from keeping a reference to the target after
    // unbinding.
    tvPlatformOnView.setOnClickListener(null);
    tvPlatformOnView = null;
    tvPlatformOffView.setOnClickListener(null);
    tvPlatformOffView = null;
    tvPlatformOnHandsUpView.setOnClickListener(null);
    tvPlatformOnHandsUpView = null;
    tvMedalView.setOnClickListener(null);
    tvMedalView = null;
    ivWritingView.setOnClickListener(null);
    ivWritingView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    ivAppearView.setOnClickListener(null);
    ivAppearView = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
