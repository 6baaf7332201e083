/*
 * Response carrying a list of DeviceEntity records beyond BasicResp's fields.
 */
package com.briretix.student.lib.api.response;

import cn.briretix.yxt.http.model.DeviceEntity;

import java.util.List;

public class DeviceListResp extends BasicResp {
    public List<DeviceEntity> list;
}
