/*
 * Binds a teacher-group row: a LinearLayout root holding a CheckBox to select the group, an expand
 * icon and the group name text. inflate builds the tree and passes its root to bind, which checks
 * the three ids in order and either returns the holder or throws for the first one that is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ListItemTeacherGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvGroupName;

    private ListItemTeacherGroupBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbSelect, @NonNull ImageView ivExpand, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.ivExpand = ivExpand;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTeacherGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTeacherGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_teacher_group, parent, false);
        // Adding happens after inflation so the call above still returned the row and not the
        // parent; with attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTeacherGroupBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // cbSelect, ivExpand and tvGroupName are looked up in that order, and a null from any of
        // them exits the block with id naming it. If all three are found, the return below runs
        // and the error code after the block is never reached.
        missingId: {
            id = R.id.cbSelect;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout.
            return new ListItemTeacherGroupBinding((LinearLayout) rootView, cbSelect, ivExpand,
                    tvGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
