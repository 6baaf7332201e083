package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class MsgFragmentChooseClassBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView chooseTitle;

  /**
   * No adapter or layout manager is set here; the binding only hands back the view as found.
   */
  public final RecyclerView classRecycler;

  public final RelativeLayout classTitle;

  public final ImageView finish;

  public final TextView sure;

  private MsgFragmentChooseClassBinding(RelativeLayout rootView, TextView chooseTitle,
      RecyclerView classRecycler, RelativeLayout classTitle, ImageView finish, TextView sure) {
    this.rootView = rootView;
    this.chooseTitle = chooseTitle;
    this.classRecycler = classRecycler;
    this.classTitle = classTitle;
    this.finish = finish;
    this.sure = sure;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MsgFragmentChooseClassBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params while the layout's own root
   * is returned. When attachToParent is true, parent must be non-null for the addView call.
   */
  public static MsgFragmentChooseClassBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_fragment_choose_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MsgFragmentChooseClassBinding bind(View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.choose_title;
      TextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.class_recycler;
      RecyclerView classRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRecycler == null) {
        break missingId;
      }

      id = R.id.class_title;
      RelativeLayout classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      // If finish and sure are both absent, the error names finish, because lookups run in
      // declaration order.
      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new MsgFragmentChooseClassBinding((RelativeLayout) rootView, chooseTitle,
          classRecycler, classTitle, finish, sure);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
