/*
 * Holds one student group for the share screen: the student total, id, name, alias, service flag,
 * the group's students, and its expanded and selected UI state. getSpannableName builds the
 * display title. When an alias exists, it colors the part of the title that comes from the
 * formatted name suffix.
 */
package cn.briretix.yxt.base.share.tostu;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * 这个bean可能是年级，也可能是班级。
 */
public class ShareToStudentBean {
    public static final int FLAG_SERVICE = 1;
    public static final int FLAG_NORMAL = 2;

    private int total; // 学生总数
    private long groupId; // 年级或者班级id
    private String groupAlias;
    private int serviceFlag; // 服务班标识（1：服务班 2：正常班）
    /**
     * Only FLAG_SERVICE counts as a service group; the default 0 and FLAG_NORMAL both return
     * false.
     */
    public boolean isServiceGroup() {
        return serviceFlag == FLAG_SERVICE;
    }

    private String name; // 年级或者班级名称
    private List<Student> students; // 该年级或者班级下的学生
    private boolean isExpandable; // 是否展开状态
    private boolean isSelected; // 是否选中

    public ShareToStudentBean() {

    }

    /**
     * This constructor leaves groupAlias null and serviceFlag 0, so the bean is not a service
     * group until setServiceFlag is called.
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

    public SpannableStringBuilder getSpannableName(Context context, int color) {
        // Callers must handle a null result when no context is given.
        if (context == null) {
            return null;
        }

        String showName;
        String targetStr;

        // Without an alias, the plain name is shown and the target is empty, so the span runs from
        // 0 to 0 and colors nothing. With an alias, the shown text is the alias followed by the
        // suffix formatted from the name, and the span covers exactly that suffix.
        if (TextUtils.isEmpty(groupAlias)) {
            showName = name;
            targetStr = "";
        } else {
            targetStr = String.format(context.getString(R.string.format_class_name_suffix), name);
            showName = groupAlias + targetStr;
        }

        int index = showName.indexOf(targetStr);
        int length = targetStr.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(showName);
        spannableString.setSpan(new ForegroundColorSpan(color), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
