/*
 * Shows chat messages in a RecyclerView, one TextView per row built in code, with the sender's
 * name in bold before the text. DiffUtil treats two entries as the same item only when they are
 * the same object, and as unchanged only while their read flag matches, so a change of read
 * rebinds the row. A listener set through setOnItemClickListener receives the clicked view and its
 * message.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.cmd.MessageInfo;

/**
 * The chat of the class: sender in bold, then the text.
 */
public class MessageAdapter extends ListAdapter<MessageInfo, MessageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, MessageInfo msg);
    }

    private final boolean darkTheme;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(boolean darkTheme) {
        super(new DiffUtil.ItemCallback<MessageInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull MessageInfo o, @NonNull MessageInfo n) {
                return o == n;
            }

            @Override
            public boolean areContentsTheSame(@NonNull MessageInfo o, @NonNull MessageInfo n) {
                return o.read == n.read;
            }
        });
        this.darkTheme = darkTheme;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Six dp of padding converted to pixels; at a density of 2.0 that is 12 px on every side.
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // White text on the dark theme, dark grey otherwise; both are fully opaque ARGB values.
        view.setTextColor(darkTheme ? 0xFFFFFFFF : 0xFF333333);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageInfo msg = getItem(position);
        // Without a name the sender id is shown instead.
        String name = msg.name != null ? msg.name : String.valueOf(msg.id);
        SpannableStringBuilder text = new SpannableStringBuilder(name).append(": ");
        // The span is set before the content is appended, so only the name and its colon and space
        // are bold; a null content shows as empty text.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(msg.content != null ? msg.content : "");
        holder.textView.setText(text);
        // The listener is read at click time, so one set after binding still receives the clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, msg);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
