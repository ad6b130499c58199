// Stand-in for Flutter's method channel: a named channel on the engine's messenger.
package d.a.c.a;

/**
 * Passes calls to the messenger unencoded, unlike Flutter's channel, which encodes them with a
 * codec.
 */
public class j {
    private final b_2 messenger;
    private final String name;

    public j(b_2 messenger, String name) { this.messenger = messenger; this.name = name; }

    public void d(String method, Object arguments, d_2 callback) { messenger.send(name, new i(method, arguments), callback); }

    public void e(c_2 handler) { messenger.setPlatformHandler(name, handler); }

    public interface c_2 { void g(i call, d_2 result); }

    public interface d_2 { void a(Object result); void b(String errorCode, String errorMessage, Object errorDetails); void c(); }
}
