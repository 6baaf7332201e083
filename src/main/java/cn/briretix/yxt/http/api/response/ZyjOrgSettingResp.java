/*
 * Organization setting reply with a single flag, zyjWrongZy.
 */
package cn.briretix.yxt.http.api.response;

public class ZyjOrgSettingResp {

    public boolean zyjWrongZy;
}
