/*
 * Binds a phone menu row under a RelativeLayout root: a cover image, a right-arrow image and a
 * title text. inflate builds the tree and hands it to bind, which requires all three children by
 * id and otherwise throws with the name of the first one missing.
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

import com.briretix.student.lib.R;

public final class ListItemTeacherMenuPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView imgRightArrow;

    @NonNull
    public final TextView tvTitle;

    private ListItemTeacherMenuPhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView coverImage, @NonNull ImageView imgRightArrow,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.imgRightArrow = imgRightArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTeacherMenuPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTeacherMenuPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the result is the RelativeLayout root;
        // attachToParent true then adds it to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.list_item_teacher_menu_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTeacherMenuPhoneBinding bind(@NonNull View rootView) {
        // id holds the view id last looked up, used in the error when that view is missing.
        int id;
        // cover_image, imgRightArrow and tv_title are resolved in that order. With a layout
        // missing only tv_title, the first two succeed, id is left as R.id.tv_title, and the break
        // leads to the exception below.
        missingId: {
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.imgRightArrow;
            ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast requires a RelativeLayout at the top of the inflated layout; any other
            // root type throws ClassCastException even after all lookups have succeeded.
            return new ListItemTeacherMenuPhoneBinding((RelativeLayout) rootView, coverImage,
                    imgRightArrow, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
