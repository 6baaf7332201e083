/*
 * Shows class groups in a RecyclerView, in a normal mode or in one of two search modes set by
 * setSearchType and setSearchKey. onBindViewHolder first fills each row for the normal list:
 * title, sign-in count, bold text, tip dot, pin label and corner mark. In search mode it then
 * overrides part of that with hidden menus and highlighted text. The row, pin button and alias
 * button share one click handler. It reads each view's position and view tags and forwards them,
 * with the current search key, to the ClickListener. setListener must be called before any row is
 * clicked, since onClick uses mListener directly.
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

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.TextStyleUtils;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.briretix.student.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ClassSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    Context mContext;
    ClickListener mListener;
    List<TeacherGroupEntity> dataList = new ArrayList<>();//全部数据源
    /**
     * Adapter position of the highlighted row, starting at 0. setData does not change it when the
     * list is replaced.
     */
    int selectedPositon  = 0;
    private int mSearchType = 0; //0:非搜索,1:班级名称(班级别名或班级名称是否命中搜索词),2:班级成员(班级成员是否命中搜索词)
    private String mSearchKey = ""; //搜索词

    public ClassSearchListAdapter(Context context) {
        mContext = context;

    }

    public int getSelectedPositon() {
        return selectedPositon;
    }

    /**
     * Redraws every row so the old and new selected rows both update.
     */
    public void setSelectedPositon(int selectedPositon) {
        this.selectedPositon = selectedPositon;
        notifyDataSetChanged();
    }
    /**
     * Stores the index without notifying, so rows change only on the next bind or notify.
     */
    public void setSelectIndex(int selectedPositon) {
        this.selectedPositon = selectedPositon;

    }
    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the rows.
     */
    public void setData(List<TeacherGroupEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Returns the live backing list, so caller edits show up only after a notify call.
     */
    public List<TeacherGroupEntity> getData(){
        return dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked per device when the holder is created, so both layouts must contain
        // every id that MyViewHolder looks up.
        View rootview = LayoutInflater.from(mContext).inflate(DeviceUtil.isPad() ? R.layout.item_class_group_pad : R.layout.item_class_group_phone,parent,false);

        return new ClassSearchListAdapter.MyViewHolder(rootview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassSearchListAdapter.MyViewHolder myViewHolder = (ClassSearchListAdapter.MyViewHolder) holder;
        boolean isSelected = position == selectedPositon;
        TeacherGroupEntity data = dataList.get(position);

        // Students never see the sign-in count. For other roles it is formatted from the group's
        // count.
        if (LoginRespUtil.isStudent()) {
            myViewHolder.mClassInfo.setVisibility(View.GONE);
        } else {
            myViewHolder.mClassInfo.setVisibility(View.VISIBLE);
            myViewHolder.mClassInfo.setText(mContext.getResources().getString(R.string.sign_in_num, data.getSCount()));
        }
        // The alias wins over the group name whenever it is non-empty.
        if (TextUtils.isEmpty(data.getGroupAlias())) {
            myViewHolder.className.setText(data.getGroupName());
        } else {
            myViewHolder.className.setText(data.getGroupAlias());
        }

        // Phones are always bold. On a pad, only the selected row outside search is bold, so a
        // selected pad row under search type 1 is regular.
        boolean useBold = !DeviceUtil.isPad() || (isSelected && mSearchType == 0);
        myViewHolder.className.setTypeface(useBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        // The view id passed to onClick tells the row, pin and alias clicks apart, and the tags
        // carry the position and view.
        myViewHolder.itemView.setOnClickListener(this);
        myViewHolder.itemView.setTag(R.id.tag_position,position);
        myViewHolder.itemView.setTag(R.id.tag_view,myViewHolder.itemView);
        myViewHolder.rlParent.setSelected(isSelected);

        // Content exists if any count is nonzero and its feature is allowed. For example, 3
        // questions with quiz disabled and zero Q&A and text counts give false.
        boolean hasContent = (data.getQuestionNum() != 0 && OrgSettingUtil.Companion.getInstance().isEnableQuiz())
                || (data.getQaNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableQa())
                || (data.getTextNum() != 0 && !OrgSettingUtil.Companion.getInstance().isDisableWk());
        int viewTipVisible = hasContent && data.isValid() ? View.VISIBLE : View.GONE;
        // Only the pad layout's tip is driven here, and the phone's viewTip is left as inflated.
        if (DeviceUtil.isPad()){
            myViewHolder.viewTip.setVisibility(viewTipVisible != View.VISIBLE? View.GONE:View.VISIBLE);
        }
        myViewHolder.holdTop.setText(data.isTop() ? mContext.getResources().getString(R.string.class_cancel_top) : mContext.getResources().getString(R.string.class_hold_top));
        myViewHolder.holdTop.setOnClickListener(this);
        myViewHolder.mSettingAlias.setOnClickListener(this);
        myViewHolder.holdTop.setTag(R.id.tag_position, position);
        myViewHolder.holdTop.setTag(R.id.tag_view, myViewHolder.holdTop);
        myViewHolder.mSettingAlias.setTag(R.id.tag_position, position);
        myViewHolder.mSettingAlias.setTag(R.id.tag_view, myViewHolder.mSettingAlias);
        myViewHolder.cornerMark.setVisibility(data.isTop() ? View.VISIBLE : View.GONE);

        // Search mode hides the menu, corner mark and pad tip. This overrides what was set above,
        // so these steps must stay after the normal-mode setup.
        if (mSearchType != 0) {
            myViewHolder.topRoot.setVisibility(View.GONE);
            myViewHolder.cornerMark.setVisibility(View.GONE);
            if (DeviceUtil.isPad()) {
                myViewHolder.viewTip.setVisibility(View.GONE);
            }
            // Name search: without an alias, the highlighted name is shown and the info line is
            // hidden. With an alias, the highlighted alias is shown, and the real name appears
            // below only if it contains the key. For example, alias "Math A", name "Grade 3 Math"
            // and key "Math" highlight both lines. String.contains is case-sensitive.
            if (mSearchType == 1) {
                if (TextUtils.isEmpty(data.getGroupAlias())) {
                    myViewHolder.className.setText(blackWithGreenHighlightText(data.getGroupName(), mSearchKey));
                    myViewHolder.mClassInfo.setVisibility(View.GONE);
                } else {
                    if (data.getGroupName().contains(mSearchKey)) {
                        myViewHolder.mClassInfo.setVisibility(View.VISIBLE);
                        myViewHolder.mClassInfo.setText(grayWithGreenHighlightText(data.getGroupName(), mSearchKey));
                        myViewHolder.className.setText(blackWithGreenHighlightText(data.getGroupAlias(), mSearchKey));
                    } else {
                        myViewHolder.mClassInfo.setVisibility(View.GONE);
                        myViewHolder.className.setText(blackWithGreenHighlightText(data.getGroupAlias(), mSearchKey));
                    }
                }
            } else {
                // Member search: the title is plain, and the member names are joined with "、" and
                // cut to 100 characters plus "…". A 130-character join shows its first 100
                // characters, so a match past that point is not highlighted.
                String className = TextUtils.isEmpty(data.getGroupAlias()) ? data.getGroupName() : data.getGroupAlias();
                myViewHolder.className.setText(className);

                java.util.List<String> usernames = data.getUsernames();
                if (usernames != null && !usernames.isEmpty()) {
                    String joined = android.text.TextUtils.join("、", usernames);
                    String displayMembers = joined.length() > 100 ? joined.substring(0, 100) + "…" : joined;
                    myViewHolder.mClassInfo.setVisibility(View.VISIBLE);
                    myViewHolder.mClassInfo.setText(grayWithGreenHighlightText(displayMembers, mSearchKey));
                } else {
                    myViewHolder.mClassInfo.setVisibility(View.GONE);
                }
            }
        } else {
            // A recycled holder may still have its menu hidden from search mode, so it is shown
            // again. The corner mark and tip were already set earlier in this bind.
            if (myViewHolder.topRoot.getVisibility() != View.VISIBLE) {
                myViewHolder.topRoot.setVisibility(View.VISIBLE);
            }
            if (myViewHolder.cornerMark.getVisibility() == View.VISIBLE) {
                myViewHolder.cornerMark.setVisibility(View.VISIBLE);
            }
            if (DeviceUtil.isPad() && myViewHolder.viewTip.getVisibility() == View.VISIBLE) {
                myViewHolder.viewTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position and target view that onBindViewHolder stored as tags on the clicked
        // view.
        mListener.click((Integer) v.getTag(R.id.tag_position),v.getId(), mSearchKey,(View) v.getTag(R.id.tag_view));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rlParent;
        TextView className;
        View viewTip;
        TextView mClassInfo;
        //以下菜单
        ImageView cornerMark;
        TextView holdTop;
        LinearLayout topRoot;
        TextView mSettingAlias;
        public MyViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            className = itemView.findViewById(R.id.tvClassName);
            viewTip = itemView.findViewById(R.id.viewTip);
            cornerMark = itemView.findViewById(R.id.corner_mark);
            topRoot = itemView.findViewById(R.id.top_root);
            mSettingAlias = itemView.findViewById(R.id.setting_alias);
            holdTop = itemView.findViewById(R.id.hold_top);
            mClassInfo = itemView.findViewById(R.id.item_class_group_info);
            // The menu is 66dp high. It is 88dp wide for students, who get only the pin button,
            // and 176dp with the alias button for other roles. The size is computed once per
            // holder, when it is created.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_66);
            if (LoginRespUtil.isStudent()) {
                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_88);
                mSettingAlias.setVisibility(View.GONE);
            } else {
                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_176);
                mSettingAlias.setVisibility(View.VISIBLE);
            }
            topRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empties the rows. The selected index and search state are kept.
     */
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setListener(ClickListener listener){
        this.mListener = listener;
    }

    public interface ClickListener{
        /**
         * Receives the row position, the id of the clicked view, the current search key and the
         * view itself.
         */
        void click(int position, int id, String value, View view);
    }

    /**
     * Does not redraw, so call setData or a notify method afterwards for rows to reflect the new
     * mode.
     */
    public void setSearchType(int searchType) {
        mSearchType = searchType;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }
    /**
     * Uses the normal text color with the search key in the brand color.
     * blackWithGreenHighlightText differs only in using a darker base color.
     */
    public CharSequence grayWithGreenHighlightText(String str, String shouldRedStr){
        return TextStyleUtils.buildHighlightedText(
                str, shouldRedStr,
                mContext.getColor(R.color.text_color),
                mContext.getColor(R.color.colorBrand));
    }
    public CharSequence blackWithGreenHighlightText(String str, String shouldRedStr){
        return TextStyleUtils.buildHighlightedText(
                str, shouldRedStr,
                mContext.getColor(R.color.title_color_333333),
                mContext.getColor(R.color.colorBrand));
    }
}
