/*
 * Wraps layout_upload_material_popupwindow, a LinearLayout root containing a BubbleLayout and the
 * TextView tv_remove. Both inflate overloads pass the fresh view to bind. bind looks up the two
 * children in order and either returns a binding with both fields set or throws naming the first
 * absent id.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

import com.daasuu.bl.BubbleLayout;

public final class LayoutUploadMaterialPopupwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup result for id bubbleLayout is assigned to the imported BubbleLayout type, so that
     * view must be of this class or the assignment fails.
     */
    @NonNull
    public final BubbleLayout bubbleLayout;

    @NonNull
    public final TextView tvRemove;

    private LayoutUploadMaterialPopupwindowBinding(@NonNull LinearLayout rootView,
            @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUploadMaterialPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and no attach, so the root is a standalone view with no
        // parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUploadMaterialPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params; addView below does the attach and throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_upload_material_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUploadMaterialPopupwindowBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        // If bubbleLayout is missing, the tv_remove lookup is skipped and id still holds
        // R.id.bubbleLayout for the message.
        missingId: {
            id = R.id.bubbleLayout;
            BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            return new LayoutUploadMaterialPopupwindowBinding((LinearLayout) rootView, bubbleLayout,
                    tvRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
