// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): rows shown above the indexed list, under their own index.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }

    final String mIndex;
    final String mIndexTitle;
    final List<T> mDatas;
    OnItemHeaderClickListener<T> mListener;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mListener = listener;
    }
}
