/*
 * Supplies the five fixed rows of the browse tab and reports taps to a Listener by position. Each
 * row is enabled or greyed out from global state: the mini-lesson flag, the DocCenterQuote flags
 * and whether the user is an assistant. A disabled row gets alpha 0.4 and is made non-clickable.
 * Positions 0 to 2 use the same conditions that FileBrowseFragment.jumpToActivity checks before
 * opening them.
 */
package cn.briretix.yxt.doccenter.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.util.login.LoginRespUtil;

public class FileBrowseAdapter extends RecyclerView.Adapter {

    Context mContext;
    Listener mListener;
    String[] mValues;

    public FileBrowseAdapter(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
        // The array order fixes the positions 0 to 4 used in onBindViewHolder and in
        // FileBrowseFragment.jumpToActivity, so reordering it changes which screen a row opens.
        mValues = new String[]{
                mContext.getString(R.string.my_collect),//我的收藏
                mContext.getString(R.string.my_mini),//我的微课
                mContext.getString(R.string.my_file),//我的文档
                mContext.getString(R.string.teach_file),//教学组
                mContext.getString(R.string.org_file)//机构文档
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_browse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.titleTV.setText(mValues[position]);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so a
                // recycled holder reports its current row.
                mListener.itemClicked(holder.getBindingAdapterPosition());
            }
        });
        // setOnClickListener makes the view clickable again, so each setClickable(false) below
        // must come after it to actually disable the row.
        if (position == 4) {
            if (LoginRespUtil.isAssistant()) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1);
                viewHolder.itemView.setClickable(true);
            }
        } else if (position == 3) {
            // The teaching-group row is usable only in mini-lesson mode, and never for an
            // assistant.
            if (!InsertMiniLessonUtil.isNewMini || LoginRespUtil.isAssistant()) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1);
                viewHolder.itemView.setClickable(true);
            }
        } else if (position == 2) {
            // "My files" opens in label mode, quote mode or mini-lesson mode, and is greyed out
            // otherwise.
            if (DocCenterQuote.getLabel() || DocCenterQuote.getQuote() || InsertMiniLessonUtil.isNewMini) {
                viewHolder.linearLayout.setAlpha(1);
                viewHolder.itemView.setClickable(true);
            } else {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            }
        } else if (position == 1) {
            // "My mini lessons" requires either the mini-lesson permission flag or quote mode.
            if (DocCenterQuote.getCanUseMyMinil() || DocCenterQuote.getQuote()) {
                viewHolder.linearLayout.setAlpha(1);
                viewHolder.itemView.setClickable(true);
            } else {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            }
        } else if (position == 0) {
            // "My collection" is the one row disabled by mini-lesson mode rather than enabled by
            // it.
            if (InsertMiniLessonUtil.isNewMini) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1);
                viewHolder.itemView.setClickable(true);
            }
        } else {
            viewHolder.linearLayout.setAlpha(1);
            viewHolder.itemView.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the title array length, so every position from 0 to 4 reaches one
        // of the branches above.
        return mValues.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.title);
            linearLayout = view.findViewById(R.id.item_layout);
        }
    }

    public interface Listener {
        void itemClicked(int position);
    }
}
