/*
 * Bit flags for status1; ONSTAGE combines AUDIO, WRITE and VIDEO.
 */
package cn.briretix.prtcw.model;

public interface Power {
    int AUDIO = 0x01;
    int WRITE = 0x02;
    int VIDEO = 0x04;
    int ONSTAGE = 0x07;
    int AUDIO_ALL = 0x01;
    int VIDEO_ALL = 0x04;
}
