/*
 * Holds typed references to the four children of a selected-teacher row: a round avatar image, a
 * delete icon, an avatar text view and a name text view, all under a LinearLayout root. Either
 * inflate overload builds the view tree and hands it to bind, which resolves each id in a fixed
 * order and returns a holder only when all four exist. Callers then reach the views through the
 * public final fields without further lookups.
 */
package com.briretix.student.lib.databinding;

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

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ListItemSelectedTeacherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImage ivAvatar;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvTeacherName;

    private ListItemSelectedTeacherBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImage ivAvatar, @NonNull ImageView ivDelete, @NonNull TextView tvAvatar,
            @NonNull TextView tvTeacherName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivDelete = ivDelete;
        this.tvAvatar = tvAvatar;
        this.tvTeacherName = tvTeacherName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSelectedTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSelectedTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_selected_teacher, parent, false);
        // With attachToParent true, a null parent fails at addView; the one-argument inflate
        // always passes false, so it never reaches this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSelectedTeacherBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path, and because
        // id is reassigned before each lookup it still holds the id that was not found. For
        // example, if ivAvatar is found but ivDelete is not, the message names ivDelete's
        // resource, and tvAvatar and tvTeacherName are never looked up.
        missingId: {
            id = R.id.ivAvatar;
            CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tvTeacherName;
            TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherName == null) {
                break missingId;
            }

            return new ListItemSelectedTeacherBinding((LinearLayout) rootView, ivAvatar, ivDelete,
                    tvAvatar, tvTeacherName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
