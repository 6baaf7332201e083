/*
 * A toggle image. Each tap flips the raised flag, mirrors it in the view's selected state and
 * sends it to the class as a control message. recover sets the flag and the look from outside
 * without sending, and the next tap flips from the recovered value.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.msg.Message;
import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener's raise-hand button: a tap raises or lowers the hand and tells the class
 * ([30, loginName, 1 or 0]).
 */
public class HandsupView extends AppCompatImageView {
    private boolean raised;

    public HandsupView(Context context) {
        this(context, null);
    }

    public HandsupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            raised = !raised;
            setSelected(raised);
            send(raised);
        });
    }

    /**
     * Sets the state without telling the class.
     */
    public void recover(boolean raised) {
        this.raised = raised;
        setSelected(raised);
    }

    private void send(boolean up) {
        User me = DataManager.getInstance().getMe();
        // With no current user nothing is sent, but the tap has already flipped the flag and the
        // look.
        if (me == null) {
            return;
        }
        List<Object> cmd = new ArrayList<>();
        cmd.add(30);
        cmd.add(me.getLoginName());
        cmd.add(up ? 1 : 0);
        Map<String, Object> params = new HashMap<>();
        params.put("message", cmd);
        params.put("sendType", 2);
        new Message("control", params).send();
    }
}
