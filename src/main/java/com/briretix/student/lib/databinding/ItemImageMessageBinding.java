/*
 * Binds the item_image_message layout, whose root is a RelativeLayout. It exposes three
 * ImageViews, two RelativeLayouts and a nested binding for an included sub-layout. bind looks up
 * each id under the root in turn, wrapping the include's view with
 * LayoutInteractionMessageItemLeftBinding.bind before going on, and builds the binding only once
 * all six are present. The inflate overloads inflate the layout and delegate to bind; a missing id
 * ends in a NullPointerException naming it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemImageMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A binding object for the included sub-layout rather than a view; its own fields reach the
     * views inside the include.
     */
    @NonNull
    public final LayoutInteractionMessageItemLeftBinding include;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final ImageView ivUploading;

    @NonNull
    public final RelativeLayout rlContentArea;

    @NonNull
    public final RelativeLayout rlLayer;

    private ItemImageMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutInteractionMessageItemLeftBinding include, @NonNull ImageView ivContent,
            @NonNull ImageView ivFail, @NonNull ImageView ivUploading,
            @NonNull RelativeLayout rlContentArea, @NonNull RelativeLayout rlLayer) {
        this.rootView = rootView;
        this.include = include;
        this.ivContent = ivContent;
        this.ivFail = ivFail;
        this.ivUploading = ivUploading;
        this.rlContentArea = rlContentArea;
        this.rlLayer = rlLayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but without attaching; attaching happens below
        // only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_image_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageMessageBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            id = R.id.include;
            // Looked up as a plain View, because only the nested binding needs its concrete type.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested bind runs before the image views are checked, so anything it rejects
            // surfaces from here ahead of this layout's own missing views.
            LayoutInteractionMessageItemLeftBinding binding_include = LayoutInteractionMessageItemLeftBinding.bind(include);

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_fail;
            ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.iv_uploading;
            ImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
            if (ivUploading == null) {
                break missingId;
            }

            id = R.id.rl_content_area;
            RelativeLayout rlContentArea = ViewBindings.findChildViewById(rootView, id);
            if (rlContentArea == null) {
                break missingId;
            }

            id = R.id.rl_layer;
            RelativeLayout rlLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlLayer == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException if the root is not a RelativeLayout.
            return new ItemImageMessageBinding((RelativeLayout) rootView, binding_include, ivContent,
                    ivFail, ivUploading, rlContentArea, rlLayer);
        }
        // For example, with include, iv_content and iv_fail found but iv_uploading absent, id
        // still holds R.id.iv_uploading and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
