/*
 * Handles a class-disable message whose index 1 holds a bit mask. Bit 0x1 turns off messaging,
 * stores that sending is forbidden and publishes it. Bit 0x10 publishes a class status of true.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 禁止聊天
 *
 */

public class ClassDisableHandler extends BaseHandler {

    public ClassDisableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);

        // Index 1 must be an Integer. Example: 0x11 runs both branches, 0x10 only the status
        // publish, and 0 does nothing beyond logging.
        int forbiddenStatus = (int)params.get(1);

        boolean isAudioForbidden = (forbiddenStatus & 1) == 1;
        if (isAudioForbidden){
            //禁止发送消息
            User me = DataManager.getInstance().getMe();
            if (me != null){
                // A listener mutes only itself; any other role mutes every non-null listener in
                // DataManager.
                if (me.isListener()){
                    me.enableMsg(false);
                }else{
                    List<User> listeners = DataManager.getInstance().getListeners();
                    for (User user: listeners){
                        if (user != null){
                            user.enableMsg(false);
                        }
                    }
                }
            }
            // The forbidden flag is stored and published even when getMe() returns null.
            DataManager.getInstance().setForbiddenSendMessage(true);
            SubjectManager.getInstance().publishMsgSendForbidden(true);
        }

        boolean isMediaForbidden = (forbiddenStatus & 0x10) == 0x10;
        if (isMediaForbidden){
            //通知课堂状态变更
            SubjectManager.getInstance().publishClassStatus(true);
        }
    }
}
