/*
 * Binds the views of the dialog_share_to_student layout to typed public fields, among them a
 * ViewPager2, a RecyclerView and an EditText. Callers either inflate the layout with one of the
 * inflate methods or pass an existing view to bind. Either way, bind checks all thirteen looked-up
 * children before it creates the object, so a partly filled binding is never returned. Nothing
 * here sets adapters, listeners or text on the views; the class only holds references to them.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.briretix.yxt.base.R;

@SuppressWarnings("all")
public final class DialogShareToStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView optionsLeft;

  @NonNull
  public final ViewPager2 optionsList;

  @NonNull
  public final TextView optionsRight;

  /**
   * The same object as rootView, filled by a cast in bind rather than by an id lookup, so both it
   * and getRoot return the layout's outer LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final LinearLayout selectedListRoot;

  @NonNull
  public final TextView selectedNumber;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  /**
   * Private, and called only from bind once every lookup is non-null. Each argument is stored
   * unchanged in the field of the same name.
   */
  private DialogShareToStudentBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull ImageView clear, @NonNull ImageView close, @NonNull TextView optionsLeft,
      @NonNull ViewPager2 optionsList, @NonNull TextView optionsRight, @NonNull LinearLayout root,
      @NonNull EditText searchInput, @NonNull LinearLayout searchRoot,
      @NonNull RecyclerView selectedList, @NonNull LinearLayout selectedListRoot,
      @NonNull TextView selectedNumber, @NonNull Button sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.close = close;
    this.optionsLeft = optionsLeft;
    this.optionsList = optionsList;
    this.optionsRight = optionsRight;
    this.root = root;
    this.searchInput = searchInput;
    this.searchRoot = searchRoot;
    this.selectedList = selectedList;
    this.selectedListRoot = selectedListRoot;
    this.selectedNumber = selectedNumber;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareToStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets the root take layout params from
    // parent. The attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_share_to_student, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is not found, and ClassCastException when
   * rootView is not a LinearLayout or a child has a different type than its field.
   */
  @NonNull
  public static DialogShareToStudentBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.options_left;
      TextView optionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (optionsLeft == null) {
        break missingId;
      }

      id = R.id.options_list;
      ViewPager2 optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.options_right;
      TextView optionsRight = ViewBindings.findChildViewById(rootView, id);
      if (optionsRight == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a non-LinearLayout root surfaces as
      // ClassCastException only after the first six lookups have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.selected_list_root;
      LinearLayout selectedListRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedListRoot == null) {
        break missingId;
      }

      id = R.id.selected_number;
      TextView selectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumber == null) {
        break missingId;
      }

      // The sure and title ids are shared by name with other layouts in this module. The lookup is
      // made under this rootView, so only a view inside this layout can match.
      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogShareToStudentBinding((LinearLayout) rootView, cancel, clear, close,
          optionsLeft, optionsList, optionsRight, root, searchInput, searchRoot, selectedList,
          selectedListRoot, selectedNumber, sure, title);
    }
    // id holds the first id whose lookup failed, in the order above. For example, if only
    // selected_number is absent, the eleven lookups before it succeed and the message names
    // selected_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
