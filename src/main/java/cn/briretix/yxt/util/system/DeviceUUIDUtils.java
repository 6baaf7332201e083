/*
 * Keeps one random device id per install. generateUUID looks in SharedPreferences first, then in
 * an encrypted copy in the app's external files directory, and only then creates a new UUID, which
 * it writes to both places. The id sits in the static uuid field, which getDeviceUUID(Context)
 * fills on first use and reformats with a prefix. checkAndSaveToSDCard rewrites the file copy from
 * the preferences value when the two differ. getDeviceUUID() without arguments keeps a separate id
 * through SpUtil, unrelated to the first.
 */
package cn.briretix.yxt.util.system;

import android.content.Context;
import android.content.SharedPreferences;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.string.EncryptUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class DeviceUUIDUtils {
    protected static final String PREFS_FILE = "device_id";
    protected static final String PREFS_DEVICE_ID = "dev_id";
    /**
     * Cached id shared by every caller. It stays null until generateUUID runs.
     */
    protected static UUID uuid;
    /**
     * Passed as the key text to EncryptUtils for the file copy. A different value makes decryption
     * of existing files fail, so recovery returns null.
     */
    protected static final String KEY = "changeme";
    protected static final String DEVICE_UUID_FILE_NAME = ".device.1860";

    public static void generateUUID(Context context) {
        // The class lock keeps two concurrent first calls from each creating and storing a
        // different random id.
        synchronized (DeviceUUIDUtils.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);

            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
                uuid = UUID.fromString(id);

            } else {

                final String deviceIdStr = recoverDeviceUuidFromSD(context);
                // Use the id backed up on the SD card, if there is one
                if (null != deviceIdStr) {
                    // A restored id is written back to the preferences below, but the file is not
                    // rewritten.
                    uuid = UUID.fromString(deviceIdStr);
                } else {
                    // Generate a random value. This value will be persistent across
                    // invocations
                    uuid = UUID.randomUUID();
                    // save the random value to SDCard
                    try {
                        String uuidEncrypted = EncryptUtils.encrypt(uuid.toString(), KEY);
                        // If encryption returns null, saveDeviceUuidToSD writes nothing and the id
                        // lives only in the preferences.
                        saveDeviceUuidToSD(context, uuidEncrypted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // commit() writes synchronously, so the id is stored before the lock is released.
                prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
            }
        }
    }

    /**
     * 从SD卡上面恢复设备ID
     */
    private static String recoverDeviceUuidFromSD(Context context) {
        String filepath = "";
        String devid = null;
        try {
            File dir = context.getExternalFilesDir(null);
            // A null directory throws here. Like any read, decrypt or parse failure, it ends in
            // the catch with a null result.
            filepath = dir.getAbsolutePath();
            File dirFile = new File(filepath);
            File file = new File(dirFile, DEVICE_UUID_FILE_NAME);
            if (dirFile.exists() && file.exists()) {
                FileReader fr = new FileReader(file);
                try {
                    StringBuilder sb = new StringBuilder();
                    char[] buff = new char[100];
                    int rn = 0;
                    while ((rn=fr.read(buff)) > 0) {
                        sb.append(buff, 0, rn);
                    }

                    // fromString both validates the decrypted text and gives the lowercase form
                    // that checkAndSaveToSDCard compares with the preferences value.
                    devid = UUID.fromString(EncryptUtils.decrypt(sb.toString(), KEY)).toString();
                } finally {
                    fr.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return devid;
    }

    /**
     * The uuid parameter is the encrypted text, not the static field it shadows. The old file is
     * deleted first, and write errors are only printed.
     */
    private static void saveDeviceUuidToSD(Context context, String uuid) {
        String filepath = "";
        File dir = context.getExternalFilesDir(null);
        if (dir == null || uuid == null) {
            return;
        }
        filepath = dir.getAbsolutePath();
        File file = new File(filepath, DEVICE_UUID_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }

        try {
            OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
            try {
                fw.write(uuid);
                fw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static String getDeviceUUID(Context context, boolean isPhone) {
        if (uuid == null) {
            generateUUID(context);
        }

        String id = uuid != null ? uuid.toString() : null;
        String idNoDashes = "";

        if(id != null) {
            idNoDashes = id.replaceAll("-", "");
            // isPhone true gives the "androidpad-" prefix and false gives "androidphone-". The
            // 36-character UUID loses its four dashes, leaving 32 hex digits after the prefix.
            idNoDashes = (isPhone ? "androidpad-" : "androidphone-") + idNoDashes;
        }

        return idNoDashes;
    }

    /**
     * 先检查SharedPreferences中是否写入过设备标识。没写入过，直接返回。
     * 再检查SdCard中是否存在相同的标识，
     * 如果存在就不用重写了。
     */
    public static void checkAndSaveToSDCard(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);

        if(id == null)
            return;

        String idFromSD = recoverDeviceUuidFromSD(context);
        // Rewrites when the file is missing, unreadable or holds a different id.
        if( idFromSD == null  || !idFromSD.equals( id)) {
            saveDeviceUuidToSD( context, EncryptUtils.encrypt(id, KEY) );
        }
        
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        // A fresh uppercase id on every call, and nothing is stored.
        return uuid.toString().toUpperCase();
    }

    public static String getDeviceUUID() {
        String uuid = SpUtil.INSTANCE.getDeviceUUID();
        // An empty stored value triggers a new id. URL encoding leaves its hex digits and dashes
        // unchanged.
        if(uuid.equals("")) {
            try {
                uuid = URLEncoder.encode(getUUID(),"utf-8");
                SpUtil.INSTANCE.setDeviceUUID(uuid);
            } catch (UnsupportedEncodingException  e) {
                e.printStackTrace();
            }
        }
        return uuid;
    }
}
