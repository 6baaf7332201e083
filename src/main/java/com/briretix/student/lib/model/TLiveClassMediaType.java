/*
 * Enumerates live-class media kinds, each tied to a fixed integer code that getValue returns and
 * findByValue maps back.
 */
package com.briretix.student.lib.model;

public enum TLiveClassMediaType {
    /*** 音频 */
    AUDIO(1),
    /*** 视频（包括直播/点播）*/
    VIDEO(2),
    /*** 直播流*/
    LIVE(4),
    /*** 电子桌面*/
    DeskScreen(8),
    /*** 双屏 */
    DOUBLE(18),
    /*** 直播平台 */
    PLATFORM(32),
    /*** 直播*/
    MEETINGLIVE(64);


    private final int value;

    private TLiveClassMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only codes 1, 2, 4 and 8 map back; 18, 32, 64 and any other value give null, so callers must
     * handle null.
     */
    public static TLiveClassMediaType findByValue(int value) {
        switch(value) {
            case 1:
                return AUDIO;
            case 2:
                return VIDEO;
            case 4:
                return LIVE;
            case 8:
                return DeskScreen;
            default:
                return null;
        }
    }
}
