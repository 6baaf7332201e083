/*
 * Binds the dialog_send_message_pad layout to public final fields: a LinearLayout root with
 * fifteen named descendants, among them an EditText, a RecyclerView, a FileGridView and an
 * ImageGridView. Callers get an instance either from inflate, which loads the layout and can add
 * it to a parent, or from bind on a view they already hold. bind looks up the fifteen ids one by
 * one in the order of its steps and stops at the first absent id with a NullPointerException
 * naming it. Only a fully resolved set of views reaches the private constructor.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.msg.view.FileGridView;
import com.briretix.student.lib.msg.view.ImageGridView;

public final class DialogSendMessagePadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addReceiver;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText content;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Declared with the FileGridView type, so the view under file_grid_view must be that class or a
   * subclass. The generic result of findChildViewById is assigned to this type in bind, and a
   * mismatch surfaces there as a ClassCastException.
   */
  @NonNull
  public final FileGridView fileGridView;

  @NonNull
  public final TextView hintReceive;

  @NonNull
  public final ImageGridView imageGridView;

  @NonNull
  public final RecyclerView receiverList;

  @NonNull
  public final LinearLayout receiverLl;

  @NonNull
  public final ImageView selectLocalFile;

  @NonNull
  public final ImageView selectLocalImage;

  @NonNull
  public final TextView tipInputMessage;

  @NonNull
  public final TextView tipSelectReceiver;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to build an instance is through bind, which supplies each argument
   * only after confirming it is non-null.
   */
  private DialogSendMessagePadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addReceiver, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull EditText content, @NonNull LinearLayout contentLl,
      @NonNull FileGridView fileGridView, @NonNull TextView hintReceive,
      @NonNull ImageGridView imageGridView, @NonNull RecyclerView receiverList,
      @NonNull LinearLayout receiverLl, @NonNull ImageView selectLocalFile,
      @NonNull ImageView selectLocalImage, @NonNull TextView tipInputMessage,
      @NonNull TextView tipSelectReceiver, @NonNull TextView title) {
    this.rootView = rootView;
    this.addReceiver = addReceiver;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.contentLl = contentLl;
    this.fileGridView = fileGridView;
    this.hintReceive = hintReceive;
    this.imageGridView = imageGridView;
    this.receiverList = receiverList;
    this.receiverLl = receiverLl;
    this.selectLocalFile = selectLocalFile;
    this.selectLocalImage = selectLocalImage;
    this.tipInputMessage = tipInputMessage;
    this.tipSelectReceiver = tipSelectReceiver;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without a container's layout parameters
   * and left detached.
   */
  @NonNull
  public static DialogSendMessagePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessagePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by addView below instead,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_message_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast at the end fails with ClassCastException,
   * and only after every lookup has succeeded.
   */
  @NonNull
  public static DialogSendMessagePadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The order of these steps fixes which id an error names. A layout missing both
      // receiver_list and title reports receiver_list, because it is checked ninth and title
      // fifteenth.
      id = R.id.add_receiver;
      ImageView addReceiver = ViewBindings.findChildViewById(rootView, id);
      if (addReceiver == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.file_grid_view;
      FileGridView fileGridView = ViewBindings.findChildViewById(rootView, id);
      if (fileGridView == null) {
        break missingId;
      }

      id = R.id.hint_receive;
      TextView hintReceive = ViewBindings.findChildViewById(rootView, id);
      if (hintReceive == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      ImageGridView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.receiver_list;
      // The RecyclerView is looked up like any other child. bind only fetches it and sets no
      // adapter or layout manager.
      RecyclerView receiverList = ViewBindings.findChildViewById(rootView, id);
      if (receiverList == null) {
        break missingId;
      }

      id = R.id.receiver_ll;
      LinearLayout receiverLl = ViewBindings.findChildViewById(rootView, id);
      if (receiverLl == null) {
        break missingId;
      }

      id = R.id.select_local_file;
      ImageView selectLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (selectLocalFile == null) {
        break missingId;
      }

      id = R.id.select_local_image;
      ImageView selectLocalImage = ViewBindings.findChildViewById(rootView, id);
      if (selectLocalImage == null) {
        break missingId;
      }

      id = R.id.tip_input_message;
      TextView tipInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipInputMessage == null) {
        break missingId;
      }

      id = R.id.tip_select_receiver;
      TextView tipSelectReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tipSelectReceiver == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSendMessagePadBinding((LinearLayout) rootView, addReceiver, cancel, confirm,
          content, contentLl, fileGridView, hintReceive, imageGridView, receiverList, receiverLl,
          selectLocalFile, selectLocalImage, tipInputMessage, tipSelectReceiver, title);
    }
    // id still holds the value from the failed step, so getResourceName resolves it to the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
