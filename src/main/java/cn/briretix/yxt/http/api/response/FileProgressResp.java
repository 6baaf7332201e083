/*
 * Read-only progress record for one file: progress and lastProgress are ints that read 0 when the
 * answer leaves them out.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 文件的观看进度
 */
public class FileProgressResp {
    private String fileId;
    private int progress;
    private int lastProgress;

    public String getFileId() {
        return fileId;
    }

    public int getProgress() {
        return progress;
    }

    public int getLastProgress() {
        return lastProgress;
    }
}
