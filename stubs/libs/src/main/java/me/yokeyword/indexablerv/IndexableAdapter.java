// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): the adapter that makes title and content rows.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    private final List<Runnable> mObservers = new ArrayList<>();
    private List<T> mDatas;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the entries; the layout sorts and groups them by their index field. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(mObservers)) {
            observer.run();
        }
    }

    List<T> getItems() {
        return mDatas;
    }

    void registerObserver(Runnable observer) {
        mObservers.add(observer);
    }

    void unregisterObserver(Runnable observer) {
        mObservers.remove(observer);
    }
}
