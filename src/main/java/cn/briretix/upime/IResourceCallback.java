package cn.briretix.upime;

/**
 * Answer of IResourceProvider.getExtFileName.
 */
public interface IResourceCallback {
    void onGetUrl(String url);
}
