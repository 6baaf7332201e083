/*
 * Binds a phone-sized teacher-group row under a LinearLayout root with six required children:
 * expand, group and select icons, a class-name LinearLayout, the group name text and a plain View
 * named view. Both inflate overloads pass the inflated root to bind, which resolves the six ids in
 * order and returns a holder only when none is absent. The holder exposes them as public final
 * fields, so callers can reach them without repeated lookups.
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

import com.briretix.student.lib.R;

public final class ListItemTeacherGroupPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final ImageView ivSelectPhone;

    @NonNull
    public final LinearLayout llClassName;

    @NonNull
    public final TextView tvGroupName;

    /**
     * This field is typed only as View, so callers get no widget-specific methods on it without a
     * cast.
     */
    @NonNull
    public final View view;

    private ListItemTeacherGroupPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivExpand, @NonNull ImageView ivGroup,
            @NonNull ImageView ivSelectPhone, @NonNull LinearLayout llClassName,
            @NonNull TextView tvGroupName, @NonNull View view) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.ivGroup = ivGroup;
        this.ivSelectPhone = ivSelectPhone;
        this.llClassName = llClassName;
        this.tvGroupName = tvGroupName;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTeacherGroupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTeacherGroupPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This returns the row itself because attachToRoot is false; parent, when given, only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.list_item_teacher_group_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTeacherGroupPhoneBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // The order is ivExpand, iv_group, ivSelectPhone, ll_class_name, tvGroupName, view. Each
        // assignment to id comes before its lookup, so a break leaves id naming the failed one.
        // For example, a layout without ll_class_name throws with that name after three successful
        // lookups, and tvGroupName and view are not checked.
        missingId: {
            id = R.id.ivExpand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_group;
            ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.ivSelectPhone;
            ImageView ivSelectPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPhone == null) {
                break missingId;
            }

            id = R.id.ll_class_name;
            LinearLayout llClassName = ViewBindings.findChildViewById(rootView, id);
            if (llClassName == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.view;
            // Any view type satisfies this lookup, so only absence, not the widget class, can make
            // this step fail.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ListItemTeacherGroupPhoneBinding((LinearLayout) rootView, ivExpand, ivGroup,
                    ivSelectPhone, llClassName, tvGroupName, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
