/*
 * Wraps the item_history_search layout, whose root is itself a single TextView, so bind needs no
 * child lookup. bind checks the view for null, casts it, and stores the same object both as the
 * root and as tvHistoryContent; both inflate overloads end in bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class ItemHistorySearchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, since the layout has no children to look up.
     */
    @NonNull
    public final TextView tvHistoryContent;

    private ItemHistorySearchBinding(@NonNull TextView rootView, @NonNull TextView tvHistoryContent) {
        this.rootView = rootView;
        this.tvHistoryContent = tvHistoryContent;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistorySearchBinding bind(@NonNull View rootView) {
        // An explicit null check with "rootView" as the message, since no lookup here could fail
        // first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a TextView.
        TextView tvHistoryContent = (TextView) rootView;

        return new ItemHistorySearchBinding((TextView) rootView, tvHistoryContent);
    }
}
