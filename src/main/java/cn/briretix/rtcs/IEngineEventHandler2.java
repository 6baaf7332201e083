/*
 * Adds a matching unsubscribe method for each subscription in the parent interface, so a consumer
 * can be detached by passing the same reference, not just by ending its scope.
 */
package cn.briretix.rtcs;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

public interface IEngineEventHandler2 extends IEngineEventHandler {

    void unsubscribeNetworkStats(Consumer<List<String>> consumer);

    void unsubscribeNetworkStats(String uid, Consumer<Integer> consumer);

    void unsubscribeVolumeStats(Consumer<Map<String, Integer>> consumer);

    void unsubscribeErrorCodeStats(Consumer<List<Object>> consumer);

    void unsubscribeDeviceCodeStats(Consumer<List<Object>> consumer);

    void unsubscribeConnectStats(Consumer<Integer> consumer);
}
