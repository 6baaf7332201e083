package cn.briretix.yxt.base.model.event;

import androidx.appcompat.app.AppCompatActivity;

import cn.briretix.yxt.base.model.PlayerOptionBean;

/**
 * A tap on a player control bar button (download, collect) and the screen it came from.
 */
public class PlayerClickEvent {

    private final AppCompatActivity activity;
    private final PlayerOptionBean.OptionBean data;

    public PlayerClickEvent(AppCompatActivity activity, PlayerOptionBean.OptionBean data) {
        this.activity = activity;
        this.data = data;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public PlayerOptionBean.OptionBean getData() {
        return data;
    }
}
