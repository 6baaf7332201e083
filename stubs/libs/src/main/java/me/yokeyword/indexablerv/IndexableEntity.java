// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): an entry the list sorts and groups by its index field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
