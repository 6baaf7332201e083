/*
 * Flattens a tree of nodes into the rows a RecyclerView shows. setRoots stores the roots and
 * refreshVisible walks them depth-first into visible. Rows are created through the fetcher and
 * bound with the node and the next visible node. When enableExtended is set, a click on a holder's
 * toggle view flips the node, rebuilds the list and rebinds all rows; when it is not set, every
 * son is always shown.
 */
package cn.briretix.yxt.commonui.widget.extend;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the visible nodes of the tree: the roots and the sons of every expanded node.
 */
public class ExtendedRecyclerAdapter extends RecyclerView.Adapter<ExtendedHolder> {

    private final ExtendedRecyclerViewHelper helper;
    private final ExtendedRecyclerViewBuilder.ViewFetcher fetcher;
    private final List<ExtendedNode> visible = new ArrayList<>();
    private List<? extends ExtendedNode> roots = new ArrayList<>();
    /**
     * This flag is only read when the list is rebuilt or rows are bound, so set it before setRoots
     * or call refreshVisible after changing it.
     */
    boolean enableExtended;

    ExtendedRecyclerAdapter(ExtendedRecyclerViewHelper helper, ExtendedRecyclerViewBuilder.ViewFetcher fetcher) {
        this.helper = helper;
        this.fetcher = fetcher;
    }

    void setRoots(List<? extends ExtendedNode> roots) {
        // The caller's list is kept by reference, not copied; after changing it, call
        // refreshVisible and notify the adapter.
        this.roots = roots == null ? new ArrayList<ExtendedNode>() : roots;
        // setRoots does not notify the RecyclerView itself.
        refreshVisible();
    }

    /** Rebuilds the visible rows from the tree. */
    void refreshVisible() {
        visible.clear();
        for (ExtendedNode node : roots) {
            addVisible(node);
        }
    }

    private void addVisible(ExtendedNode<?> node) {
        visible.add(node);
        // Pre-order walk: if A is expanded with sons B and C, and B is collapsed with son D, the
        // rows are A, B, C.
        if ((node.isExtended || !enableExtended) && node.sons != null) {
            for (ExtendedNode<?> son : node.sons) {
                addVisible(son);
            }
        }
    }

    /** Row of the node among the visible rows, or null when it is not shown. */
    public Integer getNodePositionFromList(ExtendedNode node) {
        // This is a linear scan; ExtendedNode does not override equals, so matching is by
        // identity.
        int position = visible.indexOf(node);
        return position < 0 ? null : position;
    }

    @Override
    public int getItemViewType(int position) {
        return visible.get(position).viewType;
    }

    @NonNull
    @Override
    public ExtendedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return fetcher.getHolder(helper, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final ExtendedHolder holder, int position) {
        final ExtendedNode node = visible.get(position);
        // next is the following row in display order, which may be a son, a sibling or a node at a
        // shallower depth.
        ExtendedNode next = position + 1 < visible.size() ? visible.get(position + 1) : null;
        holder.setData(node, next);
        View clickView = holder.getExtendedClickView();
        if (clickView != null && enableExtended) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling rebuilds the whole visible list and rebinds every row, so no
                    // per-row insert or remove animations run.
                    node.isExtended = !node.isExtended;
                    refreshVisible();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }
}
