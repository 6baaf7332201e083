/*
 * Turns a dynamic state command into a list of Status records, one per user entry, and passes the
 * whole list to the service in one call. Each entry is read by position, and missing or wrongly
 * typed values keep their defaults.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态状态: [1005, [[loginName, online, status, device, uid, applyTime, handsUp], ...]].
 */
public class DynamicStateHandler extends BaseHandler {

    public DynamicStateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        List<Object> raw = (List<Object>) params.get(1);
        // A null at index 1 ends handling without telling the service; an empty list still reaches
        // the service as an empty status list.
        if (raw == null) {
            return;
        }
        List<Status> statusList = new ArrayList<>();
        for (Object item : raw) {
            statusList.add(new Status((List<Object>) item));
        }
        service.onDynamicStatus(statusList);
    }

    public static class Status implements Serializable {
        public String loginName;
        public int online;
        public int status;
        public String device;
        public String uid;
        public long applyTime;
        public boolean handsUp;

        /**
         * Only the login name is required; missing entries keep their defaults.
         */
        public Status(List<Object> userStatus) {
            int size = userStatus.size();
            // Each entry needs at least its login name; an empty entry throws
            // IndexOutOfBoundsException.
            loginName = (String) userStatus.get(0);
            if (size > 1 && userStatus.get(1) instanceof Number) online = ((Number) userStatus.get(1)).intValue();
            if (size > 2 && userStatus.get(2) instanceof Number) status = ((Number) userStatus.get(2)).intValue();
            if (size > 3 && userStatus.get(3) != null) device = userStatus.get(3).toString();
            if (size > 4 && userStatus.get(4) != null) uid = userStatus.get(4).toString();
            if (size > 5 && userStatus.get(5) instanceof Number) applyTime = ((Number) userStatus.get(5)).longValue();
            // Only a boolean true counts as a raised hand; 1 or any other value gives false.
            if (size > 6) handsUp = Boolean.TRUE.equals(userStatus.get(6));
        }
    }
}
