// Stand-in for Flutter's plugin interface: a plugin attached to and detached from the engine's messenger.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
    void onAttachedToEngine(d.a.c.a.b_2 binaryMessenger);

    void onDetachedFromEngine();
}
