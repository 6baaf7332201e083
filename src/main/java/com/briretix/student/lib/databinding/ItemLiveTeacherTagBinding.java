/*
 * Binds the item_live_teacher_tag layout, a FrameLayout root with one TextView child, tvTag. Both
 * inflate overloads inflate the layout and call bind, which finds tv_tag under the root or throws
 * a NullPointerException naming it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemLiveTeacherTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    private ItemLiveTeacherTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveTeacherTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTeacherTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching waits for the check below, which needs
        // a non-null parent when true.
        View root = inflater.inflate(R.layout.item_live_teacher_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveTeacherTagBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        // With a single lookup, tv_tag is the only id that can reach the throw below.
        missingId: {
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ItemLiveTeacherTagBinding((FrameLayout) rootView, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
