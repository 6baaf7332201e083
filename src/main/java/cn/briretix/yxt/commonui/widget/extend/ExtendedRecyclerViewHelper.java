package cn.briretix.yxt.commonui.widget.extend;

import java.util.List;

/**
 * Handle on an expandable list: feed it the tree, reach its adapter.
 */
public class ExtendedRecyclerViewHelper {

    ExtendedRecyclerAdapter extendedRecyclerAdapter;

    public ExtendedRecyclerAdapter getExtendedRecyclerAdapter() {
        return extendedRecyclerAdapter;
    }

    /** Sets the root nodes and recomputes the visible rows; callers then notify the adapter. */
    public void updateSrcData(List<? extends ExtendedNode> roots) {
        extendedRecyclerAdapter.setRoots(roots);
    }
}
