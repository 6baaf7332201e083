/*
 * Binds a selectable teacher row: a LinearLayout root with a round avatar, a CheckBox for
 * selection, an assistant label, an avatar text view and a name text view. Both inflate paths end
 * in bind, which resolves these five children in declaration order and builds the holder only when
 * every one is present. The holder keeps no state beyond these final references, so each instance
 * stays tied to the single view tree it was bound to.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

/**
 * Instances come only from bind through the private constructor, so each holds views from exactly
 * one inflated tree.
 */
public final class ListItemTeacherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImage ivAvatar;

    @NonNull
    public final CheckBox ivSelect;

    @NonNull
    public final TextView labelAssistant;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvTeacherName;

    private ListItemTeacherBinding(@NonNull LinearLayout rootView, @NonNull CircleImage ivAvatar,
            @NonNull CheckBox ivSelect, @NonNull TextView labelAssistant,
            @NonNull TextView tvAvatar, @NonNull TextView tvTeacherName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelect = ivSelect;
        this.labelAssistant = labelAssistant;
        this.tvAvatar = tvAvatar;
        this.tvTeacherName = tvTeacherName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no LayoutParams to apply the root's layout_ attributes
        // to, so sizes set on the root in XML may not take effect until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_teacher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTeacherBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // Five lookups run in order: ivAvatar, ivSelect, label_assistant, tvAvatar, tvTeacherName.
        // If the layout lacks label_assistant, the third check breaks out with id equal to
        // R.id.label_assistant and the last two lookups are skipped.
        missingId: {
            id = R.id.ivAvatar;
            CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            CheckBox ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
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

            return new ListItemTeacherBinding((LinearLayout) rootView, ivAvatar, ivSelect,
                    labelAssistant, tvAvatar, tvTeacherName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
