/*
 * Holds typed references to the views of the dialog_upload_file layout, so callers can reach each
 * widget without doing their own lookups. Callers either call inflate, which builds the layout
 * from resources and passes its root to bind, or call bind on a view tree they already have. bind
 * looks up twenty child views by id in a fixed order. It constructs the object only once all of
 * them are found, so every public field is non-null for the life of the binding. The root must be
 * a ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * 根据xml文件生成的
 * ImageView对应ImageView 也就是xml里面的<ImageView/>
 * TextView对应TextView 也就是xml里面的<TextView/>
 */
public final class DialogUploadFileBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree. It is kept private and exposed only through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 以<ImageView id=checkbox_file_image ... 生成的成员变量
   */
  @NonNull
  public final ImageView checkboxFileImage;

  @NonNull
  public final ImageView checkboxFilePb;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView guideFileType;

  @NonNull
  public final TextView guideSave;

  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final TextView inputLength;

  @NonNull
  public final LinearLayout inputRoot;

  /**
   * This is the only editable widget in the binding. It is typed as EditText so callers can read
   * and set its text directly, without a cast.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView nameFile;

  @NonNull
  public final TextView nameFileImage;

  @NonNull
  public final TextView nameFilePb;

  @NonNull
  public final TextView nameTargetFolder;

  /**
   * Typed as ConstraintLayout rather than a plain View, so callers get its layout-specific API. If
   * the layout gives this id to another view type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selectFileType;

  @NonNull
  public final ImageView selectFolder;

  @NonNull
  public final LinearLayout selectFolderRoot;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found. The constructor itself only stores the references and does no checking.
   */
  private DialogUploadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxFileImage, @NonNull ImageView checkboxFilePb,
      @NonNull ImageView clear, @NonNull ImageView close, @NonNull TextView confirmBtn,
      @NonNull View divideLine, @NonNull TextView guideFileType, @NonNull TextView guideSave,
      @NonNull LinearLayout headerRoot, @NonNull TextView inputLength,
      @NonNull LinearLayout inputRoot, @NonNull EditText inputText, @NonNull TextView nameFile,
      @NonNull TextView nameFileImage, @NonNull TextView nameFilePb,
      @NonNull TextView nameTargetFolder, @NonNull ConstraintLayout selectFileType,
      @NonNull ImageView selectFolder, @NonNull LinearLayout selectFolderRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkboxFileImage = checkboxFileImage;
    this.checkboxFilePb = checkboxFilePb;
    this.clear = clear;
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.divideLine = divideLine;
    this.guideFileType = guideFileType;
    this.guideSave = guideSave;
    this.headerRoot = headerRoot;
    this.inputLength = inputLength;
    this.inputRoot = inputRoot;
    this.inputText = inputText;
    this.nameFile = nameFile;
    this.nameFileImage = nameFileImage;
    this.nameFilePb = nameFilePb;
    this.nameTargetFolder = nameTargetFolder;
    this.selectFileType = selectFileType;
    this.selectFolder = selectFolder;
    this.selectFolderRoot = selectFolderRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. Callers attach or show this view, not
    // any of the child fields.
    return rootView;
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without container layout params and left
    // detached. The caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the returned View is the layout's own root and
    // not the parent. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.dialog_upload_file, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the id lookups and throws if the layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static DialogUploadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a missing view breaks out to the throw below, with id still holding the id of
    // the lookup that failed. Reaching the return inside means all twenty views were found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. Only one missing id is
      // reported, even if several are absent.
      id = R.id.checkbox_file_image;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The generic result is cast to ImageView at this assignment.
      ImageView checkboxFileImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFileImage == null) {
        break missingId;
      }

      id = R.id.checkbox_file_pb;
      ImageView checkboxFilePb = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFilePb == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.guide_file_type;
      TextView guideFileType = ViewBindings.findChildViewById(rootView, id);
      if (guideFileType == null) {
        break missingId;
      }

      id = R.id.guide_save;
      TextView guideSave = ViewBindings.findChildViewById(rootView, id);
      if (guideSave == null) {
        break missingId;
      }

      id = R.id.header_root;
      LinearLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.input_length;
      TextView inputLength = ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.input_root;
      LinearLayout inputRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputRoot == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.name_file;
      TextView nameFile = ViewBindings.findChildViewById(rootView, id);
      if (nameFile == null) {
        break missingId;
      }

      id = R.id.name_file_image;
      TextView nameFileImage = ViewBindings.findChildViewById(rootView, id);
      if (nameFileImage == null) {
        break missingId;
      }

      id = R.id.name_file_pb;
      TextView nameFilePb = ViewBindings.findChildViewById(rootView, id);
      if (nameFilePb == null) {
        break missingId;
      }

      id = R.id.name_target_folder;
      TextView nameTargetFolder = ViewBindings.findChildViewById(rootView, id);
      if (nameTargetFolder == null) {
        break missingId;
      }

      id = R.id.select_file_type;
      ConstraintLayout selectFileType = ViewBindings.findChildViewById(rootView, id);
      if (selectFileType == null) {
        break missingId;
      }

      id = R.id.select_folder;
      ImageView selectFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectFolder == null) {
        break missingId;
      }

      id = R.id.select_folder_root;
      LinearLayout selectFolderRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectFolderRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here. A root of any other type makes bind fail with
      // ClassCastException, even after every lookup succeeded.
      return new DialogUploadFileBinding((ConstraintLayout) rootView, checkboxFileImage,
          checkboxFilePb, clear, close, confirmBtn, divideLine, guideFileType, guideSave,
          headerRoot, inputLength, inputRoot, inputText, nameFile, nameFileImage, nameFilePb,
          nameTargetFolder, selectFileType, selectFolder, selectFolderRoot, title);
    }
    // id still holds the failed lookup's id; for example, it is R.id.clear if only that view was
    // absent. getResourceName turns it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that want to catch it must catch
    // that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
