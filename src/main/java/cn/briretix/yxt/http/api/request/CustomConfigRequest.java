/*
 * Holds one private oemName string, reachable only through its getter and setter.
 */
package cn.briretix.yxt.http.api.request;

public class CustomConfigRequest {
    private String oemName;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }
}
