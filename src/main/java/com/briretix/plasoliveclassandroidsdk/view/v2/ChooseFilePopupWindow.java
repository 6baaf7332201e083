/*
 * A bottom choice with two rows, the resource center and local files, that closes itself before
 * calling the matching method of the listener. Both rows are built in code, so no layout resource
 * is involved. With no listener set, a tap only closes the dialog.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;

/**
 * Picks where a file comes from: the resource center or the device.
 */
public class ChooseFilePopupWindow extends BaseDialogFragment {

    public interface OnClickListener {
        /**
         * Called when the resource center row is tapped.
         */
        void onClickDateCenter();

        /**
         * Called when the local file row is tapped.
         */
        void onClickLocalFile();
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding is 12 dp converted to pixels for the screen density.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView dataCenter = new TextView(inflater.getContext());
        dataCenter.setText(R.string.board_resource_center);
        dataCenter.setPadding(pad, pad, pad, pad);
        dataCenter.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so a callback that opens another screen
            // does not show it on top of this choice.
            dismiss();
            if (listener != null) listener.onClickDateCenter();
        });
        TextView local = new TextView(inflater.getContext());
        local.setText(R.string.board_local_file);
        local.setPadding(pad, pad, pad, pad);
        local.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickLocalFile();
        });
        root.addView(dataCenter);
        root.addView(local);
        return root;
    }
}
