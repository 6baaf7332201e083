// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): the adapter that makes title and content rows.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private final List<Runnable> mObservers = new ArrayList<>();
    private List<T> mDatas;
    OnItemContentClickListener<T> mContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the entries; the layout sorts and groups them by their index field. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Told of a tap on a content row: its entity, its index in the data and its row position. */
    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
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
