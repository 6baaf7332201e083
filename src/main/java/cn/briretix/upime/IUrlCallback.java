/*
 * Receives the URL requested through IResourceProvider.getWebviewUrl.
 */
package cn.briretix.upime;

public interface IUrlCallback {
    void onGetUrl(String url);
}
