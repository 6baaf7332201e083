/*
 * Binds the newer picture chooser screen: inflate builds activity_picture_choose_new, and bind
 * looks up btnCompleted, btnPreview, the album list area, the bottom area, the two RecyclerViews
 * and the included title bar. The title bar is found as a plain View and passed to
 * PlTitleBarLayoutNewBinding.bind, so it is exposed as its own binding. Lookups go in a fixed
 * order, and the first missing id ends the call with a NullPointerException, so a returned binding
 * holds only non-null views.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class ActivityPictureChooseNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCompleted;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final LinearLayout llAlbumListArea;

  @NonNull
  public final RelativeLayout rlBottomArea;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final RecyclerView rvGridList;

  /**
   * Holds a nested binding built from the title_bar view rather than the view itself.
   */
  @NonNull
  public final PlTitleBarLayoutNewBinding titleBar;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityPictureChooseNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCompleted, @NonNull Button btnPreview,
      @NonNull LinearLayout llAlbumListArea, @NonNull RelativeLayout rlBottomArea,
      @NonNull RecyclerView rvAlbumList, @NonNull RecyclerView rvGridList,
      @NonNull PlTitleBarLayoutNewBinding titleBar) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.btnPreview = btnPreview;
    this.llAlbumListArea = llAlbumListArea;
    this.rlBottomArea = rlBottomArea;
    this.rvAlbumList = rvAlbumList;
    this.rvGridList = rvGridList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureChooseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureChooseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToParent false so that it returns the layout root for bind; the parent
    // only sets layout params, and the later addView needs it non-null.
    View root = inflater.inflate(R.layout.activity_picture_choose_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureChooseNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_completed;
      // btnCompleted is typed TextView; findChildViewById is generic, so a view of another class
      // fails here with ClassCastException.
      TextView btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.ll_album_list_area;
      LinearLayout llAlbumListArea = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumListArea == null) {
        break missingId;
      }

      id = R.id.rl_bottom_area;
      RelativeLayout rlBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomArea == null) {
        break missingId;
      }

      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.rv_grid_list;
      RecyclerView rvGridList = ViewBindings.findChildViewById(rootView, id);
      if (rvGridList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because its typed fields come from the nested binding's own bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view.
      PlTitleBarLayoutNewBinding binding_titleBar = PlTitleBarLayoutNewBinding.bind(titleBar);

      return new ActivityPictureChooseNewBinding((RelativeLayout) rootView, btnCompleted, btnPreview,
          llAlbumListArea, rlBottomArea, rvAlbumList, rvGridList, binding_titleBar);
    }
    // Reached only through a break; id still holds the last id tried, which is the missing one,
    // for example rv_grid_list when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
