/*
 * Holds the files given to the upload manager in two collections, both guarded by this object's
 * lock. One is a FIFO queue that next() drains one file at a time. The other is a list that keeps
 * each file until removeFile drops it. setQueue feeds both, so a file stays visible in the list,
 * with its upload state, after it has been taken from the queue. The list queries filter by parent
 * directory id and upload state, and finish() empties both collections.
 */
package com.briretix.student.lib.control;

import android.text.TextUtils;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.control.inter.IProviderExpand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class FileProvider implements IProviderExpand<FileCommon> {

    private Queue<FileCommon> mQueue;
    private List<FileCommon> mFileList;

    public FileProvider() {
        mQueue = new LinkedList<>();
        mFileList = new ArrayList<>();
    }

    @Override
    public synchronized boolean hasNext() {
        // True while a file waits in the queue; next() removes it, so a file counted here is not
        // counted again once handed out.
        return mQueue != null && mQueue.size() > 0;
    }

    @Override
    public synchronized int size() {
        if (mQueue == null) {
            return 0;
        } else {
            return mQueue.size();
        }
    }

    @Override
    public synchronized FileCommon next() {
        if (mQueue != null && mQueue.size() > 0) {
            // poll removes the head, so each queued file is returned once, in the order setQueue
            // added it.
            return mQueue.poll();
        }

        return null;
    }

    @Override
    public synchronized void prepare() {

    }

    @Override
    public synchronized void finish() {
        if (mQueue != null) {
            mQueue.clear();
        }
        if (mFileList != null) {
            mFileList.clear();
        }
    }

    @Override
    public synchronized void finishItem(FileCommon item) {

    }

    public synchronized void setQueue(FileCommon value) {
        if (value == null) {
            return;
        }
        // Adds to the queue and the list in one locked call, so a caller holding this lock never
        // sees a queued file that is missing from the list.
        mQueue.add(value);
        setFile(value);
    }

    public synchronized void setFile(FileCommon value) {
        if (value == null && mFileList != null) {
            return;
        }
        mFileList.add(value);
    }

    public synchronized void removeFile(FileCommon value) {
        if (value == null && mFileList != null) {
            return;
        }
        mFileList.remove(value);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change what the other
     * methods here see.
     */
    public synchronized List<FileCommon> getFileList() {
        return mFileList;
    }

    public synchronized List<FileCommon> getFileList(String parentId) {
        if (TextUtils.isEmpty(parentId) && ObjectUtils.isEmpty(mFileList)) {
            return null;
        }

        // A new list is built on each call, so callers can change the result without touching the
        // stored list.
        List<FileCommon> list = new ArrayList<>();
        for (FileCommon file : mFileList) {
            if (file == null) {
                continue;
            }

            if (!TextUtils.equals(parentId, file.getParentDirId())) {
                continue;
            }

            list.add(file);
        }

        // Files are appended in setQueue order, so reversing puts the newest first: A, B and C
        // added under one parent come back as C, B, A.
        Collections.reverse(list);

        return list;
    }

    public synchronized List<FileCommon> getUploadingFileList(String parentId) {
        if (TextUtils.isEmpty(parentId) && ObjectUtils.isEmpty(mFileList)) {
            return null;
        }

        List<FileCommon> list = new ArrayList<>();
        for (FileCommon file : mFileList) {
            if (file == null) {
                continue;
            }

            if (!TextUtils.equals(parentId, file.getParentDirId())) {
                continue;
            }

            // upload states 1 and 2 count as pending / in progress
            if (1 == file.getUploadState()
                    || 2 == file.getUploadState()) {
                list.add(file);
            }
        }

        // Unlike getFileList(parentId), this result keeps insertion order.
        return list;
    }

    public synchronized boolean hasUploadingTask() {
        if (ObjectUtils.isEmpty(mFileList)) {
            return false;
        }

        boolean value = false;
        for (FileCommon file : mFileList) {
            if (file == null) {
                continue;
            }

            // state 2 is set when an upload has been started
            if (2 == file.getUploadState()) {
                // One match is enough; UploadFileManager checks this before dispatching, so any
                // listed file in state 2 holds back the next upload.
                value = true;
                break;
            }
        }
        return value;
    }
}
