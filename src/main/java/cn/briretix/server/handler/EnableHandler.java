package cn.briretix.server.handler;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 授权: [3, loginName, status bits, targetType], bits as in EnableRequest (1 audio, 2 draw,
 * 4 video, 0x100 chat). An empty login name means everyone.
 */
public class EnableHandler extends BaseHandler {
    public EnableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        String loginName = (String) params.get(1);
        int status = ((Number) params.get(2)).intValue();
        change(loginName, status, true);
    }

    /**
     * Sets or clears the bits on the target users; for the local user the engine follows and the
     * service hears the change.
     */
    void change(String loginName, int status, boolean enable) {
        DataManager manager = DataManager.getInstance();
        List<User> targets = manager.getTargets(loginName);
        for (User user : targets) {
            int newStatus = enable ? (user.getStatus() | status) : (user.getStatus() & ~status);
            user.setStatus(newStatus);
            if (user.equals(manager.getMe())) {
                if ((status & 1) == 1) {
                    service.onEnableAudio(enable);
                }
                if ((status & 4) == 4) {
                    service.onEnableVideo(enable);
                }
                service.onEnableStateChanged(status, enable);
            }
        }
        manager.usersChanged();
    }
}
