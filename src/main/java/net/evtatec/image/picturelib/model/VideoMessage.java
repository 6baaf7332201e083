/*
 * Holds one video entry whose id, path, name and duration are fixed at construction, while the
 * thumbnail alone can be replaced later through setThumbnail. A video filter keeps an entry when
 * this duration is at most its limit in minutes times sixty.
 */
package net.evtatec.image.picturelib.model;

import android.graphics.Bitmap;

/**
 * A video of the media store: id, file path, name, duration in seconds, thumbnail.
 */
public class VideoMessage {
    private final int id;
    private final String path;
    private final String name;
    private final long duration;
    /**
     * Not final, unlike the other fields: it keeps whatever was passed to the constructor, null
     * included, until setThumbnail replaces it.
     */
    private Bitmap thumbnail;

    public VideoMessage(int id, String path, String name, long duration, Bitmap thumbnail) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.thumbnail = thumbnail;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
