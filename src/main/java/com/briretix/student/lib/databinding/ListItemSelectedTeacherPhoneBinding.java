/*
 * Binds a phone-sized selected-teacher row: a LinearLayout root with a round avatar, a service
 * icon and an avatar text view. The inflate overloads produce the tree and delegate to bind, which
 * finds the three children in order and fails fast on the first one that is absent.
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

public final class ListItemSelectedTeacherPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImage ivAvatar;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final TextView tvAvatar;

    private ListItemSelectedTeacherPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImage ivAvatar, @NonNull ImageView ivService, @NonNull TextView tvAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivService = ivService;
        this.tvAvatar = tvAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSelectedTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSelectedTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row's own LinearLayout, which bind
        // casts; attaching it to parent is left to the check below.
        View root = inflater.inflate(R.layout.list_item_selected_teacher_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSelectedTeacherPhoneBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // Lookups run ivAvatar, iv_service, tvAvatar. The first null breaks out with id still set
        // to that lookup, so at most one missing view is reported per call.
        missingId: {
            id = R.id.ivAvatar;
            CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_service;
            ImageView ivService = ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.tvAvatar;
            TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            return new ListItemSelectedTeacherPhoneBinding((LinearLayout) rootView, ivAvatar,
                    ivService, tvAvatar);
        }
        // getResourceName turns the numeric id into its full resource name so the exception text
        // is readable, for example naming iv_service when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
