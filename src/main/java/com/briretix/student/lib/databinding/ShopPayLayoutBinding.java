/*
 * Binds the shop_pay_layout resource, holding its RelativeLayout root and seven child views, one
 * of them a RecyclerView, as final fields. inflate creates the tree and passes it to bind, which
 * fetches the children by ID in field order. bind throws a NullPointerException naming the first
 * one not found; otherwise it builds an instance whose fields never change.
 */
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

public final class ShopPayLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView buyTextPop;

  public final ImageView closePop;

  /**
   * Typed as plain View, so any widget carrying the divider_top ID satisfies the lookup.
   */
  public final View dividerTop;

  public final TextView pricePop;

  public final RecyclerView rcPayMethod;

  public final RelativeLayout rlBuyPop;

  public final RelativeLayout rlClose;

  private ShopPayLayoutBinding(RelativeLayout rootView, TextView buyTextPop,
      ImageView closePop, View dividerTop, TextView pricePop,
      RecyclerView rcPayMethod, RelativeLayout rlBuyPop,
      RelativeLayout rlClose) {
    this.rootView = rootView;
    this.buyTextPop = buyTextPop;
    this.closePop = closePop;
    this.dividerTop = dividerTop;
    this.pricePop = pricePop;
    this.rcPayMethod = rcPayMethod;
    this.rlBuyPop = rlBuyPop;
    this.rlClose = rlClose;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShopPayLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopPayLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, not in the inflater call, so root stays the layout's top
    // view rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopPayLayoutBinding bind(View rootView) {
    // Records the ID being searched, e.g. R.id.rc_pay_method when the first four views were found
    // and the RecyclerView was not.
    int id;
    missingId: {
      id = R.id.buy_text_pop;
      TextView buyTextPop = ViewBindings.findChildViewById(rootView, id);
      if (buyTextPop == null) {
        break missingId;
      }

      id = R.id.close_pop;
      ImageView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.divider_top;
      // findChildViewById's generic return adapts to each local's declared type, so a view of the
      // wrong widget type surfaces as ClassCastException at the assignment, not as null.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.price_pop;
      TextView pricePop = ViewBindings.findChildViewById(rootView, id);
      if (pricePop == null) {
        break missingId;
      }

      id = R.id.rc_pay_method;
      RecyclerView rcPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcPayMethod == null) {
        break missingId;
      }

      id = R.id.rl_buy_pop;
      RelativeLayout rlBuyPop = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyPop == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      return new ShopPayLayoutBinding((RelativeLayout) rootView, buyTextPop, closePop, dividerTop,
          pricePop, rcPayMethod, rlBuyPop, rlClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
