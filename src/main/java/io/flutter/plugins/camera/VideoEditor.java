/*
 * Trims and joins MP4 files by copying compressed samples from MediaExtractor straight into
 * MediaMuxer, with no decoding. `cutVideo` copies the video samples and then the audio samples
 * that fall between two millisecond times, keeping their source timestamps. `combineVideo` appends
 * files one after another into tracks created from the first file's formats, shifting each file's
 * timestamps by the running end of the output so far. `getDuration` reports the longer declared
 * track duration in milliseconds. One shared instance is reached through a lazily loaded holder
 * class.
 */
package io.flutter.plugins.camera;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class VideoEditor {
    private String TAG = getClass().getSimpleName();

    /**
     * The holder class loads on the first call, so the instance is created once and only when
     * first needed.
     */
    public static VideoEditor getInstance() {
        return VideoEditorInstance.INSTANCE;
    }

    private static class VideoEditorInstance {
        private static final VideoEditor INSTANCE = new VideoEditor();
    }

    /**
     * cut video
     * @param path video path
     * @param startTime start time
     * @param endTime end time
     * @param out_path out_path
     */
    public boolean cutVideo(String path, int startTime, int endTime, String out_path) {
        // Times are in milliseconds and are turned into microseconds for the extractor. An equal
        // start and end is allowed; only start after end is rejected.
        if (startTime > endTime) {
            return false;
        }

        MediaMuxer mediaMuxer;

        try {
            // The output file is opened first, so a failure here returns before any extractor is
            // created.
            mediaMuxer = new MediaMuxer(out_path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(TAG, "cutVideo mediaMuxer exception: " + ex.toString());
            return false;
        }

        boolean result;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            MediaFormat audioFormat = null;
            MediaFormat videoFormat = null;
            int videoTrackIndex = -1;
            int audioTrackIndex = -1;
            int trackCount = mediaExtractor.getTrackCount();
            Log.d(TAG, "trackCount: " + trackCount);
            // If a file has several tracks of one kind, the last one wins; tracks that are neither
            // audio nor video are ignored.
            for (int index = 0; index < mediaExtractor.getTrackCount(); index++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(index);
                String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mimeType.startsWith("video/")) {
                    videoFormat = mediaExtractor.getTrackFormat(index);
                    videoTrackIndex = index;
                } else if (mimeType.startsWith("audio/")) {
                    audioFormat = mediaExtractor.getTrackFormat(index);
                    audioTrackIndex = index;
                }
            }
            // Both kinds of track are required. The muxer has not been started here, so it is
            // released without stop.
            if (audioFormat == null || videoFormat == null) {
                Log.e(TAG, "cutVideo: " + path + " getTrackFormat exception.");
                mediaExtractor.release();
                mediaMuxer.release();
                return false;
            }
            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            // MediaMuxer needs every track added before start; the returned indices are the
            // muxer's own and differ from the extractor's.
            int writeVideoTrackIndex = mediaMuxer.addTrack(videoFormat);
            int writeAudioTrackIndex = mediaMuxer.addTrack(audioFormat);
            mediaMuxer.start();
            // Each sample is read whole into this buffer, at least 500 * 1024 = 512000 bytes, or
            // the largest sample size that either track declares.
            int MAX_BUFFER_SIZE = 500 * 1024;// 最大的缓冲区
            if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                MAX_BUFFER_SIZE = Math.max(MAX_BUFFER_SIZE, videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
            if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                MAX_BUFFER_SIZE = Math.max(MAX_BUFFER_SIZE, audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
            // One buffer serves both tracks, because each sample is written before the next one is
            // read into it.
            ByteBuffer byteBuffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);

            // Only one track is selected at a time, so readSampleData returns just that track's
            // samples; all video is copied before any audio.
            mediaExtractor.selectTrack(videoTrackIndex);
            // Moves to the first sync sample at or after the start time, so the clip begins on a
            // keyframe. For example, a start of 2000 ms with keyframes at 0 and 3,000,000 µs
            // starts the copy at 3 s.
            mediaExtractor.seekTo(startTime * 1000L, MediaExtractor.SEEK_TO_NEXT_SYNC);
            int sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);

            while (sampleSize > 0) {
                videoBufferInfo.size = sampleSize;
                // Source timestamps are kept as they are, so the output timeline does not begin at
                // zero.
                videoBufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                videoBufferInfo.offset = 0;
                videoBufferInfo.flags = mediaExtractor.getSampleFlags();
                // Compares whole milliseconds and stops at the first sample past the range. With
                // endTime 5000, a sample at 5,000,999 µs (5000 ms) is kept and one at 5,001,000 µs
                // ends the loop.
                if (mediaExtractor.getSampleTime() / 1000 >= startTime && mediaExtractor.getSampleTime() / 1000 <= endTime) {
                    mediaMuxer.writeSampleData(writeVideoTrackIndex, byteBuffer, videoBufferInfo);
                    mediaExtractor.advance();
                    sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                    // 如果已经读完，退出
                    if (sampleSize < 0)
                        break;
                } else {
                    break;
                }
            }
            mediaExtractor.unselectTrack(videoTrackIndex);

            mediaExtractor.selectTrack(audioTrackIndex);
            // The audio track seeks on its own, so its first sample can differ from the video's
            // first sample.
            mediaExtractor.seekTo(startTime * 1000L, MediaExtractor.SEEK_TO_NEXT_SYNC);
            sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);

            while (sampleSize > 0) {
                audioBufferInfo.size = sampleSize;
                audioBufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                audioBufferInfo.offset = 0;
                audioBufferInfo.flags = mediaExtractor.getSampleFlags();

                if (mediaExtractor.getSampleTime() / 1000 >= startTime && mediaExtractor.getSampleTime() / 1000 <= endTime) {
                    mediaMuxer.writeSampleData(writeAudioTrackIndex, byteBuffer, audioBufferInfo);
                    mediaExtractor.advance();
                    sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                    // 如果已经读完，退出
                    if (sampleSize < 0)
                        break;
                } else {
                    break;
                }
            }
            mediaExtractor.unselectTrack(audioTrackIndex);

            // On success the extractor is released here, and the muxer is stopped and released
            // after the try block.
            mediaExtractor.release();
            result = true;
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(TAG, "cutVideo exception: " + ex.toString());
            result = false;
            mediaExtractor.release();
            mediaMuxer.release();
            return result;
        }
        // Runs after success.
        mediaMuxer.stop();
        mediaMuxer.release();

        return result;
    }

    /**
     * combine video
     * @param paths video paths
     * @param out_path combine video file path
     */
    public void combineVideo(List<String> paths, String out_path) {
        // An empty list returns before any output file is created.
        if (paths.size() == 0) {
            return;
        }

        MediaMuxer mediaMuxer;

        try {
            mediaMuxer = new MediaMuxer(out_path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e(TAG, "combineVideo exception: " + ex.toString());
            return;
        }

        // -1 means the muxer track has not been added yet; the muxer is started only together with
        // adding these tracks.
        int writeVideoTrackIndex = -1;
        int writeAudioTrackIndex = -1;
        // Running ends, in microseconds, of the video and audio written so far; each file's
        // samples are offset by these values.
        long lastVideoTimeStamp = 0;
        long lastAudioTimeStamp = 0;


        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            try {
                MediaExtractor mediaExtractor = new MediaExtractor();
                mediaExtractor.setDataSource(path);
                MediaFormat audioFormat = null;
                MediaFormat videoFormat = null;
                int videoTrackIndex = -1;
                int audioTrackIndex = -1;
                for (int index = 0; index < mediaExtractor.getTrackCount(); index++) {
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(index);
                    String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
                    if (mimeType.startsWith("video/")) {
                        videoFormat = mediaExtractor.getTrackFormat(index);
                        videoTrackIndex = index;
                    } else if (mimeType.startsWith("audio/")) {
                        audioFormat = mediaExtractor.getTrackFormat(index);
                        audioTrackIndex = index;
                    }
                }
                // A file without both kinds of track is skipped, and the running timestamps stay
                // unchanged.
                if (audioFormat == null || videoFormat == null) {
                    Log.e(TAG, "combineVideo: " + path + " getTrackFormat exception.");
                    mediaExtractor.release();
                    continue;
                }
                mediaExtractor.selectTrack(videoTrackIndex);
                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
                // Tracks are created only from the first file's formats, and every later file is
                // written into them. If the first file was skipped, no tracks are ever added and
                // the next usable file takes the else branch below.
                if (i == 0) {
                    writeVideoTrackIndex = mediaMuxer.addTrack(videoFormat);
                    writeAudioTrackIndex = mediaMuxer.addTrack(audioFormat);
                    mediaMuxer.start();
                }

                if (writeVideoTrackIndex != -1 && writeAudioTrackIndex != -1) {
                    int MAX_BUFFER_SIZE = 500 * 1024;
                    if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        MAX_BUFFER_SIZE = Math.max(MAX_BUFFER_SIZE, videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        MAX_BUFFER_SIZE = Math.max(MAX_BUFFER_SIZE, audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }

                    ByteBuffer byteBuffer = ByteBuffer.allocate(MAX_BUFFER_SIZE);
                    mediaExtractor.unselectTrack(videoTrackIndex);
                    mediaExtractor.selectTrack(videoTrackIndex);
                    // Keeps this file's offset fixed while lastVideoTimeStamp is overwritten at
                    // the end of the loop.
                    long lastPts = lastVideoTimeStamp;

                    int sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);

                    while (sampleSize > 0) {

                        videoBufferInfo.size = sampleSize;
                        // Shifts each file after the end of the video written so far. For
                        // example, a previous end of 5,000,000 µs and a sample at 33,333 µs give
                        // 5,033,333 µs.
                        videoBufferInfo.presentationTimeUs = lastPts + mediaExtractor.getSampleTime();
                        videoBufferInfo.offset = 0;
                        videoBufferInfo.flags = mediaExtractor.getSampleFlags();

                        mediaMuxer.writeSampleData(writeVideoTrackIndex, byteBuffer, videoBufferInfo);


                        mediaExtractor.advance();
                        sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                        // 如果已经读完，退出
                        if (sampleSize < 0) {
                            // The new end is the offset plus the declared duration, for example
                            // 5,000,000 + 3,000,000 = 8,000,000 µs, or the last written timestamp
                            // when no duration is declared.
                            lastVideoTimeStamp = videoFormat.containsKey(MediaFormat.KEY_DURATION) ? lastPts + videoFormat.getLong(MediaFormat.KEY_DURATION) : videoBufferInfo.presentationTimeUs;
                            break;
                        }
                    }

                    mediaExtractor.unselectTrack(videoTrackIndex);
                    mediaExtractor.selectTrack(audioTrackIndex);

                    sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);

                    while (sampleSize > 0) {
                        audioBufferInfo.size = sampleSize;
                        // Audio is shifted by its own running end, not by the video's.
                        audioBufferInfo.presentationTimeUs = lastAudioTimeStamp + mediaExtractor.getSampleTime();
                        audioBufferInfo.offset = 0;
                        audioBufferInfo.flags = mediaExtractor.getSampleFlags();


                        mediaMuxer.writeSampleData(writeAudioTrackIndex, byteBuffer, audioBufferInfo);

                        mediaExtractor.advance();
                        sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                        // 如果已经读完，退出
                        if (sampleSize < 0) {
                            // As with video, the declared duration is added to the previous audio
                            // end, or the last written timestamp is used.
                            lastAudioTimeStamp = audioFormat.containsKey(MediaFormat.KEY_DURATION) ? lastAudioTimeStamp + audioFormat.getLong(MediaFormat.KEY_DURATION) : audioBufferInfo.presentationTimeUs;
                            break;
                        }
                        // stop once the audio has passed the end of the video
                        if (audioBufferInfo.presentationTimeUs > lastVideoTimeStamp) {
                            lastAudioTimeStamp = audioBufferInfo.presentationTimeUs;
                            break;
                        }

                    }

                    mediaExtractor.unselectTrack(audioTrackIndex);
                    mediaExtractor.release();

                } else {
                    // Reached when no tracks were ever added; the method ends without stopping the
                    // muxer.
                    Log.e(TAG, "combineVideo, writeVideoTrackIndex " + writeVideoTrackIndex + " , writeAudioTrackIndex : " + writeAudioTrackIndex);
                    mediaExtractor.release();
                    mediaMuxer.release();
                    return;
                }

            } catch (IOException ex) {
                // The error is logged and the loop moves on to the next path.
                ex.printStackTrace();
                Log.e(TAG, "combineVideo exception: " + ex.toString());
            }

            Log.d(TAG, "lastVideoTimeStamp: " + lastVideoTimeStamp + " , lastAudioTimeStamp: " + lastAudioTimeStamp);
        }
        // stop is called only if tracks were added, because only then was the muxer started.
        if (writeVideoTrackIndex != -1) {
            mediaMuxer.stop();
        }
        mediaMuxer.release();
    }

    /**
     * get video duration
     * @param path video path
     * @return return duration
     */
    public static long getDuration(String path) {
        // Returns the duration in milliseconds, or 0 when neither track declares one.
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaFormat audioFormat = null;
        MediaFormat videoFormat = null;
        // As in the other methods, the last video track and the last audio track found are used.
        for (int index = 0; index < mediaExtractor.getTrackCount(); index++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(index);
            String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith("video/")) {
                videoFormat = mediaExtractor.getTrackFormat(index);
            } else if (mimeType.startsWith("audio/")) {
                audioFormat = mediaExtractor.getTrackFormat(index);
            }
        }

        long videoDuration = 0, audioDuration = 0;
        if (videoFormat != null && videoFormat.containsKey(MediaFormat.KEY_DURATION)) {
            videoDuration = videoFormat.getLong(MediaFormat.KEY_DURATION);
        }
        if (audioFormat != null && audioFormat.containsKey(MediaFormat.KEY_DURATION)) {
            audioDuration = audioFormat.getLong(MediaFormat.KEY_DURATION);
        }
        long duration;
        // The longer duration wins. For example, video at 10,500,000 µs and audio at 10,400,000 µs
        // give 10,500,000 µs.
        if (videoDuration > audioDuration) {
            duration = videoDuration;
        } else {
            duration = audioDuration;
        }
        mediaExtractor.release();
        // Converts microseconds to milliseconds, with integer division dropping the remainder.
        return duration / 1000;
    }
}
