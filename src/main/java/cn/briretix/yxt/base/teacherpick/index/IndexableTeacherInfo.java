/*
 * Wraps a TeacherInfo so the indexable list library can group and sort teachers by name: the
 * library reads the teacher's name through getFieldIndexBy and hands the pinyin it computes back
 * through setFieldPinyinIndexBy, which stores it in the public pinyin field.
 */
package cn.briretix.yxt.base.teacherpick.index;

import com.briretix.student.lib.api.response.TeacherInfo;

import me.yokeyword.indexablerv.IndexableEntity;

public class IndexableTeacherInfo implements IndexableEntity {

    public TeacherInfo teacher;
    /**
     * 拼音
     */
    public String pinyin;

    IndexableTeacherInfo(TeacherInfo teacher) {
        this.teacher = teacher;
    }

    /**
     * required 用于对指定实体对象进行Index时使用
     * 注意: 1.field必须是String类型,且不为null
     * 2.每次同一个索引对象返回的field应该是不变的
     */
    @Override
    public String getFieldIndexBy() {
        return teacher.name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        //不需要
    }

    /**
     * required
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

}
