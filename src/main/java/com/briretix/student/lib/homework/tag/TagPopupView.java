/*
 * Shows a popup list of tags in a single column, with an add icon and a delete icon that report to
 * a Listener. The selected tag index is kept in the field curSelectIndex and under the stored key
 * current_select_tag_index. Item clicks write only the stored key, so the delete click and setData
 * read it back before using it. setData fills the adapter, clamps the index and registers the
 * item-click callback. The delete icon shows only when the selected tag has a non-empty teacherId,
 * or when the adapter's show flag says so. onDeleteSuccess removes the entry at curSelectIndex, so
 * it relies on the index that the last delete click read.
 */
package com.briretix.student.lib.homework.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.AnnotationTagResp;

import java.util.List;

public class TagPopupView extends FrameLayout {

    private static final String TAG = TagPopupView.class.getSimpleName();
    private Listener mListener;
    private TagAdapter mTagAdapter;
    /**
     * Read once at construction. Item clicks update only the stored key, not this field, so it can
     * go stale until setData or a delete click reads the key again.
     */
    private int curSelectIndex = SpUtil.INSTANCE.getIntBriretix("current_select_tag_index");//对应点击允许删除的某个index
    private ImageView mDeleteIcon;

    public TagPopupView(@NonNull Context context) {
        super(context);
        // Must run before the init methods, which look up views inside this inflated layout.
        LayoutInflater.from(context).inflate(com.briretix.student.lib.R.layout.popupwindow_tag, this);
        initView();
        initAddIcon();
        initDeleteIcon();
    }

    private void initView() {
        // A span count of 1 with vertical orientation lays the tags out as a one-column list.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 1);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        RecyclerView rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(glm);
        mTagAdapter = new TagAdapter(getContext());
        rcv.setAdapter(mTagAdapter);
    }

    private void initAddIcon(){
        ImageView addIcon = findViewById(R.id.iv_add_tag);
        addIcon.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAdd();
            }
        });
    }

    private void initDeleteIcon(){
        mDeleteIcon = findViewById(R.id.iv_delete);
        mDeleteIcon.setOnClickListener(view -> {
            // Re-read from storage because item clicks store the position without touching the
            // field. For example, after tapping item 2 the field may still be 0 while the key
            // holds 2.
            curSelectIndex = SpUtil.INSTANCE.getIntBriretix("current_select_tag_index");//当前选中标签的position
            AnnotationTagResp tag = mTagAdapter.getDataList().get(curSelectIndex);
            YXTLog.d(TAG, "delete tag:" + tag.tag);
            if (mListener != null) {
                // Only the tag id is passed on here; the local list is changed later, in
                // onDeleteSuccess.
                mListener.onDelete(tag.id);
            }
        });
    }

    //设置标签数据
    public void setData(List<AnnotationTagResp> tags) {
        mTagAdapter.setData(tags);
        //有teacherId的标签才显示删除按钮，与item点击回调中逻辑一致
        curSelectIndex = SpUtil.INSTANCE.getIntBriretix("current_select_tag_index");
        //初次展示调用的时候curSelectIndex为index越界时候 设置为0 并持久化
        if (ArrayUtil.isNotEmpty(tags)) {
            // Clamps a stored index that no longer fits. For example, a stored 5 with 3 tags
            // becomes 0, and 0 is written back to the key.
            if (curSelectIndex >= tags.size()) {
                curSelectIndex = 0;
                SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", curSelectIndex);
            }
            AnnotationTagResp tag = tags.get(curSelectIndex);
            // Same rule as the adapter's show flag: only tags with a teacherId can be deleted.
            if (tag != null && !TextUtils.isEmpty(tag.teacherId)) {
                mDeleteIcon.setVisibility(VISIBLE);
            }else {
                mDeleteIcon.setVisibility(GONE);
            }
        } else {
            mDeleteIcon.setVisibility(GONE);
        }
        // On a null or empty list, the delete button is hidden and the index passes through
        // unclamped.
        mTagAdapter.setCurrentSelectPosition(curSelectIndex);

        // Registered again on each setData call, replacing the previous callback.
        mTagAdapter.setOnItemClickListener((tag, position, show) -> {
            YXTLog.d(TAG, "setOnItemClickListener: " + tag + ", " + position + ", " + show);
            // Stores the position so that the next delete click and the next setData pick this
            // tag.
            SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", position);//保存标签 一个作用是判断标签能否删除
            if (mListener != null) {
                mListener.onItemSelected(tag, position);
            }
            if (show) {
                mDeleteIcon.setVisibility(VISIBLE);
            } else {
                mDeleteIcon.setVisibility(GONE);
            }
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public String getSelectedTag() {
        return mTagAdapter.getCurrentSelectTag();
    }

    public void onDeleteSuccess() {
        // Removes the entry at the index from the last delete click. For example, [a, b, c] with
        // index 1 becomes [a, c], and selection moves to index 0 (a).
        mTagAdapter.getDataList().remove(curSelectIndex);
        curSelectIndex = 0;
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", curSelectIndex);
        mTagAdapter.setCurrentSelectPosition(curSelectIndex);

        // With no tags left there is nothing to delete, so the icon is hidden.
        if (mTagAdapter.getDataList().isEmpty()) {
            mDeleteIcon.setVisibility(GONE);
        } else {
            SpUtil.INSTANCE.getIntBriretix("current_select_tag_index");
            AnnotationTagResp tag = mTagAdapter.getDataList().get(curSelectIndex);
            if (tag != null && !TextUtils.isEmpty(tag.teacherId)) {
                mDeleteIcon.setVisibility(VISIBLE);
            }else {
                mDeleteIcon.setVisibility(GONE);
            }
        }

        // Needed so the list redraws after the removal and the new selection.
        mTagAdapter.notifyDataSetChanged();
    }

    public interface Listener {
        void onItemSelected(String tag, int position);

        void onAdd();

        void onDelete(String tagId);
    }
}
