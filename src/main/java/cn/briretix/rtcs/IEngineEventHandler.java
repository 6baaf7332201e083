/*
 * Declares subscriptions to engine statistics (network, volume, error codes, device codes and
 * connection state), each delivered to an RxJava Consumer and tied to the lifetime of the given
 * AutoDispose scope.
 */
package cn.briretix.rtcs;

import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

public interface IEngineEventHandler {

    void subscribeNetworkStats(ScopeProvider scopeProvider, Consumer<List<String>> consumer);

    /**
     * This overload takes a uid and delivers an Integer, not a list of strings.
     */
    void subscribeNetworkStats(String uid, ScopeProvider scopeProvider, Consumer<Integer> consumer);

    void subscribeVolumeStats(ScopeProvider scopeProvider, Consumer<Map<String, Integer>> consumer);

    void subscribeErrorCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer);

    void subscribeDeviceCodeStats(ScopeProvider scopeProvider, Consumer<List<Object>> consumer);

    void subscribeConnectStats(ScopeProvider scopeProvider, Consumer<Integer> consumer);
}
