/*
 * Binds the teacher_class_adapter_layout resource into final fields: its RelativeLayout root and
 * ten child views. inflate builds the tree and passes it to bind, which looks up each child by ID
 * in field order and also uses the root as the itemview field. When a lookup fails, bind throws a
 * NullPointerException naming that ID, so a layout that lacks one of these views fails at binding
 * time rather than later.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class TeacherClassAdapterLayoutBinding implements ViewBinding {
  /**
   * Same object as itemview; getRoot returns it.
   */
  private final RelativeLayout rootView;

  public final ImageView bossImage;

  public final TextView classExpireTv;

  public final TextView className;

  public final TextView classStuNum;

  public final TextView desc;

  public final TextView expireDate;

  /**
   * The lookup expects an ImageView here, so the expire_text view must be one.
   */
  public final ImageView expireText;

  /**
   * Not looked up: bind fills it by casting the root, so it always equals rootView.
   */
  public final RelativeLayout itemview;

  public final ImageView moreImage;

  public final RelativeLayout rlStuCount;

  public final ImageView teacherIcon;

  private TeacherClassAdapterLayoutBinding(RelativeLayout rootView,
      ImageView bossImage, TextView classExpireTv, TextView className,
      TextView classStuNum, TextView desc, TextView expireDate,
      ImageView expireText, RelativeLayout itemview, ImageView moreImage,
      RelativeLayout rlStuCount, ImageView teacherIcon) {
    this.rootView = rootView;
    this.bossImage = bossImage;
    this.classExpireTv = classExpireTv;
    this.className = className;
    this.classStuNum = classStuNum;
    this.desc = desc;
    this.expireDate = expireDate;
    this.expireText = expireText;
    this.itemview = itemview;
    this.moreImage = moreImage;
    this.rlStuCount = rlStuCount;
    this.teacherIcon = teacherIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TeacherClassAdapterLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeacherClassAdapterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done by addView so that the returned
    // root is the item layout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.teacher_class_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeacherClassAdapterLayoutBinding bind(View rootView) {
    // Keeps the last ID tried; after a break it names the missing view, e.g. R.id.class_name when
    // boss_image and class_expire_tv were found.
    int id;
    missingId: {
      id = R.id.boss_image;
      ImageView bossImage = ViewBindings.findChildViewById(rootView, id);
      if (bossImage == null) {
        break missingId;
      }

      id = R.id.class_expire_tv;
      TextView classExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (classExpireTv == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_stu_num;
      TextView classStuNum = ViewBindings.findChildViewById(rootView, id);
      if (classStuNum == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expire_text;
      ImageView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged. A root that is not a
      // RelativeLayout fails here with ClassCastException, but only after the first seven children
      // were found.
      RelativeLayout itemview = (RelativeLayout) rootView;

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rl_stu_count;
      RelativeLayout rlStuCount = ViewBindings.findChildViewById(rootView, id);
      if (rlStuCount == null) {
        break missingId;
      }

      id = R.id.teacher_icon;
      ImageView teacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherIcon == null) {
        break missingId;
      }

      return new TeacherClassAdapterLayoutBinding((RelativeLayout) rootView, bossImage,
          classExpireTv, className, classStuNum, desc, expireDate, expireText, itemview, moreImage,
          rlStuCount, teacherIcon);
    }
    // getResourceName gives the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
