/*
 * Binds a phone teacher row under a RelativeLayout root with seven required children: a round
 * avatar, select and service icons, an assistant label, avatar and name texts, and a plain View.
 * Both inflate overloads hand the inflated root to bind, which looks the ids up in order and
 * returns the holder only when all seven are found. The fields are final and set once in the
 * private constructor, so a holder is fixed to the view tree it was bound from.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ListItemTeacherPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImage ivAvatar;

    /**
     * Unlike the CheckBox in ListItemTeacherBinding, selection here is an ImageView, so the widget
     * itself holds no checked state.
     */
    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final TextView labelAssistant;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvTeacherName;

    @NonNull
    public final View view;

    private ListItemTeacherPhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImage ivAvatar, @NonNull ImageView ivSelect,
            @NonNull ImageView ivService, @NonNull TextView labelAssistant,
            @NonNull TextView tvAvatar, @NonNull TextView tvTeacherName, @NonNull View view) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelect = ivSelect;
        this.ivService = ivService;
        this.labelAssistant = labelAssistant;
        this.tvAvatar = tvAvatar;
        this.tvTeacherName = tvTeacherName;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the item root rather than parent depends on attachToRoot being false here; the
        // manual addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_teacher_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTeacherPhoneBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // Lookups go ivAvatar, ivSelect, iv_service, label_assistant, tvAvatar, tvTeacherName,
        // view. The first null exits the block with id still set to that lookup. For example, a
        // missing label_assistant stops after three successes and leaves tvAvatar, tvTeacherName
        // and view unchecked.
        missingId: {
            id = R.id.ivAvatar;
            CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_service;
            ImageView ivService = ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.label_assistant;
            TextView labelAssistant = ViewBindings.findChildViewById(rootView, id);
            if (labelAssistant == null) {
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

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ListItemTeacherPhoneBinding((RelativeLayout) rootView, ivAvatar, ivSelect,
                    ivService, labelAssistant, tvAvatar, tvTeacherName, view);
        }
        // The numeric id is turned into its resource name so the message identifies the view, and
        // the exception propagates to whichever caller invoked bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
