/*
 * Turns a text view into a drop-down selector: one adapter feeds both the ListPopupWindow anchored
 * to the view and the view's own text. On an enabled view with items, a tap release toggles the
 * popup. Picking a row stores its index, shows String.valueOf of the item, closes the popup and
 * then tells the listener. selectedIndex is shared by that click handler, by setAdapter, which
 * resets it to 0, and by showDropDown, which scrolls the list to it.
 */
package cn.briretix.yxt.commonui.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that opens a drop-down list of its adapter's items when tapped and shows the chosen
 * item's text.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private final ListPopupWindow popup;
    private ListAdapter adapter;
    private int selectedIndex;
    private int maxDisplayHeight;
    private OnSpinnerItemSelectedListener itemSelectedListener;
    private PopupWindow.OnDismissListener dismissListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        // Modal, so the popup takes touches while it is shown and a touch outside closes it.
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            setText(String.valueOf(adapter.getItem(position)));
            popup.dismiss();
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
            }
        });
        // Forwarded through a field so a listener set later with setOnDismissListener is still
        // called.
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    /** The items; the first one is shown until another is chosen. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
        // Reset even for a null or empty adapter, in which case the text keeps whatever it showed
        // before.
        selectedIndex = 0;
        if (adapter != null && adapter.getCount() > 0) {
            setText(String.valueOf(adapter.getItem(0)));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Highest the drop-down may get in px (0: no limit). */
    public int getMaxDisplayHeight() {
        return maxDisplayHeight;
    }

    public void setMaxDisplayHeight(int maxDisplayHeight) {
        this.maxDisplayHeight = maxDisplayHeight;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles the popup; every event still goes on to the text view's own
        // handling.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getCount() > 0) {
            if (popup.isShowing()) {
                popup.dismiss();
            } else {
                showDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    private void showDropDown() {
        popup.setWidth(getWidth());
        // The height is capped only when the rows would be taller than the limit: 10 rows of 40 px
        // give 400, so a 300 limit gives a 300 px popup while a 500 limit keeps WRAP_CONTENT.
        if (maxDisplayHeight > 0) {
            popup.setHeight(ListPopupWindow.WRAP_CONTENT);
            // The first row's height is taken as the height of every row.
            View item = adapter.getView(0, null, null);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int full = item.getMeasuredHeight() * adapter.getCount();
            if (full > maxDisplayHeight) {
                popup.setHeight(maxDisplayHeight);
            }
        }
        popup.show();
        // The list view exists only once the popup is shown, hence show first and then the null
        // check.
        if (popup.getListView() != null) {
            popup.getListView().setSelection(selectedIndex);
        }
    }
}
