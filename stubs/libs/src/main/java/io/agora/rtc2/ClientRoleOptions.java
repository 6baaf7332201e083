// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): options of a client role.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
