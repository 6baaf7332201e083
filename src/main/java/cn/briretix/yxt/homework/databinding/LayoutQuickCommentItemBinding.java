/*
 * Gives typed access to the views of layout_quick_comment_item: a LinearLayout root with a
 * TextView and an ImageView. Both inflate overloads end in bind, which looks up each child once
 * and throws if one is absent. After that, callers read the fields instead of searching the view
 * tree again.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutQuickCommentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView deleteButton;

    private LayoutQuickCommentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull ImageView deleteButton) {
        this.rootView = rootView;
        this.content = content;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view passed to bind; when inflate ran without attaching, the caller
        // must add this view to a container itself.
        return rootView;
    }

    @NonNull
    public static LayoutQuickCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuickCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false keeps the inflater from attaching; parent only supplies layout params, and
        // addView below does the attach, throwing NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.layout_quick_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuickCommentItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        // Example: if content is found but delete_button is not, the break leaves id at
        // R.id.delete_button, so the message below names that view.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast requires a LinearLayout root,
            // otherwise ClassCastException.
            return new LayoutQuickCommentItemBinding((LinearLayout) rootView, content, deleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
