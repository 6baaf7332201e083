package cn.briretix.server.service;

import cn.briretix.server.BaseService;
import cn.briretix.server.ServiceCallback;

/**
 * Receiver "test": every command goes to the logging BaseHandler.
 */
public class TestService extends BaseService {
    public TestService(ServiceCallback callback) {
        super(callback);
    }
}
