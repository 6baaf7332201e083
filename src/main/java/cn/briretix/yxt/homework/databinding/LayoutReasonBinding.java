/*
 * Binds layout_reason, a LinearLayout root holding an EditText and two TextViews with ids
 * tv_cancel and tv_sure. Either inflate overload builds the view and passes it to bind. bind
 * checks all three children in order and stops at the first missing one, so a returned instance
 * always has every field set.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutReasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText enterText;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    private LayoutReasonBinding(@NonNull LinearLayout rootView, @NonNull EditText enterText,
            @NonNull TextView tvCancel, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.enterText = enterText;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Same object bind received; add it to a container yourself when inflate ran with
        // attachToParent false.
        return rootView;
    }

    @NonNull
    public static LayoutReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing false lets the inflater fit layout params to the container
        // without adding the view. The add is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReasonBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        // Lookups run enter_text, tv_cancel, tv_sure; if only tv_sure is absent, id ends as
        // R.id.tv_sure and that name goes into the exception.
        missingId: {
            id = R.id.enter_text;
            EditText enterText = ViewBindings.findChildViewById(rootView, id);
            if (enterText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            return new LayoutReasonBinding((LinearLayout) rootView, enterText, tvCancel, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
