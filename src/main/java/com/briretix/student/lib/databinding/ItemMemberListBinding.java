/*
 * Binds the item_member_list layout, whose root is a ConstraintLayout, exposing a CircleImage,
 * three ImageViews and two TextViews as final fields. Each inflate overload inflates the layout
 * and passes it to bind. bind looks up the six ids in order and either returns a new binding or
 * throws a NullPointerException naming the first id it could not find. The binding holds only the
 * view references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemMemberListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImage ivAvatar;

    @NonNull
    public final ImageView ivDeviceType;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivProhibition;

    @NonNull
    public final TextView tvName;

    /**
     * Named tvOffineTime after the id tv_offine_time, by which bind looks it up.
     */
    @NonNull
    public final TextView tvOffineTime;

    private ItemMemberListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImage ivAvatar, @NonNull ImageView ivDeviceType,
            @NonNull ImageView ivMore, @NonNull ImageView ivProhibition, @NonNull TextView tvName,
            @NonNull TextView tvOffineTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivDeviceType = ivDeviceType;
        this.ivMore = ivMore;
        this.ivProhibition = ivProhibition;
        this.tvName = tvName;
        this.tvOffineTime = tvOffineTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent only for layout params; the root is added to parent below when
        // attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberListBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // The result is cast to CircleImage on assignment, so a view of another class under
            // iv_avatar throws ClassCastException rather than taking the missing-id path.
            CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_device_type;
            ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceType == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_prohibition;
            ImageView ivProhibition = ViewBindings.findChildViewById(rootView, id);
            if (ivProhibition == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_offine_time;
            TextView tvOffineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOffineTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemMemberListBinding((ConstraintLayout) rootView, ivAvatar, ivDeviceType,
                    ivMore, ivProhibition, tvName, tvOffineTime);
        }
        // For example, if tv_name is present but tv_offine_time is not, id holds
        // R.id.tv_offine_time here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
