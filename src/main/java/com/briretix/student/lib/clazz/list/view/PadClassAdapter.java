/*
 * Binds TeacherGroupEntity rows into the pad class list layout and reports taps on a row, its pin
 * button or its alias button through a single ClickListener. The adapter keeps its own copy of the
 * rows and a selectedPositon index whose row is drawn bold and selected. Search mode hides the
 * per-row action strip, the pin mark and the new-content dot.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import java.util.ArrayList;
import java.util.List;

public class PadClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<TeacherGroupEntity> dataList;
    Context mContext;
    ClickListener mListener;
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index; -1
     * highlights no row.
     */
    int selectedPositon = 0;
    private boolean mIsSearch;

    public PadClassAdapter(Context context) {
        dataList = new ArrayList<>();
        mContext = context;
    }

    public int getSelectedPositon() {
        return selectedPositon;
    }

    /**
     * Redraws at once, unlike setSelectIndex, which only stores the index and relies on a later
     * setData or notify call.
     */
    public void setSelectedPositon(int position) {
        selectedPositon = position;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        selectedPositon = index;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until setData is called again.
     */
    public void setData(List<TeacherGroupEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<TeacherGroupEntity> getData() {
        return dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_group_pad, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        boolean isSelect = position == selectedPositon;
        TeacherGroupEntity entity = dataList.get(position);
        // With an alias set, the alias becomes the main title and the real group name is shown
        // beneath it; without one, only the group name is shown.
        if (TextUtils.isEmpty(entity.getGroupAlias())) {
            viewHolder.mClassAlias.setVisibility(View.GONE);
            viewHolder.className.setText(entity.getGroupName());
            viewHolder.mClassAlias.setText(null);
        } else {
            viewHolder.mClassAlias.setVisibility(View.VISIBLE);
            viewHolder.className.setText(entity.getGroupAlias());
            viewHolder.mClassAlias.setText(entity.getGroupName());
        }
        viewHolder.className.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The position and view are stored as tags because onClick reads them back instead of
        // holding per-holder state.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(R.id.tag_position, position);
        viewHolder.itemView.setTag(R.id.tag_view, viewHolder.itemView);
        viewHolder.rlParent.setSelected(isSelect);
        // The dot shows only for a valid entity that has a nonzero count for at least one feature
        // the org settings leave on: quiz, Q&A or wk.
        boolean isNew = ((entity.getQuestionNum() != 0 && OrgSettingUtil.Companion.getInstance().isEnableQuiz())
                || (entity.getQaNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableQa())
                || (entity.getTextNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableWk()))
                && entity.isValid();
        viewHolder.viewTip.setVisibility(isNew ? View.VISIBLE : View.GONE);
        viewHolder.holdTop.setText(entity.isTop()
                ? mContext.getResources().getString(R.string.class_cancel_top)
                : mContext.getResources().getString(R.string.class_hold_top));
        viewHolder.holdTop.setOnClickListener(this);
        viewHolder.mSettingAlias.setOnClickListener(this);
        viewHolder.holdTop.setTag(R.id.tag_position, position);
        viewHolder.holdTop.setTag(R.id.tag_view, viewHolder.holdTop);
        viewHolder.mSettingAlias.setTag(R.id.tag_position, position);
        viewHolder.mSettingAlias.setTag(R.id.tag_view, viewHolder.mSettingAlias);
        viewHolder.cornerMark.setVisibility(entity.isTop() ? View.VISIBLE : View.GONE);
        // In search mode the action strip, pin mark and dot are hidden, whatever was computed
        // above.
        if (mIsSearch) {
            viewHolder.topRoot.setVisibility(View.GONE);
            viewHolder.cornerMark.setVisibility(View.GONE);
            viewHolder.viewTip.setVisibility(View.GONE);
        } else {
            if (viewHolder.topRoot.getVisibility() != View.VISIBLE) {
                viewHolder.topRoot.setVisibility(View.VISIBLE);
            }
            if (viewHolder.cornerMark.getVisibility() == View.VISIBLE) {
                viewHolder.cornerMark.setVisibility(View.VISIBLE);
            }
            if (viewHolder.viewTip.getVisibility() == View.VISIBLE) {
                viewHolder.viewTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // setListener must be called before any row can be tapped, because mListener is used
        // without a check.
        mListener.click((int)view.getTag(R.id.tag_position),view.getId(), (View)view.getTag(R.id.tag_view));
    }

    public interface ClickListener {
        void click(int position, int vID, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rlParent;
        TextView className;
        View viewTip;
        ImageView cornerMark;
        LinearLayout topRoot;
        TextView mSettingAlias;
        TextView holdTop;
        TextView mClassAlias;

        /**
         * The action strip is 66dp tall; for students it is 88dp wide and the alias button is
         * hidden, otherwise it is 176dp wide and shows both buttons.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            className = itemView.findViewById(R.id.tvClassName);
            viewTip = itemView.findViewById(R.id.viewTip);
            cornerMark = itemView.findViewById(R.id.corner_mark);
            topRoot = itemView.findViewById(R.id.top_root);
            mSettingAlias = itemView.findViewById(R.id.setting_alias);
            holdTop = itemView.findViewById(R.id.hold_top);
            mClassAlias = itemView.findViewById(R.id.class_alias);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_66);
            if (MainApplication.getApplication().isStudent()) {
                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_88);
                mSettingAlias.setVisibility(View.GONE);
            } else {
                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_176);
                mSettingAlias.setVisibility(View.VISIBLE);
            }
            topRoot.setLayoutParams(params);
        }
    }

    /**
     * Removes all rows and redraws; selectedPositon is left unchanged.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Read during binding, so it should be set before the first setData.
     */
    public void setSearch(boolean isSearch) {
        mIsSearch = isSearch;
    }
}
