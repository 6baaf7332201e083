/*
 * Binds the item_jiaoyanzu layout, a LinearLayout root with one ImageView, one nested LinearLayout
 * and one TextView. Both inflate overloads inflate the layout and call bind. bind looks up image,
 * llItem and tvName in that order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name.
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

public final class ItemJiaoyanzuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * A LinearLayout found under the root by id, distinct from rootView, which getRoot returns.
     */
    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvName;

    private ItemJiaoyanzuBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout llItem, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.image = image;
        this.llItem = llItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJiaoyanzuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJiaoyanzuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; parent only supplies layout params here, and a
        // true attachToParent then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_jiaoyanzu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJiaoyanzuBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only if image was found; if llItem is missing, the message names llItem even
            // when tvName is missing too.
            id = R.id.llItem;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or the cast throws ClassCastException.
            return new ItemJiaoyanzuBinding((LinearLayout) rootView, image, llItem, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
