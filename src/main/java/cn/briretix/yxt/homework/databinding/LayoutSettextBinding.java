/*
 * Binds layout_settext, whose LinearLayout root holds an EditText and two TextViews. It reads the
 * same three child ids as LayoutReasonBinding. Both inflate overloads hand the new view to bind,
 * which returns only when every child was found and otherwise throws.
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

public final class LayoutSettextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText enterText;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    private LayoutSettextBinding(@NonNull LinearLayout rootView, @NonNull EditText enterText,
            @NonNull TextView tvCancel, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.enterText = enterText;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated unattached and without layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; it uses parent only for layout params, and addView below
        // does the attach, throwing NullPointerException if attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.layout_settext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettextBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        // Each id assignment comes before its lookup, so the value at a break is the missing view.
        // With enter_text absent, the later lookups never run and the message names enter_text.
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

            // The root must be a LinearLayout; a view of another type passes the child checks but
            // fails this cast with ClassCastException.
            return new LayoutSettextBinding((LinearLayout) rootView, enterText, tvCancel, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
