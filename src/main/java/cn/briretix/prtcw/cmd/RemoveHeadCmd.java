package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Code 2012: the login names of the users to remove, as a list at index 1.
 */
public class RemoveHeadCmd extends BaseCmd {
    private List<String> userIds = new ArrayList<>();

    public RemoveHeadCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        userIds = new ArrayList<>();
        if (rawCmd.size() > 1 && rawCmd.get(1) instanceof List) {
            for (Object id : (List) rawCmd.get(1)) {
                if (id != null) {
                    userIds.add(id.toString());
                }
            }
        }
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
