/*
 * Gives typed access to layout_uploadvideo: a RelativeLayout root with the ImageView image_upload
 * and two TextViews. The inflate overloads produce the view and pass it to bind. bind finds
 * image_upload, tv and tv_tips in that order and throws as soon as one is missing, so a returned
 * binding never holds null.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

public final class LayoutUploadvideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageUpload;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvTips;

    private LayoutUploadvideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageUpload,
            @NonNull TextView tv, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.imageUpload = imageUpload;
        this.tv = tv;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // For an instance built by inflate, this root has a parent only when attachToParent was
        // true.
        return rootView;
    }

    @NonNull
    public static LayoutUploadvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUploadvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent just lets it fit layout params. addView below
        // performs the attach and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_uploadvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUploadvideoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        missingId: {
            id = R.id.image_upload;
            ImageView imageUpload = ViewBindings.findChildViewById(rootView, id);
            if (imageUpload == null) {
                break missingId;
            }

            // Only reached once image_upload was found; if tv is absent, id is R.id.tv when the
            // block is left.
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException
            // even though all three children were found.
            return new LayoutUploadvideoBinding((RelativeLayout) rootView, imageUpload, tv, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
