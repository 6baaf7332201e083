/*
 * Binds the fragment_teacher_pick layout, whose ConstraintLayout root must contain sixteen views:
 * container layouts, an ExpandableListView, an EditText, two ImageViews, two RecyclerViews, a
 * StateLayout and five TextViews. inflate builds the tree and calls bind. bind resolves each id in
 * turn and stops at the first that is absent, throwing with its resource name, so every public
 * field of a returned binding holds a view. The root stays private behind getRoot; the sixteen
 * children are public final fields.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.state.StateLayout;

public final class FragmentTeacherPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ExpandableListView elvTeacherGroup;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final ImageView ivClearKeyword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final RecyclerView rvSelectedTeacherList;

  @NonNull
  public final RecyclerView rvTeacherList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTeacherGroup;

  /**
   * Arguments are positional, and several share a type: three LinearLayouts, two ImageViews, two
   * RecyclerViews and five TextViews. A reordered argument list here or in bind would still
   * compile but put views in the wrong fields.
   */
  private FragmentTeacherPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ExpandableListView elvTeacherGroup,
      @NonNull EditText etSearchKey, @NonNull ImageView ivClearKeyword, @NonNull ImageView ivClose,
      @NonNull LinearLayout leftLayout, @NonNull FrameLayout rightLayout,
      @NonNull RecyclerView rvSelectedTeacherList, @NonNull RecyclerView rvTeacherList,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout topLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectedCount, @NonNull TextView tvTeacher,
      @NonNull TextView tvTeacherGroup) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.elvTeacherGroup = elvTeacherGroup;
    this.etSearchKey = etSearchKey;
    this.ivClearKeyword = ivClearKeyword;
    this.ivClose = ivClose;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rvSelectedTeacherList = rvSelectedTeacherList;
    this.rvTeacherList = rvTeacherList;
    this.stateLayout = stateLayout;
    this.topLayout = topLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTeacher = tvTeacher;
    this.tvTeacherGroup = tvTeacherGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the manual addView below is the only attach path; with
    // parent given, the root still receives layout params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_teacher_pick, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherPickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the alphabetical order of the id names, from bottomLayout to tvTeacherGroup.
    // If the first twelve succeed and tvConfirm is absent, id is R.id.tvConfirm at the break, the
    // last three are never searched, and only tvConfirm is reported.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.elvTeacherGroup;
      ExpandableListView elvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (elvTeacherGroup == null) {
        break missingId;
      }

      id = R.id.etSearchKey;
      EditText etSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.ivClearKeyword;
      ImageView ivClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearKeyword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rvSelectedTeacherList;
      RecyclerView rvSelectedTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTeacherList == null) {
        break missingId;
      }

      id = R.id.rvTeacherList;
      RecyclerView rvTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // The result is assigned to a StateLayout variable, so a view with this id but of another
      // class throws ClassCastException rather than reaching the null check.
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTeacherGroup;
      TextView tvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherGroup == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentTeacherPickBinding((ConstraintLayout) rootView, bottomLayout,
          elvTeacherGroup, etSearchKey, ivClearKeyword, ivClose, leftLayout, rightLayout,
          rvSelectedTeacherList, rvTeacherList, stateLayout, topLayout, tvCancel, tvConfirm,
          tvSelectedCount, tvTeacher, tvTeacherGroup);
    }
    // The failed step left its id in id, so the message names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
