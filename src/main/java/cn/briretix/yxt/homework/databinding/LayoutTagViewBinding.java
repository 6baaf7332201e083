/*
 * Gives typed access to layout_tag_view, a RelativeLayout root with an ImageView, two nested
 * RelativeLayouts and a CustomFontTextView. The inflate overloads build the view and feed it to
 * bind. bind resolves four children by id, takes the root itself as the parent field, and hands
 * all of them to the private constructor. A missing child stops bind with an exception naming that
 * id.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CustomFontTextView;
import cn.briretix.yxt.homework.R;

public final class LayoutTagViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView inquire;

    /**
     * Always the same object as getRoot(), since bind assigns the root view here rather than
     * searching for it.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final RelativeLayout rlSquare;

    @NonNull
    public final RelativeLayout tagBox;

    @NonNull
    public final CustomFontTextView tvTagView;

    private LayoutTagViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView inquire,
            @NonNull RelativeLayout parent, @NonNull RelativeLayout rlSquare,
            @NonNull RelativeLayout tagBox, @NonNull CustomFontTextView tvTagView) {
        this.rootView = rootView;
        this.inquire = inquire;
        this.parent = parent;
        this.rlSquare = rlSquare;
        this.tagBox = tagBox;
        this.tvTagView = tvTagView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is the container argument, not the field of the same name. It only shapes
        // layout params, and addView below does any attaching, so attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTagViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        missingId: {
            id = R.id.inquire;
            ImageView inquire = ViewBindings.findChildViewById(rootView, id);
            if (inquire == null) {
                break missingId;
            }

            // The root needs no lookup, so this step cannot fail and id is left unchanged. The
            // cast requires a RelativeLayout root or throws ClassCastException.
            RelativeLayout parent = (RelativeLayout) rootView;

            id = R.id.rl_square;
            RelativeLayout rlSquare = ViewBindings.findChildViewById(rootView, id);
            if (rlSquare == null) {
                break missingId;
            }

            id = R.id.tag_box;
            RelativeLayout tagBox = ViewBindings.findChildViewById(rootView, id);
            if (tagBox == null) {
                break missingId;
            }

            id = R.id.tv_tagView;
            // The result is assigned to CustomFontTextView, so the view with id tv_tagView must be
            // that class or a subclass, or the assignment throws ClassCastException.
            CustomFontTextView tvTagView = ViewBindings.findChildViewById(rootView, id);
            if (tvTagView == null) {
                break missingId;
            }

            return new LayoutTagViewBinding((RelativeLayout) rootView, inquire, parent, rlSquare,
                    tagBox, tvTagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
