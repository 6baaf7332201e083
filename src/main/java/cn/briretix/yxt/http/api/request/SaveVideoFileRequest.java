package cn.briretix.yxt.http.api.request;

/**
 * Registers an uploaded video (or file) in a directory.
 */
public class SaveVideoFileRequest extends BasicReq {
    private String dirId;
    private String name;
    private String fileName;
    private String location;
    private long size;
    private String videoProvide;
    private String uploadToken;
    private int duration;
    private int genFrom;

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideoProvide(String videoProvide) {
        this.videoProvide = videoProvide;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGenFrom(int genFrom) {
        this.genFrom = genFrom;
    }
}
