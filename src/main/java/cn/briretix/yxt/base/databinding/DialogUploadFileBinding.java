/*
 * Binds the views of the dialog_upload_file layout, whose root is a ConstraintLayout, to twenty
 * typed public fields. Both inflate methods route through bind, which looks up every child by id
 * in a fixed order. bind returns a binding only when all twenty are found; on the first miss it
 * throws, naming that id. The fields are final and are assigned once in the private constructor,
 * so a binding always points at the same views it was created with.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

@SuppressWarnings("all")
public final class DialogUploadFileBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot. bind gets it by casting the view passed in, not by
   * looking up an id.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Typed as plain View, so bind accepts any view class for divide_line and never throws
   * ClassCastException for it.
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
   * A nested ConstraintLayout found by id inside the root, distinct from rootView even though both
   * have the same type.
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
   * Private, so bind is the only caller, and every argument arrives non-null because bind returns
   * early on any null lookup.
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
    return rootView;
  }

  /**
   * Convenience form equal to inflate(inflater, null, false). With no parent, the root gets no
   * parent layout params and is attached nowhere.
   */
  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_upload_file, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException when rootView is not a
   * ConstraintLayout or a child's type differs from its field's type.
   */
  @NonNull
  public static DialogUploadFileBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // The success path is inside this block. Each failed lookup breaks out of it to the error code
    // after it, leaving id set to the id that was not found.
    missingId: {
      id = R.id.checkbox_file_image;
      ImageView checkboxFileImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFileImage == null) {
        break missingId;
      }

      id = R.id.checkbox_file_pb;
      ImageView checkboxFilePb = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFilePb == null) {
        break missingId;
      }

      // The clear, close and title ids are shared by name with other layouts. Each lookup is made
      // under this rootView, so matches come only from this layout.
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

      // Reached only when all twenty lookups succeeded. The cast runs last, so a wrong root type
      // is reported only after every child has been found.
      return new DialogUploadFileBinding((ConstraintLayout) rootView, checkboxFileImage,
          checkboxFilePb, clear, close, confirmBtn, divideLine, guideFileType, guideSave,
          headerRoot, inputLength, inputRoot, inputText, nameFile, nameFileImage, nameFilePb,
          nameTargetFolder, selectFileType, selectFolder, selectFolderRoot, title);
    }
    // The message is the fixed prefix followed by the full resource name. For example, if only
    // input_text is absent, it ends in id/input_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
