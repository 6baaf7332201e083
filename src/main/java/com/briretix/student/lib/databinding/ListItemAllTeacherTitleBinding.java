/*
 * Binds a layout made of a single TextView, so the root and tvTitle are the same view object.
 * inflate goes through bind, which needs no id lookup and only casts the given view.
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

public final class ListItemAllTeacherTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private ListItemAllTeacherTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAllTeacherTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAllTeacherTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated TextView rather than the parent, so
        // bind receives the item itself.
        View root = inflater.inflate(R.layout.list_item_all_teacher_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAllTeacherTitleBinding bind(@NonNull View rootView) {
        // This check turns a null argument into a NullPointerException with the message "rootView"
        // before the casts below run; a root that is not a TextView fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvTitle = (TextView) rootView;

        return new ListItemAllTeacherTitleBinding((TextView) rootView, tvTitle);
    }
}
