/*
 * Binds the create-message screen layout, rooted in a RelativeLayout, to seventeen typed child
 * views: text inputs and labels, image buttons, a RecyclerView and the FileGridView and
 * ImageGridView from the msg.view package. Callers inflate through either inflate overload or wrap
 * an existing view with bind, and both routes run the same ordered lookup. The private constructor
 * is reached only after all seventeen children are found. The child fields are final and public
 * for direct access, while the root is read through getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.msg.view.FileGridView;
import com.briretix.student.lib.msg.view.ImageGridView;

public final class MsgFragmentCreateMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addClass;

  @NonNull
  public final EditText content;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final FileGridView fileGridView;

  @NonNull
  public final ImageView finishArrrow;

  @NonNull
  public final TextView hintReceive;

  @NonNull
  public final ImageGridView imageGridView;

  @NonNull
  public final TextView inputMessage;

  @NonNull
  public final RelativeLayout msgTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlReceive;

  @NonNull
  public final ImageView selectLocalFile;

  @NonNull
  public final ImageView selectLocalImage;

  @NonNull
  public final TextView selectReceiveClass;

  @NonNull
  public final TextView sendMsg;

  @NonNull
  public final TextView title;

  private MsgFragmentCreateMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addClass,
      @NonNull EditText content, @NonNull LinearLayout contentRoot, @NonNull View divider,
      @NonNull FileGridView fileGridView, @NonNull ImageView finishArrrow,
      @NonNull TextView hintReceive, @NonNull ImageGridView imageGridView,
      @NonNull TextView inputMessage, @NonNull RelativeLayout msgTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlReceive,
      @NonNull ImageView selectLocalFile, @NonNull ImageView selectLocalImage,
      @NonNull TextView selectReceiveClass, @NonNull TextView sendMsg, @NonNull TextView title) {
    this.rootView = rootView;
    this.addClass = addClass;
    this.content = content;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.fileGridView = fileGridView;
    this.finishArrrow = finishArrrow;
    this.hintReceive = hintReceive;
    this.imageGridView = imageGridView;
    this.inputMessage = inputMessage;
    this.msgTitle = msgTitle;
    this.recyclerView = recyclerView;
    this.rlReceive = rlReceive;
    this.selectLocalFile = selectLocalFile;
    this.selectLocalImage = selectLocalImage;
    this.selectReceiveClass = selectReceiveClass;
    this.sendMsg = sendMsg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentCreateMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentCreateMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the layout root. Passing
    // attachToParent through would make it return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.msg_fragment_create_msg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentCreateMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it still names the child that was not found.
    // With seventeen checks in a fixed order, only the first absent one is reported.
    missingId: {
      id = R.id.add_class;
      ImageView addClass = ViewBindings.findChildViewById(rootView, id);
      if (addClass == null) {
        break missingId;
      }

      id = R.id.content;
      // The lookup's result type is inferred from the variable, so a view with this id but of
      // another class fails with ClassCastException here rather than returning null.
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_grid_view;
      // The view with this id must be a FileGridView, as the view with image_grid_view must be an
      // ImageGridView, or the assignment throws ClassCastException.
      FileGridView fileGridView = ViewBindings.findChildViewById(rootView, id);
      if (fileGridView == null) {
        break missingId;
      }

      id = R.id.finish_arrrow;
      ImageView finishArrrow = ViewBindings.findChildViewById(rootView, id);
      if (finishArrrow == null) {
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

      id = R.id.input_message;
      TextView inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.msg_title;
      RelativeLayout msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_receive;
      LinearLayout rlReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlReceive == null) {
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

      id = R.id.select_receive_class;
      TextView selectReceiveClass = ViewBindings.findChildViewById(rootView, id);
      if (selectReceiveClass == null) {
        break missingId;
      }

      id = R.id.send_msg;
      TextView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind was handed a view of another
      // type, even with all children present.
      return new MsgFragmentCreateMsgBinding((RelativeLayout) rootView, addClass, content,
          contentRoot, divider, fileGridView, finishArrrow, hintReceive, imageGridView,
          inputMessage, msgTitle, recyclerView, rlReceive, selectLocalFile, selectLocalImage,
          selectReceiveClass, sendMsg, title);
    }
    // This is reached only via break; the numeric id is turned into its resource name so the
    // exception states which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
