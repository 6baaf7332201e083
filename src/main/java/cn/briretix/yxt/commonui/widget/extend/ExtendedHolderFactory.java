/*
 * Builds an ExtendedHolder for a view type from the helper and the parent view group.
 */
package cn.briretix.yxt.commonui.widget.extend;

import android.view.ViewGroup;

/**
 * @desc ExtendedHolder 工厂
 *
 */
public interface ExtendedHolderFactory<T> extends ExtendedRecyclerViewBuilder.ViewFetcher {

    ExtendedHolder getHolder(ExtendedRecyclerViewHelper helper, ViewGroup parent, int viewType);
}
