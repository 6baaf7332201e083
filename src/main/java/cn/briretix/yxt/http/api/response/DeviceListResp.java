/*
 * Response wrapping a public list of DeviceEntity items.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.DeviceEntity;

import java.util.List;

public class DeviceListResp extends BasicResp {
    public List<DeviceEntity> list;
}
