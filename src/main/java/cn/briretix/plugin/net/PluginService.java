/*
 * Retrofit interface with the two POST endpoints used by UpdateAppTask: one sends an upgrade body,
 * the other returns the OEM list and sends no body.
 */
package cn.briretix.plugin.net;

import cn.briretix.plugin.net.req.UpgradeReq;
import cn.briretix.plugin.net.rsp.BaseRsp;
import cn.briretix.plugin.net.rsp.Oem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PluginService {

    @POST("/custom/androidUpgrade")
    Call<BaseRsp> androidUpgrade(@Body UpgradeReq req);

    @POST("/custom/oem.json")
    Call<List<Oem>> oemList();

}
