/*
 * Binds the class question screen, a ConstraintLayout root holding search bar parts, a search
 * history panel, a question list, a state layout and several optional type and action views. bind
 * walks the children in field order. Eleven lookups are required and leave the block early, naming
 * the missing id. Seven are optional and are stored even when null. Callers must null-check dvQa,
 * llAskQa, llQaType, tvAllQa, tvCancel, tvQaed and tvUnqa, but can use the other fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appeaser.deckview.views.DeckView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentQuestionClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set once by the private constructor. The root is held separately in
   * rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchFunction;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  /**
   * May be null: bind stores whatever the dv_qa lookup returns without checking it.
   */
  @Nullable
  public final DeckView dvQa;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDel;

  @Nullable
  public final LinearLayout llAskQa;

  @Nullable
  public final LinearLayout llQaType;

  @NonNull
  public final PullToRefreshListView lvQa;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final StateLayout slError;

  @Nullable
  public final TextView tvAllQa;

  @Nullable
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  @Nullable
  public final TextView tvQaed;

  @Nullable
  public final TextView tvUnqa;

  /**
   * Arguments follow field order exactly. Several share a type, so swapping two of the same type
   * would still compile but wire the wrong views.
   */
  private FragmentQuestionClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSearchFunction,
      @NonNull ConstraintLayout clSearchHistory, @Nullable DeckView dvQa,
      @NonNull EditText etSearch, @NonNull ImageView ivHistoryClear, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchDel, @Nullable LinearLayout llAskQa,
      @Nullable LinearLayout llQaType, @NonNull PullToRefreshListView lvQa,
      @NonNull RecyclerView rvSearch, @NonNull StateLayout slError, @Nullable TextView tvAllQa,
      @Nullable TextView tvCancel, @NonNull TextView tvHistory, @Nullable TextView tvQaed,
      @Nullable TextView tvUnqa) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchFunction = clSearchFunction;
    this.clSearchHistory = clSearchHistory;
    this.dvQa = dvQa;
    this.etSearch = etSearch;
    this.ivHistoryClear = ivHistoryClear;
    this.ivSearch = ivSearch;
    this.ivSearchDel = ivSearchDel;
    this.llAskQa = llAskQa;
    this.llQaType = llQaType;
    this.lvQa = lvQa;
    this.rvSearch = rvSearch;
    this.slError = slError;
    this.tvAllQa = tvAllQa;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
    this.tvQaed = tvQaed;
    this.tvUnqa = tvUnqa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params. Manual attachment follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set just before each required lookup, so on an early exit it still holds the id that
      // failed.
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_function;
      ConstraintLayout clSearchFunction = ViewBindings.findChildViewById(rootView, id);
      if (clSearchFunction == null) {
        break missingId;
      }

      id = R.id.cl_search_history;
      ConstraintLayout clSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistory == null) {
        break missingId;
      }

      // This optional lookup leaves id unchanged. That is harmless, because the next required
      // lookup reassigns id before any exit can happen.
      DeckView dvQa = ViewBindings.findChildViewById(rootView, R.id.dv_qa);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      ImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      // Both LinearLayout lookups here are optional and unchecked, and may be stored as null.
      LinearLayout llAskQa = ViewBindings.findChildViewById(rootView, R.id.ll_ask_qa);

      LinearLayout llQaType = ViewBindings.findChildViewById(rootView, R.id.ll_qa_type);

      id = R.id.lv_qa;
      PullToRefreshListView lvQa = ViewBindings.findChildViewById(rootView, id);
      if (lvQa == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      // tv_all_qa and tv_cancel are optional. tv_history, looked up next, is required.
      TextView tvAllQa = ViewBindings.findChildViewById(rootView, R.id.tv_all_qa);

      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The last two lookups are optional, so no exit can follow the tv_history check.
      TextView tvQaed = ViewBindings.findChildViewById(rootView, R.id.tv_qaed);

      TextView tvUnqa = ViewBindings.findChildViewById(rootView, R.id.tv_unqa);

      // Reaching here means all eleven required views were found. The root cast requires a
      // ConstraintLayout.
      return new FragmentQuestionClassBinding((ConstraintLayout) rootView, clSearch,
          clSearchFunction, clSearchHistory, dvQa, etSearch, ivHistoryClear, ivSearch, ivSearchDel,
          llAskQa, llQaType, lvQa, rvSearch, slError, tvAllQa, tvCancel, tvHistory, tvQaed, tvUnqa);
    }
    // Only required views can reach this path, so the name is always one of the eleven checked
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
