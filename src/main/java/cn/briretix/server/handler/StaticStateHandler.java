/*
 * Converts a static-state message into a list of per-user Status records and passes it to the
 * service. Index 1 of the message is a list of user rows. Each row becomes one Status, in row
 * order. A null row list ends handling without any callback, while an empty list is still
 * forwarded.
 */
package cn.briretix.server.handler;

import cn.briretix.data.User;
import cn.briretix.server.BaseService;

import com.briretix.plogger.upime.UpimeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaticStateHandler extends BaseHandler {

    public StaticStateHandler(BaseService service) {
        super(service);
    }

    private String TAG = getClass().getSimpleName();

    @Override
    public void handle(List<Object> params) {
        UpimeLog.i(TAG, "1004:" + params.toString());
        super.handle(params);
        // Unchecked cast: every element is treated as a List<Object> row below, so a row of any
        // other type fails with ClassCastException.
        List<Object> mobMsgs = (List<Object>) params.get(1);
        if (mobMsgs == null) {
            return;
        }
        List<Status> statusList = new ArrayList<>();
        for (List<Object> mobMsg : ((List<List<Object>>) (List<?>) mobMsgs)) {

            Status status = new Status(mobMsg);
            statusList.add(status);
        }
        service.onStaticState(statusList);
    }

    public static class Status implements Serializable {
        public String loginName;
        public String fullname;
        public String userType;
        public String resource;
        public int seq;
        public int starOfTest;
        public int starOfReward;
        public String uid;
        public int redpacketScore;

        public Status() {
        }

        /**
         * Reads fixed positions 0 to 7 and 10, so each row needs at least 11 elements; positions
         * 4, 5, 6 and 10 must be Integers.
         */
        public Status(List<Object> userStatus) {
            loginName = (String) userStatus.get(0);
            fullname = (String) userStatus.get(1);
            userType = (String) userStatus.get(2);

            // A list-valued resource is stored as its toString text; any other type leaves
            // resource null.
            if (userStatus.get(3) instanceof String) {
                resource = (String) userStatus.get(3);
            } else if (userStatus.get(3) instanceof List) {
                resource = ((List) userStatus.get(3)).toString();
            }

            seq = (int) userStatus.get(4);
            starOfTest = (int) userStatus.get(5);
            starOfReward = (int) userStatus.get(6);
            // String.valueOf accepts any type here, so a numeric uid becomes its decimal text and
            // a null becomes "null".
            uid = String.valueOf(userStatus.get(7));

            redpacketScore = (int)userStatus.get(10);
        }

        /**
         * Copies only the name and role fields into a new User; the scores, seq, uid and resource
         * are not carried over.
         */
        public User buildUser() {
            User user = new User();
            user.setLoginName(loginName);
            user.setName(fullname);
            user.setRole(userType);
            return user;
        }
    }
}
