/*
 * Shows a list of annotation tags one per row, with add and delete icons, and reports user actions
 * to a Listener. The selected index lives in two places: the `curSelectIndex` field and the value
 * stored through TagSpUtil. Item clicks update only the stored value, so the field is re-read from
 * storage before it is used. The delete icon shows only when the selected tag has a non-empty
 * teacherId. Deleting takes two calls: the delete click reports the tag id through onDelete, and
 * the caller must then call onDeleteSuccess to remove that row and move the selection back to the
 * first row.
 */
package cn.briretix.yxt.homework.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.http.api.response.AnnotationTagResp;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import java.util.List;

public class TagPopupView extends FrameLayout {
    private static final String TAG = "TagPopupView";

    private TagAdapter mTagAdapter;
    private Listener mListener;
    private ImageView mDeleteIcon;

    /**
     * Seeded from the stored selection when the view is built; it falls behind whenever an item
     * click writes a new stored index.
     */
    private int curSelectIndex = TagSpUtil.getCurrentSelectedIndex();

    public TagPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.homework_popup_select_tag, this);
        initView();
        initAddIcon();
        initDeleteIcon();
    }

    private void initView() {
        // A grid with a span count of 1 in vertical orientation lays the tags out as a single
        // column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rcv);
        recyclerView.setLayoutManager(layoutManager);
        mTagAdapter = new TagAdapter(getContext());
        recyclerView.setAdapter(mTagAdapter);
    }

    private void initAddIcon() {
        ImageView addIcon = findViewById(R.id.iv_add_tag);
        addIcon.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdd();
            }
        });
    }

    private void initDeleteIcon() {
        mDeleteIcon = findViewById(R.id.iv_delete);
        mDeleteIcon.setOnClickListener(v -> {
            // Re-read because item clicks persist the new index without touching this field;
            // onDeleteSuccess later removes the row at exactly this index.
            curSelectIndex = TagSpUtil.getCurrentSelectedIndex();
            AnnotationTagResp tag = mTagAdapter.getDataList().get(curSelectIndex);
            YXTLog.d(TAG, "delete tag:" + tag.tag);
            if (mListener != null) {
                // Only the id goes out; the row stays in the adapter's list until onDeleteSuccess
                // runs.
                mListener.onDelete(tag.id);
            }
        });
    }

    public void setData(List<AnnotationTagResp> tags) {
        mTagAdapter.setData(tags);
        // The stored index may have been written for an earlier, longer list, so it is checked
        // against the new one below.
        curSelectIndex = TagSpUtil.getCurrentSelectedIndex();
        if (ArrayUtil.isNotEmpty(tags)) {
            // Example: a stored index of 5 with 3 tags resets to 0 and saves 0, so the get on the
            // next line stays in range.
            if (curSelectIndex >= tags.size()) {
                curSelectIndex = 0;
                TagSpUtil.setCurrentSelectedIndex(curSelectIndex);
            }
            AnnotationTagResp tag = tags.get(curSelectIndex);
            // A null tag or an empty teacherId hides the delete icon.
            if (tag != null && !TextUtils.isEmpty(tag.teacherId)) {
                mDeleteIcon.setVisibility(VISIBLE);
            } else {
                mDeleteIcon.setVisibility(GONE);
            }
        } else {
            mDeleteIcon.setVisibility(GONE);
        }
        // The adapter gets the index only after clamping, so its highlight matches the row used
        // for the delete-icon check.
        mTagAdapter.setCurrentSelectPosition(curSelectIndex);

        // Replaces the previous click listener on each setData call. The index is persisted before
        // the listener hears of it. Delete-icon visibility follows the adapter's isAdd flag for
        // the clicked row.
        mTagAdapter.setOnItemClickListener((tag, position, isAdd) -> {
            YXTLog.d(TAG, "setOnItemClickListener: " + tag + ", " + position + ", " + isAdd);
            TagSpUtil.setCurrentSelectedIndex(position);
            if (mListener != null) {
                mListener.onItemSelected(tag, position);
            }
            if (isAdd) {
                mDeleteIcon.setVisibility(VISIBLE);
            } else {
                mDeleteIcon.setVisibility(GONE);
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public String getSelectedTag() {
        return mTagAdapter.getCurrentSelectTag();
    }

    public void onDeleteSuccess() {
        // Removes from the adapter's own list at the index captured by the last delete click, so
        // that click must come before this call.
        mTagAdapter.getDataList().remove(curSelectIndex);
        // After removal the selection falls back to the first row, both here and in storage, and
        // the delete icon is re-evaluated with the same teacherId rule as setData.
        curSelectIndex = 0;
        TagSpUtil.setCurrentSelectedIndex(curSelectIndex);
        mTagAdapter.setCurrentSelectPosition(curSelectIndex);
        if (mTagAdapter.getDataList().isEmpty()) {
            mDeleteIcon.setVisibility(GONE);
        } else {
            AnnotationTagResp tag = mTagAdapter.getDataList().get(curSelectIndex);
            if (tag != null && !TextUtils.isEmpty(tag.teacherId)) {
                mDeleteIcon.setVisibility(VISIBLE);
            } else {
                mDeleteIcon.setVisibility(GONE);
            }
        }
        // A full refresh, because a row disappeared and the highlighted position moved.
        mTagAdapter.notifyDataSetChanged();
    }

    public interface Listener {
        void onItemSelected(String tag, int position);

        void onAdd();

        void onDelete(String tagId);
    }
}
