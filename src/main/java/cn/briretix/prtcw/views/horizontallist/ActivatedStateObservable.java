package cn.briretix.prtcw.views.horizontallist;

import cn.briretix.prtcw.model.User;

import java.util.Observable;

/**
 * Tells every header which user's header was activated, so the others close their popups.
 */
public class ActivatedStateObservable extends Observable {
    public void activateUser(User user) {
        setChanged();
        notifyObservers(user);
    }
}
