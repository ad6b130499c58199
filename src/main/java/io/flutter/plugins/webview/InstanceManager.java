/*
 * Holds the id Dart uses for each object, comparing objects by identity rather than equals; adding
 * an object again replaces its id, and an unknown object gives null.
 */
package io.flutter.plugins.webview;

import java.util.IdentityHashMap;
import java.util.Map;

public class InstanceManager {
    private final Map<Object, Long> instanceIds = new IdentityHashMap<>();

    public void addInstance(Object instance, long instanceId) {
        instanceIds.put(instance, instanceId);
    }

    public Long getInstanceId(Object instance) {
        return instanceIds.get(instance);
    }

    public Long removeInstance(Object instance) {
        return instanceIds.remove(instance);
    }
}
