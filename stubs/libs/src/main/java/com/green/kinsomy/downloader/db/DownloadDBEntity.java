// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): one stored download record.
package com.green.kinsomy.downloader.db;

public class DownloadDBEntity {

    private final String downloadId;
    private final long totalSize;
    private final long completedSize;
    private final String url;
    private final String saveDirPath;
    private final String fileName;
    private final int downloadStatus;
    private final String extra;
    private String fileId;

    public DownloadDBEntity(String downloadId, long totalSize, long completedSize, String url, String saveDirPath,
                            String fileName, int downloadStatus, String extra, String fileId) {
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
        this.extra = extra;
        this.fileId = fileId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
