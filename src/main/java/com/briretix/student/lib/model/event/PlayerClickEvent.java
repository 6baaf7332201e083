/*
 * Pairs the chosen option with the activity it came from, so a receiver can act on that activity.
 * Both references are final and stored as given, so the event keeps the activity reachable for as
 * long as the event is held.
 */
package com.briretix.student.lib.model.event;

import androidx.appcompat.app.AppCompatActivity;

import com.briretix.student.lib.course.model.PlayerOptionBean;

/**
 * An action chosen in the player page, with the player activity.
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
