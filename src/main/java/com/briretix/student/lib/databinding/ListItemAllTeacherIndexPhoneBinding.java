/*
 * Binds a layout whose root is a FrameLayout holding one TextView, tv_index, exposed as tvIndex.
 * Both inflate overloads lead into bind, which looks up that child by id and either builds the
 * holder or throws with the name of the missing id.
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

public final class ListItemAllTeacherIndexPhoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvIndex;

    private ListItemAllTeacherIndexPhoneBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAllTeacherIndexPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAllTeacherIndexPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the item root itself, while a
        // non-null parent still supplies its layout params. Attaching is done by hand afterwards,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_all_teacher_index_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAllTeacherIndexPhoneBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        missingId: {
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a FrameLayout; any other view type
            // fails here with a ClassCastException.
            return new ListItemAllTeacherIndexPhoneBinding((FrameLayout) rootView, tvIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
