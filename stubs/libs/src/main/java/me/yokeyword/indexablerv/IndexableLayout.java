// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): a RecyclerView grouped by index letter, with a letter bar to jump.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", PinyinUtil.INDEX_SIGN);

    /** One row of the list: a title, a content entry, or a header entry. */
    private static final class Item {
        final int type;
        final String index;
        final String title;
        final Object data;
        final IndexableHeaderAdapter<?> header;
        final int originalPosition;

        Item(int type, String index, String title, Object data, IndexableHeaderAdapter<?> header, int originalPosition) {
            this.type = type;
            this.index = index;
            this.title = title;
            this.data = data;
            this.header = header;
            this.originalPosition = originalPosition;
        }
    }

    private final RecyclerView mRecycler;
    private final IndexBar mIndexBar;
    private final RealAdapter mRealAdapter = new RealAdapter();
    private final List<IndexableHeaderAdapter<?>> mHeaders = new ArrayList<>();
    private final List<Item> mItems = new ArrayList<>();
    private final Runnable mObserver = this::rebuild;
    private IndexableAdapter<?> mAdapter;
    private boolean mShowAllLetter = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mRealAdapter);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        int barWidth = (int) (24 * getResources().getDisplayMetrics().density);
        addView(mIndexBar, new LayoutParams(barWidth, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerObserver(mObserver);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaders.add(adapter);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaders.remove(adapter);
        rebuild();
    }

    /** true: the bar lists A-Z and #; false: only the letters that have rows. */
    public void showAllLetter(boolean show) {
        mShowAllLetter = show;
        rebuild();
    }

    /**
     * Rows scroll with no pinned group title, unlike the library, which keeps the current group's
     * title stuck at the top of the list.
     */
    private void rebuild() {
        mItems.clear();
        List<String> letters = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : mHeaders) {
            if (header.mIndexTitle != null) {
                mItems.add(new Item(TYPE_TITLE, header.mIndex, header.mIndexTitle, null, header, -1));
            }
            for (int i = 0; i < header.mDatas.size(); i++) {
                mItems.add(new Item(header.getItemViewType(), header.mIndex, null, header.mDatas.get(i), header, i));
            }
            if (header.mIndex != null && !header.mIndex.isEmpty() && !letters.contains(header.mIndex)) {
                letters.add(header.mIndex);
            }
        }
        List<? extends IndexableEntity> datas = mAdapter == null ? null : mAdapter.getItems();
        if (datas != null) {
            List<Object[]> sorted = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String field = entity.getFieldIndexBy();
                String pinyin = PinyinUtil.getPingYin(field);
                entity.setFieldPinyinIndexBy(pinyin);
                sorted.add(new Object[]{PinyinUtil.getIndex(field), pinyin, entity, i});
            }
            Collections.sort(sorted, (a, b) -> {
                String ia = (String) a[0], ib = (String) b[0];
                if (!ia.equals(ib)) {
                    // "#" comes after the letters
                    if (PinyinUtil.INDEX_SIGN.equals(ia)) return 1;
                    if (PinyinUtil.INDEX_SIGN.equals(ib)) return -1;
                    return ia.compareTo(ib);
                }
                return ((String) a[1]).compareTo((String) b[1]);
            });
            String last = null;
            for (Object[] row : sorted) {
                String index = (String) row[0];
                if (!index.equals(last)) {
                    mItems.add(new Item(TYPE_TITLE, index, index, null, null, -1));
                    if (!letters.contains(index)) {
                        letters.add(index);
                    }
                    last = index;
                }
                mItems.add(new Item(TYPE_CONTENT, index, null, row[2], null, (Integer) row[3]));
            }
        }
        mIndexBar.setLetters(mShowAllLetter ? ALL_LETTERS : letters);
        mRealAdapter.notifyDataSetChanged();
    }

    private void scrollToIndex(String index) {
        for (int i = 0; i < mItems.size(); i++) {
            if (index.equals(mItems.get(i).index)) {
                RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    mRecycler.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private final class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
            } else {
                holder = headerFor(viewType).onCreateContentViewHolder(parent);
            }
            // Set before any bind, so a row's own click listener (set when binding) wins, as in the library.
            holder.itemView.setOnClickListener(v -> onItemClicked(v, holder));
            return holder;
        }

        private IndexableHeaderAdapter<?> headerFor(int viewType) {
            for (IndexableHeaderAdapter<?> header : mHeaders) {
                if (header.getItemViewType() == viewType) {
                    return header;
                }
            }
            throw new IllegalStateException("No adapter for view type " + viewType);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void onItemClicked(View v, RecyclerView.ViewHolder holder) {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Item item = mItems.get(pos);
            if (item.header != null) {
                IndexableHeaderAdapter header = item.header;
                if (header.mListener != null) {
                    header.mListener.onItemClick(v, pos, item.data);
                }
            } else if (mAdapter.mContentClickListener != null) {
                ((IndexableAdapter) mAdapter).mContentClickListener.onItemClick(v, item.originalPosition, pos, item.data);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = mItems.get(position);
            if (item.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, item.title);
            } else if (item.header != null) {
                IndexableHeaderAdapter header = item.header;
                header.onBindContentViewHolder(holder, item.data);
            } else {
                ((IndexableAdapter) mAdapter).onBindContentViewHolder(holder, (IndexableEntity) item.data);
            }
        }
    }

    /** The column of index letters at the right edge; touching a letter jumps to its group. */
    private final class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        void setLetters(List<String> letters) {
            mLetters = new ArrayList<>(letters);
            invalidate();
        }

        private float rowHeight() {
            return Math.min(getHeight() / (float) Math.max(1, mLetters.size()), mPaint.getTextSize() * 1.5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float row = rowHeight();
            float top = (getHeight() - row * mLetters.size()) / 2;
            for (int i = 0; i < mLetters.size(); i++) {
                float y = top + row * i + row / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
                canvas.drawText(mLetters.get(i), getWidth() / 2f, y, mPaint);
            }
        }

        /**
         * Jumps without showing the touched letter in an overlay, which the library can do once an
         * overlay style is set on the layout.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            float row = rowHeight();
            float top = (getHeight() - row * mLetters.size()) / 2;
            int i = (int) ((event.getY() - top) / row);
            if (i >= 0 && i < mLetters.size()) {
                scrollToIndex(mLetters.get(i));
            }
            return true;
        }
    }
}
