// Stand-in for the LAME JNI library of the MP3Recorder fork: encodes 16-bit PCM to MP3 (CBR, no ID3 tag) with jump3r, the Java port of LAME.
package com.briretix.mp3recorder.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class LameUtil {

    private static LameEncoder sEncoder;
    private static int sChannels = 1;

    /**
     * Sets up the encoder: input rate and channels, output rate (LAME resamples to the nearest MPEG rate),
     * bit rate in kbit/s, and LAME quality 0 (best) to 9. 16 kHz mono at 16 kbit/s gives MPEG-2 Layer III
     * frames of 72 bytes (36 ms).
     */
    public static synchronized void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        close();
        sChannels = inChannel;
        AudioFormat source = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, inSamplerate, 16, inChannel,
                2 * inChannel, inSamplerate, false);
        sEncoder = new LameEncoder(source, outBitrate, inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO
                : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
    }

    /**
     * Encodes samples (per channel) from the left, and for stereo the right, buffer into mp3buf;
     * returns the number of MP3 bytes written.
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * 2 * sChannels];
        for (int i = 0, j = 0; i < samples; i++) {
            pcm[j++] = (byte) bufferLeft[i];
            pcm[j++] = (byte) (bufferLeft[i] >> 8);
            if (sChannels == 2) {
                pcm[j++] = (byte) bufferRight[i];
                pcm[j++] = (byte) (bufferRight[i] >> 8);
            }
        }
        int written = 0;
        byte[] out = new byte[sEncoder.getMP3BufferSize()];
        int chunk = sEncoder.getPCMBufferSize();
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = sEncoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Writes the last buffered frames into mp3buf; returns their byte count. */
    public static synchronized int flush(byte[] mp3buf) {
        return sEncoder.encodeFinish(mp3buf);
    }

    public static synchronized void close() {
        if (sEncoder != null) {
            sEncoder.close();
            sEncoder = null;
        }
    }
}
