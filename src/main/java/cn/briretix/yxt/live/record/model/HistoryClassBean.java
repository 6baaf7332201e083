/*
 * Holds one class group for the history list: its ids, name, optional alias and flags for divider,
 * selection and expiry. getSpannableName builds the display text. With an alias, the text is the
 * alias followed by a suffix formatted from the group name, and only that suffix is coloured.
 * Without an alias, it is the plain group name.
 */
package cn.briretix.yxt.live.record.model;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.briretix.yxt.live.R;

public class HistoryClassBean {
    private int id = 0;
    private int orgId;
    private String groupName;
    private boolean showDivider;
    private boolean isSelected;
    private String groupAlias;//班级别名
    private boolean isExpired = false;

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        this.isExpired = expired;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }

    /**
     * Returns null without a context, since the suffix format string comes from resources.
     */
    public SpannableStringBuilder getSpannableName(Context context, int color) {
        if (context == null) return null;
        String suffix = "";
        String p;
        if (TextUtils.isEmpty(groupAlias)) {
            p = groupName;
        } else {
            suffix = String.format(context.getString(R.string.format_class_name_suffix), groupName);
            p = groupAlias + suffix;
        }

        // With an alias, indexOf finds the appended suffix unless the alias already contains that
        // text; e.g. alias "Math" and a 7-character suffix give st 4 and a span over 4..11.
        // Without an alias the suffix is empty, so st and end are both 0 and the zero-length span
        // leaves the name uncoloured.
        int st = p.indexOf(suffix);
        int end = suffix.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(p);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, st, st + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
