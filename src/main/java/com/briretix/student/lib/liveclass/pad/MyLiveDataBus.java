package com.briretix.student.lib.liveclass.pad;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels by name ("refreshList", "refreshHistoryList"): posting to a channel
 * reaches every screen that observes it. A channel keeps its last value, so an observer that
 * arrives later receives it once too.
 */
public final class MyLiveDataBus {

    private static final MyLiveDataBus INSTANCE = new MyLiveDataBus();

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private MyLiveDataBus() {
    }

    public static MyLiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
