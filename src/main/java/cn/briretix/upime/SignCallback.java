package cn.briretix.upime;

/**
 * Answer of IResourceProvider.signQuery: the signed query, or null/empty on failure.
 */
public interface SignCallback {
    void onSignCompleted(String result);
}
