// Stand-in for the Flutter engine's messenger: passes method calls between the platform and Dart sides.
package d.a.c.a;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, j.c_2> platformHandlers = new HashMap<>();
    private final Map<String, j.c_2> dartHandlers = new HashMap<>();
    private final Map<String, Runnable> heldCalls = new HashMap<>();

    public b_2 h() { return this; }

    void send(String channel, i call, j.d_2 callback) {
        j.c_2 handler = dartHandlers.get(channel);
        // Runs the Dart handler on the caller's stack, whereas Flutter delivers messages
        // asynchronously.
        if (handler != null) handler.g(call, callback);
        else heldCalls.merge(channel, () -> send(channel, call, callback), (first, next) -> () -> { first.run(); next.run(); });
    }

    void setPlatformHandler(String channel, j.c_2 handler) { platformHandlers.put(channel, handler); }

    public void setDartHandler(String channel, j.c_2 handler) {
        dartHandlers.put(channel, handler);
        Runnable held = heldCalls.remove(channel);
        if (held != null) held.run();
    }

    public void callFromDart(String channel, i call, j.d_2 reply) {
        j.c_2 handler = platformHandlers.get(channel);
        if (handler == null) reply.c(); else handler.g(call, reply);
    }
}
