/*
 * Parses a server-state message into a Status, publishes a class status of false when bit 0x10 of
 * its status field is set, and always forwards the Status to the service.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.SubjectManager;
import cn.briretix.server.BaseService;

import java.util.List;

public class ServerStateHandler extends BaseHandler {
    public ServerStateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);

        Status status = new Status(params);
        // Example: status 0x12 has bit 0x10 set and publishes false; status 0x02 publishes
        // nothing.
        boolean classOver = (status.status & 0x10) == 0x10;
        if (classOver){
            SubjectManager.getInstance().publishClassStatus(false);
        }
        service.onServerState(status);

    }

    public static class Status{
        public boolean recoreded = false;
        public double version;
        public int recordTime;
        public String coverPath;
        public long classTime;
        public int status;

        /**
         * Reads indices 1, 2, 3, 4 and 6; indices 2, 4 and 6 must be Integers, and index 1 may be
         * any Number.
         */
        public Status(List<Object> params) {
            version = ((Number) params.get(1)).doubleValue();
            int mTime = (int) params.get(2);
            int cTime = (int) params.get(4);

            if (mTime >=1){
                recoreded = true;
            }
            // Example: mTime 1 gives recordTime 0, mTime 5 gives 5, and mTime 0 with cTime 300
            // gives 300, with recoreded left false.
            recordTime = mTime == 1 ? 0 : (mTime > 1 ? mTime : cTime);
            coverPath = (String) params.get(3);
            // classTime holds cTime, not mTime.
            classTime = cTime;
            status = (int)params.get(6);
        }
    }

}
