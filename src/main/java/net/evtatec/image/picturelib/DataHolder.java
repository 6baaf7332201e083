package net.evtatec.image.picturelib;

import java.util.HashMap;

public class DataHolder {

    private static DataHolder instance = null;

    /**
     * Plain HashMap with unsynchronized put and get, so it accepts null keys and values.
     */
    private final HashMap<String, Object> data = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    // Returns the stored value and removes it, so each value can be taken only once.
    public Object get(String key) {
        return data.remove(key);
    }


}
