/*
 * Resource hooks the board calls on the host: resource center display, webview URLs, file names
 * and query signing, with results returned through callbacks.
 */
package cn.briretix.upime;

import java.util.Map;

public interface IResourceProvider {

    boolean supportResourceCenter();

    void showResourceCenter(boolean controller);

    void dismissResourceCenter();

    void getWebviewUrl(int type, IUrlCallback callback);

    void getExtFileName(Object ext, IResourceCallback callback);

    void getPreParseFileName(Object info, String suffix, IResourceCallback callback);

    boolean signQuery(Map<String, Object> params, SignCallback callback);

}
