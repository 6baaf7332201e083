/*
 * Binds layout_work_evaluate_item, a LinearLayout root with a TextView, a RelativeLayout and an
 * ImageView. Both inflate overloads create the view and route it through bind, which checks the
 * three children in order. The root is then exposed twice, as getRoot() and as the root field. A
 * missing child makes bind throw with that child's id name.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutWorkEvaluateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final RelativeLayout evaluateBg;

    @NonNull
    public final ImageView evaluateIcon;

    /**
     * Holds the root view itself, the same object getRoot() returns; bind sets it by casting
     * rather than by lookup.
     */
    @NonNull
    public final LinearLayout root;

    private LayoutWorkEvaluateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull RelativeLayout evaluateBg, @NonNull ImageView evaluateIcon,
            @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.content = content;
        this.evaluateBg = evaluateBg;
        this.evaluateIcon = evaluateIcon;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWorkEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWorkEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This local root is the inflated view, unrelated to the field of the same name. Inflation
        // never attaches, and addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_work_evaluate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWorkEvaluateItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; id keeps the one that turned out missing.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Checked after content; if content and evaluate_bg both exist but evaluate_icon does
            // not, id ends as R.id.evaluate_icon.
            id = R.id.evaluate_bg;
            RelativeLayout evaluateBg = ViewBindings.findChildViewById(rootView, id);
            if (evaluateBg == null) {
                break missingId;
            }

            id = R.id.evaluate_icon;
            ImageView evaluateIcon = ViewBindings.findChildViewById(rootView, id);
            if (evaluateIcon == null) {
                break missingId;
            }

            // Cast after all lookups, so a non-LinearLayout root fails with ClassCastException
            // only once the children were found.
            LinearLayout root = (LinearLayout) rootView;

            return new LayoutWorkEvaluateItemBinding((LinearLayout) rootView, content, evaluateBg,
                    evaluateIcon, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
