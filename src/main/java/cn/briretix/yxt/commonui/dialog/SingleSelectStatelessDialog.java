/*
 * Shows a screen-wide dialog anchored to the bottom that lists items with a name and a type, and
 * reports a single tap as the choice. The constructor builds everything in init. There it wires a
 * SingleSelectStatelessAdapter whose click callback first dismisses the dialog and then passes the
 * position and type to the OnSelectListener. Nothing records which item was picked. Callers supply
 * rows with setData and the listener with setListener, and both may be called after construction.
 */
package cn.briretix.yxt.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import java.util.List;

public class SingleSelectStatelessDialog<T extends SingleSelectStatelessDialog.Selectable> extends Dialog {

    private final Context mContext;
    /**
     * Window height in pixels; zero or a negative value falls back to the dp_180 dimension.
     */
    private final int mHeight;
    private SingleSelectStatelessAdapter<T> mAdapter;
    private OnSelectListener mListener = null;

    public interface OnSelectListener {

        void onSelect(int position, int type);
    }

    /**
     * Contract for list items: the name is shown as the row text, and the type is handed back on
     * selection.
     */
    public interface Selectable {

        String getName();

        int getType();
    }

    public SingleSelectStatelessDialog(Context context, int height) {
        super(context, R.style.dialogNoBg);
        this.mContext = context;
        this.mHeight = height;
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select_stateless, null);
        ConstraintLayout mClRoot = view.findViewById(R.id.root);
        RecyclerView mList = view.findViewById(R.id.select_list);
        setContentView(view);

        initCancelBtn(view);

        // The cast requires the root's background in the layout to be a GradientDrawable; mutate
        // gives this view its own copy, so setting white does not change other views that share
        // the same drawable resource.
        GradientDrawable drawable = (GradientDrawable) mClRoot.getBackground();
        drawable.mutate();
        drawable.setColor(Color.WHITE);

        mAdapter = new SingleSelectStatelessAdapter<>(mContext);
        // The adapter reports taps only through this lambda, so every selection closes the dialog.
        mAdapter.setListener((position, type) -> {
            // Dismisses before notifying, so the dialog is already closing when the caller's
            // listener runs.
            dismiss();
            if (mListener != null) {
                mListener.onSelect(position, type);
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mAdapter);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidthPixels(mContext);
            // For example, a height of 0 uses the pixel size of dp_180, while a height of 600 is
            // used as given.
            lp.height = mHeight > 0 ? mHeight : mContext.getResources().getDimensionPixelSize(R.dimen.dp_180);

            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initCancelBtn(View view) {
        TextView mCancel = view.findViewById(R.id.cancel);
        // cancel rather than dismiss, so the back-out path never reaches OnSelectListener.
        mCancel.setOnClickListener(v -> cancel());
    }

    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }
}
