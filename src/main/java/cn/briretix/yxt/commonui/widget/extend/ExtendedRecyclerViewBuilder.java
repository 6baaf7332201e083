/*
 * Builds an expandable tree list on a RecyclerView in steps: build wraps the view, init stores the
 * roots and the holder factory, setEnableExtended stores the expand flag, and complete wires it
 * all up. The helper is created with the builder and returned by complete, and complete is what
 * gives it its adapter, so updateSrcData can only be used after complete has run.
 */
package cn.briretix.yxt.commonui.widget.extend;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Sets up a RecyclerView as an expandable tree list:
 * build(recyclerView).init(roots, fetcher).setEnableExtended(true).complete().
 */
public class ExtendedRecyclerViewBuilder {

    /** Creates the row holder for a view type. */
    public interface ViewFetcher {
        ExtendedHolder getHolder(ExtendedRecyclerViewHelper helper, ViewGroup parent, int viewType);
    }

    private final RecyclerView recyclerView;
    private final ExtendedRecyclerViewHelper helper = new ExtendedRecyclerViewHelper();
    private List<? extends ExtendedNode> roots;
    private ViewFetcher fetcher;
    private boolean enableExtended;

    private ExtendedRecyclerViewBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ExtendedRecyclerViewBuilder build(RecyclerView recyclerView) {
        return new ExtendedRecyclerViewBuilder(recyclerView);
    }

    public ExtendedRecyclerViewBuilder init(List<? extends ExtendedNode> roots, ViewFetcher fetcher) {
        this.roots = roots;
        this.fetcher = fetcher;
        return this;
    }

    /** Whether clicks on a row's extended view expand and collapse it (else every node shows). */
    public ExtendedRecyclerViewBuilder setEnableExtended(boolean enable) {
        this.enableExtended = enable;
        return this;
    }

    public ExtendedRecyclerViewHelper complete() {
        ExtendedRecyclerAdapter adapter = new ExtendedRecyclerAdapter(helper, fetcher);
        adapter.enableExtended = enableExtended;
        // Linking the adapter here is what lets the returned helper's updateSrcData reach it.
        helper.extendedRecyclerAdapter = adapter;
        adapter.setRoots(roots);
        // A layout manager the caller already set is kept; only a missing one is replaced by a
        // vertical LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        return helper;
    }
}
