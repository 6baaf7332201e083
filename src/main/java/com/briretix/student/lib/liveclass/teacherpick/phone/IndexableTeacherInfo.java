/*
 * Wraps a TeacherInfo so the indexable list library can sort and group teachers by the teacher's
 * name, and keeps the pinyin the library supplies in the pinyin field.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone;

import com.briretix.student.lib.api.response.TeacherInfo;

import me.yokeyword.indexablerv.IndexableEntity;

public class IndexableTeacherInfo implements IndexableEntity {
    public TeacherInfo teacher;
    public String pinyin;

    IndexableTeacherInfo(TeacherInfo teacher) {
        this.teacher = teacher;
    }

    @Override
    public String getFieldIndexBy() {
        return teacher.name;
    }

    /**
     * This is left empty so that the index text can never overwrite the teacher's name.
     */
    @Override
    public void setFieldIndexBy(String s) {
        //nothing
    }

    @Override
    public void setFieldPinyinIndexBy(String s) {
        pinyin = s;
    }
}
