/*
 * Connects MessageView's annotated fields and handlers to views found under a source view. Each
 * required view is looked up by id, cast to its field type, stored on the target, and given a
 * listener that calls the matching MessageView method. The views that carry listeners are also
 * kept in this object's fields, because unbind nulls the target's fields and still has to detach
 * those listeners. unbind throws if it is called a second time.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  private View sendView;

  private View etMessageView;

  private TextWatcher etMessageTextWatcher;

  private View permissionView;

  @UiThread
  public MessageView_ViewBinding(MessageView target) {
    // MessageView inflates its layout into itself, so the target is also the root for every id
    // lookup.
    this(target, target);
  }

  @UiThread
  public MessageView_ViewBinding(final MessageView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, and the description string names the field or
    // method in that error.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    // The debouncing listener suppresses a rapid second click, so one tap on send cannot fire
    // onSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage', method 'onEditorAction', and method 'onTextChanged'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    etMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        target.onEditorAction(p1);
        // Returning true consumes every editor action, even the IME_NULL case that MessageView
        // ignores, so the editor's default action never runs.
        return true;
      }
    });
    // Only onTextChanged is forwarded, so the send button is re-evaluated on every edit, including
    // programmatic clears.
    etMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etMessageTextWatcher);
    // These fields are assigned without listeners, so unbind only has to null them.
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvSendMessage'", TextView.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'ivSendMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlSendMessage' and method 'setPermission'");
    target.rlSendMessage = Utils.castView(view, R.id.rl_message, "field 'rlSendMessage'", RelativeLayout.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPermission();
      }
    });
    target.sendMsgLayout = Utils.findRequiredView(source, R.id.sendMsgLayout, "field 'sendMsgLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageView target = this.target;
    // Clearing target before anything else makes a second unbind hit this check and throw instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.tvSend = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.ivSendMessage = null;
    target.rlSendMessage = null;
    target.sendMsgLayout = null;

    // The saved view references are used here because the target's fields were just set to null.
    sendView.setOnClickListener(null);
    sendView = null;
    ((TextView) etMessageView).setOnEditorActionListener(null);
    ((TextView) etMessageView).removeTextChangedListener(etMessageTextWatcher);
    etMessageTextWatcher = null;
    etMessageView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
