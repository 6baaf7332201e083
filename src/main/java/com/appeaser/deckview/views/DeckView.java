/*
 * Keeps a stack of cards built from the callback's data. notifyDataSetChanged unloads and clears
 * the old cards, then inflates one per item, offset and narrowed by depth, and asks the callback
 * to fill each one. Each card's SwipeListener tracks a sideways drag; a release far enough out
 * calls dismiss, which unloads the item, tells the callback and restacks the rest. The callback
 * owns the data list, which dismiss leaves unchanged.
 */
package com.appeaser.deckview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.briretix.student.lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards, one per item of the callback's data, the first on top. A tap on the top card
 * is reported as a click; swiping it sideways dismisses it.
 */
public class DeckView<T> extends FrameLayout {

    public interface Callback<T> {
        ArrayList<T> getData();

        void loadViewData(WeakReference<DeckChildView<T>> dcv, T item);

        void unloadViewData(T item);

        void onViewDismissed(T item);

        void onItemClick(T item);

        void onNoViewsToDeck();
    }

    /** How many cards show behind the top one. */
    private static final int VISIBLE_CARDS = 3;

    /**
     * The distance a finger must move before a gesture counts as a drag rather than a tap.
     */
    private final int mTouchSlop;
    private final float mCardOffset;
    private Callback<T> mCallback;

    public DeckView(Context context) {
        this(context, null);
    }

    public DeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The vertical step between stacked cards is 12dp in pixels, so at density 2.0 it is 24px.
        mCardOffset = 12 * getResources().getDisplayMetrics().density;
    }

    public void initialize(Callback<T> callback) {
        mCallback = callback;
        // Builds the cards at once, so the callback must already be able to return its data.
        notifyDataSetChanged();
    }

    /** Rebuilds the cards from the callback's current data. */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        if (mCallback == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mCallback.unloadViewData(((DeckChildView<T>) getChildAt(i)).getData());
        }
        removeAllViews();
        List<T> data = mCallback.getData();
        if (data == null || data.isEmpty()) {
            mCallback.onNoViewsToDeck();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Added last-to-first, so the first item ends up on top.
        for (int i = data.size() - 1; i >= 0; i--) {
            final T item = data.get(i);
            DeckChildView<T> card = (DeckChildView<T>) inflater.inflate(R.layout.deck_child_view, this, false);
            // Depth is capped at VISIBLE_CARDS: item 0 sits at depth 0, and item 5 is drawn like
            // item 3, three offsets down at 88% width.
            int depth = Math.min(i, VISIBLE_CARDS);
            card.setTranslationY(depth * mCardOffset);
            card.setScaleX(1f - depth * 0.04f);
            // Items 0..3 show, so four cards are visible; deeper cards stay laid out but hidden.
            card.setVisibility(i <= VISIBLE_CARDS ? View.VISIBLE : View.INVISIBLE);
            addView(card);
            // The callback gets only a weak reference to the card, so holding it does not keep the
            // view alive.
            mCallback.loadViewData(new WeakReference<>(card), item);
            card.setOnClickListener(v -> mCallback.onItemClick(item));
            card.setOnTouchListener(new SwipeListener(card, item));
        }
    }

    private void dismiss(DeckChildView<T> card, T item) {
        removeView(card);
        mCallback.unloadViewData(item);
        mCallback.onViewDismissed(item);
        // The cards move up one place.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Children run bottom to top, so the last child has depth 0; with 5 cards left, child
            // 0 has depth 4, is drawn at 3 and is hidden.
            int depth = Math.min(count - 1 - i, VISIBLE_CARDS);
            View child = getChildAt(i);
            child.setTranslationY(depth * mCardOffset);
            child.setScaleX(1f - depth * 0.04f);
            child.setVisibility(count - 1 - i <= VISIBLE_CARDS ? View.VISIBLE : View.INVISIBLE);
        }
        if (count == 0) {
            mCallback.onNoViewsToDeck();
        }
    }

    /** Drags the card sideways; let go past a third of its width, it is dismissed. */
    private final class SwipeListener implements OnTouchListener {
        private final DeckChildView<T> mCard;
        private final T mItem;
        private float mDownX;
        private boolean mDragging;

        SwipeListener(DeckChildView<T> card, T item) {
            mCard = card;
            mItem = item;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDragging = false;
                    // The down event is not consumed, so a plain tap still reaches the card's
                    // click listener.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    if (!mDragging && Math.abs(dx) > mTouchSlop) {
                        mDragging = true;
                        // Stops ancestors from taking over the gesture once a drag has started.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mDragging) {
                        mCard.setTranslationX(dx);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        // The release threshold is a third of the card width: on a 900px card, a
                        // 301px drag dismisses the card and a 300px drag springs back.
                        if (Math.abs(mCard.getTranslationX()) > mCard.getWidth() / 3f) {
                            dismiss(mCard, mItem);
                        } else {
                            mCard.setTranslationX(0);
                        }
                        // Consuming the release after a drag keeps it from also counting as a
                        // click.
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
    }
}
