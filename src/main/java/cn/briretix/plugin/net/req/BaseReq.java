/*
 * Base for request bodies; toString renders the subclass's fields as JSON.
 */
package cn.briretix.plugin.net.req;

import com.google.gson.Gson;

public abstract class BaseReq {

    private static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
