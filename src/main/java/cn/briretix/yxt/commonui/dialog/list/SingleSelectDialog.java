/*
 * Shows a bottom-anchored, screen-wide list dialog with a title, a close button and Selectable
 * rows, in which a tap marks exactly that row as selected. SingleSelectAdapter sends taps to
 * mItemClickListener. That listener sets each item's flag to whether its index matches the tapped
 * position, redraws the whole list and then passes position and text to OnSelectListener. The
 * dialog stays open after a selection. setTitle, setData and setOnSelectListener may all be called
 * after construction.
 */
package cn.briretix.yxt.commonui.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.util.ObjectUtils;

import java.util.List;

public class SingleSelectDialog<T extends Selectable> extends Dialog {

    private final Context mContext;
    private TextView mTitle;
    private RecyclerView mList;
    private ImageView mClose;
    private SingleSelectAdapter<T> mAdapter;
    private OnSelectListener mListener = null;

    public interface OnSelectListener {

        void onSelect(int position, String content);
    }

    public SingleSelectDialog(Context context) {
        super(context, R.style.dialogNoBg);
        this.mContext = context;
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select, null);
        mTitle = view.findViewById(R.id.title);
        mList = view.findViewById(R.id.select_list);
        setContentView(view);

        // Field initializers run before the constructor body, so mItemClickListener is already
        // assigned when init reads it here.
        mAdapter = new SingleSelectAdapter<>(mContext, mItemClickListener);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        initCloseBtn(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidthPixels(mContext);
            // The height is fixed at dp_280 in pixels, whatever the number of rows.
            lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_280);

            window.setGravity(Gravity.BOTTOM);
            // Semi-transparent black behind the content, replacing the style's window background.
            window.setBackgroundDrawable(new ColorDrawable(0x55000000));
            window.setAttributes(lp);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initCloseBtn(View view) {
        mClose = view.findViewById(R.id.close);
        // Closing through cancel reports no selection to OnSelectListener.
        mClose.setOnClickListener(v -> cancel());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    private final SingleSelectAdapter.OnItemClickListener mItemClickListener = new SingleSelectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String content) {
            if (mAdapter == null) {
                return;
            }

            final List<T> items = mAdapter.getItems();
            if (ObjectUtils.isEmpty(items)) {
                return;
            }

            // Tapping position 2 in four items sets the flags to false, false, true, false, so at
            // most one item stays selected; null entries are skipped.
            for (int i = 0; i < items.size(); i++) {
                Selectable item = items.get(i);
                if (item != null) {
                    item.setSelected(position == i);
                }
            }
            // A full refresh is used because two rows can change: the old highlight and the new
            // one.
            mAdapter.notifyDataSetChanged();
            if (mListener != null) {
                // Runs after the flags are updated, so the listener sees the new selection; the
                // dialog does not dismiss itself.
                mListener.onSelect(position, content);
            }
        }
    };
}
