/*
 * Binds the item_layout_conflict_class layout: a LinearLayout root holding four TextViews. Either
 * inflate overload inflates the layout and passes it to bind. bind finds the four ids in order and
 * builds the binding, or throws a NullPointerException naming the first id it could not find. The
 * binding holds only these five references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemLayoutConflictClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClassName;

    @NonNull
    public final TextView tvClassTime;

    @NonNull
    public final TextView tvCourseLabel;

    @NonNull
    public final TextView tvCourseName;

    /**
     * Private, so bind is the only place the four TextViews are checked before being stored.
     */
    private ItemLayoutConflictClassBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvClassName, @NonNull TextView tvClassTime,
            @NonNull TextView tvCourseLabel, @NonNull TextView tvCourseName) {
        this.rootView = rootView;
        this.tvClassName = tvClassName;
        this.tvClassTime = tvClassTime;
        this.tvCourseLabel = tvCourseLabel;
        this.tvCourseName = tvCourseName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutConflictClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutConflictClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the root without adding it; addView below attaches it
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_layout_conflict_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree from any source, but the root must be a LinearLayout and must contain all
     * four ids.
     */
    @NonNull
    public static ItemLayoutConflictClassBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            // The order of lookups decides what is reported: with tvClassName and tvCourseName
            // both missing, the message names tvClassName.
            id = R.id.tvClassName;
            TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) {
                break missingId;
            }

            id = R.id.tvClassTime;
            TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
            if (tvClassTime == null) {
                break missingId;
            }

            id = R.id.tvCourseLabel;
            TextView tvCourseLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseLabel == null) {
                break missingId;
            }

            id = R.id.tvCourseName;
            TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemLayoutConflictClassBinding((LinearLayout) rootView, tvClassName,
                    tvClassTime, tvCourseLabel, tvCourseName);
        }
        // Reached only by a break, with id set to the failed lookup; the resource name makes the
        // message readable instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
