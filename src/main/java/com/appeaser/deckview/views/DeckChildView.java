package com.appeaser.deckview.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.briretix.yxt.http.model.QAListEntity;

import com.briretix.student.lib.databinding.DeckChildViewBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One card of the deck: the asker, the question and its time, and the first answer's cover with
 * a play button. Play and the more button are reported to the listener.
 */
public class DeckChildView<T> extends FrameLayout {

    /** Told when the user wants to quote/reply to the card's question or play its answer. */
    public interface Listenner {
        void clickedQuoteOrReply(QAListEntity qaListEntity);

        void clickedPlay(QAListEntity qaListEntity);
    }

    private DeckChildViewBinding mBinding;
    private Listenner mListenner;
    private T mData;

    public DeckChildView(Context context) {
        super(context);
    }

    public DeckChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBinding = DeckChildViewBinding.bind(this);
    }

    public void setListenner(Listenner listenner) {
        mListenner = listenner;
    }

    T getData() {
        return mData;
    }

    /** Shows the item on the card; a question (QAListEntity) fills the card's fields. */
    public void onDataLoadedNew(T data) {
        mData = data;
        if (!(data instanceof QAListEntity) || mBinding == null) {
            return;
        }
        final QAListEntity entity = (QAListEntity) data;
        QAListEntity.ThreadBean thread = entity.getThread();
        if (thread != null) {
            mBinding.tvName.setText(thread.sname);
            mBinding.tvTitle.setText(thread.topic);
            mBinding.tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", thread.createTime));
        }
        List<QAListEntity.DetailBean> detail = entity.getDetail();
        QAListEntity.DetailBean first = detail == null || detail.isEmpty() ? null : detail.get(0);
        mBinding.ivPlay.setVisibility(first == null ? View.GONE : View.VISIBLE);
        if (first != null && first.cover != null) {
            Glide.with(this).load(first.cover).into(mBinding.ivThumbnail);
        } else {
            Glide.with(this).clear(mBinding.ivThumbnail);
            mBinding.ivThumbnail.setImageDrawable(null);
        }
        mBinding.ivPlay.setOnClickListener(v -> {
            if (mListenner != null) {
                mListenner.clickedPlay(entity);
            }
        });
        mBinding.moreImage.setOnClickListener(v -> {
            if (mListenner != null) {
                mListenner.clickedQuoteOrReply(entity);
            }
        });
    }
}
