/*
 * Represents one class group in a list for sharing to students, holding its id, names, member list
 * and total plus the expand and select state used by that list. getSpannableName builds the
 * displayed title and colours the name part when a short alias is present.
 */
package com.briretix.student.lib.model;

import cn.briretix.yxt.http.model.Student;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.briretix.student.lib.R;

import java.util.List;

public class ShareToStudentBean {
    /**
     * 作业服务群的服务班级标记
     */
    public static final int FLAG_SERVICE = 1;
    /**
     * 常规班级
     */
    public static final int FLAG_NORMAL = 2;

    private int total;
    private long groupId;
    private String name;
    // 包含班级内所有的成员
    private List<Student> students;
    private boolean isExpandable;
    private boolean isSelected;
    private String groupAlias; // 班级简称
    private int serviceFlag;

    /**
     * True only when serviceFlag is FLAG_SERVICE; the default 0 and FLAG_NORMAL both give false.
     */
    public boolean isServiceGroup(){
        return serviceFlag == FLAG_SERVICE;
    }

    public ShareToStudentBean() {
    }

    /**
     * Sets neither groupAlias nor serviceFlag, so objects built here have no alias and are not
     * service groups.
     */
    public ShareToStudentBean(int total, long groupId, String name, List<Student> students, boolean isExpandable, boolean isSelected) {
        this.total = total;
        this.groupId = groupId;
        this.name = name;
        this.students = students;
        this.isExpandable = isExpandable;
        this.isSelected = isSelected;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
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
     * Returns null for a null context. With an alias, the highlighted part is the
     * resource-formatted suffix containing name, and the title is the alias followed by that
     * suffix. indexOf finds the suffix's first match, normally at alias.length(): alias "A1" with
     * a suffix of "(Math)" gives offset 2, count 6, and a span from 2 to 8. Without an alias the
     * title is just name and the span runs from 0 to 0.
     */
    public SpannableStringBuilder getSpannableName(Context context, int highLightColor){
        if(context == null){
            return null;
        }
        String targetStr;// 高亮的字符
        String fullStr;// 完整的标题
        if(TextUtils.isEmpty(groupAlias)){   //如果简称为空就只显示名称
            targetStr = "";
            fullStr = name;
        }else{
            targetStr = String.format(context.getString(R.string.format_class_name_suffix), name);
            fullStr = groupAlias + targetStr;
        }

        int offset = fullStr.indexOf(targetStr); // 开始的偏移量
        int count = targetStr.length(); // 字符长度

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highLightColor), offset, offset + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
