// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): the SQLite table of download records, one table per table id.
package com.green.kinsomy.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.green.kinsomy.downloader.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "kinsomy_downloader.db";
    private static final Map<String, DbHelper> INSTANCES = new HashMap<>();

    private final Context mContext;
    private final String mTableId;
    private final String mTable;

    private DbHelper(Context context, String tableId) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        mContext = context.getApplicationContext();
        mTableId = tableId;
        // A table name can't be a parameter: quote it as an identifier.
        mTable = "\"download_" + tableId.replace("\"", "\"\"") + "\"";
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + mTable + " (download_id TEXT PRIMARY KEY,"
                + " total_size INTEGER, completed_size INTEGER, url TEXT, save_dir_path TEXT, file_name TEXT,"
                + " download_status INTEGER, extra TEXT, file_id TEXT)");
    }

    public static synchronized DbHelper getInstance(Context context, String tableId) {
        DbHelper helper = INSTANCES.get(tableId);
        if (helper == null) {
            helper = new DbHelper(context, tableId);
            INSTANCES.put(tableId, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tables are made per table id in the constructor
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record or replaces the one with the same download id. */
    public synchronized void update(DownloadDBEntity entity) {
        ContentValues values = new ContentValues();
        values.put("download_id", entity.getDownloadId());
        values.put("total_size", entity.getTotalSize());
        values.put("completed_size", entity.getCompletedSize());
        values.put("url", entity.getUrl());
        values.put("save_dir_path", entity.getSaveDirPath());
        values.put("file_name", entity.getFileName());
        values.put("download_status", entity.getDownloadStatus());
        values.put("extra", entity.getExtra());
        values.put("file_id", entity.getFileId());
        getWritableDatabase().insertWithOnConflict(mTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(String downloadId) {
        getWritableDatabase().delete(mTable, "download_id = ?", new String[]{downloadId});
    }

    public synchronized DownloadDBEntity getRecord(String downloadId) {
        try (Cursor c = getReadableDatabase().query(mTable, null, "download_id = ?", new String[]{downloadId},
                null, null, null)) {
            return c.moveToFirst() ? read(c) : null;
        }
    }

    public synchronized ArrayList<DownloadDBEntity> getAllRecord() {
        ArrayList<DownloadDBEntity> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(mTable, null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    public ArrayList<DownloadTask> getAllRecordTasks() {
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        for (DownloadDBEntity entity : getAllRecord()) {
            tasks.add(DownloadTask.parse(entity, mContext, mTableId));
        }
        return tasks;
    }

    private static DownloadDBEntity read(Cursor c) {
        return new DownloadDBEntity(c.getString(c.getColumnIndexOrThrow("download_id")),
                c.getLong(c.getColumnIndexOrThrow("total_size")),
                c.getLong(c.getColumnIndexOrThrow("completed_size")),
                c.getString(c.getColumnIndexOrThrow("url")),
                c.getString(c.getColumnIndexOrThrow("save_dir_path")),
                c.getString(c.getColumnIndexOrThrow("file_name")),
                c.getInt(c.getColumnIndexOrThrow("download_status")),
                c.getString(c.getColumnIndexOrThrow("extra")),
                c.getString(c.getColumnIndexOrThrow("file_id")));
    }
}
