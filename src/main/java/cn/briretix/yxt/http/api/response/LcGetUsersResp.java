/*
 * Holds the speaker, assistant and listener lists of a live class, and parseUser turns one such
 * list into the numeric ids of a single user type.
 */
package cn.briretix.yxt.http.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课的成员，每项为 "用户类型_用户id"
 */
public class LcGetUsersResp {
    public List<String> speaker;
    public List<String> assistant;
    public List<String> listener;

    public List<String> getSpeaker() {
        return speaker;
    }

    public List<String> getAssistant() {
        return assistant;
    }

    /**
     * The ids of the entries of the given user type.
     */
    public List<Long> parseUser(List<String> users, int userType) {
        List<Long> ids = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (users == null) {
            return ids;
        }
        // With userType 2 the prefix is "2_": "2_105" yields 105, while "12_105" fails startsWith
        // and "2_x" is dropped by the caught exception.
        String prefix = userType + "_";
        for (String user : users) {
            if (user != null && user.startsWith(prefix)) {
                try {
                    ids.add(Long.parseLong(user.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return ids;
    }
}
