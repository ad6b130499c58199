// Stand-in for the Flutter engine: its messenger and the plugins attached to it.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final d.a.c.a.b_2 messenger = new d.a.c.a.b_2();
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public d.a.c.a.b_2 h() { return messenger; }

    /**
     * Attaches a repeated plugin class; Flutter's engine skips it.
     */
    public void add(FlutterPlugin plugin) { plugins.add(plugin); plugin.onAttachedToEngine(messenger); }

    public void destroy() { plugins.forEach(FlutterPlugin::onDetachedFromEngine); plugins.clear(); }
}
