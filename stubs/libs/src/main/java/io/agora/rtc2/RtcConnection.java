// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): a channel plus local uid, for a second connection.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;
}
