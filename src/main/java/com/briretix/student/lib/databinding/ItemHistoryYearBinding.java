/*
 * Binds the item_history_year layout, whose root is a lone TextView. bind null-checks and casts
 * the given view and keeps that one object as both the root and the text field; each inflate
 * overload inflates the layout and then calls bind.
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

public final class ItemHistoryYearBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the root view itself, not to a child.
     */
    @NonNull
    public final TextView text;

    private ItemHistoryYearBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryYearBinding bind(@NonNull View rootView) {
        // Rejects null up front with the message "rootView"; there is no child lookup here that
        // could report a missing id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a TextView fails this cast with ClassCastException.
        TextView text = (TextView) rootView;

        return new ItemHistoryYearBinding((TextView) rootView, text);
    }
}
