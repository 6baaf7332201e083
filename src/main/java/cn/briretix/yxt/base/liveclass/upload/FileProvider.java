/*
 * Holds files waiting to be uploaded in a first-in-first-out queue, plus a second list of every
 * file added, so one side feeds the uploader and the other answers listing queries. setQueue puts
 * each non-null item into both; next() takes items only from the queue, and items leave the list
 * only through removeFile or finish(). Every method is synchronized on the provider, so the upload
 * thread and callers reading the list take turns on one lock.
 */
package cn.briretix.yxt.base.liveclass.upload;

import android.text.TextUtils;

import cn.briretix.yxt.base.liveclass.upload.inter.IProviderExpand;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class FileProvider implements IProviderExpand<FileCommon> {
    //上传上传的文件存入队列
    private Queue<FileCommon> mQueue = new LinkedList<>();
    /**
     * Unlike the queue, entries stay here after next() takes them, which lets the state checks
     * below find the file currently being uploaded and files whose upload failed.
     */
    private List<FileCommon> mFileList = new ArrayList<>();

    @Override
    public synchronized boolean hasNext() {
        return mQueue != null && mQueue.size() > 0;
    }

    @Override
    public synchronized int size() {
        return mQueue == null ? 0 : mQueue.size();
    }

    @Override
    public synchronized FileCommon next() {
        if (mQueue == null || mQueue.size() <= 0) return null;
        return mQueue.poll();
    }

    @Override
    public synchronized void prepare() {

    }

    @Override
    public synchronized void finish() {
        if (mQueue != null) {
            // finish() empties both collections, so pending files are dropped and later listing
            // calls return nothing until new files are queued.
            mQueue.clear();
        }
        if (mFileList != null) {
            mFileList.clear();
        }
    }

    @Override
    public synchronized void finishItem(FileCommon item) {

    }

    public synchronized void setQueue(FileCommon fileCommon) {
        if (fileCommon == null) return;
        mQueue.add(fileCommon);
        // Adds the same object to the list as to the queue, so state changes made by the uploader
        // on the polled item show up in the list queries.
        setFile(fileCommon);
    }

    public synchronized void setQueue(List<FileCommon> fileCommonList) {
        if (fileCommonList == null) return;
        for (FileCommon fileCommon : fileCommonList) {
            mQueue.add(fileCommon);
            setFile(fileCommon);
        }
    }

    public synchronized void setFile(FileCommon fileCommon) {
        if (fileCommon == null && mFileList != null) return;
        mFileList.add(fileCommon);
    }


    public synchronized void removeFile(FileCommon fileCommon) {
        if (fileCommon == null && mFileList != null) return;
        mFileList.remove(fileCommon);
    }


    public synchronized List<FileCommon> getFileList() {
        return mFileList;
    }

    public synchronized List<FileCommon> getFileList(String parentDirId) {
        if (TextUtils.isEmpty(parentDirId) && ObjectUtils.isEmpty(mFileList)) return null;
        List<FileCommon> list = new ArrayList<>();
        for (FileCommon fileCommon : mFileList) {
            if (fileCommon == null) continue;
            if (TextUtils.equals(parentDirId, fileCommon.getParentDirId())) list.add(fileCommon);
        }
        // Reversing the matches, which come out in insertion order, puts the most recently added
        // file first; adding A then B under the same directory id yields [B, A].
        Collections.reverse(list);
        return list;
    }

    public synchronized List<FileCommon> getUploadingFileList(String parentDirId) {
        if (TextUtils.isEmpty(parentDirId) && ObjectUtils.isEmpty(mFileList)) return null;
        List<FileCommon> list = new ArrayList<>();
        for (FileCommon fileCommon : mFileList) {
            if (fileCommon == null) continue;
            // Keeps only entries whose state is 1 (set when an entry is built) or 2 (set when its
            // upload begins); entries set to 0 or 3 at the end of an attempt are left out.
            if (TextUtils.equals(parentDirId, fileCommon.getParentDirId()) && (1 == fileCommon.getUploadState() || 2 == fileCommon.getUploadState())) {
                list.add(fileCommon);
            }
        }
        return list;
    }

    public synchronized boolean hasUploadingTask() {
        if (ObjectUtils.isEmpty(mFileList)) return false;
        for (FileCommon fileCommon : mFileList) {
            if (fileCommon == null) continue;
            // State 2 is set by the uploader just before a transfer begins and replaced by 0 or 3
            // on its completion and failure paths, so a match here means a transfer has not
            // finished.
            if (2 == fileCommon.getUploadState()) return true;
        }
        return false;
    }
}
