package cn.briretix.yxt.commonui.widget.extend;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the expandable list. A click on getExtendedClickView() expands or collapses the node.
 */
public abstract class ExtendedHolder<T> extends RecyclerView.ViewHolder {

    protected final ExtendedRecyclerViewHelper helper;

    public ExtendedHolder(ExtendedRecyclerViewHelper helper, @NonNull View itemView) {
        super(itemView);
        this.helper = helper;
    }

    /** Shows cur; next is the row below it (null for the last row). */
    public abstract void setData(ExtendedNode<T> cur, ExtendedNode<T> next);

    /** The view whose click toggles the node, null when only code toggles it. */
    protected abstract View getExtendedClickView();
}
