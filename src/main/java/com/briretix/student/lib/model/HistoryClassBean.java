/*
 * List-item model for a class group, holding its ids, display names, and expired, selected and
 * divider flags. getSpannableName builds the label shown for the item. When an alias exists, the
 * label is the alias followed by a formatted suffix containing groupName, and only that suffix is
 * coloured.
 */
package com.briretix.student.lib.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.briretix.student.lib.R;

public class HistoryClassBean {

    /**
     * Starts at 0 until setId is called.
     */
    private int id = 0;
    private int orgId;
    private boolean isExpired;

    private boolean showDivider;

    private String groupName;
    private String groupAlias; //class别名
    private boolean isSelected;

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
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

    public SpannableStringBuilder getSpannableName(Context context, int color) {
        // A null context returns null rather than a label, so callers must handle a null result.
        if (context == null) {
            return null;
        }
        String displayName;
        String postfixName;
        // With no alias, displayName is groupName and the suffix is empty. Then indexOf("") is 0
        // and length is 0, so the span is 0..0 and colours nothing. groupName must be non-null
        // here, or the indexOf call throws.
        if (TextUtils.isEmpty(groupAlias)) {
            displayName = groupName;
            postfixName = "";
        } else {
            // The suffix comes from a string resource with groupName substituted. The alias is
            // then placed before it.
            postfixName = String.format(context.getString(R.string.format_class_name_suffix), groupName);
            displayName = groupAlias + postfixName;
        }
        // Finds the first occurrence of the suffix. For example, with alias "A1" and a formatted
        // suffix of "(X)", displayName is "A1(X)", the index is 2, the length is 3, and the span
        // covers 2..5.
        int groupNameIndex = displayName.indexOf(postfixName);
        int length = postfixName.length();

        SpannableStringBuilder spannableValue = new SpannableStringBuilder(displayName);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either end
        // of the span.
        spannableValue.setSpan(new ForegroundColorSpan(color), groupNameIndex, length + groupNameIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableValue;
    }
}
