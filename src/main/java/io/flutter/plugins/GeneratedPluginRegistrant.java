/*
 * Attaches a single WebViewFlutterPlugin to the engine, whose add hands the plugin the engine's
 * messenger straight away.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.b_2;
import io.flutter.plugins.webview.WebViewFlutterPlugin;

public final class GeneratedPluginRegistrant {
    public static void registerWith(b_2 flutterEngine) {
        flutterEngine.add(new WebViewFlutterPlugin());
    }
}
