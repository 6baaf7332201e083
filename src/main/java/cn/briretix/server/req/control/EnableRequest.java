/*
 * Builds the control command that grants audio, draw, video or message rights to a user or group,
 * with the same bit flags and list layout as the disabling request but command code 3. Before
 * sending, send checks a request for video against the limit from Globals.getOnlineMode and the
 * online counts held by DataManager. If a limit is hit, it shows a toast on the UI thread and
 * clears the VIDEO bit, while the other bits still go out. The check applies only when the local
 * user is a speaker or assistant and the target is a listener.
 */
package cn.briretix.server.req.control;

import android.content.Context;
import android.widget.Toast;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.RequestResult;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.ControlRequest;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

public class EnableRequest extends ControlRequest {
    public static final int AUDIO = 0x01;
    public static final int DRAW = 0x02;
    public static final int VIDEO = 0x04;
    public static final int MESSAGE = 0x100;
    public static final int GROUP = 2;
    public static final int SINGLE_USER = 1;
    public static final int ALL = 0x107;
    public static final int NONE = 0;
    private String id;
    private int status;
    private int targetType = SINGLE_USER;

    public EnableRequest(String id, int targetType) {
        this.id = id;
        this.targetType = targetType;
    }

    /**
     * Overwrites status, whereas the setters below OR bits in, so setStatus(NONE) clears them all.
     */
    public EnableRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public EnableRequest setVideoEnable() {
        status |= VIDEO;
        return this;
    }

    public EnableRequest setAudioEnable() {
        status |= AUDIO;
        return this;
    }

    public EnableRequest setMessageEnable() {
        status |= MESSAGE;
        return this;
    }

    public EnableRequest setDrawEnable() {
        status |= DRAW;
        return this;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(3);
        cmd.add(id);
        cmd.add(status);
        cmd.add(targetType);
        return cmd;
    }

    @Override
    public void send(RequestResult result) {
        // Only a request that includes VIDEO is checked; an audio-only or draw-only request passes
        // straight to super.send.
        if ((status & VIDEO) == VIDEO) {
            User me = DataManager.getInstance().getMe();
            int writeMax = Globals.INSTANCE.getOnlineMode();//服务器控制它被允许上写 的最大数量
            // With a limit of 1 or less, no check is made and VIDEO is sent as set.
            if (writeMax > 1) {
                // id is looked up as a login name, so the checks apply only when it names a
                // listener; any other target goes out unchanged.
                if (me != null && (me.isSpeaker() || me.isAssistant()) && id != null) {
                    User u = DataManager.getInstance().getUserByLoginName(id);
                    if (u != null && u.isListener()) {
                        GroupSetting gs = DataManager.getInstance().getGroupSetting();
                        // Split groups use two limits: a room-wide cap on online listeners plus
                        // assistants, then a per-group cap of writeMax.
                        if (gs != null && gs.hasGroup() && gs.isSplit()) {
                            Group g = gs.findGroupById(u.groupId);
                            // Example: 12 listeners and 3 assistants online gives 15, which blocks
                            // video however few users the target's group holds.
                            int groupCount = DataManager.getInstance().getOnlineListenerCount() +
                                    DataManager.getInstance().getOnlineAssistantCount();
                            //分组拆分时，在线听众与助教总数不超过15人
                            if (groupCount >= 15) {
                                if (Globals.INSTANCE.getContext() != null) {
                                    // The toast is posted through runOnUiThread and only when a
                                    // Context is available; VIDEO is cleared either way.
                                    Globals.INSTANCE.runOnUiThread(() -> {
                                        Toast.makeText(Globals.INSTANCE.getContext(),
                                                R.string.split_group_max_video_count,
                                                Toast.LENGTH_SHORT).show();
                                    });
                                }
                                status &= ~VIDEO;
                            } else {
                                // Per-group cap: with writeMax 4 and 4 online users in the
                                // target's group, VIDEO is dropped. A group that is not found (g
                                // null) is not limited.
                                if (g != null && g.getOnlineUserCount() >= writeMax) {
                                    // The Context is held in a local so the lambda uses the same
                                    // instance that was checked for null here.
                                    Context ctx = Globals.INSTANCE.getContext();
                                    if (ctx != null) {
                                        Globals.INSTANCE.runOnUiThread(() -> {
                                            Toast.makeText(ctx,
                                                    ctx.getString(R.string.split_group_max_video_count_in_group, writeMax),
                                                    Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                    status &= ~VIDEO;
                                }
                            }
                        } else {//未分组或分组未拆分
                            // Ungrouped or unsplit: the room's online listener count is compared
                            // instead, so 6 listeners against a writeMax of 6 blocks video.
                            if (DataManager.getInstance().getOnlineListenerCount() >= writeMax) {
                                Context ctx = Globals.INSTANCE.getContext();
                                if (ctx != null) {
                                    Globals.INSTANCE.runOnUiThread(() -> {
                                        Toast.makeText(ctx,
                                                ctx.getString(R.string.video_count_limit, writeMax),
                                                Toast.LENGTH_SHORT).show();
                                    });
                                }
                                status &= ~VIDEO;
                            }
                        }
                    }
                }
            }
        }
        // Sends whatever bits remain, so a request that asked only for VIDEO can go out with
        // status 0.
        super.send(result);
    }
}
