/*
 * Mirror of ClassDisableHandler for a class-enable message. Bit 0x1 of the mask at index 1
 * re-enables messaging and clears and publishes the forbidden flag. Bit 0x10 publishes a class
 * status of false.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 打开聊天
 */
public class ClassEnableHandler extends BaseHandler {
    public ClassEnableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);

        // Index 1 must be an Integer. Example: 0x01 only re-enables messages, and 0x10 only
        // publishes the status change.
        int forbiddenStatus = (int) params.get(1);
        boolean isAudioForbidden = (forbiddenStatus & 1) == 1;
        if (isAudioForbidden) {
            //允许发送消息
            User me = DataManager.getInstance().getMe();
            if (me != null) {
                // A listener unmutes only itself; any other role unmutes every non-null listener
                // in DataManager.
                if (me.isListener()) {
                    me.enableMsg(true);
                } else {
                    List<User> listeners = DataManager.getInstance().getListeners();
                    for (User user : listeners) {
                        if (user != null) {
                            user.enableMsg(true);

                        }
                    }
                }
            }
            // Cleared and published even when getMe() returns null.
            DataManager.getInstance().setForbiddenSendMessage(false);
            SubjectManager.getInstance().publishMsgSendForbidden(false);
        }
        boolean isMediaForbidden = (forbiddenStatus & 0x10) == 0x10;
        if (isMediaForbidden) {
            //通知课堂状态变更
            SubjectManager.getInstance().publishClassStatus(false);
        }
    }


}
