/*
 * Lazily created singleton that keeps a list of ILiveConnectState listeners, skipping duplicates
 * on add, and calls onLiveConnectStateChange on each of them when notified;
 * UserManager.setLiveConnectEnter triggers that notification.
 */
package cn.briretix.prtcw;

import cn.briretix.prtcw.views.ILiveConnectState;

import java.util.ArrayList;
import java.util.List;

/*发布者管理*/
public class ObserverManager {

    private static ObserverManager observerManager;

    private List<ILiveConnectState> mLiveConnectStateList;

    public static ObserverManager getInstance() {
        if(observerManager == null) {
            observerManager = new ObserverManager();
        }
        return observerManager;
    }

    public void addLiveConnectState(ILiveConnectState liveConnectState) {
        // The list exists only after the first add; remove and notify do nothing before that or
        // after dispose.
        if(mLiveConnectStateList == null) {
            mLiveConnectStateList = new ArrayList<>();
        }

        if(!mLiveConnectStateList.contains(liveConnectState)) {
            mLiveConnectStateList.add(liveConnectState);
        }
    }

    public void removeLiveConnectState(ILiveConnectState liveConnectState) {
        if(mLiveConnectStateList != null) {
            mLiveConnectStateList.remove(liveConnectState);
        }
    }

    public void notifyLiveConnectState() {
        if(mLiveConnectStateList != null) {
            // Iterating a copy lets a listener add or remove itself during its callback without a
            // ConcurrentModificationException; such changes take effect from the next notify.
            List<ILiveConnectState> snapshot = new ArrayList<>(mLiveConnectStateList);
            for(int i = 0; i < snapshot.size(); i++) {
                snapshot.get(i).onLiveConnectStateChange();
            }
        }
    }

    public void dispose() {
        if(mLiveConnectStateList != null) {
            mLiveConnectStateList.clear();
            mLiveConnectStateList = null;
        }
    }

}
