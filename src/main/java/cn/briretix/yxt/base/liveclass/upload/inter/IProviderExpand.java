package cn.briretix.yxt.base.liveclass.upload.inter;

/**
 * 分片/多文件上传的数据提供接口
 */
public interface IProviderExpand<T> {

    /**
     * 当多文件提供上传时候的准备方法
     */
    void prepare();

    /**
     * 是否有下一个item
     */
    boolean hasNext();

    /**
     * 获取下一个item
     */
    T next();

    /**
     * 返回集合大小
     */
    int size();

    /**
     * 已经完成上传的item
     */
    void finishItem(T item);

    /**
     * 全部完成时调用
     */
    void finish();
}
